/*
 * Holds a response made of a return code, two lists and two maps keyed by long, and converts it
 * between the JCE binary encoding, Android parcels and a text dump. writeTo and readFrom use the
 * same tags 0 to 4, one per field. The parcel methods store exactly that encoding as one byte
 * array, so a parcel round trip is writeTo followed by readFrom on a fresh instance. The static
 * cache fields are shared by all instances and act only as type templates while decoding.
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
import java.util.HashMap;
import java.util.Map;

public class GetChannelRoomListV0Rsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Tag 0. It stays null until set or decoded, and a null value is left out of the encoding
     * entirely.
     */
    public CommonRetCode tRetCode = null;
    public ArrayList<ChannelUserBasicInfoVx> vCUInfo = null;
    public ArrayList<ChannelRoomInfoVx> vCRInfo = null;
    public Map<Long, MyChannelRoomBasicSetVx> mCRBasicSet = null;
    /**
     * Maps a long key to a list of entries. cache_mCRUInfo describes this nested generic shape to
     * the decoder.
     */
    public Map<Long, ArrayList<ChannelRoomUserSetVx>> mCRUInfo = null;

    /**
     * Each setter is handed the field's own initial value, so a new instance keeps all five fields
     * null.
     */
    public GetChannelRoomListV0Rsp() {
        setTRetCode(this.tRetCode);
        setVCUInfo(this.vCUInfo);
        setVCRInfo(this.vCRInfo);
        setMCRBasicSet(this.mCRBasicSet);
        setMCRUInfo(this.mCRUInfo);
    }

    public GetChannelRoomListV0Rsp(CommonRetCode tRetCode, ArrayList<ChannelUserBasicInfoVx> vCUInfo, ArrayList<ChannelRoomInfoVx> vCRInfo, Map<Long, MyChannelRoomBasicSetVx> mCRBasicSet, Map<Long, ArrayList<ChannelRoomUserSetVx>> mCRUInfo) {
        setTRetCode(tRetCode);
        setVCUInfo(vCUInfo);
        setVCRInfo(vCRInfo);
        setMCRBasicSet(mCRBasicSet);
        setMCRUInfo(mCRUInfo);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<ChannelUserBasicInfoVx> getVCUInfo() {
        return this.vCUInfo;
    }

    public void setVCUInfo(ArrayList<ChannelUserBasicInfoVx> vCUInfo) {
        this.vCUInfo = vCUInfo;
    }

    public ArrayList<ChannelRoomInfoVx> getVCRInfo() {
        return this.vCRInfo;
    }

    public void setVCRInfo(ArrayList<ChannelRoomInfoVx> vCRInfo) {
        this.vCRInfo = vCRInfo;
    }

    public Map<Long, MyChannelRoomBasicSetVx> getMCRBasicSet() {
        return this.mCRBasicSet;
    }

    public void setMCRBasicSet(Map<Long, MyChannelRoomBasicSetVx> mCRBasicSet) {
        this.mCRBasicSet = mCRBasicSet;
    }

    public Map<Long, ArrayList<ChannelRoomUserSetVx>> getMCRUInfo() {
        return this.mCRUInfo;
    }

    public void setMCRUInfo(Map<Long, ArrayList<ChannelRoomUserSetVx>> mCRUInfo) {
        this.mCRUInfo = mCRUInfo;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetChannelRoomListV0Rsp other = (GetChannelRoomListV0Rsp) o;
        // Fields are compared through JceUtil.equals in declaration order, and the first mismatch
        // returns false. hashCode below combines the same five fields, so equal objects hash
        // alike.
        if (!JceUtil.equals(this.tRetCode, other.tRetCode) || !JceUtil.equals(this.vCUInfo, other.vCUInfo) || !JceUtil.equals(this.vCRInfo, other.vCRInfo) || !JceUtil.equals(this.mCRBasicSet, other.mCRBasicSet) || !JceUtil.equals(this.mCRUInfo, other.mCRUInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vCUInfo), JceUtil.hashCode(this.vCRInfo), JceUtil.hashCode(this.mCRBasicSet), JceUtil.hashCode(this.mCRUInfo)});
    }

    /**
     * This is a shallow copy from Object.clone. The copy shares the same lists, maps and nested
     * structs with this instance, so a change to one list shows in both.
     */
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * Each non-null field is written under its fixed tag, and a null field writes nothing, so
     * readFrom finds that tag missing. A tag changed here without the matching read in readFrom
     * breaks decoding.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vCUInfo != null) {
            _os.write(this.vCUInfo, 1);
        }
        if (this.vCRInfo != null) {
            _os.write(this.vCRInfo, 2);
        }
        if (this.mCRBasicSet != null) {
            _os.write(this.mCRBasicSet, 3);
        }
        if (this.mCRUInfo != null) {
            _os.write(this.mCRUInfo, 4);
        }
    }

    /**
     * These templates are built lazily on the first readFrom and shared by every instance. The
     * decoder uses their shape to know which element types to build: one sample element for a
     * list, or one entry with key 0 for a map.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<ChannelUserBasicInfoVx> cache_vCUInfo;
    static ArrayList<ChannelRoomInfoVx> cache_vCRInfo;
    static Map<Long, MyChannelRoomBasicSetVx> cache_mCRBasicSet;
    static Map<Long, ArrayList<ChannelRoomUserSetVx>> cache_mCRUInfo;

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // The false flag makes the tag optional, so a stream that lacks it does not fail. Whatever
        // the read returns replaces the current field.
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (cache_vCUInfo == null) {
            cache_vCUInfo = new ArrayList<>();
            cache_vCUInfo.add(new ChannelUserBasicInfoVx());
        }
        setVCUInfo((ArrayList) _is.read(cache_vCUInfo, 1, false));
        if (cache_vCRInfo == null) {
            cache_vCRInfo = new ArrayList<>();
            cache_vCRInfo.add(new ChannelRoomInfoVx());
        }
        setVCRInfo((ArrayList) _is.read(cache_vCRInfo, 2, false));
        if (cache_mCRBasicSet == null) {
            cache_mCRBasicSet = new HashMap<>();
            // One entry is enough, because the decoder only needs its key and value types.
            Long key = 0L;
            cache_mCRBasicSet.put(key, new MyChannelRoomBasicSetVx());
        }
        setMCRBasicSet((Map) _is.read(cache_mCRBasicSet, 3, false));
        if (cache_mCRUInfo == null) {
            cache_mCRUInfo = new HashMap<>();
            Long key = 0L;
            ArrayList<ChannelRoomUserSetVx> list = new ArrayList<>();
            list.add(new ChannelRoomUserSetVx());
            cache_mCRUInfo.put(key, list);
        }
        setMCRUInfo((Map) _is.read(cache_mCRUInfo, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.vCUInfo, "vCUInfo");
        _ds.display(this.vCRInfo, "vCRInfo");
        _ds.display(this.mCRBasicSet, "mCRBasicSet");
        _ds.display(this.mCRUInfo, "mCRUInfo");
    }

    /**
     * The whole struct goes into the parcel as a single byte array, which Parcel stores with its
     * length. flag is not used.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelRoomListV0Rsp> CREATOR = new Parcelable.Creator<GetChannelRoomListV0Rsp>() {
        public GetChannelRoomListV0Rsp createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(buf);
            // The bytes are decoded into a fresh instance, so any tag missing from them is
            // resolved by readFrom starting from null fields.
            GetChannelRoomListV0Rsp stRet = new GetChannelRoomListV0Rsp();
            stRet.readFrom(is);
            return stRet;
        }

        public GetChannelRoomListV0Rsp[] newArray(int i) {
            return new GetChannelRoomListV0Rsp[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Returns the name without the com.duowan prefix; fullClassName below adds the package.
     */
    public String className() {
        return "DOMI.GetChannelRoomListV0Rsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelRoomListV0Rsp";
    }
}
