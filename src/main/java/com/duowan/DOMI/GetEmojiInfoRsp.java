/*
 * Pairs a result code with a list of GroupEmojiInfo entries as a response record in the JCE tagged
 * binary format, which is also carried through Android Parcels. writeTo puts tRetCode at tag 0 and
 * the list at tag 1, omitting either when null, and readFrom reads the same tags in that order.
 * The Parcel path only stores and restores those JCE bytes as one byte array.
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

public class GetEmojiInfoRsp extends JceStruct implements Cloneable, Parcelable {
    static CommonRetCode cache_tRetCode;
    /**
     * A one-element list used only as a type template: its single GroupEmojiInfo tells the stream
     * which element type to decode at tag 1. It is static and shared by all instances.
     */
    static ArrayList<GroupEmojiInfo> cache_vInfo;
    public CommonRetCode tRetCode = null;
    public ArrayList<GroupEmojiInfo> vInfo = null;

    public GetEmojiInfoRsp() {
        setTRetCode(this.tRetCode);
        setVInfo(this.vInfo);
    }

    public GetEmojiInfoRsp(CommonRetCode commonRetCode, ArrayList<GroupEmojiInfo> arrayList) {
        setTRetCode(commonRetCode);
        setVInfo(arrayList);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    public ArrayList<GroupEmojiInfo> getVInfo() {
        return this.vInfo;
    }

    public void setVInfo(ArrayList<GroupEmojiInfo> arrayList) {
        this.vInfo = arrayList;
    }

    /**
     * Requires an exact class match plus JceUtil equality on both fields; hashCode hashes the same
     * pair.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetEmojiInfoRsp getEmojiInfoRsp = (GetEmojiInfoRsp) obj;
        if (JceUtil.equals(this.tRetCode, getEmojiInfoRsp.tRetCode) && JceUtil.equals(this.vInfo, getEmojiInfoRsp.vInfo)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vInfo)});
    }

    public Object clone() {
        try {
            return (GetEmojiInfoRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
        // An empty list is not null, so it is still written under tag 1; only a null list is
        // skipped.
        if (this.vInfo != null) {
            jceOutputStream.write(this.vInfo, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
        // Built once on the first decode and reused afterwards. Its dummy entry exists only to
        // supply the element type.
        if (cache_vInfo == null) {
            cache_vInfo = new ArrayList<>();
            GroupEmojiInfo groupEmojiInfo = new GroupEmojiInfo();
            cache_vInfo.add(groupEmojiInfo);
        }
        // The raw ArrayList cast is unchecked; the element type comes from the template rather
        // than from generics.
        setVInfo((ArrayList) jceInputStream.read(cache_vInfo, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tRetCode, "tRetCode");
        jceDisplayer.display(this.vInfo, "vInfo");
    }

    public String className() {
        return "DOMI.GetEmojiInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetEmojiInfoRsp";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetEmojiInfoRsp> CREATOR = new Parcelable.Creator<GetEmojiInfoRsp>() {
        // Mirrors writeToParcel: it reads the byte array back, wraps it in a JceInputStream and
        // lets readFrom fill a new default instance.
        public GetEmojiInfoRsp createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            GetEmojiInfoRsp getEmojiInfoRsp = new GetEmojiInfoRsp();
            getEmojiInfoRsp.readFrom(jceInputStream);
            return getEmojiInfoRsp;
        }

        public GetEmojiInfoRsp[] newArray(int i) {
            return new GetEmojiInfoRsp[i];
        }
    };
}
