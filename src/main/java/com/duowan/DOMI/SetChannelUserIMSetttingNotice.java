/*
 * Defines a Jce message describing a per-channel setting change for a target user, with an expiry
 * in milliseconds, a cancel flag and a toast string. Fields are encoded at tags 0 through 5 in
 * declaration order of the constructor parameters. writeTo and readFrom must keep that tag mapping
 * identical. writeToParcel and CREATOR carry the same Jce bytes through an Android Parcel, so the
 * Parcel form depends entirely on the tag layout.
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

public class SetChannelUserIMSetttingNotice extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<SetChannelUserIMSetttingNotice> CREATOR = new ParcelCreator();
    public int iCancel = 0;
    public int iSettingType = 0;
    public long lChannelId = 0;
    public long lExpireTimeMS = 0;
    public long lTargetUid = 0;
    /**
     * Starts as an empty string rather than null, so a freshly built notice writes tag 5 unless
     * the field is later set to null.
     */
    public String sToast = "";

    static class ParcelCreator implements Creator<SetChannelUserIMSetttingNotice> {
        ParcelCreator() {
        }

        /**
         * Reverses writeToParcel. It reads the length-prefixed byte array, wraps it in a Jce
         * reader and decodes it into a default-constructed instance, so any tag missing from the
         * bytes keeps its constructor default.
         */
        public SetChannelUserIMSetttingNotice createFromParcel(Parcel _in) {
            byte[] ret = _in.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(ret);
            SetChannelUserIMSetttingNotice _var = new SetChannelUserIMSetttingNotice();
            _var.readFrom(inputStream);
            return _var;
        }

        public SetChannelUserIMSetttingNotice[] newArray(int size) {
            return new SetChannelUserIMSetttingNotice[size];
        }
    }

    public String className() {
        return "DOMI.SetChannelUserIMSetttingNotice";
    }

    /**
     * Each field's initial value is passed to its own setter, which leaves the defaults (zeros and
     * an empty toast) unchanged.
     */
    public SetChannelUserIMSetttingNotice() {
        setLChannelId(this.lChannelId);
        setLTargetUid(this.lTargetUid);
        setISettingType(this.iSettingType);
        setLExpireTimeMS(this.lExpireTimeMS);
        setICancel(this.iCancel);
        setSToast(this.sToast);
    }

    public SetChannelUserIMSetttingNotice(long lChannelId, long lTargetUid, int iSettingType, long lExpireTimeMS, int iCancel, String sToast) {
        setLChannelId(lChannelId);
        setLTargetUid(lTargetUid);
        setISettingType(iSettingType);
        setLExpireTimeMS(lExpireTimeMS);
        setICancel(iCancel);
        setSToast(sToast);
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLTargetUid(long lTargetUid) {
        this.lTargetUid = lTargetUid;
    }

    public long getLTargetUid() {
        return this.lTargetUid;
    }

    public void setISettingType(int iSettingType) {
        this.iSettingType = iSettingType;
    }

    public int getISettingType() {
        return this.iSettingType;
    }

    public void setLExpireTimeMS(long lExpireTimeMS) {
        this.lExpireTimeMS = lExpireTimeMS;
    }

    public long getLExpireTimeMS() {
        return this.lExpireTimeMS;
    }

    public void setICancel(int iCancel) {
        this.iCancel = iCancel;
    }

    public int getICancel() {
        return this.iCancel;
    }

    public void setSToast(String sToast) {
        this.sToast = sToast;
    }

    public String getSToast() {
        return this.sToast;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetChannelUserIMSetttingNotice t = (SetChannelUserIMSetttingNotice) o;
        // All six fields must match. sToast is compared through JceUtil, so two null toasts count
        // as equal here only if JceUtil treats them so.
        if (JceUtil.equals(this.lChannelId, t.lChannelId) && JceUtil.equals(this.lTargetUid, t.lTargetUid) && JceUtil.equals(this.iSettingType, t.iSettingType) && JceUtil.equals(this.lExpireTimeMS, t.lExpireTimeMS) && JceUtil.equals(this.iCancel, t.iCancel) && JceUtil.equals(this.sToast, t.sToast)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The six field hashes are combined in a fixed order by Arrays.hashCode. Swapping two
        // field values therefore usually changes the hash, because each position is weighted by a
        // different power of 31.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lTargetUid), JceUtil.hashCode(this.iSettingType), JceUtil.hashCode(this.lExpireTimeMS), JceUtil.hashCode(this.iCancel), JceUtil.hashCode(this.sToast)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // The tag numbers written here must match the ones read in readFrom. The five numeric
        // fields are always emitted, even when zero.
        _os.write(this.lChannelId, 0);
        _os.write(this.lTargetUid, 1);
        _os.write(this.iSettingType, 2);
        _os.write(this.lExpireTimeMS, 3);
        _os.write(this.iCancel, 4);
        // A null toast is skipped, so tag 5 is absent in the output instead of the write failing
        // on null.
        if (this.sToast != null) {
            _os.write(this.sToast, 5);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the current field value as the fallback with optional set to
        // false. After default construction, a missing tag leaves 0.
        setLChannelId(_is.read(this.lChannelId, 0, false));
        setLTargetUid(_is.read(this.lTargetUid, 1, false));
        setISettingType(_is.read(this.iSettingType, 2, false));
        setLExpireTimeMS(_is.read(this.lExpireTimeMS, 3, false));
        setICancel(_is.read(this.iCancel, 4, false));
        // The toast is read by tag alone without a fallback value, so it does not pass the current
        // sToast in as a default.
        setSToast(_is.readString(5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lTargetUid, "lTargetUid");
        _ds.display(this.iSettingType, "iSettingType");
        _ds.display(this.lExpireTimeMS, "lExpireTimeMS");
        _ds.display(this.iCancel, "iCancel");
        _ds.display(this.sToast, "sToast");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The Parcel stores the Jce encoding as a single byte array. flags is not used.
        JceOutputStream o = new JceOutputStream();
        writeTo(o);
        parcel.writeByteArray(o.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SetChannelUserIMSetttingNotice";
    }
}
