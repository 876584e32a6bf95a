/*
 * Carries a response record of a nested return-code struct, eight string fields and one integer,
 * encoded as JCE tags 0 through 9 in the constructor's parameter order. writeTo skips null objects
 * and strings but always writes the integer at tag 9, and readFrom reads the same tags back with
 * every one optional. The Parcelable methods move the whole encoding as one byte array. equals,
 * hashCode and display cover all ten fields, so any added field needs a tag and an entry in each
 * of these methods.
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

public class PicUploadAuthRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Lazily created template for decoding tag 0, shared by every instance and kept once built.
     */
    static CommonRetCode cache_tRetCode;
    public static final Parcelable.Creator<PicUploadAuthRsp> CREATOR = new Parcelable.Creator<PicUploadAuthRsp>() {
        @Override
        public PicUploadAuthRsp createFromParcel(Parcel parcel) {
            // Decodes the byte array produced by writeToParcel with readFrom, so both must agree
            // on the tag layout.
            byte[] buff = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buff);
            PicUploadAuthRsp ret = new PicUploadAuthRsp();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public PicUploadAuthRsp[] newArray(int i) {
            return new PicUploadAuthRsp[i];
        }
    };
    /**
     * The declaration order of these fields differs from the tag order; the encoded order is fixed
     * only by writeTo and readFrom.
     */
    public int iExpiredTime = 0;
    public String sCallBackUrl = "";
    public String sExprire = "";
    public String sOssBucketName = "";
    public String sOssObjectKey = "";
    public String sOssTmpKeyId = "";
    public String sOssTmpKeySecret = "";
    public String sOssToken = "";
    public String sUploadUrl = "";
    public CommonRetCode tRetCode = null;

    /**
     * Every field goes back through its setter with its initializer value, so a new instance has a
     * null tRetCode, eight empty strings and iExpiredTime 0.
     */
    public PicUploadAuthRsp() {
        setTRetCode(this.tRetCode);
        setSCallBackUrl(this.sCallBackUrl);
        setSUploadUrl(this.sUploadUrl);
        setSOssBucketName(this.sOssBucketName);
        setSOssObjectKey(this.sOssObjectKey);
        setSOssTmpKeyId(this.sOssTmpKeyId);
        setSOssTmpKeySecret(this.sOssTmpKeySecret);
        setSOssToken(this.sOssToken);
        setSExprire(this.sExprire);
        setIExpiredTime(this.iExpiredTime);
    }

    /**
     * Parameters follow tag order 0 to 9, not the field declaration order above.
     */
    public PicUploadAuthRsp(CommonRetCode tRetCode, String sCallBackUrl, String sUploadUrl, String sOssBucketName, String sOssObjectKey, String sOssTmpKeyId, String sOssTmpKeySecret, String sOssToken, String sExprire, int iExpiredTime) {
        setTRetCode(tRetCode);
        setSCallBackUrl(sCallBackUrl);
        setSUploadUrl(sUploadUrl);
        setSOssBucketName(sOssBucketName);
        setSOssObjectKey(sOssObjectKey);
        setSOssTmpKeyId(sOssTmpKeyId);
        setSOssTmpKeySecret(sOssTmpKeySecret);
        setSOssToken(sOssToken);
        setSExprire(sExprire);
        setIExpiredTime(iExpiredTime);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public String getSCallBackUrl() {
        return this.sCallBackUrl;
    }

    public void setSCallBackUrl(String sCallBackUrl) {
        this.sCallBackUrl = sCallBackUrl;
    }

    public String getSUploadUrl() {
        return this.sUploadUrl;
    }

    public void setSUploadUrl(String sUploadUrl) {
        this.sUploadUrl = sUploadUrl;
    }

    public String getSOssBucketName() {
        return this.sOssBucketName;
    }

    public void setSOssBucketName(String sOssBucketName) {
        this.sOssBucketName = sOssBucketName;
    }

    public String getSOssObjectKey() {
        return this.sOssObjectKey;
    }

    public void setSOssObjectKey(String sOssObjectKey) {
        this.sOssObjectKey = sOssObjectKey;
    }

    public String getSOssTmpKeyId() {
        return this.sOssTmpKeyId;
    }

    public void setSOssTmpKeyId(String sOssTmpKeyId) {
        this.sOssTmpKeyId = sOssTmpKeyId;
    }

    public String getSOssTmpKeySecret() {
        return this.sOssTmpKeySecret;
    }

    public void setSOssTmpKeySecret(String sOssTmpKeySecret) {
        this.sOssTmpKeySecret = sOssTmpKeySecret;
    }

    public String getSOssToken() {
        return this.sOssToken;
    }

    public void setSOssToken(String sOssToken) {
        this.sOssToken = sOssToken;
    }

    public String getSExprire() {
        return this.sExprire;
    }

    public void setSExprire(String sExprire) {
        this.sExprire = sExprire;
    }

    public int getIExpiredTime() {
        return this.iExpiredTime;
    }

    public void setIExpiredTime(int iExpiredTime) {
        this.iExpiredTime = iExpiredTime;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PicUploadAuthRsp other = (PicUploadAuthRsp) obj;
        // Compares all ten fields in tag order and stops at the first mismatch. The getClass check
        // above keeps subclasses unequal.
        return JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.sCallBackUrl, other.sCallBackUrl) && JceUtil.equals(this.sUploadUrl, other.sUploadUrl) && JceUtil.equals(this.sOssBucketName, other.sOssBucketName) && JceUtil.equals(this.sOssObjectKey, other.sOssObjectKey) && JceUtil.equals(this.sOssTmpKeyId, other.sOssTmpKeyId) && JceUtil.equals(this.sOssTmpKeySecret, other.sOssTmpKeySecret) && JceUtil.equals(this.sOssToken, other.sOssToken) && JceUtil.equals(this.sExprire, other.sExprire) && JceUtil.equals(this.iExpiredTime, other.iExpiredTime);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public int hashCode() {
        // Arrays.hashCode starts from 1 and folds each per-field hash as h = 31 * h + hi, so the
        // first two entries alone give (31 + h0) * 31 + h1. Changing the order of the array
        // changes the result.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.sCallBackUrl), JceUtil.hashCode(this.sUploadUrl), JceUtil.hashCode(this.sOssBucketName), JceUtil.hashCode(this.sOssObjectKey), JceUtil.hashCode(this.sOssTmpKeyId), JceUtil.hashCode(this.sOssTmpKeySecret), JceUtil.hashCode(this.sOssToken), JceUtil.hashCode(this.sExprire), JceUtil.hashCode(this.iExpiredTime)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Returns null instead of throwing when cloning is refused.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Each null reference field is left out of the encoding. readFrom treats every tag as
        // optional, so a missing one does not stop the decode.
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.sCallBackUrl != null) {
            _os.write(this.sCallBackUrl, 1);
        }
        if (this.sUploadUrl != null) {
            _os.write(this.sUploadUrl, 2);
        }
        if (this.sOssBucketName != null) {
            _os.write(this.sOssBucketName, 3);
        }
        if (this.sOssObjectKey != null) {
            _os.write(this.sOssObjectKey, 4);
        }
        if (this.sOssTmpKeyId != null) {
            _os.write(this.sOssTmpKeyId, 5);
        }
        if (this.sOssTmpKeySecret != null) {
            _os.write(this.sOssTmpKeySecret, 6);
        }
        if (this.sOssToken != null) {
            _os.write(this.sOssToken, 7);
        }
        if (this.sExprire != null) {
            _os.write(this.sExprire, 8);
        }
        // The integer is written unconditionally, including when it is 0.
        _os.write(this.iExpiredTime, 9);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // Tag numbers must match writeTo one for one. A shifted tag would put, for example, the
        // tag 5 string into the wrong field.
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        setSCallBackUrl(_is.readString(1, false));
        setSUploadUrl(_is.readString(2, false));
        setSOssBucketName(_is.readString(3, false));
        setSOssObjectKey(_is.readString(4, false));
        setSOssTmpKeyId(_is.readString(5, false));
        setSOssTmpKeySecret(_is.readString(6, false));
        setSOssToken(_is.readString(7, false));
        setSExprire(_is.readString(8, false));
        // The current iExpiredTime is the fallback if tag 9 is absent.
        setIExpiredTime(_is.read(this.iExpiredTime, 9, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Display lines appear in tag order, each labelled with its field's name.
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.sCallBackUrl, "sCallBackUrl");
        _ds.display(this.sUploadUrl, "sUploadUrl");
        _ds.display(this.sOssBucketName, "sOssBucketName");
        _ds.display(this.sOssObjectKey, "sOssObjectKey");
        _ds.display(this.sOssTmpKeyId, "sOssTmpKeyId");
        _ds.display(this.sOssTmpKeySecret, "sOssTmpKeySecret");
        _ds.display(this.sOssToken, "sOssToken");
        _ds.display(this.sExprire, "sExprire");
        _ds.display(this.iExpiredTime, "iExpiredTime");
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // The flags argument is ignored; the parcel carries one byte array holding all ten fields.
        parcel.writeByteArray(_os.toByteArray());
    }

    public String fullClassName() {
        // Returns the package-qualified name, while className returns the shorter form.
        return "com.duowan.DOMI.PicUploadAuthRsp";
    }

    public String className() {
        return "DOMI.PicUploadAuthRsp";
    }
}
