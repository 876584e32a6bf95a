/*
 * Holds a notice of eleven public fields (four long ids, five strings and two int types) and
 * converts it between three forms. writeTo and readFrom give it a JCE tagged binary form.
 * writeToParcel and CREATOR give it an Android Parcel form that only wraps those same bytes, and
 * display gives it a readable dump. writeTo and readFrom pair tags 0 to 10 with the same fields in
 * the same order, so a tag change must be made in both. equals and hashCode cover all eleven
 * fields and must be extended together.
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

public class TransferChannelCreatorVxNotice extends JceStruct implements Cloneable, Parcelable {
    /**
     * Rebuilds an instance from a Parcel by reading back the one byte array that writeToParcel
     * wrote and decoding it as JCE, so the Parcel must hold that array at its current read
     * position.
     */
    public static final Creator<TransferChannelCreatorVxNotice> CREATOR = new Creator<TransferChannelCreatorVxNotice>() {
        public TransferChannelCreatorVxNotice createFromParcel(Parcel _data) {
            byte[] _bArr = _data.createByteArray();
            TransferChannelCreatorVxNotice stTemp = new TransferChannelCreatorVxNotice();
            JceInputStream jios = new JceInputStream();
            // The bytes are loaded into the stream before readFrom runs, and decoding starts from
            // a fresh default object, so numeric fields whose tag is absent keep the constructor's
            // zero.
            jios.warp(_bArr);
            stTemp.readFrom(jios);
            return stTemp;
        }

        // Required by Parcelable.Creator for typed arrays; every slot starts null.
        public TransferChannelCreatorVxNotice[] newArray(int size) {
            return new TransferChannelCreatorVxNotice[size];
        }
    };
    /**
     * The public fields are used directly by writeTo, equals, hashCode and display, while readFrom
     * assigns them through the plain setters below.
     */
    public int iFromCreatorUserType;
    public int iToCreatorUserType;
    public long lChannelId;
    public long lFromCreator;
    public long lRoomId;
    public long lToCreator;
    public String sChannelName;
    public String sFromCreatorAvatar;
    public String sFromCreatorName;
    public String sToCreatorName;
    public String sToCreatotAvatar;

    /**
     * Strings start empty rather than null, so writeTo on a fresh instance emits every tag from 0
     * to 10.
     */
    public TransferChannelCreatorVxNotice() {
        this.lChannelId = 0;
        this.lRoomId = 0;
        this.lFromCreator = 0;
        this.lToCreator = 0;
        this.sFromCreatorName = "";
        this.sToCreatorName = "";
        this.sChannelName = "";
        this.sFromCreatorAvatar = "";
        this.sToCreatotAvatar = "";
        this.iFromCreatorUserType = 0;
        this.iToCreatorUserType = 0;
    }

    /**
     * Stores the arguments as given with no checks; a null string argument is kept, and writeTo
     * later skips that string's tag.
     */
    public TransferChannelCreatorVxNotice(long lChannelId, long lRoomId, long lFromCreator, long lToCreator, String sFromCreatorName, String sToCreatorName, String sChannelName, String sFromCreatorAvatar, String sToCreatotAvatar, int iFromCreatorUserType, int iToCreatorUserType) {
        this.lChannelId = lChannelId;
        this.lRoomId = lRoomId;
        this.lFromCreator = lFromCreator;
        this.lToCreator = lToCreator;
        this.sFromCreatorName = sFromCreatorName;
        this.sToCreatorName = sToCreatorName;
        this.sChannelName = sChannelName;
        this.sFromCreatorAvatar = sFromCreatorAvatar;
        this.sToCreatotAvatar = sToCreatotAvatar;
        this.iFromCreatorUserType = iFromCreatorUserType;
        this.iToCreatorUserType = iToCreatorUserType;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLFromCreator() {
        return this.lFromCreator;
    }

    public void setLFromCreator(long lFromCreator) {
        this.lFromCreator = lFromCreator;
    }

    public long getLToCreator() {
        return this.lToCreator;
    }

    public void setLToCreator(long lToCreator) {
        this.lToCreator = lToCreator;
    }

    public String getSFromCreatorName() {
        return this.sFromCreatorName;
    }

    public void setSFromCreatorName(String sFromCreatorName) {
        this.sFromCreatorName = sFromCreatorName;
    }

    public String getSToCreatorName() {
        return this.sToCreatorName;
    }

    public void setSToCreatorName(String sToCreatorName) {
        this.sToCreatorName = sToCreatorName;
    }

    public String getSChannelName() {
        return this.sChannelName;
    }

    public void setSChannelName(String sChannelName) {
        this.sChannelName = sChannelName;
    }

    public String getSFromCreatorAvatar() {
        return this.sFromCreatorAvatar;
    }

    public void setSFromCreatorAvatar(String sFromCreatorAvatar) {
        this.sFromCreatorAvatar = sFromCreatorAvatar;
    }

    public String getSToCreatotAvatar() {
        return this.sToCreatotAvatar;
    }

    public void setSToCreatotAvatar(String sToCreatotAvatar) {
        this.sToCreatotAvatar = sToCreatotAvatar;
    }

    public int getIFromCreatorUserType() {
        return this.iFromCreatorUserType;
    }

    public void setIFromCreatorUserType(int iFromCreatorUserType) {
        this.iFromCreatorUserType = iFromCreatorUserType;
    }

    public int getIToCreatorUserType() {
        return this.iToCreatorUserType;
    }

    public void setIToCreatorUserType(int iToCreatorUserType) {
        this.iToCreatorUserType = iToCreatorUserType;
    }

    /**
     * Two notices are equal only when they share the same runtime class and all eleven fields
     * match through JceUtil.equals; the getClass test means a subclass instance never equals a
     * base instance.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TransferChannelCreatorVxNotice other = (TransferChannelCreatorVxNotice) obj;
        if (!JceUtil.equals(this.lChannelId, other.lChannelId) || !JceUtil.equals(this.lRoomId, other.lRoomId) || !JceUtil.equals(this.lFromCreator, other.lFromCreator) || !JceUtil.equals(this.lToCreator, other.lToCreator) || !JceUtil.equals(this.sFromCreatorName, other.sFromCreatorName) || !JceUtil.equals(this.sToCreatorName, other.sToCreatorName) || !JceUtil.equals(this.sChannelName, other.sChannelName) || !JceUtil.equals(this.sFromCreatorAvatar, other.sFromCreatorAvatar) || !JceUtil.equals(this.sToCreatotAvatar, other.sToCreatotAvatar) || !JceUtil.equals(this.iFromCreatorUserType, other.iFromCreatorUserType) || !JceUtil.equals(this.iToCreatorUserType, other.iToCreatorUserType)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the same eleven fields in the same order that equals compares, so equal objects
        // give equal hashes; adding a field to one method and not the other breaks hash-based
        // collections.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lFromCreator), JceUtil.hashCode(this.lToCreator), JceUtil.hashCode(this.sFromCreatorName), JceUtil.hashCode(this.sToCreatorName), JceUtil.hashCode(this.sChannelName), JceUtil.hashCode(this.sFromCreatorAvatar), JceUtil.hashCode(this.sToCreatotAvatar), JceUtil.hashCode(this.iFromCreatorUserType), JceUtil.hashCode(this.iToCreatorUserType)});
    }

    /**
     * Delegates to super.clone and returns null if that throws CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return (TransferChannelCreatorVxNotice) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Numeric fields are always written, but a string field is written only when non-null, so a
     * null string leaves its tag out of the output. Example: with sChannelName null, the stream
     * holds tags 0 to 5 and 7 to 10.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.lChannelId, 0);
        os.write(this.lRoomId, 1);
        os.write(this.lFromCreator, 2);
        os.write(this.lToCreator, 3);
        if (this.sFromCreatorName != null) {
            os.write(this.sFromCreatorName, 4);
        }
        if (this.sToCreatorName != null) {
            os.write(this.sToCreatorName, 5);
        }
        if (this.sChannelName != null) {
            os.write(this.sChannelName, 6);
        }
        if (this.sFromCreatorAvatar != null) {
            os.write(this.sFromCreatorAvatar, 7);
        }
        if (this.sToCreatotAvatar != null) {
            os.write(this.sToCreatotAvatar, 8);
        }
        os.write(this.iFromCreatorUserType, 9);
        os.write(this.iToCreatorUserType, 10);
    }

    /**
     * Reads tags 0 to 10 in the order writeTo wrote them, with none required. Each numeric field
     * passes its current value as the fallback, so an absent tag leaves that field unchanged.
     * readString takes no fallback argument, so for an absent string tag the result comes from the
     * stream, not from the field.
     */
    public void readFrom(JceInputStream is) {
        setLChannelId(is.read(this.lChannelId, 0, false));
        setLRoomId(is.read(this.lRoomId, 1, false));
        setLFromCreator(is.read(this.lFromCreator, 2, false));
        setLToCreator(is.read(this.lToCreator, 3, false));
        setSFromCreatorName(is.readString(4, false));
        setSToCreatorName(is.readString(5, false));
        setSChannelName(is.readString(6, false));
        setSFromCreatorAvatar(is.readString(7, false));
        setSToCreatotAvatar(is.readString(8, false));
        setIFromCreatorUserType(is.read(this.iFromCreatorUserType, 9, false));
        setIToCreatorUserType(is.read(this.iToCreatorUserType, 10, false));
    }

    /**
     * Appends each field with its name at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lFromCreator, "lFromCreator");
        _ds.display(this.lToCreator, "lToCreator");
        _ds.display(this.sFromCreatorName, "sFromCreatorName");
        _ds.display(this.sToCreatorName, "sToCreatorName");
        _ds.display(this.sChannelName, "sChannelName");
        _ds.display(this.sFromCreatorAvatar, "sFromCreatorAvatar");
        _ds.display(this.sToCreatotAvatar, "sToCreatotAvatar");
        _ds.display(this.iFromCreatorUserType, "iFromCreatorUserType");
        _ds.display(this.iToCreatorUserType, "iToCreatorUserType");
    }

    /**
     * Returns 0 because the Parcel holds only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes into a new JceOutputStream and writes the result as a single byte array; _flags is
     * not used. CREATOR reads that array back.
     */
    public void writeToParcel(Parcel _os, int _flags) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        _os.writeByteArray(jos.toByteArray());
    }

    /**
     * Package-qualified name of this struct; className below drops the com.duowan prefix.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.TransferChannelCreatorVxNotice";
    }

    public String className() {
        return "DOMI.TransferChannelCreatorVxNotice";
    }
}
