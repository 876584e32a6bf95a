/*
 * Carries a response holding one CommonRetCode as optional JCE tag 0, and moves it through Android
 * parcels as a single JCE byte array. writeTo and readFrom must agree on tag 0, and writeToParcel
 * and CREATOR call them in that order.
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

public class BlacklistChannelUserVxRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Created lazily on the first readFrom and shared by all instances, it is passed to the stream
     * as the CommonRetCode template for tag 0.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public BlacklistChannelUserVxRsp(CommonRetCode commonRetCode) {
        setTRetCode(commonRetCode);
    }

    public String className() {
        return "DOMI.BlacklistChannelUserVxRsp";
    }

    /**
     * Leaves tRetCode null, the blank state that CREATOR then fills through readFrom.
     */
    public BlacklistChannelUserVxRsp() {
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
        // Two responses match only when both are exactly this class and their tRetCode values
        // compare equal through JceUtil.
        if (obj == null || getClass() != obj.getClass() || !JceUtil.equals(this.tRetCode, ((BlacklistChannelUserVxRsp) obj).tRetCode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    /**
     * Returns null rather than throwing if super.clone refuses to copy.
     */
    public Object clone() {
        try {
            return (BlacklistChannelUserVxRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null tRetCode writes no field at all, so a reader sees tag 0 as missing.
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
        // The false argument marks tag 0 as optional, so a stream without it is not treated as an
        // error here.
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
        return "com.duowan.DOMI.BlacklistChannelUserVxRsp";
    }

    public static final Parcelable.Creator<BlacklistChannelUserVxRsp> CREATOR = new Parcelable.Creator<BlacklistChannelUserVxRsp>() {
        // Wraps the parcel's byte array in a stream and reads it into a blank response.
        public BlacklistChannelUserVxRsp createFromParcel(Parcel parcel) {
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            BlacklistChannelUserVxRsp blacklistChannelUserVxRsp = new BlacklistChannelUserVxRsp();
            blacklistChannelUserVxRsp.readFrom(jceInputStream);
            return blacklistChannelUserVxRsp;
        }

        public BlacklistChannelUserVxRsp[] newArray(int size) {
            return new BlacklistChannelUserVxRsp[size];
        }
    };
}
