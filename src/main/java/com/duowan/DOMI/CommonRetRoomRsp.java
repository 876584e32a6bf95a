/*
 * Groups a CommonRetCode at tag 0 with a DomiRoomInfo at tag 1 into one JCE struct, and moves it
 * through Android Parcels as a JCE byte array. writeTo skips either field when it is null.
 * readFrom decodes the tags in the same ascending order against two static templates that every
 * instance shares. equals, hashCode and display each visit tRetCode first and then tDomiRoomInfo.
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

public class CommonRetRoomRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Templates for decoding the nested structs, shared by all instances and created on the first
     * readFrom.
     */
    static DomiRoomInfo cache_tDomiRoomInfo;
    static CommonRetCode cache_tRetCode;
    public DomiRoomInfo tDomiRoomInfo = null;
    public CommonRetCode tRetCode = null;

    /**
     * Both setters are handed null, so a new instance starts with neither nested struct.
     */
    public CommonRetRoomRsp() {
        setTRetCode(this.tRetCode);
        setTDomiRoomInfo(this.tDomiRoomInfo);
    }

    public CommonRetRoomRsp(CommonRetCode tRetCode, DomiRoomInfo tDomiRoomInfo) {
        setTRetCode(tRetCode);
        setTDomiRoomInfo(tDomiRoomInfo);
    }

    public String className() {
        return "DOMI.CommonRetRoomRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CommonRetRoomRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public DomiRoomInfo getTDomiRoomInfo() {
        return this.tDomiRoomInfo;
    }

    public void setTDomiRoomInfo(DomiRoomInfo tDomiRoomInfo) {
        this.tDomiRoomInfo = tDomiRoomInfo;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CommonRetRoomRsp t = (CommonRetRoomRsp) o;
        // True only when both nested structs match under JceUtil.equals; a difference in either
        // one gives false.
        return !JceUtil.equals(this.tRetCode, t.tRetCode) || !JceUtil.equals(this.tDomiRoomInfo, t.tDomiRoomInfo) ? false : true;
    }

    public int hashCode() {
        // Combines as 31*(31+h0)+h1 in field order; hashes 2 and 3 give 31*33+3 = 1026.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tDomiRoomInfo)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // Each field is written only when set, so an instance holding just a room info encodes tag
        // 1 alone.
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.tDomiRoomInfo != null) {
            _os.write(this.tDomiRoomInfo, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is decoded first, matching writeTo's order; the template is created only when it
        // is still missing.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (cache_tDomiRoomInfo == null) {
            cache_tDomiRoomInfo = new DomiRoomInfo();
        }
        // Tag 1 is optional as well, and the cast narrows the stream result to DomiRoomInfo.
        setTDomiRoomInfo((DomiRoomInfo) _is.read(cache_tDomiRoomInfo, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.tDomiRoomInfo, "tDomiRoomInfo");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _nos = new JceOutputStream();
        writeTo(_nos);
        // The parcel holds the JCE bytes as one array, and CREATOR reads that array back.
        parcel.writeByteArray(_nos.toByteArray());
    }

    public static final Creator<CommonRetRoomRsp> CREATOR = new Creator<CommonRetRoomRsp>() {
        public CommonRetRoomRsp[] newArray(int i) {
            return new CommonRetRoomRsp[i];
        }

        public CommonRetRoomRsp createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            JceInputStream _ojbInput = new JceInputStream();
            // Decodes the parcel bytes into a fresh instance, filling both fields through
            // readFrom.
            _ojbInput.warp(buf);
            CommonRetRoomRsp o = new CommonRetRoomRsp();
            o.readFrom(_ojbInput);
            return o;
        }
    };
}
