/*
 * Holds a reply of a CommonRetCode, a list of PostInfo entries and an iTotal count, and moves it
 * through tagged JCE binary on tags 0, 1 and 2. writeTo and readFrom keep the same tag for each
 * field. writeToParcel and CREATOR put that encoding into a parcel as one byte array and run
 * readFrom on it when it comes back. The two static caches are shared by all instances and are
 * used only as decoding templates.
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

public class GetHomePagePostInfoRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Rebuilds the reply from the single byte array written by writeToParcel, going through
     * readFrom.
     */
    public static final Creator<GetHomePagePostInfoRsp> CREATOR = new Creator<GetHomePagePostInfoRsp>() {
        public GetHomePagePostInfoRsp createFromParcel(Parcel parcel) {
            byte[] bs = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bs);
            GetHomePagePostInfoRsp getHomePagePostInfoRsp = new GetHomePagePostInfoRsp();
            getHomePagePostInfoRsp.readFrom(jceInputStream);
            return getHomePagePostInfoRsp;
        }

        public GetHomePagePostInfoRsp[] newArray(int i) {
            return new GetHomePagePostInfoRsp[i];
        }
    };
    /**
     * Created on the first decode and then reused as the CommonRetCode type expected at tag 0.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Holds one PostInfo so the list read at tag 1 knows its element type.
     */
    static ArrayList<PostInfo> cache_vPostInfo;
    /**
     * A separate count from vPostInfo; nothing here sets it from the list size or checks it
     * against the list.
     */
    public int iTotal = 0;
    public CommonRetCode tRetCode = null;
    public ArrayList<PostInfo> vPostInfo = null;

    /**
     * Each setter gets the field's own initial value, so a new reply has null code and list and an
     * iTotal of 0.
     */
    public GetHomePagePostInfoRsp() {
        setTRetCode(this.tRetCode);
        setVPostInfo(this.vPostInfo);
        setITotal(this.iTotal);
    }

    public GetHomePagePostInfoRsp(CommonRetCode commonRetCode, ArrayList<PostInfo> arrayList, int i) {
        setTRetCode(commonRetCode);
        setVPostInfo(arrayList);
        setITotal(i);
    }

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.GetHomePagePostInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetHomePagePostInfoRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    public ArrayList<PostInfo> getVPostInfo() {
        return this.vPostInfo;
    }

    public void setVPostInfo(ArrayList<PostInfo> arrayList) {
        this.vPostInfo = arrayList;
    }

    public int getITotal() {
        return this.iTotal;
    }

    public void setITotal(int i) {
        this.iTotal = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetHomePagePostInfoRsp getHomePagePostInfoRsp = (GetHomePagePostInfoRsp) obj;
        // Uses the same three fields as hashCode, so equal replies hash alike.
        return JceUtil.equals(this.tRetCode, getHomePagePostInfoRsp.tRetCode) && JceUtil.equals(this.vPostInfo, getHomePagePostInfoRsp.vPostInfo) && JceUtil.equals(this.iTotal, getHomePagePostInfoRsp.iTotal);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vPostInfo), JceUtil.hashCode(this.iTotal)});
    }

    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException unused) {
        }
        return obj;
    }

    /**
     * The code and list are written only when not null, while iTotal is always written at tag 2,
     * so even an empty reply encodes a count.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
        if (this.vPostInfo != null) {
            jceOutputStream.write(this.vPostInfo, 1);
        }
        jceOutputStream.write(this.iTotal, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // With the false flag tag 0 is optional, so a reply without a return code still decodes.
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
        if (cache_vPostInfo == null) {
            cache_vPostInfo = new ArrayList<>();
            cache_vPostInfo.add(new PostInfo());
        }
        setVPostInfo((ArrayList) jceInputStream.read(cache_vPostInfo, 1, false));
        // The current iTotal is the fallback, so a new instance keeps 0 when tag 2 is absent.
        setITotal(jceInputStream.read(this.iTotal, 2, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tRetCode, "tRetCode");
        jceDisplayer.display(this.vPostInfo, "vPostInfo");
        jceDisplayer.display(this.iTotal, "iTotal");
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
