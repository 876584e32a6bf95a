/*
 * Wraps a single CommonRetCode in a JCE struct under tag 0, and carries it across Android parcels
 * by encoding it to JCE bytes. writeToParcel serializes through writeTo, and CREATOR deserializes
 * through readFrom. A static CommonRetCode prototype, shared by every instance, is created on the
 * first read and guides decoding of the nested struct.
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

public class AckTopPostRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Pairs with writeToParcel: it reads one byte array and decodes it into a new instance.
     */
    public static final Creator<AckTopPostRsp> CREATOR = new Creator<AckTopPostRsp>() {
        @Override
        public AckTopPostRsp createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(data);

            AckTopPostRsp jceStruct = new AckTopPostRsp();
            jceStruct.readFrom(jis);

            return jceStruct;
        }

        @Override
        public AckTopPostRsp[] newArray(int size) {
            return new AckTopPostRsp[size];
        }
    };
    /**
     * Decoding template for tag 0. It is shared by every instance and allocated lazily inside
     * readFrom.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public AckTopPostRsp() {
        this.setTRetCode(this.tRetCode);
    }

    public AckTopPostRsp(CommonRetCode tRetCode) {
        this.setTRetCode(tRetCode);
    }

    public String className() {
        return "DOMI.AckTopPostRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AckTopPostRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    /**
     * Equality rests only on tRetCode, compared through JceUtil.equals, and requires the exact
     * same class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        } else {
            AckTopPostRsp t = (AckTopPostRsp) o;
            return JceUtil.equals(this.tRetCode, t.tRetCode);
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    /**
     * Swallows CloneNotSupportedException and returns null in that case.
     */
    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * With tRetCode null nothing is written, so the encoded struct is empty.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        if (this.tRetCode != null) {
            os.write(this.tRetCode, 0);
        }

    }

    /**
     * Tag 0 is optional, so a stream without it still decodes without an error being raised here.
     */
    @Override
    public void readFrom(JceInputStream is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }

        this.setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.tRetCode, "tRetCode");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the JCE encoding as one byte array; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();

        this.writeTo(jos);
        byte[] data = jos.toByteArray();

        parcel.writeByteArray(data);
    }
}
