/*
 * Holds a response made of a return code, one room info struct and three lists: channel user info,
 * room basic settings and room user settings. writeTo encodes the five fields under tags 0 to 4
 * and skips any field that is null. readFrom decodes the same tags using static templates that fix
 * each struct and element type. The Parcelable methods reuse this encoding as a single byte array,
 * and equals, hashCode and display walk the five fields in tag order.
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

public class GetChannelRoomInfoVxRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * 返回码
     */
    public CommonRetCode tRetCode = null;

    /**
     * 房间信息
     */
    public ChannelRoomInfoVx tInfo = null;

    /**
     * 频道用户信息
     */
    public ArrayList<ChannelUserBasicInfoVx> vCUInfo = null;

    /**
     * 房间基础设置
     */
    public ArrayList<MyChannelRoomBasicSetVx> vCRBasicSet = null;

    /**
     * 房间人员信息
     */
    public ArrayList<ChannelRoomUserSetVx> vCRUInfo = null;

    /**
     * All five fields start null and stay null through these setter calls.
     */
    public GetChannelRoomInfoVxRsp() {
        setTRetCode(tRetCode);
        setTInfo(tInfo);
        setVCUInfo(vCUInfo);
        setVCRBasicSet(vCRBasicSet);
        setVCRUInfo(vCRUInfo);
    }

    /**
     * The setters store the given lists directly without copying, so later changes to a list
     * passed in here show through this object.
     */
    public GetChannelRoomInfoVxRsp(CommonRetCode tRetCode, ChannelRoomInfoVx tInfo, ArrayList<ChannelUserBasicInfoVx> vCUInfo, ArrayList<MyChannelRoomBasicSetVx> vCRBasicSet, ArrayList<ChannelRoomUserSetVx> vCRUInfo) {
        setTRetCode(tRetCode);
        setTInfo(tInfo);
        setVCUInfo(vCUInfo);
        setVCRBasicSet(vCRBasicSet);
        setVCRUInfo(vCRUInfo);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ChannelRoomInfoVx getTInfo() {
        return tInfo;
    }

    public void setTInfo(ChannelRoomInfoVx tInfo) {
        this.tInfo = tInfo;
    }

    public ArrayList<ChannelUserBasicInfoVx> getVCUInfo() {
        return vCUInfo;
    }

    public void setVCUInfo(ArrayList<ChannelUserBasicInfoVx> vCUInfo) {
        this.vCUInfo = vCUInfo;
    }

    public ArrayList<MyChannelRoomBasicSetVx> getVCRBasicSet() {
        return vCRBasicSet;
    }

    public void setVCRBasicSet(ArrayList<MyChannelRoomBasicSetVx> vCRBasicSet) {
        this.vCRBasicSet = vCRBasicSet;
    }

    public ArrayList<ChannelRoomUserSetVx> getVCRUInfo() {
        return vCRUInfo;
    }

    public void setVCRUInfo(ArrayList<ChannelRoomUserSetVx> vCRUInfo) {
        this.vCRUInfo = vCRUInfo;
    }

    /**
     * Requires an exact class match. The five fields, including the three lists, are then compared
     * one by one with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetChannelRoomInfoVxRsp other = (GetChannelRoomInfoVxRsp) o;

        return (JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(tInfo, other.tInfo) && JceUtil.equals(vCUInfo, other.vCUInfo) && JceUtil.equals(vCRBasicSet, other.vCRBasicSet) && JceUtil.equals(vCRUInfo, other.vCRUInfo));
    }

    /**
     * Hashes exactly the fields that equals compares, in the same order.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] { 
            JceUtil.hashCode(tRetCode), 
            JceUtil.hashCode(tInfo), 
            JceUtil.hashCode(vCUInfo), 
            JceUtil.hashCode(vCRBasicSet), 
            JceUtil.hashCode(vCRUInfo)
        });
    }


    /**
     * Shallow copy, so the clone shares the same three list objects and nested structs; returns
     * null if cloning throws.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }

        return o;
    }


    /**
     * A null list is omitted entirely, while a non-null empty list is still written under its tag.
     * Tags 0 to 4 must stay in step with readFrom.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (tRetCode != null) {
            _os.write((JceStruct) tRetCode, 0);
        }
        if (tInfo != null) {
            _os.write((JceStruct) tInfo, 1);
        }
        if (vCUInfo != null) {
            _os.write(vCUInfo, 2);
        }
        if (vCRBasicSet != null) {
            _os.write(vCRBasicSet, 3);
        }
        if (vCRUInfo != null) {
            _os.write(vCRUInfo, 4);
        }
    }

    /**
     * Decoding templates created lazily on the first readFrom call and then shared by every
     * instance of this class.
     */
    static CommonRetCode cache_tRetCode;
    static ChannelRoomInfoVx cache_tInfo;
    static ArrayList<ChannelUserBasicInfoVx> cache_vCUInfo;
    static ArrayList<MyChannelRoomBasicSetVx> cache_vCRBasicSet;
    static ArrayList<ChannelRoomUserSetVx> cache_vCRUInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read((JceStruct) cache_tRetCode, 0, false));
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelRoomInfoVx();
        }
        setTInfo((ChannelRoomInfoVx) _is.read((JceStruct) cache_tInfo, 1, false));
        // The list template holds one default element because, with generics erased at runtime,
        // that element is the only thing telling the stream which class to build for each entry of
        // tag 2.
        if (cache_vCUInfo == null) {
            cache_vCUInfo = new ArrayList<ChannelUserBasicInfoVx>();
            ChannelUserBasicInfoVx tmp_vCUInfo = new ChannelUserBasicInfoVx();
            cache_vCUInfo.add(tmp_vCUInfo);
        }
        // Passing false makes tag 2 optional, so encodings without the user list are accepted.
        setVCUInfo((ArrayList<ChannelUserBasicInfoVx>) _is.read(cache_vCUInfo, 2, false));
        // Each list needs its own template because each one holds a different element class; tags
        // 3 and 4 repeat the pattern used for tag 2.
        if (cache_vCRBasicSet == null) {
            cache_vCRBasicSet = new ArrayList<MyChannelRoomBasicSetVx>();
            MyChannelRoomBasicSetVx tmp_vCRBasicSet = new MyChannelRoomBasicSetVx();
            cache_vCRBasicSet.add(tmp_vCRBasicSet);
        }
        setVCRBasicSet((ArrayList<MyChannelRoomBasicSetVx>) _is.read(cache_vCRBasicSet, 3, false));
        if (cache_vCRUInfo == null) {
            cache_vCRUInfo = new ArrayList<ChannelRoomUserSetVx>();
            ChannelRoomUserSetVx tmp_vCRUInfo = new ChannelRoomUserSetVx();
            cache_vCRUInfo.add(tmp_vCRUInfo);
        }
        setVCRUInfo((ArrayList<ChannelRoomUserSetVx>) _is.read(cache_vCRUInfo, 4, false));
    }

    /**
     * Appends each field with its name at the given indent level, in the same order as the tags.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(tInfo, "tInfo");
        _ds.display(vCUInfo, "vCUInfo");
        _ds.display(vCRBasicSet, "vCRBasicSet");
        _ds.display(vCRUInfo, "vCRUInfo");
    }


    /**
     * Writes the whole JCE encoding as one byte array; createFromParcel must read it back with
     * createByteArray.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetChannelRoomInfoVxRsp> CREATOR = new Parcelable.Creator<GetChannelRoomInfoVxRsp>() {
        @Override
        public GetChannelRoomInfoVxRsp createFromParcel(Parcel parcel) {
            // Reverses writeToParcel: the bytes are wrapped in an input stream and decoded into a
            // new instance, so any field absent from the data stays null.
            byte[] _data = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            GetChannelRoomInfoVxRsp ret = new GetChannelRoomInfoVxRsp();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public GetChannelRoomInfoVxRsp[] newArray(int size) {
            return new GetChannelRoomInfoVxRsp[size];
        }
    };

    /**
     * Returns the short name with the module prefix, while fullClassName returns the Java package
     * path.
     */
    public String className() {
        return "DOMI.GetChannelRoomInfoVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelRoomInfoVxRsp";
    }
}
