/*
 * Builds a request from a user-id struct, a long and a string as JCE tags 0, 1 and 2, and carries
 * it through Android Parcels as one byte array. writeToParcel encodes with writeTo, and
 * CREATOR.createFromParcel decodes with readFrom on a new instance. The static cache_tId is shared
 * class-wide and acts only as the type template for tag 0.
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

public class SetChannelCardReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Created on first use by readFrom so the reader can build the struct at tag 0.
     */
    static UserId cache_tId;
    public static final Parcelable.Creator<SetChannelCardReq> CREATOR = new Parcelable.Creator<SetChannelCardReq>() {
        // Decodes the single byte array written by writeToParcel.
        public SetChannelCardReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            SetChannelCardReq customerResult = new SetChannelCardReq();
            customerResult.readFrom(jceInputStream);
            return customerResult;
        }

        public SetChannelCardReq[] newArray(int size) {
            return new SetChannelCardReq[size];
        }
    };
    public long lChannelId = 0;
    public String sCard = "";
    public UserId tId = null;

    /**
     * The defaults are null, 0 and the empty string, and the setters store them again.
     */
    public SetChannelCardReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setSCard(this.sCard);
    }

    /**
     * The user id comes first here, matching tag 0, even though the field is declared last.
     */
    public SetChannelCardReq(UserId userId, long channelId, String card) {
        setTId(userId);
        setLChannelId(channelId);
        setSCard(card);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId userId) {
        this.tId = userId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long channelId) {
        this.lChannelId = channelId;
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
        SetChannelCardReq customerChannelCardReq = (SetChannelCardReq) obj;
        // Equal only when the user id, the long and the string all match, and hashCode uses the
        // same three.
        return JceUtil.equals(this.tId, customerChannelCardReq.tId) && JceUtil.equals(this.lChannelId, customerChannelCardReq.lChannelId) && JceUtil.equals(this.sCard, customerChannelCardReq.sCard);
    }

    public int hashCode() {
        // For example, field hashes 1, 2 and 3 give 31 times (31 times (31 plus 1) plus 2) plus 3,
        // which is 30817.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.sCard)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null user id is skipped and the long is always written, so a default request encodes tags
     * 1 and 2.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.lChannelId, 1);
        if (this.sCard != null) {
            jceOutputStream.write(this.sCard, 2);
        }
    }

    /**
     * Tags must stay 0, 1 and 2 as in writeTo. Optional reads let a missing tag pass without
     * error.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        // The current value, 0 on a new instance, is the fallback the reader returns if tag 1 is
        // absent.
        setLChannelId(jceInputStream.read(this.lChannelId, 1, false));
        setSCard(jceInputStream.readString(2, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.sCard, "sCard");
    }

    /**
     * The flags argument is ignored.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Returns the name without the package prefix; fullClassName returns it with the prefix.
     */
    public String className() {
        return "DOMI.SetChannelCardReq";
    }

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SetChannelCardReq";
    }
}
