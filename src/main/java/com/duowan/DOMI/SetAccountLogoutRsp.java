/*
 * Wraps one return-code struct at JCE tag 0 and transfers it through Android Parcels as a JCE byte
 * array. writeToParcel runs writeTo and stores the result, and CREATOR.createFromParcel reverses
 * this with readFrom on a new instance. A static template shared by all instances tells readFrom
 * which struct type tag 0 holds.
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

public class SetAccountLogoutRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Created on first use by readFrom and used only as the type template for tag 0.
     */
    static CommonRetCode cache_tRetCode;
    public static final Parcelable.Creator<SetAccountLogoutRsp> CREATOR = new Parcelable.Creator<SetAccountLogoutRsp>() {
        // Needs a parcel whose next item is the byte array written by writeToParcel.
        public SetAccountLogoutRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            SetAccountLogoutRsp customerResult = new SetAccountLogoutRsp();
            customerResult.readFrom(jceInputStream);
            return customerResult;
        }

        public SetAccountLogoutRsp[] newArray(int size) {
            return new SetAccountLogoutRsp[size];
        }
    };
    public CommonRetCode tRetCode = null;

    /**
     * tRetCode starts as null, so the setter only stores that default again.
     */
    public SetAccountLogoutRsp() {
        setTRetCode(this.tRetCode);
    }

    public SetAccountLogoutRsp(CommonRetCode commonRetCode) {
        setTRetCode(commonRetCode);
    }

    public String className() {
        return "DOMI.SetAccountLogoutRsp";
    }

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SetAccountLogoutRsp";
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
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Instances with equal return codes are equal, and hashCode below uses the same field.
        return JceUtil.equals(this.tRetCode, ((SetAccountLogoutRsp) obj).tRetCode);
    }

    public int hashCode() {
        // A single element gives 31 plus the field hash; for example a hash of 5 yields 36.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null return code is left out entirely, so the byte array is empty.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
    }

    /**
     * The optional read (false) lets an empty or tag-less encoding decode without error.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        new JceDisplayer(stringBuilder, level).display(this.tRetCode, "tRetCode");
    }

    /**
     * Encodes through writeTo; the flags argument has no effect.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
