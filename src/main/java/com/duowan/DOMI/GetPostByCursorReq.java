/*
 * Carries a cursor-style request made of a user id, four long identifiers and two ints, encoded
 * with JCE under tags 0 to 6 in field order. writeTo and readFrom form the wire codec and must
 * agree tag for tag. The Parcelable methods reuse that codec by wrapping the JCE bytes in one byte
 * array, so a parcel round trip runs writeToParcel, then CREATOR.createFromParcel, then readFrom.
 * The static cache_tId is shared by every instance as the read template for tag 0.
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

public class GetPostByCursorReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * The only field that can be null; a null value is left out of the encoded bytes rather than
     * written under tag 0.
     */
    public UserId tId = null;
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lTopicId = 0L;
    /**
     * Tags 1 to 6 follow the declaration order of these fields, and changing a field's tag on one
     * side only breaks decoding of existing bytes.
     */
    public long lFromPostId = 0L;
    public int iSize = 0;
    public int iOrder = 0;

    /**
     * Each setter is passed the field's own initializer value, so a default instance keeps tId
     * null and every number at zero.
     */
    public GetPostByCursorReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLTopicId(this.lTopicId);
        this.setLFromPostId(this.lFromPostId);
        this.setISize(this.iSize);
        this.setIOrder(this.iOrder);
    }

    public GetPostByCursorReq(UserId tId, long lChannelId, long lRoomId, long lTopicId, long lFromPostId, int iSize, int iOrder) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLTopicId(lTopicId);
        this.setLFromPostId(lFromPostId);
        this.setISize(iSize);
        this.setIOrder(iOrder);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLTopicId() {
        return lTopicId;
    }

    public void setLTopicId(long lTopicId) {
        this.lTopicId = lTopicId;
    }

    public long getLFromPostId() {
        return lFromPostId;
    }

    public void setLFromPostId(long lFromPostId) {
        this.lFromPostId = lFromPostId;
    }

    public int getISize() {
        return iSize;
    }

    public void setISize(int iSize) {
        this.iSize = iSize;
    }

    public int getIOrder() {
        return iOrder;
    }

    public void setIOrder(int iOrder) {
        this.iOrder = iOrder;
    }

    /**
     * The getClass test makes a subclass instance unequal even when every field matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetPostByCursorReq other = (GetPostByCursorReq) o;
        return JceUtil.equals(tId, other.tId) && JceUtil.equals(lChannelId, other.lChannelId) && JceUtil.equals(lRoomId, other.lRoomId) && JceUtil.equals(lTopicId, other.lTopicId) && JceUtil.equals(lFromPostId, other.lFromPostId) && JceUtil.equals(iSize, other.iSize) && JceUtil.equals(iOrder, other.iOrder);
    }

    /**
     * Hashes the same seven fields that equals compares, so equal requests give equal hashes.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId), JceUtil.hashCode(lTopicId), JceUtil.hashCode(lFromPostId), JceUtil.hashCode(iSize), JceUtil.hashCode(iOrder)});
    }

    /**
     * If super.clone throws CloneNotSupportedException, the catch discards it and null is
     * returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Example: with tId null and lChannelId 5, the output starts at tag 1 holding 5, followed by
     * tags 2 through 6.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(lRoomId, 2);
        _os.write(lTopicId, 3);
        _os.write(lFromPostId, 4);
        _os.write(iSize, 5);
        _os.write(iOrder, 6);
    }

    /**
     * Created on the first readFrom and then reused by all instances; it is passed to the stream
     * to give the type expected at tag 0.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The required flag is false, so a stream without tag 0 does not abort the read.
        this.setTId((UserId) _is.read(cache_tId, 0, false));

        // The field's current value is passed as the fallback, so on a default-constructed
        // instance a missing tag leaves 0.
        this.setLChannelId(_is.read(this.lChannelId, 1, false));

        this.setLRoomId(_is.read(this.lRoomId, 2, false));

        this.setLTopicId(_is.read(this.lTopicId, 3, false));

        this.setLFromPostId(_is.read(this.lFromPostId, 4, false));

        this.setISize(_is.read(this.iSize, 5, false));

        this.setIOrder(_is.read(this.iOrder, 6, false));
    }

    /**
     * Prints each field under its name at the given indent level, in tag order.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lTopicId, "lTopicId");
        _ds.display(this.lFromPostId, "lFromPostId");
        _ds.display(this.iSize, "iSize");
        _ds.display(this.iOrder, "iOrder");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the whole struct travels as one byte array produced by
     * writeTo.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Reverses writeToParcel: reads the byte array, wraps it in a JCE input stream and decodes
     * into a fresh default instance.
     */
    public static final Parcelable.Creator<GetPostByCursorReq> CREATOR = new Parcelable.Creator<GetPostByCursorReq>() {

        public GetPostByCursorReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetPostByCursorReq jceStruct = new GetPostByCursorReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetPostByCursorReq[] newArray(int size) {
            return new GetPostByCursorReq[size];
        }
    };


    /**
     * Both names are fixed strings, so moving or renaming the class leaves them unchanged.
     */
    public String className() {
        return "DOMI.GetPostByCursorReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetPostByCursorReq";
    }

}
