/*
 * Carries a notice with a channel id, a room id, a user info struct and an audio settings struct,
 * and encodes it as tagged Jce binary. Here the two longs take tags 0 and 1 and the structs take 2
 * and 3, an order unlike the request classes, so writeTo, readFrom and the peer must agree on it.
 * Parcelling goes through writeTo into a byte array, and CREATOR rebuilds an instance by feeding
 * that array to readFrom.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class JoinChannelRoomVxNotice extends JceStruct implements Cloneable, android.os.Parcelable {
    public long lChannelId = 0;
    public long lRoomId = 0;
    public ChannelUserBasicInfoVx tInfo = null;
    public ChannelRoomUserAudioSetVx tAudioSet = null;

    /**
     * Passes the initializer values through the setters, so a new notice has both ids at 0 and
     * both structs null.
     */
    public JoinChannelRoomVxNotice() {
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setTInfo(this.tInfo);
        this.setTAudioSet(this.tAudioSet);
    }

    public JoinChannelRoomVxNotice(long lChannelId, long lRoomId, ChannelUserBasicInfoVx tInfo, ChannelRoomUserAudioSetVx tAudioSet) {
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setTInfo(tInfo);
        this.setTAudioSet(tAudioSet);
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

    public ChannelUserBasicInfoVx getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelUserBasicInfoVx tInfo) {
        this.tInfo = tInfo;
    }

    public ChannelRoomUserAudioSetVx getTAudioSet() {
        return this.tAudioSet;
    }

    public void setTAudioSet(ChannelRoomUserAudioSetVx tAudioSet) {
        this.tAudioSet = tAudioSet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JoinChannelRoomVxNotice other = (JoinChannelRoomVxNotice) o;

        // Both nested structs take part in the comparison. Two notices with the same channel and
        // room but different audio settings are therefore unequal.
        return (JceUtil.equals(this.lChannelId, other.lChannelId) && JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.tInfo, other.tInfo) && JceUtil.equals(this.tAudioSet, other.tAudioSet));
    }

    @Override
    public int hashCode() {
        // Folds the hashes of the four fields that equals compares, in field order, into one
        // value.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId),
                JceUtil.hashCode(this.tInfo), JceUtil.hashCode(this.tAudioSet)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream os) {
        os.write(this.lChannelId, 0);
        os.write(this.lRoomId, 1);
        // Each struct is written only when it is non-null, while both longs always are. A notice
        // with both structs null encodes just tags 0 and 1.
        if (null != this.tInfo) {
            os.write(this.tInfo, 2);
        }
        if (null != this.tAudioSet) {
            os.write(this.tAudioSet, 3);
        }
    }

    /**
     * Prototypes shared by every instance of this class. Each is created lazily on the first
     * readFrom and reused afterwards, so a read allocates no new prototype.
     */
    static ChannelUserBasicInfoVx cache_tInfo = null;
    static ChannelRoomUserAudioSetVx cache_tAudioSet = null;

    public void readFrom(JceInputStream is) {
        // Each long passes its current value as the fallback for when its optional tag is missing
        // from the input.
        this.setLChannelId(is.read(this.lChannelId, 0, false));
        this.setLRoomId(is.read(this.lRoomId, 1, false));
        if (null == cache_tInfo) {
        	cache_tInfo = new ChannelUserBasicInfoVx();
        }
        this.setTInfo((ChannelUserBasicInfoVx) is.read(cache_tInfo, 2, false));
        if (null == cache_tAudioSet) {
        	cache_tAudioSet = new ChannelRoomUserAudioSetVx();
        }
        this.setTAudioSet((ChannelRoomUserAudioSetVx) is.read(cache_tAudioSet, 3, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.lChannelId, "lChannelId");
        _os.display(this.lRoomId, "lRoomId");
        _os.display(this.tInfo, "tInfo");
        _os.display(this.tAudioSet, "tAudioSet");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel _out, int _flag) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        _out.writeByteArray(_os.toByteArray());
    }

    public final static android.os.Parcelable.Creator<JoinChannelRoomVxNotice> CREATOR = new android.os.Parcelable.Creator<JoinChannelRoomVxNotice>() {
        public JoinChannelRoomVxNotice createFromParcel(android.os.Parcel _in) {
            byte[] _data = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            JoinChannelRoomVxNotice _resp = new JoinChannelRoomVxNotice();
            _resp.readFrom(_is);
            return _resp;
        }

        public JoinChannelRoomVxNotice[] newArray(int _size) {
            return new JoinChannelRoomVxNotice[_size];
        }
    };

    public String className() {
        return "DOMI.JoinChannelRoomVxNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelRoomVxNotice";
    }

}
