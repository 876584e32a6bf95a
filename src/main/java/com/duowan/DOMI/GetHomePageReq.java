/*
 * Holds a request of a UserId, an lDomiId and an iSize, and moves it through tagged JCE binary on
 * tags 0, 1 and 2. writeTo and readFrom have to use the same tag for each field, because the
 * encoding carries only tags and values. The parcel form is that same encoding: writeToParcel
 * stores the bytes as one array and CREATOR runs readFrom on them. cache_tId is a static template
 * shared by all instances and is used only while decoding.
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

public class GetHomePageReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decodes the one byte array that writeToParcel stored, so parceling gives the same result as
     * a JCE round trip.
     */
    public static final Creator<GetHomePageReq> CREATOR = new Creator<GetHomePageReq>() {
        public GetHomePageReq createFromParcel(Parcel parcel) {
            byte[] bs = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bs);
            GetHomePageReq getHomePageReq = new GetHomePageReq();
            getHomePageReq.readFrom(jceInputStream);
            return getHomePageReq;
        }

        public GetHomePageReq[] newArray(int i) {
            return new GetHomePageReq[i];
        }
    };
    /**
     * Created on the first readFrom and reused by every instance as the UserId type expected at
     * tag 0.
     */
    static UserId cache_tId;
    public long lDomiId = 0;
    public int iSize = 0;
    public UserId tId = null;

    /**
     * Each field is given its own starting value, leaving tId null and both numbers at 0.
     */
    public GetHomePageReq() {
        setTId(this.tId);
        setLDomiId(this.lDomiId);
        setISize(this.iSize);
    }

    public GetHomePageReq(UserId userId, long j, int i) {
        setTId(userId);
        setLDomiId(j);
        setISize(i);
    }

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.GetHomePageReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetHomePageReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId userId) {
        this.tId = userId;
    }

    public long getLDomiId() {
        return this.lDomiId;
    }

    public void setLDomiId(long j) {
        this.lDomiId = j;
    }

    public int getISize() {
        return this.iSize;
    }

    public void setISize(int i) {
        this.iSize = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetHomePageReq getHomePageReq = (GetHomePageReq) obj;
        // Matches the fields that hashCode mixes, so equal requests share a hash.
        return JceUtil.equals(this.tId, getHomePageReq.tId) && JceUtil.equals(this.lDomiId, getHomePageReq.lDomiId) && JceUtil.equals(this.iSize, getHomePageReq.iSize);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lDomiId), JceUtil.hashCode(this.iSize)});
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
     * tId is written only when not null, but lDomiId and iSize are always written, so tags 1 and 2
     * appear even at 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.lDomiId, 1);
        jceOutputStream.write(this.iSize, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The false flag makes tag 0 optional, matching writeTo, which skips a null tId.
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        // The current value is the fallback for an absent tag, so a new instance keeps 0.
        setLDomiId(jceInputStream.read(this.lDomiId, 1, false));
        setISize(jceInputStream.read(this.iSize, 2, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.lDomiId, "lDomiId");
        jceDisplayer.display(this.iSize, "iSize");
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
