/*
 * Holds a report request made of a UserId, a list of PushReportEvent records and an int app id,
 * encoded in the JCE tagged format under tags 0, 1 and 2. writeTo and readFrom use the same tag
 * for each field, so a new field needs a new tag in both. For Parcelable transfer, writeToParcel
 * stores the encoded bytes, and CREATOR decodes them into an instance made by the default
 * constructor. Decoding relies on two static templates shared by all instances.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class AddPushReportReq extends JceStruct implements Cloneable, Parcelable {

    public UserId tId = null;
    public ArrayList<PushReportEvent> vReport = null;
    /**
     * As a primitive, this field has no null case, so writeTo emits it on every call, even when
     * its value is 0.
     */
    public int iAppId = 0;

    public AddPushReportReq() {
        setTId(tId);
        setVReport(vReport);
        setIAppId(iAppId);
    }

    public AddPushReportReq(UserId tId, ArrayList<PushReportEvent> vReport, int iAppId) {
        setTId(tId);
        setVReport(vReport);
        setIAppId(iAppId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public ArrayList<PushReportEvent> getVReport() {
        return vReport;
    }

    public void setVReport(ArrayList<PushReportEvent> vReport) {
        this.vReport = vReport;
    }

    public int getIAppId() {
        return iAppId;
    }

    public void setIAppId(int iAppId) {
        this.iAppId = iAppId;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddPushReportReq that = (AddPushReportReq) o;

        // Compares all three fields through JceUtil, matching the three slots that hashCode uses.
        return JceUtil.equals(this.tId, that.tId)
                && JceUtil.equals(this.vReport, that.vReport)
                && JceUtil.equals(this.iAppId, that.iAppId);

    }

    public int hashCode() {
        // Three slots, one per field, folded by Arrays.hashCode with multiplier 31; the slot order
        // matters.
        int[] value = new int[3];

        value[0] = JceUtil.hashCode(tId);
        value[1] = JceUtil.hashCode(vReport);
        value[2] = JceUtil.hashCode(iAppId);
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
        // Null object fields are omitted, while tag 2 below is always written.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        if (null != this.vReport) {
            _os.write(this.vReport, 1);
        }
        _os.write(this.iAppId, 2);
    }

    public void readFrom(JceInputStream _is) {
        // The template is built once and then reused across all instances; it tells the stream to
        // decode a UserId under tag 0, and false marks the tag as not required.
        if (null == AddPushReportReq.cache_tId) {
            AddPushReportReq.cache_tId = new UserId();
        }
        setTId((UserId) (_is.read(AddPushReportReq.cache_tId, 0, false)));
        // A single blank PushReportEvent in the template list supplies the element type for
        // decoding each entry under tag 1.
        if (null == AddPushReportReq.cache_vReport) {
            AddPushReportReq.cache_vReport = new ArrayList<PushReportEvent>();
            PushReportEvent __var_redObject = new PushReportEvent();
            AddPushReportReq.cache_vReport.add(__var_redObject);
        }
        setVReport((ArrayList<PushReportEvent>) (_is.read(AddPushReportReq.cache_vReport, 1, false)));
        // The current iAppId, 0 after the default constructor, is passed to the stream as the
        // default value for tag 2.
        setIAppId(_is.read(iAppId, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.vReport, "vReport");
        _ds.display(this.iAppId, "iAppId");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Encodes through writeTo and puts the result in the Parcel as one byte array; the flags
        // argument i is not used.
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String className() {
        return "HYMP.AddPushReportReq";
    }

    public static final Creator<AddPushReportReq> CREATOR = new Creator<AddPushReportReq>() {
        // Reverses writeToParcel by wrapping the stored bytes and running readFrom on a fresh
        // instance.
        public AddPushReportReq createFromParcel(Parcel parcel) {
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            AddPushReportReq jceStruct = new AddPushReportReq();
            jceStruct.readFrom(jceInputStream);

            return jceStruct;
        }

        public AddPushReportReq[] newArray(int size) {
            return new AddPushReportReq[size];
        }
    };

    /**
     * Decode-only static templates, shared by every AddPushReportReq and never exposed through
     * getters.
     */
    static UserId cache_tId;

    static ArrayList<PushReportEvent> cache_vReport;

    public String fullClassName() {
        return "com.duowan.HYMP.AddPushReportReq";
    }
}
