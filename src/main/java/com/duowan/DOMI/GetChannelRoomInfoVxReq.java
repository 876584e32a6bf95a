/*
 * Holds a request made of a user id struct plus a channel id and a room id. writeTo encodes them
 * under tags 0 to 2, and readFrom decodes the same tags. The Parcelable methods wrap that JCE
 * encoding in a byte array, so the object crosses process boundaries in the same wire form.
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

public class GetChannelRoomInfoVxReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * 请求用户信息
     */
    public UserId tId = null;

    /**
     * 频道id
     */
    public long lChannelId = 0L;

    /**
     * 房间id
     */
    public long lRoomId = 0L;

    /**
     * Passes the defaults (tId null, both ids 0) back through the setters, which leaves them
     * unchanged.
     */
    public GetChannelRoomInfoVxReq() {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
    }

    public GetChannelRoomInfoVxReq(UserId tId, long lChannelId, long lRoomId) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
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

    /**
     * Requires an exact class match. tId and both longs are then compared through JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetChannelRoomInfoVxReq other = (GetChannelRoomInfoVxReq) o;

        return (JceUtil.equals(tId, other.tId) && JceUtil.equals(lChannelId, other.lChannelId) && JceUtil.equals(lRoomId, other.lRoomId));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] { 
            JceUtil.hashCode(tId), 
            JceUtil.hashCode(lChannelId), 
            JceUtil.hashCode(lRoomId)
        });
    }


    /**
     * Shallow copy, so the copy shares the same UserId object; returns null if cloning throws.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }

        return o;
    }


    /**
     * tId is skipped when null, but both ids are always written, even when they are 0. A request
     * with tId null, lChannelId 5 and lRoomId 7 encodes only tags 1 and 2.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (tId != null) {
            _os.write((JceStruct) tId, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(lRoomId, 2);
    }

    /**
     * Type template for decoding tag 0, built on the first read and shared across all instances.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read((JceStruct) cache_tId, 0, false));
        // The current field value is handed to the stream as the fallback for an absent tag, so if
        // tag 1 is missing lChannelId keeps its existing value, 0 on a fresh object.
        setLChannelId(_is.read(lChannelId, 1, false));
        setLRoomId(_is.read(lRoomId, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
    }


    /**
     * JCE bytes go out here as one array, and createFromParcel reads them back with
     * createByteArray in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetChannelRoomInfoVxReq> CREATOR = new Parcelable.Creator<GetChannelRoomInfoVxReq>() {
        @Override
        public GetChannelRoomInfoVxReq createFromParcel(Parcel parcel) {
            // Decodes into a new instance, so any id absent from the data stays 0.
            byte[] _data = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            GetChannelRoomInfoVxReq ret = new GetChannelRoomInfoVxReq();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public GetChannelRoomInfoVxReq[] newArray(int size) {
            return new GetChannelRoomInfoVxReq[size];
        }
    };

    /**
     * Returns the module-prefixed short name, while fullClassName returns the Java package path.
     */
    public String className() {
        return "DOMI.GetChannelRoomInfoVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelRoomInfoVxReq";
    }
}
