package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Asks for the ids of the unread messages of a channel room that mention the user.
 */
public class GetUnReadGroupAtMsgIdReq extends JceStruct implements Cloneable, Parcelable {

    public UserId tId = null;
    public long lChannelId = 0L;
    public long lRoomId = 0L;

    public GetUnReadGroupAtMsgIdReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
    }

    public GetUnReadGroupAtMsgIdReq(UserId tId, long lChannelId, long lRoomId) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetUnReadGroupAtMsgIdReq other = (GetUnReadGroupAtMsgIdReq) o;
        return JceUtil.equals(tId, other.tId) && JceUtil.equals(lChannelId, other.lChannelId) && JceUtil.equals(lRoomId, other.lRoomId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(lRoomId, 2);
    }

    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLChannelId(_is.read(this.lChannelId, 1, false));
        this.setLRoomId(_is.read(this.lRoomId, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetUnReadGroupAtMsgIdReq> CREATOR = new Parcelable.Creator<GetUnReadGroupAtMsgIdReq>() {

        public GetUnReadGroupAtMsgIdReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetUnReadGroupAtMsgIdReq jceStruct = new GetUnReadGroupAtMsgIdReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetUnReadGroupAtMsgIdReq[] newArray(int size) {
            return new GetUnReadGroupAtMsgIdReq[size];
        }
    };

    public String className() {
        return "DOMI.GetUnReadGroupAtMsgIdReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetUnReadGroupAtMsgIdReq";
    }
}
