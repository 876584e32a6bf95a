/*
 * Models a relation reply holding an optional return code and an integer status, encoded as a JCE
 * struct and passed through Android Parcels as bytes. writeTo emits tRetCode at tag 0 only when it
 * is set and always emits iStatus at tag 1. readFrom reads both tags as optional, decoding the
 * return code through a static prototype shared by all instances. writeToParcel stores the encoded
 * bytes as one array, and the CREATOR rebuilds an instance from that array through readFrom.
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

public class GetRelationRsp extends JceStruct implements Cloneable, Parcelable
{
    public static final Parcelable.Creator<GetRelationRsp> CREATOR = new Parcelable.Creator<GetRelationRsp>() {
        // Decodes the byte array that writeToParcel stored into a newly created response.
        public GetRelationRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            GetRelationRsp rsp = new GetRelationRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public GetRelationRsp[] newArray(int size) {
            return new GetRelationRsp[size];
        }
    };
    static CommonRetCode cache_tRetCode;
    public int iStatus;
    public CommonRetCode tRetCode;

    /**
     * Sets null and zero first and then passes those same values through the setters, so a default
     * reply has no return code and a status of zero.
     */
    public GetRelationRsp() {
        this.tRetCode = null;
        this.iStatus = 0;
        this.setTRetCode(this.tRetCode);
        this.setIStatus(this.iStatus);
    }

    /**
     * The arguments overwrite the null and zero defaults, and tRetCode is stored by reference.
     */
    public GetRelationRsp(CommonRetCode tRetCode, int iStatus) {
        this.tRetCode = null;
        this.iStatus = 0;
        this.setTRetCode(tRetCode);
        this.setIStatus(iStatus);
    }

    @Override  // com.duowan.taf.jce.JceStruct
    public String className() {
        return "DOMI.GetRelationRsp";
    }

    @Override
    public Object clone() {
        Object copy;
        try {
            copy = super.clone();
        }
        catch(CloneNotSupportedException e) {
            copy = null;
        }
        return copy;
    }

    @Override  // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override  // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int indent) {
        JceDisplayer displayer = new JceDisplayer(sb, indent);
        displayer.display(this.tRetCode, "tRetCode");
        displayer.display(this.iStatus, "iStatus");
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(object != null && this.getClass() == object.getClass()) {
            GetRelationRsp other = (GetRelationRsp)object;
            // Both the return code and the status must match; the status is compared by value.
            return JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.iStatus, other.iStatus);
        }
        return false;
    }

    @Override  // com.duowan.taf.jce.JceStruct
    public String fullClassName() {
        return "com.duowan.DOMI.GetRelationRsp";
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    @Override
    public int hashCode() {
        // Combines the hashes of the two fields that equals compares, in tag order.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.iStatus)});
    }

    @Override  // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream stream) {
        // The prototype is built once on the first decode and reused by all later reads.
        if(GetRelationRsp.cache_tRetCode == null) {
            GetRelationRsp.cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode(((CommonRetCode)stream.read(GetRelationRsp.cache_tRetCode, 0, false)));
        // The current iStatus is passed as the default, so when tag 1 is absent the status keeps
        // its prior value, which is zero on a fresh instance.
        this.setIStatus(stream.read(this.iStatus, 1, false));
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flag) {
        // Serializes through writeTo into a new stream and stores its bytes as one array, which is
        // the form the CREATOR expects.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    @Override  // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream stream) {
        if(this.tRetCode != null) {
            stream.write(this.tRetCode, 0);
        }
        // The status is written even when it is zero, so tag 1 is always present in the output.
        stream.write(this.iStatus, 1);
    }
}
