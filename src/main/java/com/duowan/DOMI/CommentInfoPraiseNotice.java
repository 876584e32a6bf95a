/*
 * Holds ten fields, six longs, one int and three strings, and encodes them with the JCE library
 * under tags 0 through 9 in declaration order. writeTo and readFrom are a matched pair: each field
 * keeps the same tag on both sides, and the two methods visit the fields in the same sequence. For
 * Android Parcel transport, writeToParcel and CREATOR wrap the JCE bytes in a single byte array.
 * equals, hashCode and display all walk the ten fields in that same order.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 评论、回复点赞Entity
 */
public class CommentInfoPraiseNotice extends JceStruct
        implements Cloneable
        , android.os.Parcelable {
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lPostId = 0L;
    public long lCommentId = 0L;
    public int iPraiseType = 0;
    public String sPraiseUserName = "";
    public long lPraiseUserId = 0L;
    public String sCommentContent = "";
    public String sExtraContent = "";
    public long lNoticeTimeMS = 0L;

    /**
     * Routes each declared default through its setter, so a fresh instance has zero numbers and
     * empty strings. CREATOR decodes into this blank instance.
     */
    public CommentInfoPraiseNotice() {
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLPostId(lPostId);
        this.setLCommentId(lCommentId);
        this.setIPraiseType(iPraiseType);
        this.setSPraiseUserName(sPraiseUserName);
        this.setLPraiseUserId(lPraiseUserId);
        this.setSCommentContent(sCommentContent);
        this.setSExtraContent(sExtraContent);
        this.setLNoticeTimeMS(lNoticeTimeMS);
    }

    /**
     * The parameters follow tag order 0 to 9, so the argument list lines up one-to-one with
     * writeTo. Nothing is validated here, and null strings are accepted; writeTo later omits them.
     */
    public CommentInfoPraiseNotice(
            long lChannelId
            , long lRoomId
            , long lPostId
            , long lCommentId
            , int iPraiseType
            , String sPraiseUserName
            , long lPraiseUserId
            , String sCommentContent
            , String sExtraContent
            , long lNoticeTimeMS) {
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLPostId(lPostId);
        this.setLCommentId(lCommentId);
        this.setIPraiseType(iPraiseType);
        this.setSPraiseUserName(sPraiseUserName);
        this.setLPraiseUserId(lPraiseUserId);
        this.setSCommentContent(sCommentContent);
        this.setSExtraContent(sExtraContent);
        this.setLNoticeTimeMS(lNoticeTimeMS);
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

    public int getIPraiseType() {
        return iPraiseType;
    }

    public void setIPraiseType(int iPraiseType) {
        this.iPraiseType = iPraiseType;
    }

    public String getSPraiseUserName() {
        return sPraiseUserName;
    }

    public void setSPraiseUserName(String sPraiseUserName) {
        this.sPraiseUserName = sPraiseUserName;
    }

    public long getLPraiseUserId() {
        return lPraiseUserId;
    }

    public void setLPraiseUserId(long lPraiseUserId) {
        this.lPraiseUserId = lPraiseUserId;
    }

    public String getSCommentContent() {
        return sCommentContent;
    }

    public void setSCommentContent(String sCommentContent) {
        this.sCommentContent = sCommentContent;
    }

    public String getSExtraContent() {
        return sExtraContent;
    }

    public void setSExtraContent(String sExtraContent) {
        this.sExtraContent = sExtraContent;
    }

    public long getLNoticeTimeMS() {
        return lNoticeTimeMS;
    }

    public void setLNoticeTimeMS(long lNoticeTimeMS) {
        this.lNoticeTimeMS = lNoticeTimeMS;
    }

    /**
     * Equal only for the exact same class with all ten fields matching through JceUtil.equals. Any
     * new field must be added both here and to hashCode.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentInfoPraiseNotice other = (CommentInfoPraiseNotice) o;

        return (
                (JceUtil.equals(this.lChannelId, other.lChannelId))
                        && (JceUtil.equals(this.lRoomId, other.lRoomId))
                        && (JceUtil.equals(this.lPostId, other.lPostId))
                        && (JceUtil.equals(this.lCommentId, other.lCommentId))
                        && (JceUtil.equals(this.iPraiseType, other.iPraiseType))
                        && (JceUtil.equals(this.sPraiseUserName, other.sPraiseUserName))
                        && (JceUtil.equals(this.lPraiseUserId, other.lPraiseUserId))
                        && (JceUtil.equals(this.sCommentContent, other.sCommentContent))
                        && (JceUtil.equals(this.sExtraContent, other.sExtraContent))
                        && (JceUtil.equals(this.lNoticeTimeMS, other.lNoticeTimeMS))
        );
    }


    /**
     * Arrays.hashCode folds the ten entries as result = 31 * result + h, so an entry's weight
     * depends on how many entries follow it. For example, a change in the hash of iPraiseType, the
     * fifth entry, shifts the result by 31^5 times that change, with int overflow wrapping.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(lChannelId),
                JceUtil.hashCode(lRoomId),
                JceUtil.hashCode(lPostId),
                JceUtil.hashCode(lCommentId),
                JceUtil.hashCode(iPraiseType),
                JceUtil.hashCode(sPraiseUserName),
                JceUtil.hashCode(lPraiseUserId),
                JceUtil.hashCode(sCommentContent),
                JceUtil.hashCode(sExtraContent),
                JceUtil.hashCode(lNoticeTimeMS)
        });
    }


    /**
     * Delegates to the superclass clone. If CloneNotSupportedException is thrown, it is swallowed
     * and null is returned.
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
     * The numeric fields at tags 0 to 4, 6 and 9 are always written, even when their value is
     * zero.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lChannelId, 0);
        _os.write(lRoomId, 1);
        _os.write(lPostId, 2);
        _os.write(lCommentId, 3);
        _os.write(iPraiseType, 4);
        // Each of the three strings, at tags 5, 7 and 8, is written only when it is non-null. A
        // null string leaves a gap in the tag sequence rather than an empty value.
        if (null != sPraiseUserName) {
            _os.write(sPraiseUserName, 5);
        }
        _os.write(lPraiseUserId, 6);
        if (null != sCommentContent) {
            _os.write(sCommentContent, 7);
        }
        if (null != sExtraContent) {
            _os.write(sExtraContent, 8);
        }
        _os.write(lNoticeTimeMS, 9);
    }


    /**
     * Every read is marked optional with false, so a stream that lacks a tag still decodes. The
     * numeric reads pass the current field value, and the three strings come from readString for
     * tags 5, 7 and 8.
     */
    public void readFrom(JceInputStream _is) {
        this.setLChannelId(_is.read(lChannelId, 0, false));
        this.setLRoomId(_is.read(lRoomId, 1, false));
        this.setLPostId(_is.read(lPostId, 2, false));
        this.setLCommentId(_is.read(lCommentId, 3, false));
        this.setIPraiseType(_is.read(iPraiseType, 4, false));
        this.setSPraiseUserName(_is.readString(5, false));
        this.setLPraiseUserId(_is.read(lPraiseUserId, 6, false));
        this.setSCommentContent(_is.readString(7, false));
        this.setSExtraContent(_is.readString(8, false));
        this.setLNoticeTimeMS(_is.read(lNoticeTimeMS, 9, false));
    }


    /**
     * Labels and appends all ten fields through JceDisplayer at the given level, in tag order.
     */
    public void display(java.lang.StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lPostId, "lPostId");
        _ds.display(lCommentId, "lCommentId");
        _ds.display(iPraiseType, "iPraiseType");
        _ds.display(sPraiseUserName, "sPraiseUserName");
        _ds.display(lPraiseUserId, "lPraiseUserId");
        _ds.display(sCommentContent, "sCommentContent");
        _ds.display(sExtraContent, "sExtraContent");
        _ds.display(lNoticeTimeMS, "lNoticeTimeMS");
    }


    /**
     * Encodes through writeTo into a fresh stream and writes the bytes as one array. The flags
     * argument is unused.
     */
    public void writeToParcel(android.os.Parcel _os, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        this.writeTo(_jos);
        byte[] _byte = _jos.toByteArray();
        _os.writeByteArray(_byte);
    }


    public java.lang.String className() {
        return "DOMI.CommentInfoPraiseNotice";
    }


    public java.lang.String fullClassName() {
        return "com.duowan.DOMI.CommentInfoPraiseNotice";
    }


    /**
     * Returns 0 because the parcel carries only plain bytes and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }


    /**
     * Mirrors writeToParcel: it takes the byte array, wraps it with warp, and fills a
     * default-constructed instance through readFrom.
     */
    public static final android.os.Parcelable.Creator<CommentInfoPraiseNotice> CREATOR = new android.os.Parcelable.Creator<CommentInfoPraiseNotice>() {
        public CommentInfoPraiseNotice createFromParcel(android.os.Parcel _is) {
            byte[] _byte = _is.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(_byte);
            CommentInfoPraiseNotice _ret = new CommentInfoPraiseNotice();
            _ret.readFrom(_jis);
            return _ret;
        }


        // Returns a null-filled array of the given length, as Parcelable.Creator expects.
        public CommentInfoPraiseNotice[] newArray(int _len) {
            return new CommentInfoPraiseNotice[_len];
        }

    };

}
