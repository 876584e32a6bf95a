/*
 * Wraps a single optional ChannelInfo as a JCE struct and passes it across Android Parcels.
 * writeTo encodes tInfo at tag 0 only when it is set, and readFrom reads tag 0 back as optional.
 * writeToParcel and CREATOR reuse those two methods over a byte array, so the Parcel form and the
 * JCE form share one encoding.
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

public class ChannelInfoChangedNotice extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static ChannelInfo template, created on the first readFrom and shared by every instance; it
     * is handed to read for tag 0.
     */
    static ChannelInfo cache_tInfo;
    public static final Parcelable.Creator<ChannelInfoChangedNotice> CREATOR = new Parcelable.Creator<ChannelInfoChangedNotice>() {
        @Override // android.os.Parcelable.Creator
        public ChannelInfoChangedNotice createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            ChannelInfoChangedNotice channelInfoChangedNotice = new ChannelInfoChangedNotice();
            channelInfoChangedNotice.readFrom(jceInputStream);
            return channelInfoChangedNotice;
        }

        @Override // android.os.Parcelable.Creator
        public ChannelInfoChangedNotice[] newArray(int size) {
            return new ChannelInfoChangedNotice[size];
        }
    };
    public ChannelInfo tInfo = null;

    public ChannelInfoChangedNotice() {
        // Assigns tInfo its own null initializer, so a default notice carries no channel.
        setTInfo(this.tInfo);
    }

    public ChannelInfoChangedNotice(ChannelInfo channelInfo) {
        setTInfo(channelInfo);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ChannelInfoChangedNotice";
    }

    public ChannelInfo getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelInfo channelInfo) {
        this.tInfo = channelInfo;
    }

    public String className() {
        return "DOMI.ChannelInfoChangedNotice";
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Equality is decided by tInfo alone, compared through JceUtil.equals.
        return JceUtil.equals(this.tInfo, ((ChannelInfoChangedNotice) obj).tInfo);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A single element h gives 31 + h from Arrays.hashCode.
        return Arrays.hashCode(new Object[]{Integer.valueOf(JceUtil.hashCode(this.tInfo))});
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // When tInfo is null nothing is written, so the encoding holds no tag 0.
        if (this.tInfo != null) {
            jceOutputStream.write(this.tInfo, 0);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The template must exist before read is called with it; it is made only once and then
        // reused by later reads.
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelInfo();
        }
        setTInfo((ChannelInfo) jceInputStream.read(cache_tInfo, 0, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        // display appends tInfo under its field name at the given indentation level.
        new JceDisplayer(sb, level).display(this.tInfo, "tInfo");
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
