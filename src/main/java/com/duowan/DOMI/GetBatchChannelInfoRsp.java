/*
 * Holds a response made of a CommonRetCode and a list of ChannelInfo entries, and converts it to
 * and from JCE tagged binary form, with the return code under tag 0 and the list under tag 1.
 * Parcel transport carries that encoding as a single byte array, so writeToParcel and CREATOR both
 * go through writeTo and readFrom. Decoding uses static type templates that are shared across all
 * instances and created lazily on the first readFrom.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetBatchChannelInfoRsp extends JceStruct implements Cloneable, Parcelable {

    public String className() {
        return "DOMI.GetBatchChannelInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetBatchChannelInfoRsp";
    }

    public CommonRetCode tRetCode = null;
    public ArrayList<ChannelInfo> vInfo = null;

    /**
     * Both fields stay null; calling the setters with them has no effect.
     */
    public GetBatchChannelInfoRsp() {

        setTRetCode(this.tRetCode);
        setVInfo(this.vInfo);
    }

    public GetBatchChannelInfoRsp(CommonRetCode tRetCode, ArrayList<ChannelInfo> vInfo) {

        setTRetCode(tRetCode);
        setVInfo(vInfo);

    }

    public CommonRetCode getTRetCode() {

        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {

        this.tRetCode = tRetCode;
    }

    public ArrayList<ChannelInfo> getVInfo() {

        return this.vInfo;
    }

    public void setVInfo(ArrayList<ChannelInfo> vInfo) {

        this.vInfo = vInfo;
    }

    /**
     * Only objects of exactly this class can match; the return codes and the lists are compared
     * with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        GetBatchChannelInfoRsp t = (GetBatchChannelInfoRsp) o;

        return (JceUtil.equals(this.tRetCode, t.tRetCode) && JceUtil.equals(this.vInfo, t.vInfo));
    }

    /**
     * The two field hashes combine as 961 + 31*h0 + h1; for example, h0 = 1 and h1 = 0 give 992.
     */
    @Override
    public int hashCode() {

        int[] iRet = new int[2];

        iRet[0] = JceUtil.hashCode(tRetCode);
        iRet[1] = JceUtil.hashCode(vInfo);

        return Arrays.hashCode(iRet);
    }

    /**
     * The copy is shallow: the clone refers to the same CommonRetCode and the same list.
     */
    @Override
    public Object clone() {

        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * A null field writes no tag, so a response without a list encodes only tag 0.
     */
    @Override
    public void writeTo(JceOutputStream _os) {

        if (null != this.tRetCode) {
            _os.write(this.tRetCode, 0);
        }

        if (null != this.vInfo) {
            _os.write(this.vInfo, 1);
        }

    }

    /**
     * Static type templates read by readFrom and shared by all instances of this class.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<ChannelInfo> cache_vInfo;

    @Override
    public void readFrom(JceInputStream _is) {

        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }

        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

        // The list template holds one sample ChannelInfo because the reader cannot see the erased
        // element type of an empty list.
        if (null == cache_vInfo) {
            cache_vInfo = new ArrayList<ChannelInfo>();
            ChannelInfo sampleInfo = new ChannelInfo();

            cache_vInfo.add(sampleInfo);
        }

        // The list is optional under tag 1, and the cast relies on the decoded elements matching
        // the template's ChannelInfo.
        setVInfo((ArrayList<ChannelInfo>) _is.read(cache_vInfo, 1, false));

    }

    @Override
    public void display(StringBuilder sb, int level) {

        JceDisplayer _ds = new JceDisplayer(sb, level);

        _ds.display(this.tRetCode, "tRetCode");

        _ds.display(this.vInfo, "vInfo");

    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Decodes the byte array written by writeToParcel into a new response through readFrom.
     */
    public static final Creator<GetBatchChannelInfoRsp> CREATOR = new Creator<GetBatchChannelInfoRsp>() {

        @Override
        public GetBatchChannelInfoRsp createFromParcel(Parcel _source) {

            byte[] bytes = _source.createByteArray();
            JceInputStream _inStream = new JceInputStream();
            _inStream.warp(bytes);
            GetBatchChannelInfoRsp rsp = new GetBatchChannelInfoRsp();
            rsp.readFrom(_inStream);
            return rsp;
        }

        @Override
        public GetBatchChannelInfoRsp[] newArray(int size) {

            return new GetBatchChannelInfoRsp[size];
        }
    };

    /**
     * Encodes with writeTo and writes the bytes as one array; flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel _dest, int flags) {

        JceOutputStream _outStream = new JceOutputStream();

        this.writeTo(_outStream);
        _dest.writeByteArray(_outStream.toByteArray());

    }

}
