/*
 * Holds a request naming a user struct, a channel id and a room id, and converts it between the
 * JCE encoding, Android parcels and a text dump. writeTo emits tags 0 to 2 and readFrom reads the
 * same tags back. The parcel creator builds a fresh instance and decodes into it the bytes that
 * writeToParcel produced.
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

public class GetChannelRoomUserListVxReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tId = null;
    /**
     * Starts at 0. Unlike tId, both ids are written on every encode.
     */
    public long lChannelId = 0;
    public long lRoomId = 0;

    /**
     * The setters receive the fields' own defaults, so tId stays null and both ids stay 0.
     */
    public GetChannelRoomUserListVxReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
    }

    public GetChannelRoomUserListVxReq(UserId tId, long lChannelId, long lRoomId) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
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

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetChannelRoomUserListVxReq other = (GetChannelRoomUserListVxReq) o;
        // JceUtil.equals is applied to the long ids as well as to the struct. hashCode mixes the
        // same three values, so equal requests hash alike.
        if (!JceUtil.equals(this.tId, other.tId) || !JceUtil.equals(this.lChannelId, other.lChannelId) || !JceUtil.equals(this.lRoomId, other.lRoomId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId)});
    }

    /**
     * This is a shallow copy, so the clone shares the same UserId object as this instance.
     */
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * Only tId can be skipped. For example, tId null, lChannelId 5 and lRoomId 7 writes tags 1 and
     * 2 only. Reading those bytes back gives 5 and 7, and nothing is found at tag 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lChannelId, 1);
        _os.write(this.lRoomId, 2);
    }

    /**
     * A shared template, created on the first decode, that tells the decoder which struct type to
     * build for tag 0.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // The current value is passed as the default, so a missing tag keeps the field as it was:
        // 0 on a fresh instance.
        setLChannelId(_is.read(this.lChannelId, 1, false));
        setLRoomId(_is.read(this.lRoomId, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
    }

    /**
     * The parcel holds only the JCE bytes, which CREATOR below turns back into an instance.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelRoomUserListVxReq> CREATOR = new Parcelable.Creator<GetChannelRoomUserListVxReq>() {
        public GetChannelRoomUserListVxReq createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(buf);
            GetChannelRoomUserListVxReq stRet = new GetChannelRoomUserListVxReq();
            stRet.readFrom(is);
            return stRet;
        }

        public GetChannelRoomUserListVxReq[] newArray(int i) {
            return new GetChannelRoomUserListVxReq[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.GetChannelRoomUserListVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelRoomUserListVxReq";
    }
}
