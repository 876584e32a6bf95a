/*
 * Carries three numeric fields, lDomiId, a client type and a room id, under Jce tags 0, 1 and 2.
 * Every field is a primitive, so writeTo emits all three tags with no null checks, and readFrom
 * needs no prototype objects. Parcelling wraps the Jce bytes in one byte array, and CREATOR reads
 * that array back through readFrom.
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

public class RoomRemoveInfo extends JceStruct implements Cloneable,Parcelable{
    /**
     * Decodes the byte array written by writeToParcel with readFrom; a tag missing from the array
     * leaves that field at its initial value of 0.
     */
    public static final Parcelable.Creator<RoomRemoveInfo> CREATOR = new Parcelable.Creator<RoomRemoveInfo>() {
        @Override
        public RoomRemoveInfo createFromParcel(Parcel source) {
            byte[] bytes = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            RoomRemoveInfo target = new RoomRemoveInfo();
            target.readFrom(jceInputStream);
            return target;
        }
        public RoomRemoveInfo[] newArray(int size) {
            return new RoomRemoveInfo[size];
        }
    };
    /**
     * Encoded as tag 0 and zero by default.
     */
    public long lDomiId = 0L;//客户端唯一id

    /**
     * 客户端类型
     */
    public int iClientType = 0;

    /**
     * 房间ID
     */
    public long lRoomId = 0L;

    /**
     * Passes each initializer through its setter, so all three fields start at 0.
     */
    public RoomRemoveInfo() {
        setLDomiId( lDomiId);
        setIClientType( iClientType);
        setLRoomId( lRoomId);
    }

    /**
     * The two long parameters are distinguished only by position, so swapping lDomiId and lRoomId
     * still compiles.
     */
    public RoomRemoveInfo(
            long lDomiId,
            int iClientType,
            long lRoomId) {
        setLDomiId( lDomiId);
        setIClientType( iClientType);
        setLRoomId( lRoomId);
    }

    public long getLDomiId() {
        return lDomiId;
    }

    public void setLDomiId( long lDomiId) {
        this.lDomiId = lDomiId;
    }

    /**
     * 客户端类型
     */
    public int getIClientType() {
        return iClientType;
    }

    /**
     * 客户端类型
     */
    public void setIClientType( int iClientType) {
        this.iClientType = iClientType;
    }

    /**
     * 房间ID
     */
    public long getLRoomId() {
        return lRoomId;
    }

    /**
     * 房间ID
     */
    public void setLRoomId( long lRoomId) {
        this.lRoomId = lRoomId;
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
        RoomRemoveInfo t = (RoomRemoveInfo) o;
        return (
                JceUtil.equals(this.lDomiId, t.lDomiId) &&
                        JceUtil.equals(this.iClientType, t.iClientType) &&
                        JceUtil.equals(this.lRoomId, t.lRoomId)                );
    }

    /**
     * Entry order matters: Arrays.hashCode weights earlier entries by higher powers of 31, so
     * swapping the values in lDomiId and lRoomId generally changes the hash.
     */
    public int hashCode() {
        int[] result = new int[3];
        result[0] = JceUtil.hashCode(lDomiId);
        result[1] = JceUtil.hashCode(iClientType);
        result[2] = JceUtil.hashCode(lRoomId);
        return Arrays.hashCode(result);
    }

    /**
     * Delegates to the superclass clone, returning null if CloneNotSupportedException is thrown.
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
     * Writes all three tags unconditionally, in the same order that readFrom reads them.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lDomiId, 0);
        /**
         * 客户端类型
         */
        _os.write(iClientType, 1);
        /**
         * 房间ID
         */
        _os.write(lRoomId, 2);
    }

    /**
     * Each tag is read as optional, with the current field value passed along with it.
     */
    public void readFrom(JceInputStream _is) {
        this.setLDomiId( _is.read(lDomiId, 0, false));
        this.setIClientType( _is.read(iClientType, 1, false));
        this.setLRoomId( _is.read(lRoomId, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lDomiId, "lDomiId");
        _ds.display(iClientType, "iClientType");
        _ds.display(lRoomId, "lRoomId");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the Jce encoding as one byte array so that CREATOR can rebuild the object with
        // readFrom.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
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
        return "com.duowan.DOMI.RoomRemoveInfo";
    }

    public String className() {
        return "DOMI.RoomRemoveInfo";
    }
}
