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

/**
 * Response of queryPost: a return code on tag 0 and the page of posts on tag 1.
 */
public class GetPostRsp extends JceStruct implements Cloneable, Parcelable {

    public CommonRetCode tRetCode = null;
    public ArrayList<PostInfo> vPostInfo = null;

    public GetPostRsp() {
        this.setTRetCode(this.tRetCode);
        this.setVPostInfo(this.vPostInfo);
    }

    public GetPostRsp(CommonRetCode tRetCode, ArrayList<PostInfo> vPostInfo) {
        this.setTRetCode(tRetCode);
        this.setVPostInfo(vPostInfo);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<PostInfo> getVPostInfo() {
        return vPostInfo;
    }

    public void setVPostInfo(ArrayList<PostInfo> vPostInfo) {
        this.vPostInfo = vPostInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetPostRsp other = (GetPostRsp) o;
        return JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(vPostInfo, other.vPostInfo);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode), JceUtil.hashCode(vPostInfo)});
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
        if (null != vPostInfo) {
            _os.write(vPostInfo, 1);
        }
    }

    static CommonRetCode cache_tRetCode;
    static ArrayList<PostInfo> cache_vPostInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (null == cache_vPostInfo) {
            cache_vPostInfo = new ArrayList<PostInfo>();
            cache_vPostInfo.add(new PostInfo());
        }
        this.setVPostInfo((ArrayList<PostInfo>) _is.read(cache_vPostInfo, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vPostInfo, "vPostInfo");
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

    public static final Parcelable.Creator<GetPostRsp> CREATOR = new Parcelable.Creator<GetPostRsp>() {

        public GetPostRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetPostRsp jceStruct = new GetPostRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetPostRsp[] newArray(int size) {
            return new GetPostRsp[size];
        }
    };

    public String className() {
        return "DOMI.GetPostRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetPostRsp";
    }
}
