/*
 * Holds a session request made of a UserId under tag 0 and an int app id under tag 1, encoded in
 * the JCE tagged format and passed between Android components as a Parcelable. writeTo and
 * readFrom must keep these tags in step. writeToParcel stores the encoded bytes, and CREATOR
 * decodes them into a fresh instance. Decoding the UserId uses a static template shared by all
 * instances.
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

public class AddPushSessionReq extends JceStruct implements Cloneable, Parcelable {

    public UserId tId = null;
    /**
     * Being primitive, this field is written under tag 1 on every writeTo call, even when it is 0.
     */
    public int iAppId = 0;

    public AddPushSessionReq() {
        setTId(tId);
        setIAppId(iAppId);
    }

    public AddPushSessionReq(UserId tId, int iAppId) {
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

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddPushSessionReq that = (AddPushSessionReq) o;

        // Compares both fields through JceUtil, matching the two slots used by hashCode.
        return JceUtil.equals(this.tId, that.tId)
                && JceUtil.equals(this.iAppId, that.iAppId);

    }

    public int hashCode() {
        // Two slots folded by Arrays.hashCode with multiplier 31, so swapping the slots changes
        // the result.
        int[] value = new int[2];

        value[0] = JceUtil.hashCode(tId);
        value[1] = JceUtil.hashCode(iAppId);
        return Arrays.hashCode(value);
    }

    @Override
    public Object clone() {
        // The clone is shallow and shares the same UserId object with the original.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId leaves tag 0 out of the stream entirely.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.iAppId, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Created on the first decode and reused afterwards by every instance; the template tells
        // the stream to decode a UserId under tag 0, and false marks the tag as not required.
        if (null == AddPushSessionReq.cache_tId) {
            AddPushSessionReq.cache_tId = new UserId();
        }
        setTId((UserId) (_is.read(AddPushSessionReq.cache_tId, 0, false)));
        // The current iAppId is passed to the stream as the default value for tag 1.
        setIAppId(_is.read(iAppId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.iAppId, "iAppId");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Only the encoded bytes go into the Parcel; the flags argument i is ignored.
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String className() {
        return "HYMP.AddPushSessionReq";
    }

    public static final Creator<AddPushSessionReq> CREATOR = new Creator<AddPushSessionReq>() {
        // Rebuilds an instance by wrapping the parcel's byte array and running readFrom on a
        // default-constructed object.
        public AddPushSessionReq createFromParcel(Parcel parcel) {
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            AddPushSessionReq jceStruct = new AddPushSessionReq();
            jceStruct.readFrom(jceInputStream);

            return jceStruct;
        }

        public AddPushSessionReq[] newArray(int size) {
            return new AddPushSessionReq[size];
        }
    };

    static UserId cache_tId;

    public String fullClassName() {
        return "com.duowan.HYMP.AddPushSessionReq";
    }
}
