/*
 * Reports a user's read status for a friend request: a UserId, a message id and an integer uri,
 * encoded under JCE tags 0, 1 and 2. Encoding goes through writeTo and decoding through readFrom,
 * and the Parcelable methods reuse them by storing the encoded bytes as one byte array. readFrom
 * relies on a static UserId, shared by all instances, as the template for tag 0.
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

/**
 * 好友申请已读未读状态上报
 */
public class AckFriRequestReadReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Reassigns the field defaults (null user, empty message id, uri 0), which the initializers
     * have already set.
     */
    public AckFriRequestReadReq() {
        setTUserId(tUserId);
        setSMsgId(sMsgId);
        setIUri(iUri);
    }

    public AckFriRequestReadReq(UserId tUserId, String sMsgId, int iUri) {
        setTUserId(tUserId);
        setSMsgId(sMsgId);
        setIUri(iUri);
    }

    public static final Creator<AckFriRequestReadReq> CREATOR = new Creator<AckFriRequestReadReq>() {

        @Override
        public AckFriRequestReadReq createFromParcel(final Parcel p) {
            // Must read the same single byte array that writeToParcel stores.
            byte[] readtemp = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(readtemp);
            AckFriRequestReadReq ackfrirequestreadreq = new AckFriRequestReadReq();
            ackfrirequestreadreq.readFrom(jis);
            return ackfrirequestreadreq;
        }

        @Override
        public AckFriRequestReadReq[] newArray(final int size) {
            return new AckFriRequestReadReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }

    /**
     * Null references are skipped, so the stream holds only set fields; the int uri at tag 2 is
     * always written, 0 included.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.tUserId) {
            jceOutputStream.write(this.tUserId, 0);
        }
        if (null != this.sMsgId) {
            jceOutputStream.write(this.sMsgId, 1);
        }
        jceOutputStream.write(this.iUri, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Created once on the first decode and then reused by every instance; it is passed as the
        // type template for tag 0, and the decoded value is the object read returns.
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        // Tags 0, 1 and 2 are read in the same order and with the same numbers that writeTo uses.
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
        setSMsgId(jceInputStream.readString(1, false));
        setIUri(jceInputStream.read(this.iUri, 2, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.tUserId, "tUserId");
        displayer.display(this.sMsgId, "sMsgId");
        displayer.display(this.iUri, "iUri");
    }

    /**
     * Shallow copy: the clone and the original share the same UserId object, so changing its
     * fields shows in both.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        AckFriRequestReadReq that = (AckFriRequestReadReq) other;
        return (JceUtil.equals(this.tUserId, that.tUserId)) && (JceUtil.equals(this.sMsgId, that.sMsgId)) && (JceUtil.equals(this.iUri, that.iUri));
    }

    /**
     * Three per-field hashes feed Arrays.hashCode, giving ((31+a)*31+b)*31+c for hashes a, b and
     * c.
     */
    public int hashCode() {
        int[] hashes = new int[3];
        hashes[0] = JceUtil.hashCode(this.tUserId);
        hashes[1] = JceUtil.hashCode(this.sMsgId);
        hashes[2] = JceUtil.hashCode(this.iUri);
        return Arrays.hashCode(hashes);
    }

    public String className() {
        return "DOMI.AckFriRequestReadReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AckFriRequestReadReq";
    }

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public UserId tUserId = null;

    public String getSMsgId() {
        return sMsgId;
    }

    public void setSMsgId(String sMsgId) {
        this.sMsgId = sMsgId;
    }

    public String sMsgId = "";

    public int getIUri() {
        return iUri;
    }

    public void setIUri(int iUri) {
        this.iUri = iUri;
    }

    public int iUri = 0;

    /**
     * Static and package-private, so all instances and all readFrom calls share this one template.
     */
    static UserId cache_tUserId;


}
