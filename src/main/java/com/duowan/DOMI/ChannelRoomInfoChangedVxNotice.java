/*
 * Carries a change notice made of a ChannelRoomInfoVx snapshot and a list of String field names,
 * encoded as JCE tags 0 and 1. Both fields may be null, and writeTo omits whichever is null.
 * readFrom decodes into them using two static sample objects that are created on the first read
 * and shared by every instance afterwards. Parcels carry the writeTo bytes as one array, and
 * CREATOR rebuilds a default instance from them through readFrom.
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

public class ChannelRoomInfoChangedVxNotice extends JceStruct implements Cloneable, Parcelable {

    public ChannelRoomInfoVx tInfo;
    public ArrayList<String> vChangeField;

    public ChannelRoomInfoVx getTInfo() {
        return tInfo;
    }

    public void setTInfo(ChannelRoomInfoVx tInfo) {
        this.tInfo = tInfo;
    }

    public ArrayList<String> getVChangeField() {
        return vChangeField;
    }

    public void setVChangeField(ArrayList<String> vChangeField) {
        this.vChangeField = vChangeField;
    }

    /**
     * Both fields start as null, so writeTo on a default instance writes neither tag.
     */
    public ChannelRoomInfoChangedVxNotice() {
        this.tInfo = null;
        this.vChangeField = null;
    }

    public ChannelRoomInfoChangedVxNotice(ChannelRoomInfoVx tInfo, ArrayList<String> vChangeField) {
        this.tInfo = tInfo;
        this.vChangeField = vChangeField;
    }

    /**
     * Equal only for the same runtime class when both tInfo and vChangeField match through
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelRoomInfoChangedVxNotice that = (ChannelRoomInfoChangedVxNotice)o;
        return JceUtil.equals(this.tInfo, that.tInfo) && JceUtil.equals(this.vChangeField, that.vChangeField);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tInfo), JceUtil.hashCode(this.vChangeField)});
    }

    /**
     * Returns super.clone(), or null when CloneNotSupportedException is thrown and swallowed.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Each field is written only when non-null, at tags 0 and 1. readFrom reads back the same two
     * tag numbers.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tInfo != null) {
            _os.write(this.tInfo, 0);
        }
        if (this.vChangeField != null) {
            _os.write(this.vChangeField, 1);
        }
    }

    /**
     * Static samples handed to the stream reader. Each is created on the first readFrom call and
     * then reused by all instances.
     */
    static ChannelRoomInfoVx cache_tInfo;
    static ArrayList<String> cache_vChangeField;
    public void readFrom(JceInputStream _is) {
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelRoomInfoVx();
        }
        this.setTInfo((ChannelRoomInfoVx) _is.read(cache_tInfo, 0, false));
        // The list sample holds one empty String, so the list passed to read is non-empty and its
        // element is a String.
        if (cache_vChangeField == null) {
            cache_vChangeField = new ArrayList();
            cache_vChangeField.add("");
        }
        this.setVChangeField((ArrayList) _is.read(cache_vChangeField, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tInfo, "tInfo");
        _ds.display(this.vChangeField, "vChangeField");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the notice with writeTo and stores the bytes in the parcel as a single array. The
     * flags argument i is not read.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Parcelable.Creator<ChannelRoomInfoChangedVxNotice> CREATOR = new Parcelable.Creator<ChannelRoomInfoChangedVxNotice>() {
        // Reads back the stored byte array and decodes it with readFrom into a new default
        // instance.
        public ChannelRoomInfoChangedVxNotice createFromParcel(Parcel parcel) {
            byte[] datas = null;
            datas = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(datas);
            ChannelRoomInfoChangedVxNotice result = new ChannelRoomInfoChangedVxNotice();
            result.readFrom(jis);
            return result;
        }
        public  ChannelRoomInfoChangedVxNotice[] newArray(int size) {
            return new  ChannelRoomInfoChangedVxNotice[size];
        }
    };

    public String className() {
        return "DOMI.ChannelRoomInfoChangedVxNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ChannelRoomInfoChangedVxNotice";
    }
}
