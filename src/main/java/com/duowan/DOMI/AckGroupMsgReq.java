/*
 * Reports from the client which group message ids it has acknowledged: a UserId, channel, room and
 * id list under JCE tags 0 to 3. writeTo emits the tags in order, skipping null references, and
 * readFrom reads them back with the same numbers. The Parcelable side stores that encoding as one
 * byte array. On first use, readFrom builds two static templates, a UserId and a one-element Long
 * list, and shares them across every instance.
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
 * 客户端关于群消息的ack上报
 */
public class AckGroupMsgReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Reassigns the defaults from the field initializers: a null user, channel and room 0, and a
     * null list.
     */
    public AckGroupMsgReq() {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setVMsgID(vMsgID);
    }

    public AckGroupMsgReq(UserId tId, long lChannelId, long lRoomId, ArrayList<Long> vMsgID) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setVMsgID(vMsgID);
    }

    public static final Creator<AckGroupMsgReq> CREATOR = new Creator<AckGroupMsgReq>() {

        @Override
        public AckGroupMsgReq createFromParcel(final Parcel p) {
            // Reads the byte array written by writeToParcel and decodes it with readFrom.
            byte[] readtemp = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(readtemp);
            AckGroupMsgReq ackgroupmsgreq = new AckGroupMsgReq();
            ackgroupmsgreq.readFrom(jis);
            return ackgroupmsgreq;
        }

        @Override
        public AckGroupMsgReq[] newArray(final int size) {
            return new AckGroupMsgReq[size];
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
        // A null tId writes nothing under tag 0, while the longs at tags 1 and 2 are written every
        // time.
        if (null != this.tId) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.lChannelId, 1);
        jceOutputStream.write(this.lRoomId, 2);
        if (null != this.vMsgID) {
            jceOutputStream.write(this.vMsgID, 3);
        }
    }

    /**
     * Tags 0 to 3 here must stay identical to those in writeTo.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // Lazily made template for tag 0; the decoded UserId is the object that read returns.
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        setLChannelId(jceInputStream.read(this.lChannelId, 1, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 2, false));
        // The one 0L element tells the decoder that tag 3 is a list of Long.
        if (null == cache_vMsgID) {
            cache_vMsgID = new ArrayList();
            cache_vMsgID.add(Long.valueOf(0L));
        }
        setVMsgID((ArrayList) jceInputStream.read(cache_vMsgID, 3, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.vMsgID, "vMsgID");
    }

    /**
     * Shallow copy: tId and vMsgID are shared between the clone and the original, not duplicated.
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
        AckGroupMsgReq that = (AckGroupMsgReq) other;
        return (JceUtil.equals(this.tId, that.tId)) && (JceUtil.equals(this.lChannelId, that.lChannelId)) && (JceUtil.equals(this.lRoomId, that.lRoomId)) && (JceUtil.equals(this.vMsgID, that.vMsgID));
    }

    /**
     * Four hashes are combined by Arrays.hashCode, which starts from 1 and computes 31*h plus the
     * next hash at each step, so hashes a, b, c and d give 31*(31*(31*(31+a)+b)+c)+d.
     */
    public int hashCode() {
        int[] hashes = new int[4];
        hashes[0] = JceUtil.hashCode(this.tId);
        hashes[1] = JceUtil.hashCode(this.lChannelId);
        hashes[2] = JceUtil.hashCode(this.lRoomId);
        hashes[3] = JceUtil.hashCode(this.vMsgID);
        return Arrays.hashCode(hashes);
    }

    public String className() {
        return "DOMI.AckGroupMsgReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AckGroupMsgReq";
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public UserId tId = null;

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
     * Keeps a reference to the given list rather than a copy.
     */
    public void setVMsgID(ArrayList<Long> vMsgID) {
        this.vMsgID = vMsgID;
    }

    public ArrayList<Long> vMsgID = null;

    /**
     * Static and shared, like cache_vMsgID, by all instances; in this class both are used only as
     * templates by readFrom.
     */
    static UserId cache_tId;

    static ArrayList<Long> cache_vMsgID;


}
