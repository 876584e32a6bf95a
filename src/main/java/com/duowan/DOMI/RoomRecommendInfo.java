/*
 * Holds one recommendation entry: an integer type code plus two optional nested structs, one for a
 * room and one for a banner slot. writeTo and readFrom map these fields to Jce tags 0, 1 and 2.
 * The Parcelable path reuses that encoding: writeToParcel stores the Jce bytes as one byte array,
 * and CREATOR decodes that array with readFrom. The two static cache fields are shared by every
 * instance and are created lazily on the first readFrom call.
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
 * 房间推荐信息，包括推荐类型、运营推荐位信息
 */
public class RoomRecommendInfo extends JceStruct implements Cloneable,Parcelable{
    /**
     * Rebuilds an instance from the single byte array that writeToParcel wrote, decoding it
     * through readFrom, so both sides must keep the same tags.
     */
    public static final Parcelable.Creator<RoomRecommendInfo> CREATOR = new Parcelable.Creator<RoomRecommendInfo>() {
        @Override
        public RoomRecommendInfo createFromParcel(Parcel source) {
            byte[] bytes = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            RoomRecommendInfo target = new RoomRecommendInfo();
            target.readFrom(jceInputStream);
            return target;
        }
        public RoomRecommendInfo[] newArray(int size) {
            return new RoomRecommendInfo[size];
        }
    };


    /**
     * 推荐类型
     */
    public int iRecommendType = 0;

    /**
     * 房间信息
     */
    public RoomRecommendRoomInfo tRoomInfo = null;

    /**
     * 运营位信息
     */
    public BannerRecommend tBannerInfo = null;

    /**
     * Sends each field's initializer value through its setter, so a new instance has type 0 and
     * both nested structs null.
     */
    public RoomRecommendInfo() {
        setIRecommendType( iRecommendType);
        setTBannerInfo( tBannerInfo);
        setTRoomInfo( tRoomInfo);
    }

    /**
     * The parameters follow tag order (type 0, banner 1, room 2), which differs from the order in
     * which the fields are declared.
     */
    public RoomRecommendInfo(
            int iRecommendType,
            BannerRecommend tBannerInfo,
            RoomRecommendRoomInfo tRoomInfo) {
        setIRecommendType( iRecommendType);
        setTBannerInfo( tBannerInfo);
        setTRoomInfo( tRoomInfo);
    }

    /**
     * 推荐类型
     */
    public int getIRecommendType() {
        return iRecommendType;
    }

    /**
     * 推荐类型
     */
    public void setIRecommendType( int iRecommendType) {
        this.iRecommendType = iRecommendType;
    }

    /**
     * 运营位信息
     */
    public BannerRecommend getTBannerInfo() {
        return tBannerInfo;
    }

    /**
     * 运营位信息
     */
    public void setTBannerInfo( BannerRecommend tBannerInfo) {
        this.tBannerInfo = tBannerInfo;
    }

    /**
     * 房间信息
     */
    public RoomRecommendRoomInfo getTRoomInfo() {
        return tRoomInfo;
    }

    /**
     * 房间信息
     */
    public void setTRoomInfo( RoomRecommendRoomInfo tRoomInfo) {
        this.tRoomInfo = tRoomInfo;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals an instance of
     * this class; the nested structs are compared through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        RoomRecommendInfo t = (RoomRecommendInfo) o;
        return (
                JceUtil.equals(this.iRecommendType, t.iRecommendType) &&
                        JceUtil.equals(this.tBannerInfo, t.tBannerInfo) &&
                        JceUtil.equals(this.tRoomInfo, t.tRoomInfo)                );
    }

    /**
     * Must cover the same three fields as equals. Arrays.hashCode starts at 1 and folds each entry
     * as 31*h+x, so per-field hashes of 1, 2 and 3 give ((31+1)*31+2)*31+3 = 30817.
     */
    public int hashCode() {
        int[] result = new int[3];
        result[0] = JceUtil.hashCode(iRecommendType);
        result[1] = JceUtil.hashCode(tBannerInfo);
        result[2] = JceUtil.hashCode(tRoomInfo);
        return Arrays.hashCode(result);
    }

    /**
     * Delegates to the superclass clone; if that throws CloneNotSupportedException, the exception
     * is swallowed and null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        /**
         * 推荐类型
         */
        _os.write(iRecommendType, 0);
        /**
         * 运营位信息
         */
        if (null != tBannerInfo) {
            // A null nested struct writes no tag at all, so a reader of this stream finds tag 1
            // absent rather than an empty struct.
            _os.write(tBannerInfo, 1);
        }
        /**
         * 房间信息
         */
        if (null != tRoomInfo) {
            _os.write(tRoomInfo, 2);
        }
    }

    /**
     * Static type prototypes passed to the stream when decoding tags 1 and 2; they are shared by
     * all instances and created once.
     */
    static BannerRecommend cache_tBannerInfo;
    static RoomRecommendRoomInfo cache_tRoomInfo;

    public void readFrom(JceInputStream _is) {
        // Each read passes false, which marks the tag as optional, so a stream without that tag
        // does not fail the read.
        this.setIRecommendType( _is.read(iRecommendType, 0, false));
        if (null == cache_tBannerInfo) {
            cache_tBannerInfo = new BannerRecommend();
        }
        this.setTBannerInfo( (BannerRecommend) _is.read(cache_tBannerInfo, 1, false));
        if (null == cache_tRoomInfo) {
            cache_tRoomInfo = new RoomRecommendRoomInfo();
        }
        this.setTRoomInfo( (RoomRecommendRoomInfo) _is.read(cache_tRoomInfo, 2, false));
    }

    /**
     * Appends each field with its name to the builder at the given indent level; the displayer
     * renders the nested structs.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRecommendType, "iRecommendType");
        _ds.display(tBannerInfo, "tBannerInfo");
        _ds.display(tRoomInfo, "tRoomInfo");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // The whole Jce encoding goes into the parcel as one byte array, which is exactly what
        // CREATOR reads back.
        dest.writeByteArray(jceOutputStream.toByteArray());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only a byte array and no file descriptors.
        return 0;
    }

    /**
     * Returns the Java-qualified name; className below returns the shorter name without the
     * com.duowan prefix.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.RoomRecommendInfo";
    }

    public String className() {
        return "DOMI.RoomRecommendInfo";
    }
}
