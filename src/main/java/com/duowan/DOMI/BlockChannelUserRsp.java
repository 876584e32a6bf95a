/*
 * Carries a response made of one CommonRetCode stored as optional JCE tag 0. It supports Android
 * parcels by writing and reading the JCE bytes through writeTo and readFrom.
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

public class BlockChannelUserRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * A shared template for the tag 0 read, built once by the first readFrom and reused by every
     * instance afterwards.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public BlockChannelUserRsp(CommonRetCode commonRetCode) {
        setTRetCode(commonRetCode);
    }

    public String className() {
        return "DOMI.BlockChannelUserRsp";
    }

    /**
     * Starts with a null tRetCode, which CREATOR then fills through readFrom.
     */
    public BlockChannelUserRsp() {
        setTRetCode(this.tRetCode);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only for the exact same class and a tRetCode that JceUtil reports as equal.
        if (obj == null || getClass() != obj.getClass() || !JceUtil.equals(this.tRetCode, ((BlockChannelUserRsp) obj).tRetCode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    /**
     * Yields null instead of an exception when super.clone cannot copy.
     */
    public Object clone() {
        try {
            return (BlockChannelUserRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Nothing is written when tRetCode is null, so the encoded form then has no tag 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // The false argument lets the read go ahead when tag 0 is absent instead of treating it as
        // an error.
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        new JceDisplayer(stringBuilder, level).display(this.tRetCode, "tRetCode");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BlockChannelUserRsp";
    }

    public static final Parcelable.Creator<BlockChannelUserRsp> CREATOR = new Parcelable.Creator<BlockChannelUserRsp>() {
        // Turns the parcel's byte array back into a response by wrapping it and reading it into a
        // blank instance.
        public BlockChannelUserRsp createFromParcel(Parcel parcel) {
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            BlockChannelUserRsp blockChannelUserRsp = new BlockChannelUserRsp();
            blockChannelUserRsp.readFrom(jceInputStream);
            return blockChannelUserRsp;
        }

        public BlockChannelUserRsp[] newArray(int size) {
            return new BlockChannelUserRsp[size];
        }
    };
}
