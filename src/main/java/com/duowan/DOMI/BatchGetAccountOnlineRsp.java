/*
 * Holds the reply to a batch online-state query: a result code and a map from account id to an
 * integer state. Both are encoded in JCE tagged binary form, with tRetCode under tag 0 and
 * mDomiIdOnline under tag 1. readFrom decodes the same tags using shared static templates, and
 * writeToParcel together with CREATOR carries the encoded bytes across an Android Parcel. equals
 * and hashCode both rest on these two fields.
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
import java.util.HashMap;
import java.util.Map;

// 批量获取账号在线状态回复
public class BatchGetAccountOnlineRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Both fields start null, so a reply built this way encodes to no fields at all.
     */
    public BatchGetAccountOnlineRsp() {
        setTRetCode(null);
        setMDomiIdOnline(null);
    }

    public BatchGetAccountOnlineRsp(CommonRetCode tRetCode, Map<Long, Integer> mDomiIdOnline) {
        this.tRetCode = null;
        this.mDomiIdOnline = null;
        setTRetCode(tRetCode);
        setMDomiIdOnline(mDomiIdOnline);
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
     * 回复结果，一个MAP，key是大秀帐号id,value是该用户是否在线
     */
    public Map<Long, Integer> mDomiIdOnline;
    public Map<Long, Integer> getMDomiIdOnline() {
        return mDomiIdOnline;
    }
    /**
     * Keeps the caller's map itself, without a copy, so edits made to it later are visible here.
     */
    public void setMDomiIdOnline(Map<Long, Integer> mDomiIdOnline) {
        this.mDomiIdOnline = mDomiIdOnline;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BatchGetAccountOnlineRsp other = (BatchGetAccountOnlineRsp) o;
        // Equality depends only on the result code and the map, each compared through JceUtil.
        if (JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.mDomiIdOnline, other.mDomiIdOnline)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Example: two replies with equal codes and equal maps yield the same two-slot array and
        // so the same Arrays.hashCode result.
        int[] hashes = new int[2];
        hashes[0] = JceUtil.hashCode(this.tRetCode);
        hashes[1] = JceUtil.hashCode(this.mDomiIdOnline);
        return Arrays.hashCode(hashes);
    }

    public Object clone() {
        Object obj = null;
        try {
            // Falls back to returning null if the superclass clone throws.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are left out, so a reader sees those tags as absent.
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
        if (this.mDomiIdOnline != null) {
            jceOutputStream.write(this.mDomiIdOnline, 1);
        }
    }

    static CommonRetCode cache_tRetCode;
    static Map<Long, Integer> cache_mDomiIdOnline;

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
        // The map template holds one entry with key 0 and value 0 only so the stream knows to
        // decode keys as Long and values as Integer; it is built once and shared by all instances.
        if (cache_mDomiIdOnline == null) {
            cache_mDomiIdOnline = new HashMap<>();
            cache_mDomiIdOnline.put(Long.valueOf(0), Integer.valueOf(0));
        }
        // Tag 1 is optional, and the raw Map cast is unchecked, so the entry types rest on what
        // the template told the reader.
        setMDomiIdOnline((Map) jceInputStream.read(cache_mDomiIdOnline, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.tRetCode, "tRetCode");
        displayer.display(this.mDomiIdOnline, "mDomiIdOnline");
    }


    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        JceOutputStream out = new JceOutputStream();
        writeTo(out);
        // The parcel holds just one byte array with the JCE encoding, which CREATOR reads back the
        // same way.
        dest.writeByteArray(out.toByteArray());
    }

    public String className() {
        return "DOMI.BatchGetAccountOnlineRsp";
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are declared.
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BatchGetAccountOnlineRsp";
    }

    public static final Parcelable.Creator<BatchGetAccountOnlineRsp> CREATOR = new Parcelable.Creator<BatchGetAccountOnlineRsp>() {
        public BatchGetAccountOnlineRsp createFromParcel(android.os.Parcel _in) {
            // Builds a new instance with the no-arg constructor and fills it through readFrom from
            // the wrapped byte array.
            byte[] b = _in.createByteArray();
            JceInputStream ins = new JceInputStream();
            ins.warp(b);
            BatchGetAccountOnlineRsp value = new BatchGetAccountOnlineRsp();
            value.readFrom(ins);
            return value;
        }

        // Standard Parcelable array factory; every slot starts null.
        public BatchGetAccountOnlineRsp[] newArray(int size) {
            return new BatchGetAccountOnlineRsp[size];
        }
    };
}
