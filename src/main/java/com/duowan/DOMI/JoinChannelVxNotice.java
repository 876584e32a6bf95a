/*
 * Carries a notice that a user joined a channel: a channel ID and the user's basic-info struct,
 * encoded as JCE tags 0 and 1. writeTo and readFrom are the two halves of that encoding, and the
 * Parcelable path reuses them. writeToParcel packs the JCE bytes into one byte array, and CREATOR
 * rebuilds an instance by wrapping those bytes and calling readFrom. equals, hashCode and display
 * all walk the same two fields. A static cache_tInfo, created on the first readFrom, is shared by
 * every instance.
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

/**
 * 用户加入小队通知
 * 
 */
public class JoinChannelVxNotice extends JceStruct implements Cloneable,
        Parcelable {

    /**
     * Must mirror writeToParcel: it reads back the single byte array that method wrote and decodes
     * it with readFrom, so the two must change together.
     */
    public static final Parcelable.Creator<JoinChannelVxNotice> CREATOR = new Parcelable.Creator<JoinChannelVxNotice>() {
        @Override
        public JoinChannelVxNotice createFromParcel(Parcel p) {
            byte[] data = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(data);

            JoinChannelVxNotice jceStruct = new JoinChannelVxNotice();
            jceStruct.readFrom(jis);
            return jceStruct;
        }

        @Override
        public JoinChannelVxNotice[] newArray(int size) {
            return new JoinChannelVxNotice[size];
        }
    };

    /**
     * Field initializers run before this body, so each setter call just stores the field's own
     * default again (0 and null).
     */
    public JoinChannelVxNotice() {
        setLChannelId(lChannelId);
        setTInfo(tInfo);
    }

    public JoinChannelVxNotice(long lChannelId, ChannelUserBasicInfoVx tInfo) {
        setLChannelId(lChannelId);
        setTInfo(tInfo);
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long l_channel_id) {
        this.lChannelId = l_channel_id;
    }

    public ChannelUserBasicInfoVx getTInfo() {
        return tInfo;
    }

    public void setTInfo(ChannelUserBasicInfoVx t_info) {
        this.tInfo = t_info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        JoinChannelVxNotice other = (JoinChannelVxNotice) o;
        return (JceUtil.equals(lChannelId, other.lChannelId) && JceUtil
                .equals(tInfo, other.tInfo));
    }

    @Override
    public int hashCode() {
        // Built from the same two fields equals compares, so equal notices produce equal hash
        // codes.
        int[] a = new int[] { JceUtil.hashCode(lChannelId),
                JceUtil.hashCode(tInfo) };
        return Arrays.hashCode(a);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            // ignore error, should never happen.
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // 小队ID
        _os.write(lChannelId, 0);
        // A null tInfo writes no tag 1 at all, while the channel ID is written every time, even
        // when it is 0.
        if (null != tInfo) {
            // 用户基本信息
            _os.write(tInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current lChannelId is passed as the fallback for an absent tag, and false marks tag
        // 0 as optional.
        setLChannelId(_is.read(lChannelId, 0, false));
        // The read template is created once and kept in a static field shared by every instance of
        // this class.
        if (JoinChannelVxNotice.cache_tInfo == null) {
            JoinChannelVxNotice.cache_tInfo = new ChannelUserBasicInfoVx();
        }
        setTInfo((ChannelUserBasicInfoVx) _is.read(
                JoinChannelVxNotice.cache_tInfo, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lChannelId, "lChannelId");
        _ds.display(tInfo, "tInfo");
    }

    public long lChannelId = 0;// 小队ID
    public ChannelUserBasicInfoVx tInfo = null;// 用户基本信息

    @Override
    public void writeToParcel(Parcel p, int i) {
        // The flags argument is ignored; the whole struct travels as one byte array produced by
        // writeTo.
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        p.writeByteArray(jos.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.JoinChannelVxNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelVxNotice";
    }

    static ChannelUserBasicInfoVx cache_tInfo;

}
