/*
 * Lists message ids acknowledged for a channel and room, encoded with JCE tags 0 (channel), 1
 * (room) and 2 (id list). writeTo emits the fields in tag order, and readFrom reads them back in
 * the same order. writeToParcel and CREATOR carry that encoding as a single byte array. A static
 * sample list, built on the first decode and shared by all instances, gives the reader the element
 * type for tag 2.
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
 * 批量拉去消息ack,服务器主推到channel
 */
public class AckGroupMsgNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * Initializers have already set channel and room to 0 and the list to null; these calls keep
     * those values.
     */
    public AckGroupMsgNotice() {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setVMsgID(vMsgID);
    }

    public AckGroupMsgNotice(long lChannelId, long lRoomId, ArrayList<Long> vMsgID) {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setVMsgID(vMsgID);
    }

    public static final Creator<AckGroupMsgNotice> CREATOR = new Creator<AckGroupMsgNotice>() {

        @Override
        public AckGroupMsgNotice createFromParcel(final Parcel p) {
            // Expects exactly the byte array from writeToParcel, which is decoded into a new
            // instance.
            byte[] readtemp = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(readtemp);
            AckGroupMsgNotice ackgroupmsgnotice = new AckGroupMsgNotice();
            ackgroupmsgnotice.readFrom(jis);
            return ackgroupmsgnotice;
        }

        @Override
        public AckGroupMsgNotice[] newArray(final int size) {
            return new AckGroupMsgNotice[size];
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

    public void writeTo(JceOutputStream jceOutputStream) {
        // Both longs are always written, even when 0; only the list can be left out, and only when
        // it is null.
        jceOutputStream.write(this.lChannelId, 0);
        jceOutputStream.write(this.lRoomId, 1);
        if (null != this.vMsgID) {
            jceOutputStream.write(this.vMsgID, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        // The single 0L entry gives the decoder a sample element, so tag 2 is read as a list of
        // Long.
        if (null == cache_vMsgID) {
            cache_vMsgID = new ArrayList();
            cache_vMsgID.add(Long.valueOf(0L));
        }
        // The raw ArrayList cast is unchecked, so the element type rests on the sample entry and
        // the stream contents.
        setVMsgID((ArrayList) jceInputStream.read(cache_vMsgID, 2, false));
    }

    /**
     * Appends each field under its name at the given indent level.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.vMsgID, "vMsgID");
    }

    /**
     * Shallow copy: the clone shares the vMsgID list with the original, so adding ids to one adds
     * them to both.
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
        AckGroupMsgNotice that = (AckGroupMsgNotice) other;
        return (JceUtil.equals(this.lChannelId, that.lChannelId)) && (JceUtil.equals(this.lRoomId, that.lRoomId)) && (JceUtil.equals(this.vMsgID, that.vMsgID));
    }

    /**
     * Arrays.hashCode folds the three hashes a, b and c as 31*(31*(31+a)+b)+c.
     */
    public int hashCode() {
        int[] hashes = new int[3];
        hashes[0] = JceUtil.hashCode(this.lChannelId);
        hashes[1] = JceUtil.hashCode(this.lRoomId);
        hashes[2] = JceUtil.hashCode(this.vMsgID);
        return Arrays.hashCode(hashes);
    }

    public String className() {
        return "DOMI.AckGroupMsgNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AckGroupMsgNotice";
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

    public ArrayList<Long> getVMsgID() {
        return vMsgID;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up in this
     * object.
     */
    public void setVMsgID(ArrayList<Long> vMsgID) {
        this.vMsgID = vMsgID;
    }

    static ArrayList<Long> cache_vMsgID;

    public ArrayList<Long> vMsgID = null;


}
