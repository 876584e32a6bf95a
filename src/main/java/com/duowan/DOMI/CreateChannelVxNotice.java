/*
 * Holds a notice made of one ChannelInfoVx and three ChannelRoomInfoVx values, for text, audio and
 * dynamic rooms, and converts it to and from the JCE tagged format. writeTo places these values at
 * tags 0 to 3, and readFrom reads them back in the same order against static prototypes. Parcel
 * transport stores the writeTo bytes as one array, which CREATOR decodes into a new instance. All
 * four fields default to null and are optional on both the write side and the read side.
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

public class CreateChannelVxNotice extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static prototypes that readFrom hands to the stream as type templates. The three room caches
     * share one type, but each belongs to a different tag: audio to tag 2, dynamic to tag 3 and
     * text to tag 1. Each is created on first use and shared by all instances.
     */
    static ChannelRoomInfoVx cache_tAudioRoomInfo;
    static ChannelInfoVx cache_tChannelInfo;
    static ChannelRoomInfoVx cache_tDynamicRoomInfo;
    static ChannelRoomInfoVx cache_tTextRoomInfo;
    /**
     * Turns a parcel back into a notice by wrapping the byte array from writeToParcel in a stream
     * and running readFrom on a new object.
     */
    public static final Creator<CreateChannelVxNotice> CREATOR = new Creator<CreateChannelVxNotice>() {
        public CreateChannelVxNotice createFromParcel(Parcel parcel) {
            byte[] arr = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(arr);
            CreateChannelVxNotice os = new CreateChannelVxNotice();
            os.readFrom(jis);
            return os;
        }

        public CreateChannelVxNotice[] newArray(int size) {
            return new CreateChannelVxNotice[size];
        }
    };
    /**
     * The three room fields share one type, so only their tag numbers in writeTo and readFrom tell
     * them apart. Swapping two of those tags would silently swap the rooms.
     */
    public ChannelRoomInfoVx tAudioRoomInfo = null;
    public ChannelInfoVx tChannelInfo = null;
    public ChannelRoomInfoVx tDynamicRoomInfo = null;
    public ChannelRoomInfoVx tTextRoomInfo = null;

    /**
     * Feeds all four null initial values through the setters, so a new notice holds no channel and
     * no rooms.
     */
    public CreateChannelVxNotice() {
        setTChannelInfo(this.tChannelInfo);
        setTTextRoomInfo(this.tTextRoomInfo);
        setTAudioRoomInfo(this.tAudioRoomInfo);
        setTDynamicRoomInfo(this.tDynamicRoomInfo);
    }

    public CreateChannelVxNotice(ChannelInfoVx tChannelInfo, ChannelRoomInfoVx tTextRoomInfo, ChannelRoomInfoVx tAudioRoomInfo, ChannelRoomInfoVx tDynamicRoomInfo) {
        setTChannelInfo(tChannelInfo);
        setTTextRoomInfo(tTextRoomInfo);
        setTAudioRoomInfo(tAudioRoomInfo);
        setTDynamicRoomInfo(tDynamicRoomInfo);
    }

    public ChannelInfoVx getTChannelInfo() {
        return this.tChannelInfo;
    }

    public void setTChannelInfo(ChannelInfoVx tChannelInfo) {
        this.tChannelInfo = tChannelInfo;
    }

    public ChannelRoomInfoVx getTTextRoomInfo() {
        return this.tTextRoomInfo;
    }

    public void setTTextRoomInfo(ChannelRoomInfoVx tTextRoomInfo) {
        this.tTextRoomInfo = tTextRoomInfo;
    }

    public ChannelRoomInfoVx getTAudioRoomInfo() {
        return this.tAudioRoomInfo;
    }

    public void setTAudioRoomInfo(ChannelRoomInfoVx tAudioRoomInfo) {
        this.tAudioRoomInfo = tAudioRoomInfo;
    }

    public ChannelRoomInfoVx getTDynamicRoomInfo() {
        return this.tDynamicRoomInfo;
    }

    public void setTDynamicRoomInfo(ChannelRoomInfoVx tDynamicRoomInfo) {
        this.tDynamicRoomInfo = tDynamicRoomInfo;
    }

    /**
     * Equal only to an object of exactly this class whose four fields all match under
     * JceUtil.equals. hashCode hashes the same four fields in the same order.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateChannelVxNotice other = (CreateChannelVxNotice) o;
        if (!JceUtil.equals(this.tChannelInfo, other.tChannelInfo) || !JceUtil.equals(this.tTextRoomInfo, other.tTextRoomInfo) || !JceUtil.equals(this.tAudioRoomInfo, other.tAudioRoomInfo) || !JceUtil.equals(this.tDynamicRoomInfo, other.tDynamicRoomInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tChannelInfo), JceUtil.hashCode(this.tTextRoomInfo), JceUtil.hashCode(this.tAudioRoomInfo), JceUtil.hashCode(this.tDynamicRoomInfo)});
    }

    /**
     * Returns null instead of a copy if super.clone throws CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Writes only the non-null fields. For example, a notice with just channel info and an audio
     * room emits tags 0 and 2 and leaves out tags 1 and 3.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tChannelInfo != null) {
            _os.write(this.tChannelInfo, 0);
        }
        if (this.tTextRoomInfo != null) {
            _os.write(this.tTextRoomInfo, 1);
        }
        if (this.tAudioRoomInfo != null) {
            _os.write(this.tAudioRoomInfo, 2);
        }
        if (this.tDynamicRoomInfo != null) {
            _os.write(this.tDynamicRoomInfo, 3);
        }
    }

    /**
     * Reads tags 0 to 3 in writeTo's order, passing false for each. The channel info uses its own
     * prototype, while each room tag uses the room cache tied to that tag.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tChannelInfo == null) {
            cache_tChannelInfo = new ChannelInfoVx();
        }
        setTChannelInfo((ChannelInfoVx) _is.read(cache_tChannelInfo, 0, false));
        if (cache_tTextRoomInfo == null) {
            cache_tTextRoomInfo = new ChannelRoomInfoVx();
        }
        setTTextRoomInfo((ChannelRoomInfoVx) _is.read(cache_tTextRoomInfo, 1, false));
        if (cache_tAudioRoomInfo == null) {
            cache_tAudioRoomInfo = new ChannelRoomInfoVx();
        }
        setTAudioRoomInfo((ChannelRoomInfoVx) _is.read(cache_tAudioRoomInfo, 2, false));
        if (cache_tDynamicRoomInfo == null) {
            cache_tDynamicRoomInfo = new ChannelRoomInfoVx();
        }
        setTDynamicRoomInfo((ChannelRoomInfoVx) _is.read(cache_tDynamicRoomInfo, 3, false));
    }

    /**
     * Appends the four fields with their names at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tChannelInfo, "tChannelInfo");
        _ds.display(this.tTextRoomInfo, "tTextRoomInfo");
        _ds.display(this.tAudioRoomInfo, "tAudioRoomInfo");
        _ds.display(this.tDynamicRoomInfo, "tDynamicRoomInfo");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo and stores the result as one byte array. flags is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public String className() {
        return "DOMI.CreateChannelVxNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CreateChannelVxNotice";
    }
}
