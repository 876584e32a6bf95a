/*
 * Holds a room join request made of a user identifier struct, a channel id and a room id, and
 * encodes it as tagged Jce binary for both network and Android parcel use. tId takes tag 0 and the
 * two ids take tags 1 and 2. writeTo and readFrom must keep these numbers in step with each other
 * and with the peer. writeToParcel stores the writeTo bytes as one array, and CREATOR decodes them
 * through readFrom on a new instance.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class JoinChannelRoomVxReq extends JceStruct implements Cloneable, android.os.Parcelable {
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;

    /**
     * Reassigns the field defaults through the setters, leaving tId null and both ids 0.
     */
    public JoinChannelRoomVxReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
    }

    public JoinChannelRoomVxReq(UserId tId, long lChannelId, long lRoomId) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only objects of exactly this class can compare
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        JoinChannelRoomVxReq other = (JoinChannelRoomVxReq) o;

        return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.lChannelId, other.lChannelId) && JceUtil.equals(this.lRoomId, other.lRoomId));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId)});
    }

    /**
     * Gives back super.clone's result, or null when CloneNotSupportedException is thrown.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream os) {
        // tId is skipped when null. lChannelId and lRoomId are always emitted, so even an
        // all-default request encodes tags 1 and 2.
        if (null != this.tId) {
            os.write(this.tId, 0);
        }
        os.write(this.lChannelId, 1);
        os.write(this.lRoomId, 2);
    }

    /**
     * A single lazily created prototype shared across all instances of this class for decoding tag
     * 0.
     */
    static UserId cache_tId = null;

    public void readFrom(JceInputStream is) {
        if (null == cache_tId) {
        	cache_tId = new UserId();
        }
        this.setTId((UserId) is.read(cache_tId, 0, false));
        // Passing the present value as the fallback means an absent optional tag leaves the id as
        // it was, 0 for a fresh instance.
        this.setLChannelId(is.read(this.lChannelId, 1, false));
        this.setLRoomId(is.read(this.lRoomId, 2, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.tId, "tId");
        _os.display(this.lChannelId, "lChannelId");
        _os.display(this.lRoomId, "lRoomId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel _out, int _flag) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        _out.writeByteArray(_os.toByteArray());
    }

    public final static android.os.Parcelable.Creator<JoinChannelRoomVxReq> CREATOR = new android.os.Parcelable.Creator<JoinChannelRoomVxReq>() {
        // createByteArray reads the array that writeToParcel wrote. It is wrapped into a stream
        // and decoded into a freshly constructed request.
        public JoinChannelRoomVxReq createFromParcel(android.os.Parcel _in) {
            byte[] _data = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            JoinChannelRoomVxReq _resp = new JoinChannelRoomVxReq();
            _resp.readFrom(_is);
            return _resp;
        }

        public JoinChannelRoomVxReq[] newArray(int _size) {
            return new JoinChannelRoomVxReq[_size];
        }
    };

    public String className() {
        return "DOMI.JoinChannelRoomVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelRoomVxReq";
    }

}
