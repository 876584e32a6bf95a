/*
 * Response message holding one string, sMessage, which starts empty and travels as JCE tag 0. The
 * Parcel path writes the JCE encoding as a single byte array and rebuilds an instance from it, so
 * parcel and stream transport share one format. equals and hashCode look only at sMessage.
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

public class DelPushSessionRsp extends JceStruct implements Cloneable, Parcelable {

    public String sMessage = "";

    public DelPushSessionRsp() {
        setSMessage(sMessage);
    }

    public DelPushSessionRsp(String sMessage) {
        setSMessage(sMessage);
    }

    public String getSMessage() {
        return sMessage;
    }

    public void setSMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    /**
     * Requires the exact same class before comparing sMessage.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DelPushSessionRsp that = (DelPushSessionRsp) o;

        return JceUtil.equals(this.sMessage, that.sMessage);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sMessage)});
    }

    /**
     * Yields null rather than an exception if the superclass refuses to clone.
     */
    public Object clone(){
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null message is skipped, which leaves tag 0 absent from the output.
        if (null != sMessage) {
            _os.write(sMessage, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as optional, so a stream that lacks it does not fail at this step.
        this.setSMessage(_is.readString(0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sMessage, "sMessage");
    }

    /**
     * _flag is not consulted; the whole struct goes out as one JCE-encoded byte array.
     */
    public void writeToParcel(Parcel _ds, int _flag) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _ds.writeByteArray(_os.toByteArray());
    }
    public static final Parcelable.Creator<DelPushSessionRsp> CREATOR = new Parcelable.Creator<DelPushSessionRsp>() {

        // Decodes the byte array written by writeToParcel through readFrom on a new instance.
        public DelPushSessionRsp createFromParcel(Parcel _ds) {
            byte[] bytes = _ds.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(bytes);
            DelPushSessionRsp rsp = new DelPushSessionRsp();
            rsp.readFrom(_is);
            return rsp;
        }

        public DelPushSessionRsp[] newArray(int size) {
            return new DelPushSessionRsp[size];
        }
    };

    /**
     * No file descriptors are written into the parcel, hence 0.
     */
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "HYMP.DelPushSessionRsp";
    }
    public String fullClassName() {
        return "com.duowan.HYMP.DelPushSessionRsp";
    }
}
