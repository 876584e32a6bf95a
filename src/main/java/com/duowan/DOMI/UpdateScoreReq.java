/*
 * Carries a request with a user id, a room id, a game start time and a score, encoded in the JCE
 * tagged format under tags 0 to 3. writeTo and readFrom must keep those tag numbers in step. The
 * Parcelable support wraps the same encoding: writeToParcel writes the encoded bytes as one array,
 * and CREATOR decodes them into a new default instance. equals and hashCode use all four fields.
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

public class UpdateScoreReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype passed to the stream when tag 0 is read. It is created on the first readFrom and
     * shared across all instances.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lRoomId = 0;
    public long lGameStartTime = 0;
    public long lScore = 0;

    /**
     * Runs each setter with the field's initializer, which leaves tId null and the three longs at
     * 0.
     */
    public UpdateScoreReq() {
        this.setTId(tId);
        this.setLRoomId(lRoomId);
        this.setLGameStartTime(lGameStartTime);
        this.setLScore(lScore);
    }

    public UpdateScoreReq(UserId tId, long lRoomId, long lGameStartTime, long lScore) {
        this.setTId(tId);
        this.setLRoomId(lRoomId);
        this.setLGameStartTime(lGameStartTime);
        this.setLScore(lScore);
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

    public long getLGameStartTime() {
        return this.lGameStartTime;
    }

    public void setLGameStartTime(long lGameStartTime) {
        this.lGameStartTime = lGameStartTime;
    }

    public long getLScore() {
        return this.lScore;
    }

    public void setLScore(long lScore) {
        this.lScore = lScore;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The classes must match exactly, so a subclass instance is never equal to an instance of
        // this class.
        if (other != null && this.getClass() == other.getClass()) {
            final UpdateScoreReq that = (UpdateScoreReq)other;
            return JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.lRoomId, that.lRoomId) && JceUtil.equals(this.lGameStartTime, that.lGameStartTime) && JceUtil.equals(this.lScore, that.lScore);
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lGameStartTime), JceUtil.hashCode(this.lScore)});
    }

    @Override
    public Object clone() {
        // Delegates to super.clone(). A CloneNotSupportedException is swallowed, and null is
        // returned in its place.
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Only tId can be left out. When it is null, tag 0 is not written, while tags 1 to 3 are
        // always written. A request with a null tId and a score of 0 therefore still carries tags
        // 1, 2 and 3.
        if (this.tId != null) {
            os.write(this.tId, 0);
        }
        os.write(this.lRoomId, 1);
        os.write(this.lGameStartTime, 2);
        os.write(this.lScore, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Creates the shared prototype on first use, before the tag-0 read that passes it as the
        // template.
        if (UpdateScoreReq.cache_tId == null) {
            UpdateScoreReq.cache_tId = new UserId();
        }
        this.setTId((UserId)is.read(UpdateScoreReq.cache_tId, 0, false));
        // Each read receives the field's current value and a false required flag, which mirrors
        // the optional writes in writeTo.
        this.setLRoomId(is.read(this.lRoomId, 1, false));
        this.setLGameStartTime(is.read(this.lGameStartTime, 2, false));
        this.setLScore(is.read(this.lScore, 3, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        final JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.tId, "tId");
        _os.display(this.lRoomId, "lRoomId");
        _os.display(this.lGameStartTime, "lGameStartTime");
        _os.display(this.lScore, "lScore");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Ignores the flag and stores the full encoding as one byte array.
     */
    public void writeToParcel(Parcel dest, int flag) {
        final JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    public static final Creator<UpdateScoreReq> CREATOR = new Creator<UpdateScoreReq>() {
        public UpdateScoreReq[] newArray(int size) {
            return new UpdateScoreReq[size];
        }

        public UpdateScoreReq createFromParcel(Parcel source) {
            // Expects exactly the single byte array that writeToParcel stored.
            final byte[] data = source.createByteArray();
            final JceInputStream _is = new JceInputStream();
            _is.warp(data);
            final UpdateScoreReq value = new UpdateScoreReq();
            value.readFrom(_is);
            return value;
        }
    };

    /**
     * Fixed literal names, which do not change if the class is moved or renamed.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.UpdateScoreReq";
    }

    public String className() {
        return "DOMI.UpdateScoreReq";
    }
}
