/*
 * Describes one channel recommendation as a JCE struct, converting it between the JCE byte format
 * and Android parcels. Its thirteen fields map to tags 0 to 12 in writeTo and readFrom. Parceling
 * wraps those two methods: the encoded bytes travel as one byte array and are decoded into a new
 * default instance. equals, hashCode and display all iterate the fields in the same declaration
 * order.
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

public class ChannelRecommend extends JceStruct implements Cloneable, Parcelable {

    /**
     * The long and int fields (tags 0, 1, 2, 4, 5, 7, 10 and 11) are always written by writeTo,
     * including when they are 0.
     */
    public long lId;
    public long lChannelId;
    public long lRoomId;
    /**
     * String fields sit at tags 3, 6, 8, 9 and 12, interleaved with the numeric ones. Any that is
     * null is omitted from the encoded stream.
     */
    public String sChannelName;
    public long lStartTime;
    public long lEndTime;
    public String sRecReason;
    public int iUserNum;
    public String sCover;
    public String sChannelImg;
    public int iWeight;
    public int iJoin;
    /**
     * Tag 12, the final field. It is a String, so unlike the last field of ChannelInfoVx it can be
     * missing from the output when null.
     */
    public String sShareLink;

    public long getLId() {
        return lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public String getSChannelName() {
        return sChannelName;
    }

    public void setSChannelName(String sChannelName) {
        this.sChannelName = sChannelName;
    }

    public long getLStartTime() {
        return lStartTime;
    }

    public void setLStartTime(long lStartTime) {
        this.lStartTime = lStartTime;
    }

    public long getLEndTime() {
        return lEndTime;
    }

    public void setLEndTime(long lEndTime) {
        this.lEndTime = lEndTime;
    }

    public String getSRecReason() {
        return sRecReason;
    }

    public void setSRecReason(String sRecReason) {
        this.sRecReason = sRecReason;
    }

    public int getIUserNum() {
        return iUserNum;
    }

    public void setIUserNum(int iUserNum) {
        this.iUserNum = iUserNum;
    }

    public String getSCover() {
        return sCover;
    }

    public void setSCover(String sCover) {
        this.sCover = sCover;
    }

    public String getSChannelImg() {
        return sChannelImg;
    }

    public void setSChannelImg(String sChannelImg) {
        this.sChannelImg = sChannelImg;
    }

    public int getIWeight() {
        return iWeight;
    }

    public void setIWeight(int iWeight) {
        this.iWeight = iWeight;
    }

    public int getIJoin() {
        return iJoin;
    }

    public void setIJoin(int iJoin) {
        this.iJoin = iJoin;
    }

    public String getSShareLink() {
        return sShareLink;
    }

    public void setSShareLink(String sShareLink) {
        this.sShareLink = sShareLink;
    }

    /**
     * All numbers start at 0 and all Strings as empty, never null. A default instance therefore
     * writes every one of its thirteen tags.
     */
    public ChannelRecommend() {
        this.lId = 0L;
        this.lChannelId = 0L;
        this.lRoomId = 0L;
        this.sChannelName = "";
        this.lStartTime = 0L;
        this.lEndTime = 0L;
        this.sRecReason = "";
        this.iUserNum = 0;
        this.sCover = "";
        this.sChannelImg = "";
        this.iWeight = 0;
        this.iJoin = 0;
        this.sShareLink = "";
    }

    /**
     * Assigns each argument unchanged and does not validate anything, such as lStartTime coming
     * before lEndTime. Null Strings given here are later dropped by writeTo.
     */
    public ChannelRecommend(long lId, long lChannelId, long lRoomId, String sChannelName, long lStartTime, long lEndTime, String sRecReason, int iUserNum, String sCover, String sChannelImg, int iWeight, int iJoin, String sShareLink) {
        this.lId = lId;
        this.lChannelId = lChannelId;
        this.lRoomId = lRoomId;
        this.sChannelName = sChannelName;
        this.lStartTime = lStartTime;
        this.lEndTime = lEndTime;
        this.sRecReason = sRecReason;
        this.iUserNum = iUserNum;
        this.sCover = sCover;
        this.sChannelImg = sChannelImg;
        this.iWeight = iWeight;
        this.iJoin = iJoin;
        this.sShareLink = sShareLink;
    }

    /**
     * Equality needs the identical runtime class plus a JceUtil.equals match on all thirteen
     * fields, checked in declaration order. The && chain stops at the first field that differs.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelRecommend that = (ChannelRecommend)o;
        return JceUtil.equals(this.lId, that.lId) && JceUtil.equals(this.lChannelId, that.lChannelId) && JceUtil.equals(this.lRoomId, that.lRoomId) && JceUtil.equals(this.sChannelName, that.sChannelName) && JceUtil.equals(this.lStartTime, that.lStartTime) && JceUtil.equals(this.lEndTime, that.lEndTime) && JceUtil.equals(this.sRecReason, that.sRecReason) && JceUtil.equals(this.iUserNum, that.iUserNum) && JceUtil.equals(this.sCover, that.sCover) && JceUtil.equals(this.sChannelImg, that.sChannelImg) && JceUtil.equals(this.iWeight, that.iWeight) && JceUtil.equals(this.iJoin, that.iJoin) && JceUtil.equals(this.sShareLink, that.sShareLink);
    }

    /**
     * Combines the JceUtil hash of each field through Arrays.hashCode, in the same order and over
     * the same fields as equals, keeping the two consistent.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.sChannelName), JceUtil.hashCode(this.lStartTime), JceUtil.hashCode(this.lEndTime), JceUtil.hashCode(this.sRecReason), JceUtil.hashCode(this.iUserNum), JceUtil.hashCode(this.sCover), JceUtil.hashCode(this.sChannelImg), JceUtil.hashCode(this.iWeight), JceUtil.hashCode(this.iJoin), JceUtil.hashCode(this.sShareLink)});
    }

    /**
     * Delegates to super.clone(). A CloneNotSupportedException is swallowed, and null is returned
     * in that case.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Each write pairs a field with its tag, and readFrom must use the same numbers. Changing a
     * tag on one side only would decode values into the wrong fields.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lId, 0);
        _os.write(this.lChannelId, 1);
        _os.write(this.lRoomId, 2);
        // Null Strings are skipped, so the reader finds no entry for that tag. The four other
        // String checks below follow the same rule.
        if (this.sChannelName != null) {
            _os.write(this.sChannelName, 3);
        }
        _os.write(this.lStartTime, 4);
        _os.write(this.lEndTime, 5);
        if (this.sRecReason != null) {
            _os.write(this.sRecReason, 6);
        }
        _os.write(this.iUserNum, 7);
        if (this.sCover != null) {
            _os.write(this.sCover, 8);
        }
        if (this.sChannelImg != null) {
            _os.write(this.sChannelImg, 9);
        }
        _os.write(this.iWeight, 10);
        _os.write(this.iJoin, 11);
        if (this.sShareLink != null) {
            _os.write(this.sShareLink, 12);
        }
    }

    /**
     * Reads tags 0 through 12, mirroring writeTo, and applies each result through the matching
     * setter. Numeric reads receive the field's current value as an argument, while Strings use
     * readString with only the tag. Every call passes false as its last argument.
     */
    public void readFrom(JceInputStream _is) {
        this.setLId(_is.read(this.lId, 0, false));
        this.setLChannelId(_is.read(this.lChannelId, 1, false));
        this.setLRoomId(_is.read(this.lRoomId, 2, false));
        this.setSChannelName(_is.readString(3, false));
        this.setLStartTime(_is.read(this.lStartTime, 4, false));
        this.setLEndTime(_is.read(this.lEndTime, 5, false));
        this.setSRecReason(_is.readString(6, false));
        this.setIUserNum(_is.read(this.iUserNum, 7, false));
        this.setSCover(_is.readString(8, false));
        this.setSChannelImg(_is.readString(9, false));
        this.setIWeight(_is.read(this.iWeight, 10, false));
        this.setIJoin(_is.read(this.iJoin, 11, false));
        this.setSShareLink(_is.readString(12, false));
    }

    /**
     * Writes every field with its name into _os through a JceDisplayer at level _level, following
     * tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lId, "lId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.sChannelName, "sChannelName");
        _ds.display(this.lStartTime, "lStartTime");
        _ds.display(this.lEndTime, "lEndTime");
        _ds.display(this.sRecReason, "sRecReason");
        _ds.display(this.iUserNum, "iUserNum");
        _ds.display(this.sCover, "sCover");
        _ds.display(this.sChannelImg, "sChannelImg");
        _ds.display(this.iWeight, "iWeight");
        _ds.display(this.iJoin, "iJoin");
        _ds.display(this.sShareLink, "sShareLink");
    }

    /**
     * Returns 0 because the parcel holds only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the struct with writeTo into a new stream and writes the resulting bytes to the
     * parcel as one array. The flags parameter i is ignored.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    /**
     * createFromParcel undoes writeToParcel: it reads the byte array back with createByteArray,
     * wraps it in a JceInputStream, and calls readFrom on a freshly default-constructed object.
     */
    public static final Parcelable.Creator<ChannelRecommend> CREATOR = new Parcelable.Creator<ChannelRecommend>() {
        public ChannelRecommend createFromParcel(Parcel parcel) {
            byte[] datas = null;
            datas = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(datas);
            ChannelRecommend result = new ChannelRecommend();
            result.readFrom(jis);
            return result;
        }
        // Gives back an array of size slots, all initially null, as Parcelable.Creator requires.
        public  ChannelRecommend[] newArray(int size) {
            return new  ChannelRecommend[size];
        }
    };

    /**
     * Returns the DOMI-prefixed struct name. fullClassName adds the Java package.
     */
    public String className() {
        return "DOMI.ChannelRecommend";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ChannelRecommend";
    }
}
