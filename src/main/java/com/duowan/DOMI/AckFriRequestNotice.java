/*
 * Carries a message id string and an integer uri through JCE encoding, with tag 0 for the id and
 * tag 1 for the uri. writeTo and readFrom must agree on these tags. The Parcelable path wraps the
 * same encoding: writeToParcel puts one byte array into the Parcel, and CREATOR rebuilds the
 * object by decoding that array with readFrom.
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
 * 获取好友请求的ack
 */
public class AckFriRequestNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * Field initializers have already run, so these calls only reassign the defaults: an empty id
     * and uri 0.
     */
    public AckFriRequestNotice() {
        setSMsgId(sMsgId);
        setIUri(iUri);
    }

    public AckFriRequestNotice(String sMsgId, int iUri) {
        setSMsgId(sMsgId);
        setIUri(iUri);
    }

    public static final Creator<AckFriRequestNotice> CREATOR = new Creator<AckFriRequestNotice>() {

        @Override
        public AckFriRequestNotice createFromParcel(final Parcel p) {
            // The Parcel must hold exactly the single byte array that writeToParcel wrote, since
            // it is decoded as a whole.
            byte[] readtemp = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(readtemp);
            AckFriRequestNotice ackfrirequestnotice = new AckFriRequestNotice();
            ackfrirequestnotice.readFrom(jis);
            return ackfrirequestnotice;
        }

        @Override
        public AckFriRequestNotice[] newArray(final int size) {
            return new AckFriRequestNotice[size];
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

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null id writes no tag 0, while the uri is written every time, 0 included.
        if (null != this.sMsgId) {
            jceOutputStream.write(this.sMsgId, 0);
        }
        jceOutputStream.write(this.iUri, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        setSMsgId(jceInputStream.readString(0, false));
        // The current uri is passed as the default used when tag 1 is absent, so a fresh instance
        // reads a missing uri as 0.
        setIUri(jceInputStream.read(this.iUri, 1, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.sMsgId, "sMsgId");
        displayer.display(this.iUri, "iUri");
    }

    /**
     * Object.clone gives a shallow field copy. Because the class implements Cloneable, the
     * exception is not thrown in practice and the copy is not null.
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
        AckFriRequestNotice that = (AckFriRequestNotice) other;
        return (JceUtil.equals(this.sMsgId, that.sMsgId)) && (JceUtil.equals(this.iUri, that.iUri));
    }

    /**
     * Per-field hashes are folded by Arrays.hashCode: for hashes a and b the result is
     * 31*(31+a)+b, that is 961 + 31a + b.
     */
    public int hashCode() {
        int[] hashes = new int[2];
        hashes[0] = JceUtil.hashCode(this.sMsgId);
        hashes[1] = JceUtil.hashCode(this.iUri);
        return Arrays.hashCode(hashes);
    }

    public String className() {
        return "DOMI.AckFriRequestNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AckFriRequestNotice";
    }

    public String getSMsgId() {
        return sMsgId;
    }

    public void setSMsgId(String sMsgId) {
        this.sMsgId = sMsgId;
    }

    public int getIUri() {
        return iUri;
    }

    public void setIUri(int iUri) {
        this.iUri = iUri;
    }

    public String sMsgId = "";


    public int iUri = 0;


}
