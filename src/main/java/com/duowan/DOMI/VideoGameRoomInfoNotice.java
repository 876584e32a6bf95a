/*
 * Carries a sequence number, room information, game length and a recording address, and converts
 * them between JCE binary form and Android parcels. writeTo and readFrom use tags 0 to 3 and must
 * agree on tag and type for each field. writeToParcel stores the writeTo bytes as a parcel byte
 * array, and CREATOR decodes them into a new default instance. readFrom uses a lazily created
 * static DomiRoomInfo, shared by all instances, as the type template for tag 1.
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

public class VideoGameRoomInfoNotice extends JceStruct implements Cloneable, Parcelable {
    public long lSequence = 0L;
    /**
     * 房间信息
     */
    public DomiRoomInfo tRoomInfo = null;
    /**
     * 游戏时长, 单位秒
     */
    public int iLastSec = 0;
    /**
     * 游戏视频录像
     */
    public String sRecordUrl = "";

    /**
     * Pushes the defaults 0, null and empty string through the setters, and readFrom later hands
     * the current primitive values to the stream as fallbacks for missing tags.
     */
    public VideoGameRoomInfoNotice() {
        setLSequence(this.lSequence);
        setTRoomInfo(this.tRoomInfo);
        setILastSec(this.iLastSec);
        setSRecordUrl(this.sRecordUrl);
    }

    /**
     * Stores the arguments unchecked, and writeTo simply omits a null tRoomInfo or sRecordUrl.
     */
    public VideoGameRoomInfoNotice(long lSequence, DomiRoomInfo tRoomInfo, int iLastSec, String sRecordUrl) {
        setLSequence(lSequence);
        setTRoomInfo(tRoomInfo);
        setILastSec(iLastSec);
        setSRecordUrl(sRecordUrl);
    }

    public long getLSequence() {
        return this.lSequence;
    }

    public void setLSequence(long lSequence) {
        this.lSequence = lSequence;
    }

    public DomiRoomInfo getTRoomInfo() {
        return this.tRoomInfo;
    }

    public void setTRoomInfo(DomiRoomInfo tRoomInfo) {
        this.tRoomInfo = tRoomInfo;
    }

    public int getILastSec() {
        return this.iLastSec;
    }

    public void setILastSec(int iLastSec) {
        this.iLastSec = iLastSec;
    }

    public String getSRecordUrl() {
        return this.sRecordUrl;
    }

    public void setSRecordUrl(String sRecordUrl) {
        this.sRecordUrl = sRecordUrl;
    }

    /**
     * Requires an exact class match, then compares all four fields with JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoGameRoomInfoNotice videoGameRoomInfoNotice = (VideoGameRoomInfoNotice) obj;
        return JceUtil.equals(this.lSequence, videoGameRoomInfoNotice.lSequence) && JceUtil.equals(this.tRoomInfo, videoGameRoomInfoNotice.tRoomInfo) && JceUtil.equals(this.iLastSec, videoGameRoomInfoNotice.iLastSec) && JceUtil.equals(this.sRecordUrl, videoGameRoomInfoNotice.sRecordUrl);
    }

    /**
     * Hashes the same four fields that equals compares, so equal objects get equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lSequence), JceUtil.hashCode(this.tRoomInfo), JceUtil.hashCode(this.iLastSec), JceUtil.hashCode(this.sRecordUrl)});
    }

    /**
     * Returns null instead of throwing when super.clone fails with CloneNotSupportedException.
     */
    public Object clone() {
        Object obj;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            obj = null;
        }
        return (com.duowan.DOMI.VideoGameRoomInfoNotice) obj;
    }

    /**
     * lSequence and iLastSec are always written, even at zero, while a null object field leaves
     * its tag out entirely.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lSequence, 0);
        if (this.tRoomInfo != null) {
            jceOutputStream.write((JceStruct) this.tRoomInfo, 1);
        }
        jceOutputStream.write(this.iLastSec, 2);
        if (this.sRecordUrl != null) {
            jceOutputStream.write(this.sRecordUrl, 3);
        }
    }

    /**
     * The reads mirror writeTo tag for tag, and the false flag marks every tag optional.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setLSequence(jceInputStream.read(this.lSequence, 0, false));
        // The template is created on first decode and reused by all later ones across every
        // instance, and the stream takes from it the struct type for tag 1.
        if (cache_tRoomInfo == null) {
            cache_tRoomInfo = new DomiRoomInfo();
        }
        setTRoomInfo((DomiRoomInfo) jceInputStream.read((JceStruct) cache_tRoomInfo, 1, false));
        setILastSec(jceInputStream.read(this.iLastSec, 2, false));
        setSRecordUrl(jceInputStream.readString(3, false));
    }

    /**
     * Writes each field under its own name at the given indent level.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.lSequence, "lSequence");
        jceDisplayer.display((JceStruct) this.tRoomInfo, "tRoomInfo");
        jceDisplayer.display(this.iLastSec, "iLastSec");
        jceDisplayer.display(this.sRecordUrl, "sRecordUrl");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and stores the full JCE encoding as one byte array.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String className() {
        return "DOMI.VideoGameRoomInfoNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.VideoGameRoomInfoNotice";
    }

    public static final Creator<com.duowan.DOMI.VideoGameRoomInfoNotice> CREATOR = new Creator<com.duowan.DOMI.VideoGameRoomInfoNotice>() {
        public com.duowan.DOMI.VideoGameRoomInfoNotice createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            // Starts from a default instance, so primitive fields whose tags are absent keep their
            // defaults.
            com.duowan.DOMI.VideoGameRoomInfoNotice videoGameRoomInfoNotice = new com.duowan.DOMI.VideoGameRoomInfoNotice();
            videoGameRoomInfoNotice.readFrom(jceInputStream);
            return videoGameRoomInfoNotice;
        }

        public com.duowan.DOMI.VideoGameRoomInfoNotice[] newArray(int size) {
            return new com.duowan.DOMI.VideoGameRoomInfoNotice[size];
        }
    };
    static DomiRoomInfo cache_tRoomInfo;
}
