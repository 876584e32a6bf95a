/*
 * Holds a request made of a user id struct and five numeric fields, and converts it to and from
 * the JCE tagged binary format. writeTo and readFrom pair each field with a fixed tag from 0 to 5.
 * The Parcelable methods reuse that same encoding as a byte array, so all three paths must keep
 * the same tags. A static UserId instance, shared by every object of this class, is created on the
 * first readFrom and used as the type template for decoding tag 0. equals, hashCode and display
 * each walk the same six fields in the same order.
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

public class QueryCommentInfoExReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared by all instances and passed to the decoder only to describe the struct type expected
     * under tag 0.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public long lPostId = 0;
    public long lCommentId = 0;
    public int iSize = 0;

    /**
     * Reassigns each field its own initializer, so a new instance starts with a null tId and
     * zeros; createFromParcel builds on this state before readFrom fills it.
     */
    public QueryCommentInfoExReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLPostId(this.lPostId);
        setLCommentId(this.lCommentId);
        setISize(this.iSize);
    }

    public QueryCommentInfoExReq(UserId tId, long lChannelId, long lRoomId, long lPostId, long lCommentId, int iSize) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLPostId(lPostId);
        setLCommentId(lCommentId);
        setISize(iSize);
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

    public long getLCommentId() {
        return this.lCommentId;
    }

    public void setLCommentId(long lCommentId) {
        this.lCommentId = lCommentId;
    }

    public int getISize() {
        return this.iSize;
    }

    public void setISize(int iSize) {
        this.iSize = iSize;
    }

    /**
     * Equal only to another object of exactly this class, since a subclass fails the getClass
     * test, whose six fields all match through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryCommentInfoExReq t = (QueryCommentInfoExReq) o;
        if (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lChannelId, t.lChannelId) && JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.lPostId, t.lPostId) && JceUtil.equals(this.lCommentId, t.lCommentId) && JceUtil.equals(this.iSize, t.iSize)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes the same six fields in the same order as equals, so equal objects give equal hashes;
     * Arrays.hashCode folds them as 31 * result + element, starting from 1.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPostId), JceUtil.hashCode(this.lCommentId), JceUtil.hashCode(this.iSize)});
    }

    /**
     * Falls back to null instead of throwing when the superclass refuses to clone.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId is skipped, so tag 0 is then absent from the output, while the numeric fields
        // are always written, even when zero. Example: lChannelId 7 goes out under tag 1 and
        // readFrom reads it back from tag 1 into the same field.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lChannelId, 1);
        _os.write(this.lRoomId, 2);
        _os.write(this.lPostId, 3);
        _os.write(this.lCommentId, 4);
        _os.write(this.iSize, 5);
    }

    public void readFrom(JceInputStream _is) {
        // Built lazily once, then reused by every later call on any instance.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Every field is read as optional; for the numbers, the current field value is passed as
        // the default the stream returns when the tag is missing.
        setTId((UserId) _is.read(cache_tId, 0, false));
        setLChannelId(_is.read(this.lChannelId, 1, false));
        setLRoomId(_is.read(this.lRoomId, 2, false));
        setLPostId(_is.read(this.lPostId, 3, false));
        setLCommentId(_is.read(this.lCommentId, 4, false));
        setISize(_is.read(this.iSize, 5, false));
    }

    /**
     * Appends each field with its label to the builder at the given nesting level, in the same
     * order as writeTo.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lPostId, "lPostId");
        _ds.display(this.lCommentId, "lCommentId");
        _ds.display(this.iSize, "iSize");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo and stores the result as one byte array; flags are ignored, so
     * createFromParcel must read exactly one byte array back.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Creator<QueryCommentInfoExReq> CREATOR = new Creator<QueryCommentInfoExReq>() {
        public QueryCommentInfoExReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            // Points the stream at the parcel's bytes before readFrom decodes them.
            jceInputStream.warp(bytes);
            QueryCommentInfoExReq jceStruct = new QueryCommentInfoExReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public QueryCommentInfoExReq[] newArray(int size) {
            return new QueryCommentInfoExReq[size];
        }
    };

    /**
     * Short name without the Java package prefix, unlike fullClassName.
     */
    public String className() {
        return "DOMI.QueryCommentInfoExReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryCommentInfoExReq";
    }
}
