/*
 * Wraps one list of MsgInfo structs under tag 0 and converts it between JCE bytes, Android parcels
 * and debug text. readFrom decodes the list using a shared one-item template, and the parcel path
 * goes through writeTo and readFrom.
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

public class ReeditGroupMsgNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * A default instance has a null list; the setter call just reassigns it.
     */
    public ReeditGroupMsgNotice() {
        this.setVInfo(this.vInfo);
    }

    public ReeditGroupMsgNotice(ArrayList<MsgInfo> vInfo) {
        this.setVInfo(vInfo);
    }

    public ArrayList<MsgInfo> vInfo;

    /**
     * Shared template list built on the first readFrom; its one default MsgInfo tells the reader
     * which struct type to decode for each item.
     */
    static ArrayList<MsgInfo> cache_vInfo;

    public ArrayList<MsgInfo> getVInfo() {
        return vInfo;
    }

    public void setVInfo(ArrayList<MsgInfo> vInfo) {
        this.vInfo = vInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReeditGroupMsgNotice _cmp = (ReeditGroupMsgNotice) obj;

        // Equality and the hash both depend only on vInfo, compared and hashed through JceUtil.
        return JceUtil.equals(this.vInfo, _cmp.vInfo);
    }

    @Override
    public int hashCode() {
        int[] iHash = {
            JceUtil.hashCode(this.vInfo)
        };
        return Arrays.hashCode(iHash);
    }

    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch(CloneNotSupportedException cnse) {}

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null list is left out entirely, so writeTo emits nothing and readFrom finds no tag 0.
        if (null != vInfo) {
            _os.write(vInfo, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_vInfo) {
            cache_vInfo = new ArrayList<MsgInfo>();
            MsgInfo _item = new MsgInfo();
            cache_vInfo.add(_item);
        }
        // Whatever the reader returns replaces vInfo, so any earlier list on this instance is
        // dropped.
        this.setVInfo((ArrayList<MsgInfo>)(_is.read(cache_vInfo, 0, false)));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vInfo, "vInfo");
    }

    public static final Parcelable.Creator<ReeditGroupMsgNotice> CREATOR = new Parcelable.Creator<ReeditGroupMsgNotice>()
    {
        public ReeditGroupMsgNotice createFromParcel(Parcel _p) {
            byte[] ba = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(ba);
            ReeditGroupMsgNotice _t = new ReeditGroupMsgNotice();
            _t.readFrom(_is);
            return _t;
        }

        public ReeditGroupMsgNotice[] newArray(int size) {
            return new ReeditGroupMsgNotice[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel _p, int _f) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _p.writeByteArray(_os.toByteArray());
    }

    public String className() {
        return "DOMI.ReeditGroupMsgNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ReeditGroupMsgNotice";
    }
}
