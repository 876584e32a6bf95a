/*
 * Carries three long values and serializes them as JCE tags 0, 1 and 2, with the Parcelable path
 * wrapping the same bytes as one byte array. writeTo always emits all three tags, zero included,
 * since primitives have no null case. readFrom must keep the same tag for each field as writeTo,
 * or a round trip through a Parcel puts values into the wrong fields.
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

public class RecallPrivateMsgNotice extends JceStruct implements Cloneable, android.os.Parcelable {

    public long lMsgFromUid = 0;
    public long lMsgToUid = 0;
    public long lMsgID = 0;

    /**
     * Calls each setter with the field's own initial value, so the object ends with all three
     * longs at 0.
     */
    public RecallPrivateMsgNotice() {
        setLMsgFromUid(this.lMsgFromUid);
        setLMsgToUid(this.lMsgToUid);
        setLMsgID(this.lMsgID);
    }

    public RecallPrivateMsgNotice(long lMsgFromUid, long lMsgToUid, long lMsgID) {
        setLMsgFromUid(lMsgFromUid);
        setLMsgToUid(lMsgToUid);
        setLMsgID(lMsgID);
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
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // RecallPrivateMsgNotice.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecallPrivateMsgNotice t = (RecallPrivateMsgNotice) o;
        return JceUtil.equals(this.lMsgFromUid, t.lMsgFromUid) && JceUtil.equals(this.lMsgToUid, t.lMsgToUid) && JceUtil.equals(this.lMsgID, t.lMsgID);
    }

    public int hashCode() {
        // Combines the three field hashes as ((31 + a) * 31 + b) * 31 + c; with hashes 1, 2 and 3
        // that is (32 * 31 + 2) * 31 + 3 = 30817.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lMsgFromUid), JceUtil.hashCode(this.lMsgToUid), JceUtil.hashCode(this.lMsgID)});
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
        _os.write(this.lMsgFromUid, 0);
        _os.write(this.lMsgToUid, 1);
        _os.write(this.lMsgID, 2);
    }

    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value as its first argument, and tags 0 to 2 match
        // the ones used in writeTo.
        setLMsgFromUid(_is.read(this.lMsgFromUid, 0, false));
        setLMsgToUid(_is.read(this.lMsgToUid, 1, false));
        setLMsgID(_is.read(this.lMsgID, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lMsgFromUid, "lMsgFromUid");
        _ds.display(this.lMsgToUid, "lMsgToUid");
        _ds.display(this.lMsgID, "lMsgID");
    }

    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        out.writeByteArray(_out.toByteArray());
    }

    public static final Parcelable.Creator<RecallPrivateMsgNotice> CREATOR = new Parcelable.Creator<RecallPrivateMsgNotice>() {
        public RecallPrivateMsgNotice createFromParcel(Parcel _in) {
            // Reverses writeToParcel: the byte array is passed to a new stream through warp, then
            // readFrom fills a default-built instance.
            byte[] body = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(body);
            RecallPrivateMsgNotice _t = new RecallPrivateMsgNotice();
            _t.readFrom(_is);
            return _t;
        }

        public RecallPrivateMsgNotice[] newArray(int size) {
            return new RecallPrivateMsgNotice[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.RecallPrivateMsgNotice";
    }

    public String className() {
        return "DOMI.RecallPrivateMsgNotice";
    }
}
