/*
 * Carries a user id and a room number as a request record that round-trips through the JCE tagged
 * binary format and through an Android Parcel. writeTo puts tUserId under tag 0 and lRoomId under
 * tag 1, and readFrom reads those same tags back, so the two must change together. The Parcel path
 * reuses them: writeToParcel stores the JCE bytes as one byte array, and CREATOR decodes that
 * array into a fresh instance.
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

public class GetDomiRoomInfoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype handed to the stream so it knows which struct type to decode at tag 0. It is
     * static, so one instance serves every readFrom call, and it is created lazily on the first
     * one.
     */
    static UserId cache_tUserId;
    public UserId tUserId = null;
    public long lRoomId = 0L;

    /**
     * Each setter receives the field's own current value, so a new object keeps tUserId null and
     * lRoomId 0.
     */
    public GetDomiRoomInfoReq() {
        setTUserId(this.tUserId);
        setLRoomId(this.lRoomId);
    }

    public GetDomiRoomInfoReq(UserId userId, long roomId) {
        setTUserId(userId);
        setLRoomId(roomId);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId userId) {
        this.tUserId = userId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long roomId) {
        this.lRoomId = roomId;
    }

    /**
     * Two requests match only when both are exactly this class and tUserId and lRoomId both
     * compare equal via JceUtil. hashCode below hashes the same two fields, so equal objects get
     * equal hashes.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetDomiRoomInfoReq getDomiRoomInfoReq = (GetDomiRoomInfoReq) obj;
        if (JceUtil.equals(this.tUserId, getDomiRoomInfoReq.tUserId) && JceUtil.equals(this.lRoomId, getDomiRoomInfoReq.lRoomId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lRoomId)});
    }

    public Object clone() {
        try {
            return (GetDomiRoomInfoReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null tUserId writes nothing for tag 0, while lRoomId, being a primitive, is always
        // written under tag 1, including when it is 0.
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
        jceOutputStream.write(this.lRoomId, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
        // The current lRoomId is passed as the fallback, so if tag 1 is absent a freshly built
        // object keeps 0.
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tUserId, "tUserId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "DOMI.GetDomiRoomInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetDomiRoomInfoReq";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the whole struct travels as one byte array that
     * createFromParcel reads back with createByteArray.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetDomiRoomInfoReq> CREATOR = new Parcelable.Creator<GetDomiRoomInfoReq>() {
        public GetDomiRoomInfoReq createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            GetDomiRoomInfoReq getDomiRoomInfoReq = new GetDomiRoomInfoReq();
            getDomiRoomInfoReq.readFrom(jceInputStream);
            return getDomiRoomInfoReq;
        }

        public GetDomiRoomInfoReq[] newArray(int i) {
            return new GetDomiRoomInfoReq[i];
        }
    };
}
