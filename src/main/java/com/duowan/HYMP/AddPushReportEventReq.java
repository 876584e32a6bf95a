/*
 * Holds a report request made of a BizUserId and a list of PushReportEvent records, and passes it
 * between Android components as a Parcelable by encoding it in the JCE tagged format. writeTo
 * writes tId under tag 0 and vReport under tag 1, and readFrom reads the same tags back, so the
 * two must change together. writeToParcel stores the encoded bytes in the Parcel, and CREATOR
 * decodes them into a fresh instance.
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

public class AddPushReportEventReq extends JceStruct implements Cloneable, Parcelable {

    public BizUserId tId = null;
    public ArrayList<PushReportEvent> vReport = null;

    /**
     * Both fields stay null here, and CREATOR builds every decoded instance through this
     * constructor before it calls readFrom.
     */
    public AddPushReportEventReq() {
        setTId(tId);
        setVReport(vReport);
    }

    public AddPushReportEventReq(BizUserId tId, ArrayList<PushReportEvent> vReport) {
        setTId(tId);
        setVReport(vReport);
    }

    public BizUserId getTId() {
        return tId;
    }

    public void setTId(BizUserId tId) {
        this.tId = tId;
    }

    public ArrayList<PushReportEvent> getVReport() {
        return vReport;
    }

    public void setVReport(ArrayList<PushReportEvent> vReport) {
        this.vReport = vReport;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddPushReportEventReq that = (AddPushReportEventReq) o;

        // Compares both fields through JceUtil; hashCode below combines the same two fields.
        return JceUtil.equals(this.tId, that.tId)
                && JceUtil.equals(this.vReport, that.vReport);

    }

    public int hashCode() {
        // Each field's hash fills one slot, and Arrays.hashCode folds the slots with multiplier
        // 31, so the slot order affects the result.
        int[] value = new int[2];

        value[0] = JceUtil.hashCode(tId);
        value[1] = JceUtil.hashCode(vReport);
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
        // A null field is skipped entirely, so its tag does not appear in the output at all.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        if (null != this.vReport) {
            _os.write(this.vReport, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The template is created on the first decode and reused by every later readFrom of any
        // instance; it tells the stream what type to read under tag 0, and false marks the field
        // as not required.
        if (null == AddPushReportEventReq.cache_tId) {
            AddPushReportEventReq.cache_tId = new BizUserId();
        }
        setTId((BizUserId) (_is.read(AddPushReportEventReq.cache_tId, 0, false)));
        // The template list holds one blank PushReportEvent, which gives the reader the element
        // type to decode each entry as.
        if (null == AddPushReportEventReq.cache_vReport) {
            AddPushReportEventReq.cache_vReport = new ArrayList<PushReportEvent>();
            PushReportEvent __var_redObject = new PushReportEvent();
            AddPushReportEventReq.cache_vReport.add(__var_redObject);
        }
        setVReport((ArrayList<PushReportEvent>) (_is.read(AddPushReportEventReq.cache_vReport, 1, false)));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.vReport, "vReport");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Only the JCE bytes go into the Parcel, as one byte array; the flags argument i is not
        // used.
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String className() {
        return "HYMP.AddPushReportEventReq";
    }

    public static final Creator<AddPushReportEventReq> CREATOR = new Creator<AddPushReportEventReq>() {
        public AddPushReportEventReq createFromParcel(Parcel parcel) {
            // Reverses writeToParcel: the byte array is wrapped into a stream and decoded into a
            // newly built instance.
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            AddPushReportEventReq jceStruct = new AddPushReportEventReq();
            jceStruct.readFrom(jceInputStream);

            return jceStruct;
        }

        public AddPushReportEventReq[] newArray(int size) {
            return new AddPushReportEventReq[size];
        }
    };

    /**
     * These static templates are shared by all instances and are only ever read by the stream,
     * never returned by a getter.
     */
    static BizUserId cache_tId;

    static ArrayList<PushReportEvent> cache_vReport;

    public String fullClassName() {
        return "com.duowan.HYMP.AddPushReportEventReq";
    }
}
