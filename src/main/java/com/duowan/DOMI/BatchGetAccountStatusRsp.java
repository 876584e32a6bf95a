/*
 * Carries the reply to a detailed account-status query: a result code and, for each account id, a
 * list of AccountStatus objects. The pair is encoded as JCE tagged binary, with tRetCode at tag 0
 * and vAccountStatus at tag 1. readFrom decodes the same tags using static templates shared across
 * all instances, and the Parcelable methods ship the encoded bytes through an Android Parcel.
 * Equality, hashing and display all work over these two fields.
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
import java.util.HashMap;
import java.util.Map;

/**
 * vAccountStatus is a map, not a list: each key maps to an ArrayList, so a nested structure is
 * encoded under tag 1.
 */
public class BatchGetAccountStatusRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Fields start null, so a default reply encodes no tags.
     */
    public BatchGetAccountStatusRsp() {
        setTRetCode(null);
        setVAccountStatus(null);
    }

    public BatchGetAccountStatusRsp(CommonRetCode tRetCode, Map<Long, ArrayList<AccountStatus>> vAccountStatus) {
        this.tRetCode = null;
        this.vAccountStatus = null;
        setTRetCode(tRetCode);
        setVAccountStatus(vAccountStatus);
    }

    /**
     * 回复结果状态码
     */
    public CommonRetCode tRetCode;
    public CommonRetCode getTRetCode() {
        return tRetCode;
    }
    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    /**
     * 回复结果，一个MAP，key是大秀帐号id,value是该帐号的状态列表
     */
    public Map<Long, ArrayList<AccountStatus>> vAccountStatus;
    public Map<Long, ArrayList<AccountStatus>> getVAccountStatus() {
        return vAccountStatus;
    }
    /**
     * Stores the given map directly, so later edits by the caller to the map show up here.
     */
    public void setVAccountStatus(Map<Long, ArrayList<AccountStatus>> vAccountStatus) {
        this.vAccountStatus = vAccountStatus;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BatchGetAccountStatusRsp other = (BatchGetAccountStatusRsp) o;
        // Both the code and the whole nested map must match for two replies to be equal.
        if (JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.vAccountStatus, other.vAccountStatus)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same two fields as equals, in a fixed order, and folds them together with
        // Arrays.hashCode.
        int[] hashes = new int[2];
        hashes[0] = JceUtil.hashCode(this.tRetCode);
        hashes[1] = JceUtil.hashCode(this.vAccountStatus);
        return Arrays.hashCode(hashes);
    }

    public Object clone() {
        Object obj = null;
        try {
            // Returns null if the superclass clone throws CloneNotSupportedException.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Fields left null are not written, so their tags are absent from the output.
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
        if (this.vAccountStatus != null) {
            jceOutputStream.write(this.vAccountStatus, 1);
        }
    }

    static CommonRetCode cache_tRetCode;
    static Map<Long, ArrayList<AccountStatus>> cache_vAccountStatus;

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
        // The template is built once: a map with key 0 whose value is a list holding one blank
        // AccountStatus. This gives the reader the key type, the list type and the struct type to
        // decode at each level.
        if (cache_vAccountStatus == null) {
            cache_vAccountStatus = new HashMap<>();
            ArrayList<AccountStatus> arrayList = new ArrayList<>();
            arrayList.add(new AccountStatus());
            cache_vAccountStatus.put(Long.valueOf(0), arrayList);
        }
        // Tag 1 is optional, and the raw cast takes the map as decoded, with entry types set by
        // the template.
        setVAccountStatus((Map) jceInputStream.read(cache_vAccountStatus, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.tRetCode, "tRetCode");
        displayer.display(this.vAccountStatus, "vAccountStatus");
    }


    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        JceOutputStream out = new JceOutputStream();
        writeTo(out);
        // The parcel gets a single byte array containing the JCE encoding, matching what CREATOR
        // reads.
        dest.writeByteArray(out.toByteArray());
    }

    public String className() {
        return "DOMI.BatchGetAccountStatusRsp";
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are in the parcel.
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BatchGetAccountStatusRsp";
    }

    public static final Parcelable.Creator<BatchGetAccountStatusRsp> CREATOR = new Parcelable.Creator<BatchGetAccountStatusRsp>() {
        public BatchGetAccountStatusRsp createFromParcel(android.os.Parcel _in) {
            byte[] b = _in.createByteArray();
            JceInputStream ins = new JceInputStream();
            // Decoding mirrors writeToParcel: the bytes are wrapped, then readFrom fills a new
            // default instance.
            ins.warp(b);
            BatchGetAccountStatusRsp value = new BatchGetAccountStatusRsp();
            value.readFrom(ins);
            return value;
        }

        public BatchGetAccountStatusRsp[] newArray(int size) {
            return new BatchGetAccountStatusRsp[size];
        }
    };
}
