/*
 * Holds a user id struct, channel, room and message ids, and message and extra content strings,
 * and converts them between JCE bytes, Android parcels and debug text. writeTo and readFrom use
 * tags 0 to 5 in field order, so adding or moving a field means changing both. The parcel path
 * stores writeTo's bytes and replays them through readFrom on a new instance.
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

public class ReeditGroupMsgReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * A default instance has a null tId, three zero ids and empty content strings; the setters
     * only reassign those values.
     */
    public ReeditGroupMsgReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLMsgID(this.lMsgID);
        this.setSMsgContent(this.sMsgContent);
        this.setSExtraContent(this.sExtraContent);
    }

    public ReeditGroupMsgReq(UserId tId, long lChannelId, long lRoomId, long lMsgID, String sMsgContent, String sExtraContent) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLMsgID(lMsgID);
        this.setSMsgContent(sMsgContent);
        this.setSExtraContent(sExtraContent);
    }

    public UserId tId;
    public long lChannelId;
    public long lRoomId;
    public long lMsgID;
    public String sMsgContent = "";
    public String sExtraContent = "";

    /**
     * Shared template created on the first readFrom; it tells the reader that tag 0 holds a UserId
     * struct.
     */
    static UserId cache_tId;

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

    public String getSMsgContent() {
        return sMsgContent;
    }

    public void setSMsgContent(String sMsgContent) {
        this.sMsgContent = sMsgContent;
    }

    public String getSExtraContent() {
        return sExtraContent;
    }

    public void setSExtraContent(String sExtraContent) {
        this.sExtraContent = sExtraContent;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReeditGroupMsgReq _cmp = (ReeditGroupMsgReq) obj;

        // Matches only objects of exactly this class whose six fields all compare equal through
        // JceUtil; hashCode folds the same six fields, so both must change together.
        return JceUtil.equals(this.tId, _cmp.tId)
            && JceUtil.equals(this.lChannelId, _cmp.lChannelId)
            && JceUtil.equals(this.lRoomId, _cmp.lRoomId)
            && JceUtil.equals(this.lMsgID, _cmp.lMsgID)
            && JceUtil.equals(this.sMsgContent, _cmp.sMsgContent)
            && JceUtil.equals(this.sExtraContent, _cmp.sExtraContent);
    }

    @Override
    public int hashCode() {
        int[] iHash = {
            JceUtil.hashCode(this.tId),
            JceUtil.hashCode(this.lChannelId),
            JceUtil.hashCode(this.lRoomId),
            JceUtil.hashCode(this.lMsgID),
            JceUtil.hashCode(this.sMsgContent),
            JceUtil.hashCode(this.sExtraContent)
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
        // tId and the two content strings are skipped when null, while the three ids are always
        // written, even when 0.
        if (null != tId) {
            _os.write(tId, 0);
        }

        _os.write(lChannelId, 1);

        _os.write(lRoomId, 2);

        _os.write(lMsgID, 3);

        if (null != sMsgContent) {
            _os.write(sMsgContent, 4);
        }

        if (null != sExtraContent) {
            _os.write(sExtraContent, 5);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The cast is needed because the reader returns a general struct, decoded using the shared
        // template.
        this.setTId((UserId)(_is.read(cache_tId, 0, false)));

        // Each id read passes the current value as fallback and false for required, so a missing
        // tag keeps the existing id, such as 0 on an instance made by CREATOR.
        this.setLChannelId(_is.read(this.lChannelId, 1, false));
        this.setLRoomId(_is.read(this.lRoomId, 2, false));
        this.setLMsgID(_is.read(this.lMsgID, 3, false));
        // The strings get no fallback, so with a missing tag the reader's result replaces the ""
        // initializer.
        this.setSMsgContent(_is.readString(4, false));
        this.setSExtraContent(_is.readString(5, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Writes each field and its name to the builder at the given indent level, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lMsgID, "lMsgID");
        _ds.display(sMsgContent, "sMsgContent");
        _ds.display(sExtraContent, "sExtraContent");
    }

    public static final Parcelable.Creator<ReeditGroupMsgReq> CREATOR = new Parcelable.Creator<ReeditGroupMsgReq>()
    {
        // Reverses writeToParcel: reads the byte array, wraps it in a JceInputStream and decodes
        // it into a default instance.
        public ReeditGroupMsgReq createFromParcel(Parcel _p) {
            byte[] ba = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(ba);
            ReeditGroupMsgReq _t = new ReeditGroupMsgReq();
            _t.readFrom(_is);
            return _t;
        }

        public ReeditGroupMsgReq[] newArray(int size) {
            return new ReeditGroupMsgReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel _p, int _f) {
        // The flags argument is ignored; the whole struct goes into the parcel as one byte array
        // from writeTo.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _p.writeByteArray(_os.toByteArray());
    }

    public String className() {
        return "DOMI.ReeditGroupMsgReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ReeditGroupMsgReq";
    }
}
