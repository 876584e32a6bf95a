/*
 * Carries a channel id, a room id and a list of channel-user entries for a notice about joining a
 * channel, and converts them between JCE bytes and Android parcels. writeTo puts lChannelId,
 * lRoomId and vInfo under tags 0, 1 and 2, and readFrom reads them back in that order. The two ids
 * are primitives, so they are always written, while the list is skipped when null. The static
 * cache_vInfo is shared by all instances and holds one sample element that readFrom passes to the
 * stream so it knows the list's element type.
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

public class JoinChannelNotice extends JceStruct implements Cloneable, Parcelable {

    public JoinChannelNotice() {
        // The ids start at 0 and the list starts as null, so a default notice encodes tags 0 and 1
        // only.
        this.lChannelId = 0L;
        this.lRoomId = 0L;
        this.vInfo = null;
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setVInfo(this.vInfo);
    }

    public JoinChannelNotice(long channelId, long roomId, ArrayList<ChannelUserInfo> info) {
        this.lChannelId = 0L;
        this.lRoomId = 0L;
        this.vInfo = null;
        this.setLChannelId(channelId);
        this.setLRoomId(roomId);
        // The list is stored by reference as given; changes made to it later by the caller show
        // through this object.
        this.setVInfo(info);
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long channelId) {
        this.lChannelId = channelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long roomId) {
        this.lRoomId = roomId;
    }

    public ArrayList<ChannelUserInfo> getVInfo() {
        return this.vInfo;
    }

    public void setVInfo(ArrayList<ChannelUserInfo> info) {
        this.vInfo = info;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other != null && this.getClass() == other.getClass()) {
            JoinChannelNotice notice = (JoinChannelNotice)other;
            // The longs are compared by value and the list through JceUtil.equals; all three must
            // match.
            return JceUtil.equals(this.lChannelId, notice.lChannelId) && JceUtil.equals(this.lRoomId, notice.lRoomId) && JceUtil.equals(this.vInfo, notice.vInfo);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each field, including each id, contributes its own hash; Arrays.hashCode then combines
        // them in tag order.
        int[] values = new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.vInfo)};
        int hash = Arrays.hashCode(values);
        return hash;
    }

    @Override
    public Object clone() {
        Object copy = null;

        try {
            // The copy is shallow: the clone shares the same ArrayList, so adding to one notice's
            // list also changes the clone's.
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return copy;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Primitive ids cannot be null, so they are written every time, with 0 for an unset id.
        stream.write(this.lChannelId, 0);
        stream.write(this.lRoomId, 1);
        if(null != this.vInfo) {
            stream.write(this.vInfo, 2);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The current id is passed in as the value to fall back on, and tag 0 is read as optional.
        this.setLChannelId(stream.read(this.lChannelId, 0, false));
        this.setLRoomId(stream.read(this.lRoomId, 1, false));
        if(cache_vInfo == null) {
            // one sample element tells the reader which type the list holds
            cache_vInfo = new ArrayList<>();
            ChannelUserInfo sample = new ChannelUserInfo();
            cache_vInfo.add(sample);
        }

        // The decoded list replaces vInfo; the cache list is only a sample and is not stored in
        // this object.
        this.setVInfo((ArrayList)stream.read(cache_vInfo, 2, false));
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.vInfo, "vInfo");
    }

    public String className() {
        return "DOMI.JoinChannelNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelNotice";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags argument is ignored; the notice travels in the parcel as one JCE byte array.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        byte[] bytes = stream.toByteArray();
        parcel.writeByteArray(bytes);
    }

    public static final Parcelable.Creator<JoinChannelNotice> CREATOR = new Parcelable.Creator<JoinChannelNotice>() {
        @Override
        public JoinChannelNotice createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            // The default notice starts with zero ids, which readFrom passes as fallbacks when
            // reading tags 0 and 1.
            JoinChannelNotice notice = new JoinChannelNotice();
            notice.readFrom(stream);
            return notice;
        }

        @Override
        public JoinChannelNotice[] newArray(int size) {
            return new JoinChannelNotice[size];
        }
    };
    public long lChannelId;
    public long lRoomId;
    /**
     * Shared by all instances and filled once with a single ChannelUserInfo so decoding knows the
     * element type.
     */
    static ArrayList<ChannelUserInfo> cache_vInfo;
    public ArrayList<ChannelUserInfo> vInfo;

}
