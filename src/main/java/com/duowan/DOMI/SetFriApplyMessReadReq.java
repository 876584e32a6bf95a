/*
 * Defines a Jce request carrying an optional UserId at tag 0 and a long index at tag 1. writeTo
 * and readFrom must keep this tag order. writeToParcel and CREATOR pass the same Jce bytes through
 * an Android Parcel, so a Parcel round trip rebuilds the object by decoding those bytes into a
 * default instance.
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

public class SetFriApplyMessReadReq extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<SetFriApplyMessReadReq> CREATOR = new ParcelCreator();
    /**
     * Static prototype used by readFrom so the reader can decode a UserId at tag 0. It is shared
     * by all instances once created.
     */
    static UserId cache_tUserId;
    public long lIndex = 0;
    public UserId tUserId = null;

    static class ParcelCreator implements Creator<SetFriApplyMessReadReq> {
        ParcelCreator() {
        }

        /**
         * Expects the byte array produced by writeToParcel. Tags missing from it leave tUserId
         * null and lIndex zero.
         */
        public SetFriApplyMessReadReq createFromParcel(Parcel _in) {
            byte[] ret = _in.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(ret);
            SetFriApplyMessReadReq _var = new SetFriApplyMessReadReq();
            _var.readFrom(inputStream);
            return _var;
        }

        public SetFriApplyMessReadReq[] newArray(int size) {
            return new SetFriApplyMessReadReq[size];
        }
    }

    public String className() {
        return "DOMI.SetFriApplyMessReadReq";
    }

    /**
     * Passes the field initial values (null and 0) back through the setters, so the defaults are
     * kept.
     */
    public SetFriApplyMessReadReq() {
        setTUserId(this.tUserId);
        setLIndex(this.lIndex);
    }

    public SetFriApplyMessReadReq(UserId tUserId, long lIndex) {
        setTUserId(tUserId);
        setLIndex(lIndex);
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setLIndex(long lIndex) {
        this.lIndex = lIndex;
    }

    public long getLIndex() {
        return this.lIndex;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetFriApplyMessReadReq t = (SetFriApplyMessReadReq) o;
        // Both the user and the index must match. tUserId is compared through JceUtil rather than
        // by reference.
        if (JceUtil.equals(this.tUserId, t.tUserId) && JceUtil.equals(this.lIndex, t.lIndex)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Two field hashes are combined in order. For example, hashes 2 and 3 give (31 + 2) × 31 +
        // 3 = 1026.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lIndex)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // The user is written only when set. The index at tag 1 is always written, even when zero.
        if (this.tUserId != null) {
            _os.write(this.tUserId, 0);
        }
        _os.write(this.lIndex, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The prototype is created before the tag 0 read that depends on it.
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));
        // The current lIndex is the fallback for the optional tag 1.
        setLIndex(_is.read(this.lIndex, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.lIndex, "lIndex");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Encodes through writeTo and stores the result as one byte array in the Parcel. flags is
        // ignored.
        JceOutputStream o = new JceOutputStream();
        writeTo(o);
        parcel.writeByteArray(o.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SetFriApplyMessReadReq";
    }
}
