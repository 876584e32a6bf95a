/*
 * Carries a request naming a user identity, a channel, a room, a target user number and an
 * operation code, encoded as JCE fields with tags 0 to 4. Its layout matches the blacklist
 * request, except that tag 4 holds iOperate. writeTo and readFrom must keep the same tag for each
 * field. writeToParcel and CREATOR wrap them so a parcel carries one JCE byte array, and equals,
 * hashCode and display cover the same five fields.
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

public class BlockChannelUserReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static and shared across instances; the first readFrom creates it and every readFrom hands
     * it to the stream as the UserId template for tag 0.
     */
    static UserId cache_tId;
    public int iOperate = 0;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public long lUid = 0;
    public UserId tId = null;

    public BlockChannelUserReq(UserId userId, long channelId, long roomId, long uid, int operate) {
        setTId(userId);
        setLChannelId(channelId);
        setLRoomId(roomId);
        setLUid(uid);
        setIOperate(operate);
    }

    public String className() {
        return "DOMI.BlockChannelUserReq";
    }

    /**
     * Runs each setter with the field's existing default, leaving tId null and every number 0
     * until readFrom or the setters change them.
     */
    public BlockChannelUserReq() {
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
     * All five fields must match through JceUtil, and the exact-class check keeps subclasses from
     * ever comparing equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BlockChannelUserReq blockChannelUserReq = (BlockChannelUserReq) obj;
        if (!JceUtil.equals(this.tId, blockChannelUserReq.tId) || !JceUtil.equals(this.lChannelId, blockChannelUserReq.lChannelId) || !JceUtil.equals(this.lRoomId, blockChannelUserReq.lRoomId) || !JceUtil.equals(this.lUid, blockChannelUserReq.lUid) || !JceUtil.equals(this.iOperate, blockChannelUserReq.iOperate)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals, so equal requests hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.iOperate)});
    }

    /**
     * A CloneNotSupportedException from super.clone becomes a null return, so callers should check
     * the result.
     */
    public Object clone() {
        try {
            return (BlockChannelUserReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Only tId is conditional; for example, a request with tId null, channel 7, room 8, uid 9 and
     * operate 1 writes tags 1 to 4 and no tag 0.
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
     * Fields are read in tag order with required set to false; each number's current value is
     * passed as the default for a missing tag, so a fresh instance keeps 0 for any tag the stream
     * lacks.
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
     * Puts the JCE bytes produced by writeTo into the parcel as one array.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BlockChannelUserReq";
    }

    public static final Parcelable.Creator<BlockChannelUserReq> CREATOR = new Parcelable.Creator<BlockChannelUserReq>() {
        // Builds a blank request and fills it from the parcel's byte array, the reverse of
        // writeToParcel.
        public BlockChannelUserReq createFromParcel(Parcel parcel) {
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            BlockChannelUserReq blockChannelUserReq = new BlockChannelUserReq();
            blockChannelUserReq.readFrom(jceInputStream);
            return blockChannelUserReq;
        }

        public BlockChannelUserReq[] newArray(int size) {
            return new BlockChannelUserReq[size];
        }
    };
}
