/*
 * Describes one recommended room: an id, a name, a status code, a list of avatar strings, a
 * shared-game text and a game id, encoded under Jce tags 0 to 5. writeTo always emits the numeric
 * fields and emits the string and list fields only when they are non-null. readFrom reads tags 0
 * to 5 back in the same order, each as optional. Parcelling reuses this encoding: writeToParcel
 * stores the Jce bytes as one byte array and CREATOR decodes it. A static list prototype, shared
 * by all instances, is built on the first readFrom.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RoomRecommendRoomInfo extends JceStruct implements Cloneable,Parcelable{
    /**
     * Decodes the byte array produced by writeToParcel; that array holds the same tags that
     * writeTo emits.
     */
    public static final Parcelable.Creator<RoomRecommendRoomInfo> CREATOR = new Parcelable.Creator<RoomRecommendRoomInfo>() {
        @Override
        public RoomRecommendRoomInfo createFromParcel(Parcel source) {
            byte[] bytes = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            RoomRecommendRoomInfo target = new RoomRecommendRoomInfo();
            target.readFrom(jceInputStream);
            return target;
        }
        public RoomRecommendRoomInfo[] newArray(int size) {
            return new RoomRecommendRoomInfo[size];
        }
    };
    /**
     * 房间id
     */
    public long lRoomId = 0L;

    /**
     * 房间名称
     */
    public String sRoomName = "";

    /**
     * 房间状态
     */
    public int iRoomStatus = 0;

    /**
     * 用户头像
     */
    public ArrayList<String> vAvatar = null;

    /**
     * 共同游戏信息
     */
    public String sGameInfo = "";

    /**
     * 共同开黑游戏ID
     */
    public long lGameId = 0L;

    /**
     * Passes each initializer through its setter: the ids and status become 0, both strings become
     * empty, and the avatar list is null.
     */
    public RoomRecommendRoomInfo() {
        setLRoomId( lRoomId);
        setSRoomName( sRoomName);
        setIRoomStatus( iRoomStatus);
        setVAvatar( vAvatar);
        setSGameInfo( sGameInfo);
        setLGameId( lGameId);
    }

    /**
     * The avatar list reference is stored as passed, so later changes the caller makes to that
     * list show through this object.
     */
    public RoomRecommendRoomInfo(
            long lRoomId,
            String sRoomName,
            int iRoomStatus,
            ArrayList<String> vAvatar,
            String sGameInfo,
            long lGameId) {
        setLRoomId( lRoomId);
        setSRoomName( sRoomName);
        setIRoomStatus( iRoomStatus);
        setVAvatar( vAvatar);
        setSGameInfo( sGameInfo);
        setLGameId( lGameId);
    }

    /**
     * 房间id
     */
    public long getLRoomId() {
        return lRoomId;
    }

    /**
     * 房间id
     */
    public void setLRoomId( long lRoomId) {
        this.lRoomId = lRoomId;
    }

    /**
     * 房间名称
     */
    public String getSRoomName() {
        return sRoomName;
    }

    /**
     * 房间名称
     */
    public void setSRoomName( String sRoomName) {
        this.sRoomName = sRoomName;
    }

    /**
     * 房间状态
     */
    public int getIRoomStatus() {
        return iRoomStatus;
    }

    /**
     * 房间状态
     */
    public void setIRoomStatus( int iRoomStatus) {
        this.iRoomStatus = iRoomStatus;
    }

    /**
     * 用户头像
     */
    public ArrayList<String> getVAvatar() {
        return vAvatar;
    }

    /**
     * 用户头像
     */
    public void setVAvatar( ArrayList<String> vAvatar) {
        // Keeps the caller's list reference; null is allowed and makes writeTo leave out tag 3.
        this.vAvatar = vAvatar;
    }

    /**
     * 共同游戏信息
     */
    public String getSGameInfo() {
        return sGameInfo;
    }

    /**
     * 共同游戏信息
     */
    public void setSGameInfo( String sGameInfo) {
        this.sGameInfo = sGameInfo;
    }

    /**
     * 共同开黑游戏ID
     */
    public long getLGameId() {
        return lGameId;
    }

    /**
     * 共同开黑游戏ID
     */
    public void setLGameId( long lGameId) {
        this.lGameId = lGameId;
    }

    /**
     * Compares all six fields, including the list and the strings, through JceUtil.equals; the
     * getClass check keeps subclass instances unequal.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        RoomRecommendRoomInfo t = (RoomRecommendRoomInfo) o;
        return (
                JceUtil.equals(this.lRoomId, t.lRoomId) &&
                        JceUtil.equals(this.sRoomName, t.sRoomName) &&
                        JceUtil.equals(this.iRoomStatus, t.iRoomStatus) &&
                        JceUtil.equals(this.vAvatar, t.vAvatar) &&
                        JceUtil.equals(this.sGameInfo, t.sGameInfo) &&
                        JceUtil.equals(this.lGameId, t.lGameId)                );
    }

    /**
     * Must stay in step with the six fields in equals. Arrays.hashCode starts at 1 and folds each
     * entry as 31*h+x, so the order of the entries affects the result.
     */
    public int hashCode() {
        int[] result = new int[6];
        result[0] = JceUtil.hashCode(lRoomId);
        result[1] = JceUtil.hashCode(sRoomName);
        result[2] = JceUtil.hashCode(iRoomStatus);
        result[3] = JceUtil.hashCode(vAvatar);
        result[4] = JceUtil.hashCode(sGameInfo);
        result[5] = JceUtil.hashCode(lGameId);
        return Arrays.hashCode(result);
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException is swallowed and null is
     * returned instead.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Tags 0, 2 and 5 are always written, while a null name, avatar list or game text leaves tag
     * 1, 3 or 4 out of the stream.
     */
    public void writeTo(JceOutputStream _os) {
        /**
         * 房间id
         */
        _os.write(lRoomId, 0);
        /**
         * 房间名称
         */
        if (null != sRoomName) {
            _os.write(sRoomName, 1);
        }
        /**
         * 房间状态
         */
        _os.write(iRoomStatus, 2);
        /**
         * 用户头像
         */
        if (null != vAvatar) {
            _os.write(vAvatar, 3);
        }
        /**
         * 共同游戏信息
         */
        if (null != sGameInfo) {
            _os.write(sGameInfo, 4);
        }
        /**
         * 共同开黑游戏ID
         */
        _os.write(lGameId, 5);
    }

    /**
     * Static prototype for decoding tag 3; it is shared by every instance and built only once.
     */
    static ArrayList<String> cache_vAvatar;

    public void readFrom(JceInputStream _is) {
        this.setLRoomId( _is.read(lRoomId, 0, false));
        // Strings are read with readString, which takes no default value, unlike the numeric tags,
        // which pass in the current field value.
        this.setSRoomName( _is.readString(1, false));
        this.setIRoomStatus( _is.read(iRoomStatus, 2, false));
        if (null == cache_vAvatar) {
            // The single empty-string element gives the stream a sample element of the expected
            // type for decoding the list at tag 3.
            cache_vAvatar = new ArrayList<>();
            cache_vAvatar.add("");
        }
        this.setVAvatar( (ArrayList<String>) _is.read(cache_vAvatar, 3, false));
        this.setSGameInfo( _is.readString(4, false));
        this.setLGameId( _is.read(lGameId, 5, false));
    }

    /**
     * Appends every field with its name to the builder at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(sRoomName, "sRoomName");
        _ds.display(iRoomStatus, "iRoomStatus");
        _ds.display(vAvatar, "vAvatar");
        _ds.display(sGameInfo, "sGameInfo");
        _ds.display(lGameId, "lGameId");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // Writes the whole Jce encoding as one byte array, which is the exact form CREATOR
        // expects.
        dest.writeByteArray(jceOutputStream.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the Java-qualified name; className returns the shorter form without the com.duowan
     * prefix.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.RoomRecommendRoomInfo";
    }

    public String className() {
        return "DOMI.RoomRecommendRoomInfo";
    }
}
