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
 * Response of getUnReadSystemInfoCount: unread counts of system notices, @ mentions, praises and
 * comments, and the latest system notice.
 */
public class GetUnReadSystemInfoCountRsp extends JceStruct implements Cloneable, Parcelable {

    public CommonRetCode tRetCode = null;
    public int iDefaultMsgCount = 0;
    public int iAtInfoCount = 0;
    public int iPraiseInfoCount = 0;
    public int iCommentInfoCount = 0;
    public SystemInfo tSystemInfo = null;

    public GetUnReadSystemInfoCountRsp() {
        this.setTRetCode(this.tRetCode);
        this.setIDefaultMsgCount(this.iDefaultMsgCount);
        this.setIAtInfoCount(this.iAtInfoCount);
        this.setIPraiseInfoCount(this.iPraiseInfoCount);
        this.setICommentInfoCount(this.iCommentInfoCount);
        this.setTSystemInfo(this.tSystemInfo);
    }

    public GetUnReadSystemInfoCountRsp(CommonRetCode tRetCode, int iDefaultMsgCount, int iAtInfoCount, int iPraiseInfoCount, int iCommentInfoCount, SystemInfo tSystemInfo) {
        this.setTRetCode(tRetCode);
        this.setIDefaultMsgCount(iDefaultMsgCount);
        this.setIAtInfoCount(iAtInfoCount);
        this.setIPraiseInfoCount(iPraiseInfoCount);
        this.setICommentInfoCount(iCommentInfoCount);
        this.setTSystemInfo(tSystemInfo);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public int getIDefaultMsgCount() {
        return iDefaultMsgCount;
    }

    public void setIDefaultMsgCount(int iDefaultMsgCount) {
        this.iDefaultMsgCount = iDefaultMsgCount;
    }

    public int getIAtInfoCount() {
        return iAtInfoCount;
    }

    public void setIAtInfoCount(int iAtInfoCount) {
        this.iAtInfoCount = iAtInfoCount;
    }

    public int getIPraiseInfoCount() {
        return iPraiseInfoCount;
    }

    public void setIPraiseInfoCount(int iPraiseInfoCount) {
        this.iPraiseInfoCount = iPraiseInfoCount;
    }

    public int getICommentInfoCount() {
        return iCommentInfoCount;
    }

    public void setICommentInfoCount(int iCommentInfoCount) {
        this.iCommentInfoCount = iCommentInfoCount;
    }

    public SystemInfo getTSystemInfo() {
        return tSystemInfo;
    }

    public void setTSystemInfo(SystemInfo tSystemInfo) {
        this.tSystemInfo = tSystemInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetUnReadSystemInfoCountRsp other = (GetUnReadSystemInfoCountRsp) o;
        return JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(iDefaultMsgCount, other.iDefaultMsgCount) && JceUtil.equals(iAtInfoCount, other.iAtInfoCount) && JceUtil.equals(iPraiseInfoCount, other.iPraiseInfoCount) && JceUtil.equals(iCommentInfoCount, other.iCommentInfoCount) && JceUtil.equals(tSystemInfo, other.tSystemInfo);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode), JceUtil.hashCode(iDefaultMsgCount), JceUtil.hashCode(iAtInfoCount), JceUtil.hashCode(iPraiseInfoCount), JceUtil.hashCode(iCommentInfoCount), JceUtil.hashCode(tSystemInfo)});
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
        _os.write(iDefaultMsgCount, 1);
        _os.write(iAtInfoCount, 2);
        _os.write(iPraiseInfoCount, 3);
        _os.write(iCommentInfoCount, 4);
        if (null != tSystemInfo) {
            _os.write(tSystemInfo, 5);
        }
    }

    static CommonRetCode cache_tRetCode;
    static SystemInfo cache_tSystemInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        this.setIDefaultMsgCount(_is.read(this.iDefaultMsgCount, 1, false));
        this.setIAtInfoCount(_is.read(this.iAtInfoCount, 2, false));
        this.setIPraiseInfoCount(_is.read(this.iPraiseInfoCount, 3, false));
        this.setICommentInfoCount(_is.read(this.iCommentInfoCount, 4, false));
        if (null == cache_tSystemInfo) {
            cache_tSystemInfo = new SystemInfo();
        }
        this.setTSystemInfo((SystemInfo) _is.read(cache_tSystemInfo, 5, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(iDefaultMsgCount, "iDefaultMsgCount");
        _ds.display(iAtInfoCount, "iAtInfoCount");
        _ds.display(iPraiseInfoCount, "iPraiseInfoCount");
        _ds.display(iCommentInfoCount, "iCommentInfoCount");
        _ds.display(tSystemInfo, "tSystemInfo");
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

    public static final Parcelable.Creator<GetUnReadSystemInfoCountRsp> CREATOR = new Parcelable.Creator<GetUnReadSystemInfoCountRsp>() {

        public GetUnReadSystemInfoCountRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetUnReadSystemInfoCountRsp jceStruct = new GetUnReadSystemInfoCountRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetUnReadSystemInfoCountRsp[] newArray(int size) {
            return new GetUnReadSystemInfoCountRsp[size];
        }
    };

    public String className() {
        return "DOMI.GetUnReadSystemInfoCountRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetUnReadSystemInfoCountRsp";
    }
}
