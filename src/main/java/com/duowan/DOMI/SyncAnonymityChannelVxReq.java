/*
 * Request struct holding a UserId and a long, encoded under Jce tags 0 and 1. writeTo always emits
 * the long but skips tag 0 when tId is null. readFrom reads both tags as optional and decodes the
 * UserId through a lazily built static prototype. Parcel transport reuses the same encode and
 * decode over a byte array, so the tag numbers here fix both the stream and the parcel format.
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

public class SyncAnonymityChannelVxReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared prototype that tells the stream which struct type tag 0 holds; it is created on the
     * first readFrom and reused by every instance afterward.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lFromUserId = 0;

    public String className() {
        return "DOMI.SyncAnonymityChannelVxReq";
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public UserId getTId() {
        return tId;
    }

    public void setLFromUserId(long lFromUserId) {
        this.lFromUserId = lFromUserId;
    }

    public long getLFromUserId() {
        return lFromUserId;
    }

    /**
     * The setters receive the fields' current values, so a default instance has tId null and
     * lFromUserId 0.
     */
    public SyncAnonymityChannelVxReq() {
        setTId(tId);
        setLFromUserId(lFromUserId);
    }

    public SyncAnonymityChannelVxReq(UserId tId, long lFromUserId) {
        setTId(tId);
        setLFromUserId(lFromUserId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SyncAnonymityChannelVxReq obj = (SyncAnonymityChannelVxReq) o;
        // Both fields must match, and hashCode combines the same two fields, so equal objects hash
        // alike.
        return JceUtil.equals(this.tId, obj.tId)
                && JceUtil.equals(this.lFromUserId, obj.lFromUserId);
    }

	public int hashCode(){
		int[] seq=new int[2];
		seq[0]=JceUtil.hashCode(this.tId);
		seq[1]=JceUtil.hashCode(this.lFromUserId);
		// For field hashes a and b, Arrays.hashCode yields (31 + a) * 31 + b; with a = 2 and b = 3
		// that is 33 * 31 + 3 = 1026.
		return Arrays.hashCode(seq);
	}

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: the clone's tId refers to the same UserId as the original, while the
            // primitive lFromUserId is copied by value.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(tId, 0);
        }
        // The long is written even when it is 0, whereas tag 0 is omitted entirely when tId is
        // null.
        _os.write(lFromUserId, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // The current lFromUserId is passed in as the fallback that the stream returns if optional
        // tag 1 is absent.
        setLFromUserId(_is.read(lFromUserId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lFromUserId, "lFromUserId");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SyncAnonymityChannelVxReq> CREATOR = new Parcelable.Creator<SyncAnonymityChannelVxReq>() {
        public SyncAnonymityChannelVxReq createFromParcel(Parcel source) {
            // Mirrors writeToParcel: it reads one byte array back and decodes it with readFrom
            // into a new default instance.
            final byte[] bytes = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);
            SyncAnonymityChannelVxReq result = new SyncAnonymityChannelVxReq();
            result.readFrom(jis);
            return result;
        }

        public SyncAnonymityChannelVxReq[] newArray(int size) {
            return new SyncAnonymityChannelVxReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        byte[] bytes = jos.toByteArray();
        dest.writeByteArray(bytes);
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SyncAnonymityChannelVxReq";
    }
}
