/*
 * Holds a response of a return-code record and a SystemInfo list, and carries it across JCE tagged
 * binary and an Android Parcel. writeTo writes tag 0 and tag 1 only when the matching field is
 * non-null. readFrom reads both tags back as optional, and the Parcel methods pass that encoding
 * as one byte array. The two static caches are shared by every instance and exist only so the
 * reader knows which types to build.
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

public class QueryDefaultSystemInfoRsp extends JceStruct implements Cloneable, Parcelable {
    public CommonRetCode tRetCode = null;
    public ArrayList<SystemInfo> vSystemInfo = null;
    static CommonRetCode cache_tRetCode;
    /**
     * Holds one SystemInfo so the reader can recover the element type, which the erased generic
     * list type does not carry at runtime.
     */
    static ArrayList<SystemInfo> cache_vSystemInfo;

    /**
     * Both fields start as null, and these calls store null again.
     */
    public QueryDefaultSystemInfoRsp() {
        setTRetCode(this.tRetCode);
        setVSystemInfo(this.vSystemInfo);
    }

    public QueryDefaultSystemInfoRsp(CommonRetCode commonRetCode, ArrayList<SystemInfo> arrayList) {
        setTRetCode(commonRetCode);
        setVSystemInfo(arrayList);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    public ArrayList<SystemInfo> getVSystemInfo() {
        return this.vSystemInfo;
    }

    public void setVSystemInfo(ArrayList<SystemInfo> arrayList) {
        this.vSystemInfo = arrayList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QueryDefaultSystemInfoRsp queryDefaultSystemInfoRsp = (QueryDefaultSystemInfoRsp) obj;
        if (JceUtil.equals(this.tRetCode, queryDefaultSystemInfoRsp.tRetCode) && JceUtil.equals(this.vSystemInfo, queryDefaultSystemInfoRsp.vSystemInfo)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // For example, hashes 0 and 0 give (31 + 0) * 31 + 0 = 961.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vSystemInfo)});
    }

    public Object clone() {
        Object obj = null;
        try {
            // The clone is shallow, so tRetCode and vSystemInfo are shared with the original.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // An instance with both fields null writes no tagged fields at all.
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
        if (this.vSystemInfo != null) {
            jceOutputStream.write(this.vSystemInfo, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // With isRequire false, an absent tag 0 does not raise an error.
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
        // Built on the first read only; later reads reuse the same one-element template list.
        if (cache_vSystemInfo == null) {
            cache_vSystemInfo = new ArrayList<>();
            cache_vSystemInfo.add(new SystemInfo());
        }
        setVSystemInfo((ArrayList) jceInputStream.read(cache_vSystemInfo, 1, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.tRetCode, "tRetCode");
        jceDisplayer.display(this.vSystemInfo, "vSystemInfo");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel p, int flags) {
        JceOutputStream os = new JceOutputStream();
        // Parceling goes through the JCE encoding, so whatever writeTo omits is also absent after
        // unparceling.
        writeTo(os);
        p.writeByteArray(os.toByteArray());
    }

    public static final Creator<QueryDefaultSystemInfoRsp> CREATOR = new Creator<QueryDefaultSystemInfoRsp>() {
        public QueryDefaultSystemInfoRsp createFromParcel(Parcel source) {
            // A new instance is filled by readFrom from the byte array written by writeToParcel.
            QueryDefaultSystemInfoRsp _t = new QueryDefaultSystemInfoRsp();
            byte[] buffer = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buffer);
            _t.readFrom(_is);
            return _t;
        }

        public QueryDefaultSystemInfoRsp[] newArray(int size) {
            return new QueryDefaultSystemInfoRsp[size];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.QueryDefaultSystemInfoRsp";
    }

    public String className() {
        return "DOMI.QueryDefaultSystemInfoRsp";
    }
}
