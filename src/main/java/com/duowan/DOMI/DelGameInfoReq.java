/*
 * Pairs a UserId with a long game id and encodes them as JCE tags 0 and 1. writeTo and readFrom
 * must use the same tag numbers. The UserId is decoded through a static template object shared by
 * all instances. Android Parcels carry the object as the byte array from writeTo, and CREATOR
 * turns that array back into a new instance through readFrom.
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

public class DelGameInfoReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tUserId = null;
    public long lGameId = 0;

    /**
     * Leaves tUserId null and lGameId at 0, the blank state CREATOR fills in through readFrom.
     */
    public DelGameInfoReq() {
        this.setTUserId(this.tUserId);
        this.setLGameId(this.lGameId);
    }

    public DelGameInfoReq(UserId tUserId, long lGameId) {
        this.setTUserId(tUserId);
        this.setLGameId(lGameId);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId( UserId tUserId ) {
        this.tUserId = tUserId;
    }

    public long getLGameId() {
        return this.lGameId;
    }

    public void setLGameId( long lGameId ) {
        this.lGameId = lGameId;
    }

    public boolean equals( Object o ) {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        DelGameInfoReq t = (DelGameInfoReq) o;
        // Compares both fields through JceUtil, which is given the possibly null tUserId of each
        // side.
        return (JceUtil.equals(this.tUserId, t.tUserId)) && (JceUtil.equals(this.lGameId, t.lGameId));
    }

    public int hashCode() {
        // The result is 31*(31+h0)+h1 for the two component hashes; it uses the same fields as
        // equals, so equal objects hash the same.
        int[] iValue = {JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lGameId)};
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
        // A null tUserId produces no tag 0 at all, while lGameId is written every time.
        if (null != this.tUserId) {
            os.write(this.tUserId, 0);
        }
        os.write(this.lGameId, 1);
    }

    /**
     * Built once on first use and shared by all instances; it serves as the type template the
     * stream decodes tag 0 into.
     */
    static UserId cache_tUserId = null;

    public void readFrom( JceInputStream is ) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        // Both tags are read as optional and in the same order writeTo uses.
        this.setTUserId((UserId) is.read(cache_tUserId, 0, false));

        // Passing the current lGameId as the default means an absent tag 1 leaves it unchanged.
        this.setLGameId(is.read(this.lGameId, 1, false));
    }

    public void display( StringBuilder sb, int level ) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.lGameId, "lGameId");
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds only the JCE bytes, and flags is ignored.
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Creator<DelGameInfoReq> CREATOR = new Creator<DelGameInfoReq>() {
        @Override
        public DelGameInfoReq createFromParcel(Parcel source) {
            // Wraps the parceled byte array in a stream and decodes it into a blank instance.
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(data);
            DelGameInfoReq result = new DelGameInfoReq();
            result.readFrom(is);
            return result;
        }

        @Override
        public DelGameInfoReq[] newArray(int size) {
            return new DelGameInfoReq[size];
        }
    };

    /**
     * Returns the struct name without the Java package; fullClassName returns the
     * package-qualified Java name.
     */
    public String className() {
        return "DOMI.DelGameInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.DelGameInfoReq";
    }
}
