/*
 * Holds a request made of a user identity and two long identifiers, a channel id and a room id,
 * and encodes it with JCE and as an Android Parcel. writeTo uses tag 0 for the identity, tag 1 for
 * the channel id and tag 2 for the room id, and readFrom must read those tags in the same
 * numbering. Unlike the struct field, both longs are always written. The Parcel path stores the
 * JCE bytes as one array, and a static template shared by all instances guides the decode of tag
 * 0.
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

public class GetChannelInfoReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * This is static, so all instances share this template. It is created on the first readFrom.
     */
    static UserId cache_tId;
    public UserId tId = null;

    public long lChannelId = 0;

    public long lRoomId = 0;

    /**
     * This default leaves tId null and both ids at 0. That is the state readFrom starts from when
     * CREATOR decodes.
     */
    public GetChannelInfoReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
    }

    public GetChannelInfoReq(UserId tId, long lChannelId, long lRoomId) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId id) {
        this.tId = id;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetChannelInfoReq getChannelInfoReq = (GetChannelInfoReq) obj;
        // All three fields must match, and the getClass check above means a subclass instance is
        // never equal to this class.
        return JceUtil.equals(this.tId, getChannelInfoReq.tId) && JceUtil.equals(this.lChannelId, getChannelInfoReq.lChannelId) && JceUtil.equals(this.lRoomId, getChannelInfoReq.lRoomId);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over three values gives 29791+961*h0+31*h1+h2. For example, hashes 1, 2
        // and 3 give 29791+961+62+3 = 30817.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId)});
    }

    @Override
    public Object clone() {
        // This returns null instead of throwing if super.clone refuses, so callers must check the
        // result.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Only the struct can be null, so it alone is guarded. Both longs are written on every
        // call, so tags 1 and 2 are always present in the output.
        if (this.tId != null) {
            jceOutputStream.write((JceStruct) this.tId, 0);
        }
        jceOutputStream.write(this.lChannelId, 1);
        jceOutputStream.write(this.lRoomId, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The template is created lazily, once for the class, and passed to read to identify the
        // type at tag 0.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read((JceStruct) cache_tId, 0, false));
        // The current field value is passed in, and the stream uses it as the default when the tag
        // is missing. After a default construction that default is 0.
        setLChannelId(jceInputStream.read(this.lChannelId, 1, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 2, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.tId, "tId");
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This converts the struct to JCE bytes through writeTo and writes them to the Parcel as one
     * array. The flags value is ignored.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelInfoReq> CREATOR = new Parcelable.Creator<GetChannelInfoReq>() {
        // This is the reverse of writeToParcel: it reads the stored byte array, wraps it in a JCE
        // stream and runs readFrom on a new default instance.
        public GetChannelInfoReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetChannelInfoReq getChannelInfoReq = new GetChannelInfoReq();
            getChannelInfoReq.readFrom(jceInputStream);
            return getChannelInfoReq;
        }

        public GetChannelInfoReq[] newArray(int i) {
            return new GetChannelInfoReq[i];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelInfoReq";
    }

    public String className() {
        return "DOMI.GetChannelInfoReq";
    }
}
