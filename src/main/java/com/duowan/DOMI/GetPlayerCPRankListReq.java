/*
 * Describes a request holding a user ID and two requested counts, serialized to the JCE tagged
 * format and carried across Android parcels. All three fields are primitives, so every field is
 * always written, under tags 0, 1 and 2, and no prototype objects are needed for reading. A parcel
 * round trip writes the encoding as a byte array and decodes it into a new instance through
 * readFrom.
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

public class GetPlayerCPRankListReq extends JceStruct implements Cloneable, Parcelable {

    public long lUid = 0;

    public int iPlayerRankCount = 0;

    public int iCPRankCount = 0;

    /**
     * Leaves the ID and both counts at zero.
     */
    public GetPlayerCPRankListReq() {
        setLUid(lUid);
        setIPlayerRankCount(iPlayerRankCount);
        setICPRankCount(iCPRankCount);
    }

    public GetPlayerCPRankListReq(
            long lUid,
            int iPlayerRankCount,
            int iCPRankCount) {
        setLUid(lUid);
        setIPlayerRankCount(iPlayerRankCount);
        setICPRankCount(iCPRankCount);
    }

    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public int getIPlayerRankCount() {
        return iPlayerRankCount;
    }

    public void setIPlayerRankCount(int iPlayerRankCount) {
        this.iPlayerRankCount = iPlayerRankCount;
    }

    public int getICPRankCount() {
        return iCPRankCount;
    }

    public void setICPRankCount(int iCPRankCount) {
        this.iCPRankCount = iCPRankCount;
    }


    /**
     * Equality needs the same runtime class and equal values in all three fields.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        GetPlayerCPRankListReq that = (GetPlayerCPRankListReq) o;

        return
                JceUtil.equals(this.lUid, that.lUid) &&
                        JceUtil.equals(this.iPlayerRankCount, that.iPlayerRankCount) &&
                        JceUtil.equals(this.iCPRankCount, that.iCPRankCount);
    }


    /**
     * Hashes the three field hashes together in field order, matching the fields that equals
     * compares.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.lUid),
                JceUtil.hashCode(this.iPlayerRankCount),
                JceUtil.hashCode(this.iCPRankCount),
        });
    }


    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * For example, lUid 7 with counts 10 and 20 yields tag 0 holding 7, tag 1 holding 10 and tag 2
     * holding 20. There is no null check because primitives cannot be null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
        _os.write(iPlayerRankCount, 1);
        _os.write(iCPRankCount, 2);
    }

    /**
     * Each read passes the field's current value as the fallback for a missing tag, so decoding
     * into a fresh instance leaves absent fields at 0. The tags read here must match those written
     * by writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.setLUid((long) (_is.read(lUid, 0, false)));
        this.setIPlayerRankCount((int) (_is.read(iPlayerRankCount, 1, false)));
        this.setICPRankCount((int) (_is.read(iCPRankCount, 2, false)));
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(iPlayerRankCount, "iPlayerRankCount");
        _ds.display(iCPRankCount, "iCPRankCount");
    }


    /**
     * Serializes with writeTo and stores the result as a single byte array; the flags argument is
     * not consulted.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }


    public int describeContents() {
        return 0;
    }


    public String fullClassName() {
        return "com.duowan.DOMI.GetPlayerCPRankListReq";
    }


    public String className() {
        return "DOMI.GetPlayerCPRankListReq";
    }


    public static final Creator<GetPlayerCPRankListReq> CREATOR = new Creator<GetPlayerCPRankListReq>() {

        public GetPlayerCPRankListReq createFromParcel(Parcel parcel) {
            byte[] _buf = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_buf);
            GetPlayerCPRankListReq _ret = new GetPlayerCPRankListReq();
            _ret.readFrom(_is);
            return _ret;
        }


        public GetPlayerCPRankListReq[] newArray(int size) {
            return new GetPlayerCPRankListReq[size];
        }
    };
}
