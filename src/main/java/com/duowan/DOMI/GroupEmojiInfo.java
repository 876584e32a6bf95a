/*
 * Carries an int group id, a url string and a list of EmojiInfo entries, encoding them in the JCE
 * tagged format for peers and for Android Parcels. writeToParcel serializes through writeTo into
 * one byte array, and CREATOR wraps that array and fills a default instance through readFrom.
 * These two methods must therefore agree on tags 0, 1 and 2. Decoding the list relies on a static
 * template list kept for the whole class. equals and hashCode compare and combine all three
 * fields, with the list treated as one value.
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

/**
 * 群表情信息
 */
public class GroupEmojiInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * 表情组id
     */
    public int iGroupID = 0;

    /**
     * 表情组cdn
     */
    public String sGroupUrl = "";

    /**
     * 表情组的具体表情列表
     */
    public ArrayList<EmojiInfo> vInfo = null;

    /**
     * Reassigns the initializers, so a default instance has id 0, an empty url and a null list.
     */
    public GroupEmojiInfo() {

        setIGroupID(iGroupID);
        setSGroupUrl(sGroupUrl);
        setVInfo(vInfo);
    }

    public GroupEmojiInfo(int iGroupID, String sGroupUrl, ArrayList<EmojiInfo> vInfo) {
        setIGroupID(iGroupID);
        setSGroupUrl(sGroupUrl);
        setVInfo(vInfo);
    }

    public int getIGroupID() {
        return iGroupID;
    }

    public void setIGroupID(int iGroupID) {
        this.iGroupID = iGroupID;
    }

    public String getSGroupUrl() {
        return sGroupUrl;
    }

    public void setSGroupUrl(String sGroupUrl) {
        this.sGroupUrl = sGroupUrl;
    }

    public ArrayList<EmojiInfo> getVInfo() {
        return vInfo;
    }

    public void setVInfo(ArrayList<EmojiInfo> vInfo) {
        this.vInfo = vInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GroupEmojiInfo t = (GroupEmojiInfo) o;
        // The list is compared as a single value through JceUtil, so element order and contents
        // both take part in equality.
        return (JceUtil.equals(iGroupID, t.iGroupID)
                && JceUtil.equals(sGroupUrl, t.sGroupUrl)
                && JceUtil.equals(vInfo, t.vInfo));
    }

    @Override
    public int hashCode() {
        int[] __h = new int[3];
        __h[0] = JceUtil.hashCode(iGroupID);
        __h[1] = JceUtil.hashCode(sGroupUrl);
        __h[2] = JceUtil.hashCode(vInfo);
        // Same three-slot mix as 29791 + 961*h0 + 31*h1 + h2; the list hash is h2, so two objects
        // differing only in their lists usually hash apart.
        return Arrays.hashCode(__h);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Any CloneNotSupportedException is dropped here, leaving null as the returned value.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {

        }
        ;
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        byte[] buff = jos.toByteArray();
        // The whole struct travels as one byte array, so the Parcel never sees the fields
        // individually.
        parcel.writeByteArray(buff);
    }

    public static final Creator<GroupEmojiInfo> CREATOR = new Creator<GroupEmojiInfo>() {

        @Override
        public GroupEmojiInfo createFromParcel(Parcel parcel) {
            byte[] buff = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(buff);
            GroupEmojiInfo result = new GroupEmojiInfo();
            result.readFrom(jis);
            return result;
        }

        @Override
        public GroupEmojiInfo[] newArray(int i) {
            return new GroupEmojiInfo[i];
        }
    };

    public void writeTo(JceOutputStream __os) {
        __os.write(iGroupID, 0);
        // A null url or null list is skipped, so the stream may hold only tag 0; an empty list,
        // unlike a null one, is still written.
        if (null != sGroupUrl) {
            __os.write(sGroupUrl, 1);
        }
        if (null != vInfo) {
            __os.write(vInfo, 2);
        }
    }

    /**
     * Shared by every instance and built lazily on the first decode; this class only ever puts the
     * single template element into it.
     */
    static ArrayList<EmojiInfo> cache_vInfo;

    public void readFrom(JceInputStream __is) {
        this.setIGroupID(__is.read(iGroupID, 0, false));
        this.setSGroupUrl(__is.readString(1, false));
        // prototype list whose single element tells the stream the element type
        if (cache_vInfo == null) {
            cache_vInfo = new ArrayList<EmojiInfo>();
            cache_vInfo.add(new EmojiInfo());
        }
        // The unchecked cast assumes the stream returns an ArrayList whose elements follow the
        // EmojiInfo template.
        this.setVInfo((ArrayList<EmojiInfo>) __is.read(cache_vInfo, 2, false));
    }

    public void display(StringBuilder __sb, int __level) {
        JceDisplayer __ds = new JceDisplayer(__sb, __level);
        // Fields are printed in tag order, the same order writeTo uses.
        __ds.display(iGroupID, "iGroupID");
        __ds.display(sGroupUrl, "sGroupUrl");
        __ds.display(vInfo, "vInfo");
    }

    public String className() {
        return "DOMI.GroupEmojiInfo";
    }

    public String fullClassName() {
        // Full package name, while className omits the com.duowan prefix.
        return "com.duowan.DOMI.GroupEmojiInfo";
    }
}
