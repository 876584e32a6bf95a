/*
 * Carries a request struct of one UserId and three long ids. writeTo encodes it with JCE tags 0 to
 * 3, readFrom decodes it, and the Parcel path passes the same encoded bytes through an Android
 * Parcel. readFrom keeps a static UserId template, cache_tId, created on first use and shared by
 * every instance, and hands it to the stream to decode tag 0. equals and hashCode cover the same
 * four fields.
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

public class TransferChannelCreatorVxReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decodes the byte array written by writeToParcel into a fresh instance via readFrom.
     */
    public static final Creator<TransferChannelCreatorVxReq> CREATOR = new Creator<TransferChannelCreatorVxReq>() {
        public TransferChannelCreatorVxReq createFromParcel(Parcel _data) {
            byte[] _bArr = _data.createByteArray();
            TransferChannelCreatorVxReq stTemp = new TransferChannelCreatorVxReq();
            JceInputStream jios = new JceInputStream();
            jios.warp(_bArr);
            stTemp.readFrom(jios);
            return stTemp;
        }

        public TransferChannelCreatorVxReq[] newArray(int size) {
            return new TransferChannelCreatorVxReq[size];
        }
    };
    /**
     * Static template for decoding tag 0; it stays null until the first readFrom call in the
     * process and is never reset.
     */
    static UserId cache_tId;
    public long lChannelId;
    public long lRoomId;
    public long lToCreator;
    public UserId tId;

    /**
     * tId starts null, so writeTo on a default instance omits tag 0 and emits only tags 1 to 3.
     */
    public TransferChannelCreatorVxReq() {
        this.tId = null;
        this.lChannelId = 0;
        this.lRoomId = 0;
        this.lToCreator = 0;
    }

    /**
     * Stores the arguments with no checks; a null tId is accepted and only drops tag 0 from the
     * encoding.
     */
    public TransferChannelCreatorVxReq(UserId tId, long lChannelId, long lRoomId, long lToCreator) {
        this.tId = tId;
        this.lChannelId = lChannelId;
        this.lRoomId = lRoomId;
        this.lToCreator = lToCreator;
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

    public long getLToCreator() {
        return this.lToCreator;
    }

    public void setLToCreator(long lToCreator) {
        this.lToCreator = lToCreator;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TransferChannelCreatorVxReq other = (TransferChannelCreatorVxReq) obj;
        // Fields are compared in tag order, and the first mismatch ends the test with false.
        if (!JceUtil.equals(this.tId, other.tId) || !JceUtil.equals(this.lChannelId, other.lChannelId) || !JceUtil.equals(this.lRoomId, other.lRoomId) || !JceUtil.equals(this.lToCreator, other.lToCreator)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Built from the same four fields that equals compares, which keeps equal objects hashing
        // alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lToCreator)});
    }

    public Object clone() {
        try {
            return (TransferChannelCreatorVxReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The three long ids are always written, but tId is written only when non-null.
     */
    public void writeTo(JceOutputStream os) {
        if (this.tId != null) {
            os.write(this.tId, 0);
        }
        os.write(this.lChannelId, 1);
        os.write(this.lRoomId, 2);
        os.write(this.lToCreator, 3);
    }

    /**
     * cache_tId must exist before tag 0 is read because it is passed to is.read as the template
     * for that struct, and the result is cast to UserId. The long fields pass their current values
     * as fallbacks for absent tags.
     */
    public void readFrom(JceInputStream is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) is.read(cache_tId, 0, false));
        setLChannelId(is.read(this.lChannelId, 1, false));
        setLRoomId(is.read(this.lRoomId, 2, false));
        setLToCreator(is.read(this.lToCreator, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lToCreator, "lToCreator");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes with writeTo into a new stream and stores the result as one byte array; _flags is
     * ignored.
     */
    public void writeToParcel(Parcel _os, int _flags) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        _os.writeByteArray(jos.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.TransferChannelCreatorVxReq";
    }

    public String className() {
        return "DOMI.TransferChannelCreatorVxReq";
    }
}
