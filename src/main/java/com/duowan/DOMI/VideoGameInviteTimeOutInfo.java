/*
 * Holds one inviter uid and converts it between JCE binary form, where it is tag 0, and Android
 * parcels. writeToParcel stores the writeTo bytes as a parcel byte array, and CREATOR wraps them
 * back into a JceInputStream and decodes them into a new default instance through readFrom.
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

public class VideoGameInviteTimeOutInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * 邀请者uid
     */
    public long lInviteUid = 0L;

    /**
     * Runs the initial 0 through the setter, and readFrom later passes that value to the stream as
     * the fallback when tag 0 is missing.
     */
    public VideoGameInviteTimeOutInfo() {
        setLInviteUid(this.lInviteUid);
    }

    public VideoGameInviteTimeOutInfo(long lInviteUid) {
        setLInviteUid(lInviteUid);
    }

    public long getLInviteUid() {
        return this.lInviteUid;
    }

    public void setLInviteUid(long lInviteUid) {
        this.lInviteUid = lInviteUid;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Equal only to an object of exactly this class with the same uid.
        return JceUtil.equals(this.lInviteUid, ((VideoGameInviteTimeOutInfo) obj).lInviteUid);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lInviteUid)});
    }

    /**
     * Yields null rather than throwing if super.clone raises CloneNotSupportedException.
     */
    public Object clone() {
        Object obj;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            obj = null;
        }
        return (VideoGameInviteTimeOutInfo) obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The uid is always written, even at 0, and must keep tag 0 to match readFrom.
        jceOutputStream.write(this.lInviteUid, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The false flag makes tag 0 optional, and the current value passed in is the fallback
        // when the tag is absent.
        setLInviteUid(jceInputStream.read(this.lInviteUid, 0, false));
    }

    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.lInviteUid, "lInviteUid");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags, and the whole struct travels as one JCE byte array.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String className() {
        return "DOMI.VideoGameInviteTimeOutInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.VideoGameInviteTimeOutInfo";
    }

    public static final Creator<VideoGameInviteTimeOutInfo> CREATOR = new Creator<VideoGameInviteTimeOutInfo>() {
        public VideoGameInviteTimeOutInfo createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            VideoGameInviteTimeOutInfo videoGameInviteTimeOutInfo = new VideoGameInviteTimeOutInfo();
            videoGameInviteTimeOutInfo.readFrom(jceInputStream);
            return videoGameInviteTimeOutInfo;
        }

        public VideoGameInviteTimeOutInfo[] newArray(int size) {
            return new VideoGameInviteTimeOutInfo[size];
        }
    };
}
