/*
 * Carries a UserId plus long game and room ids and encodes them as JCE tags 0, 1 and 2. writeTo
 * and readFrom walk the tags in the same order and must keep the same numbers. The UserId is
 * decoded through a static template shared by every instance. Android Parcels carry the object as
 * the byte array from writeTo, and CREATOR rebuilds it into a blank instance through readFrom.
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

public class DelUserGameInfoReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tUserId = null;
    public long lGameId = 0;
    public long lRoomId = 0;

    /**
     * Leaves tUserId null and both ids at 0, the blank state CREATOR relies on before readFrom
     * fills in the fields.
     */
    public DelUserGameInfoReq() {
        this.setTUserId(this.tUserId);
        this.setLGameId(this.lGameId);
        this.setLRoomId(this.lRoomId);
    }

    public DelUserGameInfoReq(UserId tUserId, long lGameId, long lRoomId) {
        this.setTUserId(tUserId);
        this.setLGameId(lGameId);
        this.setLRoomId(lRoomId);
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

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId( long lRoomId ) {
        this.lRoomId = lRoomId;
    }

    public boolean equals( Object o ) {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        DelUserGameInfoReq t = (DelUserGameInfoReq) o;
        // Compares the three fields in tag order through JceUtil; an instance of another class,
        // including a subclass, is never equal.
        return (JceUtil.equals(this.tUserId, t.tUserId)) && (JceUtil.equals(this.lGameId, t.lGameId))
                && (JceUtil.equals(this.lRoomId, t.lRoomId));
    }

    public int hashCode() {
        // Folds three component hashes as (31*(31+h0)+h1)*31+h2; for example, h0=0, h1=1 and h2=2
        // give (961+1)*31+2 = 29824.
        int[] iValue = {JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lGameId),
                JceUtil.hashCode(this.lRoomId)};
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
        // A null tUserId is skipped, so tag 0 is absent, while both longs are written even when
        // they are 0.
        if (null != this.tUserId) {
            os.write(this.tUserId, 0);
        }
        os.write(this.lGameId, 1);
        os.write(this.lRoomId, 2);
    }

    /**
     * Built once on first use and shared by all instances; the stream uses it as the type template
     * for tag 0.
     */
    static UserId cache_tUserId = null;

    public void readFrom( JceInputStream is ) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        // All three tags are read as optional, so missing input does not make the stream throw.
        this.setTUserId((UserId) is.read(cache_tUserId, 0, false));

        // The current value is the default for each long, so an absent tag 1 or 2 leaves that
        // field unchanged.
        this.setLGameId(is.read(this.lGameId, 1, false));

        this.setLRoomId(is.read(this.lRoomId, 2, false));
    }

    public void display( StringBuilder sb, int level ) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.lGameId, "lGameId");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes through writeTo into one byte array; flags plays no part.
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Creator<DelUserGameInfoReq> CREATOR = new Creator<DelUserGameInfoReq>() {
        @Override
        public DelUserGameInfoReq createFromParcel(Parcel source) {
            // The byte array must be read with createByteArray to match writeByteArray in
            // writeToParcel.
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(data);
            DelUserGameInfoReq result = new DelUserGameInfoReq();
            result.readFrom(is);
            return result;
        }

        @Override
        public DelUserGameInfoReq[] newArray(int size) {
            return new DelUserGameInfoReq[size];
        }
    };

    /**
     * Returns the struct name without the Java package; fullClassName below returns the
     * package-qualified Java name.
     */
    public String className() {
        return "DOMI.DelUserGameInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.DelUserGameInfoReq";
    }
}
