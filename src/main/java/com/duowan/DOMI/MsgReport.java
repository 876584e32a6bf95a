/*
 * Holds a report record of nine fields, including a list of longs, and converts it between JCE
 * tagged binary, an Android Parcel and a text dump. writeTo emits the fields under tags 0 to 8,
 * and readFrom reads the same tags back, decoding the list with the help of a static template list
 * shared by all instances. The Parcel form is the JCE byte array, which CREATOR decodes into a new
 * default instance. equals and hashCode both cover all nine fields.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class MsgReport extends JceStruct implements Cloneable, Parcelable {
    public int iAppId = 0;

    public long lFlageeId = 0;

    public long lReporterId = 0;

    public int iReportType = 0;

    /**
     * The only field whose default is null rather than zero or empty, so callers reading it must
     * allow for null. The setter keeps the caller's list object, so later changes to that list
     * show up in this report.
     */
    public ArrayList<Long> vMsgId = null;

    public long lChannelId = 0;

    public long lRoomId = 0;

    public String sDesc = "";

    public String sContact = "";

    public MsgReport() {
        setIAppId(this.iAppId);
        setLFlageeId(this.lFlageeId);
        setLReporterId(this.lReporterId);
        setIReportType(this.iReportType);
        setVMsgId(this.vMsgId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setSDesc(this.sDesc);
        setSContact(this.sContact);
    }
    /**
     * Stores the passed list by reference, not as a copy.
     */
    public MsgReport(int iAppId, long lFlageeId, long lReporterId, int iReportType, ArrayList<Long> vMsgId, long lChannelId, long lRoomId, String sDesc, String sContact) {
        setIAppId(iAppId);
        setLFlageeId(lFlageeId);
        setLReporterId(lReporterId);
        setIReportType(iReportType);
        setVMsgId(vMsgId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setSDesc(sDesc);
        setSContact(sContact);
    }
    public String className() {
        return "DOMI.MsgReport";
    }
    public String fullClassName() {
        return "com.duowan.DOMI.MsgReport";
    }
    public int getIAppId() {
        return this.iAppId;
    }
    public void setIAppId(int iAppId) {
        this.iAppId = iAppId;
    }
    public long getLFlageeId() {
        return this.lFlageeId;
    }
    public void setLFlageeId(long lFlageeId) {
        this.lFlageeId = lFlageeId;
    }
    public long getLReporterId() {
        return this.lReporterId;
    }
    public void setLReporterId(long lReporterId) {
        this.lReporterId = lReporterId;
    }
    public int getIReportType() {
        return this.iReportType;
    }
    public void setIReportType(int iReportType) {
        this.iReportType = iReportType;
    }
    public ArrayList<Long> getVMsgId() {
        return this.vMsgId;
    }
    public void setVMsgId(ArrayList<Long> vMsgId) {
        this.vMsgId = vMsgId;
    }
    public long getLChannelId() {
        return this.lChannelId;
    }
    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }
    public long getLRoomId() {
        return this.lRoomId;
    }
    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }
    public String getSDesc() {
        return this.sDesc;
    }
    public void setSDesc(String sDesc) {
        this.sDesc = sDesc;
    }
    public String getSContact() {
        return this.sContact;
    }
    public void setSContact(String sContact) {
        this.sContact = sContact;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MsgReport that = (MsgReport) o;
        // The list is compared with JceUtil.equals alongside the scalar fields, in tag order,
        // stopping at the first mismatch.
        return (
                //iAppId
                JceUtil.equals(this.iAppId, that.iAppId) &&  //lFlageeId
                JceUtil.equals(this.lFlageeId, that.lFlageeId) &&  //lReporterId
                JceUtil.equals(this.lReporterId, that.lReporterId) &&  //iReportType
                JceUtil.equals(this.iReportType, that.iReportType) &&  //vMsgId
                JceUtil.equals(this.vMsgId, that.vMsgId) &&  //lChannelId
                JceUtil.equals(this.lChannelId, that.lChannelId) &&  //lRoomId
                JceUtil.equals(this.lRoomId, that.lRoomId) &&  //sDesc
                JceUtil.equals(this.sDesc, that.sDesc) &&  //sContact
                JceUtil.equals(this.sContact, that.sContact)
        );
    }

    @Override
    public int hashCode() {
        // Covers the same nine fields as equals, in the same order. Because vMsgId is mutable and
        // held by reference, changing its contents after the report is placed in a hash-based
        // collection changes this hash.
        return Arrays.hashCode(
                        new int[]{
                                JceUtil.hashCode(this.iAppId),
                                JceUtil.hashCode(this.lFlageeId),
                                JceUtil.hashCode(this.lReporterId),
                                JceUtil.hashCode(this.iReportType),
                                JceUtil.hashCode(this.vMsgId),
                                JceUtil.hashCode(this.lChannelId),
                                JceUtil.hashCode(this.lRoomId),
                                JceUtil.hashCode(this.sDesc),
                                JceUtil.hashCode(this.sContact),
                        }
                );
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // A CloneNotSupportedException yields null. No step here copies vMsgId itself.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.iAppId, 0);
        out.write(this.lFlageeId, 1);
        out.write(this.lReporterId, 2);
        out.write(this.iReportType, 3);
        // A null list is skipped, so tag 4 is left out of the output. An empty list is not null
        // and is still written.
        if (null != this.vMsgId) {
            out.write(this.vMsgId, 4);
        }
        out.write(this.lChannelId, 5);
        out.write(this.lRoomId, 6);
        if (null != this.sDesc) {
            out.write(this.sDesc, 7);
        }
        if (null != this.sContact) {
            out.write(this.sContact, 8);
        }
    }
    /**
     * Template for decoding tag 4, whose single 0L element tells the stream that the list holds
     * Long values. It is static, so it is built on the first readFrom and then shared by every
     * instance.
     */
    static ArrayList<Long> cache_vMsgId; 
    @Override
    public void readFrom(JceInputStream in) {
        setIAppId(in.read(this.iAppId, 0, false));
        setLFlageeId(in.read(this.lFlageeId, 1, false));
        setLReporterId(in.read(this.lReporterId, 2, false));
        setIReportType(in.read(this.iReportType, 3, false));
        // Builds the template only once. Every later call reuses it unchanged.
        if (MsgReport.cache_vMsgId == null) {
            MsgReport.cache_vMsgId = new ArrayList<Long>();
            MsgReport.cache_vMsgId.add(0L);
        }
        // The cast to ArrayList<Long> is unchecked, and the list's element type comes from the
        // template.
        setVMsgId((ArrayList<Long>)in.read(MsgReport.cache_vMsgId, 4, false));
        setLChannelId(in.read(this.lChannelId, 5, false));
        setLRoomId(in.read(this.lRoomId, 6, false));
        // Strings are read without passing the current value as a default.
        setSDesc(in.readString(7, false));
        setSContact(in.readString(8, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Writes each field with its name as the label, in tag order, indented to nesting depth
        // _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iAppId, "iAppId");
        _ds.display(lFlageeId, "lFlageeId");
        _ds.display(lReporterId, "lReporterId");
        _ds.display(iReportType, "iReportType");
        _ds.display(vMsgId, "vMsgId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(sDesc, "sDesc");
        _ds.display(sContact, "sContact");
    }

    /**
     * Returns 0 because the parcel holds only a byte array.
     */
    public int describeContents(){
        return 0;
    }

    /**
     * Puts the whole report into the parcel as one JCE byte array, so the parcel content follows
     * writeTo's tags. The flag argument is not used.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        JceOutputStream  jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Creator<MsgReport> CREATOR = new Creator<MsgReport>() {
        // Reads back the single byte array that writeToParcel wrote and decodes it into a new
        // default instance. Numeric tags that are absent keep their defaults.
        public MsgReport createFromParcel(Parcel source) {
            byte[] bytes = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);
            MsgReport ret = new MsgReport();
            ret.readFrom(jis);
            return ret;
        }
        public MsgReport[] newArray(int size) {
            return new MsgReport[size];
        }
    };

}
