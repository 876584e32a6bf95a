/*
 * Acknowledges a batch of post ids for a channel and room, encoded as JCE tags 0, 1 and 2. The two
 * longs are always written, then the id list only when it is non-null, and readFrom reads the same
 * tags back. writeToParcel and CREATOR move the encoded form through a Parcel as one byte array. A
 * static one-element Long list, built on the first decode, is shared as the list template.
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

/**
 * 公告ack
 */
public class AckPostNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * These setters reassign values the initializers already gave: 0, 0 and null.
     */
    public AckPostNotice() {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setVPostId(vPostId);
    }

    public AckPostNotice(long lChannelId, long lRoomId, ArrayList<Long> vPostId) {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setVPostId(vPostId);
    }

    public static final Creator<AckPostNotice> CREATOR = new Creator<AckPostNotice>() {

        @Override
        public AckPostNotice createFromParcel(final Parcel p) {
            // Pairs with writeToParcel, which writes exactly one byte array.
            byte[] readtemp = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(readtemp);
            AckPostNotice ackpostnotice = new AckPostNotice();
            ackpostnotice.readFrom(jis);
            return ackpostnotice;
        }

        @Override
        public AckPostNotice[] newArray(final int size) {
            return new AckPostNotice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }

    /**
     * Tags must stay 0, 1 and 2 in step with readFrom, and a null vPostId writes no tag 2.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lChannelId, 0);
        jceOutputStream.write(this.lRoomId, 1);
        if (null != this.vPostId) {
            jceOutputStream.write(this.vPostId, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each long passes its current value as the default for an absent tag, so on a fresh
        // instance a missing channel or room reads as 0.
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        // One 0L sample element tells the reader that tag 2 holds Long values.
        if (null == cache_vPostId) {
            cache_vPostId = new ArrayList();
            cache_vPostId.add(Long.valueOf(0L));
        }
        setVPostId((ArrayList) jceInputStream.read(cache_vPostId, 2, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.vPostId, "vPostId");
    }

    /**
     * Fields are copied shallowly, so the vPostId list is shared by the clone and the original.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        AckPostNotice that = (AckPostNotice) other;
        return (JceUtil.equals(this.lChannelId, that.lChannelId)) && (JceUtil.equals(this.lRoomId, that.lRoomId)) && (JceUtil.equals(this.vPostId, that.vPostId));
    }

    /**
     * Arrays.hashCode over hashes a, b and c yields 31*(31*(31+a)+b)+c, which is 29791 + 961a +
     * 31b + c.
     */
    public int hashCode() {
        int[] hashes = new int[3];
        hashes[0] = JceUtil.hashCode(this.lChannelId);
        hashes[1] = JceUtil.hashCode(this.lRoomId);
        hashes[2] = JceUtil.hashCode(this.vPostId);
        return Arrays.hashCode(hashes);
    }

    public String className() {
        return "DOMI.AckPostNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AckPostNotice";
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long lChannelId = 0;

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long lRoomId = 0;

    public ArrayList<Long> getVPostId() {
        return vPostId;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setVPostId(ArrayList<Long> vPostId) {
        this.vPostId = vPostId;
    }

    /**
     * Static, so every instance and thread shares it; readFrom uses it only as a template.
     */
    static ArrayList<Long> cache_vPostId;

    public ArrayList<Long> vPostId = null;


}
