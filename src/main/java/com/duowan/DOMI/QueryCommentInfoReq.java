/*
 * Holds a request made of a user id struct and seven numeric fields, and converts it to and from
 * JCE tagged binary with tags 0 to 7 in declaration order. It carries lFromCommentId, iOffset and
 * iOrder where the extended request has lCommentId, so its tags 4 to 7 differ from that request's
 * layout. writeTo, readFrom and the Parcel methods share one encoding, so a tag changed in one
 * must be changed in the others. The static UserId template is created on the first decode and
 * shared across instances, and equals, hashCode and display visit all eight fields in the same
 * order.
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

public class QueryCommentInfoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Type template for decoding tag 0, built by the first readFrom and then reused by all
     * instances.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public long lPostId = 0;
    public long lFromCommentId = 0;
    public int iOffset = 0;
    public int iSize = 0;
    public int iOrder = 0;

    /**
     * Reassigns each field its initializer value, so the defaults are a null tId and zero for
     * every number; readFrom later falls back to these for missing numeric tags.
     */
    public QueryCommentInfoReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLPostId(this.lPostId);
        setLFromCommentId(this.lFromCommentId);
        setIOffset(this.iOffset);
        setISize(this.iSize);
        setIOrder(this.iOrder);
    }

    /**
     * Takes the fields in tag order 0 to 7 and stores the UserId reference as given.
     */
    public QueryCommentInfoReq(UserId tId, long lChannelId, long lRoomId, long lPostId, long lFromCommentId, int iOffset, int iSize, int iOrder) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLPostId(lPostId);
        setLFromCommentId(lFromCommentId);
        setIOffset(iOffset);
        setISize(iSize);
        setIOrder(iOrder);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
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

    public long getLPostId() {
        return this.lPostId;
    }

    public void setLPostId(long lPostId) {
        this.lPostId = lPostId;
    }

    public long getLFromCommentId() {
        return this.lFromCommentId;
    }

    public void setLFromCommentId(long lFromCommentId) {
        this.lFromCommentId = lFromCommentId;
    }

    public int getIOffset() {
        return this.iOffset;
    }

    public void setIOffset(int iOffset) {
        this.iOffset = iOffset;
    }

    public int getISize() {
        return this.iSize;
    }

    public void setISize(int iSize) {
        this.iSize = iSize;
    }

    public int getIOrder() {
        return this.iOrder;
    }

    public void setIOrder(int iOrder) {
        this.iOrder = iOrder;
    }

    /**
     * Matches only another object of exactly this class whose eight fields all compare equal
     * through JceUtil.equals; null or any other type returns false.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryCommentInfoReq t = (QueryCommentInfoReq) o;
        if (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lChannelId, t.lChannelId) && JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.lPostId, t.lPostId) && JceUtil.equals(this.lFromCommentId, t.lFromCommentId) && JceUtil.equals(this.iOffset, t.iOffset) && JceUtil.equals(this.iSize, t.iSize) && JceUtil.equals(this.iOrder, t.iOrder)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same eight fields as equals, so equal requests hash the same; order matters because
     * Arrays.hashCode weights each position by a power of 31.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPostId), JceUtil.hashCode(this.lFromCommentId), JceUtil.hashCode(this.iOffset), JceUtil.hashCode(this.iSize), JceUtil.hashCode(this.iOrder)});
    }

    /**
     * Returns null rather than propagating if the superclass rejects cloning.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // tId is omitted when null, leaving tag 0 out; the seven numbers are always written,
        // including zeros. Example: iOffset 20 and iSize 10 are written under tags 5 and 6 and
        // come back into the same fields.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lChannelId, 1);
        _os.write(this.lRoomId, 2);
        _os.write(this.lPostId, 3);
        _os.write(this.lFromCommentId, 4);
        _os.write(this.iOffset, 5);
        _os.write(this.iSize, 6);
        _os.write(this.iOrder, 7);
    }

    public void readFrom(JceInputStream _is) {
        // Lazily created template shared by every later decode.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // Each numeric read passes the field's current value as the default for a missing optional
        // tag.
        setLChannelId(_is.read(this.lChannelId, 1, false));
        setLRoomId(_is.read(this.lRoomId, 2, false));
        setLPostId(_is.read(this.lPostId, 3, false));
        setLFromCommentId(_is.read(this.lFromCommentId, 4, false));
        setIOffset(_is.read(this.iOffset, 5, false));
        setISize(_is.read(this.iSize, 6, false));
        setIOrder(_is.read(this.iOrder, 7, false));
    }

    /**
     * Prints each field with its label in tag order at the given nesting level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lPostId, "lPostId");
        _ds.display(this.lFromCommentId, "lFromCommentId");
        _ds.display(this.iOffset, "iOffset");
        _ds.display(this.iSize, "iSize");
        _ds.display(this.iOrder, "iOrder");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Serializes through writeTo into a single byte array in the parcel; flags have no effect.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Creator<QueryCommentInfoReq> CREATOR = new Creator<QueryCommentInfoReq>() {
        // Mirrors writeToParcel: it takes the one byte array, points the stream at it and decodes
        // into a new default instance.
        public QueryCommentInfoReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            QueryCommentInfoReq jceStruct = new QueryCommentInfoReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public QueryCommentInfoReq[] newArray(int size) {
            return new QueryCommentInfoReq[size];
        }
    };

    /**
     * Returns the name without the Java package prefix.
     */
    public String className() {
        return "DOMI.QueryCommentInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryCommentInfoReq";
    }
}
