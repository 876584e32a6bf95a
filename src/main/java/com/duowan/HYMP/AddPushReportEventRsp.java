/*
 * Holds one message string as a JCE struct under tag 0, and carries it across Android components
 * by storing the encoded bytes in a Parcel. writeTo and readFrom must agree on tag 0, and
 * writeToParcel and CREATOR wrap them so that the parcel holds exactly the encoded bytes.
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

public class AddPushReportEventRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Starts as the empty string, so a default-built response still writes tag 0 instead of
     * leaving it out.
     */
    public String sMessage = "";

    public AddPushReportEventRsp() {
        setSMessage(sMessage);
    }

    public AddPushReportEventRsp(String sMessage) {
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

        AddPushReportEventRsp that = (AddPushReportEventRsp) o;

        return JceUtil.equals(this.sMessage, that.sMessage);

    }

    public int hashCode() {
        // With one slot, Arrays.hashCode gives 31 plus the string's JceUtil hash; for example, a
        // hash of 5 yields 36.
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
        // Only a null message is left out; an empty string is still written.
        if (null != this.sMessage) {
            _os.write(this.sMessage, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // A string is read directly by tag, so no static template is needed here; false marks tag
        // 0 as not required.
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
        // The flags argument i is ignored; the Parcel receives only the encoded byte array.
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String className() {
        return "HYMP.AddPushReportEventRsp";
    }

    public static final Creator<AddPushReportEventRsp> CREATOR = new Creator<AddPushReportEventRsp>() {
        // Decodes the parcel's byte array into a new instance through readFrom.
        public AddPushReportEventRsp createFromParcel(Parcel parcel) {
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            AddPushReportEventRsp jceStruct = new AddPushReportEventRsp();
            jceStruct.readFrom(jceInputStream);

            return jceStruct;
        }

        public AddPushReportEventRsp[] newArray(int size) {
            return new AddPushReportEventRsp[size];
        }
    };

    public String fullClassName() {
        return "com.duowan.HYMP.AddPushReportEventRsp";
    }
}
