/*
 * Carries a request with a user identity, channel, room, target user number and operation code as
 * JCE tags 0 to 4. It has the same layout as the block request without Vx, under its own class
 * names. writeTo and readFrom define the wire order and must stay in step. The Parcelable members
 * send that JCE encoding through Android parcels as one byte array, and equals, hashCode and
 * display walk the same five fields.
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

public class BlockChannelUserVxReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Lazily built by the first readFrom and shared by all instances as the UserId template for
     * reading tag 0.
     */
    static UserId cache_tId;
    public int iOperate = 0;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public long lUid = 0;
    public UserId tId = null;

    public BlockChannelUserVxReq(UserId userId, long channelId, long roomId, long uid, int operate) {
        setTId(userId);
        setLChannelId(channelId);
        setLRoomId(roomId);
        setLUid(uid);
        setIOperate(operate);
    }

    /**
     * className gives the short JCE-style name, while fullClassName gives the Java package path.
     */
    public String className() {
        return "DOMI.BlockChannelUserVxReq";
    }

    /**
     * Each setter receives the field's current default, so the object starts with tId null and all
     * numbers 0.
     */
    public BlockChannelUserVxReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIOperate(this.iOperate);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId userId) {
        this.tId = userId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long channelId) {
        this.lChannelId = channelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long roomId) {
        this.lRoomId = roomId;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long uid) {
        this.lUid = uid;
    }

    public int getIOperate() {
        return this.iOperate;
    }

    public void setIOperate(int operate) {
        this.iOperate = operate;
    }

    /**
     * Compares tId, channel, room, uid and operate through JceUtil; an object of any other class,
     * a subclass included, is never equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BlockChannelUserVxReq blockChannelUserVxReq = (BlockChannelUserVxReq) obj;
        if (!JceUtil.equals(this.tId, blockChannelUserVxReq.tId) || !JceUtil.equals(this.lChannelId, blockChannelUserVxReq.lChannelId) || !JceUtil.equals(this.lRoomId, blockChannelUserVxReq.lRoomId) || !JceUtil.equals(this.lUid, blockChannelUserVxReq.lUid) || !JceUtil.equals(this.iOperate, blockChannelUserVxReq.iOperate)) {
            return false;
        }
        return true;
    }

    /**
     * Built from the same five fields as equals, so equal requests share a hash.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.iOperate)});
    }

    /**
     * Hands back null when super.clone raises CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return (BlockChannelUserVxReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Tag numbers here must match readFrom; with tId set, channel 5, room 6, uid 7 and operate 2,
     * the stream gets tags 0, 1, 2, 3 and 4 in that order.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.lChannelId, 1);
        jceOutputStream.write(this.lRoomId, 2);
        jceOutputStream.write(this.lUid, 3);
        jceOutputStream.write(this.iOperate, 4);
    }

    /**
     * Reads are optional and go in tag order; each number passes its current value as the default
     * for an absent tag, which is 0 on a fresh instance.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        setLChannelId(jceInputStream.read(this.lChannelId, 1, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 2, false));
        setLUid(jceInputStream.read(this.lUid, 3, false));
        setIOperate(jceInputStream.read(this.iOperate, 4, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lUid, "lUid");
        jceDisplayer.display(this.iOperate, "iOperate");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Serializes through writeTo and stores the result in the parcel as one byte array.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BlockChannelUserVxReq";
    }

    public static final Parcelable.Creator<BlockChannelUserVxReq> CREATOR = new Parcelable.Creator<BlockChannelUserVxReq>() {
        // Mirrors writeToParcel by wrapping the stored byte array and calling readFrom on a blank
        // request.
        public BlockChannelUserVxReq createFromParcel(Parcel parcel) {
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            BlockChannelUserVxReq blockChannelUserVxReq = new BlockChannelUserVxReq();
            blockChannelUserVxReq.readFrom(jceInputStream);
            return blockChannelUserVxReq;
        }

        public BlockChannelUserVxReq[] newArray(int size) {
            return new BlockChannelUserVxReq[size];
        }
    };
}
