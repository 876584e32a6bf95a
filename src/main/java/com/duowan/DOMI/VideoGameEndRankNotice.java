/*
 * Carries a sequence number, room information, game length, a recording address with its length
 * and a screenshot address, and converts them between JCE binary form and Android parcels. writeTo
 * and readFrom pair each field with one of the tags 0 to 5, and the two must agree on tag and
 * type. writeToParcel stores the writeTo bytes as a parcel byte array, and CREATOR decodes them
 * into a new default instance through readFrom.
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

public class VideoGameEndRankNotice extends JceStruct implements Cloneable, Parcelable {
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
     * 录像时长, 毫秒
     */
    public long lRecordTimeMS = 0L;
    /**
     * 截屏地址
     */
    public String sScreenUrl = "";

    /**
     * Pushes the defaults through the setters, and readFrom later passes these current values to
     * the stream as fallbacks for missing primitive tags.
     */
    public VideoGameEndRankNotice() {
        setLSequence(this.lSequence);
        setTRoomInfo(this.tRoomInfo);
        setILastSec(this.iLastSec);
        setSRecordUrl(this.sRecordUrl);
        setLRecordTimeMS(this.lRecordTimeMS);
        setSScreenUrl(this.sScreenUrl);
    }

    /**
     * Stores the arguments unchecked, and writeTo simply leaves out a null tRoomInfo, sRecordUrl
     * or sScreenUrl.
     */
    public VideoGameEndRankNotice(long lSequence, DomiRoomInfo tRoomInfo, int iLastSec, String sRecordUrl, long lRecordTimeMS, String sScreenUrl) {
        setLSequence(lSequence);
        setTRoomInfo(tRoomInfo);
        setILastSec(iLastSec);
        setSRecordUrl(sRecordUrl);
        setLRecordTimeMS(lRecordTimeMS);
        setSScreenUrl(sScreenUrl);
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

    public long getLRecordTimeMS() {
        return this.lRecordTimeMS;
    }

    public void setLRecordTimeMS(long lRecordTimeMS) {
        this.lRecordTimeMS = lRecordTimeMS;
    }

    public String getSScreenUrl() {
        return this.sScreenUrl;
    }

    public void setSScreenUrl(String sScreenUrl) {
        this.sScreenUrl = sScreenUrl;
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals this one, then compares
     * all six fields with JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoGameEndRankNotice videoGameEndRankNotice = (VideoGameEndRankNotice) obj;
        return JceUtil.equals(this.lSequence, videoGameEndRankNotice.lSequence) && JceUtil.equals(this.tRoomInfo, videoGameEndRankNotice.tRoomInfo) && JceUtil.equals(this.iLastSec, videoGameEndRankNotice.iLastSec) && JceUtil.equals(this.sRecordUrl, videoGameEndRankNotice.sRecordUrl) && JceUtil.equals(this.lRecordTimeMS, videoGameEndRankNotice.lRecordTimeMS) && JceUtil.equals(this.sScreenUrl, videoGameEndRankNotice.sScreenUrl);
    }

    /**
     * Hashes the same six fields that equals compares, so equal objects give equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lSequence), JceUtil.hashCode(this.tRoomInfo), JceUtil.hashCode(this.iLastSec), JceUtil.hashCode(this.sRecordUrl), JceUtil.hashCode(this.lRecordTimeMS), JceUtil.hashCode(this.sScreenUrl)});
    }

    /**
     * Gives null rather than throwing if super.clone raises CloneNotSupportedException.
     */
    public Object clone() {
        Object obj;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            obj = null;
        }
        return (com.duowan.DOMI.VideoGameEndRankNotice) obj;
    }

    /**
     * Tags 0 to 5 must stay paired with readFrom, and the primitive fields are always written,
     * even at zero.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lSequence, 0);
        // A null object field leaves its tag out of the bytes rather than encoding an empty value.
        if (this.tRoomInfo != null) {
            jceOutputStream.write((JceStruct) this.tRoomInfo, 1);
        }
        jceOutputStream.write(this.iLastSec, 2);
        if (this.sRecordUrl != null) {
            jceOutputStream.write(this.sRecordUrl, 3);
        }
        jceOutputStream.write(this.lRecordTimeMS, 4);
        if (this.sScreenUrl != null) {
            jceOutputStream.write(this.sScreenUrl, 5);
        }
    }

    /**
     * Every read passes false, which marks the tag optional, and each primitive read passes the
     * current field value as the fallback.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setLSequence(jceInputStream.read(this.lSequence, 0, false));
        // The template is created on first decode and then shared by every instance, and the
        // stream takes from it the struct type that tag 1 holds.
        if (cache_tRoomInfo == null) {
            cache_tRoomInfo = new DomiRoomInfo();
        }
        setTRoomInfo((DomiRoomInfo) jceInputStream.read((JceStruct) cache_tRoomInfo, 1, false));
        setILastSec(jceInputStream.read(this.iLastSec, 2, false));
        setSRecordUrl(jceInputStream.readString(3, false));
        // This value is in milliseconds and iLastSec is in seconds, so a 90 second length reads 90
        // there but 90000 here.
        setLRecordTimeMS(jceInputStream.read(this.lRecordTimeMS, 4, false));
        setSScreenUrl(jceInputStream.readString(5, false));
    }

    /**
     * Appends each field under its own name at the given indent level, in tag order.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.lSequence, "lSequence");
        jceDisplayer.display((JceStruct) this.tRoomInfo, "tRoomInfo");
        jceDisplayer.display(this.iLastSec, "iLastSec");
        jceDisplayer.display(this.sRecordUrl, "sRecordUrl");
        jceDisplayer.display(this.lRecordTimeMS, "lRecordTimeMS");
        jceDisplayer.display(this.sScreenUrl, "sScreenUrl");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags, and the whole struct travels as one JCE byte array that CREATOR reads back
     * with createByteArray.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Returns the name with only the DOMI prefix, while fullClassName adds the com.duowan package.
     */
    public String className() {
        return "DOMI.VideoGameEndRankNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.VideoGameEndRankNotice";
    }

    public static final Creator<com.duowan.DOMI.VideoGameEndRankNotice> CREATOR = new Creator<com.duowan.DOMI.VideoGameEndRankNotice>() {
        public com.duowan.DOMI.VideoGameEndRankNotice createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            // The instance is built with its defaults first, so primitive fields whose tags are
            // missing keep those defaults.
            com.duowan.DOMI.VideoGameEndRankNotice videoGameEndRankNotice = new com.duowan.DOMI.VideoGameEndRankNotice();
            videoGameEndRankNotice.readFrom(jceInputStream);
            return videoGameEndRankNotice;
        }

        public com.duowan.DOMI.VideoGameEndRankNotice[] newArray(int size) {
            return new com.duowan.DOMI.VideoGameEndRankNotice[size];
        }
    };
    static DomiRoomInfo cache_tRoomInfo;
}
