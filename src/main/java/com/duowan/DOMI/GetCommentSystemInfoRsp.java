/*
 * Carries a reply made of a CommonRetCode, an ArrayList of CommentInfo, and a map from String keys
 * to PostInfo. It serializes the reply in the JCE tag format under tags 0, 1 and 2. readFrom and
 * writeTo must keep those tag numbers and types in step, because Parcel transport goes through
 * them as well. writeToParcel writes the JCE bytes as one byte array, and CREATOR rebuilds an
 * instance from it. Static cache_ templates, built lazily, tell the input stream which element
 * types to decode for the list and the map.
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
import java.util.HashMap;
import java.util.Map;

public class GetCommentSystemInfoRsp extends JceStruct
        implements Cloneable, Parcelable {

    /**
     * Declared defaults are null, so these calls leave every field null; a default instance is
     * what CREATOR fills through readFrom.
     */
    public GetCommentSystemInfoRsp() {
        setTRetCode(this.tRetCode);
        setVCommentInfo(this.vCommentInfo);
        setMPostInfo(this.mPostInfo);
    }

    /**
     * Keeps the caller's list and map objects themselves, so later changes the caller makes to
     * them show up in this reply.
     */
    public GetCommentSystemInfoRsp(CommonRetCode paramCommonRetCode, ArrayList<CommentInfo> paramArrayList,
            Map<String, PostInfo> paramMap) {
        setTRetCode(paramCommonRetCode);
        setVCommentInfo(paramArrayList);
        setMPostInfo(paramMap);
    }

    /**
     * Object.clone copies only the references, so the clone and the original share one list and
     * one map. Null is returned if super.clone throws.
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
        // The same reference is equal at once; a null argument or a different runtime class is
        // never equal.
        if (this == paramObject) {

        } else if ((paramObject == null) || (getClass() != paramObject.getClass())) {
            bool = false;
        } else {
            GetCommentSystemInfoRsp localGetCommentSystemInfoRsp =
                    (GetCommentSystemInfoRsp) paramObject;
            // Compares the return code, the list and the map in tag order, and all three must
            // match; hashCode below uses the same three fields.
            if ((JceUtil.equals(this.tRetCode, localGetCommentSystemInfoRsp.tRetCode))
                    && (JceUtil.equals(this.vCommentInfo, localGetCommentSystemInfoRsp.vCommentInfo))
                    && (JceUtil.equals(this.mPostInfo, localGetCommentSystemInfoRsp.mPostInfo))) {

            } else {
                bool = false;
            }
        }
        return bool;
    }

    public String className() {
        return "DOMI.GetCommentSystemInfoRsp";
    }

    public int describeContents() {
        return 0;
    }

    public void display(StringBuilder paramStringBuilder, int paramInt) {
        JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
        localJceDisplayer.display(this.tRetCode, "tRetCode");
        localJceDisplayer.display(this.vCommentInfo, "vCommentInfo");
        localJceDisplayer.display(this.mPostInfo, "mPostInfo");
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetCommentSystemInfoRsp";
    }

    public Map<String, PostInfo> getMPostInfo() {
        return this.mPostInfo;
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public ArrayList<CommentInfo> getVCommentInfo() {
        return this.vCommentInfo;
    }

    /**
     * Arrays.hashCode over the three field hashes keeps equal replies hashing alike.
     */
    public int hashCode() {
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = JceUtil.hashCode(this.tRetCode);
        arrayOfObject[1] = JceUtil.hashCode(this.vCommentInfo);
        arrayOfObject[2] = JceUtil.hashCode(this.mPostInfo);
        return Arrays.hashCode(arrayOfObject);
    }

    /**
     * Reads tags 0 to 2 in order, handing the stream a template of each expected type and storing
     * the decoded result through the setters.
     */
    public void readFrom(JceInputStream paramJceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) paramJceInputStream.read(cache_tRetCode, 0, false));
        // The template list holds one placeholder CommentInfo so the element type is known when
        // decoding tag 1. It is created once and shared afterwards.
        if (cache_vCommentInfo == null) {
            cache_vCommentInfo = new ArrayList();
            CommentInfo localCommentInfo = new CommentInfo();
            cache_vCommentInfo.add(localCommentInfo);
        }
        setVCommentInfo((ArrayList) paramJceInputStream.read(cache_vCommentInfo, 1, false));
        // Likewise, the template map holds one placeholder key and PostInfo value only to supply
        // the key and value types for tag 2.
        if (cache_mPostInfo == null) {
            cache_mPostInfo = new HashMap();
            String str = "";
            PostInfo localPostInfo = new PostInfo();
            cache_mPostInfo.put(str, localPostInfo);
        }
        setMPostInfo((Map) paramJceInputStream.read(cache_mPostInfo, 2, false));
    }

    public void setMPostInfo(Map<String, PostInfo> paramMap) {
        this.mPostInfo = paramMap;
    }

    public void setTRetCode(CommonRetCode paramCommonRetCode) {
        this.tRetCode = paramCommonRetCode;
    }

    public void setVCommentInfo(ArrayList<CommentInfo> paramArrayList) {
        this.vCommentInfo = paramArrayList;
    }

    /**
     * Each object field is written only when it is non-null. A null list or map is therefore
     * absent from the encoding, rather than encoded as empty.
     */
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.tRetCode != null) {
            paramJceOutputStream.write(this.tRetCode, 0);
        }
        if (this.vCommentInfo != null) {
            paramJceOutputStream.write(this.vCommentInfo, 1);
        }
        if (this.mPostInfo != null) {
            paramJceOutputStream.write(this.mPostInfo, 2);
        }
    }

    /**
     * The parcel flags are unused; the reply crosses the Parcel as one JCE byte array.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        JceOutputStream localJceOutputStream = new JceOutputStream();
        writeTo(localJceOutputStream);
        paramParcel.writeByteArray(localJceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetCommentSystemInfoRsp> CREATOR =
            new Parcelable.Creator() {
                public GetCommentSystemInfoRsp[] newArray(int paramAnonymousInt) {
                    return new GetCommentSystemInfoRsp[paramAnonymousInt];
                }

                // Must mirror writeToParcel: it takes the byte array, wraps it with warp, then
                // decodes it into a new default instance through readFrom.
                public GetCommentSystemInfoRsp createFromParcel(Parcel paramAnonymousParcel) {
                    byte[] arrayOfByte = paramAnonymousParcel.createByteArray();
                    JceInputStream localJceInputStream = new JceInputStream();
                    localJceInputStream.warp(arrayOfByte);
                    GetCommentSystemInfoRsp localGetCommentSystemInfoRsp =
                            new GetCommentSystemInfoRsp();
                    localGetCommentSystemInfoRsp.readFrom(localJceInputStream);
                    return localGetCommentSystemInfoRsp;
                }
            };
    public CommonRetCode tRetCode = null;
    public ArrayList<CommentInfo> vCommentInfo = null;
    public Map<String, PostInfo> mPostInfo = null;
    /**
     * Static read templates shared by all instances and used only inside readFrom.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<CommentInfo> cache_vCommentInfo;
    static Map<String, PostInfo> cache_mPostInfo;
}
