/*
 * Request message carrying a UserId and an int application ID, encoded with the JCE tag stream.
 * writeTo emits tag 0 for tId, only when it is non-null, and tag 1 for iAppId; readFrom reads the
 * same two tags back. Android Parcel transport reuses that encoding by wrapping the JCE bytes as
 * one byte array, so writeToParcel and CREATOR must stay in step with writeTo and readFrom.
 * equals, hashCode and display all cover the same two fields.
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

public class DelPushSessionReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Prototype shared by every instance and created lazily on the first readFrom; it tells the
     * stream which struct type to decode for tag 0.
     */
    static UserId cache_tId;
    public UserId tId = null;

    /**
     * 应用ID
     */
    public int iAppId = 0;

    public DelPushSessionReq() {
        setTId(tId);
        setIAppId(iAppId);
    }

    public DelPushSessionReq(UserId tId, int iAppId) {
        setTId(tId);
        setIAppId(iAppId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public int getIAppId() {
        return iAppId;
    }

    public void setIAppId(int iAppId) {
        this.iAppId = iAppId;
    }

    /**
     * An exact class match is required, so a subclass instance never equals a DelPushSessionReq.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DelPushSessionReq that = (DelPushSessionReq) o;

        return JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.iAppId, that.iAppId);
    }

    public int hashCode() {
        // Arrays.hashCode folds the two field hashes in order, giving 31*(31+h(tId))+h(iAppId).
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId),JceUtil.hashCode(iAppId)});
    }

    /**
     * Returns null instead of throwing if the superclass reports CloneNotSupportedException.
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
        // A null tId is simply omitted, and readFrom copes with that because it reads tag 0 as
        // optional.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(iAppId, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.setTId((UserId)_is.read(cache_tId, 0, false));
        // The current iAppId is passed as the fallback, so a stream without tag 1 leaves it at the
        // instance's value, 0 on a fresh object.
        this.setIAppId(_is.read(iAppId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iAppId, "iAppId");
    }

    public void writeToParcel(Parcel _ds, int _flag) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _ds.writeByteArray(_os.toByteArray());
    }
    public static final Parcelable.Creator<DelPushSessionReq> CREATOR = new Parcelable.Creator<DelPushSessionReq>() {

        // Mirrors writeToParcel: it wraps the parcel's byte array in a JCE stream and runs
        // readFrom on a new instance.
        public DelPushSessionReq createFromParcel(Parcel _ds) {
            byte[] bytes = _ds.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(bytes);
            DelPushSessionReq req = new DelPushSessionReq();
            req.readFrom(_is);
            return req;
        }

        public DelPushSessionReq[] newArray(int size) {
            return new DelPushSessionReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "HYMP.DelPushSessionReq";
    }
    public String fullClassName() {
        return "com.duowan.HYMP.DelPushSessionReq";
    }
}
