/*
 * Describes a notice made of a channel id, a room id and an int operation code, all primitives,
 * encoded in JCE under tags 0, 1 and 2 and passed through Android Parcels as the encoded bytes.
 * With no object fields there are no static templates or null checks: writeTo always emits all
 * three values, and readFrom keeps each current value when its tag is absent. equals and hashCode
 * use all three fields in tag order.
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

public class BanChannelRoomVxNotice extends JceStruct implements Cloneable, Parcelable {
    public int iOperate = 0;
    public long lChannelId = 0;
    public long lRoomId = 0;

    /**
     * Re-applies the zero defaults through the setters, so a new notice holds channel 0, room 0
     * and operation 0.
     */
    public BanChannelRoomVxNotice() {
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setIOperate(this.iOperate);
    }

    public BanChannelRoomVxNotice(long j, long j2, int i) {
        setLChannelId(j);
        setLRoomId(j2);
        setIOperate(i);
    }

    public String className() {
        return "DOMI.BanChannelRoomVxNotice";
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.iOperate, "iOperate");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BanChannelRoomVxNotice banChannelRoomVxNotice = (BanChannelRoomVxNotice) obj;
        // Each field goes through JceUtil.equals, so one notice equals another only when channel,
        // room and operation all match.
        return JceUtil.equals(this.lChannelId, banChannelRoomVxNotice.lChannelId) && JceUtil.equals(this.lRoomId, banChannelRoomVxNotice.lRoomId) && JceUtil.equals(this.iOperate, banChannelRoomVxNotice.iOperate);
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BanChannelRoomVxNotice";
    }

    public int getIOperate() {
        return this.iOperate;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public int hashCode() {
        // The three field hashes are combined in tag order: lChannelId, lRoomId, then iOperate.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iOperate)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the current value as the fallback, so on a fresh instance a missing tag
        // leaves that field at 0.
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        // The tag numbers here must stay the same as those in writeTo; renumbering one side alone
        // would put values into the wrong fields or leave them at their defaults.
        setIOperate(jceInputStream.read(this.iOperate, 2, false));
    }

    public void setIOperate(int i) {
        this.iOperate = i;
    }

    public void setLChannelId(long j) {
        this.lChannelId = j;
    }

    public void setLRoomId(long j) {
        this.lRoomId = j;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // All three values are always written, even when 0, in ascending tag order to match
        // readFrom.
        jceOutputStream.write(this.lChannelId, 0);
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.iOperate, 2);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<BanChannelRoomVxNotice> CREATOR = new Parcelable.Creator<BanChannelRoomVxNotice>() {
        @Override
        public BanChannelRoomVxNotice createFromParcel(Parcel parcel) {
            // Decodes into a fresh instance, so any field absent from the bytes stays at its zero
            // default.
            BanChannelRoomVxNotice banChannelRoomVxNotice = new BanChannelRoomVxNotice();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            banChannelRoomVxNotice.readFrom(jceInputStream);
            return banChannelRoomVxNotice;
        }

        @Override
        public BanChannelRoomVxNotice[] newArray(int size) {
            return new BanChannelRoomVxNotice[size];
        }
    };
}
