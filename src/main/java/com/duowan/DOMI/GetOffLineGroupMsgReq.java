/*
 * Carries a request for offline group messages, made of a user identity, a channel number, a room
 * number, a starting message id and a count, and converts it to and from the tagged JCE binary
 * form. writeTo assigns tags 0 to 4 and readFrom reads the same tags, so a field's tag must be
 * identical on both sides. For Parcel transport, writeTo flattens the object into one byte array,
 * and CREATOR rebuilds it by passing that array to readFrom on a new instance.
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
 * 查询群离线消息
 */
public class GetOffLineGroupMsgReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Must read back exactly the single byte array that writeToParcel writes.
     */
    public static final Parcelable.Creator<GetOffLineGroupMsgReq> CREATOR = new Parcelable.Creator<GetOffLineGroupMsgReq>() {
        public GetOffLineGroupMsgReq createFromParcel(Parcel parcel) {
            byte[] dst = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(dst);
            GetOffLineGroupMsgReq result = new GetOffLineGroupMsgReq();
            result.readFrom(jis);
            return result;
        }

        public GetOffLineGroupMsgReq[] newArray(int size) {
            return new GetOffLineGroupMsgReq[size];
        }
    };
    /**
     * Created on the first readFrom and shared by all instances; it only tells the reader to
     * decode a UserId.
     */
    static UserId cache_tId;
    // 请求用户信息
    public UserId tId = null;
    // 频道号
    public long lChannelId = 0L;
    // 房间号
    public long lRoomId = 0L;
    // 从msgId的后面开始取
    public long lFromMsgID = 0L;
    // 取的条数
    public int iSize = 0;

    /**
     * Each setter gets the field's own initial value, so tId stays null and the four numbers stay
     * 0.
     */
    public GetOffLineGroupMsgReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLFromMsgID(this.lFromMsgID);
        this.setISize(this.iSize);
    }

    public GetOffLineGroupMsgReq(UserId tId, long lChannelId, long lRoomId, long lFromMsgID, int iSize) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLFromMsgID(lFromMsgID);
        this.setISize(iSize);
    }

    public String className() {
        return "DOMI.GetOffLineGroupMsgReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetOffLineGroupMsgReq";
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

    public long getLFromMsgID() {
        return this.lFromMsgID;
    }

    public void setLFromMsgID(long lFromMsgID) {
        this.lFromMsgID = lFromMsgID;
    }

    public int getISize() {
        return this.iSize;
    }

    public void setISize(int iSize) {
        this.iSize = iSize;
    }

    /**
     * Two requests are equal only when all five fields match; hashCode uses the same fields,
     * keeping the two consistent.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetOffLineGroupMsgReq other = (GetOffLineGroupMsgReq) o;
        return JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.lChannelId, other.lChannelId) && JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.lFromMsgID, other.lFromMsgID) && JceUtil.equals(this.iSize, other.iSize);
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lFromMsgID), JceUtil.hashCode(this.iSize)});
    }

    /**
     * The copy is field by field, so the clone and the original share the same UserId object.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException cnse) {
        }
        return o;
    }

    /**
     * tId is written only when set; the four numbers are always written, 0 included, so on the
     * wire a 0 looks the same as a value never set.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lChannelId, 1);
        _os.write(this.lRoomId, 2);
        _os.write(this.lFromMsgID, 3);
        _os.write(this.iSize, 4);
    }

    /**
     * Every tag is optional; a missing numeric tag keeps the field's current value, for example 0
     * on a freshly built object, and only a present tag overwrites it.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLChannelId(_is.read(this.lChannelId, 1, false));
        this.setLRoomId(_is.read(this.lRoomId, 2, false));
        this.setLFromMsgID(_is.read(this.lFromMsgID, 3, false));
        this.setISize(_is.read(this.iSize, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lFromMsgID, "lFromMsgID");
        _ds.display(this.iSize, "iSize");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the object travels as one JCE byte array that CREATOR decodes.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }
}
