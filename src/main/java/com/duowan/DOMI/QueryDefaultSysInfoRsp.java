/*
 * Holds a response of a return-code record and a list of SystemInfo entries, and converts it
 * between JCE tagged binary and an Android Parcel. writeTo writes tags 0 and 1 only for fields
 * that are non-null, and readFrom reads the same tags back as optional. The Parcel methods wrap
 * that encoding in one byte array. The two static cache fields are shared by all instances and
 * serve only as type templates for the reader.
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

public class QueryDefaultSysInfoRsp extends JceStruct implements Cloneable, Parcelable {
    public CommonRetCode tRetCode = null;
    public ArrayList<SystemInfo> vSystemInfo = null;
    static CommonRetCode cache_tRetCode;
    /**
     * Generic types are erased at runtime, so the reader learns the element type from the single
     * SystemInfo placed in this list on first use.
     */
    static ArrayList<SystemInfo> cache_vSystemInfo;

    /**
     * Both fields are already null here, so these setter calls change nothing.
     */
    public QueryDefaultSysInfoRsp() {
        setTRetCode(this.tRetCode);
        setVSystemInfo(this.vSystemInfo);
    }

    public QueryDefaultSysInfoRsp(CommonRetCode commonRetCode, ArrayList<SystemInfo> arrayList) {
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
        QueryDefaultSysInfoRsp queryDefaultSysInfoRsp = (QueryDefaultSysInfoRsp) obj;
        if (JceUtil.equals(this.tRetCode, queryDefaultSysInfoRsp.tRetCode) && JceUtil.equals(this.vSystemInfo, queryDefaultSysInfoRsp.vSystemInfo)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // With two fields the result is (31 + h0) * 31 + h1; for example, hashes 3 and 4 give 34 *
        // 31 + 4 = 1058.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vSystemInfo)});
    }

    public Object clone() {
        Object obj = null;
        try {
            // The shallow copy shares the same list, so adding to the clone's vSystemInfo also
            // changes this instance's list.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Each null field is skipped, so an instance with both fields null encodes to no tagged
        // fields at all.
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
        // isRequire false lets tag 0 be absent without an error.
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
        // The template list is built once and keeps exactly one element for all later reads.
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
        // writeTo runs first so that its bytes can be stored as a single byte array for
        // createFromParcel to read back.
        writeTo(os);
        p.writeByteArray(os.toByteArray());
    }

    public static final Creator<QueryDefaultSysInfoRsp> CREATOR = new Creator<QueryDefaultSysInfoRsp>() {
        public QueryDefaultSysInfoRsp createFromParcel(Parcel source) {
            // The buffer is decoded into a new instance through the same readFrom used for network
            // data.
            QueryDefaultSysInfoRsp _t = new QueryDefaultSysInfoRsp();
            byte[] buffer = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buffer);
            _t.readFrom(_is);
            return _t;
        }

        public QueryDefaultSysInfoRsp[] newArray(int size) {
            return new QueryDefaultSysInfoRsp[size];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.QueryDefaultSysInfoRsp";
    }

    public String className() {
        return "DOMI.QueryDefaultSysInfoRsp";
    }
}
