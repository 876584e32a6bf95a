/*
 * Holds one user's membership record in a channel room (channel, room and user ids, role, ban
 * flag, join time and acceptance flag) and encodes it as JCE tags 0 through 6. Every field is
 * primitive, so writeTo writes all seven tags unconditionally and readFrom reads them back in the
 * same order. Parceling stores the encoded bytes as one array, and CREATOR decodes them into a new
 * instance. Any change to tags or types must therefore be made in writeTo and readFrom together.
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

public class ChannelUserBasicInfo extends JceStruct implements Cloneable, Parcelable {

    /**
     * 频道Id
     */
    public long lChannelId = 0L;

    /**
     * 房间Id
     */
    public long lRoomId = 0L;

    /**
     * 用户ID
     */
    public long lUserId = 0L;

    /**
     * 用户角色（详细见常量定义）
     */
    public int iUserType = 0;

    /**
     * 用户是否被禁言 0--禁言解除，1--禁言
     */
    public int iUserBanned = 0;

    /**
     * 频道加入时间
     */
    public int iJoinTime = 0;

    /**
     * 用户是否经过审核(频道没有审核请求时)
     */
    public int iAccept = 1;

    /**
     * Pushes each initializer through its setter; all fields start at 0 except iAccept, which
     * starts at 1.
     */
    public ChannelUserBasicInfo() {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLUserId(lUserId);
        setIUserType(iUserType);
        setIUserBanned(iUserBanned);
        setIJoinTime(iJoinTime);
        setIAccept(iAccept);
    }

    /**
     * No range check is made: iUserBanned may be set to 2 or iAccept to -1, and either is encoded
     * as given.
     */
    public ChannelUserBasicInfo(long lChannelId, long lRoomId, long lUserId, int iUserType, int iUserBanned, int iJoinTime, int iAccept) {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLUserId(lUserId);
        setIUserType(iUserType);
        setIUserBanned(iUserBanned);
        setIJoinTime(iJoinTime);
        setIAccept(iAccept);
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLUserId() {
        return lUserId;
    }

    public void setLUserId(long lUserId) {
        this.lUserId = lUserId;
    }

    public int getIUserType() {
        return iUserType;
    }

    public void setIUserType(int iUserType) {
        this.iUserType = iUserType;
    }

    public int getIUserBanned() {
        return iUserBanned;
    }

    public void setIUserBanned(int iUserBanned) {
        this.iUserBanned = iUserBanned;
    }

    public int getIJoinTime() {
        return iJoinTime;
    }

    public void setIJoinTime(int iJoinTime) {
        this.iJoinTime = iJoinTime;
    }

    public int getIAccept() {
        return iAccept;
    }

    public void setIAccept(int iAccept) {
        this.iAccept = iAccept;
    }

    @Override
    public boolean equals(Object _o) {
        if (this == _o) return true;
        if (_o == null || getClass() != _o.getClass()) return false;

        ChannelUserBasicInfo o = (ChannelUserBasicInfo) _o;
        return (JceUtil.equals(lChannelId, o.lChannelId) &&
                JceUtil.equals(lRoomId, o.lRoomId) &&
                JceUtil.equals(lUserId, o.lUserId) &&
                JceUtil.equals(iUserType, o.iUserType) &&
                JceUtil.equals(iUserBanned, o.iUserBanned) &&
                JceUtil.equals(iJoinTime, o.iJoinTime) &&
                JceUtil.equals(iAccept, o.iAccept)
        );
    }

    /**
     * Hashes the seven fields in the same order as equals, so two records that are equal also hash
     * alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(lChannelId),
                JceUtil.hashCode(lRoomId),
                JceUtil.hashCode(lUserId),
                JceUtil.hashCode(iUserType),
                JceUtil.hashCode(iUserBanned),
                JceUtil.hashCode(iJoinTime),
                JceUtil.hashCode(iAccept)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Zero values are still written for every tag, since none of these fields can be null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lChannelId, 0);
        _os.write(lRoomId, 1);
        _os.write(lUserId, 2);
        _os.write(iUserType, 3);
        _os.write(iUserBanned, 4);
        _os.write(iJoinTime, 5);
        _os.write(iAccept, 6);
    }

    /**
     * Each read passes the current field as the fallback for a missing tag. For example, a fresh
     * instance decoding bytes that lack tag 6 keeps iAccept at 1, while a missing tag 4 leaves
     * iUserBanned at 0.
     */
    public void readFrom(JceInputStream _is) {
        setLChannelId(_is.read(lChannelId, 0, false));
        setLRoomId(_is.read(lRoomId, 1, false));
        setLUserId(_is.read(lUserId, 2, false));
        setIUserType(_is.read(iUserType, 3, false));
        setIUserBanned(_is.read(iUserBanned, 4, false));
        setIJoinTime(_is.read(iJoinTime, 5, false));
        setIAccept(_is.read(iAccept, 6, false));
    }

    /**
     * Renders each field with its name at the given nesting level into the caller's builder, with
     * JceDisplayer handling the layout.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lUserId, "lUserId");
        _ds.display(iUserType, "iUserType");
        _ds.display(iUserBanned, "iUserBanned");
        _ds.display(iJoinTime, "iJoinTime");
        _ds.display(iAccept, "iAccept");
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ChannelUserBasicInfo";
    }

    public String className() {
        return "DOMI.ChannelUserBasicInfo";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Serialises through writeTo into one byte array, which createFromParcel reads back with
     * createByteArray.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<ChannelUserBasicInfo> CREATOR = new Parcelable.Creator<ChannelUserBasicInfo>() {
        public ChannelUserBasicInfo createFromParcel(Parcel parcel) {
            byte[] _ba = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(_ba);
            ChannelUserBasicInfo _t = new ChannelUserBasicInfo();
            // readFrom replaces the no-arg constructor's defaults only for tags present in the
            // bytes.
            _t.readFrom(is);
            return _t;
        }

        public ChannelUserBasicInfo[] newArray(int size) {
            return new ChannelUserBasicInfo[size];
        }
    };
}
