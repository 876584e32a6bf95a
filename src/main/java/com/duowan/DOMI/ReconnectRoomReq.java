/*
 * Holds a user id struct, a room id, a stream name, an attach string and a game id, and converts
 * them between JCE bytes, Android parcels and debug text. writeTo and readFrom share tags 0 to 4
 * in field order, so a change to one needs the same change in the other. The parcel path stores
 * writeTo's bytes and replays them through readFrom on a new instance.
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

public class ReconnectRoomReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * A default instance has a null tUserId, zero ids and empty strings; the setter calls only
     * reassign those initial values.
     */
    public ReconnectRoomReq() {
        this.setTUserId(this.tUserId);
        this.setLRoomId(this.lRoomId);
        this.setSStreamName(this.sStreamName);
        this.setSAttach(this.sAttach);
        this.setLGameId(this.lGameId);
    }

    public ReconnectRoomReq(UserId tUserId, long lRoomId, String sStreamName, String sAttach, long lGameId) {
        this.setTUserId(tUserId);
        this.setLRoomId(lRoomId);
        this.setSStreamName(sStreamName);
        this.setSAttach(sAttach);
        this.setLGameId(lGameId);
    }

    public UserId tUserId;
    public long lRoomId;
    public String sStreamName = "";
    public String sAttach = "";
    public long lGameId;

    /**
     * Shared template created on the first readFrom and passed to the reader to show that tag 0
     * holds a UserId struct.
     */
    static UserId cache_tUserId;

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public String getSStreamName() {
        return sStreamName;
    }

    public void setSStreamName(String sStreamName) {
        this.sStreamName = sStreamName;
    }

    public String getSAttach() {
        return sAttach;
    }

    public void setSAttach(String sAttach) {
        this.sAttach = sAttach;
    }

    public long getLGameId() {
        return lGameId;
    }

    public void setLGameId(long lGameId) {
        this.lGameId = lGameId;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches only objects of exactly this class whose five fields all compare equal through
        // JceUtil; hashCode folds the same five fields.
        if(obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReconnectRoomReq _cmp = (ReconnectRoomReq) obj;

        return JceUtil.equals(this.tUserId, _cmp.tUserId)
            && JceUtil.equals(this.lRoomId, _cmp.lRoomId)
            && JceUtil.equals(this.sStreamName, _cmp.sStreamName)
            && JceUtil.equals(this.sAttach, _cmp.sAttach)
            && JceUtil.equals(this.lGameId, _cmp.lGameId);
    }

    @Override
    public int hashCode() {
        int[] iHash = {
            JceUtil.hashCode(this.tUserId),
            JceUtil.hashCode(this.lRoomId),
            JceUtil.hashCode(this.sStreamName),
            JceUtil.hashCode(this.sAttach),
            JceUtil.hashCode(this.lGameId)
        };
        return Arrays.hashCode(iHash);
    }

    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch(CloneNotSupportedException cnse) {}

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // tUserId and the two strings are skipped when null, so readFrom must accept tags 0, 2 and
        // 3 as absent; both ids are written even when 0.
        if (null != tUserId) {
            _os.write(tUserId, 0);
        }

        _os.write(lRoomId, 1);

        if (null != sStreamName) {
            _os.write(sStreamName, 2);
        }

        if (null != sAttach) {
            _os.write(sAttach, 3);
        }

        _os.write(lGameId, 4);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        // The cast is needed because the reader returns a general struct, typed by the template.
        this.setTUserId((UserId)(_is.read(cache_tUserId, 0, false)));

        // Numeric reads fall back to the current value when their tag is missing, so lRoomId and
        // lGameId stay 0 on a fresh instance.
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
        this.setSStreamName(_is.readString(2, false));
        this.setSAttach(_is.readString(3, false));
        this.setLGameId(_is.read(this.lGameId, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(sStreamName, "sStreamName");
        _ds.display(sAttach, "sAttach");
        _ds.display(lGameId, "lGameId");
    }

    public static final Parcelable.Creator<ReconnectRoomReq> CREATOR = new Parcelable.Creator<ReconnectRoomReq>()
    {
        // Reverses writeToParcel: the parcel's byte array is wrapped in a JceInputStream and
        // decoded into a new default instance.
        public ReconnectRoomReq createFromParcel(Parcel _p) {
            byte[] ba = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(ba);
            ReconnectRoomReq _t = new ReconnectRoomReq();
            _t.readFrom(_is);
            return _t;
        }

        public ReconnectRoomReq[] newArray(int size) {
            return new ReconnectRoomReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel _p, int _f) {
        // Encodes the struct with writeTo and writes the result as a single byte array; the flags
        // argument is not used.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _p.writeByteArray(_os.toByteArray());
    }

    public String className() {
        return "DOMI.ReconnectRoomReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ReconnectRoomReq";
    }
}
