/*
 * Response that carries only a CommonRetCode under JCE tag 0 and is sent through Android parcels
 * as one JCE byte array. writeTo writes the code only when it is non-null, so a response with no
 * code encodes no fields. readFrom reads tag 0 back through a static template that is created on
 * first use. writeToParcel and the CREATOR wrap these two methods and follow the same layout.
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

public class GlobalRoomBroadRsp extends JceStruct
        implements Cloneable, Parcelable {
    /**
     * Shared by all instances and created once, by the first readFrom.
     */
    static CommonRetCode cache_tRetCode;

    public CommonRetCode tRetCode = null;

    /**
     * Leaves tRetCode null until a setter or readFrom assigns it.
     */
    public GlobalRoomBroadRsp() {
        setTRetCode(this.tRetCode);
    }
    public GlobalRoomBroadRsp(CommonRetCode paramCommonRetCode) {
        setTRetCode(paramCommonRetCode);
    }
    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode paramCommonRetCode) {
        this.tRetCode = paramCommonRetCode;
    }

    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if ((paramObject == null) || (getClass() != paramObject.getClass()))
            return false;
        GlobalRoomBroadRsp localGlobalRoomBroadRsp = (GlobalRoomBroadRsp)paramObject;
        return JceUtil.equals(this.tRetCode, localGlobalRoomBroadRsp.tRetCode);
    }

    /**
     * Wraps the single field's hash in an array, so the result is Arrays.hashCode over one
     * element.
     */
    public int hashCode() {
        int[] arrayOfInt = { JceUtil.hashCode(this.tRetCode) };
        return Arrays.hashCode(arrayOfInt);
    }

    /**
     * Shallow copy: the clone shares the same CommonRetCode object.
     */
    public Object clone() {
        try {
            return (GlobalRoomBroadRsp)super.clone(); } catch (CloneNotSupportedException localCloneNotSupportedException) {
        }
        return null;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null)
            _os.write(this.tRetCode, 0);
    }

    /**
     * The template must exist before the read, so the null check comes first. Tag 0 is optional.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
    }

    public String className() {
        return "DOMI.GlobalRoomBroadRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GlobalRoomBroadRsp";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds only the JCE bytes produced by writeTo.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] _bb = _os.toByteArray();
        dest.writeByteArray(_bb);
    }

    public static final Parcelable.Creator<GlobalRoomBroadRsp> CREATOR = new Parcelable.Creator<GlobalRoomBroadRsp>() {
        // Creates a default response and fills it from the wrapped byte array through readFrom.
        public GlobalRoomBroadRsp createFromParcel(Parcel p) {
            byte[] _bb = p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_bb);
            GlobalRoomBroadRsp _jce = new GlobalRoomBroadRsp();
            _jce.readFrom(_is);
            return _jce;
        }

        public GlobalRoomBroadRsp[] newArray(int size) {
            return new GlobalRoomBroadRsp[size];
        }
    };
}
