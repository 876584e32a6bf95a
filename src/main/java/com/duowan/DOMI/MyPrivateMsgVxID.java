/*
 * Holds a ten-field private-message record and encodes it in the Jce tagged format with tags 0 to
 * 9, using the same field names and tag numbers as the first ten fields of MyPrivateMsgIDVx.
 * writeTo and readFrom share that tag map, and writeToParcel and CREATOR wrap the encoded bytes in
 * an Android Parcel as one byte array. equals, hashCode and display each cover the same ten fields
 * in tag order, so a new field must be added to all of them and to both constructors.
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

public class MyPrivateMsgVxID extends JceStruct implements Cloneable, Parcelable {
    /**
     * Numbers start at 0 and strings at the empty string, so a new instance writes all ten tags.
     */
    public long lMsgFromUid = 0;
    public long lMsgToUid = 0;
    public long lMaxMsgID = 0;
    public int iMsgTime = 0;
    public long lReadMsgID = 0;
    public int iUnReadMsgCount = 0;
    public String sMsgContent = "";
    public int iContentType = 0;
    public long lSenderUID = 0;
    public String sSenderNick = "";

    /**
     * Reassigns each field its own initializer value through the setters, leaving zeros and empty
     * strings. CREATOR starts from such an instance before calling readFrom.
     */
    public MyPrivateMsgVxID() {
        setLMsgFromUid(this.lMsgFromUid);
        setLMsgToUid(this.lMsgToUid);
        setLMaxMsgID(this.lMaxMsgID);
        setIMsgTime(this.iMsgTime);
        setLReadMsgID(this.lReadMsgID);
        setIUnReadMsgCount(this.iUnReadMsgCount);
        setSMsgContent(this.sMsgContent);
        setIContentType(this.iContentType);
        setLSenderUID(this.lSenderUID);
        setSSenderNick(this.sSenderNick);
    }

    /**
     * Stores each argument unchecked, so a null string is kept as given and later skipped by
     * writeTo.
     */
    public MyPrivateMsgVxID(long lMsgFromUid, long lMsgToUid, long lMaxMsgID, int iMsgTime, long lReadMsgID, int iUnReadMsgCount, String sMsgContent, int iContentType, long lSenderUID, String sSenderNick) {
        setLMsgFromUid(lMsgFromUid);
        setLMsgToUid(lMsgToUid);
        setLMaxMsgID(lMaxMsgID);
        setIMsgTime(iMsgTime);
        setLReadMsgID(lReadMsgID);
        setIUnReadMsgCount(iUnReadMsgCount);
        setSMsgContent(sMsgContent);
        setIContentType(iContentType);
        setLSenderUID(lSenderUID);
        setSSenderNick(sSenderNick);
    }

    public long getLMsgFromUid() {
        return this.lMsgFromUid;
    }

    public void setLMsgFromUid(long lMsgFromUid) {
        this.lMsgFromUid = lMsgFromUid;
    }

    public long getLMsgToUid() {
        return this.lMsgToUid;
    }

    public void setLMsgToUid(long lMsgToUid) {
        this.lMsgToUid = lMsgToUid;
    }

    public long getLMaxMsgID() {
        return this.lMaxMsgID;
    }

    public void setLMaxMsgID(long lMaxMsgID) {
        this.lMaxMsgID = lMaxMsgID;
    }

    public int getIMsgTime() {
        return this.iMsgTime;
    }

    public void setIMsgTime(int iMsgTime) {
        this.iMsgTime = iMsgTime;
    }

    public long getLReadMsgID() {
        return this.lReadMsgID;
    }

    public void setLReadMsgID(long lReadMsgID) {
        this.lReadMsgID = lReadMsgID;
    }

    public int getIUnReadMsgCount() {
        return this.iUnReadMsgCount;
    }

    public void setIUnReadMsgCount(int iUnReadMsgCount) {
        this.iUnReadMsgCount = iUnReadMsgCount;
    }

    public String getSMsgContent() {
        return this.sMsgContent;
    }

    public void setSMsgContent(String sMsgContent) {
        this.sMsgContent = sMsgContent;
    }

    public int getIContentType() {
        return this.iContentType;
    }

    public void setIContentType(int iContentType) {
        this.iContentType = iContentType;
    }

    public long getLSenderUID() {
        return this.lSenderUID;
    }

    public void setLSenderUID(long lSenderUID) {
        this.lSenderUID = lSenderUID;
    }

    public String getSSenderNick() {
        return this.sSenderNick;
    }

    public void setSSenderNick(String sSenderNick) {
        this.sSenderNick = sSenderNick;
    }

    /**
     * Requires exactly the same runtime class and all ten fields equal, compared in tag order with
     * JceUtil.equals and stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MyPrivateMsgVxID other = (MyPrivateMsgVxID) o;
        if (!JceUtil.equals(this.lMsgFromUid, other.lMsgFromUid) || !JceUtil.equals(this.lMsgToUid, other.lMsgToUid) || !JceUtil.equals(this.lMaxMsgID, other.lMaxMsgID) || !JceUtil.equals(this.iMsgTime, other.iMsgTime) || !JceUtil.equals(this.lReadMsgID, other.lReadMsgID) || !JceUtil.equals(this.iUnReadMsgCount, other.iUnReadMsgCount) || !JceUtil.equals(this.sMsgContent, other.sMsgContent) || !JceUtil.equals(this.iContentType, other.iContentType) || !JceUtil.equals(this.lSenderUID, other.lSenderUID) || !JceUtil.equals(this.sSenderNick, other.sSenderNick)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same ten fields as equals, so equal objects hash alike. Arrays.hashCode starts at 1
     * and folds in each element as 31 times the running value plus that element.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lMsgFromUid), JceUtil.hashCode(this.lMsgToUid), JceUtil.hashCode(this.lMaxMsgID), JceUtil.hashCode(this.iMsgTime), JceUtil.hashCode(this.lReadMsgID), JceUtil.hashCode(this.iUnReadMsgCount), JceUtil.hashCode(this.sMsgContent), JceUtil.hashCode(this.iContentType), JceUtil.hashCode(this.lSenderUID), JceUtil.hashCode(this.sSenderNick)});
    }

    /**
     * Returns the inherited clone, or null if CloneNotSupportedException is thrown.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Emits tags 0 to 9 in ascending order. Readers match values by tag, so renumbering a field
     * breaks decoding of bytes written before the change.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lMsgFromUid, 0);
        _os.write(this.lMsgToUid, 1);
        _os.write(this.lMaxMsgID, 2);
        _os.write(this.iMsgTime, 3);
        _os.write(this.lReadMsgID, 4);
        _os.write(this.iUnReadMsgCount, 5);
        // Null strings are left out entirely, so the output then has no tag 6 or no tag 9; numbers
        // are always written.
        if (this.sMsgContent != null) {
            _os.write(this.sMsgContent, 6);
        }
        _os.write(this.iContentType, 7);
        _os.write(this.lSenderUID, 8);
        if (this.sSenderNick != null) {
            _os.write(this.sSenderNick, 9);
        }
    }

    /**
     * Reads the tags writeTo emits, none of them required. Each numeric read hands over the
     * field's current value, which is 0 on a freshly built instance.
     */
    public void readFrom(JceInputStream _is) {
        setLMsgFromUid(_is.read(this.lMsgFromUid, 0, false));
        setLMsgToUid(_is.read(this.lMsgToUid, 1, false));
        setLMaxMsgID(_is.read(this.lMaxMsgID, 2, false));
        setIMsgTime(_is.read(this.iMsgTime, 3, false));
        setLReadMsgID(_is.read(this.lReadMsgID, 4, false));
        setIUnReadMsgCount(_is.read(this.iUnReadMsgCount, 5, false));
        // String reads pass no current value, so the field takes whatever readString returns for
        // tag 6, and likewise for tag 9 below.
        setSMsgContent(_is.readString(6, false));
        setIContentType(_is.read(this.iContentType, 7, false));
        setLSenderUID(_is.read(this.lSenderUID, 8, false));
        setSSenderNick(_is.readString(9, false));
    }

    /**
     * Appends each field by name at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer displayer = new JceDisplayer(_os, _level);
        displayer.display(this.lMsgFromUid, "lMsgFromUid");
        displayer.display(this.lMsgToUid, "lMsgToUid");
        displayer.display(this.lMaxMsgID, "lMaxMsgID");
        displayer.display(this.iMsgTime, "iMsgTime");
        displayer.display(this.lReadMsgID, "lReadMsgID");
        displayer.display(this.iUnReadMsgCount, "iUnReadMsgCount");
        displayer.display(this.sMsgContent, "sMsgContent");
        displayer.display(this.iContentType, "iContentType");
        displayer.display(this.lSenderUID, "lSenderUID");
        displayer.display(this.sSenderNick, "sSenderNick");
    }

    /**
     * Encodes through writeTo and writes the bytes as one length-prefixed array, which CREATOR
     * reads back with createByteArray; flags is ignored.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android uses to rebuild instances: it reads the byte array, points a Jce
     * stream at it with warp, and fills a default instance through readFrom, in that order.
     */
    public static final Parcelable.Creator<MyPrivateMsgVxID> CREATOR = new Parcelable.Creator<MyPrivateMsgVxID>() {
        public MyPrivateMsgVxID createFromParcel(Parcel in) {
            byte[] _data = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            MyPrivateMsgVxID vs = new MyPrivateMsgVxID();
            vs.readFrom(_is);
            return vs;
        }

        // Returns an array of nulls of the given size, as the Parcelable contract requires.
        public MyPrivateMsgVxID[] newArray(int size) {
            return new MyPrivateMsgVxID[size];
        }
    };

    /**
     * Fixed name strings, short and full; both need editing if the class is renamed or moved to
     * another package.
     */
    public String className() {
        return "DOMI.MyPrivateMsgVxID";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.MyPrivateMsgVxID";
    }
}
