/*
 * Holds a request made of a user id struct and a channel id. writeTo encodes them under tags 0 and
 * 1, readFrom decodes the same tags, and the Parcelable methods carry that encoding as a byte
 * array.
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

public class GetChannelRoomListV0Req extends JceStruct implements Cloneable, Parcelable {

    /**
     * 请求用户信息
     */
    public UserId tId = null;

    /**
     * 频道id
     */
    public long lChannelId = 0L;

    /**
     * tId stays null and lChannelId stays 0, because the setters receive the fields' own defaults.
     */
    public GetChannelRoomListV0Req() {
        setTId(tId);
        setLChannelId(lChannelId);
    }

    public GetChannelRoomListV0Req(UserId tId, long lChannelId) {
        setTId(tId);
        setLChannelId(lChannelId);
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

    /**
     * Requires an exact class match, then compares both fields with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetChannelRoomListV0Req other = (GetChannelRoomListV0Req) o;

        return (JceUtil.equals(tId, other.tId) && JceUtil.equals(lChannelId, other.lChannelId));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] { 
            JceUtil.hashCode(tId), 
            JceUtil.hashCode(lChannelId)
        });
    }


    /**
     * Shallow copy, so the UserId object is shared with the original; returns null if cloning
     * throws.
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
     * tId is skipped when null, but lChannelId is always written, so a channel id of 0 still goes
     * out as tag 1.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (tId != null) {
            _os.write((JceStruct) tId, 0);
        }
        _os.write(lChannelId, 1);
    }

    /**
     * Template that tells the stream to decode tag 0 as a UserId; it is created once and shared by
     * all instances.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read((JceStruct) cache_tId, 0, false));
        // The current value is passed in as the fallback, so an absent tag 1 leaves lChannelId
        // unchanged.
        setLChannelId(_is.read(lChannelId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
    }


    /**
     * Packs the JCE bytes into the parcel as one array, and createFromParcel unpacks them in the
     * same form.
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

    public static final Parcelable.Creator<GetChannelRoomListV0Req> CREATOR = new Parcelable.Creator<GetChannelRoomListV0Req>() {
        @Override
        public GetChannelRoomListV0Req createFromParcel(Parcel parcel) {
            // Decodes into a fresh instance, so an absent tId remains null.
            byte[] _data = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            GetChannelRoomListV0Req ret = new GetChannelRoomListV0Req();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public GetChannelRoomListV0Req[] newArray(int size) {
            return new GetChannelRoomListV0Req[size];
        }
    };

    /**
     * Returns the module-prefixed short name, while fullClassName returns the package path.
     */
    public String className() {
        return "DOMI.GetChannelRoomListV0Req";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelRoomListV0Req";
    }
}
