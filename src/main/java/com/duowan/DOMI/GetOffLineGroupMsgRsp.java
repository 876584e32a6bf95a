/*
 * Holds the reply to an offline group message query, a status code and a list of messages, and
 * encodes it to and from the tagged JCE form under tags 0 and 1. Either field may be null, and
 * writeTo then leaves its tag out. Parcel transport wraps the writeTo bytes in one byte array, and
 * CREATOR decodes them with readFrom on a new instance.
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
import java.util.Collection;

public class GetOffLineGroupMsgRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Reads back only the single byte array that writeToParcel writes.
     */
    public static final Parcelable.Creator<GetOffLineGroupMsgRsp> CREATOR = new Parcelable.Creator<GetOffLineGroupMsgRsp>() {
        public GetOffLineGroupMsgRsp createFromParcel(Parcel parcel) {
            byte[] dst = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(dst);
            GetOffLineGroupMsgRsp result = new GetOffLineGroupMsgRsp();
            result.readFrom(jis);
            return result;
        }

        public GetOffLineGroupMsgRsp[] newArray(int size) {
            return new GetOffLineGroupMsgRsp[size];
        }
    };
    /**
     * Templates built on the first readFrom and shared by all instances; they only steer which
     * types the reader builds.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<MsgInfo> cache_vInfo;
    // 返回结构
    public CommonRetCode tRetCode = null;
    // 消息体
    public ArrayList<MsgInfo> vInfo = null;

    /**
     * Both fields stay null until set or read.
     */
    public GetOffLineGroupMsgRsp() {
        this.setTRetCode(this.tRetCode);
        this.setVInfo(this.vInfo);
    }

    public GetOffLineGroupMsgRsp(CommonRetCode tRetCode, ArrayList<MsgInfo> vInfo) {
        this.setTRetCode(tRetCode);
        this.setVInfo(vInfo);
    }

    public String className() {
        return "DOMI.GetOffLineGroupMsgRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetOffLineGroupMsgRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<MsgInfo> getVInfo() {
        return this.vInfo;
    }

    public void setVInfo(ArrayList<MsgInfo> vInfo) {
        this.vInfo = vInfo;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetOffLineGroupMsgRsp other = (GetOffLineGroupMsgRsp) o;
        return JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.vInfo, other.vInfo);
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vInfo)});
    }

    /**
     * Field-by-field copy, so the clone shares the same CommonRetCode and the same message list
     * with this object.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException cnse) {
        }
        return o;
    }

    /**
     * An empty vInfo list is still written under tag 1 and only a null list is left out, so null
     * and empty stay distinct on the wire.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vInfo != null) {
            _os.write((Collection) this.vInfo, 1);
        }
    }

    /**
     * Both tags are read as optional, so a reply missing either one does not raise an error.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // The one-element list tells the reader that elements are MsgInfo; its entry is a
        // template, not a message.
        if (cache_vInfo == null) {
            cache_vInfo = new ArrayList<MsgInfo>();
            MsgInfo info = new MsgInfo();
            cache_vInfo.add(info);
        }
        this.setVInfo((ArrayList<MsgInfo>) _is.read((Collection) cache_vInfo, 1, false));
    }

    /**
     * Appends both fields by name to _os at indent level _level for debug text.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display((Collection) this.vInfo, "vInfo");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the whole reply becomes one JCE byte array.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }
}
