/*
 * Carries a reply made of a CommonRetCode and two maps keyed by Long: one to Integer user types
 * and one to AccountInfo records. It converts the reply to and from the JCE tag-based binary
 * format. readFrom decodes tags 0, 1 and 2 into the three fields, and writeTo encodes them under
 * the same tags, so the two methods must change together. Android Parcel transport reuses that
 * encoding: writeToParcel stores the JCE bytes as one byte array, and CREATOR decodes them back
 * into a fresh instance. The static cache_ fields are lazily built type templates shared by every
 * instance.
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
import java.util.HashMap;
import java.util.Map;

public class GetChannelUserTypeRsp extends JceStruct
        implements Cloneable, Parcelable {

    /**
     * Field initializers run before this body, so each setter just stores the field's own null
     * default back; a new instance starts with all three fields null.
     */
    public GetChannelUserTypeRsp() {
        setTRetCode(this.tRetCode);
        setMUserType(this.mUserType);
        setMAccountInfo(this.mAccountInfo);
    }

    /**
     * Stores the given references without copying them. Null is accepted for any argument and only
     * makes writeTo leave that tag out.
     */
    public GetChannelUserTypeRsp(CommonRetCode paramCommonRetCode, Map<Long, Integer> paramMap,
            Map<Long, AccountInfo> paramMap1) {
        setTRetCode(paramCommonRetCode);
        setMUserType(paramMap);
        setMAccountInfo(paramMap1);
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same return code and map objects
     * as the original. If super.clone throws, null is returned instead.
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
        // The same reference counts as equal at once. The getClass comparison means an instance of
        // a subclass never equals an instance of this class.
        if (this == paramObject) {

        } else if ((paramObject == null) || (getClass() != paramObject.getClass())) {
            bool = false;
        } else {
            GetChannelUserTypeRsp localGetChannelUserTypeRsp =
                    (GetChannelUserTypeRsp) paramObject;
            // All three fields must match. hashCode hashes the same three fields, so equal objects
            // also get equal hashes.
            if ((JceUtil.equals(this.tRetCode, localGetChannelUserTypeRsp.tRetCode))
                    && (JceUtil.equals(this.mUserType, localGetChannelUserTypeRsp.mUserType))
                    && (JceUtil.equals(this.mAccountInfo, localGetChannelUserTypeRsp.mAccountInfo))) {

            } else {
                bool = false;
            }
        }
        return bool;
    }

    public String className() {
        return "DOMI.GetChannelUserTypeRsp";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Appends each field with its name to the builder at the given indent level, in tag order.
     */
    public void display(StringBuilder paramStringBuilder, int paramInt) {
        JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
        localJceDisplayer.display(this.tRetCode, "tRetCode");
        localJceDisplayer.display(this.mUserType, "mUserType");
        localJceDisplayer.display(this.mAccountInfo, "mAccountInfo");
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelUserTypeRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public Map<Long, AccountInfo> getMAccountInfo() {
        return this.mAccountInfo;
    }

    public Map<Long, Integer> getMUserType() {
        return this.mUserType;
    }

    public int hashCode() {
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = JceUtil.hashCode(this.tRetCode);
        arrayOfObject[1] = JceUtil.hashCode(this.mUserType);
        arrayOfObject[2] = JceUtil.hashCode(this.mAccountInfo);
        return Arrays.hashCode(arrayOfObject);
    }

    /**
     * Each tag is read by passing a template object of the expected type to the stream, and the
     * result is assigned through the setter; false marks the tag as not required.
     */
    public void readFrom(JceInputStream paramJceInputStream) {
        if (cache_tRetCode == null) cache_tRetCode = new CommonRetCode();
        setTRetCode((CommonRetCode) paramJceInputStream.read(cache_tRetCode, 0, false));
        // The template map holds one Long-to-Integer placeholder entry, so the stream has the key
        // and value types to decode against. It is built once and then shared by all instances.
        if (cache_mUserType == null) {
            cache_mUserType = new HashMap();
            Long localLong = Long.valueOf(0L);
            Integer localInteger = Integer.valueOf(0);
            cache_mUserType.put(localLong, localInteger);
        }
        setMUserType((Map) paramJceInputStream.read(cache_mUserType, 1, false));
        // Same template approach for the AccountInfo map; the placeholder entry only supplies the
        // key and value types.
        if (cache_mAccountInfo == null) {
            cache_mAccountInfo = new HashMap();
            Long localLong = Long.valueOf(0L);
            AccountInfo localAccountInfo = new AccountInfo();
            cache_mAccountInfo.put(localLong, localAccountInfo);
        }
        setMAccountInfo((Map) paramJceInputStream.read(cache_mAccountInfo, 2, false));
    }

    public void setTRetCode(CommonRetCode paramCommonRetCode) {
        this.tRetCode = paramCommonRetCode;
    }

    public void setMAccountInfo(Map<Long, AccountInfo> paramMap) {
        this.mAccountInfo = paramMap;
    }

    public void setMUserType(Map<Long, Integer> paramMap) {
        this.mUserType = paramMap;
    }

    /**
     * Null fields are skipped rather than written, so the output holds only the tags whose values
     * are set; an instance with all fields null writes nothing here.
     */
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.tRetCode != null) {
            paramJceOutputStream.write(this.tRetCode, 0);
        }
        if (this.mUserType != null) {
            paramJceOutputStream.write(this.mUserType, 1);
        }
        if (this.mAccountInfo != null) {
            paramJceOutputStream.write(this.mAccountInfo, 2);
        }
    }

    /**
     * The flags argument is ignored. The parcel receives a single byte array holding the JCE
     * encoding, which createFromParcel must read back with createByteArray.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        JceOutputStream localJceOutputStream = new JceOutputStream();
        writeTo(localJceOutputStream);
        paramParcel.writeByteArray(localJceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelUserTypeRsp> CREATOR =
            new Parcelable.Creator() {
                public GetChannelUserTypeRsp[] newArray(int paramAnonymousInt) {
                    return new GetChannelUserTypeRsp[paramAnonymousInt];
                }

                // Reverses writeToParcel: it reads the byte array, wraps it in a JCE input stream,
                // and lets readFrom fill a new instance built with the default constructor.
                public GetChannelUserTypeRsp createFromParcel(Parcel paramAnonymousParcel) {
                    byte[] arrayOfByte = paramAnonymousParcel.createByteArray();
                    JceInputStream localJceInputStream = new JceInputStream();
                    localJceInputStream.warp(arrayOfByte);
                    GetChannelUserTypeRsp localGetChannelUserTypeRsp =
                            new GetChannelUserTypeRsp();
                    localGetChannelUserTypeRsp.readFrom(localJceInputStream);
                    return localGetChannelUserTypeRsp;
                }
            };
    public CommonRetCode tRetCode = null;
    public Map<Long, Integer> mUserType = null;
    public Map<Long, AccountInfo> mAccountInfo = null;
    /**
     * Static, lazily created templates used only by readFrom. They are shared across all instances
     * and never written out.
     */
    static CommonRetCode cache_tRetCode;
    static Map<Long, Integer> cache_mUserType;
    static Map<Long, AccountInfo> cache_mAccountInfo;
}
