/*
 * Holds the reply to a share-link lookup: a result code under JCE tag 0 and one PostInfo under tag
 * 1. Both fields are objects, so writeTo writes only those that are non-null and readFrom fills
 * them through two static template instances shared across all responses. equals and hashCode
 * cover both fields, and parcel transport wraps the JCE bytes in one byte array that CREATOR
 * decodes into a new default instance.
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

public class GetPostInfoByShareLinkRsp extends JceStruct implements Cloneable, Parcelable {

    public CommonRetCode tRetCode = null;
    /**
     * Null by default, so a default response carries no post at tag 1.
     */
    public PostInfo tInfo = null;

    public GetPostInfoByShareLinkRsp() {
        this.setTRetCode(this.tRetCode);
        this.setTInfo(this.tInfo);
    }

    public GetPostInfoByShareLinkRsp(CommonRetCode tRetCode, PostInfo tInfo) {
        this.setTRetCode(tRetCode);
        this.setTInfo(tInfo);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public PostInfo getTInfo() {
        return tInfo;
    }

    public void setTInfo(PostInfo tInfo) {
        this.tInfo = tInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetPostInfoByShareLinkRsp other = (GetPostInfoByShareLinkRsp) o;
        // Equal only when the classes match and both the result code and the post info compare
        // equal through JceUtil.
        return JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(tInfo, other.tInfo);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode), JceUtil.hashCode(tInfo)});
    }

    /**
     * Returns null when super.clone throws CloneNotSupportedException, since the exception is
     * discarded.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Example: a response with both fields null encodes to no tags at all.
        if (null != tRetCode) {
            _os.write(tRetCode, 0);
        }
        if (null != tInfo) {
            _os.write(tInfo, 1);
        }
    }

    /**
     * Static templates created on first use and shared by all instances; they give the stream the
     * types expected at tags 0 and 1.
     */
    static CommonRetCode cache_tRetCode;
    static PostInfo cache_tInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // Each template is checked separately, so the second is created even when the first
        // already exists.
        if (null == cache_tInfo) {
            cache_tInfo = new PostInfo();
        }
        this.setTInfo((PostInfo) _is.read(cache_tInfo, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.tInfo, "tInfo");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes through writeTo and writes the result as one byte array, ignoring flags.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetPostInfoByShareLinkRsp> CREATOR = new Parcelable.Creator<GetPostInfoByShareLinkRsp>() {

        // Mirrors writeToParcel: one byte array in, decoded by readFrom into a fresh instance.
        public GetPostInfoByShareLinkRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetPostInfoByShareLinkRsp jceStruct = new GetPostInfoByShareLinkRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetPostInfoByShareLinkRsp[] newArray(int size) {
            return new GetPostInfoByShareLinkRsp[size];
        }
    };


    /**
     * Fixed strings that a rename or package move does not update.
     */
    public String className() {
        return "DOMI.GetPostInfoByShareLinkRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetPostInfoByShareLinkRsp";
    }

}
