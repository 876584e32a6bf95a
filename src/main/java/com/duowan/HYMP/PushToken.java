/*
 * Pairs a push channel type code with a token string and serializes them in the JCE format, with
 * `iType` under tag 0 and `sToken` under tag 1. The same encoding backs the Android `Parcelable`
 * support: `writeToParcel` stores the JCE bytes as one array, and `CREATOR` decodes them into a
 * new instance.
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

public class PushToken extends JceStruct implements Cloneable, Parcelable {
    /**
     * Holds an `ECommonPushTokenType` wire number, such as 10200 for Live_HUAWEI, not its registry
     * slot (21).
     */
    public int iType = 0;

    public String sToken = "";

    /**
     * Leaves type 0 and an empty token; `CREATOR` relies on this constructor before calling
     * `readFrom`.
     */
    public PushToken() {
        setIType(iType);
        setSToken(sToken);
    }

    public PushToken(int iType, String sToken) {
        setIType(iType);
        setSToken(sToken);
    }

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getSToken() {
        return sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        PushToken pResult = (PushToken) o;

        // Compares both the code and the token string, and `hashCode` combines the same two
        // fields.
        return (JceUtil.equals(iType, pResult.iType) && JceUtil.equals(sToken, pResult.sToken));
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(iType), JceUtil.hashCode(sToken)});

    }

    public Object clone() {
        Object o = null;
        try {
            // `Object.clone` copies the field values, so the clone refers to the same token String
            // object.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;

    }

    public void writeTo(JceOutputStream _os) {
        _os.write(iType, 0);
        // A null token is skipped, so the encoded form then contains only tag 0.
        if (null != sToken) {
            _os.write(sToken, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        setIType(_is.read(iType, 0, false));
        // Unlike `iType`, the token is read without passing the current field as a default, so the
        // result comes entirely from what `readString` returns for tag 1.
        setSToken(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iType, "iType");
        _ds.display(sToken, "sToken");
    }

    //--------------------------------
    // 以下是Android平台需要实现的函数
    //--------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        // The full JCE encoding goes into the Parcel as one byte array, and `createFromParcel`
        // reads it back with `createByteArray`.
        dest.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<PushToken> CREATOR = new Parcelable.Creator<PushToken>() {
        @Override
        public PushToken createFromParcel(Parcel source) {
            byte[] byteArray = source.createByteArray();
            JceInputStream is = new JceInputStream();
            // Attaches the received bytes as input; this must happen before `readFrom` decodes the
            // two tags.
            is.warp(byteArray);
            PushToken dest = new PushToken();
            dest.readFrom(is);
            return dest;
        }

        @Override
        public PushToken[] newArray(int size) {
            return new PushToken[size];
        }
    };

    public String fullClassName() {
        return "com.duowan.HYMP.PushToken";
    }

    public String className() {
        return "HYMP.PushToken";
    }


}
