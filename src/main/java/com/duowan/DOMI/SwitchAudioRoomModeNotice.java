/*
 * Holds channel and room ids, an audio mode number, a toast string and an operator uid as a JCE
 * struct that also implements Parcelable. writeTo and readFrom map the five fields to tags 0
 * through 4 in declaration order. writeToParcel and CREATOR move the same JCE bytes through an
 * Android Parcel. equals and hashCode both run over all five fields via JceUtil.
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

public class SwitchAudioRoomModeNotice extends JceStruct implements Cloneable, Parcelable {
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public int iAudioMode = 0;
    public String sToast = "";
    public long lOperUid = 0L;

    /**
     * Passes the field initializers through the setters, so a new notice has zero ids, a zero mode
     * and an empty toast.
     */
    public SwitchAudioRoomModeNotice() {
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setIAudioMode(this.iAudioMode);
        setSToast(this.sToast);
        setLOperUid(this.lOperUid);
    }

    public SwitchAudioRoomModeNotice(long lChannelId, long lRoomId, int iAudioMode, String sToast, long lOperUid) {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIAudioMode(iAudioMode);
        setSToast(sToast);
        setLOperUid(lOperUid);
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIAudioMode() {
        return this.iAudioMode;
    }

    public void setIAudioMode(int iAudioMode) {
        this.iAudioMode = iAudioMode;
    }

    public String getSToast() {
        return this.sToast;
    }

    public void setSToast(String sToast) {
        this.sToast = sToast;
    }

    public long getLOperUid() {
        return this.lOperUid;
    }

    public void setLOperUid(long lOperUid) {
        this.lOperUid = lOperUid;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class comparison means a subclass instance never equals a
        // SwitchAudioRoomModeNotice, even when every field matches.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        SwitchAudioRoomModeNotice other = (SwitchAudioRoomModeNotice) obj;
        // Compares field by field in declaration order, and the first mismatch short-circuits to
        // false.
        return ((JceUtil.equals(this.lChannelId, other.lChannelId))
                && (JceUtil.equals(this.lRoomId, other.lRoomId))
                && (JceUtil.equals(this.iAudioMode, other.iAudioMode))
                && (JceUtil.equals(this.sToast, other.sToast))
                && (JceUtil.equals(this.lOperUid, other.lOperUid)));
    }

    public int hashCode() {
        // Combines the five per-field hashes in order with Arrays.hashCode, covering exactly the
        // fields that equals compares.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.lChannelId),
                JceUtil.hashCode(this.lRoomId),
                JceUtil.hashCode(this.iAudioMode),
                JceUtil.hashCode(this.sToast),
                JceUtil.hashCode(this.lOperUid)
        });
    }

    /**
     * Returns null rather than throwing if the superclass clone reports
     * CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Only sToast is guarded, so a null toast writes no tag 3, while the numeric fields are always
     * written even when zero. Changing a tag number here without the same change in readFrom
     * breaks decoding of existing data.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.lChannelId, 0);
        os.write(this.lRoomId, 1);
        os.write(this.iAudioMode, 2);
        if (this.sToast != null) {
            os.write(this.sToast, 3);
        }
        os.write(this.lOperUid, 4);
    }

    public void readFrom(JceInputStream is) {
        // Each numeric read passes the current value as the fallback, with false marking the tag
        // optional, so an absent tag keeps whatever the field held before readFrom.
        setLChannelId(is.read(this.lChannelId, 0, false));
        setLRoomId(is.read(this.lRoomId, 1, false));
        setIAudioMode(is.read(this.iAudioMode, 2, false));
        setSToast(is.readString(3, false));
        setLOperUid(is.read(this.lOperUid, 4, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.iAudioMode, "iAudioMode");
        displayer.display(this.sToast, "sToast");
        displayer.display(this.lOperUid, "lOperUid");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Serializes via writeTo into a fresh stream and writes the bytes as one array, which CREATOR
     * must read back with createByteArray.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<SwitchAudioRoomModeNotice> CREATOR = new Parcelable.Creator<SwitchAudioRoomModeNotice>() {
        // Wraps the parcel bytes in a new JceInputStream and decodes them into a
        // default-constructed notice, so any numeric tag missing from the bytes keeps its zero
        // default.
        public SwitchAudioRoomModeNotice createFromParcel(Parcel in) {
            byte[] readbuff = in.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(readbuff);
            SwitchAudioRoomModeNotice k = new SwitchAudioRoomModeNotice();
            k.readFrom(is);
            return k;
        }

        public SwitchAudioRoomModeNotice[] newArray(int size) {
            return new SwitchAudioRoomModeNotice[size];
        }
    };

    public String className() {
        return "DOMI.SwitchAudioRoomModeNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SwitchAudioRoomModeNotice";
    }
}
