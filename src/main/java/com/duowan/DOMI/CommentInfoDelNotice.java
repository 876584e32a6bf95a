/*
 * Holds five long identifiers and one string and converts them to and from the tag-numbered binary
 * form of the JCE library, using tags 0 through 5 in declaration order. writeTo and readFrom must
 * agree on each field's tag, because the tag, not the field's position in the class, pairs a
 * written value with its field on the other side. writeToParcel and CREATOR move an instance
 * across an Android Parcel by storing those same JCE bytes as one byte array, so both transports
 * share one encoding. equals, hashCode and display each cover all six fields.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 评论、回复删除通知
 */
public class CommentInfoDelNotice extends JceStruct
        implements Cloneable
        , android.os.Parcelable {
    public long lOperatorUid = 0L;
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lPostId = 0L;
    public long lCommentId = 0L;
    public String sGuid = "";

    /**
     * Passes each field's declared default back through its setter, so a new instance starts with
     * zero ids and an empty sGuid. CREATOR builds this blank instance before readFrom fills it.
     */
    public CommentInfoDelNotice() {
        this.setLOperatorUid(lOperatorUid);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLPostId(lPostId);
        this.setLCommentId(lCommentId);
        this.setSGuid(sGuid);
    }

    public CommentInfoDelNotice(
            long lOperatorUid
            , long lChannelId
            , long lRoomId
            , long lPostId
            , long lCommentId
            , String sGuid) {
        this.setLOperatorUid(lOperatorUid);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLPostId(lPostId);
        this.setLCommentId(lCommentId);
        this.setSGuid(sGuid);
    }

    public long getLOperatorUid() {
        return lOperatorUid;
    }

    public void setLOperatorUid(long lOperatorUid) {
        this.lOperatorUid = lOperatorUid;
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

    public long getLPostId() {
        return lPostId;
    }

    public void setLPostId(long lPostId) {
        this.lPostId = lPostId;
    }

    public long getLCommentId() {
        return lCommentId;
    }

    public void setLCommentId(long lCommentId) {
        this.lCommentId = lCommentId;
    }

    public String getSGuid() {
        return sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    /**
     * Two notices are equal only when they have exactly the same class and all six fields match
     * pairwise through JceUtil.equals. An instance of a subclass therefore never equals a plain
     * one.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentInfoDelNotice other = (CommentInfoDelNotice) o;

        return (
                (JceUtil.equals(this.lOperatorUid, other.lOperatorUid))
                        && (JceUtil.equals(this.lChannelId, other.lChannelId))
                        && (JceUtil.equals(this.lRoomId, other.lRoomId))
                        && (JceUtil.equals(this.lPostId, other.lPostId))
                        && (JceUtil.equals(this.lCommentId, other.lCommentId))
                        && (JceUtil.equals(this.sGuid, other.sGuid))
        );
    }


    /**
     * Passes the six per-field hashes to Arrays.hashCode, which folds them as result = 31 * result
     * + h, starting from 1. Because of this the array order matters, and any field added to equals
     * must also be added here.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(lOperatorUid),
                JceUtil.hashCode(lChannelId),
                JceUtil.hashCode(lRoomId),
                JceUtil.hashCode(lPostId),
                JceUtil.hashCode(lCommentId),
                JceUtil.hashCode(sGuid)
        });
    }


    /**
     * Delegates to the superclass clone. If that call throws CloneNotSupportedException, the
     * exception is swallowed and null is returned.
     */
    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }


    /**
     * The four numeric ids are written unconditionally under tags 0 to 4, so a zero id still
     * appears in the output.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lOperatorUid, 0);
        _os.write(lChannelId, 1);
        _os.write(lRoomId, 2);
        _os.write(lPostId, 3);
        _os.write(lCommentId, 4);
        // sGuid is written only when it is non-null. A null value leaves tag 5 out of the output
        // entirely instead of encoding an empty string.
        if (null != sGuid) {
            _os.write(sGuid, 5);
        }
    }


    /**
     * Each call passes its tag together with false, which marks the field as optional on the wire.
     * The calls follow the same tag order that writeTo uses.
     */
    public void readFrom(JceInputStream _is) {
        this.setLOperatorUid(_is.read(lOperatorUid, 0, false));
        this.setLChannelId(_is.read(lChannelId, 1, false));
        this.setLRoomId(_is.read(lRoomId, 2, false));
        this.setLPostId(_is.read(lPostId, 3, false));
        this.setLCommentId(_is.read(lCommentId, 4, false));
        // sGuid comes from readString, so the field is replaced by whatever the stream yields for
        // tag 5. Unlike the numeric reads, the current value is not passed in.
        this.setSGuid(_is.readString(5, false));
    }


    /**
     * Appends each field under its own label through JceDisplayer at the given nesting level, in
     * tag order.
     */
    public void display(java.lang.StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lOperatorUid, "lOperatorUid");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lPostId, "lPostId");
        _ds.display(lCommentId, "lCommentId");
        _ds.display(sGuid, "sGuid");
    }


    /**
     * Serializes into a fresh JceOutputStream and stores the result as a single length-prefixed
     * byte array. The flags argument is not consulted.
     */
    public void writeToParcel(android.os.Parcel _os, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        this.writeTo(_jos);
        byte[] _byte = _jos.toByteArray();
        _os.writeByteArray(_byte);
    }


    public java.lang.String className() {
        return "DOMI.CommentInfoDelNotice";
    }


    public java.lang.String fullClassName() {
        return "com.duowan.DOMI.CommentInfoDelNotice";
    }


    /**
     * Returns 0 because the parcel holds only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }


    /**
     * Reverses writeToParcel: it reads the byte array back, points a JceInputStream at it with
     * warp, and decodes into a blank instance made by the no-argument constructor.
     */
    public static final android.os.Parcelable.Creator<CommentInfoDelNotice> CREATOR = new android.os.Parcelable.Creator<CommentInfoDelNotice>() {
        public CommentInfoDelNotice createFromParcel(android.os.Parcel _is) {
            byte[] _byte = _is.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(_byte);
            CommentInfoDelNotice _ret = new CommentInfoDelNotice();
            _ret.readFrom(_jis);
            return _ret;
        }


        // Returns an array of the requested length with every slot null, as the Parcelable.Creator
        // contract requires.
        public CommentInfoDelNotice[] newArray(int _len) {
            return new CommentInfoDelNotice[_len];
        }

    };

}
