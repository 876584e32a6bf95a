/*
 * Request message pairing a BizUserId at tag 0 with a list of PushToken entries at tag 1, both
 * optional and both null by default. writeTo skips either field when it is null. readFrom decodes
 * both fields using static prototype objects that are built once and shared by all instances. The
 * Parcel path packs the JCE encoding into one byte array and decodes it through readFrom, so both
 * routes share one format. equals and hashCode cover both fields, in the order tId, vToken.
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

public class DelPushTokenBindingReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Lazily built prototype, shared across instances, that tells the stream which struct type to
     * decode at tag 0.
     */
    static BizUserId cache_tId;
    public BizUserId tId = null;

    /**
     * 推送Token列表
     */
    static ArrayList<PushToken> cache_vToken;
    public ArrayList<PushToken> vToken = null;

    public DelPushTokenBindingReq() {
        setTId(tId);
        setVToken(vToken);
    }

    public DelPushTokenBindingReq(BizUserId tId, ArrayList<PushToken> vToken) {
        setTId(tId);
        setVToken(vToken);
    }

    public BizUserId getTId() {
        return tId;
    }

    public void setTId(BizUserId tId) {
        this.tId = tId;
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

        DelPushTokenBindingReq that = (DelPushTokenBindingReq) o;

        // Both fields must match, and an exact class match excludes subclasses.
        return JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.vToken, that.vToken);
    }

    public int hashCode() {
        // Folds the two field hashes in order as 31*(31+h(tId))+h(vToken), so swapping the fields
        // would change the result.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId),JceUtil.hashCode(vToken)});
    }

    /**
     * Returns null if the superclass throws CloneNotSupportedException.
     */
    public Object clone(){
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Null fields are left out entirely rather than written as empty values.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        if (null != vToken) {
            _os.write(vToken, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new BizUserId();
        }
        this.setTId((BizUserId)_is.read(cache_tId, 0, false));
        // The list is seeded with one PushToken so the stream has an element type to decode tag 1
        // entries into; an empty prototype list would carry no such type.
        if (null == cache_vToken) {
            cache_vToken = new ArrayList<>();
            PushToken token = new PushToken();
            cache_vToken.add(token);
        }
        // The stream returns an Object, cast here to the list type given by the prototype.
        this.setVToken((ArrayList<PushToken>)_is.read(cache_vToken, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(vToken, "vToken");
    }

    /**
     * The whole struct is stored as one byte array, so createFromParcel must read it back with
     * createByteArray.
     */
    public void writeToParcel(Parcel _ds, int _flag) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _ds.writeByteArray(_os.toByteArray());
    }
    public static final Parcelable.Creator<DelPushTokenBindingReq> CREATOR = new Parcelable.Creator<DelPushTokenBindingReq>() {

        // Reverses writeToParcel by wrapping the bytes in a JCE stream and calling readFrom on a
        // new instance.
        public DelPushTokenBindingReq createFromParcel(Parcel _ds) {
            byte[] bytes = _ds.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(bytes);
            DelPushTokenBindingReq req = new DelPushTokenBindingReq();
            req.readFrom(_is);
            return req;
        }

        public DelPushTokenBindingReq[] newArray(int size) {
            return new DelPushTokenBindingReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "HYMP.DelPushTokenBindingReq";
    }
    public String fullClassName() {
        return "com.duowan.HYMP.DelPushTokenBindingReq";
    }
}
