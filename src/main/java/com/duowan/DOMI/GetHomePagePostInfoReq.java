/*
 * Holds a request of a UserId, an lDomiId, an lFromTimeMS and an iSize, and moves it through
 * tagged JCE binary on tags 0 to 3 in that order. writeTo and readFrom must keep those tag numbers
 * in step, since the wire format carries only the tags. Parceling reuses the same encoding:
 * writeToParcel writes the encoded bytes as one array, and CREATOR decodes that array into a new
 * instance with readFrom. cache_tId is a static template shared by all instances and is touched
 * only while decoding.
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

public class GetHomePagePostInfoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Reads back the one byte array written by writeToParcel and decodes it with readFrom, so no
     * field is parceled separately.
     */
    public static final Creator<GetHomePagePostInfoReq> CREATOR = new Creator<GetHomePagePostInfoReq>() {
        public GetHomePagePostInfoReq createFromParcel(Parcel parcel) {
            byte[] bs = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bs);
            GetHomePagePostInfoReq getHomePagePostInfoReq = new GetHomePagePostInfoReq();
            getHomePagePostInfoReq.readFrom(jceInputStream);
            return getHomePagePostInfoReq;
        }

        public GetHomePagePostInfoReq[] newArray(int i) {
            return new GetHomePagePostInfoReq[i];
        }
    };
    /**
     * Created on the first readFrom and then reused by every instance as the UserId type expected
     * at tag 0.
     */
    static UserId cache_tId;
    public long lDomiId = 0;
    public long lFromTimeMS = 0;
    public int iSize = 0;
    public UserId tId = null;

    /**
     * Passes each field its own starting value, leaving tId null and the three numbers at 0.
     */
    public GetHomePagePostInfoReq() {
        setTId(this.tId);
        setLDomiId(this.lDomiId);
        setLFromTimeMS(this.lFromTimeMS);
        setISize(this.iSize);
    }

    public GetHomePagePostInfoReq(UserId userId, long j, long j2, int i) {
        setTId(userId);
        setLDomiId(j);
        setLFromTimeMS(j2);
        setISize(i);
    }

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.GetHomePagePostInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetHomePagePostInfoReq";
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

    public long getLFromTimeMS() {
        return this.lFromTimeMS;
    }

    public void setLFromTimeMS(long j) {
        this.lFromTimeMS = j;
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
        GetHomePagePostInfoReq getHomePagePostInfoReq = (GetHomePagePostInfoReq) obj;
        // Checks all four fields in the order hashCode mixes them, so equal requests hash alike.
        return JceUtil.equals(this.tId, getHomePagePostInfoReq.tId) && JceUtil.equals(this.lDomiId, getHomePagePostInfoReq.lDomiId) && JceUtil.equals(this.lFromTimeMS, getHomePagePostInfoReq.lFromTimeMS) && JceUtil.equals(this.iSize, getHomePagePostInfoReq.iSize);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lDomiId), JceUtil.hashCode(this.lFromTimeMS), JceUtil.hashCode(this.iSize)});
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
     * tId is skipped when null, but the three numbers are always written, even at 0, so tags 1 to
     * 3 are present in every encoding.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.lDomiId, 1);
        jceOutputStream.write(this.lFromTimeMS, 2);
        jceOutputStream.write(this.iSize, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The false flag makes tag 0 optional, so an encoding from a null tId still decodes.
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        // Each number passes its current value as the fallback, so for a new instance an absent
        // tag leaves it at 0.
        setLDomiId(jceInputStream.read(this.lDomiId, 1, false));
        setLFromTimeMS(jceInputStream.read(this.lFromTimeMS, 2, false));
        setISize(jceInputStream.read(this.iSize, 3, false));
    }

    /**
     * Prints the fields in tag order under their own names, with i giving the indent level.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.lDomiId, "lDomiId");
        jceDisplayer.display(this.lFromTimeMS, "lFromTimeMS");
        jceDisplayer.display(this.iSize, "iSize");
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
