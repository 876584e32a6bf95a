/*
 * Holds a response that pairs a CommonRetCode with a VideoExecFinInfo, and converts it to and from
 * JCE bytes and Android parcels. writeTo puts the two structs under tags 0 and 1, and readFrom
 * takes them back from the same tags. writeToParcel and CREATOR wrap that pair, so a parcel
 * carries only one JCE byte array. Both static cache fields are shared by every instance and are
 * filled lazily by the first readFrom call.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetVideoExecFinInfoRsp extends JceStruct
        implements Cloneable, Parcelable {
    /**
     * Template handed to the stream when reading tag 0. Because it is static, one object serves
     * every read in the process.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Lazy template for tag 1, in the same role as cache_tRetCode.
     */
    static VideoExecFinInfo cache_tVideoExecFinInfo;

    public CommonRetCode tRetCode = null;
    public VideoExecFinInfo tVideoExecFinInfo = null;

    /**
     * Runs the field defaults through the setters, so a new object holds two nulls until readFrom
     * or the setters fill it.
     */
    public GetVideoExecFinInfoRsp() {
        setTRetCode(this.tRetCode);
        setTVideoExecFinInfo(this.tVideoExecFinInfo);
    }
    public GetVideoExecFinInfoRsp(CommonRetCode paramCommonRetCode, VideoExecFinInfo paramVideoExecFinInfo) {
        setTRetCode(paramCommonRetCode);
        setTVideoExecFinInfo(paramVideoExecFinInfo);
    }
    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode paramCommonRetCode) {
        this.tRetCode = paramCommonRetCode;
    }
    public VideoExecFinInfo getTVideoExecFinInfo() {
        return this.tVideoExecFinInfo;
    }

    public void setTVideoExecFinInfo(VideoExecFinInfo paramVideoExecFinInfo) {
        this.tVideoExecFinInfo = paramVideoExecFinInfo;
    }

    /**
     * An exact class match is required, so a subclass instance never equals this one, even with
     * identical fields.
     */
    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if ((paramObject == null) || (getClass() != paramObject.getClass()))
            return false;
        GetVideoExecFinInfoRsp localGetVideoExecFinInfoRsp = (GetVideoExecFinInfoRsp)paramObject;
        return (JceUtil.equals(this.tRetCode, localGetVideoExecFinInfoRsp.tRetCode)) && (JceUtil.equals(this.tVideoExecFinInfo, localGetVideoExecFinInfoRsp.tVideoExecFinInfo));
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects get equal hashes.
     */
    public int hashCode() {
        int[] arrayOfInt = { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tVideoExecFinInfo) };
        return Arrays.hashCode(arrayOfInt);
    }

    /**
     * Object.clone gives a shallow copy, so both struct references are shared with the original.
     */
    public Object clone() {
        try {
            return (GetVideoExecFinInfoRsp)super.clone(); } catch (CloneNotSupportedException localCloneNotSupportedException) {
        }
        return null;
    }

    /**
     * Null structs are skipped, so a response without tRetCode writes only tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null)
            _os.write(this.tRetCode, 0);
        if (this.tVideoExecFinInfo != null)
            _os.write(this.tVideoExecFinInfo, 1);
    }

    /**
     * Each template is created before its read call needs it, and every tag is read as optional.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
        if (cache_tVideoExecFinInfo == null) {
            cache_tVideoExecFinInfo = new VideoExecFinInfo();
        }
        setTVideoExecFinInfo((VideoExecFinInfo)_is.read(cache_tVideoExecFinInfo, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.tVideoExecFinInfo, "tVideoExecFinInfo");
    }

    public String className() {
        return "DOMI.GetVideoExecFinInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetVideoExecFinInfoRsp";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes to JCE first and writes the result as one byte array, which createFromParcel reads
     * back with createByteArray.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] _bb = _os.toByteArray();
        dest.writeByteArray(_bb);
    }

    /**
     * Rebuilds an instance by wrapping the parcel's bytes in a JceInputStream and running readFrom
     * on a fresh default object.
     */
    public static final Parcelable.Creator<GetVideoExecFinInfoRsp> CREATOR = new Parcelable.Creator<GetVideoExecFinInfoRsp>() {
        public GetVideoExecFinInfoRsp createFromParcel(Parcel p) {
            byte[] _bb = p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_bb);
            GetVideoExecFinInfoRsp _jce = new GetVideoExecFinInfoRsp();
            _jce.readFrom(_is);
            return _jce;
        }

        public GetVideoExecFinInfoRsp[] newArray(int size) {
            return new GetVideoExecFinInfoRsp[size];
        }
    };

}
