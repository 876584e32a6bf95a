package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Response of getPostShareLink: a return code on tag 0 and the link on tag 1.
 */
public class GetPostShareLinkRsp extends JceStruct implements Cloneable, Parcelable {

    public CommonRetCode tRetCode = null;
    public String sShareLink = "";

    public GetPostShareLinkRsp() {
        this.setTRetCode(this.tRetCode);
        this.setSShareLink(this.sShareLink);
    }

    public GetPostShareLinkRsp(CommonRetCode tRetCode, String sShareLink) {
        this.setTRetCode(tRetCode);
        this.setSShareLink(sShareLink);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public String getSShareLink() {
        return sShareLink;
    }

    public void setSShareLink(String sShareLink) {
        this.sShareLink = sShareLink;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetPostShareLinkRsp other = (GetPostShareLinkRsp) o;
        return JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(sShareLink, other.sShareLink);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode), JceUtil.hashCode(sShareLink)});
    }

    @Override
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
        if (null != tRetCode) {
            _os.write(tRetCode, 0);
        }
        if (null != sShareLink) {
            _os.write(sShareLink, 1);
        }
    }

    static CommonRetCode cache_tRetCode;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        this.setSShareLink(_is.readString(1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(sShareLink, "sShareLink");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetPostShareLinkRsp> CREATOR = new Parcelable.Creator<GetPostShareLinkRsp>() {

        public GetPostShareLinkRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetPostShareLinkRsp jceStruct = new GetPostShareLinkRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetPostShareLinkRsp[] newArray(int size) {
            return new GetPostShareLinkRsp[size];
        }
    };

    public String className() {
        return "DOMI.GetPostShareLinkRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetPostShareLinkRsp";
    }
}
