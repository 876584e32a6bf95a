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
 * The ids of a channel's top posts the user has not read yet.
 */
public class MyGroupPostIDVx extends JceStruct implements Cloneable, Parcelable {

    public long lChannelId = 0L;
    public ArrayList<Long> vUnReadPostId = null;

    public MyGroupPostIDVx() {
        this.setLChannelId(this.lChannelId);
        this.setVUnReadPostId(this.vUnReadPostId);
    }

    public MyGroupPostIDVx(long lChannelId, ArrayList<Long> vUnReadPostId) {
        this.setLChannelId(lChannelId);
        this.setVUnReadPostId(vUnReadPostId);
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public ArrayList<Long> getVUnReadPostId() {
        return vUnReadPostId;
    }

    public void setVUnReadPostId(ArrayList<Long> vUnReadPostId) {
        this.vUnReadPostId = vUnReadPostId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MyGroupPostIDVx other = (MyGroupPostIDVx) o;
        return JceUtil.equals(lChannelId, other.lChannelId) && JceUtil.equals(vUnReadPostId, other.vUnReadPostId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lChannelId), JceUtil.hashCode(vUnReadPostId)});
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
        _os.write(lChannelId, 0);
        if (null != vUnReadPostId) {
            _os.write(vUnReadPostId, 1);
        }
    }

    static ArrayList<Long> cache_vUnReadPostId;

    @Override
    public void readFrom(JceInputStream _is) {
        this.setLChannelId(_is.read(this.lChannelId, 0, false));
        if (null == cache_vUnReadPostId) {
            cache_vUnReadPostId = new ArrayList<Long>();
            cache_vUnReadPostId.add(Long.valueOf(0L));
        }
        this.setVUnReadPostId((ArrayList<Long>) _is.read(cache_vUnReadPostId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lChannelId, "lChannelId");
        _ds.display(vUnReadPostId, "vUnReadPostId");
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

    public static final Parcelable.Creator<MyGroupPostIDVx> CREATOR = new Parcelable.Creator<MyGroupPostIDVx>() {

        public MyGroupPostIDVx createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            MyGroupPostIDVx jceStruct = new MyGroupPostIDVx();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public MyGroupPostIDVx[] newArray(int size) {
            return new MyGroupPostIDVx[size];
        }
    };

    public String className() {
        return "DOMI.MyGroupPostIDVx";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.MyGroupPostIDVx";
    }
}
