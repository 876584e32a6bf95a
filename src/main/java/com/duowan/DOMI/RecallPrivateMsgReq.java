/*
 * Carries a UserId plus three long values as JCE tags 0 to 3, and wraps those bytes in a Parcel
 * for Android transport. The longs sit one tag higher than in RecallPrivateMsgNotice, so the two
 * classes do not share a byte layout. tId is written only when non-null while the longs are always
 * written, and reading tId goes through a static prototype shared by every instance.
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

public class RecallPrivateMsgReq extends JceStruct implements Cloneable, android.os.Parcelable {

    /**
     * Created by the first readFrom and reused by every later one as the type handed to the
     * stream; it is not a value of any instance.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lMsgFromUid = 0;
    public long lMsgToUid = 0;
    public long lMsgID = 0;

    /**
     * Leaves tId null and the three longs at 0, the same state the field initializers already
     * give.
     */
    public RecallPrivateMsgReq() {
        setTId(this.tId);
        setLMsgFromUid(this.lMsgFromUid);
        setLMsgToUid(this.lMsgToUid);
        setLMsgID(this.lMsgID);
    }

    public RecallPrivateMsgReq(UserId tId, long lMsgFromUid, long lMsgToUid, long lMsgID) {
        setTId(tId);
        setLMsgFromUid(lMsgFromUid);
        setLMsgToUid(lMsgToUid);
        setLMsgID(lMsgID);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLMsgFromUid() {
        return this.lMsgFromUid;
    }

    public void setLMsgFromUid(long lMsgFromUid) {
        this.lMsgFromUid = lMsgFromUid;
    }

    public long getLMsgToUid() {
        return this.lMsgToUid;
    }

    public void setLMsgToUid(long lMsgToUid) {
        this.lMsgToUid = lMsgToUid;
    }

    public long getLMsgID() {
        return this.lMsgID;
    }

    public void setLMsgID(long lMsgID) {
        this.lMsgID = lMsgID;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecallPrivateMsgReq t = (RecallPrivateMsgReq) o;
        return JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lMsgFromUid, t.lMsgFromUid) && JceUtil.equals(this.lMsgToUid, t.lMsgToUid) && JceUtil.equals(this.lMsgID, t.lMsgID);
    }

    public int hashCode() {
        // Arrays.hashCode folds the four field hashes left to right, starting from 1 and
        // multiplying the running value by 31 before adding each next hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lMsgFromUid), JceUtil.hashCode(this.lMsgToUid), JceUtil.hashCode(this.lMsgID)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId emits no tag 0; the three longs follow at tags 1 to 3 whatever their value.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lMsgFromUid, 1);
        _os.write(this.lMsgToUid, 2);
        _os.write(this.lMsgID, 3);
    }

    public void readFrom(JceInputStream _is) {
        // Lazy creation happens on the read path only, so writeTo never touches the cache.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        setLMsgFromUid(_is.read(this.lMsgFromUid, 1, false));
        setLMsgToUid(_is.read(this.lMsgToUid, 2, false));
        setLMsgID(_is.read(this.lMsgID, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lMsgFromUid, "lMsgFromUid");
        _ds.display(this.lMsgToUid, "lMsgToUid");
        _ds.display(this.lMsgID, "lMsgID");
    }

    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        out.writeByteArray(_out.toByteArray());
    }

    public static final Parcelable.Creator<RecallPrivateMsgReq> CREATOR = new Parcelable.Creator<RecallPrivateMsgReq>() {
        public RecallPrivateMsgReq createFromParcel(Parcel _in) {
            // The parcel must hold the byte array written by writeToParcel; it is read back in one
            // createByteArray call and decoded through readFrom.
            byte[] body = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(body);
            RecallPrivateMsgReq _t = new RecallPrivateMsgReq();
            _t.readFrom(_is);
            return _t;
        }

        public RecallPrivateMsgReq[] newArray(int size) {
            return new RecallPrivateMsgReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.RecallPrivateMsgReq";
    }

    public String className() {
        return "DOMI.RecallPrivateMsgReq";
    }
}
