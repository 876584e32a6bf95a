/*
 * Pairs a UserId with a long user id field as a JCE request struct that also implements
 * Parcelable. writeTo and readFrom place tId as a nested struct under tag 0 and lFromUserId under
 * tag 1. The Parcel methods move those JCE bytes as one byte array. A static UserId, created on
 * the first readFrom and shared by all instances, is passed to the stream when decoding tag 0.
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

public class SyncAnonymityChannelReq extends JceStruct implements Cloneable, Parcelable {

    static UserId cache_tId;
    public UserId tId = null;
    public long lFromUserId = 0L;

    /**
     * Leaves tId null and lFromUserId zero, and while tId is null writeTo emits only tag 1.
     */
    public SyncAnonymityChannelReq() {
        setTId(this.tId);
        setLFromUserId(this.lFromUserId);
    }

    public SyncAnonymityChannelReq(UserId tId, long lFromUserId) {
        setTId(tId);
        setLFromUserId(lFromUserId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLFromUserId() {
        return this.lFromUserId;
    }

    public void setLFromUserId(long lFromUserId) {
        this.lFromUserId = lFromUserId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        SyncAnonymityChannelReq other = (SyncAnonymityChannelReq) obj;
        // Compares both fields, the same two that hashCode combines.
        return ((JceUtil.equals(this.tId, other.tId))
                && (JceUtil.equals(this.lFromUserId, other.lFromUserId)));
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tId),
                JceUtil.hashCode(this.lFromUserId)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * A null tId is skipped, so tag 0 is absent, while lFromUserId is always written.
     */
    public void writeTo(JceOutputStream os) {
        if (this.tId != null) {
            os.write(this.tId, 0);
        }
        os.write(this.lFromUserId, 1);
    }

    public void readFrom(JceInputStream is) {
        // Lazily builds the shared cached UserId once, and every later readFrom of this class
        // reuses it.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) is.read(cache_tId, 0, false));
        // Passes the current lFromUserId as the fallback, so an absent tag 1 leaves it unchanged.
        setLFromUserId(is.read(this.lFromUserId, 1, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.lFromUserId, "lFromUserId");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo and writes the bytes as one array, which CREATOR reads back with
     * createByteArray.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<SyncAnonymityChannelReq> CREATOR = new Parcelable.Creator<SyncAnonymityChannelReq>() {

        // Wraps the byte array in a new stream and decodes it into a default-constructed request.
        public SyncAnonymityChannelReq createFromParcel(Parcel in) {
            byte[] readbuff = in.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(readbuff);
            SyncAnonymityChannelReq k = new SyncAnonymityChannelReq();
            k.readFrom(is);
            return k;
        }

        public SyncAnonymityChannelReq[] newArray(int size) {
            return new SyncAnonymityChannelReq[size];
        }
    };

    public String className() {
        return "DOMI.SyncAnonymityChannelReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SyncAnonymityChannelReq";
    }
}
