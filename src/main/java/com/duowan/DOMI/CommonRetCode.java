/*
 * Pairs an integer iCode with a string sMsg and carries them in two encodings: the JCE tagged
 * format through writeTo and readFrom, and Android Parcels that hold that same JCE byte array. Tag
 * 0 holds iCode and tag 1 holds sMsg, and writeTo, readFrom and display must all use that field
 * order. equals and hashCode compare both fields through JceUtil, so two copies decoded from the
 * same bytes compare equal.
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

public class CommonRetCode extends JceStruct implements Cloneable, Parcelable {
    public int iCode = 0;
    public String sMsg = "";

    /**
     * Each setter gets the field's own initial value, so a new instance keeps iCode 0 and sMsg "".
     */
    public CommonRetCode() {
        setICode(this.iCode);
        setSMsg(this.sMsg);
    }

    public CommonRetCode(int iCode, String sMsg) {
        setICode(iCode);
        setSMsg(sMsg);
    }

    public String className() {
        return "DOMI.CommonRetCode";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CommonRetCode";
    }

    public int getICode() {
        return this.iCode;
    }

    public void setICode(int iCode) {
        this.iCode = iCode;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CommonRetCode t = (CommonRetCode) o;
        // True only when both iCode and sMsg match under JceUtil.equals; a mismatch in either
        // field gives false.
        return !JceUtil.equals(this.iCode, t.iCode) || !JceUtil.equals(this.sMsg, t.sMsg) ? false : true;
    }

    public int hashCode() {
        // Arrays.hashCode folds the two field hashes as 31*(31+h0)+h1; for field hashes 5 and 7
        // that is 31*36+7 = 1123.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iCode), JceUtil.hashCode(this.sMsg)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iCode, 0);
        // A null sMsg is left out, so the encoding then holds only tag 0.
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Both tags are read as not required (false), and their numbers must match the ones
        // writeTo uses.
        setICode(_is.read(this.iCode, 0, false));
        setSMsg(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iCode, "iCode");
        _ds.display(this.sMsg, "sMsg");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _nos = new JceOutputStream();
        writeTo(_nos);
        // The whole struct goes into the parcel as one byte array, which createFromParcel reads
        // back with createByteArray.
        parcel.writeByteArray(_nos.toByteArray());
    }

    public static final Creator<CommonRetCode> CREATOR = new Creator<CommonRetCode>() {
        public CommonRetCode[] newArray(int i) {
            return new CommonRetCode[i];
        }

        public CommonRetCode createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            JceInputStream _ojbInput = new JceInputStream();
            // The bytes are wrapped and decoded into a fresh default instance, reversing
            // writeToParcel step for step.
            _ojbInput.warp(buf);
            CommonRetCode o = new CommonRetCode();
            o.readFrom(_ojbInput);
            return o;
        }
    };
}
