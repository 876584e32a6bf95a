/*
 * A request struct holding an optional UserId struct, a room id and an integer operate code, under
 * Jce tags 0, 1 and 2. writeTo skips tag 0 when the user id is null. readFrom decodes tag 0
 * through a static UserId prototype, which is created on first use and shared by all instances.
 * Parcelling wraps the Jce bytes in one byte array, and CREATOR decodes that array with readFrom.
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

public class RoomVoiceOpReq extends JceStruct implements Cloneable,Parcelable{
    /**
     * Rebuilds the request from the byte array that writeToParcel wrote; the tags must match
     * writeTo.
     */
    public static final Parcelable.Creator<RoomVoiceOpReq> CREATOR = new Parcelable.Creator<RoomVoiceOpReq>() {
        @Override
        public RoomVoiceOpReq createFromParcel(Parcel source) {
            byte[] bytes = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            RoomVoiceOpReq target = new RoomVoiceOpReq();
            target.readFrom(jceInputStream);
            return target;
        }
        public RoomVoiceOpReq[] newArray(int size) {
            return new RoomVoiceOpReq[size];
        }
    };
    /**
     * 唯一ID
     */
    public UserId tUserId = null;

    public long lRoomId = 0L;

    /**
     * Written unconditionally as tag 2 and zero by default.
     */
    public int operate = 0;

    /**
     * Passes each initializer through its setter, so a new request has a null user id and zeros
     * elsewhere.
     */
    public RoomVoiceOpReq() {
        setTUserId( tUserId);
        setLRoomId( lRoomId);
        setOperate( operate);
    }

    public RoomVoiceOpReq(
            UserId tUserId,
            long lRoomId,
            int operate) {
        setTUserId( tUserId);
        setLRoomId( lRoomId);
        setOperate( operate);
    }

    /**
     * 唯一ID
     */
    public UserId getTUserId() {
        return tUserId;
    }

    /**
     * 唯一ID
     */
    public void setTUserId( UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId( long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate( int operate) {
        this.operate = operate;
    }

    /**
     * Compares all three fields through JceUtil.equals; the getClass check keeps subclass
     * instances unequal.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        RoomVoiceOpReq t = (RoomVoiceOpReq) o;
        return (
                JceUtil.equals(this.tUserId, t.tUserId) &&
                        JceUtil.equals(this.lRoomId, t.lRoomId) &&
                        JceUtil.equals(this.operate, t.operate)                );
    }

    /**
     * Must use the same three fields as equals; Arrays.hashCode folds the entries as 31*h+x,
     * starting from 1.
     */
    public int hashCode() {
        int[] result = new int[3];
        result[0] = JceUtil.hashCode(tUserId);
        result[1] = JceUtil.hashCode(lRoomId);
        result[2] = JceUtil.hashCode(operate);
        return Arrays.hashCode(result);
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException is swallowed and null is
     * returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * A null user id leaves tag 0 out, while the room id and operate are always written.
     */
    public void writeTo(JceOutputStream _os) {
        /**
         * 唯一ID
         */
        if (null != tUserId) {
            _os.write(tUserId, 0);
        }
        _os.write(lRoomId, 1);
        _os.write(operate, 2);
    }

    /**
     * Static type prototype for tag 0; it is shared by all instances and created on the first
     * readFrom.
     */
    static UserId cache_tUserId;

    /**
     * Reads tags 0, 1 and 2 as optional, in the same order as writeTo.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        this.setTUserId( (UserId) _is.read(cache_tUserId, 0, false));
        this.setLRoomId( _is.read(lRoomId, 1, false));
        this.setOperate( _is.read(operate, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(operate, "operate");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // Writes the Jce encoding as a single byte array, the form that CREATOR reads back.
        dest.writeByteArray(jceOutputStream.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the Java-qualified name; className returns the shorter form.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.RoomVoiceOpReq";
    }

    public String className() {
        return "DOMI.RoomVoiceOpReq";
    }
}
