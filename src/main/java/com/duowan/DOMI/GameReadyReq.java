/*
 * Carries a request made of a UserId, a room number and a ready status, encoded in JCE tagged
 * binary form under tags 0 to 2 and passed through Android Parcels as one JCE byte array. writeTo
 * and readFrom must keep the same tag numbers, and CREATOR depends on writeToParcel writing
 * exactly one byte array.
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
 * 打开报名查询
 */
public class GameReadyReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Reads back the single byte array written by writeToParcel and decodes it with readFrom into
     * a new default instance.
     */
    public static final Creator<GameReadyReq> CREATOR = new Creator<GameReadyReq>() {
        public GameReadyReq[] newArray(int size) {
            return new GameReadyReq[size];
        }

        public GameReadyReq createFromParcel(Parcel p) {
            byte[] byteArray = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(byteArray);
            GameReadyReq gamereadyreq = new GameReadyReq();
            gamereadyreq.readFrom(jis);
            return gamereadyreq;
        }
    };
    public UserId tId = null;
    public long lRoomId = 0;
    public int iReadyStatus = 0;

    /**
     * tId starts null, so a default request has no user until setTId or readFrom supplies one.
     */
    public GameReadyReq() {
        setTId(this.tId);
        setLRoomId(this.lRoomId);
        setIReadyStatus(this.iReadyStatus);
    }

    public GameReadyReq(UserId tId, long lRoomId, int iReadyStatus) {
        setTId(tId);
        setLRoomId(lRoomId);
        setIReadyStatus(iReadyStatus);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIReadyStatus() {
        return this.iReadyStatus;
    }

    public void setIReadyStatus(int iReadyStatus) {
        this.iReadyStatus = iReadyStatus;
    }

    /**
     * Requires the exact same class and matching tId, lRoomId and iReadyStatus as compared by
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GameReadyReq other = (GameReadyReq) o;
        return (JceUtil.equals(tId, other.tId) && JceUtil.equals(lRoomId, other.lRoomId) && JceUtil.equals(
                iReadyStatus, other.iReadyStatus));
    }

    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(tId), JceUtil.hashCode(lRoomId),
                JceUtil.hashCode(iReadyStatus) });
    }

    /**
     * If super.clone throws CloneNotSupportedException, it is swallowed and null comes back.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * tId is written only when non-null, so a default instance writes just tags 1 and 2; the two
     * primitives are always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lRoomId, 1);
        _os.write(iReadyStatus, 2);
    }

    /**
     * Shared template created once on the first readFrom, giving the reader a UserId to decode tag
     * 0 into.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // The current field values are passed as fallbacks for the reader to use when tags 1 or 2
        // are absent.
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setIReadyStatus(_is.read(this.iReadyStatus, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iReadyStatus, "iReadyStatus");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the struct with writeTo and stores it as one byte array, which is the layout CREATOR
     * expects.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);
        dest.writeByteArray(jos.toByteArray());
    }

    public String className() {
        return "DOMI.GameReadyReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GameReadyReq";
    }
}
