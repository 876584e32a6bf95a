/*
 * Holds one sMessage string that is encoded and decoded under Jce tag 0. Android Parcel transport
 * reuses that encoding: writeToParcel writes writeTo's bytes as one array, and CREATOR decodes
 * that array via readFrom into a new object.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

@SuppressWarnings({"unused", "rawtypes"})
public class AddPushTokenRsp extends JceStruct implements Cloneable, Parcelable {

    public String sMessage = "";
    // Reassigns the empty-string initializer through the setter, so a fresh object has a non-null
    // sMessage.
    public AddPushTokenRsp() {
        setSMessage(this.sMessage);
    }
    public AddPushTokenRsp(String sMessage) {
        setSMessage(sMessage);
    }

    public String getSMessage() {
        return sMessage;
    }
    public void setSMessage(String message) {
        sMessage = message;
    }

    // Equality requires the exact same class and a matching sMessage under JceUtil.equals.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddPushTokenRsp e = (AddPushTokenRsp) o;
        return (
                JceUtil.equals(sMessage, e.sMessage));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(sMessage)});
    }

    // Returns null when the superclass clone throws, because the exception is caught and ignored.
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    // Skips tag 0 entirely when sMessage is null, so decoding such bytes finds no message field.
    @Override
    public void writeTo(JceOutputStream os) {
        if (null != sMessage) {
            os.write(sMessage, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        setSMessage(is.readString(0, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(sMessage, "sMessage");
    }

    // The flags argument is not used, and the full Jce encoding is stored as one byte array.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os;
        os = new JceOutputStream();
        writeTo(os);

        dest.writeByteArray(os.toByteArray());
    }

    // Returning zero declares that no file descriptors are included in the parcel.
    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<AddPushTokenRsp> CREATOR = new Parcelable.Creator<AddPushTokenRsp>() {
        @Override
        public AddPushTokenRsp createFromParcel(Parcel in) {

            byte[] data = in.createByteArray();
            JceInputStream is;
            is = new JceInputStream();
            is.warp(data);

            AddPushTokenRsp tTemp = new AddPushTokenRsp();
            tTemp.readFrom(is);

            return tTemp;
        }

        @Override
        public AddPushTokenRsp[] newArray(int size) {
            return new AddPushTokenRsp[size];
        }
    };
    public String className() {
        return "HYMP.AddPushTokenRsp";
    }
    public String fullClassName() {
        return "com.duowan.HYMP.AddPushTokenRsp";
    }

}
