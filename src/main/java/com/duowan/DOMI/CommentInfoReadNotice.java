/*
 * Wraps a single string, sGuid, as a JCE struct under one optional tag 0. It crosses an Android
 * Parcel as that encoding stored in one byte array. Equality, hashing and display all depend on
 * sGuid alone.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 评论已读通知
 */
public class CommentInfoReadNotice extends JceStruct
        implements Cloneable
        , android.os.Parcelable {
    public String sGuid = "";

    public CommentInfoReadNotice() {
        this.setSGuid(sGuid);
    }

    public CommentInfoReadNotice(
            String sGuid) {
        this.setSGuid(sGuid);
    }

    public String getSGuid() {
        return sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentInfoReadNotice other = (CommentInfoReadNotice) o;

        return (
                (JceUtil.equals(this.sGuid, other.sGuid))
        );
    }


    /**
     * Arrays.hashCode of a one-element array is 31 * 1 + h, so the result is the JceUtil hash of
     * sGuid plus 31. For example, a hash of 0 gives 31.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(sGuid)});
    }


    /**
     * Falls back to null if the superclass clone throws CloneNotSupportedException.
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
     * A null sGuid writes nothing at all, which produces empty JCE output. readFrom accepts that
     * output because it reads tag 0 as optional.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != sGuid) {
            _os.write(sGuid, 0);
        }
    }


    /**
     * Replaces sGuid with whatever readString returns for optional tag 0.
     */
    public void readFrom(JceInputStream _is) {
        this.setSGuid(_is.readString(0, false));
    }


    public void display(java.lang.StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sGuid, "sGuid");
    }


    /**
     * Encodes through writeTo and stores the bytes as a single array in the parcel.
     */
    public void writeToParcel(android.os.Parcel _os, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        this.writeTo(_jos);
        byte[] _byte = _jos.toByteArray();
        _os.writeByteArray(_byte);
    }


    public java.lang.String className() {
        return "DOMI.CommentInfoReadNotice";
    }


    public java.lang.String fullClassName() {
        return "com.duowan.DOMI.CommentInfoReadNotice";
    }


    public int describeContents() {
        return 0;
    }


    /**
     * Decodes by reading the byte array, wrapping it with warp, and running readFrom on a fresh
     * default instance.
     */
    public static final android.os.Parcelable.Creator<CommentInfoReadNotice> CREATOR = new android.os.Parcelable.Creator<CommentInfoReadNotice>() {
        public CommentInfoReadNotice createFromParcel(android.os.Parcel _is) {
            byte[] _byte = _is.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(_byte);
            CommentInfoReadNotice _ret = new CommentInfoReadNotice();
            _ret.readFrom(_jis);
            return _ret;
        }


        public CommentInfoReadNotice[] newArray(int _len) {
            return new CommentInfoReadNotice[_len];
        }

    };

}
