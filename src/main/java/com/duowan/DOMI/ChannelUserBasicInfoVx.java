/*
 * Holds one channel user's basic record as fourteen public fields and converts it to and from the
 * JCE tagged binary format. writeTo emits each field under a fixed tag from 0 to 13, and readFrom
 * reads the same tags back through the setters, so the two methods must keep identical tag numbers
 * and types. Android parceling reuses this path: writeToParcel stores the whole JCE encoding as
 * one byte array, and CREATOR rebuilds an instance from it with readFrom. equals, hashCode and
 * display each walk the same fourteen fields in the same order.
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

/**
 * 一个频道用户基本信息
 */
public class ChannelUserBasicInfoVx extends JceStruct implements Cloneable, Parcelable {

    /**
     * Numeric fields start at 0 and strings start empty; on a fresh instance the numeric values
     * are also the defaults that readFrom keeps when a tag is missing.
     */
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lUserId = 0L;
    public long iOnline = 0L;
    public String sNick = "";
    public String sAvatar = "";
    public long lSessionId = 0L;
    public int iUserType = 0;
    public int iJoinTime = 0;
    public String sCard = "";
    public long lBirth = 0L;
    public String sBirth = "";
    public int iGender = 0;
    public String sIntro = "";

    /**
     * Runs each field's initial value back through its setter, so a new instance holds zeros and
     * empty strings; CREATOR builds on this state before readFrom overwrites it.
     */
    public ChannelUserBasicInfoVx() {
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLUserId(this.lUserId);
        setIOnline(this.iOnline);
        setSNick(this.sNick);
        setSAvatar(this.sAvatar);
        setLSessionId(this.lSessionId);
        setIUserType(this.iUserType);
        setIJoinTime(this.iJoinTime);
        setSCard(this.sCard);
        setLBirth(this.lBirth);
        setSBirth(this.sBirth);
        setIGender(this.iGender);
        setSIntro(this.sIntro);
    }

    /**
     * Sets all fourteen fields in declaration order; string arguments are stored as given,
     * including null, which writeTo then leaves out of the stream.
     */
    public ChannelUserBasicInfoVx(long lChannelId, long lRoomId, long lUserId, long iOnline, String sNick, String sAvatar, long lSessionId, int iUserType, int iJoinTime, String sCard, long lBirth, String sBirth, int iGender, String sIntro) {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLUserId(lUserId);
        setIOnline(iOnline);
        setSNick(sNick);
        setSAvatar(sAvatar);
        setLSessionId(lSessionId);
        setIUserType(iUserType);
        setIJoinTime(iJoinTime);
        setSCard(sCard);
        setLBirth(lBirth);
        setSBirth(sBirth);
        setIGender(iGender);
        setSIntro(sIntro);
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

    public long getLUserId() {
        return this.lUserId;
    }

    public void setLUserId(long lUserId) {
        this.lUserId = lUserId;
    }

    public long getIOnline() {
        return this.iOnline;
    }

    public void setIOnline(long iOnline) {
        this.iOnline = iOnline;
    }

    public String getSNick() {
        return this.sNick;
    }

    public void setSNick(String sNick) {
        this.sNick = sNick;
    }

    public String getSAvatar() {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public long getLSessionId() {
        return this.lSessionId;
    }

    public void setLSessionId(long lSessionId) {
        this.lSessionId = lSessionId;
    }

    public int getIUserType() {
        return this.iUserType;
    }

    public void setIUserType(int iUserType) {
        this.iUserType = iUserType;
    }

    public int getIJoinTime() {
        return this.iJoinTime;
    }

    public void setIJoinTime(int iJoinTime) {
        this.iJoinTime = iJoinTime;
    }

    public String getSCard() {
        return this.sCard;
    }

    public void setSCard(String sCard) {
        this.sCard = sCard;
    }

    public long getLBirth() {
        return this.lBirth;
    }

    public void setLBirth(long lBirth) {
        this.lBirth = lBirth;
    }

    public String getSBirth() {
        return this.sBirth;
    }

    public void setSBirth(String sBirth) {
        this.sBirth = sBirth;
    }

    public int getIGender() {
        return this.iGender;
    }

    public void setIGender(int iGender) {
        this.iGender = iGender;
    }

    public String getSIntro() {
        return this.sIntro;
    }

    public void setSIntro(String sIntro) {
        this.sIntro = sIntro;
    }

    /**
     * Two objects are equal only when they have exactly the same class and all fourteen fields
     * match through JceUtil.equals; because getClass is compared, a subclass instance never equals
     * this class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChannelUserBasicInfoVx informationVar = (ChannelUserBasicInfoVx) obj;
        if (!JceUtil.equals(this.lChannelId, informationVar.lChannelId) || !JceUtil.equals(this.lRoomId, informationVar.lRoomId) || !JceUtil.equals(this.lUserId, informationVar.lUserId) || !JceUtil.equals(this.iOnline, informationVar.iOnline) || !JceUtil.equals(this.sNick, informationVar.sNick) || !JceUtil.equals(this.sAvatar, informationVar.sAvatar) || !JceUtil.equals(this.lSessionId, informationVar.lSessionId) || !JceUtil.equals(this.iUserType, informationVar.iUserType) || !JceUtil.equals(this.iJoinTime, informationVar.iJoinTime) || !JceUtil.equals(this.sCard, informationVar.sCard) || !JceUtil.equals(this.lBirth, informationVar.lBirth) || !JceUtil.equals(this.sBirth, informationVar.sBirth) || !JceUtil.equals(this.iGender, informationVar.iGender) || !JceUtil.equals(this.sIntro, informationVar.sIntro)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same fourteen fields as equals, in the same order, combined with Arrays.hashCode,
     * so equal objects give equal hashes; adding or removing a field means updating both methods
     * together.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lUserId), JceUtil.hashCode(this.iOnline), JceUtil.hashCode(this.sNick), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.lSessionId), JceUtil.hashCode(this.iUserType), JceUtil.hashCode(this.iJoinTime), JceUtil.hashCode(this.sCard), JceUtil.hashCode(this.lBirth), JceUtil.hashCode(this.sBirth), JceUtil.hashCode(this.iGender), JceUtil.hashCode(this.sIntro)});
    }

    /**
     * Delegates to the superclass clone; if that throws CloneNotSupportedException, the caller
     * receives null instead of an exception.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Writes fields in tag order 0 to 13; numeric fields are always written, but each of the five
     * strings is written only when non-null, so a null string leaves its tag out of the encoding.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lChannelId, 0);
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.lUserId, 2);
        jceOutputStream.write(this.iOnline, 3);
        if (this.sNick != null) {
            jceOutputStream.write(this.sNick, 4);
        }
        if (this.sAvatar != null) {
            jceOutputStream.write(this.sAvatar, 5);
        }
        jceOutputStream.write(this.lSessionId, 6);
        jceOutputStream.write(this.iUserType, 7);
        jceOutputStream.write(this.iJoinTime, 8);
        if (this.sCard != null) {
            jceOutputStream.write(this.sCard, 9);
        }
        jceOutputStream.write(this.lBirth, 10);
        if (this.sBirth != null) {
            jceOutputStream.write(this.sBirth, 11);
        }
        jceOutputStream.write(this.iGender, 12);
        if (this.sIntro != null) {
            jceOutputStream.write(this.sIntro, 13);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each numeric read passes the current field value as its default with required set to
        // false, so a missing tag keeps that value; for example, an input without tag 3 leaves
        // iOnline at 0 on a fresh instance.
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setLUserId(jceInputStream.read(this.lUserId, 2, false));
        setIOnline(jceInputStream.read(this.iOnline, 3, false));
        // readString is given no default, so whatever it yields for an absent tag 4 replaces sNick
        // instead of keeping the empty string.
        setSNick(jceInputStream.readString(4, false));
        setSAvatar(jceInputStream.readString(5, false));
        setLSessionId(jceInputStream.read(this.lSessionId, 6, false));
        setIUserType(jceInputStream.read(this.iUserType, 7, false));
        setIJoinTime(jceInputStream.read(this.iJoinTime, 8, false));
        setSCard(jceInputStream.readString(9, false));
        setLBirth(jceInputStream.read(this.lBirth, 10, false));
        setSBirth(jceInputStream.readString(11, false));
        setIGender(jceInputStream.read(this.iGender, 12, false));
        setSIntro(jceInputStream.readString(13, false));
    }

    /**
     * Appends every field with its name to sb through JceDisplayer, passing i to it unchanged.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lUserId, "lUserId");
        jceDisplayer.display(this.iOnline, "iOnline");
        jceDisplayer.display(this.sNick, "sNick");
        jceDisplayer.display(this.sAvatar, "sAvatar");
        jceDisplayer.display(this.lSessionId, "lSessionId");
        jceDisplayer.display(this.iUserType, "iUserType");
        jceDisplayer.display(this.iJoinTime, "iJoinTime");
        jceDisplayer.display(this.sCard, "sCard");
        jceDisplayer.display(this.lBirth, "lBirth");
        jceDisplayer.display(this.sBirth, "sBirth");
        jceDisplayer.display(this.iGender, "iGender");
        jceDisplayer.display(this.sIntro, "sIntro");
    }

    /**
     * Reverses writeToParcel: the byte array is wrapped in a JceInputStream and decoded by
     * readFrom into a default-constructed instance.
     */
    public static final Creator<ChannelUserBasicInfoVx> CREATOR = new Creator<ChannelUserBasicInfoVx>() {
        public ChannelUserBasicInfoVx createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            ChannelUserBasicInfoVx informationVar = new ChannelUserBasicInfoVx();
            informationVar.readFrom(jceInputStream);
            return informationVar;
        }

        // Returns an array of i null slots.
        public ChannelUserBasicInfoVx[] newArray(int i) {
            return new ChannelUserBasicInfoVx[i];
        }
    };

    /**
     * Encodes through writeTo and stores the result as a single byte array; this must be the only
     * value written so that createByteArray in CREATOR reads it back. flags is not used.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    /**
     * Returns 0 because the parcel carries only a byte array and no file descriptors.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the fully qualified Java name as a fixed string, so it must be edited by hand if the
     * class is renamed or moved.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.ChannelUserBasicInfoVx";
    }

    /**
     * Returns the same name without the com.duowan prefix.
     */
    public String className() {
        return "DOMI.ChannelUserBasicInfoVx";
    }
}
