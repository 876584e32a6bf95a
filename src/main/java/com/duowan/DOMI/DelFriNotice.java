/*
 * Holds two long ids, lActiveSideId and lReceiverId, and encodes them as JCE tags 0 and 1. It has
 * no struct-typed field, so writeTo emits both values on every call and readFrom needs no template
 * object. For Android Parcel transport, writeToParcel stores those bytes as a byte array and
 * CREATOR decodes them into a new instance.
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

public class DelFriNotice extends JceStruct implements Cloneable, Parcelable {
    public long lActiveSideId = 0;
    public long lReceiverId = 0;

    /**
     * Both ids start at 0, and readFrom keeps that value for any tag the input lacks.
     */
    public DelFriNotice() {
        this.setLActiveSideId(this.lActiveSideId);
        this.setLReceiverId(this.lReceiverId);
    }

    public DelFriNotice(long lActiveSideId, long lReceiverId) {
        this.setLActiveSideId(lActiveSideId);
        this.setLReceiverId(lReceiverId);
    }

    public long getLActiveSideId() {
        return this.lActiveSideId;
    }

    public void setLActiveSideId( long lActiveSideId ) {
        this.lActiveSideId = lActiveSideId;
    }

    public long getLReceiverId() {
        return this.lReceiverId;
    }

    public void setLReceiverId( long lReceiverId ) {
        this.lReceiverId = lReceiverId;
    }

    public boolean equals( Object o ) {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        DelFriNotice t = (DelFriNotice) o;
        // Equal only when the other object has exactly this class and both ids match.
        return (JceUtil.equals(this.lActiveSideId, t.lActiveSideId)) && (JceUtil.equals(this.lReceiverId,
                t.lReceiverId));
    }

    public int hashCode() {
        // Arrays.hashCode over the two component hashes h0 and h1 gives 31*(31+h0)+h1; for
        // example, h0=1 and h1=2 give 31*32+2 = 994.
        int[] iValue = {JceUtil.hashCode(this.lActiveSideId), JceUtil.hashCode(this.lReceiverId)};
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
        // The tag numbers must match readFrom and the encoding used by the other side; renumbering
        // them breaks decoding of bytes produced elsewhere.
        os.write(this.lActiveSideId, 0);
        os.write(this.lReceiverId, 1);
    }

    public void readFrom( JceInputStream is ) {
        // The current value is passed as the default and the tag is optional, so input without tag
        // 0 leaves lActiveSideId unchanged.
        this.setLActiveSideId(is.read(this.lActiveSideId, 0, false));

        this.setLReceiverId(is.read(this.lReceiverId, 1, false));
    }

    public void display( StringBuilder sb, int level ) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.lActiveSideId, "lActiveSideId");
        _ds.display(this.lReceiverId, "lReceiverId");
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused; the Parcel receives only the JCE byte array.
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Creator<DelFriNotice> CREATOR = new Creator<DelFriNotice>() {
        @Override
        public DelFriNotice createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(data);
            DelFriNotice result = new DelFriNotice();
            result.readFrom(is);
            return result;
        }

        @Override
        public DelFriNotice[] newArray(int size) {
            // Only allocates the array; every slot stays null until the Parcel fills it.
            return new DelFriNotice[size];
        }
    };

    /**
     * Returns the struct name without the Java package; fullClassName below adds the package.
     */
    public String className() {
        return "DOMI.DelFriNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.DelFriNotice";
    }
}
