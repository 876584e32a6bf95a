/*
 * Encodes a caller id and three long ids as JCE tags 0 to 3. These are the same channel, room and
 * message ids that RecallGroupMsgNotice carries on tags 0 to 2, shifted up by one because tId
 * takes tag 0 here. writeTo and readFrom keep the tag numbers in step, and the Parcel methods wrap
 * those same bytes.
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
 * Recalls one message of a channel room.
 */
public class RecallGroupMsgReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Tag 0; it is the one field that may be null, and writeTo skips it when it is.
     */
    public UserId tId = null;
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lMsgID = 0L;

    /**
     * Runs the initializers through the setters, giving a null tId and zero for the three ids.
     */
    public RecallGroupMsgReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLMsgID(this.lMsgID);
    }

    public RecallGroupMsgReq(UserId tId, long lChannelId, long lRoomId, long lMsgID) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLMsgID(lMsgID);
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

    public long getLMsgID() {
        return lMsgID;
    }

    public void setLMsgID(long lMsgID) {
        this.lMsgID = lMsgID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecallGroupMsgReq other = (RecallGroupMsgReq) o;
        // Compares tId and then the three ids, stopping at the first field that differs.
        return JceUtil.equals(tId, other.tId) && JceUtil.equals(lChannelId, other.lChannelId) && JceUtil.equals(lRoomId, other.lRoomId) && JceUtil.equals(lMsgID, other.lMsgID);
    }

    @Override
    public int hashCode() {
        // The hash uses all four fields in the same order as equals, so equal requests hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId), JceUtil.hashCode(lMsgID)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // A CloneNotSupportedException is caught and ignored, so the result is null in that
            // case.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The three longs are always written, and tId only when it is set; for example channel 5,
        // room 9, message 1001 and no tId encode tags 1, 2 and 3 only.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(lRoomId, 2);
        _os.write(lMsgID, 3);
    }

    /**
     * Struct prototype for tag 0, created on the first readFrom and shared by every instance.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The false flag makes each tag optional, and the long reads fall back to the current
        // field values when their tags are absent.
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLChannelId(_is.read(this.lChannelId, 1, false));
        this.setLRoomId(_is.read(this.lRoomId, 2, false));
        this.setLMsgID(_is.read(this.lMsgID, 3, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lMsgID, "lMsgID");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        // Writes the JCE encoding into the Parcel as one byte array; flags is ignored.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<RecallGroupMsgReq> CREATOR = new Parcelable.Creator<RecallGroupMsgReq>() {

        public RecallGroupMsgReq createFromParcel(Parcel parcel) {
            // Decodes the byte array into a new request through a JceInputStream and readFrom.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            RecallGroupMsgReq jceStruct = new RecallGroupMsgReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public RecallGroupMsgReq[] newArray(int size) {
            return new RecallGroupMsgReq[size];
        }
    };

    /**
     * Short two-part struct name; fullClassName gives the Java package path.
     */
    public String className() {
        return "DOMI.RecallGroupMsgReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.RecallGroupMsgReq";
    }
}
