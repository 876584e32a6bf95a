/*
 * Carries a request made of a UserId plus two primitives, a long lFromTimeMS and an int iSize, and
 * moves it through the JCE tag format and Android Parcels. writeTo emits tags 0, 1 and 2, and
 * readFrom reads the same tags back in the same order. Unlike the object field, the two primitives
 * are always written, even when they are zero. writeToParcel and CREATOR wrap that encoding in a
 * single byte array.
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

public class GetCommentSystemInfoReq extends JceStruct
        implements Cloneable, Parcelable {

    /**
     * Field initializers have already set tId to null and both numbers to 0, so these calls store
     * the same defaults again.
     */
    public GetCommentSystemInfoReq() {
        setTId(this.tId);
        setLFromTimeMS(this.lFromTimeMS);
        setISize(this.iSize);
    }

    /**
     * Nothing checks the ranges: any long or int, including zero or negatives, is stored and later
     * written unchanged.
     */
    public GetCommentSystemInfoReq(UserId paramUserId, long paramLong, int paramInt) {
        setTId(paramUserId);
        setLFromTimeMS(paramLong);
        setISize(paramInt);
    }

    /**
     * Shallow copy: the clone gets its own copies of the primitives but shares the same UserId
     * object.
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
            GetCommentSystemInfoReq localGetCommentSystemInfoReq =
                    (GetCommentSystemInfoReq) paramObject;
            // The primitives go through JceUtil.equals overloads alongside the object field, and
            // all three must match for equality.
            if ((JceUtil.equals(this.tId, localGetCommentSystemInfoReq.tId))
                    && (JceUtil.equals(this.lFromTimeMS, localGetCommentSystemInfoReq.lFromTimeMS))
                    && (JceUtil.equals(this.iSize, localGetCommentSystemInfoReq.iSize))) {

            } else {
                bool = false;
            }
        }

        return bool;
    }

    public String className() {
        return "DOMI.GetCommentSystemInfoReq";
    }

    public int describeContents() {
        return 0;
    }

    public void display(StringBuilder paramStringBuilder, int paramInt) {
        JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
        localJceDisplayer.display(this.tId, "tId");
        localJceDisplayer.display(this.lFromTimeMS, "lFromTimeMS");
        localJceDisplayer.display(this.iSize, "iSize");
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetCommentSystemInfoReq";
    }

    public int getISize() {
        return this.iSize;
    }

    public long getLFromTimeMS() {
        return this.lFromTimeMS;
    }

    public UserId getTId() {
        return this.tId;
    }

    /**
     * Combines the three field hashes with Arrays.hashCode, using the same fields as equals.
     */
    public int hashCode() {
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = JceUtil.hashCode(this.tId);
        arrayOfObject[1] = JceUtil.hashCode(this.lFromTimeMS);
        arrayOfObject[2] = JceUtil.hashCode(this.iSize);
        return Arrays.hashCode(arrayOfObject);
    }

    /**
     * Only tId needs a template object. The primitives are read by passing the current field
     * value, which selects the long and int read overloads.
     */
    public void readFrom(JceInputStream paramJceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) paramJceInputStream.read(cache_tId, 0, false));
        // For an instance made by CREATOR, the value passed in here is the constructor default of
        // 0.
        setLFromTimeMS(paramJceInputStream.read(this.lFromTimeMS, 1, false));
        setISize(paramJceInputStream.read(this.iSize, 2, false));
    }

    public void setISize(int paramInt) {
        this.iSize = paramInt;
    }

    public void setLFromTimeMS(long paramLong) {
        this.lFromTimeMS = paramLong;
    }

    public void setTId(UserId paramUserId) {
        this.tId = paramUserId;
    }

    /**
     * tId is skipped when it is null, but lFromTimeMS and iSize are written every time, so tags 1
     * and 2 appear in every encoding.
     */
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.tId != null) {
            paramJceOutputStream.write(this.tId, 0);
        }
        paramJceOutputStream.write(this.lFromTimeMS, 1);
        paramJceOutputStream.write(this.iSize, 2);
    }

    /**
     * The flags argument is ignored; the whole request travels as one JCE-encoded byte array.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        JceOutputStream localJceOutputStream = new JceOutputStream();
        writeTo(localJceOutputStream);
        paramParcel.writeByteArray(localJceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetCommentSystemInfoReq> CREATOR =
            new Parcelable.Creator() {
                public GetCommentSystemInfoReq[] newArray(int paramAnonymousInt) {
                    return new GetCommentSystemInfoReq[paramAnonymousInt];
                }

                // Decodes in the same order writeToParcel encoded: byte array, wrapped JCE stream,
                // then readFrom on a fresh default instance.
                public GetCommentSystemInfoReq createFromParcel(Parcel paramAnonymousParcel) {
                    byte[] arrayOfByte = paramAnonymousParcel.createByteArray();
                    JceInputStream localJceInputStream = new JceInputStream();
                    localJceInputStream.warp(arrayOfByte);
                    GetCommentSystemInfoReq localGetCommentSystemInfoReq =
                            new GetCommentSystemInfoReq();
                    localGetCommentSystemInfoReq.readFrom(localJceInputStream);
                    return localGetCommentSystemInfoReq;
                }
            };
    public UserId tId = null;
    public long lFromTimeMS = 0;
    public int iSize = 0;
    /**
     * Static template for reading tag 0; it is created on first use and shared by every instance.
     */
    static UserId cache_tId;
}
