/*
 * Request message with three JCE fields: a UserId at tag 0, an int application ID at tag 1 and a
 * PushToken list at tag 2. writeTo omits tId and vToken when they are null, but it always writes
 * iAppId. readFrom decodes the tags in order, using static prototypes for the struct and the list
 * that are created on first use and shared by all instances. Parcel transport wraps the same JCE
 * encoding in one byte array, so the parcel and stream paths must stay aligned. equals, hashCode
 * and display cover all three fields.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class DelPushTokenReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Shared prototype, built on the first readFrom, that tells the stream which struct type to
     * decode at tag 0.
     */
    static UserId cache_tId;
    public UserId tId = null;

    /**
     * 应用ID
     */
    public int iAppId = 0;

    /**
     * 推送Token列表
     */
    static ArrayList<PushToken> cache_vToken;
    public ArrayList<PushToken> vToken = null;

    public DelPushTokenReq() {
        setTId(tId);
        setIAppId(iAppId);
        setVToken(vToken);
    }

    public DelPushTokenReq(UserId tId, int iAppId, ArrayList<PushToken> vToken) {
        setTId(tId);
        setIAppId(iAppId);
        setVToken(vToken);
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

    public ArrayList<PushToken> getVToken() {
        return vToken;
    }

    public void setVToken(ArrayList<PushToken> vToken) {
        this.vToken = vToken;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DelPushTokenReq that = (DelPushTokenReq) o;

        // All three fields must match, and an exact class match excludes subclasses.
        return JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.iAppId, that.iAppId) && JceUtil.equals(this.vToken, that.vToken);
    }

    public int hashCode() {
        // Arrays.hashCode folds the hashes in order: 31*(31*(31+h0)+h1)+h2, for tId, iAppId and
        // vToken.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId),JceUtil.hashCode(iAppId),JceUtil.hashCode(vToken)});
    }

    /**
     * Returns null when the superclass throws CloneNotSupportedException.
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
        if (null != tId) {
            _os.write(tId, 0);
        }
        // The int field has no null case, so tag 1 is emitted even when it is 0.
        _os.write(iAppId, 1);
        if (null != vToken) {
            _os.write(vToken, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.setTId((UserId)_is.read(cache_tId, 0, false));
        // The existing iAppId is the fallback when tag 1 is absent; it stays 0 for an instance
        // built by CREATOR.
        this.setIAppId(_is.read(iAppId, 1, false));
        // The list is seeded with one PushToken so the stream knows the element type for tag 2; it
        // is built once and reused by every later read.
        if (null == cache_vToken) {
            cache_vToken = new ArrayList<>();
            PushToken token = new PushToken();
            cache_vToken.add(token);
        }
        // The Object returned by the stream is cast to the list type set by the prototype.
        this.setVToken((ArrayList<PushToken>)_is.read(cache_vToken, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iAppId, "iAppId");
        _ds.display(vToken, "vToken");
    }

    /**
     * _flag is ignored; the encoding from writeTo becomes one byte array in the parcel.
     */
    public void writeToParcel(Parcel _ds, int _flag) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _ds.writeByteArray(_os.toByteArray());
    }
    public static final Parcelable.Creator<DelPushTokenReq> CREATOR = new Parcelable.Creator<DelPushTokenReq>() {

        // Rebuilds an instance from the byte array written by writeToParcel by running readFrom on
        // a new object.
        public DelPushTokenReq createFromParcel(Parcel _ds) {
            byte[] bytes = _ds.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(bytes);
            DelPushTokenReq req = new DelPushTokenReq();
            req.readFrom(_is);
            return req;
        }

        public DelPushTokenReq[] newArray(int size) {
            return new DelPushTokenReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "HYMP.DelPushTokenReq";
    }
    public String fullClassName() {
        return "com.duowan.HYMP.DelPushTokenReq";
    }
}
