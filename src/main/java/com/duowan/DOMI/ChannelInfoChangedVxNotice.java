/*
 * Carries a ChannelInfoVx together with a list of strings, vChangeField, as a JCE struct that also
 * crosses Android Parcels. writeTo emits tInfo at tag 0 and the list at tag 1, each only when
 * non-null. readFrom reads both tags as optional in that order, using static templates built on
 * first use. writeToParcel and CREATOR wrap the same encoding in a Parcel byte array, and equals
 * and hashCode both use the two fields together.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ChannelInfoChangedVxNotice extends JceStruct implements Cloneable, Parcelable {
    static ChannelInfoVx cache_tInfo;
    /**
     * Static templates shared by every instance; readFrom builds each one once and passes it to
     * read for its tag.
     */
    static ArrayList<String> cache_vChangeField;
    public static final Parcelable.Creator<ChannelInfoChangedVxNotice> CREATOR = new Parcelable.Creator<ChannelInfoChangedVxNotice>() {
        @Override // android.os.Parcelable.Creator
        public ChannelInfoChangedVxNotice createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            ChannelInfoChangedVxNotice channelInfoChangedVxNotice = new ChannelInfoChangedVxNotice();
            channelInfoChangedVxNotice.readFrom(jceInputStream);
            return channelInfoChangedVxNotice;
        }

        @Override // android.os.Parcelable.Creator
        public ChannelInfoChangedVxNotice[] newArray(int size) {
            return new ChannelInfoChangedVxNotice[size];
        }
    };
    public ChannelInfoVx tInfo = null;
    /**
     * Both fields start null, so a default notice encodes to no tags at all.
     */
    public ArrayList<String> vChangeField = null;

    public ChannelInfoChangedVxNotice() {
        setTInfo(this.tInfo);
        setVChangeField(this.vChangeField);
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * in this notice and in what it encodes.
     */
    public ChannelInfoChangedVxNotice(ChannelInfoVx channelInfoVx, ArrayList<String> arrayList) {
        setTInfo(channelInfoVx);
        setVChangeField(arrayList);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ChannelInfoChangedVxNotice";
    }

    public ChannelInfoVx getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelInfoVx channelInfoVx) {
        this.tInfo = channelInfoVx;
    }

    public ArrayList<String> getVChangeField() {
        return this.vChangeField;
    }

    public void setVChangeField(ArrayList<String> arrayList) {
        this.vChangeField = arrayList;
    }

    public String className() {
        return "DOMI.ChannelInfoChangedVxNotice";
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChannelInfoChangedVxNotice channelInfoChangedVxNotice = (ChannelInfoChangedVxNotice) obj;
        return JceUtil.equals(this.tInfo, channelInfoChangedVxNotice.tInfo) && JceUtil.equals(this.vChangeField, channelInfoChangedVxNotice.vChangeField);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Two elements a and b give 31 * (31 + a) + b, so swapping the field hashes changes the
        // result.
        return Arrays.hashCode(new Object[]{Integer.valueOf(JceUtil.hashCode(this.tInfo)), Integer.valueOf(JceUtil.hashCode(this.vChangeField))});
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
        if (this.tInfo != null) {
            jceOutputStream.write(this.tInfo, 0);
        }
        // A null list is left out entirely, while an empty list is non-null and is still written
        // at tag 1.
        if (this.vChangeField != null) {
            jceOutputStream.write(this.vChangeField, 1);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The tInfo template is set up and read before the list, matching the tag order 0 then 1
        // that writeTo uses.
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelInfoVx();
        }
        setTInfo((ChannelInfoVx) jceInputStream.read(cache_tInfo, 0, false));
        if (cache_vChangeField == null) {
            // Seeded with one empty string, so the template list holds an element of the String
            // type that the list at tag 1 is read as.
            cache_vChangeField = new ArrayList<>();
            cache_vChangeField.add("");
        }
        // The result of read is cast to a raw ArrayList before it is stored as the string list.
        setVChangeField((ArrayList) jceInputStream.read(cache_vChangeField, 1, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.tInfo, "tInfo");
        jceDisplayer.display(this.vChangeField, "vChangeField");
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The Parcel payload is exactly the JCE bytes from writeTo, so adding a field to writeTo
        // changes the Parcel form too.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
