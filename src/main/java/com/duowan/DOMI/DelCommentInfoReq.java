/*
 * Carries a UserId and four long ids (channel, room, post, comment) and converts them to and from
 * JCE bytes. writeTo emits the fields under tags 0 to 4, and readFrom reads the same tags back, so
 * the two methods must keep the same numbering. The Android Parcel support reuses that encoding.
 * writeToParcel stores the tagged bytes as one byte array, and CREATOR builds a blank instance and
 * fills it through readFrom.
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

public class DelCommentInfoReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public long lPostId = 0;
    public long lCommentId = 0;

    /**
     * Leaves tId null and every id at 0; CREATOR relies on this blank state before readFrom
     * overwrites the fields.
     */
    public DelCommentInfoReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLPostId(this.lPostId);
        this.setLCommentId(this.lCommentId);
    }

    public DelCommentInfoReq(UserId tId, long lChannelId, long lRoomId, long lPostId, long lCommentId) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLPostId(lPostId);
        this.setLCommentId(lCommentId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId( UserId tId ) {
        this.tId = tId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId( long lChannelId ) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId( long lRoomId ) {
        this.lRoomId = lRoomId;
    }

    public long getLPostId() {
        return this.lPostId;
    }

    public void setLPostId( long lPostId ) {
        this.lPostId = lPostId;
    }

    public long getLCommentId() {
        return this.lCommentId;
    }

    public void setLCommentId( long lCommentId ) {
        this.lCommentId = lCommentId;
    }

    public boolean equals( Object o ) {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        DelCommentInfoReq t = (DelCommentInfoReq) o;
        // Compares all five fields through JceUtil; the getClass check means an instance of a
        // subclass is never equal to this one.
        return (JceUtil.equals(this.tId, t.tId)) && (JceUtil.equals(this.lChannelId, t.lChannelId))
                && (JceUtil.equals(this.lRoomId, t.lRoomId)) && (JceUtil.equals(this.lPostId, t.lPostId))
                && (JceUtil.equals(this.lCommentId, t.lCommentId));
    }

    public int hashCode() {
        // Hashes the same five fields that equals compares, in the same order, so equal requests
        // give equal hashes; Arrays.hashCode folds the component hashes as
        // ((((31+h0)*31+h1)*31+h2)*31+h3)*31+h4.
        int[] iValue = {JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId),
                JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPostId), JceUtil.hashCode(this.lCommentId)};
        return Arrays.hashCode(iValue);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo( JceOutputStream os ) {
        // A null tId is left out, so tag 0 is absent from the bytes; the four longs are written
        // every time, even when they are 0.
        if (null != this.tId) {
            os.write(this.tId, 0);
        }
        os.write(this.lChannelId, 1);
        os.write(this.lRoomId, 2);
        os.write(this.lPostId, 3);
        os.write(this.lCommentId, 4);
    }

    /**
     * Built once on first use and shared by all instances; readFrom hands it to the stream as the
     * struct type to decode tag 0 into.
     */
    static UserId cache_tId = null;

    public void readFrom( JceInputStream is ) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // Every tag is read as optional, so a missing field does not make the stream throw.
        this.setTId((UserId) is.read(cache_tId, 0, false));

        // The current field value is passed as the default, so the stream returns it unchanged
        // when tag 1 is absent; the same holds for tags 2 to 4.
        this.setLChannelId(is.read(this.lChannelId, 1, false));

        this.setLRoomId(is.read(this.lRoomId, 2, false));

        this.setLPostId(is.read(this.lPostId, 3, false));

        this.setLCommentId(is.read(this.lCommentId, 4, false));
    }

    public void display( StringBuilder sb, int level ) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lPostId, "lPostId");
        _ds.display(this.lCommentId, "lCommentId");
    }

    /**
     * Returns 0 because no file descriptors are carried; the whole state goes into a single byte
     * array.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel receives only the JCE bytes from writeTo, and flags is ignored.
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Creator<DelCommentInfoReq> CREATOR = new Creator<DelCommentInfoReq>() {
        @Override
        public DelCommentInfoReq createFromParcel(Parcel source) {
            // Reverses writeToParcel by wrapping the byte array in a JceInputStream and decoding
            // it into a fresh instance, so any long tag missing from the bytes keeps its
            // constructor value of 0.
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(data);
            DelCommentInfoReq result = new DelCommentInfoReq();
            result.readFrom(is);
            return result;
        }

        @Override
        public DelCommentInfoReq[] newArray(int size) {
            return new DelCommentInfoReq[size];
        }
    };

    /**
     * Returns the struct name without the Java package; fullClassName below returns the
     * package-qualified Java name.
     */
    public String className() {
        return "DOMI.DelCommentInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.DelCommentInfoReq";
    }
}
