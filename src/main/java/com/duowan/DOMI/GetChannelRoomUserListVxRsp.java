/*
 * Holds a response made of a return code and a list of user entries, and converts it between the
 * JCE encoding, Android parcels and a text dump. writeTo and readFrom both use tag 0 for the
 * return code and tag 1 for the list. The parcel path stores that same encoding as one byte array.
 * Static templates shared by all instances guide the decoding of the struct and the list.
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

public class GetChannelRoomUserListVxRsp extends JceStruct implements Cloneable, Parcelable {
    public CommonRetCode tRetCode = null;
    /**
     * Null by default. A null list is left out of the encoding, but an empty list is still written
     * under tag 1.
     */
    public ArrayList<ChannelUserBasicInfoVx> vInfo = null;

    /**
     * The setters are fed the fields' own defaults, so both fields stay null.
     */
    public GetChannelRoomUserListVxRsp() {
        setTRetCode(this.tRetCode);
        setVInfo(this.vInfo);
    }

    public GetChannelRoomUserListVxRsp(CommonRetCode tRetCode, ArrayList<ChannelUserBasicInfoVx> vInfo) {
        setTRetCode(tRetCode);
        setVInfo(vInfo);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<ChannelUserBasicInfoVx> getVInfo() {
        return this.vInfo;
    }

    public void setVInfo(ArrayList<ChannelUserBasicInfoVx> vInfo) {
        this.vInfo = vInfo;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetChannelRoomUserListVxRsp other = (GetChannelRoomUserListVxRsp) o;
        // Both fields are compared through JceUtil.equals. hashCode combines the same two, which
        // keeps equal responses at equal hashes.
        if (!JceUtil.equals(this.tRetCode, other.tRetCode) || !JceUtil.equals(this.vInfo, other.vInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vInfo)});
    }

    /**
     * This is a shallow copy, so the clone and this object share the same list and the same
     * return-code struct.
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
     * Fields are written in tag order, and only when they are not null.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vInfo != null) {
            _os.write(this.vInfo, 1);
        }
    }

    static CommonRetCode cache_tRetCode;
    static ArrayList<ChannelUserBasicInfoVx> cache_vInfo;

    public void readFrom(JceInputStream _is) {
        // A template built once and shared, so that decoding tag 0 knows which struct type to
        // build.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // The one sample element tells the decoder the list's element type. It is built on the
        // first decode and shared by every instance.
        if (cache_vInfo == null) {
            cache_vInfo = new ArrayList<>();
            cache_vInfo.add(new ChannelUserBasicInfoVx());
        }
        setVInfo((ArrayList) _is.read(cache_vInfo, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.vInfo, "vInfo");
    }

    public void writeToParcel(Parcel parcel, int flag) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelRoomUserListVxRsp> CREATOR = new Parcelable.Creator<GetChannelRoomUserListVxRsp>() {
        // This reverses writeToParcel: it reads the byte array, wraps it in a stream and decodes
        // it into a new instance.
        public GetChannelRoomUserListVxRsp createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(buf);
            GetChannelRoomUserListVxRsp stRet = new GetChannelRoomUserListVxRsp();
            stRet.readFrom(is);
            return stRet;
        }

        public GetChannelRoomUserListVxRsp[] newArray(int i) {
            return new GetChannelRoomUserListVxRsp[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.GetChannelRoomUserListVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelRoomUserListVxRsp";
    }
}
