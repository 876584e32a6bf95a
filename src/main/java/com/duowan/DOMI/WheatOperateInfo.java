/*
 * Holds a type, a uid, a nickname, an avatar string, a channel id and a room id as a JCE struct
 * under tags 0 to 5, and moves it across Android Parcels. writeToParcel encodes the struct through
 * writeTo into one byte array. CREATOR decodes that array into a fresh default instance via
 * readFrom, so the tag numbers in writeTo and readFrom have to stay in step. Both strings start as
 * empty text rather than null, and writeTo skips either one when it is null.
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

public class WheatOperateInfo extends JceStruct implements Cloneable, Parcelable {
    public int iType = 0;
    public long uid = 0L;
    public String sNickName = "";
    public String sAvatar = "";
    public long lChannelId = 0L;
    public long lRoomId = 0L;

    /**
     * Re-applies the initializer values, so a default object holds type 0, uid 0, two empty
     * strings and zero ids.
     */
    public WheatOperateInfo() {
        this.setIType(this.iType);
        this.setUid(this.uid);
        this.setSNickName(this.sNickName);
        this.setSAvatar(this.sAvatar);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
    }

    /**
     * Arguments are stored as given, so null strings are accepted here and are later left out by
     * writeTo.
     */
    public WheatOperateInfo(int type, long uid, String nickName, String avatar, long channelId, long roomId) {
        this.setIType(type);
        this.setUid(uid);
        this.setSNickName(nickName);
        this.setSAvatar(avatar);
        this.setLChannelId(channelId);
        this.setLRoomId(roomId);
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSNickName() {
        return this.sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public String getSAvatar() {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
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

    /**
     * Requires the exact same runtime class; the six fields are compared in the same order that
     * hashCode mixes them, which keeps hashCode consistent with equals.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            WheatOperateInfo info = (WheatOperateInfo)other;
            return JceUtil.equals(this.iType, info.iType) && JceUtil.equals(this.uid, info.uid) && JceUtil.equals(this.sNickName, info.sNickName) && JceUtil.equals(this.sAvatar, info.sAvatar) && JceUtil.equals(this.lChannelId, info.lChannelId) && JceUtil.equals(this.lRoomId, info.lRoomId);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iType), JceUtil.hashCode(this.uid), JceUtil.hashCode(this.sNickName), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId)});
    }

    /**
     * Returns null if super.clone throws CloneNotSupportedException, because the catch block
     * discards the exception.
     */
    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return copy;
    }

    /**
     * Tags are written in ascending order; for example, an object whose sNickName is null writes
     * tags 0, 1, 3, 4 and 5, and tag 2 is absent from the bytes.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.iType, 0);
        stream.write(this.uid, 1);
        if (this.sNickName != null) {
            stream.write(this.sNickName, 2);
        }

        if (this.sAvatar != null) {
            stream.write(this.sAvatar, 3);
        }

        stream.write(this.lChannelId, 4);
        stream.write(this.lRoomId, 5);
    }

    /**
     * The numeric reads pass the current field value as their default, and the two strings are
     * read with readString at tags 2 and 3; every tag is read as not required.
     */
    public void readFrom(JceInputStream stream) {
        this.setIType(stream.read(this.iType, 0, false));
        this.setUid(stream.read(this.uid, 1, false));
        this.setSNickName(stream.readString(2, false));
        this.setSAvatar(stream.readString(3, false));
        this.setLChannelId(stream.read(this.lChannelId, 4, false));
        this.setLRoomId(stream.read(this.lRoomId, 5, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iType, "iType");
        displayer.display(this.uid, "uid");
        displayer.display(this.sNickName, "sNickName");
        displayer.display(this.sAvatar, "sAvatar");
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "DOMI.WheatOperateInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.WheatOperateInfo";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; writeTo output is copied into the Parcel as a single byte array, which
     * CREATOR expects to find.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        byte[] bytes = stream.toByteArray();
        parcel.writeByteArray(bytes);
    }

    /**
     * Reverses writeToParcel: it reads the byte array, wraps it in a JceInputStream and fills a
     * default instance through readFrom.
     */
    public static final Creator<WheatOperateInfo> CREATOR = new Creator<WheatOperateInfo>() {
        public WheatOperateInfo createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            WheatOperateInfo info = new WheatOperateInfo();
            info.readFrom(stream);
            return info;
        }

        // Returns an array of the given size with every slot null.
        public WheatOperateInfo[] newArray(int size) {
            return new WheatOperateInfo[size];
        }
    };
}
