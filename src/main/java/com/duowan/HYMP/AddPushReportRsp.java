/*
 * Wraps one message string as a JCE struct under tag 0 and carries it through a Parcel as encoded
 * bytes. writeTo and readFrom must keep the same tag, and writeToParcel and CREATOR wrap them in
 * matching order.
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

public class AddPushReportRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * The empty-string default means a fresh response writes tag 0 rather than omitting it.
     */
    public String sMessage = "";

    public AddPushReportRsp() {
        setSMessage(sMessage);
    }

    public AddPushReportRsp(String sMessage) {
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

        AddPushReportRsp that = (AddPushReportRsp) o;

        return JceUtil.equals(this.sMessage, that.sMessage);

    }

    public int hashCode() {
        // Arrays.hashCode over one slot yields 31 plus the message's JceUtil hash; for example, a
        // hash of 2 gives 33.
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
        // Only null is skipped; "" is still written under tag 0.
        if (null != this.sMessage) {
            _os.write(this.sMessage, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Strings need no static template; the stream reads tag 0 directly, and false marks it as
        // not required.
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
        // Writes just the JCE bytes into the Parcel as one array; the flags argument i is not
        // used.
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String className() {
        return "HYMP.AddPushReportRsp";
    }

    public static final Creator<AddPushReportRsp> CREATOR = new Creator<AddPushReportRsp>() {
        // Decodes the stored bytes into a new instance built by the default constructor.
        public AddPushReportRsp createFromParcel(Parcel parcel) {
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            AddPushReportRsp jceStruct = new AddPushReportRsp();
            jceStruct.readFrom(jceInputStream);

            return jceStruct;
        }

        public AddPushReportRsp[] newArray(int size) {
            return new AddPushReportRsp[size];
        }
    };

    public String fullClassName() {
        return "com.duowan.HYMP.AddPushReportRsp";
    }
}
