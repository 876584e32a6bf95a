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
 * Asks for a share link to one post of a room. iExpiredTime 0 asks for a link that does not expire.
 */
public class GetPostShareLinkReq extends JceStruct implements Cloneable, Parcelable {

    public UserId tId = null;
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lPostId = 0L;
    public int iExpiredTime = 0;

    public GetPostShareLinkReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLPostId(this.lPostId);
        this.setIExpiredTime(this.iExpiredTime);
    }

    public GetPostShareLinkReq(UserId tId, long lChannelId, long lRoomId, long lPostId, int iExpiredTime) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLPostId(lPostId);
        this.setIExpiredTime(iExpiredTime);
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

    public long getLPostId() {
        return lPostId;
    }

    public void setLPostId(long lPostId) {
        this.lPostId = lPostId;
    }

    public int getIExpiredTime() {
        return iExpiredTime;
    }

    public void setIExpiredTime(int iExpiredTime) {
        this.iExpiredTime = iExpiredTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetPostShareLinkReq other = (GetPostShareLinkReq) o;
        return JceUtil.equals(tId, other.tId) && JceUtil.equals(lChannelId, other.lChannelId) && JceUtil.equals(lRoomId, other.lRoomId) && JceUtil.equals(lPostId, other.lPostId) && JceUtil.equals(iExpiredTime, other.iExpiredTime);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId), JceUtil.hashCode(lPostId), JceUtil.hashCode(iExpiredTime)});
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
        _os.write(lPostId, 3);
        _os.write(iExpiredTime, 4);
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
        this.setLPostId(_is.read(this.lPostId, 3, false));
        this.setIExpiredTime(_is.read(this.iExpiredTime, 4, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lPostId, "lPostId");
        _ds.display(iExpiredTime, "iExpiredTime");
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

    public static final Parcelable.Creator<GetPostShareLinkReq> CREATOR = new Parcelable.Creator<GetPostShareLinkReq>() {

        public GetPostShareLinkReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetPostShareLinkReq jceStruct = new GetPostShareLinkReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetPostShareLinkReq[] newArray(int size) {
            return new GetPostShareLinkReq[size];
        }
    };

    public String className() {
        return "DOMI.GetPostShareLinkReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetPostShareLinkReq";
    }
}
