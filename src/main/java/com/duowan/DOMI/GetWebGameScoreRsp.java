/*
 * Response that holds a CommonRetCode and an integer historical score, serialized as JCE tags 0
 * and 1. It travels through Android parcels as one byte array. writeTo and readFrom define the tag
 * layout, and writeToParcel and the CREATOR only wrap those two methods around a byte array. The
 * CommonRetCode is decoded through a static template that every instance shares and that is
 * created on first use.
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

public class GetWebGameScoreRsp extends JceStruct
        implements Cloneable, Parcelable {
    /**
     * Shared template for decoding tag 0, built once by the first readFrom.
     */
    static CommonRetCode cache_tRetCode;

    public CommonRetCode tRetCode = null;
    /**
     * A primitive field, so it is always encoded, even when it is 0.
     */
    public int iHistScore = 0;

    public GetWebGameScoreRsp() {
        setTRetCode(this.tRetCode);
        setIHistScore(this.iHistScore);
    }
    public GetWebGameScoreRsp(CommonRetCode paramCommonRetCode, int paramInt) {
        setTRetCode(paramCommonRetCode);
        setIHistScore(paramInt);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }
    public void setTRetCode(CommonRetCode paramCommonRetCode) {
        this.tRetCode = paramCommonRetCode;
    }
    public int getIHistScore() {
        return this.iHistScore;
    }
    public void setIHistScore(int paramInt) {
        this.iHistScore = paramInt;
    }

    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if ((paramObject == null) || (getClass() != paramObject.getClass()))
            return false;
        GetWebGameScoreRsp localGetWebGameScoreRsp = (GetWebGameScoreRsp)paramObject;
        return (JceUtil.equals(this.tRetCode, localGetWebGameScoreRsp.tRetCode)) && (JceUtil.equals(this.iHistScore, localGetWebGameScoreRsp.iHistScore));
    }

    /**
     * Combines the struct hash and the score hash, the same two fields that equals checks.
     */
    public int hashCode() {
        int[] arrayOfInt = { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.iHistScore) };
        return Arrays.hashCode(arrayOfInt);
    }

    public Object clone() {
        try {
            return (GetWebGameScoreRsp)super.clone(); } catch (CloneNotSupportedException localCloneNotSupportedException) {
        }
        return null;
    }

    /**
     * The tags must match readFrom: 0 for the return code and 1 for the score.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null)
            _os.write(this.tRetCode, 0);
        // Written unconditionally. For example, a score of 120 goes out as tag 1 = 120, and a
        // score of 0 still emits tag 1.
        _os.write(this.iHistScore, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
        // The current value is passed as the fallback for a missing tag. On an object fresh from
        // CREATOR that value is 0, so bytes without tag 1 give iHistScore 0.
        setIHistScore(_is.read(this.iHistScore, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.iHistScore, "iHistScore");
    }

    public String className() {
        return "DOMI.GetWebGameScoreRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetWebGameScoreRsp";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The parcel body is just the JCE bytes, so any change to writeTo also changes what CREATOR
     * must read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] _bb = _os.toByteArray();
        dest.writeByteArray(_bb);
    }

    public static final Parcelable.Creator<GetWebGameScoreRsp> CREATOR = new Parcelable.Creator<GetWebGameScoreRsp>() {
        public GetWebGameScoreRsp createFromParcel(Parcel p) {
            byte[] _bb = p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_bb);
            GetWebGameScoreRsp _jce = new GetWebGameScoreRsp();
            _jce.readFrom(_is);
            return _jce;
        }

        public GetWebGameScoreRsp[] newArray(int size) {
            return new GetWebGameScoreRsp[size];
        }
    };
}
