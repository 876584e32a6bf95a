/*
 * Holds a ranking response made of a status code, two lists of user rank entries and two integer
 * totals, and converts it to and from the tagged JCE binary form. writeTo and readFrom give each
 * field the same tag from 0 to 4, and that tag, not field order, links a written value to its
 * reader, so both methods must change together. Parcel transport reuses this encoding:
 * writeToParcel stores the writeTo bytes as one byte array, and CREATOR rebuilds an instance by
 * handing those bytes to readFrom. The static cache fields are shared by every instance and serve
 * only as decoding templates.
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
import java.util.Collection;

public class GetNotSmileRankListRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Expects exactly the single byte array that writeToParcel writes, so the two sides must stay
     * in step.
     */
    public static final Parcelable.Creator<GetNotSmileRankListRsp> CREATOR = new Parcelable.Creator<GetNotSmileRankListRsp>() {
        public GetNotSmileRankListRsp createFromParcel(Parcel parcel) {
            byte[] dst = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(dst);
            GetNotSmileRankListRsp result = new GetNotSmileRankListRsp();
            result.readFrom(jis);
            return result;
        }

        public GetNotSmileRankListRsp[] newArray(int size) {
            return new GetNotSmileRankListRsp[size];
        }
    };
    /**
     * Created lazily on the first readFrom and then reused by all instances; they only tell the
     * reader which types to build.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<UserRankListInfo> cache_vSmile;
    static ArrayList<UserRankListInfo> cache_vNotSmile;
    // 返回状态码
    public CommonRetCode tRetCode = null;
    // 笑连击榜
    public ArrayList<UserRankListInfo> vSmile = null;
    // 不笑连击榜
    public ArrayList<UserRankListInfo> vNotSmile = null;
    // 笑脸累计hots
    public int iSmileValue = 0;
    // 沉重累计hots
    public int iNotSmileValue = 0;

    /**
     * Each setter receives the field's own initial value, so tRetCode and both lists start null
     * and both totals start at 0.
     */
    public GetNotSmileRankListRsp() {
        this.setTRetCode(this.tRetCode);
        this.setVSmile(this.vSmile);
        this.setVNotSmile(this.vNotSmile);
        this.setISmileValue(this.iSmileValue);
        this.setINotSmileValue(this.iNotSmileValue);
    }

    public GetNotSmileRankListRsp(CommonRetCode tRetCode, ArrayList<UserRankListInfo> vSmile, ArrayList<UserRankListInfo> vNotSmile, int iSmileValue, int iNotSmileValue) {
        this.setTRetCode(tRetCode);
        this.setVSmile(vSmile);
        this.setVNotSmile(vNotSmile);
        this.setISmileValue(iSmileValue);
        this.setINotSmileValue(iNotSmileValue);
    }

    public String className() {
        return "DOMI.GetNotSmileRankListRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetNotSmileRankListRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<UserRankListInfo> getVSmile() {
        return this.vSmile;
    }

    public void setVSmile(ArrayList<UserRankListInfo> vSmile) {
        this.vSmile = vSmile;
    }

    public ArrayList<UserRankListInfo> getVNotSmile() {
        return this.vNotSmile;
    }

    public void setVNotSmile(ArrayList<UserRankListInfo> vNotSmile) {
        this.vNotSmile = vNotSmile;
    }

    public int getISmileValue() {
        return this.iSmileValue;
    }

    public void setISmileValue(int iSmileValue) {
        this.iSmileValue = iSmileValue;
    }

    public int getINotSmileValue() {
        return this.iNotSmileValue;
    }

    public void setINotSmileValue(int iNotSmileValue) {
        this.iNotSmileValue = iNotSmileValue;
    }

    /**
     * Compares all five fields through JceUtil.equals; hashCode below hashes the same five fields,
     * so equal objects hash alike.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetNotSmileRankListRsp other = (GetNotSmileRankListRsp) o;
        return JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.vSmile, other.vSmile) && JceUtil.equals(this.vNotSmile, other.vNotSmile) && JceUtil.equals(this.iSmileValue, other.iSmileValue) && JceUtil.equals(this.iNotSmileValue, other.iNotSmileValue);
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vSmile), JceUtil.hashCode(this.vNotSmile), JceUtil.hashCode(this.iSmileValue), JceUtil.hashCode(this.iNotSmileValue)});
    }

    /**
     * super.clone() copies fields one by one, so the clone shares the same CommonRetCode and both
     * lists with this object.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException cnse) {
        }
        return o;
    }

    /**
     * Null references are skipped, so their tags are absent from the output, while the two int
     * totals are always written. Example: with vSmile null and the rest set, the stream carries
     * tags 0, 2, 3 and 4 only.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vSmile != null) {
            _os.write((Collection) this.vSmile, 1);
        }
        if (this.vNotSmile != null) {
            _os.write((Collection) this.vNotSmile, 2);
        }
        _os.write(this.iSmileValue, 3);
        _os.write(this.iNotSmileValue, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Every false argument marks a field as optional, so an absent tag does not raise an
        // error.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // The one-element list tells the reader that elements are UserRankListInfo; its single
        // entry is a template, not data.
        if (cache_vSmile == null) {
            cache_vSmile = new ArrayList<UserRankListInfo>();
            UserRankListInfo smileInfo = new UserRankListInfo();
            cache_vSmile.add(smileInfo);
        }
        this.setVSmile((ArrayList<UserRankListInfo>) _is.read((Collection) cache_vSmile, 1, false));
        if (cache_vNotSmile == null) {
            cache_vNotSmile = new ArrayList<UserRankListInfo>();
            UserRankListInfo notSmileInfo = new UserRankListInfo();
            cache_vNotSmile.add(notSmileInfo);
        }
        this.setVNotSmile((ArrayList<UserRankListInfo>) _is.read((Collection) cache_vNotSmile, 2, false));
        // The current value is passed as the default, so if tag 3 or 4 is missing the total keeps
        // its value, 0 on a new object.
        this.setISmileValue(_is.read(this.iSmileValue, 3, false));
        this.setINotSmileValue(_is.read(this.iNotSmileValue, 4, false));
    }

    /**
     * Appends each field with its name to _os at indent level _level, producing readable debug
     * text.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display((Collection) this.vSmile, "vSmile");
        _ds.display((Collection) this.vNotSmile, "vNotSmile");
        _ds.display(this.iSmileValue, "iSmileValue");
        _ds.display(this.iNotSmileValue, "iNotSmileValue");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the whole object travels as one JCE byte array that CREATOR decodes.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }
}
