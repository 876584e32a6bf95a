/*
 * Request that combines a UserId, a room id, a game start time, a broadcast type and text content,
 * encoded as JCE tags 0 to 4 in that order. writeTo always emits the three primitives, and emits
 * the UserId and content only when they are non-null. readFrom reads each tag back, with the
 * primitives falling back to their current values. writeToParcel and CREATOR carry the whole
 * request through Android parcels as one JCE byte array. The template cache_tId is static, so all
 * instances share it once the first readFrom has created it.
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

public class GlobalRoomBroadReq extends JceStruct
        implements Cloneable, Parcelable {
    /**
     * Lazily built template for decoding tag 0, shared by all instances.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lRoomId = 0L;
    public long lGameStartTime = 0L;
    public int iBroadType = 0;
    public String sContent = "";

    /**
     * Routes the field defaults through the setters, leaving tId null, both longs and the type at
     * 0, and the content empty.
     */
    public GlobalRoomBroadReq() {
        setTId(this.tId);
        setLRoomId(this.lRoomId);
        setLGameStartTime(this.lGameStartTime);
        setIBroadType(this.iBroadType);
        setSContent(this.sContent);
    }
    /**
     * The arguments follow tag order: paramLong1 is the room id and paramLong2 the game start
     * time. Swapping them would silently exchange the two values.
     */
    public GlobalRoomBroadReq(UserId paramUserId, long paramLong1, long paramLong2, int paramInt, String paramString) {
        setTId(paramUserId);
        setLRoomId(paramLong1);
        setLGameStartTime(paramLong2);
        setIBroadType(paramInt);
        setSContent(paramString);
    }
    public UserId getTId() {
        return this.tId;
    }
    public void setTId(UserId paramUserId) {
        this.tId = paramUserId;
    }
    public long getLRoomId() {
        return this.lRoomId;
    }
    public void setLRoomId(long paramLong) {
        this.lRoomId = paramLong;
    }
    public long getLGameStartTime() {
        return this.lGameStartTime;
    }
    public void setLGameStartTime(long paramLong) {
        this.lGameStartTime = paramLong;
    }
    public int getIBroadType() {
        return this.iBroadType;
    }
    public void setIBroadType(int paramInt) {
        this.iBroadType = paramInt;
    }

    public String getSContent() {
        return this.sContent;
    }

    public void setSContent(String paramString) {
        this.sContent = paramString;
    }

    /**
     * All five fields must match, and an exact class match is required.
     */
    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if ((paramObject == null) || (getClass() != paramObject.getClass()))
            return false;
        GlobalRoomBroadReq localGlobalRoomBroadReq = (GlobalRoomBroadReq)paramObject;
        return (JceUtil.equals(this.tId, localGlobalRoomBroadReq.tId)) && (JceUtil.equals(this.lRoomId, localGlobalRoomBroadReq.lRoomId)) && (JceUtil.equals(this.lGameStartTime, localGlobalRoomBroadReq.lGameStartTime)) && (JceUtil.equals(this.iBroadType, localGlobalRoomBroadReq.iBroadType)) && (JceUtil.equals(this.sContent, localGlobalRoomBroadReq.sContent));
    }



    /**
     * Hashes the same five fields as equals, in tag order, so equal requests hash alike.
     */
    public int hashCode() {
        int[] arrayOfInt = { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lGameStartTime), JceUtil.hashCode(this.iBroadType), JceUtil.hashCode(this.sContent) };
        return Arrays.hashCode(arrayOfInt);
    }



    /**
     * Shallow copy: the clone and the original share the same UserId.
     */
    public Object clone() {
        try {
            return (GlobalRoomBroadReq)super.clone(); } catch (CloneNotSupportedException localCloneNotSupportedException) {
        }
        return null;
    }

    /**
     * For example, a request with a null tId, room 1001, start time 0, type 2 and content "hi"
     * writes tags 1, 2, 3 and 4 only. Tag 2 is written even though its value is 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null)
            _os.write(this.tId, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.lGameStartTime, 2);
        _os.write(this.iBroadType, 3);
        if (this.sContent != null)
            _os.write(this.sContent, 4);
    }

    /**
     * Tags are read in ascending order, matching writeTo, and each one is optional.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId)_is.read(cache_tId, 0, false));
        // Each primitive read passes the field's current value as the fallback, so on a fresh
        // object from CREATOR a missing tag leaves 0.
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setLGameStartTime(_is.read(this.lGameStartTime, 2, false));
        setIBroadType(_is.read(this.iBroadType, 3, false));
        setSContent(_is.readString(4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lGameStartTime, "lGameStartTime");
        _ds.display(this.iBroadType, "iBroadType");
        _ds.display(this.sContent, "sContent");
    }

    public String className() {
        return "DOMI.GlobalRoomBroadReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GlobalRoomBroadReq";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] _bb = _os.toByteArray();
        dest.writeByteArray(_bb);
    }

    /**
     * Decodes by wrapping the parcel's bytes and running readFrom on a default request.
     */
    public static final Parcelable.Creator<GlobalRoomBroadReq> CREATOR = new Parcelable.Creator<GlobalRoomBroadReq>() {
        public GlobalRoomBroadReq createFromParcel(Parcel p) {
            byte[] _bb = p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_bb);
            GlobalRoomBroadReq _jce = new GlobalRoomBroadReq();
            _jce.readFrom(_is);
            return _jce;
        }

        public GlobalRoomBroadReq[] newArray(int size) {
            return new GlobalRoomBroadReq[size];
        }
    };
}
