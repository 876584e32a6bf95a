/*
 * Holds two longs and a string as JCE tags 0, 1 and 2, and transfers them through Android Parcels
 * as one encoded byte array. writeToParcel uses writeTo, and CREATOR decodes with readFrom on a
 * new instance, so both must keep the same tag order. No static template caches exist because
 * every field is a primitive or a string, which the reader decodes without a template.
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

public class SetChannelCardNotice extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<SetChannelCardNotice> CREATOR = new Parcelable.Creator<SetChannelCardNotice>() {
        // Restores the notice from the byte array that writeToParcel stored.
        public SetChannelCardNotice createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            SetChannelCardNotice customerResult = new SetChannelCardNotice();
            customerResult.readFrom(jceInputStream);
            return customerResult;
        }

        public SetChannelCardNotice[] newArray(int size) {
            return new SetChannelCardNotice[size];
        }
    };
    public long lChannelId = 0;
    public long lUid = 0;
    public String sCard = "";

    /**
     * The fields already hold 0, 0 and the empty string, so these calls only store the same values
     * again.
     */
    public SetChannelCardNotice() {
        setLChannelId(this.lChannelId);
        setLUid(this.lUid);
        setSCard(this.sCard);
    }

    /**
     * Argument order follows the tag order 0, 1, 2.
     */
    public SetChannelCardNotice(long channelId, long uid, String card) {
        setLChannelId(channelId);
        setLUid(uid);
        setSCard(card);
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long channelId) {
        this.lChannelId = channelId;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long uid) {
        this.lUid = uid;
    }

    public String getSCard() {
        return this.sCard;
    }

    public void setSCard(String card) {
        this.sCard = card;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SetChannelCardNotice userChannelCardNotice = (SetChannelCardNotice) obj;
        // All three fields must match; hashCode combines the same three.
        return JceUtil.equals(this.lChannelId, userChannelCardNotice.lChannelId) && JceUtil.equals(this.lUid, userChannelCardNotice.lUid) && JceUtil.equals(this.sCard, userChannelCardNotice.sCard);
    }

    public int hashCode() {
        // For field hashes a, b and c the result is 29791 plus 961a plus 31b plus c, because
        // Arrays.hashCode starts at 1 and multiplies by 31 before adding each element.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.sCard)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Both longs are always written. A default notice also writes tag 2, because the card starts
     * as the empty string rather than null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lChannelId, 0);
        jceOutputStream.write(this.lUid, 1);
        // The null check only matters after setSCard(null); a null card is then left out of the
        // encoding.
        if (this.sCard != null) {
            jceOutputStream.write(this.sCard, 2);
        }
    }

    /**
     * Each long read passes the current field value as its fallback, so on a new instance an
     * absent tag leaves 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        setLUid(jceInputStream.read(this.lUid, 1, false));
        setSCard(jceInputStream.readString(2, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.lUid, "lUid");
        jceDisplayer.display(this.sCard, "sCard");
    }

    /**
     * The flags argument is not used; the parcel gets the writeTo bytes as one array.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Short name without the package prefix, unlike fullClassName.
     */
    public String className() {
        return "DOMI.SetChannelCardNotice";
    }

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SetChannelCardNotice";
    }
}
