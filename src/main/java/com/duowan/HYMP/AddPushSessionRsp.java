/*
 * Carries one message string as a JCE struct under tag 0, moved between Android components by
 * storing its encoded bytes in a Parcel. writeTo and readFrom must use the same tag, and
 * writeToParcel and CREATOR are their Parcel wrappers.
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

public class AddPushSessionRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Defaults to the empty string, so an unset response still writes tag 0.
     */
    public String sMessage = "";

    public AddPushSessionRsp() {
        setSMessage(sMessage);
    }

    public AddPushSessionRsp(String sMessage) {
        setSMessage(sMessage);
    }

    public String getSMessage() {
        return sMessage;
    }

    public void setSMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddPushSessionRsp that = (AddPushSessionRsp) o;

        return JceUtil.equals(this.sMessage, that.sMessage);

    }

    public int hashCode() {
        // With one slot, Arrays.hashCode returns 31 plus the string's JceUtil hash; for example, a
        // hash of 10 gives 41.
        int[] value = new int[1];

        value[0] = JceUtil.hashCode(sMessage);
        return Arrays.hashCode(value);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Only a null message is omitted; the empty string is written.
        if (null != this.sMessage) {
            _os.write(this.sMessage, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Read by tag directly without a template; false marks tag 0 as not required.
        setSMessage(_is.readString(0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sMessage, "sMessage");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Stores only the JCE bytes in the Parcel as one byte array; the flags argument i is not
        // used.
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String className() {
        return "HYMP.AddPushSessionRsp";
    }

    public static final Creator<AddPushSessionRsp> CREATOR = new Creator<AddPushSessionRsp>() {
        // Decodes the parcel's byte array back into a new instance through readFrom.
        public AddPushSessionRsp createFromParcel(Parcel parcel) {
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            AddPushSessionRsp jceStruct = new AddPushSessionRsp();
            jceStruct.readFrom(jceInputStream);

            return jceStruct;
        }

        public AddPushSessionRsp[] newArray(int size) {
            return new AddPushSessionRsp[size];
        }
    };

    public String fullClassName() {
        return "com.duowan.HYMP.AddPushSessionRsp";
    }
}
