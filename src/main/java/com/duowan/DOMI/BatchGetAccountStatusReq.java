/*
 * Represents a request for the detailed status of a list of account ids on behalf of a requesting
 * user, serialized in JCE tagged binary with tUserId at tag 0 and vDomiId at tag 1. writeTo and
 * readFrom must keep these tags matched. The Parcelable side stores the whole encoding as one byte
 * array, which CREATOR decodes with readFrom. The type templates used for decoding are static and
 * shared by all instances.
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

// 通过简要的账号信息获取详细的账号状态
public class BatchGetAccountStatusReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * With both fields null, writeTo produces an empty encoding.
     */
    public BatchGetAccountStatusReq() {
        setTUserId(null);
        setVDomiId(null);
    }

    public BatchGetAccountStatusReq(UserId tUserId, ArrayList<Long> vDomiId) {
        this.tUserId = null;
        this.vDomiId = null;
        setTUserId(tUserId);
        setVDomiId(vDomiId);
    }

    /**
     * 请求者的ID
     */
    public UserId tUserId;
    public UserId getTUserId() {
        return tUserId;
    }
    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    /**
     * Domi帐号的ID列表
     */
    public ArrayList<Long> vDomiId;
    public ArrayList<Long> getVDomiId() {
        return vDomiId;
    }
    /**
     * The list is stored by reference, so edits the caller makes afterwards are seen here.
     */
    public void setVDomiId(ArrayList<Long> vDomiId) {
        this.vDomiId = vDomiId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so instances of subclasses compare unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BatchGetAccountStatusReq other = (BatchGetAccountStatusReq) o;
        if (JceUtil.equals(this.tUserId, other.tUserId) && JceUtil.equals(this.vDomiId, other.vDomiId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Combines the hashes of the same two fields that equals uses.
        int[] hashes = new int[2];
        hashes[0] = JceUtil.hashCode(this.tUserId);
        hashes[1] = JceUtil.hashCode(this.vDomiId);
        return Arrays.hashCode(hashes);
    }

    public Object clone() {
        Object obj = null;
        try {
            // Copies through the superclass; on CloneNotSupportedException the result is null.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Unset fields are not written, so the output holds tag 0 and tag 1 only for the fields
        // that are set.
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
        if (this.vDomiId != null) {
            jceOutputStream.write(this.vDomiId, 1);
        }
    }

    static UserId cache_tUserId;
    static ArrayList<Long> cache_vDomiId;

    public void readFrom(JceInputStream jceInputStream) {
        // Created lazily on the first decode and then reused by every instance; it serves as the
        // type template for tag 0.
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
        if (cache_vDomiId == null) {
            cache_vDomiId = new ArrayList<>();
            // A list with one Long entry tells the reader the element type to decode.
            cache_vDomiId.add(Long.valueOf(0));
        }
        // Tag 1 is read as optional, so streams without it still decode.
        setVDomiId((ArrayList) jceInputStream.read(cache_vDomiId, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.tUserId, "tUserId");
        displayer.display(this.vDomiId, "vDomiId");
    }


    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        JceOutputStream out = new JceOutputStream();
        writeTo(out);
        // Writes the encoded bytes as one array; createFromParcel expects exactly that.
        dest.writeByteArray(out.toByteArray());
    }

    public String className() {
        return "DOMI.BatchGetAccountStatusReq";
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only plain bytes.
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BatchGetAccountStatusReq";
    }

    public static final Parcelable.Creator<BatchGetAccountStatusReq> CREATOR = new Parcelable.Creator<BatchGetAccountStatusReq>() {
        public BatchGetAccountStatusReq createFromParcel(android.os.Parcel _in) {
            byte[] b = _in.createByteArray();
            JceInputStream ins = new JceInputStream();
            // Wraps the bytes in a stream, then readFrom fills a fresh instance from it.
            ins.warp(b);
            BatchGetAccountStatusReq value = new BatchGetAccountStatusReq();
            value.readFrom(ins);
            return value;
        }

        public BatchGetAccountStatusReq[] newArray(int size) {
            return new BatchGetAccountStatusReq[size];
        }
    };
}
