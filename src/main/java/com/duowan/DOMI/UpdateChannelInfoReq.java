/*
 * Carries a request to change a channel's name and avatar, with a user id, channel id and room id,
 * and converts it to and from JCE tagged binary form. writeTo and readFrom must use the same tags,
 * 0 to 4, in the order tId, lChannelId, lRoomId, sName, sAvatar. That order differs from the field
 * declaration order; the tags, not the declarations, set the wire layout. Parcels carry the struct
 * as a single JCE byte array, built by writeTo and decoded by readFrom in CREATOR.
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

public class UpdateChannelInfoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared decode template for tag 0, created lazily on the first readFrom and reused by every
     * instance afterwards.
     */
    static UserId cache_tId;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public String sAvatar = "";
    public String sName = "";
    public UserId tId = null;

    public UpdateChannelInfoReq() {
        // Passing each field's own initial value through its setter leaves the defaults unchanged:
        // tId null, both ids 0 and both strings empty.
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setSName(this.sName);
        setSAvatar(this.sAvatar);
    }

    public UpdateChannelInfoReq(UserId tId, long lChannelId, long lRoomId, String sName, String sAvatar) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setSName(sName);
        setSAvatar(sAvatar);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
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

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSAvatar() {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateChannelInfoReq update = (UpdateChannelInfoReq) o;
        // All five fields must match; each pair is compared through JceUtil.equals.
        if (JceUtil.equals(this.tId, update.tId) && JceUtil.equals(this.lChannelId, update.lChannelId) && JceUtil.equals(this.lRoomId, update.lRoomId) && JceUtil.equals(this.sName, update.sName) && JceUtil.equals(this.sAvatar, update.sAvatar)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same five fields that equals compares, in the same order, by folding their
        // JceUtil hashes with Arrays.hashCode.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sAvatar)});
    }

    public Object clone() {
        try {
            // Shallow copy: the clone refers to the same UserId as this instance.
            return (UpdateChannelInfoReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jce) {
        // Reference fields are written only when non-null, which leaves their tag absent. The two
        // longs are always written, even when 0.
        if (this.tId != null) {
            jce.write((JceStruct) this.tId, 0);
        }
        jce.write(this.lChannelId, 1);
        jce.write(this.lRoomId, 2);
        if (this.sName != null) {
            jce.write(this.sName, 3);
        }
        if (this.sAvatar != null) {
            jce.write(this.sAvatar, 4);
        }
    }

    public void readFrom(JceInputStream jce) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jce.read((JceStruct) cache_tId, 0, false));
        // All reads are marked not required, and the long reads take the field's current value as
        // the fallback for a missing tag.
        setLChannelId(jce.read(this.lChannelId, 1, false));
        setLRoomId(jce.read(this.lRoomId, 2, false));
        setSName(jce.readString(3, false));
        setSAvatar(jce.readString(4, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display((JceStruct) this.tId, "tId");
        _os.display(this.lChannelId, "lChannelId");
        _os.display(this.lRoomId, "lRoomId");
        _os.display(this.sName, "sName");
        _os.display(this.sAvatar, "sAvatar");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // flags is not consulted; the parcel receives the JCE bytes from writeTo as one
        // length-prefixed byte array.
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        parcel.writeByteArray(_jos.toByteArray());
    }

    public String className() {
        return "DOMI.UpdateChannelInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UpdateChannelInfoReq";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateChannelInfoReq> CREATOR = new Creator<UpdateChannelInfoReq>() {
        public UpdateChannelInfoReq createFromParcel(Parcel parcel) {
            byte[] temp = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            UpdateChannelInfoReq ajceStruct = new UpdateChannelInfoReq();
            _jis.warp(temp);
            ajceStruct.readFrom(_jis);
            return ajceStruct;
        }

        public UpdateChannelInfoReq[] newArray(int size) {
            return new UpdateChannelInfoReq[size];
        }
    };
}
