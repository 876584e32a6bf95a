/*
 * Holds a request to join a channel: the requesting user's ID, a channel ID and a room ID, mapped
 * to JCE tags 0, 1 and 2. writeTo and readFrom define that tag layout, and the Parcelable methods
 * wrap it. writeToParcel stores the JCE bytes as one byte array, and CREATOR decodes them back
 * through readFrom. equals, hashCode and display cover the same three fields. A static UserId
 * template, made on the first readFrom, is shared across all instances.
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

/**
 * 加入队伍请求
 * 
 */
public class JoinChannelVxReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Rebuilds a request by decoding the byte array written by writeToParcel, so both sides depend
     * on the same JCE tag layout.
     */
    public static final Parcelable.Creator<JoinChannelVxReq> CREATOR = new Parcelable.Creator<JoinChannelVxReq>() {
        @Override
        public JoinChannelVxReq createFromParcel(Parcel p) {
            byte[] data = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(data);

            JoinChannelVxReq jceStruct = new JoinChannelVxReq();
            jceStruct.readFrom(jis);
            return jceStruct;
        }

        @Override
        public JoinChannelVxReq[] newArray(int size) {
            return new JoinChannelVxReq[size];
        }
    };

    /**
     * The setters only re-store the initializer values (null, 0, 0), because field initializers
     * have already run.
     */
    public JoinChannelVxReq() {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
    }

    public JoinChannelVxReq(UserId tId, long lChannelId, long lRoomId) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tid) {
        this.tId = tid;
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lchannel_id) {
        this.lChannelId = lchannel_id;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lroom_id) {
        this.lRoomId = lroom_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        JoinChannelVxReq other = (JoinChannelVxReq) o;
        return (JceUtil.equals(tId, other.tId)
                && JceUtil.equals(lChannelId, other.lChannelId) && JceUtil
                    .equals(lRoomId, other.lRoomId));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping equal requests in the same hash
        // bucket.
        int[] a = new int[] { JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId),
                JceUtil.hashCode(lRoomId) };
        return Arrays.hashCode(a);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Returns whatever super.clone() yields, or null if it throws; tId is not re-created
            // here.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            // ignore error, should never happen.
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only tId can be left out on the write side. With tId null, lChannelId 5 and lRoomId 7,
        // the stream holds just tags 1 and 2.
        if (null != tId) {
            // 用户ID
            _os.write(tId, 0);
        }
        
        // 小队ID
        _os.write(lChannelId, 1);
        // 房间ID
        _os.write(lRoomId, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The template is created lazily and kept in a static field, so every instance reads tag 0
        // through the same UserId object.
        if (JoinChannelVxReq.cache_tId == null) {
            JoinChannelVxReq.cache_tId = new UserId();
        }
        setTId((UserId) _is.read(JoinChannelVxReq.cache_tId, 0, false));
        // Each long read passes the current field value as the fallback for a missing tag, with
        // false marking the tag optional.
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

    public UserId tId = null;// 用户ID
    public long lChannelId = 0;// 小队ID
    public long lRoomId = 0;// 房间ID

    /**
     * Serializes through writeTo into a fresh JceOutputStream and stores the result as one byte
     * array, which CREATOR expects.
     */
    @Override
    public void writeToParcel(Parcel p, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        p.writeByteArray(jos.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.JoinChannelVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelVxReq";
    }

    static UserId cache_tId;
}
