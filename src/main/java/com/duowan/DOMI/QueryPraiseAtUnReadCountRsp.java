package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Response of queryPraiseAtUnReadCount: the unread praise and @ mention counts.
 */
public class QueryPraiseAtUnReadCountRsp extends JceStruct implements Cloneable, Parcelable {

    public CommonRetCode tRetCode = null;
    public int iPraiseInfoCount = 0;
    public int iAtInfoCount = 0;

    public QueryPraiseAtUnReadCountRsp() {
        this.setTRetCode(this.tRetCode);
        this.setIPraiseInfoCount(this.iPraiseInfoCount);
        this.setIAtInfoCount(this.iAtInfoCount);
    }

    public QueryPraiseAtUnReadCountRsp(CommonRetCode tRetCode, int iPraiseInfoCount, int iAtInfoCount) {
        this.setTRetCode(tRetCode);
        this.setIPraiseInfoCount(iPraiseInfoCount);
        this.setIAtInfoCount(iAtInfoCount);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public int getIPraiseInfoCount() {
        return iPraiseInfoCount;
    }

    public void setIPraiseInfoCount(int iPraiseInfoCount) {
        this.iPraiseInfoCount = iPraiseInfoCount;
    }

    public int getIAtInfoCount() {
        return iAtInfoCount;
    }

    public void setIAtInfoCount(int iAtInfoCount) {
        this.iAtInfoCount = iAtInfoCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryPraiseAtUnReadCountRsp other = (QueryPraiseAtUnReadCountRsp) o;
        return JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(iPraiseInfoCount, other.iPraiseInfoCount) && JceUtil.equals(iAtInfoCount, other.iAtInfoCount);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode), JceUtil.hashCode(iPraiseInfoCount), JceUtil.hashCode(iAtInfoCount)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != tRetCode) {
            _os.write(tRetCode, 0);
        }
        _os.write(iPraiseInfoCount, 1);
        _os.write(iAtInfoCount, 2);
    }

    static CommonRetCode cache_tRetCode;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        this.setIPraiseInfoCount(_is.read(this.iPraiseInfoCount, 1, false));
        this.setIAtInfoCount(_is.read(this.iAtInfoCount, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(iPraiseInfoCount, "iPraiseInfoCount");
        _ds.display(iAtInfoCount, "iAtInfoCount");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<QueryPraiseAtUnReadCountRsp> CREATOR = new Parcelable.Creator<QueryPraiseAtUnReadCountRsp>() {

        public QueryPraiseAtUnReadCountRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            QueryPraiseAtUnReadCountRsp jceStruct = new QueryPraiseAtUnReadCountRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public QueryPraiseAtUnReadCountRsp[] newArray(int size) {
            return new QueryPraiseAtUnReadCountRsp[size];
        }
    };

    public String className() {
        return "DOMI.QueryPraiseAtUnReadCountRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryPraiseAtUnReadCountRsp";
    }
}
