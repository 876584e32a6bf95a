/*
 * Carries a reply made of a CommonRetCode and an ArrayList of ChannelInfo, and converts it to and
 * from the JCE tag format under tags 0 and 1. writeTo skips null fields, and readFrom reads both
 * tags using lazily built static templates. Android Parcel support wraps the same encoding:
 * writeToParcel stores it as one byte array, and CREATOR decodes it through readFrom. Changing a
 * tag number or a field type means updating readFrom and writeTo together.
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

public class GetCreatorChannelListRsp extends JceStruct
        implements Cloneable, Parcelable {

    /**
     * Both fields are initialized to null first, so these setters only store null again.
     */
    public GetCreatorChannelListRsp() {
        setTRetCode(this.tRetCode);
        setVInfo(this.vInfo);
    }

    /**
     * Stores the given return code and list by reference, with no copy and no null check.
     */
    public GetCreatorChannelListRsp(CommonRetCode paramCommonRetCode, ArrayList<ChannelInfo> paramArrayList) {
        setTRetCode(paramCommonRetCode);
        setVInfo(paramArrayList);
    }

    /**
     * Shallow copy through Object.clone: the clone shares the same CommonRetCode and list, and
     * null is returned if cloning throws.
     */
    public Object clone() {
        Object localObject = null;
        try {
            Object localObject1 = super.clone();
            localObject = localObject1;
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
        }
        return localObject;
    }

    public boolean equals(Object paramObject) {
        boolean bool = true;
        if (this == paramObject) {

        } else if ((paramObject == null) || (getClass() != paramObject.getClass())) {
            bool = false;
        } else {
            GetCreatorChannelListRsp localGetCreatorChannelListRsp =
                    (GetCreatorChannelListRsp) paramObject;
            // Both the return code and the list must compare equal; hashCode uses the same pair of
            // fields.
            if ((JceUtil.equals(this.tRetCode, localGetCreatorChannelListRsp.tRetCode))
                    && (JceUtil.equals(this.vInfo, localGetCreatorChannelListRsp.vInfo))) {

            } else {
                bool = false;
            }
        }
        return bool;
    }

    public String className() {
        return "DOMI.GetCreatorChannelListRsp";
    }

    public int describeContents() {
        return 0;
    }

    public void display(StringBuilder paramStringBuilder, int paramInt) {
        JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
        localJceDisplayer.display(this.tRetCode, "tRetCode");
        localJceDisplayer.display(this.vInfo, "vInfo");
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetCreatorChannelListRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public ArrayList<ChannelInfo> getVInfo() {
        return this.vInfo;
    }

    /**
     * Hashes the two fields with JceUtil and combines them with Arrays.hashCode, matching equals.
     */
    public int hashCode() {
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = JceUtil.hashCode(this.tRetCode);
        arrayOfObject[1] = JceUtil.hashCode(this.vInfo);
        return Arrays.hashCode(arrayOfObject);
    }

    /**
     * Tag 0 is decoded against a CommonRetCode template and tag 1 against a list template, and
     * each result is stored through its setter.
     */
    public void readFrom(JceInputStream paramJceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) paramJceInputStream.read(cache_tRetCode, 0, false));
        // The list template contains one placeholder ChannelInfo only so the element type is
        // known. It is built the first time any instance reads and is reused after that.
        if (cache_vInfo == null) {
            cache_vInfo = new ArrayList();
            ChannelInfo localChannelInfo = new ChannelInfo();
            cache_vInfo.add(localChannelInfo);
        }
        setVInfo((ArrayList) paramJceInputStream.read(cache_vInfo, 1, false));
    }

    public void setTRetCode(CommonRetCode paramCommonRetCode) {
        this.tRetCode = paramCommonRetCode;
    }

    public void setVInfo(ArrayList<ChannelInfo> paramArrayList) {
        this.vInfo = paramArrayList;
    }

    /**
     * Only non-null fields are written; an instance with both fields null produces no output here.
     */
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.tRetCode != null) {
            paramJceOutputStream.write(this.tRetCode, 0);
        }
        if (this.vInfo != null) {
            paramJceOutputStream.write(this.vInfo, 1);
        }
    }

    /**
     * The parcel flags are unused; the reply is sent as one JCE-encoded byte array.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        JceOutputStream localJceOutputStream = new JceOutputStream();
        writeTo(localJceOutputStream);
        paramParcel.writeByteArray(localJceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetCreatorChannelListRsp> CREATOR =
            new Parcelable.Creator() {
                public GetCreatorChannelListRsp[] newArray(int paramAnonymousInt) {
                    return new GetCreatorChannelListRsp[paramAnonymousInt];
                }

                // Mirrors writeToParcel in reverse order: it reads the byte array, wraps it, and
                // has readFrom fill a fresh default instance.
                public GetCreatorChannelListRsp createFromParcel(Parcel paramAnonymousParcel) {
                    byte[] arrayOfByte = paramAnonymousParcel.createByteArray();
                    JceInputStream localJceInputStream = new JceInputStream();
                    localJceInputStream.warp(arrayOfByte);
                    GetCreatorChannelListRsp localGetCreatorChannelListRsp =
                            new GetCreatorChannelListRsp();
                    localGetCreatorChannelListRsp.readFrom(localJceInputStream);
                    return localGetCreatorChannelListRsp;
                }
            };
    public CommonRetCode tRetCode = null;
    public ArrayList<ChannelInfo> vInfo = null;
    /**
     * Static templates for readFrom, shared by all instances and created on first use.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<ChannelInfo> cache_vInfo;
}
