/*
 * Response message for a room recommendation list, holding a return code, a list of
 * RoomRecommendInfo entries and a long count, encoded in the JCE tagged format. writeTo emits tags
 * 0 to 2 and readFrom reads the same tags back, so the two methods must stay aligned. Parcel
 * transport wraps that encoding: writeToParcel stores the bytes, and CREATOR rebuilds an instance
 * by running readFrom on them. Static caches give readFrom the types it needs and are shared
 * across all instances.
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

/**
 * 房间推荐信息
 */
public class GetRoomRecommendListRsp extends JceStruct implements Cloneable, Parcelable {

   
    /**
     * Sent as tag 0, and skipped by writeTo while null.
     */
    public CommonRetCode tRetCode = null;
   
    /**
     * Sent as tag 1 when not null; each element is itself a JCE struct.
     */
    public ArrayList<RoomRecommendInfo> vRRInfo = null;
   
    /**
     * Tag 2 is always written, so a response without a set count sends 0.
     */
    public long lCount = 0;

    /**
     * Assigns each field its own default through the setters, leaving both references null and
     * lCount at 0.
     */
    public GetRoomRecommendListRsp() {
            setTRetCode(tRetCode);
            setVRRInfo(vRRInfo);
            setLCount(lCount);
    }

    public GetRoomRecommendListRsp(CommonRetCode tRetCode, ArrayList<RoomRecommendInfo> vRRInfo, long lCount) {
            setTRetCode(tRetCode);
            setVRRInfo(vRRInfo);
            setLCount(lCount);
    }

    public CommonRetCode getTRetCode() {
            return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
            this.tRetCode = tRetCode;
    }

    public ArrayList<RoomRecommendInfo> getVRRInfo() {
            return vRRInfo;
    }

    public void setVRRInfo(ArrayList<RoomRecommendInfo> vRRInfo) {
            this.vRRInfo = vRRInfo;
    }

    public long getLCount() {
            return lCount;
    }

    public void setLCount(long lCount) {
            this.lCount = lCount;
    }

    @Override
    public boolean equals(Object o) {
            if (this == o)
                    return true;
            if (o == null)
                    return false;
            // Requires the exact same class, so subclass instances never compare equal.
            if (getClass() != o.getClass())
                    return false;
            GetRoomRecommendListRsp other = (GetRoomRecommendListRsp) o;

            // Equal only when the return code, the whole entry list and the count all match.
            return (JceUtil.equals(tRetCode, other.tRetCode))
                            && (JceUtil.equals(vRRInfo, other.vRRInfo))
                            && (JceUtil.equals(lCount, other.lCount));
    }

    @Override
    public int hashCode() {
            // Combines the three fields that equals uses, keeping equal responses on equal hash
            // codes.
            return Arrays.hashCode(new int[]{
                            JceUtil.hashCode(tRetCode),
                            JceUtil.hashCode(vRRInfo),
                            JceUtil.hashCode(lCount)});
    }

    @Override
    public Object clone() {
            Object o = null;
            try {
                    // When super.clone throws CloneNotSupportedException, the exception is
                    // swallowed and null is returned.
                    o = super.clone();
            } catch (CloneNotSupportedException e) {
            }
            return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
            // Example: with tRetCode set, vRRInfo null and lCount 3, tags 0 and 2 are written and
            // tag 1 is omitted.
            if (null != tRetCode) {
                    _os.write(tRetCode, 0);
            }
            if (null != vRRInfo) {
                    _os.write(vRRInfo, 1);
            }
            _os.write(lCount, 2);
    }

    /**
     * These are created once on first read and shared by all instances; they only describe the
     * expected types to the reader.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<RoomRecommendInfo> cache_vRRInfo;
    
    @Override
    public void readFrom(JceInputStream _is) {
            if (null == cache_tRetCode) {
                    cache_tRetCode = new CommonRetCode();
            }
            // The false argument lets tag 0 be absent from the stream.
            setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

            if (null == cache_vRRInfo) {
                    cache_vRRInfo = new ArrayList<RoomRecommendInfo>();
                    // One empty RoomRecommendInfo in the sample list tells the reader how to
                    // decode each element.
                    RoomRecommendInfo _tmp_element_1 = new RoomRecommendInfo();
                    cache_vRRInfo.add(_tmp_element_1);
            }
            setVRRInfo((ArrayList<RoomRecommendInfo>) _is.read(cache_vRRInfo, 1, false));

            // The current lCount is passed as the value to use when tag 2 is missing.
            setLCount(_is.read(lCount, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
            JceDisplayer _ds = new JceDisplayer(_os, _level);
            _ds.display(tRetCode, "tRetCode");
            _ds.display(vRRInfo, "vRRInfo");
            _ds.display(lCount, "lCount");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
            // Parcels carry the JCE bytes produced by writeTo; flags plays no part.
            JceOutputStream _os = new JceOutputStream();
            writeTo(_os);
            byte[] buf = _os.toByteArray();
            parcel.writeByteArray(buf);
    }

    public static final Parcelable.Creator<GetRoomRecommendListRsp> CREATOR = new Creator<GetRoomRecommendListRsp>() {

            @Override
            public GetRoomRecommendListRsp createFromParcel(Parcel source) {
                    // Mirrors writeToParcel by reading the byte array and decoding it into a newly
                    // built instance with readFrom.
                    byte[] buf = source.createByteArray();
                    JceInputStream jis = new JceInputStream();
                    jis.warp(buf);
                    GetRoomRecommendListRsp result = new GetRoomRecommendListRsp();
                    result.readFrom(jis);
                    return result;
            }

            @Override
            public GetRoomRecommendListRsp[] newArray(int size) {
                    return new GetRoomRecommendListRsp[size];
            }
    };

    @Override
    public int describeContents() {
            // Returns zero because only a byte array is written, with no file descriptors.
            return 0;
    }

    public String className() {
            return "DOMI.GetRoomRecommendListRsp";
    }

    public String fullClassName() {
            return "com.duowan.DOMI.GetRoomRecommendListRsp";
    }
}
