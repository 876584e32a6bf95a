/*
 * Carries a UserId and a list of String keys in the JCE tagged encoding under tags 0 and 1, and
 * passes the encoded bytes through Android Parcels. writeTo leaves out either field when it is
 * null, and readFrom reads both as optional. Two static templates, cache_tUserId and cache_vKeys,
 * are created on the first readFrom and reused by every instance to tell the stream which types to
 * expect. equals and hashCode cover both fields.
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

public class BackendConfigReq extends JceStruct implements Cloneable, Parcelable {
    static UserId cache_tUserId;
    static ArrayList<String> cache_vKeys;
    public UserId tUserId = null;
    public ArrayList<String> vKeys = null;

    /**
     * Both fields start null, and the setter calls only restate those defaults.
     */
    public BackendConfigReq() {
        setTUserId(this.tUserId);
        setVKeys(this.vKeys);
    }

    public BackendConfigReq(UserId userId, ArrayList<String> arrayList) {
        setTUserId(userId);
        setVKeys(arrayList);
    }

    public String className() {
        return "DOMI.BackendConfigReq";
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tUserId, "tUserId");
        jceDisplayer.display(this.vKeys, "vKeys");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BackendConfigReq backendConfigReq = (BackendConfigReq) obj;
        return JceUtil.equals(this.tUserId, backendConfigReq.tUserId) && JceUtil.equals(this.vKeys, backendConfigReq.vKeys);
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BackendConfigReq";
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public ArrayList<String> getVKeys() {
        return this.vKeys;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.vKeys)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read((JceStruct) cache_tUserId, 0, false));
        // The one-element list holding an empty string is a type template: it shows the stream
        // that vKeys holds Strings, and it is built only once for all instances.
        if (cache_vKeys == null) {
            cache_vKeys = new ArrayList<>();
            cache_vKeys.add("");
        }
        // The cast narrows the stream's result to the list type; tag 1 matches the tag used in
        // writeTo.
        setVKeys((ArrayList) jceInputStream.read(cache_vKeys, 1, false));
    }

    public void setTUserId(UserId userId) {
        this.tUserId = userId;
    }

    public void setVKeys(ArrayList<String> arrayList) {
        this.vKeys = arrayList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tUserId != null) {
            jceOutputStream.write((JceStruct) this.tUserId, 0);
        }
        // A null list is left out entirely rather than written as an empty list, so a reader finds
        // no tag 1 at all.
        if (this.vKeys != null) {
            jceOutputStream.write(this.vKeys, 1);
        }
    }

    public Object clone() {
        // The copy is shallow, so the clone and the original share the same UserId and the same
        // vKeys list; a change to the list through one shows in both.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<BackendConfigReq> CREATOR = new Parcelable.Creator<BackendConfigReq>() {
        @Override
        public BackendConfigReq createFromParcel(Parcel parcel) {
            // Rebuilds the request from the length-prefixed byte array that writeToParcel wrote.
            BackendConfigReq backendConfigReq = new BackendConfigReq();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            backendConfigReq.readFrom(jceInputStream);
            return backendConfigReq;
        }

        @Override
        public BackendConfigReq[] newArray(int size) {
            return new BackendConfigReq[size];
        }
    };
}
