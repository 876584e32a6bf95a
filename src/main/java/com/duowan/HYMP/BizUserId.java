/*
 * Groups the sBizId, lUid, sUA and sGuid values with a nested AuthToken, and encodes and decodes
 * them as a Jce struct using tags 0 to 4. AddPushTokenBindingReq embeds this struct at its tag 0.
 * The Android Parcel path reuses writeTo and readFrom with a single byte array, and readFrom
 * builds the nested token from a static template that all instances share.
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

@SuppressWarnings({"unused", "rawtypes"})
public class BizUserId extends JceStruct implements Cloneable, Parcelable {

    public String sBizId = "";
    public long lUid = 0L;
    public String sUA = "";
    public String sGuid = "";
    public AuthToken tToken = null;
    // Runs each initializer through its setter, leaving three empty strings, an lUid of 0 and a
    // null tToken.
    public BizUserId() {
        setSBizId(this.sBizId);
        setLUid(this.lUid);
        setSUA(this.sUA);
        setSGuid(this.sGuid);
        setTToken(this.tToken);
    }
    public BizUserId(String sBizId, long lUid, String sUA, String sGuid, AuthToken tToken) {
        setSBizId(sBizId);
        setLUid(lUid);
        setSUA(sUA);
        setSGuid(sGuid);
        setTToken(tToken);
    }

    public String getSBizId() {
        return sBizId;
    }
    public void setSBizId(String bizId) {
        sBizId = bizId;
    }

    public long getLUid() {
        return lUid;
    }
    public void setLUid(long uid) {
        lUid = uid;
    }

    public String getSUA() {
        return sUA;
    }
    public void setSUA(String uA) {
        sUA = uA;
    }

    public String getSGuid() {
        return sGuid;
    }
    public void setSGuid(String guid) {
        sGuid = guid;
    }

    public AuthToken getTToken() {
        return tToken;
    }
    public void setTToken(AuthToken token) {
        tToken = token;
    }

    // Checks all five fields with JceUtil.equals, including the nested AuthToken, and requires an
    // exactly matching runtime class.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BizUserId e = (BizUserId) o;
        return (
                JceUtil.equals(sBizId, e.sBizId) &&
                JceUtil.equals(lUid, e.lUid) &&
                JceUtil.equals(sUA, e.sUA) &&
                JceUtil.equals(sGuid, e.sGuid) &&
                JceUtil.equals(tToken, e.tToken));
    }

    // Hashes the same five fields in declaration order through Arrays.hashCode, so it stays
    // consistent with equals.
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(sBizId),
                JceUtil.hashCode(lUid),
                JceUtil.hashCode(sUA),
                JceUtil.hashCode(sGuid),
                JceUtil.hashCode(tToken)});
    }

    // A CloneNotSupportedException from the superclass is swallowed, so the method then returns
    // null.
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    // lUid is a primitive long and is always written, even when it is 0, while null strings and a
    // null tToken are left out of the stream.
    @Override
    public void writeTo(JceOutputStream os) {
        if (null != sBizId) {
            os.write(sBizId, 0);
        }
        os.write(lUid, 1);
        if (null != sUA) {
            os.write(sUA, 2);
        }
        if (null != sGuid) {
            os.write(sGuid, 3);
        }
        if (null != tToken) {
            os.write(tToken, 4);
        }
    }

    // Reads tags 0 to 4 in the order writeTo writes them, none of them required, with the current
    // lUid passed as the fallback for tag 1.
    @Override
    public void readFrom(JceInputStream is) {
        setSBizId(is.readString(0, false));
        setLUid(is.read(lUid, 1, false));
        setSUA(is.readString(2, false));
        setSGuid(is.readString(3, false));
        // The AuthToken template is created once and then reused by every later readFrom on any
        // instance.
        if (null == cache_tToken) {
            cache_tToken = new AuthToken();
        }
        setTToken((AuthToken) is.read(cache_tToken, 4, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(sBizId, "sBizId");
        _ds.display(lUid, "lUid");
        _ds.display(sUA, "sUA");
        _ds.display(sGuid, "sGuid");
        _ds.display(tToken, "tToken");
    }

    // The flags argument is unused, and the parcel receives writeTo's bytes as a single array.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os;
        os = new JceOutputStream();
        writeTo(os);

        dest.writeByteArray(os.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<BizUserId> CREATOR = new Parcelable.Creator<BizUserId>() {
        @Override
        public BizUserId createFromParcel(Parcel in) {

            // Decodes the array from writeToParcel into a fresh default instance through readFrom.
            byte[] data = in.createByteArray();
            JceInputStream is;
            is = new JceInputStream();
            is.warp(data);

            BizUserId tTemp = new BizUserId();
            tTemp.readFrom(is);

            return tTemp;
        }

        @Override
        public BizUserId[] newArray(int size) {
            return new BizUserId[size];
        }
    };
    public String className() {
        return "HYMP.BizUserId";
    }
    public String fullClassName() {
        return "com.duowan.HYMP.BizUserId";
    }

    // This field is static, so one template serves every BizUserId and is set the first time
    // readFrom finds it null.
    static AuthToken cache_tToken;
}
