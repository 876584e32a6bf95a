/*
 * Describes a request for the online state of a list of account ids, tagged with the requesting
 * user's id. It converts to and from JCE tagged binary with tUserId at tag 0 and vDomiID at tag 1.
 * Its field types and tags match the other batch requests in this package, differing only in the
 * name of the list field. Decoding relies on static templates shared by all instances, and the
 * Parcelable methods move the encoded bytes through a Parcel.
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

public class BatchGetOnlineSteReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Both fields start null and are omitted by writeTo until they are set.
     */
    public BatchGetOnlineSteReq() {
        setTUserId(null);
        setVDomiID(null);
    }

    public BatchGetOnlineSteReq(UserId tUserId, ArrayList<Long> vDomiID) {
        this.tUserId = null;
        this.vDomiID = null;
        setTUserId(tUserId);
        setVDomiID(vDomiID);
    }

    /**
     * 用户Id
     */
    public UserId tUserId;
    public UserId getTUserId() {
        return tUserId;
    }
    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    /**
     * Domi帐号Id列表
     */
    public ArrayList<Long> vDomiID;
    public ArrayList<Long> getVDomiID() {
        return vDomiID;
    }
    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setVDomiID(ArrayList<Long> vDomiID) {
        this.vDomiID = vDomiID;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so subclass instances are never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BatchGetOnlineSteReq other = (BatchGetOnlineSteReq) o;
        if (JceUtil.equals(this.tUserId, other.tUserId) && JceUtil.equals(this.vDomiID, other.vDomiID)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Uses the two fields compared in equals, so equal objects get equal hashes.
        int[] hashes = new int[2];
        hashes[0] = JceUtil.hashCode(this.tUserId);
        hashes[1] = JceUtil.hashCode(this.vDomiID);
        return Arrays.hashCode(hashes);
    }

    public Object clone() {
        Object obj = null;
        try {
            // If the superclass clone throws, null is returned rather than an exception.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field writes nothing, so the reader finds no tag for it.
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
        if (this.vDomiID != null) {
            jceOutputStream.write(this.vDomiID, 1);
        }
    }

    static UserId cache_tUserId;
    static ArrayList<Long> cache_vDomiID;

    public void readFrom(JceInputStream jceInputStream) {
        // Lazily created type templates; because they are static, one pair serves every instance.
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
        if (cache_vDomiID == null) {
            cache_vDomiID = new ArrayList<>();
            // The lone Long element marks the list's element type for the reader.
            cache_vDomiID.add(Long.valueOf(0));
        }
        // Both reads pass false, so neither tag is required in the input.
        setVDomiID((ArrayList) jceInputStream.read(cache_vDomiID, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.tUserId, "tUserId");
        displayer.display(this.vDomiID, "vDomiID");
    }


    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        JceOutputStream out = new JceOutputStream();
        writeTo(out);
        // The encoded bytes travel as one array, which createFromParcel reads back.
        dest.writeByteArray(out.toByteArray());
    }

    public String className() {
        return "DOMI.BatchGetOnlineSteReq";
    }

    @Override
    public int describeContents() {
        // No special parcel contents are declared.
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BatchGetOnlineSteReq";
    }

    public static final Parcelable.Creator<BatchGetOnlineSteReq> CREATOR = new Parcelable.Creator<BatchGetOnlineSteReq>() {
        public BatchGetOnlineSteReq createFromParcel(android.os.Parcel _in) {
            byte[] b = _in.createByteArray();
            JceInputStream ins = new JceInputStream();
            // The bytes are wrapped in a stream and decoded into a new instance through readFrom.
            ins.warp(b);
            BatchGetOnlineSteReq value = new BatchGetOnlineSteReq();
            value.readFrom(ins);
            return value;
        }

        public BatchGetOnlineSteReq[] newArray(int size) {
            // Array factory required by Parcelable; every slot starts null.
            return new BatchGetOnlineSteReq[size];
        }
    };
}
