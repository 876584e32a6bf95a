/*
 * Carries a request whose only content is a UserId, and encodes it as JCE tag 0 for network use
 * and for Android Parcels. readFrom and writeTo both work on that single tag. writeToParcel stores
 * the JCE bytes as one byte array, and CREATOR decodes them back through readFrom.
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

public class GetCreatorChannelListReq extends JceStruct
        implements Cloneable, Parcelable {

    /**
     * tId is already null from its initializer, so this call stores null again.
     */
    public GetCreatorChannelListReq() {
        setTId(this.tId);
    }

    public GetCreatorChannelListReq(UserId paramUserId) {
        setTId(paramUserId);
    }

    public Object clone() {
        Object localObject = null;
        try {
            Object localObject1 = super.clone();
            localObject = localObject1;
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
        }
        return localObject;
    }

    /**
     * Identity returns true at once. Null or a different runtime class returns false; otherwise
     * the result is exactly the JceUtil comparison of the two tId values.
     */
    public boolean equals(Object paramObject) {
        boolean bool = true;
        if (this == paramObject) {

        } else if ((paramObject == null) || (getClass() != paramObject.getClass())) {
            bool = false;
        } else {
            GetCreatorChannelListReq localGetCreatorChannelListReq =
                    (GetCreatorChannelListReq) paramObject;
            bool = JceUtil.equals(this.tId, localGetCreatorChannelListReq.tId);
        }
        return bool;
    }

    public String className() {
        return "DOMI.GetCreatorChannelListReq";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Prints the single field with its name at the given indent level.
     */
    public void display(StringBuilder paramStringBuilder, int paramInt) {
        new JceDisplayer(paramStringBuilder, paramInt).display(this.tId, "tId");
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetCreatorChannelListReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    /**
     * A one-element array keeps the hashing in the same form as the multi-field structs while
     * depending only on tId.
     */
    public int hashCode() {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = JceUtil.hashCode(this.tId);
        return Arrays.hashCode(arrayOfObject);
    }

    /**
     * The static UserId template is created on first use and tells the stream what type tag 0
     * holds.
     */
    public void readFrom(JceInputStream paramJceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) paramJceInputStream.read(cache_tId, 0, false));
    }

    public void setTId(UserId paramUserId) {
        this.tId = paramUserId;
    }

    /**
     * A null tId writes nothing, so the encoding is then empty.
     */
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.tId != null) {
            paramJceOutputStream.write(this.tId, 0);
        }
    }

    /**
     * The flags are ignored and the JCE bytes travel as one byte array.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        JceOutputStream localJceOutputStream = new JceOutputStream();
        writeTo(localJceOutputStream);
        paramParcel.writeByteArray(localJceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetCreatorChannelListReq> CREATOR =
            new Parcelable.Creator() {
                public GetCreatorChannelListReq[] newArray(int paramAnonymousInt) {
                    return new GetCreatorChannelListReq[paramAnonymousInt];
                }

                // Rebuilds the request by wrapping the parcel's byte array in a JCE stream and
                // running readFrom on a new default instance.
                public GetCreatorChannelListReq createFromParcel(Parcel paramAnonymousParcel) {
                    byte[] arrayOfByte = paramAnonymousParcel.createByteArray();
                    JceInputStream localJceInputStream = new JceInputStream();
                    localJceInputStream.warp(arrayOfByte);
                    GetCreatorChannelListReq localGetCreatorChannelListReq =
                            new GetCreatorChannelListReq();
                    localGetCreatorChannelListReq.readFrom(localJceInputStream);
                    return localGetCreatorChannelListReq;
                }
            };
    public UserId tId = null;
    /**
     * Shared static template, used only by readFrom.
     */
    static UserId cache_tId;
}
