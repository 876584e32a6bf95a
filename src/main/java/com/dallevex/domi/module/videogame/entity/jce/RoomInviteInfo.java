/*
 * Models a room invitation: the inviter's id, nickname and avatar, plus the room being joined. It
 * is a Jce struct, so it is serialised by field tags. The same tagged bytes are used for Android
 * parcelling, so an invite passed between components goes through writeTo on one side and readFrom
 * on the other. The tag numbers in writeTo and readFrom must stay in step.
 */
package com.dallevex.domi.module.videogame.entity.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * desc: 房间邀请结构体
 */

public class RoomInviteInfo extends JceStruct implements Cloneable, Parcelable {

    public long lDomiId = 0L;
    public String sNickName = "";
    public String sAvatar = "";
    public DomiRoomInfo tDomiRoomInfo = null;

    /**
     * Passes each field's own initialiser back through its setter, so a new instance keeps the
     * defaults: id 0, empty strings and a null room.
     */
    public RoomInviteInfo() {
        this.setLDomiId(lDomiId);
        this.setSNickName(sNickName);
        this.setSAvatar(sAvatar);
        this.setTDomiRoomInfo(tDomiRoomInfo);
    }

    public RoomInviteInfo(long lDomiId, String sNickName, String sAvatar, DomiRoomInfo tDomiRoomInfo) {
        this.setLDomiId(lDomiId);
        this.setSNickName(sNickName);
        this.setSAvatar(sAvatar);
        this.setTDomiRoomInfo(tDomiRoomInfo);
    }

    public long getLDomiId() {
        return lDomiId;
    }

    public void setLDomiId(long lDomiId) {
        this.lDomiId = lDomiId;
    }

    public String getSNickName() {
        return sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public String getSAvatar() {
        return sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public DomiRoomInfo getTDomiRoomInfo() {
        return tDomiRoomInfo;
    }

    public void setTDomiRoomInfo(DomiRoomInfo tDomiRoomInfo) {
        this.tDomiRoomInfo = tDomiRoomInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        RoomInviteInfo other = (RoomInviteInfo) obj;

        // Compares all four fields through JceUtil, so two invites are equal only when id,
        // nickname, avatar and room info all match. This must stay consistent with hashCode below.
        return (JceUtil.equals(this.lDomiId, other.lDomiId)) &&
                (JceUtil.equals(this.sNickName, other.sNickName)) &&
                (JceUtil.equals(this.sAvatar, other.sAvatar)) &&
                (JceUtil.equals(this.tDomiRoomInfo, other.tDomiRoomInfo));
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields used by equals, in the same order, so equal invites produce
        // equal hash codes.
        int[] hashcodeArrayDomi = new int[] {
                JceUtil.hashCode(lDomiId),
                JceUtil.hashCode(sNickName),
                JceUtil.hashCode(sAvatar),
                JceUtil.hashCode(tDomiRoomInfo)
        };
        return Arrays.hashCode(hashcodeArrayDomi);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If the superclass refuses to clone, the exception is swallowed and null is returned,
            // so callers must handle a null result.
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {

        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Tag 0 (the id) is always written. Tags 1 to 3 are written only when the value is
        // non-null, so a null nickname, avatar or room simply disappears from the stream.
        os.write(this.lDomiId, 0);
        if (this.sNickName != null) {
            os.write(this.sNickName, 1);
        }
        if (this.sAvatar != null) {
            os.write(this.sAvatar, 2);
        }
        if (this.tDomiRoomInfo != null) {
            os.write(this.tDomiRoomInfo, 3);
        }
    }

    /**
     * Shared static prototype handed to the stream so it knows which struct type to decode for tag
     * 3. It is created lazily on the first readFrom and then reused by every instance.
     */
    static DomiRoomInfo cache_tDomiRoomInfo;

    @Override
    public void readFrom(JceInputStream is) {
        // Reads tags 0 to 3 with the same numbering as writeTo, passing false for every field. The
        // id read takes the current value as its type template.
        this.setLDomiId(is.read(this.lDomiId, 0, false));
        this.setSNickName(is.readString(1, false));
        this.setSAvatar(is.readString(2, false ));
        if (null == cache_tDomiRoomInfo) {
            cache_tDomiRoomInfo = new DomiRoomInfo();
        }
        // Decodes tag 3 into a DomiRoomInfo, using the cached instance as its type template.
        this.setTDomiRoomInfo((DomiRoomInfo) is.read(cache_tDomiRoomInfo, 3, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(this.lDomiId, "lDomiId");
        ds.display(this.sNickName, "sNickName");
        ds.display(this.sAvatar, "sAvatar");
        ds.display(this.tDomiRoomInfo, "tDomiRoomInfo");
    }

    /**
     * Returns the struct names Jce uses to identify this type. Changing either string changes how
     * the type is identified.
     */
    public String className() {
        return "DOMI.RoomInviteInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.RoomInviteInfo";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries one byte array holding the Jce encoding, not separate parcel fields.
        // CREATOR reverses this step.
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Creator<RoomInviteInfo> CREATOR =
            new Creator<RoomInviteInfo>() {
                @Override
                public RoomInviteInfo createFromParcel(Parcel parcel) {
                    // Reads back the byte array written by writeToParcel, wraps it in a Jce stream
                    // and decodes it into a fresh instance through readFrom.
                    byte[] bytes = parcel.createByteArray();
                    JceInputStream jceInputStream = new JceInputStream();
                    jceInputStream.warp(bytes);
                    RoomInviteInfo roomInviteInfo = new RoomInviteInfo();
                    roomInviteInfo.readFrom(jceInputStream);
                    return roomInviteInfo;
                }

                @Override
                public RoomInviteInfo[] newArray(int i) {
                    return new RoomInviteInfo[i];
                }
            };
}
