/*
 * Carries a user, a channel id, a room id and a type integer as a JCE struct, encoded under tags 0
 * to 3 and also passed through Android Parcels. writeToParcel turns the struct into JCE bytes with
 * writeTo and stores them as one byte array. CREATOR reads that array back, builds a default
 * instance and fills it through readFrom, so both paths rely on writeTo and readFrom using the
 * same tags. readFrom decodes the user with the static cache_tUserId, which all instances share.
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

public class WheatOpReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tUserId = null;
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public int iType = 0;

    /**
     * Each setter gets the field's own initializer value, so a default object holds null, 0, 0 and
     * 0.
     */
    public WheatOpReq() {
        this.setTUserId(this.tUserId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setIType(this.iType);
    }

    public WheatOpReq(UserId userId, long channelId, long roomId, int type) {
        this.setTUserId(userId);
        this.setLChannelId(channelId);
        this.setLRoomId(roomId);
        this.setIType(type);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    /**
     * Only an object of the exact same runtime class can match, so a subclass instance never
     * equals a WheatOpReq; equals compares the same four fields that hashCode mixes, so equal
     * objects get equal hashes.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            WheatOpReq req = (WheatOpReq)other;
            return JceUtil.equals(this.tUserId, req.tUserId) && JceUtil.equals(this.lChannelId, req.lChannelId) && JceUtil.equals(this.lRoomId, req.lRoomId) && JceUtil.equals(this.iType, req.iType);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iType)});
    }

    /**
     * Returns null if super.clone throws CloneNotSupportedException, because the exception is
     * swallowed here.
     */
    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return copy;
    }

    public void writeTo(JceOutputStream stream) {
        // A null user is left out of the stream rather than written, so a reader must treat tag 0
        // as possibly absent.
        if (this.tUserId != null) {
            stream.write(this.tUserId, 0);
        }

        stream.write(this.lChannelId, 1);
        stream.write(this.lRoomId, 2);
        stream.write(this.iType, 3);
    }

    /**
     * The tags read here must mirror those in writeTo; each read is marked not required, and each
     * numeric read passes the field's current value as its default argument.
     */
    public void readFrom(JceInputStream stream) {
        // Created on the first readFrom of any instance and then reused, because the static field
        // is shared across the class.
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }

        this.setTUserId((UserId)stream.read(cache_tUserId, 0, false));
        this.setLChannelId(stream.read(this.lChannelId, 1, false));
        this.setLRoomId(stream.read(this.lRoomId, 2, false));
        this.setIType(stream.read(this.iType, 3, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tUserId, "tUserId");
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.iType, "iType");
    }

    public String className() {
        return "DOMI.WheatOpReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.WheatOpReq";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the whole struct is stored as one length-prefixed byte array rather than
     * as separate Parcel fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        byte[] bytes = stream.toByteArray();
        parcel.writeByteArray(bytes);
    }

    // Prototype instance used when reading tUserId
    static UserId cache_tUserId = null;
    /**
     * createFromParcel must read back exactly the byte array that writeToParcel wrote, then decode
     * it into a freshly constructed default instance.
     */
    public static final Creator<WheatOpReq> CREATOR = new Creator<WheatOpReq>() {
        public WheatOpReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            WheatOpReq req = new WheatOpReq();
            req.readFrom(stream);
            return req;
        }

        public WheatOpReq[] newArray(int size) {
            return new WheatOpReq[size];
        }
    };
}
