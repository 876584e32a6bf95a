/*
 * Page-based request with a user id, three long identifiers and the ints iPage and iSize, encoded
 * under JCE tags 0 to 5 in field order. Compared with the cursor request in this package it has
 * iPage at tag 4 where that one has lFromPostId, and it has no iOrder, so the two encodings are
 * not interchangeable. writeTo and readFrom must keep the same tag per field, and the Parcelable
 * methods carry the JCE bytes as one byte array.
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

public class GetPostReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * The only nullable field; when null it is left out of the encoded bytes.
     */
    public UserId tId = null;
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lTopicId = 0L;
    public int iPage = 0;
    public int iSize = 0;

    /**
     * Passing each field's own value to its setter leaves tId null and all numbers at zero.
     */
    public GetPostReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLTopicId(this.lTopicId);
        this.setIPage(this.iPage);
        this.setISize(this.iSize);
    }

    /**
     * Assigns every field through its setter in tag order, with no range checks on iPage or iSize.
     */
    public GetPostReq(UserId tId, long lChannelId, long lRoomId, long lTopicId, int iPage, int iSize) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLTopicId(lTopicId);
        this.setIPage(iPage);
        this.setISize(iSize);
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

    public int getIPage() {
        return iPage;
    }

    public void setIPage(int iPage) {
        this.iPage = iPage;
    }

    public int getISize() {
        return iSize;
    }

    public void setISize(int iSize) {
        this.iSize = iSize;
    }

    /**
     * Subclass instances never match because of the getClass comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetPostReq other = (GetPostReq) o;
        return JceUtil.equals(tId, other.tId) && JceUtil.equals(lChannelId, other.lChannelId) && JceUtil.equals(lRoomId, other.lRoomId) && JceUtil.equals(lTopicId, other.lTopicId) && JceUtil.equals(iPage, other.iPage) && JceUtil.equals(iSize, other.iSize);
    }

    @Override
    public int hashCode() {
        // Combines the hashes of the same six fields equals checks, keeping the two consistent.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId), JceUtil.hashCode(lTopicId), JceUtil.hashCode(iPage), JceUtil.hashCode(iSize)});
    }

    /**
     * When super.clone throws CloneNotSupportedException the catch discards it and null is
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
     * Example: with tId set, iPage 2 and iSize 20, tag 0 holds the user id, tag 4 holds 2 and tag
     * 5 holds 20.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(lRoomId, 2);
        _os.write(lTopicId, 3);
        _os.write(iPage, 4);
        _os.write(iSize, 5);
    }

    /**
     * Shared static template for tag 0, built on the first readFrom.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The required flag is false, so bytes lacking tag 0 do not stop the remaining fields from
        // being read.
        this.setTId((UserId) _is.read(cache_tId, 0, false));

        this.setLChannelId(_is.read(this.lChannelId, 1, false));

        this.setLRoomId(_is.read(this.lRoomId, 2, false));

        this.setLTopicId(_is.read(this.lTopicId, 3, false));

        // Each numeric read passes the current value as the fallback, so on a fresh instance a
        // missing tag keeps 0.
        this.setIPage(_is.read(this.iPage, 4, false));

        this.setISize(_is.read(this.iSize, 5, false));
    }

    /**
     * Prints each field under its own name at the given indent level.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lTopicId, "lTopicId");
        _ds.display(this.iPage, "iPage");
        _ds.display(this.iSize, "iSize");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole struct goes into the parcel as one JCE byte array; flags are unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetPostReq> CREATOR = new Parcelable.Creator<GetPostReq>() {

        // Reads the byte array written by writeToParcel and decodes it into a new default
        // instance.
        public GetPostReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetPostReq jceStruct = new GetPostReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetPostReq[] newArray(int size) {
            return new GetPostReq[size];
        }
    };


    /**
     * Fixed strings that do not follow a rename or package move.
     */
    public String className() {
        return "DOMI.GetPostReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetPostReq";
    }

}
