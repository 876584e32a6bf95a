/*
 * Holds a reply made of a result code and a list of message records, and moves it through the JCE
 * tagged binary format and Android parcels. writeTo emits the code under tag 0 and the list under
 * tag 1, and skips either one when it is null. readFrom reads the same tags back and uses
 * class-wide prototype objects to tell the stream which types to build. writeToParcel and CREATOR
 * wrap that same encoding as one byte array, so a parcel round trip is a writeTo followed by
 * readFrom on a new instance.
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

public class GetOffLinePrivateMsgRsp extends JceStruct implements Cloneable, Parcelable {

    public CommonRetCode tRetCode = null;

    public ArrayList<MsgInfo> vInfo = null;

    /**
     * Calls each setter with the field's own declared value, so both fields stay null.
     */
    public GetOffLinePrivateMsgRsp() {
        setTRetCode(tRetCode);
        setVInfo(vInfo);
    }

    public GetOffLinePrivateMsgRsp(CommonRetCode tRetCode, ArrayList<MsgInfo> vInfo) {
        setTRetCode(tRetCode);
        setVInfo(vInfo);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<MsgInfo> getVInfo() {
        return vInfo;
    }

    public void setVInfo(ArrayList<MsgInfo> vInfo) {
        this.vInfo = vInfo;
    }


    /**
     * Compares field by field through JceUtil and requires the exact same runtime class, so a
     * subclass instance never equals this one.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        GetOffLinePrivateMsgRsp that = (GetOffLinePrivateMsgRsp) o;

        return
                JceUtil.equals(this.tRetCode, that.tRetCode) &&
                        JceUtil.equals(this.vInfo, that.vInfo);
    }


    /**
     * Combines the hashes of the same two fields that equals compares, so equal objects get equal
     * hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tRetCode),
                JceUtil.hashCode(this.vInfo),
        });
    }


    /**
     * Returns null rather than throwing if the superclass refuses to clone.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.tRetCode) {
            _os.write(tRetCode, 0);
        }
        if (null != this.vInfo) {
            _os.write(vInfo, 1);
        }
    }

    /**
     * These static prototypes are shared by every instance and created lazily on the first
     * readFrom. They are only passed to the stream as type templates.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<MsgInfo> cache_vInfo;

    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) (_is.read(cache_tRetCode, 0, false)));
        // The single placeholder element tells the reader the list's element type, which generics
        // erase at runtime.
        if (null == cache_vInfo) {
            cache_vInfo = new ArrayList<MsgInfo>();
            MsgInfo _cache_roow_0 = new MsgInfo();
            cache_vInfo.add(_cache_roow_0);
        }
        this.setVInfo((ArrayList<MsgInfo>) (_is.read(cache_vInfo, 1, false)));
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vInfo, "vInfo");
    }


    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }


    public int describeContents() {
        return 0;
    }


    public String fullClassName() {
        return "com.duowan.DOMI.GetOffLinePrivateMsgRsp";
    }


    public String className() {
        return "DOMI.GetOffLinePrivateMsgRsp";
    }


    public static final Creator<GetOffLinePrivateMsgRsp> CREATOR = new Creator<GetOffLinePrivateMsgRsp>() {

        public GetOffLinePrivateMsgRsp createFromParcel(Parcel parcel) {
            byte[] _buf = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_buf);
            GetOffLinePrivateMsgRsp _ret = new GetOffLinePrivateMsgRsp();
            _ret.readFrom(_is);
            return _ret;
        }


        public GetOffLinePrivateMsgRsp[] newArray(int size) {
            return new GetOffLinePrivateMsgRsp[size];
        }
    };
}
