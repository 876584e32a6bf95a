/*
 * Carries one nested CommentInfo struct at JCE tag 0 and serializes it, reusing the JCE bytes as a
 * single byte array for Android Parcel transport. Decoding passes a static CommentInfo, shared by
 * every instance and created on the first readFrom, to the stream as the object for tag 0, and
 * then casts the result back.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 回复评论通知
 */
public class CommentInfoReliedNotice extends JceStruct
        implements Cloneable
        , android.os.Parcelable {
    public CommentInfo tCommentInfo = null;

    /**
     * The nested struct defaults to null, so a fresh instance writes no tag at all until it is
     * set.
     */
    public CommentInfoReliedNotice() {
        this.setTCommentInfo(tCommentInfo);
    }

    public CommentInfoReliedNotice(
            CommentInfo tCommentInfo) {
        this.setTCommentInfo(tCommentInfo);
    }

    public CommentInfo getTCommentInfo() {
        return tCommentInfo;
    }

    public void setTCommentInfo(CommentInfo tCommentInfo) {
        this.tCommentInfo = tCommentInfo;
    }

    /**
     * Equal only for the exact same class whose nested structs match through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentInfoReliedNotice other = (CommentInfoReliedNotice) o;

        return (
                (JceUtil.equals(this.tCommentInfo, other.tCommentInfo))
        );
    }


    /**
     * The result is 31 plus the JceUtil hash of the nested struct, from Arrays.hashCode over one
     * element.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tCommentInfo)});
    }


    /**
     * Returns null if the superclass clone throws CloneNotSupportedException.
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
     * Writes the nested struct only when it is present. A null value leaves tag 0 out, and the
     * optional read in readFrom tolerates that.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tCommentInfo) {
            _os.write(tCommentInfo, 0);
        }
    }

    /**
     * A static field, so a single object is shared by all instances of this class. It is used only
     * as the argument handed to the stream in readFrom.
     */
    static CommentInfo cache_tCommentInfo;

    /**
     * Creates the shared object on the first call, so the stream is never given null for tag 0.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tCommentInfo) {
            cache_tCommentInfo = new CommentInfo();
        }
        // Casts the stream's result to CommentInfo and stores it. The false argument lets tag 0 be
        // absent.
        this.setTCommentInfo((CommentInfo) _is.read(cache_tCommentInfo, 0, false));
    }


    public void display(java.lang.StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tCommentInfo, "tCommentInfo");
    }


    /**
     * Serializes through writeTo and stores the bytes as one array in the parcel.
     */
    public void writeToParcel(android.os.Parcel _os, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        this.writeTo(_jos);
        byte[] _byte = _jos.toByteArray();
        _os.writeByteArray(_byte);
    }


    public java.lang.String className() {
        return "DOMI.CommentInfoReliedNotice";
    }


    public java.lang.String fullClassName() {
        return "com.duowan.DOMI.CommentInfoReliedNotice";
    }


    public int describeContents() {
        return 0;
    }


    /**
     * Reads the byte array, wraps it with warp, and decodes into a default instance through
     * readFrom.
     */
    public static final android.os.Parcelable.Creator<CommentInfoReliedNotice> CREATOR = new android.os.Parcelable.Creator<CommentInfoReliedNotice>() {
        public CommentInfoReliedNotice createFromParcel(android.os.Parcel _is) {
            byte[] _byte = _is.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(_byte);
            CommentInfoReliedNotice _ret = new CommentInfoReliedNotice();
            _ret.readFrom(_jis);
            return _ret;
        }


        public CommentInfoReliedNotice[] newArray(int _len) {
            return new CommentInfoReliedNotice[_len];
        }

    };

}
