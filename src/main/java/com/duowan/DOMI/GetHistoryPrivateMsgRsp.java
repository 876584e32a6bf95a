/*
 * Holds a reply made of a CommonRetCode and a list of MsgInfo entries, and converts it to and from
 * tagged JCE binary. writeTo and readFrom both use tag 0 for the return code and tag 1 for the
 * list. The Parcelable side reuses them: writeToParcel stores the whole encoded struct as one byte
 * array, and CREATOR wraps that array in a JceInputStream and runs readFrom on a new instance. The
 * static cache fields are shared by every instance and are used only during decoding.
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

public class GetHistoryPrivateMsgRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Reverses writeToParcel by reading back the single byte array and decoding it tag by tag, so
     * the parcel form and the JCE form stay the same bytes.
     */
    public static final Creator<GetHistoryPrivateMsgRsp> CREATOR = new Creator<GetHistoryPrivateMsgRsp>() {
        public GetHistoryPrivateMsgRsp createFromParcel(Parcel parcel) {
            byte[] bs = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bs);
            GetHistoryPrivateMsgRsp getHistoryPrivateMsgRsp = new GetHistoryPrivateMsgRsp();
            getHistoryPrivateMsgRsp.readFrom(jceInputStream);
            return getHistoryPrivateMsgRsp;
        }

        public GetHistoryPrivateMsgRsp[] newArray(int i) {
            return new GetHistoryPrivateMsgRsp[i];
        }
    };
    /**
     * Created on the first readFrom and then shared by all instances; it is passed to read as the
     * struct type expected at tag 0.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Seeded with a single MsgInfo so the list read at tag 1 has an element type to decode into.
     */
    static ArrayList<MsgInfo> cache_vInfo;
    public CommonRetCode tRetCode = null;
    public ArrayList<MsgInfo> vInfo = null;

    /**
     * Each setter gets the field's own initial null, so both fields stay null until they are set
     * or read.
     */
    public GetHistoryPrivateMsgRsp() {
        setTRetCode(this.tRetCode);
        setVInfo(this.vInfo);
    }

    public GetHistoryPrivateMsgRsp(CommonRetCode commonRetCode, ArrayList<MsgInfo> arrayList) {
        setTRetCode(commonRetCode);
        setVInfo(arrayList);
    }

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.GetHistoryPrivateMsgRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetHistoryPrivateMsgRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    public ArrayList<MsgInfo> getVInfo() {
        return this.vInfo;
    }

    public void setVInfo(ArrayList<MsgInfo> arrayList) {
        this.vInfo = arrayList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetHistoryPrivateMsgRsp getHistoryPrivateMsgRsp = (GetHistoryPrivateMsgRsp) obj;
        // Compares the same two fields that hashCode mixes, so equal objects get equal hashes.
        return JceUtil.equals(this.tRetCode, getHistoryPrivateMsgRsp.tRetCode) && JceUtil.equals(this.vInfo, getHistoryPrivateMsgRsp.vInfo);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vInfo)});
    }

    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException unused) {
        }
        return obj;
    }

    /**
     * A null field is left out rather than written empty, so a reader finds tag 0 or 1 only when
     * that value was set.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
        if (this.vInfo != null) {
            jceOutputStream.write(this.vInfo, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // The false flag marks tag 0 as optional, so a stream without a return code does not fail
        // here.
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
        if (cache_vInfo == null) {
            cache_vInfo = new ArrayList<>();
            cache_vInfo.add(new MsgInfo());
        }
        setVInfo((ArrayList) jceInputStream.read(cache_vInfo, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tRetCode, "tRetCode");
        jceDisplayer.display(this.vInfo, "vInfo");
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
