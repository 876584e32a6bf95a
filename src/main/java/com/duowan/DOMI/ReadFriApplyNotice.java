/*
 * Carries one long, lIndex, on JCE tag 0 and converts it to bytes and back. The conversion can run
 * directly or through a Parcel that holds the JCE bytes.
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

/**
 * Pushed to the user's clients when the friend applications up to lIndex have been marked read
 * (see SetFriApplyMessReadReq).
 */
public class ReadFriApplyNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * Defaults to 0, and because a long is never null, writeTo always emits tag 0.
     */
    public long lIndex = 0L;

    /**
     * Passes the initializer through the setter, so a new notice starts at index 0.
     */
    public ReadFriApplyNotice() {
        this.setLIndex(this.lIndex);
    }

    public ReadFriApplyNotice(long lIndex) {
        this.setLIndex(lIndex);
    }

    public long getLIndex() {
        return lIndex;
    }

    public void setLIndex(long lIndex) {
        this.lIndex = lIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReadFriApplyNotice other = (ReadFriApplyNotice) o;
        // Two notices are equal exactly when their lIndex values match.
        return JceUtil.equals(lIndex, other.lIndex);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over a one-element array yields 31 plus the lIndex hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lIndex)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // A CloneNotSupportedException is swallowed, and null is returned in that case.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lIndex, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // If tag 0 is missing, the current lIndex is passed as the default and kept, so decoding
        // into a fresh notice gives 0.
        this.setLIndex(_is.read(this.lIndex, 0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lIndex, "lIndex");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        // One byte array holding the JCE encoding is written; flags is ignored.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<ReadFriApplyNotice> CREATOR = new Parcelable.Creator<ReadFriApplyNotice>() {

        public ReadFriApplyNotice createFromParcel(Parcel parcel) {
            // Wraps the parceled bytes and decodes them into a new notice through readFrom.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            ReadFriApplyNotice jceStruct = new ReadFriApplyNotice();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public ReadFriApplyNotice[] newArray(int size) {
            return new ReadFriApplyNotice[size];
        }
    };

    /**
     * Short two-part name; fullClassName gives the Java package path.
     */
    public String className() {
        return "DOMI.ReadFriApplyNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ReadFriApplyNotice";
    }
}
