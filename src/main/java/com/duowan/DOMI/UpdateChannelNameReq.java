/*
 * Carries a request to rename a channel, identified by user id, channel id and room id, and
 * converts it to and from JCE tagged binary form. The layout is tId at tag 0, lChannelId at 1,
 * lRoomId at 2 and sName at 3, the same first four tags as the request that also sets an avatar.
 * writeTo and readFrom must agree on these tags. Parcels carry the struct as a single JCE byte
 * array, produced by writeTo and decoded by readFrom in CREATOR.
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

public class UpdateChannelNameReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static decode template for tag 0, allocated once by the first readFrom and then shared by
     * every instance.
     */
    static UserId cache_tId;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public String sName = "";
    public UserId tId = null;

    /**
     * Routes the defaults through the setters, leaving tId null, both ids 0 and sName empty.
     */
    public UpdateChannelNameReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setSName(this.sName);
    }

    public UpdateChannelNameReq(UserId tId, long lChannelId, long lRoomId, String sName) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setSName(sName);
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

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateChannelNameReq updateName = (UpdateChannelNameReq) o;
        // All four fields must match, and the getClass check above rules out subclass instances.
        if (JceUtil.equals(this.tId, updateName.tId) && JceUtil.equals(this.lChannelId, updateName.lChannelId) && JceUtil.equals(this.lRoomId, updateName.lRoomId) && JceUtil.equals(this.sName, updateName.sName)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the JceUtil hashes of the four compared fields with Arrays.hashCode.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.sName)});
    }

    public Object clone() {
        try {
            // The copy shares this instance's UserId; a cloning failure yields null.
            return (UpdateChannelNameReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jce) {
        // Only non-null references are encoded. Both longs are always written, so a request built
        // without ids still sends 0 at tags 1 and 2.
        if (this.tId != null) {
            jce.write((JceStruct) this.tId, 0);
        }
        jce.write(this.lChannelId, 1);
        jce.write(this.lRoomId, 2);
        if (this.sName != null) {
            jce.write(this.sName, 3);
        }
    }

    public void readFrom(JceInputStream jce) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The shared template is passed in, and tId becomes whatever the stream returns for tag 0.
        setTId((UserId) jce.read((JceStruct) cache_tId, 0, false));
        setLChannelId(jce.read(this.lChannelId, 1, false));
        // Not required, so a message missing tag 2 does not fail at this read.
        setLRoomId(jce.read(this.lRoomId, 2, false));
        setSName(jce.readString(3, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display((JceStruct) this.tId, "tId");
        _os.display(this.lChannelId, "lChannelId");
        _os.display(this.lRoomId, "lRoomId");
        _os.display(this.sName, "sName");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        parcel.writeByteArray(_jos.toByteArray());
    }

    public String className() {
        return "DOMI.UpdateChannelNameReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UpdateChannelNameReq";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateChannelNameReq> CREATOR = new Creator<UpdateChannelNameReq>() {
        public UpdateChannelNameReq createFromParcel(Parcel parcel) {
            byte[] temp = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            UpdateChannelNameReq ajceStruct = new UpdateChannelNameReq();
            _jis.warp(temp);
            ajceStruct.readFrom(_jis);
            return ajceStruct;
        }

        public UpdateChannelNameReq[] newArray(int size) {
            return new UpdateChannelNameReq[size];
        }
    };
}
