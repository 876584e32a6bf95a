/*
 * Wraps a single user id as a request record in the JCE tagged binary format, where tId is tag 0
 * and is left out entirely when null. readFrom decodes tag 0 back. The Parcel methods carry the
 * same JCE bytes as one byte array, so writeTo and readFrom define the one layout that both paths
 * use.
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

public class GetEmojiInfoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static UserId prototype shared by every instance, created lazily the first time readFrom
     * runs.
     */
    static UserId cache_tId;
    public UserId tId = null;

    public GetEmojiInfoReq() {
        setTId(this.tId);
    }

    public GetEmojiInfoReq(UserId userId) {
        setTId(userId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId userId) {
        this.tId = userId;
    }

    /**
     * Only same-class objects with JceUtil-equal tId match. This keeps equals consistent with
     * hashCode, since a one-element Arrays.hashCode depends only on that field's hash.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (JceUtil.equals(this.tId, ((GetEmojiInfoReq) obj).tId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId)});
    }

    public Object clone() {
        try {
            return (GetEmojiInfoReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Because required is set to false, a missing tag 0 is not treated as an error.
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
    }

    public void display(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).display(this.tId, "tId");
    }

    public String className() {
        return "DOMI.GetEmojiInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetEmojiInfoReq";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetEmojiInfoReq> CREATOR = new Parcelable.Creator<GetEmojiInfoReq>() {
        // Reads back the array that writeToParcel wrote, then fills a default instance from it
        // through readFrom.
        public GetEmojiInfoReq createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            GetEmojiInfoReq getEmojiInfoReq = new GetEmojiInfoReq();
            getEmojiInfoReq.readFrom(jceInputStream);
            return getEmojiInfoReq;
        }

        public GetEmojiInfoReq[] newArray(int i) {
            return new GetEmojiInfoReq[i];
        }
    };
}
