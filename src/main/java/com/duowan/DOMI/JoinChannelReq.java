/*
 * Holds a request made of a user identifier struct and two long ids, a channel and a room, and
 * converts it to and from tagged Jce binary. writeTo and readFrom must use the same tag numbers,
 * 0, 1 and 2; if one side changes, the other side can no longer decode its output. Android
 * parcelling reuses this encoding. writeToParcel stores the writeTo bytes as one byte array, and
 * CREATOR wraps that array in an input stream and runs readFrom on a fresh instance.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class JoinChannelReq extends JceStruct implements Cloneable, android.os.Parcelable {
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;

    /**
     * Passes the initializer values back through the setters, so a new instance starts with tId
     * null and both ids at 0.
     */
    public JoinChannelReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
    }

    public JoinChannelReq(UserId tId, long lChannelId, long lRoomId) {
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
        // The exact class is compared, so a subclass instance is never equal to this one. The
        // three fields checked are the same ones hashCode mixes, so equal objects get equal
        // hashes.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JoinChannelReq other = (JoinChannelReq) o;

        return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.lChannelId, other.lChannelId) && JceUtil.equals(this.lRoomId, other.lRoomId));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId)});
    }

    /**
     * Returns what super.clone returns, or null if that call throws CloneNotSupportedException.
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
        // A null tId is left out of the output entirely. Both ids are always written, even when 0.
        if (null != this.tId) {
            os.write(this.tId, 0);
        }
        os.write(this.lChannelId, 1);
        os.write(this.lRoomId, 2);
    }

    /**
     * One prototype per class, created on the first readFrom and then shared by every later read
     * on any instance.
     */
    static UserId cache_tId = null;

    public void readFrom(JceInputStream is) {
        if (null == cache_tId) {
        	cache_tId = new UserId();
        }
        this.setTId((UserId) is.read(cache_tId, 0, false));
        // The current value is passed as the fallback for when tag 1 is absent, which is allowed
        // because the field is not required.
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

    public final static android.os.Parcelable.Creator<JoinChannelReq> CREATOR = new android.os.Parcelable.Creator<JoinChannelReq>() {
        public JoinChannelReq createFromParcel(android.os.Parcel _in) {
            byte[] _data = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            JoinChannelReq _resp = new JoinChannelReq();
            _resp.readFrom(_is);
            return _resp;
        }

        public JoinChannelReq[] newArray(int _size) {
            return new JoinChannelReq[_size];
        }
    };

    public String className() {
        return "DOMI.JoinChannelReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelReq";
    }

}
