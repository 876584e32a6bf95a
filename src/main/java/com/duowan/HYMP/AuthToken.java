/*
 * Pairs an iType number with an sToken string and converts them to and from the Jce tagged binary
 * form, with iType at tag 0 and sToken at tag 1. The Android Parcel path wraps that same encoding:
 * writeToParcel writes the byte array, and CREATOR decodes it through readFrom. BizUserId holds an
 * instance of this struct at its tag 4.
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
public class AuthToken extends JceStruct implements Cloneable, Parcelable {

    public int iType = 0;
    public String sToken = "";
    // Feeds the initializers back through the setters, so iType starts at 0 and sToken as an empty
    // string.
    public AuthToken() {
        setIType(this.iType);
        setSToken(this.sToken);
    }
    public AuthToken(int iType, String sToken) {
        setIType(iType);
        setSToken(sToken);
    }

    public int getIType() {
        return iType;
    }
    public void setIType(int type) {
        iType = type;
    }

    public String getSToken() {
        return sToken;
    }
    public void setSToken(String token) {
        sToken = token;
    }

    // Both fields must match under JceUtil.equals, and the other object must be exactly this
    // class.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthToken e = (AuthToken) o;
        return (
                JceUtil.equals(iType, e.iType) &&
                JceUtil.equals(sToken, e.sToken));
    }

    // Combines the JceUtil hashes of iType and sToken in that order with Arrays.hashCode, so the
    // hash agrees with equals.
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(iType),
                JceUtil.hashCode(sToken)});
    }

    // The caught CloneNotSupportedException is dropped and null is returned in its place.
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    // iType is always written, including 0, while sToken is omitted when null, and the tags must
    // match readFrom.
    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iType, 0);
        if (null != sToken) {
            os.write(sToken, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The current iType is passed as the fallback for a missing tag 0, and neither field is
        // required.
        setIType(is.read(iType, 0, false));
        setSToken(is.readString(1, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(iType, "iType");
        _ds.display(sToken, "sToken");
    }

    // Ignores flags and puts the whole Jce encoding into the parcel as one byte array.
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
    public static final Parcelable.Creator<AuthToken> CREATOR = new Parcelable.Creator<AuthToken>() {
        @Override
        public AuthToken createFromParcel(Parcel in) {

            // Reverses writeToParcel by decoding the byte array into a new default instance
            // through readFrom.
            byte[] data = in.createByteArray();
            JceInputStream is;
            is = new JceInputStream();
            is.warp(data);

            AuthToken tTemp = new AuthToken();
            tTemp.readFrom(is);

            return tTemp;
        }

        @Override
        public AuthToken[] newArray(int size) {
            return new AuthToken[size];
        }
    };
    public String className() {
        return "HYMP.AuthToken";
    }
    public String fullClassName() {
        return "com.duowan.HYMP.AuthToken";
    }

}
