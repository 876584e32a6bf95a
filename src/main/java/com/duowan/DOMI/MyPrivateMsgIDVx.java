/*
 * Holds one private-message record of fifteen fields and converts it to and from the Jce tagged
 * binary format, giving each field a fixed tag from 0 to 14. writeTo and readFrom share that tag
 * map. The Parcelable methods reuse them by carrying the Jce bytes as a single byte array inside
 * an Android Parcel. equals, hashCode and display each walk the same fifteen fields in tag order,
 * so a field added to one of them has to be added to all of them and to both constructors.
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

public class MyPrivateMsgIDVx extends JceStruct implements Cloneable, Parcelable {
    /**
     * Field initializers give every number 0 and every string the empty string, so a fresh
     * instance writes each string tag rather than skipping it.
     */
    public long lMsgFromUid = 0L;
    public long lMsgToUid = 0L;
    public long lMaxMsgID = 0L;
    public int iMsgTime = 0;
    public long lReadMsgID = 0L;
    public int iUnReadMsgCount = 0;
    /**
     * The five String fields can be set to null through their setters or the full constructor, and
     * writeTo then leaves their tags out instead of writing them.
     */
    public String sMsgContent = "";
    public int iContentType = 0;
    public long lSenderUID = 0L;
    public String sSenderNick = "";
    public String sOtherNick = "";
    public String sOtherAvatar = "";
    public String sExtraContent = "";
    public int iMsgStatus = 0;
    public int iOfficial = 0;

    /**
     * Each setter is called with the field's own initializer value, so the object ends with the
     * same zeros and empty strings the declarations give. CREATOR starts from such an instance
     * before calling readFrom.
     */
    public MyPrivateMsgIDVx() {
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
        setSOtherNick(this.sOtherNick);
        setSOtherAvatar(this.sOtherAvatar);
        setSExtraContent(this.sExtraContent);
        setIMsgStatus(this.iMsgStatus);
        setIOfficial(this.iOfficial);
    }

    /**
     * Copies every argument through its setter without checks, so null strings and negative counts
     * are stored as given.
     */
    public MyPrivateMsgIDVx(long lMsgFromUid, long lMsgToUid, long lMaxMsgID, int iMsgTime, long lReadMsgID, int iUnReadMsgCount, String sMsgContent, int iContentType, long lSenderUID, String sSenderNick, String sOtherNick, String sOtherAvatar, String sExtraContent, int iMsgStatus, int iOfficial) {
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
        setSOtherNick(sOtherNick);
        setSOtherAvatar(sOtherAvatar);
        setSExtraContent(sExtraContent);
        setIMsgStatus(iMsgStatus);
        setIOfficial(iOfficial);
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

    public String getSOtherNick() {
        return this.sOtherNick;
    }

    public void setSOtherNick(String sOtherNick) {
        this.sOtherNick = sOtherNick;
    }

    public String getSOtherAvatar() {
        return this.sOtherAvatar;
    }

    public void setSOtherAvatar(String sOtherAvatar) {
        this.sOtherAvatar = sOtherAvatar;
    }

    public String getSExtraContent() {
        return this.sExtraContent;
    }

    public void setSExtraContent(String sExtraContent) {
        this.sExtraContent = sExtraContent;
    }

    public int getIMsgStatus() {
        return this.iMsgStatus;
    }

    public void setIMsgStatus(int iMsgStatus) {
        this.iMsgStatus = iMsgStatus;
    }

    public int getIOfficial() {
        return this.iOfficial;
    }

    public void setIOfficial(int iOfficial) {
        this.iOfficial = iOfficial;
    }

    /**
     * Two instances are equal only if they have exactly the same runtime class and all fifteen
     * fields match, so a subclass instance is never equal to a MyPrivateMsgIDVx.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MyPrivateMsgIDVx other = (MyPrivateMsgIDVx) o;
        // Stops at the first differing field, checked in tag order, with numbers and strings alike
        // going through JceUtil.equals.
        if (!JceUtil.equals(this.lMsgFromUid, other.lMsgFromUid) || !JceUtil.equals(this.lMsgToUid, other.lMsgToUid) || !JceUtil.equals(this.lMaxMsgID, other.lMaxMsgID) || !JceUtil.equals(this.iMsgTime, other.iMsgTime) || !JceUtil.equals(this.lReadMsgID, other.lReadMsgID) || !JceUtil.equals(this.iUnReadMsgCount, other.iUnReadMsgCount) || !JceUtil.equals(this.sMsgContent, other.sMsgContent) || !JceUtil.equals(this.iContentType, other.iContentType) || !JceUtil.equals(this.lSenderUID, other.lSenderUID) || !JceUtil.equals(this.sSenderNick, other.sSenderNick) || !JceUtil.equals(this.sOtherNick, other.sOtherNick) || !JceUtil.equals(this.sOtherAvatar, other.sOtherAvatar) || !JceUtil.equals(this.sExtraContent, other.sExtraContent) || !JceUtil.equals(this.iMsgStatus, other.iMsgStatus) || !JceUtil.equals(this.iOfficial, other.iOfficial)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the per-field hashes over the same fields and in the same order as equals, which keeps
     * equal objects on equal hash codes. Arrays.hashCode starts at 1 and, for each element, takes
     * 31 times the running result plus that element, so two element hashes a and b would give (31
     * + a) * 31 + b.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lMsgFromUid), JceUtil.hashCode(this.lMsgToUid), JceUtil.hashCode(this.lMaxMsgID), JceUtil.hashCode(this.iMsgTime), JceUtil.hashCode(this.lReadMsgID), JceUtil.hashCode(this.iUnReadMsgCount), JceUtil.hashCode(this.sMsgContent), JceUtil.hashCode(this.iContentType), JceUtil.hashCode(this.lSenderUID), JceUtil.hashCode(this.sSenderNick), JceUtil.hashCode(this.sOtherNick), JceUtil.hashCode(this.sOtherAvatar), JceUtil.hashCode(this.sExtraContent), JceUtil.hashCode(this.iMsgStatus), JceUtil.hashCode(this.iOfficial)});
    }

    /**
     * Delegates to the inherited clone, and hands back null instead of an exception if
     * CloneNotSupportedException is raised.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Writes the fields in ascending tag order from 0 to 14. Readers match values by tag number,
     * not by field name, so changing a tag breaks decoding of bytes written with the old one.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lMsgFromUid, 0);
        _os.write(this.lMsgToUid, 1);
        _os.write(this.lMaxMsgID, 2);
        _os.write(this.iMsgTime, 3);
        _os.write(this.lReadMsgID, 4);
        _os.write(this.iUnReadMsgCount, 5);
        // Strings are written only when non-null, so a null field produces no tag 6 (and likewise
        // for tags 9 to 12) in the output; the numeric fields are always written.
        if (this.sMsgContent != null) {
            _os.write(this.sMsgContent, 6);
        }
        _os.write(this.iContentType, 7);
        _os.write(this.lSenderUID, 8);
        if (this.sSenderNick != null) {
            _os.write(this.sSenderNick, 9);
        }
        if (this.sOtherNick != null) {
            _os.write(this.sOtherNick, 10);
        }
        if (this.sOtherAvatar != null) {
            _os.write(this.sOtherAvatar, 11);
        }
        if (this.sExtraContent != null) {
            _os.write(this.sExtraContent, 12);
        }
        _os.write(this.iMsgStatus, 13);
        _os.write(this.iOfficial, 14);
    }

    /**
     * Reads the same tags 0 to 14 that writeTo emits, and marks each one as not required.
     */
    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the value the field held before the call as its first argument;
        // on an instance from the no-argument constructor that value is 0.
        setLMsgFromUid(_is.read(this.lMsgFromUid, 0, false));
        setLMsgToUid(_is.read(this.lMsgToUid, 1, false));
        setLMaxMsgID(_is.read(this.lMaxMsgID, 2, false));
        setIMsgTime(_is.read(this.iMsgTime, 3, false));
        setLReadMsgID(_is.read(this.lReadMsgID, 4, false));
        setIUnReadMsgCount(_is.read(this.iUnReadMsgCount, 5, false));
        // String reads take no current value, so each string field is replaced by whatever
        // readString returns for its tag, even if the field held text before.
        setSMsgContent(_is.readString(6, false));
        setIContentType(_is.read(this.iContentType, 7, false));
        setLSenderUID(_is.read(this.lSenderUID, 8, false));
        setSSenderNick(_is.readString(9, false));
        setSOtherNick(_is.readString(10, false));
        setSOtherAvatar(_is.readString(11, false));
        setSExtraContent(_is.readString(12, false));
        setIMsgStatus(_is.read(this.iMsgStatus, 13, false));
        setIOfficial(_is.read(this.iOfficial, 14, false));
    }

    /**
     * Appends each field with its name to the builder through a JceDisplayer at the given nesting
     * level, in tag order.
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
        displayer.display(this.sOtherNick, "sOtherNick");
        displayer.display(this.sOtherAvatar, "sOtherAvatar");
        displayer.display(this.sExtraContent, "sExtraContent");
        displayer.display(this.iMsgStatus, "iMsgStatus");
        displayer.display(this.iOfficial, "iOfficial");
    }

    /**
     * Serialises through writeTo into a fresh Jce stream and stores the bytes as one
     * length-prefixed byte array; flags is not used.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    /**
     * Returns 0, the Parcelable value meaning the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR field to rebuild instances from a Parcel, and it has to
     * read back exactly the byte array that writeToParcel wrote.
     */
    public static final Parcelable.Creator<MyPrivateMsgIDVx> CREATOR = new Parcelable.Creator<MyPrivateMsgIDVx>() {
        public MyPrivateMsgIDVx createFromParcel(Parcel in) {
            // createByteArray reads the length-prefixed array written by writeToParcel, so the two
            // calls must stay paired at the same Parcel position.
            byte[] _data = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            // warp points the input stream at the bytes; it has to run before readFrom so that the
            // reads have data to decode.
            _is.warp(_data);
            MyPrivateMsgIDVx vs = new MyPrivateMsgIDVx();
            vs.readFrom(_is);
            return vs;
        }

        // Returns an array of the requested size with every slot null, as the Parcelable contract
        // expects.
        public MyPrivateMsgIDVx[] newArray(int size) {
            return new MyPrivateMsgIDVx[size];
        }
    };

    /**
     * Returns the struct name qualified only by the last package segment, while fullClassName
     * returns the full Java path. Both are fixed strings, so they must be edited by hand if the
     * class is renamed or moved.
     */
    public String className() {
        return "DOMI.MyPrivateMsgIDVx";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.MyPrivateMsgIDVx";
    }
}
