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
 * Response of getUnReadGroupAtMsgId: a return code on tag 0 and the unread @ message ids on tag 1.
 */
public class GetUnReadGroupAtMsgIdRsp extends JceStruct implements Cloneable, Parcelable {

    public CommonRetCode tRetCode = null;
    public ArrayList<Long> vAtMsgId = null;

    public GetUnReadGroupAtMsgIdRsp() {
        this.setTRetCode(this.tRetCode);
        this.setVAtMsgId(this.vAtMsgId);
    }

    public GetUnReadGroupAtMsgIdRsp(CommonRetCode tRetCode, ArrayList<Long> vAtMsgId) {
        this.setTRetCode(tRetCode);
        this.setVAtMsgId(vAtMsgId);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<Long> getVAtMsgId() {
        return vAtMsgId;
    }

    public void setVAtMsgId(ArrayList<Long> vAtMsgId) {
        this.vAtMsgId = vAtMsgId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetUnReadGroupAtMsgIdRsp other = (GetUnReadGroupAtMsgIdRsp) o;
        return JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(vAtMsgId, other.vAtMsgId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode), JceUtil.hashCode(vAtMsgId)});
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
        if (null != vAtMsgId) {
            _os.write(vAtMsgId, 1);
        }
    }

    static CommonRetCode cache_tRetCode;
    static ArrayList<Long> cache_vAtMsgId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (null == cache_vAtMsgId) {
            cache_vAtMsgId = new ArrayList<Long>();
            cache_vAtMsgId.add(Long.valueOf(0L));
        }
        this.setVAtMsgId((ArrayList<Long>) _is.read(cache_vAtMsgId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vAtMsgId, "vAtMsgId");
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

    public static final Parcelable.Creator<GetUnReadGroupAtMsgIdRsp> CREATOR = new Parcelable.Creator<GetUnReadGroupAtMsgIdRsp>() {

        public GetUnReadGroupAtMsgIdRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetUnReadGroupAtMsgIdRsp jceStruct = new GetUnReadGroupAtMsgIdRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetUnReadGroupAtMsgIdRsp[] newArray(int size) {
            return new GetUnReadGroupAtMsgIdRsp[size];
        }
    };

    public String className() {
        return "DOMI.GetUnReadGroupAtMsgIdRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetUnReadGroupAtMsgIdRsp";
    }
}
