/*
 * Response message for a room recommendation list, holding a return code, a list of
 * RoomRecommendInfo entries, a long count and two further int counts, all in the JCE tagged
 * format. writeTo emits tags 0 to 4 in field order, and readFrom reads the same five tags, so the
 * tag numbers must match between the two methods and with whatever peer encodes these bytes.
 * Parcel transport reuses the encoding: writeToParcel stores the bytes, and CREATOR decodes them
 * through readFrom into a new instance. The static caches are shared by all instances and only
 * supply readFrom with the types to decode.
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
public class GetRoomRecommendListV2Rsp extends JceStruct implements Cloneable, Parcelable {

   
    /**
     * Sent as tag 0 when not null; readFrom decodes it from a CommonRetCode type sample.
     */
    public CommonRetCode tRetCode = null;
   
    /**
     * Sent as tag 1 when not null, as a list of RoomRecommendInfo structs.
     */
    public ArrayList<RoomRecommendInfo> vRRInfo = null;
   
    /**
     * This field and the two int counts below use tags 2, 3 and 4, and writeTo always emits them,
     * so unset values go out as 0.
     */
    public long lCount = 0;
   
    public int iVideoGameCount = 0;
   
    public int iDontSmileCount = 0;

    /**
     * Feeds each field's initializer value back through its setter, so a new response has null
     * references and all counts at 0.
     */
    public GetRoomRecommendListV2Rsp() {
            setTRetCode(tRetCode);
            setVRRInfo(vRRInfo);
            setLCount(lCount);
            setIVideoGameCount(iVideoGameCount);
            setIDontSmileCount(iDontSmileCount);
    }

    public GetRoomRecommendListV2Rsp(CommonRetCode tRetCode, ArrayList<RoomRecommendInfo> vRRInfo, long lCount, int iVideoGameCount, int iDontSmileCount) {
            setTRetCode(tRetCode);
            setVRRInfo(vRRInfo);
            setLCount(lCount);
            setIVideoGameCount(iVideoGameCount);
            setIDontSmileCount(iDontSmileCount);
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

    public int getIVideoGameCount() {
            return iVideoGameCount;
    }

    public void setIVideoGameCount(int iVideoGameCount) {
            this.iVideoGameCount = iVideoGameCount;
    }

    public int getIDontSmileCount() {
            return iDontSmileCount;
    }

    public void setIDontSmileCount(int iDontSmileCount) {
            this.iDontSmileCount = iDontSmileCount;
    }

    @Override
    public boolean equals(Object o) {
            if (this == o)
                    return true;
            if (o == null)
                    return false;
            // Only an object of exactly this class can be equal; a subclass never is.
            if (getClass() != o.getClass())
                    return false;
            GetRoomRecommendListV2Rsp other = (GetRoomRecommendListV2Rsp) o;

            // All five fields must match; two responses that differ only in iDontSmileCount, for
            // example 1 against 2, are not equal.
            return (JceUtil.equals(tRetCode, other.tRetCode))
                            && (JceUtil.equals(vRRInfo, other.vRRInfo))
                            && (JceUtil.equals(lCount, other.lCount))
                            && (JceUtil.equals(iVideoGameCount, other.iVideoGameCount))
                            && (JceUtil.equals(iDontSmileCount, other.iDontSmileCount));
    }

    @Override
    public int hashCode() {
            // Builds the hash from the same five fields that equals checks, so equal responses
            // hash alike.
            return Arrays.hashCode(new int[]{
                            JceUtil.hashCode(tRetCode),
                            JceUtil.hashCode(vRRInfo),
                            JceUtil.hashCode(lCount),
                            JceUtil.hashCode(iVideoGameCount),
                            JceUtil.hashCode(iDontSmileCount)});
    }

    @Override
    public Object clone() {
            Object o = null;
            try {
                    // If super.clone throws CloneNotSupportedException, the catch does nothing and
                    // null is returned.
                    o = super.clone();
            } catch (CloneNotSupportedException e) {
            }
            return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
            // Example: with tRetCode null, two entries in vRRInfo, lCount 2, iVideoGameCount 1 and
            // iDontSmileCount 0, tags 1 to 4 are written and tag 0 is omitted.
            if (null != tRetCode) {
                    _os.write(tRetCode, 0);
            }
            if (null != vRRInfo) {
                    _os.write(vRRInfo, 1);
            }
            _os.write(lCount, 2);
            _os.write(iVideoGameCount, 3);
            _os.write(iDontSmileCount, 4);
    }

    /**
     * These are created on first read and shared by every instance; they serve the reader as type
     * samples and do not keep any decoded data.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<RoomRecommendInfo> cache_vRRInfo;
    
    @Override
    public void readFrom(JceInputStream _is) {
            if (null == cache_tRetCode) {
                    cache_tRetCode = new CommonRetCode();
            }
            // The false argument marks tag 0 as optional, so a stream without it can still be
            // read.
            setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

            if (null == cache_vRRInfo) {
                    cache_vRRInfo = new ArrayList<RoomRecommendInfo>();
                    // One empty RoomRecommendInfo in the sample list tells the reader how to
                    // decode each element of tag 1.
                    RoomRecommendInfo _tmp_element_1 = new RoomRecommendInfo();
                    cache_vRRInfo.add(_tmp_element_1);
            }
            setVRRInfo((ArrayList<RoomRecommendInfo>) _is.read(cache_vRRInfo, 1, false));

            // Each primitive read passes the field's current value as the value to keep if its tag
            // is absent; this applies to tags 2, 3 and 4.
            setLCount(_is.read(lCount, 2, false));

            setIVideoGameCount(_is.read(iVideoGameCount, 3, false));

            setIDontSmileCount(_is.read(iDontSmileCount, 4, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
            JceDisplayer _ds = new JceDisplayer(_os, _level);
            _ds.display(tRetCode, "tRetCode");
            _ds.display(vRRInfo, "vRRInfo");
            _ds.display(lCount, "lCount");
            _ds.display(iVideoGameCount, "iVideoGameCount");
            _ds.display(iDontSmileCount, "iDontSmileCount");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
            // Writes the JCE bytes from writeTo into the Parcel as one byte array; flags is not
            // used.
            JceOutputStream _os = new JceOutputStream();
            writeTo(_os);
            byte[] buf = _os.toByteArray();
            parcel.writeByteArray(buf);
    }

    public static final Parcelable.Creator<GetRoomRecommendListV2Rsp> CREATOR = new Creator<GetRoomRecommendListV2Rsp>() {

            @Override
            public GetRoomRecommendListV2Rsp createFromParcel(Parcel source) {
                    // Inverts writeToParcel by taking the byte array, wrapping it in a stream, and
                    // filling a default-built response through readFrom.
                    byte[] buf = source.createByteArray();
                    JceInputStream jis = new JceInputStream();
                    jis.warp(buf);
                    GetRoomRecommendListV2Rsp result = new GetRoomRecommendListV2Rsp();
                    result.readFrom(jis);
                    return result;
            }

            @Override
            public GetRoomRecommendListV2Rsp[] newArray(int size) {
                    return new GetRoomRecommendListV2Rsp[size];
            }
    };

    @Override
    public int describeContents() {
            // Returns zero because the parcel holds only a byte array, with no file descriptors.
            return 0;
    }

    public String className() {
            return "DOMI.GetRoomRecommendListV2Rsp";
    }

    public String fullClassName() {
            return "com.duowan.DOMI.GetRoomRecommendListV2Rsp";
    }
}
