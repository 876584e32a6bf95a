/*
 * Carries one nested UserId at JCE tag 0 and encodes it through writeTo and readFrom. For Android
 * Parcel transport, those JCE bytes are stored as a single byte array. Decoding gives the stream a
 * static UserId, created on the first readFrom and shared by all instances, and casts the result
 * back.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class CommonReq extends JceStruct
        implements Cloneable
        , android.os.Parcelable {
    /**
     * Defaults to null, which makes writeTo emit nothing until a UserId is set.
     */
    public UserId tUserId = null;

    public CommonReq() {
        this.setTUserId(tUserId);
    }

    public CommonReq(
            UserId tUserId) {
        this.setTUserId(tUserId);
    }

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonReq other = (CommonReq) o;

        return (
                (JceUtil.equals(this.tUserId, other.tUserId))
        );
    }


    /**
     * Equals 31 plus the JceUtil hash of tUserId, because Arrays.hashCode folds the single entry
     * onto a seed of 1.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tUserId)});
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
     * Skips tag 0 entirely when tUserId is null, and readFrom treats that tag as optional.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tUserId) {
            _os.write(tUserId, 0);
        }
    }

    /**
     * Static, so one UserId is shared by every CommonReq. It is used only as the argument to the
     * stream's read.
     */
    static UserId cache_tUserId;

    /**
     * Lazily creates the shared UserId before the first read, then stores the cast result for tag
     * 0.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        this.setTUserId((UserId) _is.read(cache_tUserId, 0, false));
    }


    public void display(java.lang.StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
    }


    /**
     * Encodes through writeTo and writes the resulting bytes as one parcel array.
     */
    public void writeToParcel(android.os.Parcel _os, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        this.writeTo(_jos);
        byte[] _byte = _jos.toByteArray();
        _os.writeByteArray(_byte);
    }


    public java.lang.String className() {
        return "DOMI.CommonReq";
    }


    public java.lang.String fullClassName() {
        return "com.duowan.DOMI.CommonReq";
    }


    public int describeContents() {
        return 0;
    }


    /**
     * Reverses writeToParcel by reading the byte array, wrapping it with warp, and filling a fresh
     * default instance through readFrom.
     */
    public static final android.os.Parcelable.Creator<CommonReq> CREATOR = new android.os.Parcelable.Creator<CommonReq>() {
        public CommonReq createFromParcel(android.os.Parcel _is) {
            byte[] _byte = _is.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(_byte);
            CommonReq _ret = new CommonReq();
            _ret.readFrom(_jis);
            return _ret;
        }


        public CommonReq[] newArray(int _len) {
            return new CommonReq[_len];
        }

    };

}
