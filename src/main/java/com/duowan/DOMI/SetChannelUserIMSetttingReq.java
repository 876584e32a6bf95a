/*
 * Defines a Jce request that pairs a requesting UserId with a channel, a target user, a setting
 * type, an expiry in milliseconds and a cancel flag. The UserId occupies tag 0, which moves the
 * other five fields to tags 1 through 5. The same fields therefore sit one tag higher than in the
 * notice message. writeTo and readFrom must agree on this layout, and the Parcel path in
 * writeToParcel and CREATOR reuses the Jce bytes unchanged.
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

public class SetChannelUserIMSetttingReq extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<SetChannelUserIMSetttingReq> CREATOR = new ParcelCreator();
    /**
     * Static prototype passed to the Jce reader to identify the struct type at tag 0. It is
     * created on the first readFrom of any instance and then shared.
     */
    static UserId cache_tId;
    public int iCancel = 0;
    public int iSettingType = 0;
    public long lChannelId = 0;
    public long lExpireTimeMS = 0;
    public long lTargetUid = 0;
    public UserId tId = null;

    static class ParcelCreator implements Creator<SetChannelUserIMSetttingReq> {
        ParcelCreator() {
        }

        /**
         * The byte array must come from writeToParcel. Decoding starts from a default instance, so
         * absent tags fall back to null or zero.
         */
        public SetChannelUserIMSetttingReq createFromParcel(Parcel _in) {
            byte[] ret = _in.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(ret);
            SetChannelUserIMSetttingReq _var = new SetChannelUserIMSetttingReq();
            _var.readFrom(inputStream);
            return _var;
        }

        public SetChannelUserIMSetttingReq[] newArray(int size) {
            return new SetChannelUserIMSetttingReq[size];
        }
    }

    public String className() {
        return "DOMI.SetChannelUserIMSetttingReq";
    }

    /**
     * Each field's initial value is passed back through its setter, so tId stays null and the
     * numeric fields stay zero.
     */
    public SetChannelUserIMSetttingReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLTargetUid(this.lTargetUid);
        setISettingType(this.iSettingType);
        setLExpireTimeMS(this.lExpireTimeMS);
        setICancel(this.iCancel);
    }

    public SetChannelUserIMSetttingReq(UserId tId, long lChannelId, long lTargetUid, int iSettingType, long lExpireTimeMS, int iCancel) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLTargetUid(lTargetUid);
        setISettingType(iSettingType);
        setLExpireTimeMS(lExpireTimeMS);
        setICancel(iCancel);
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public UserId getTId() {
        return this.tId;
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

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetChannelUserIMSetttingReq t = (SetChannelUserIMSetttingReq) o;
        // Every one of the six fields must match. tId is compared through JceUtil rather than by
        // reference.
        if (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lChannelId, t.lChannelId) && JceUtil.equals(this.lTargetUid, t.lTargetUid) && JceUtil.equals(this.iSettingType, t.iSettingType) && JceUtil.equals(this.lExpireTimeMS, t.lExpireTimeMS) && JceUtil.equals(this.iCancel, t.iCancel)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The field hashes are placed in declaration order and combined with Arrays.hashCode. With
        // all fields hashing to zero, the result is 31^6.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lTargetUid), JceUtil.hashCode(this.iSettingType), JceUtil.hashCode(this.lExpireTimeMS), JceUtil.hashCode(this.iCancel)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId is omitted, so the encoded request has no tag 0 and decoders fall back for
        // it.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        // The numeric fields start at tag 1 because tag 0 belongs to tId. Renumbering here without
        // changing readFrom would shift every value into the wrong field.
        _os.write(this.lChannelId, 1);
        _os.write(this.lTargetUid, 2);
        _os.write(this.iSettingType, 3);
        _os.write(this.lExpireTimeMS, 4);
        _os.write(this.iCancel, 5);
    }

    public void readFrom(JceInputStream _is) {
        // The prototype must exist before the read below, because the reader needs an instance to
        // know which struct to decode.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Tag 0 is optional here. The value returned by the reader replaces tId.
        setTId((UserId) _is.read(cache_tId, 0, false));
        // The current field value is passed as the fallback for each optional numeric tag.
        setLChannelId(_is.read(this.lChannelId, 1, false));
        setLTargetUid(_is.read(this.lTargetUid, 2, false));
        setISettingType(_is.read(this.iSettingType, 3, false));
        setLExpireTimeMS(_is.read(this.lExpireTimeMS, 4, false));
        setICancel(_is.read(this.iCancel, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lTargetUid, "lTargetUid");
        _ds.display(this.iSettingType, "iSettingType");
        _ds.display(this.lExpireTimeMS, "lExpireTimeMS");
        _ds.display(this.iCancel, "iCancel");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // writeTo produces the Jce bytes, which are then written to the Parcel as one array.
        JceOutputStream o = new JceOutputStream();
        writeTo(o);
        parcel.writeByteArray(o.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SetChannelUserIMSetttingReq";
    }
}
