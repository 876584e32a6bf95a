/*
 * Wraps a single sMessage string as a Jce struct under tag 0, with equality, hashing, cloning and
 * Android Parcel support built on it. writeToParcel turns writeTo's output into one byte array,
 * and CREATOR feeds that array back through readFrom into a new instance, so the two paths depend
 * on the same tag.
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
public class AddPushTokenBindingRsp extends JceStruct implements Cloneable, Parcelable {

    public String sMessage = "";
    // Passes the field's initializer back through the setter, so sMessage starts as an empty
    // string rather than null.
    public AddPushTokenBindingRsp() {
        setSMessage(this.sMessage);
    }
    public AddPushTokenBindingRsp(String sMessage) {
        setSMessage(sMessage);
    }

    public String getSMessage() {
        return sMessage;
    }
    public void setSMessage(String message) {
        sMessage = message;
    }

    // Returns true only for an instance of exactly this class whose sMessage matches under
    // JceUtil.equals, which also lets two null messages compare as equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddPushTokenBindingRsp e = (AddPushTokenBindingRsp) o;
        return (
                JceUtil.equals(sMessage, e.sMessage));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(sMessage)});
    }

    // The caught CloneNotSupportedException is discarded, so a failed superclass clone yields
    // null.
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    // When sMessage is null nothing is written, so the encoded struct is empty, and readFrom must
    // keep reading tag 0.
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

    // The flags argument is unused, and the parcel receives the complete Jce encoding as one byte
    // array.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os;
        os = new JceOutputStream();
        writeTo(os);

        dest.writeByteArray(os.toByteArray());
    }

    // Zero tells Android that the parcel content holds no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<AddPushTokenBindingRsp> CREATOR = new Parcelable.Creator<AddPushTokenBindingRsp>() {
        @Override
        public AddPushTokenBindingRsp createFromParcel(Parcel in) {

            byte[] data = in.createByteArray();
            JceInputStream is;
            is = new JceInputStream();
            is.warp(data);

            AddPushTokenBindingRsp tTemp = new AddPushTokenBindingRsp();
            tTemp.readFrom(is);

            return tTemp;
        }

        @Override
        public AddPushTokenBindingRsp[] newArray(int size) {
            return new AddPushTokenBindingRsp[size];
        }
    };
    public String className() {
        return "HYMP.AddPushTokenBindingRsp";
    }
    public String fullClassName() {
        return "com.duowan.HYMP.AddPushTokenBindingRsp";
    }

}
