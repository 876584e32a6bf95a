/*
 * Holds a request made of one UserId, two long ids and an avatar string, encoded as JCE tags 0 to
 * 3 and moved through an Android Parcel as those encoded bytes. writeTo skips tId and sAvatar when
 * they are null, and readFrom reads all four tags as optional. CREATOR and writeToParcel both go
 * through these same two methods. readFrom relies on a static UserId template, cache_tId, created
 * on first use and shared across instances.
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

public class UpdateChannelAvatarReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Rebuilds an instance from the byte array that writeToParcel wrote.
     */
    public static final Creator<UpdateChannelAvatarReq> CREATOR = new Creator<UpdateChannelAvatarReq>() {
        public UpdateChannelAvatarReq createFromParcel(Parcel _data) {
            byte[] _bArr = _data.createByteArray();
            UpdateChannelAvatarReq stTemp = new UpdateChannelAvatarReq();
            JceInputStream jios = new JceInputStream();
            jios.warp(_bArr);
            stTemp.readFrom(jios);
            return stTemp;
        }

        public UpdateChannelAvatarReq[] newArray(int size) {
            return new UpdateChannelAvatarReq[size];
        }
    };
    /**
     * Shared by all instances and set once, on the first readFrom call; it serves as the template
     * for decoding tag 0.
     */
    static UserId cache_tId;
    public long lChannelId;
    public long lRoomId;
    public String sAvatar;
    public UserId tId;

    /**
     * sAvatar defaults to empty rather than null, so a default instance writes tags 1 to 3 and
     * omits only tag 0.
     */
    public UpdateChannelAvatarReq() {
        this.tId = null;
        this.lChannelId = 0;
        this.lRoomId = 0;
        this.sAvatar = "";
    }

    /**
     * Stores the arguments unchecked; null tId or sAvatar just removes tag 0 or tag 3 from the
     * encoding.
     */
    public UpdateChannelAvatarReq(UserId tId, long lChannelId, long lRoomId, String sAvatar) {
        this.tId = tId;
        this.lChannelId = lChannelId;
        this.lRoomId = lRoomId;
        this.sAvatar = sAvatar;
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

    public String getSAvatar() {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UpdateChannelAvatarReq other = (UpdateChannelAvatarReq) obj;
        // All four fields must match for equality, and they are checked in tag order.
        if (!JceUtil.equals(this.tId, other.tId) || !JceUtil.equals(this.lChannelId, other.lChannelId) || !JceUtil.equals(this.lRoomId, other.lRoomId) || !JceUtil.equals(this.sAvatar, other.sAvatar)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same four fields as equals so that equal requests hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.sAvatar)});
    }

    public Object clone() {
        try {
            return (UpdateChannelAvatarReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Example: with tId null and sAvatar empty, the output holds tags 1, 2 and 3; with sAvatar
     * also null, it holds only tags 1 and 2.
     */
    public void writeTo(JceOutputStream os) {
        if (this.tId != null) {
            os.write(this.tId, 0);
        }
        os.write(this.lChannelId, 1);
        os.write(this.lRoomId, 2);
        if (this.sAvatar != null) {
            os.write(this.sAvatar, 3);
        }
    }

    /**
     * cache_tId is created before tag 0 is read because is.read needs it as the template. sAvatar
     * comes from readString, which takes no fallback, while the long ids keep their current values
     * when their tags are absent.
     */
    public void readFrom(JceInputStream is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) is.read(cache_tId, 0, false));
        setLChannelId(is.read(this.lChannelId, 1, false));
        setLRoomId(is.read(this.lRoomId, 2, false));
        setSAvatar(is.readString(3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.sAvatar, "sAvatar");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes with writeTo and writes the output as one byte array for CREATOR to decode; _flags
     * is not used.
     */
    public void writeToParcel(Parcel _os, int _flags) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        _os.writeByteArray(jos.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UpdateChannelAvatarReq";
    }

    public String className() {
        return "DOMI.UpdateChannelAvatarReq";
    }
}
