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
 * Read state of one private conversation: the newest and the last read message ids, the unread
 * count and a preview of the newest message.
 */
public class MyPrivateMsgID extends JceStruct implements Cloneable, Parcelable {

    public long lMsgFromUid = 0L;
    public long lMsgToUid = 0L;
    public long lMaxMsgID = 0L;
    public int iMsgTime = 0;
    public long lReadMsgID = 0L;
    public int iUnReadMsgCount = 0;
    public String sMsgContent = "";
    public int iContentType = 0;
    public long lSenderUID = 0L;
    public String sSenderNick = "";

    public MyPrivateMsgID() {
        this.setLMsgFromUid(this.lMsgFromUid);
        this.setLMsgToUid(this.lMsgToUid);
        this.setLMaxMsgID(this.lMaxMsgID);
        this.setIMsgTime(this.iMsgTime);
        this.setLReadMsgID(this.lReadMsgID);
        this.setIUnReadMsgCount(this.iUnReadMsgCount);
        this.setSMsgContent(this.sMsgContent);
        this.setIContentType(this.iContentType);
        this.setLSenderUID(this.lSenderUID);
        this.setSSenderNick(this.sSenderNick);
    }

    public MyPrivateMsgID(long lMsgFromUid, long lMsgToUid, long lMaxMsgID, int iMsgTime, long lReadMsgID, int iUnReadMsgCount, String sMsgContent, int iContentType, long lSenderUID, String sSenderNick) {
        this.setLMsgFromUid(lMsgFromUid);
        this.setLMsgToUid(lMsgToUid);
        this.setLMaxMsgID(lMaxMsgID);
        this.setIMsgTime(iMsgTime);
        this.setLReadMsgID(lReadMsgID);
        this.setIUnReadMsgCount(iUnReadMsgCount);
        this.setSMsgContent(sMsgContent);
        this.setIContentType(iContentType);
        this.setLSenderUID(lSenderUID);
        this.setSSenderNick(sSenderNick);
    }

    public long getLMsgFromUid() {
        return lMsgFromUid;
    }

    public void setLMsgFromUid(long lMsgFromUid) {
        this.lMsgFromUid = lMsgFromUid;
    }

    public long getLMsgToUid() {
        return lMsgToUid;
    }

    public void setLMsgToUid(long lMsgToUid) {
        this.lMsgToUid = lMsgToUid;
    }

    public long getLMaxMsgID() {
        return lMaxMsgID;
    }

    public void setLMaxMsgID(long lMaxMsgID) {
        this.lMaxMsgID = lMaxMsgID;
    }

    public int getIMsgTime() {
        return iMsgTime;
    }

    public void setIMsgTime(int iMsgTime) {
        this.iMsgTime = iMsgTime;
    }

    public long getLReadMsgID() {
        return lReadMsgID;
    }

    public void setLReadMsgID(long lReadMsgID) {
        this.lReadMsgID = lReadMsgID;
    }

    public int getIUnReadMsgCount() {
        return iUnReadMsgCount;
    }

    public void setIUnReadMsgCount(int iUnReadMsgCount) {
        this.iUnReadMsgCount = iUnReadMsgCount;
    }

    public String getSMsgContent() {
        return sMsgContent;
    }

    public void setSMsgContent(String sMsgContent) {
        this.sMsgContent = sMsgContent;
    }

    public int getIContentType() {
        return iContentType;
    }

    public void setIContentType(int iContentType) {
        this.iContentType = iContentType;
    }

    public long getLSenderUID() {
        return lSenderUID;
    }

    public void setLSenderUID(long lSenderUID) {
        this.lSenderUID = lSenderUID;
    }

    public String getSSenderNick() {
        return sSenderNick;
    }

    public void setSSenderNick(String sSenderNick) {
        this.sSenderNick = sSenderNick;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MyPrivateMsgID other = (MyPrivateMsgID) o;
        return JceUtil.equals(lMsgFromUid, other.lMsgFromUid) && JceUtil.equals(lMsgToUid, other.lMsgToUid) && JceUtil.equals(lMaxMsgID, other.lMaxMsgID) && JceUtil.equals(iMsgTime, other.iMsgTime) && JceUtil.equals(lReadMsgID, other.lReadMsgID) && JceUtil.equals(iUnReadMsgCount, other.iUnReadMsgCount) && JceUtil.equals(sMsgContent, other.sMsgContent) && JceUtil.equals(iContentType, other.iContentType) && JceUtil.equals(lSenderUID, other.lSenderUID) && JceUtil.equals(sSenderNick, other.sSenderNick);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lMsgFromUid), JceUtil.hashCode(lMsgToUid), JceUtil.hashCode(lMaxMsgID), JceUtil.hashCode(iMsgTime), JceUtil.hashCode(lReadMsgID), JceUtil.hashCode(iUnReadMsgCount), JceUtil.hashCode(sMsgContent), JceUtil.hashCode(iContentType), JceUtil.hashCode(lSenderUID), JceUtil.hashCode(sSenderNick)});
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
        _os.write(lMsgFromUid, 0);
        _os.write(lMsgToUid, 1);
        _os.write(lMaxMsgID, 2);
        _os.write(iMsgTime, 3);
        _os.write(lReadMsgID, 4);
        _os.write(iUnReadMsgCount, 5);
        if (null != sMsgContent) {
            _os.write(sMsgContent, 6);
        }
        _os.write(iContentType, 7);
        _os.write(lSenderUID, 8);
        if (null != sSenderNick) {
            _os.write(sSenderNick, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.setLMsgFromUid(_is.read(this.lMsgFromUid, 0, false));
        this.setLMsgToUid(_is.read(this.lMsgToUid, 1, false));
        this.setLMaxMsgID(_is.read(this.lMaxMsgID, 2, false));
        this.setIMsgTime(_is.read(this.iMsgTime, 3, false));
        this.setLReadMsgID(_is.read(this.lReadMsgID, 4, false));
        this.setIUnReadMsgCount(_is.read(this.iUnReadMsgCount, 5, false));
        this.setSMsgContent(_is.readString(6, false));
        this.setIContentType(_is.read(this.iContentType, 7, false));
        this.setLSenderUID(_is.read(this.lSenderUID, 8, false));
        this.setSSenderNick(_is.readString(9, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lMsgFromUid, "lMsgFromUid");
        _ds.display(lMsgToUid, "lMsgToUid");
        _ds.display(lMaxMsgID, "lMaxMsgID");
        _ds.display(iMsgTime, "iMsgTime");
        _ds.display(lReadMsgID, "lReadMsgID");
        _ds.display(iUnReadMsgCount, "iUnReadMsgCount");
        _ds.display(sMsgContent, "sMsgContent");
        _ds.display(iContentType, "iContentType");
        _ds.display(lSenderUID, "lSenderUID");
        _ds.display(sSenderNick, "sSenderNick");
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

    public static final Parcelable.Creator<MyPrivateMsgID> CREATOR = new Parcelable.Creator<MyPrivateMsgID>() {

        public MyPrivateMsgID createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            MyPrivateMsgID jceStruct = new MyPrivateMsgID();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public MyPrivateMsgID[] newArray(int size) {
            return new MyPrivateMsgID[size];
        }
    };

    public String className() {
        return "DOMI.MyPrivateMsgID";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.MyPrivateMsgID";
    }
}
