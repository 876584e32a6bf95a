/*
 * Holds a channel record as a JCE struct that can also cross Android Parcels: ids, two type codes,
 * four strings, user counts and a creation time. writeTo emits the twelve fields at tags 0 through
 * 11, and readFrom reads the same tags back, each as optional. The two methods must stay in step,
 * because renumbering a tag on one side alone breaks decoding of existing data. writeToParcel and
 * CREATOR wrap that same encoding in a Parcel byte array. equals and hashCode cover the same
 * twelve fields, so equal objects get equal hashes.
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

public class ChannelInfo extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<ChannelInfo> CREATOR = new Parcelable.Creator<ChannelInfo>() {
        @Override // android.os.Parcelable.Creator
        public ChannelInfo createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            ChannelInfo channelInfo = new ChannelInfo();
            channelInfo.readFrom(jceInputStream);
            return channelInfo;
        }

        @Override // android.os.Parcelable.Creator
        public ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };
    /**
     * The four strings start empty instead of null, so a default instance writes all of tags 5 to
     * 8; a string set to null is left out of the encoding.
     */
    public String sPassword = "";
    public String sName = "";
    public String sBulletin = "";
    public String sAvatar = "";
    public long lChannelId = 0;
    public long lRoomId = 0;
    public long lCreatorUId = 0;
    /**
     * iChannelType and iAudioType start at 1 instead of 0, so a default instance encodes 1 at tags
     * 3 and 4.
     */
    public int iChannelType = 1;
    public int iAudioType = 1;
    public int iUserLimit = 0;
    public int iUserNumber = 0;
    public int iCreateTime = 0;

    /**
     * Routes each initializer value back through its setter; the setters only assign, so the
     * result matches the field initializers.
     */
    public ChannelInfo() {
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLCreatorUId(this.lCreatorUId);
        setIChannelType(this.iChannelType);
        setIAudioType(this.iAudioType);
        setSPassword(this.sPassword);
        setSName(this.sName);
        setSBulletin(this.sBulletin);
        setSAvatar(this.sAvatar);
        setIUserLimit(this.iUserLimit);
        setIUserNumber(this.iUserNumber);
        setICreateTime(this.iCreateTime);
    }

    /**
     * Arguments go straight into the fields through the plain setters with no range or null
     * checks; a null string is accepted and then omitted by writeTo.
     */
    public ChannelInfo(long lChannelId, long lRoomId, long lCreatorUId, int iChannelType, int iAudioType, String sPassword, String sName, String sBulletin, String sAvatar, int iUserLimit, int iUserNumber, int iCreateTime) {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLCreatorUId(lCreatorUId);
        setIChannelType(iChannelType);
        setIAudioType(iAudioType);
        setSPassword(sPassword);
        setSName(sName);
        setSBulletin(sBulletin);
        setSAvatar(sAvatar);
        setIUserLimit(iUserLimit);
        setIUserNumber(iUserNumber);
        setICreateTime(iCreateTime);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ChannelInfo";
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

    public long getLCreatorUId() {
        return this.lCreatorUId;
    }

    public void setLCreatorUId(long lCreatorUId) {
        this.lCreatorUId = lCreatorUId;
    }

    public int getIChannelType() {
        return this.iChannelType;
    }

    public void setIChannelType(int iChannelType) {
        this.iChannelType = iChannelType;
    }

    public int getIAudioType() {
        return this.iAudioType;
    }

    public void setIAudioType(int iAudioType) {
        this.iAudioType = iAudioType;
    }

    public String getSPassword() {
        return this.sPassword;
    }

    public void setSPassword(String sPassword) {
        this.sPassword = sPassword;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSBulletin() {
        return this.sBulletin;
    }

    public void setSBulletin(String sBulletin) {
        this.sBulletin = sBulletin;
    }

    public String getSAvatar() {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public int getIUserLimit() {
        return this.iUserLimit;
    }

    public void setIUserLimit(int iUserLimit) {
        this.iUserLimit = iUserLimit;
    }

    public int getIUserNumber() {
        return this.iUserNumber;
    }

    public void setIUserNumber(int iUserNumber) {
        this.iUserNumber = iUserNumber;
    }

    public int getICreateTime() {
        return this.iCreateTime;
    }

    public void setICreateTime(int iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public String className() {
        return "DOMI.ChannelInfo";
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison keeps subclass instances from ever comparing equal to a
        // ChannelInfo.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChannelInfo channelInfo = (ChannelInfo) obj;
        // All twelve fields must match, including sPassword, so two records with the same
        // lChannelId but different passwords are not equal.
        return JceUtil.equals(this.lChannelId, channelInfo.lChannelId) && JceUtil.equals(this.lRoomId, channelInfo.lRoomId) && JceUtil.equals(this.lCreatorUId, channelInfo.lCreatorUId) && JceUtil.equals(this.iChannelType, channelInfo.iChannelType) && JceUtil.equals(this.iAudioType, channelInfo.iAudioType) && JceUtil.equals(this.sPassword, channelInfo.sPassword) && JceUtil.equals(this.sName, channelInfo.sName) && JceUtil.equals(this.sBulletin, channelInfo.sBulletin) && JceUtil.equals(this.sAvatar, channelInfo.sAvatar) && JceUtil.equals(this.iUserLimit, channelInfo.iUserLimit) && JceUtil.equals(this.iUserNumber, channelInfo.iUserNumber) && JceUtil.equals(this.iCreateTime, channelInfo.iCreateTime);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each field's JceUtil hash becomes one array element, and Arrays.hashCode folds them as
        // 31 * result + element starting from 1, so the order of the fields changes the result.
        return Arrays.hashCode(new Object[]{Integer.valueOf(JceUtil.hashCode(this.lChannelId)), Integer.valueOf(JceUtil.hashCode(this.lRoomId)), Integer.valueOf(JceUtil.hashCode(this.lCreatorUId)), Integer.valueOf(JceUtil.hashCode(this.iChannelType)), Integer.valueOf(JceUtil.hashCode(this.iAudioType)), Integer.valueOf(JceUtil.hashCode(this.sPassword)), Integer.valueOf(JceUtil.hashCode(this.sName)), Integer.valueOf(JceUtil.hashCode(this.sBulletin)), Integer.valueOf(JceUtil.hashCode(this.sAvatar)), Integer.valueOf(JceUtil.hashCode(this.iUserLimit)), Integer.valueOf(JceUtil.hashCode(this.iUserNumber)), Integer.valueOf(JceUtil.hashCode(this.iCreateTime))});
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // A CloneNotSupportedException from super.clone becomes a null return.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Primitive fields are always written, even when zero, since they have no null state.
        jceOutputStream.write(this.lChannelId, 0);
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.lCreatorUId, 2);
        jceOutputStream.write(this.iChannelType, 3);
        jceOutputStream.write(this.iAudioType, 4);
        // Null strings are skipped, which leaves their tags absent from the output.
        if (this.sPassword != null) {
            jceOutputStream.write(this.sPassword, 5);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 6);
        }
        if (this.sBulletin != null) {
            jceOutputStream.write(this.sBulletin, 7);
        }
        if (this.sAvatar != null) {
            jceOutputStream.write(this.sAvatar, 8);
        }
        // Tags 9 to 11 continue the ascending sequence after the strings; readFrom reads them with
        // the same numbers in the same order.
        jceOutputStream.write(this.iUserLimit, 9);
        jceOutputStream.write(this.iUserNumber, 10);
        jceOutputStream.write(this.iCreateTime, 11);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Each numeric read passes the current field value with its tag and a required flag of
        // false, so an absent tag does not fail the decode. On a fresh instance, that value is the
        // field initializer.
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setLCreatorUId(jceInputStream.read(this.lCreatorUId, 2, false));
        setIChannelType(jceInputStream.read(this.iChannelType, 3, false));
        setIAudioType(jceInputStream.read(this.iAudioType, 4, false));
        // Strings are read by tag alone, with no current value passed in, unlike the numeric
        // fields above.
        setSPassword(jceInputStream.readString(5, false));
        setSName(jceInputStream.readString(6, false));
        setSBulletin(jceInputStream.readString(7, false));
        setSAvatar(jceInputStream.readString(8, false));
        setIUserLimit(jceInputStream.read(this.iUserLimit, 9, false));
        setIUserNumber(jceInputStream.read(this.iUserNumber, 10, false));
        setICreateTime(jceInputStream.read(this.iCreateTime, 11, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        // One displayer is shared, so all twelve fields are appended to sb at the same level, in
        // tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lCreatorUId, "lCreatorUId");
        jceDisplayer.display(this.iChannelType, "iChannelType");
        jceDisplayer.display(this.iAudioType, "iAudioType");
        jceDisplayer.display(this.sPassword, "sPassword");
        jceDisplayer.display(this.sName, "sName");
        jceDisplayer.display(this.sBulletin, "sBulletin");
        jceDisplayer.display(this.sAvatar, "sAvatar");
        jceDisplayer.display(this.iUserLimit, "iUserLimit");
        jceDisplayer.display(this.iUserNumber, "iUserNumber");
        jceDisplayer.display(this.iCreateTime, "iCreateTime");
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The Parcel carries the JCE bytes, so the Parcel form and the JCE form share one field
        // layout and tag numbering.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
