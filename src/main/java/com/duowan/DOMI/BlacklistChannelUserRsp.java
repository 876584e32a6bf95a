/*
 * Wraps a single CommonRetCode under JCE tag 0 and moves it through Android parcels as the encoded
 * bytes. writeTo leaves the tag out when the code is null, and readFrom decodes it against a
 * lazily created static template. CREATOR rebuilds an instance by running readFrom over the
 * parcel's byte array.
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

public class BlacklistChannelUserRsp
        extends JceStruct
        implements Cloneable, Parcelable {
    /**
     * Created on the first readFrom call and shared by all instances as the decoding template for
     * tag 0.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public BlacklistChannelUserRsp() {
        setTRetCode(this.tRetCode);
    }

    public BlacklistChannelUserRsp(CommonRetCode code) {
        setTRetCode(code);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        BlacklistChannelUserRsp other = (BlacklistChannelUserRsp) o;

        // The response has one field, so equality rests entirely on JceUtil.equals over tRetCode.
        return JceUtil.equals(this.tRetCode, other.tRetCode);
    }

    /**
     * Arrays.hashCode over one element gives 31 * 1 + h, so the result is the field hash h plus
     * 31; for h = 5 this is 36.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    /**
     * The shallow copy shares the same CommonRetCode object with the original.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    /**
     * With a null code nothing is written, which leaves an empty encoding.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.tRetCode != null) {
            stream.write(this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream stream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) stream.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);

        displayer.display(this.tRetCode, "tRetCode");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The parcel carries the JCE bytes as one array for createFromParcel to unwrap.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public static final Parcelable.Creator<BlacklistChannelUserRsp> CREATOR = new Parcelable.Creator<BlacklistChannelUserRsp>() {
        public BlacklistChannelUserRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();

            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            BlacklistChannelUserRsp rsp = new BlacklistChannelUserRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public BlacklistChannelUserRsp[] newArray(int size) {
            return new BlacklistChannelUserRsp[size];
        }
    };
}
