/*
 * Holds a request with a UserId, a channel id, a room id and an operation code, and converts it to
 * and from JCE tagged binary and Android Parcels. writeTo and readFrom use tags 0 to 3 in field
 * order. writeToParcel encodes the struct with writeTo into one byte array, and CREATOR reads that
 * array back through readFrom. The static cache_tId is shared by all instances as the template for
 * decoding the UserId.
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
 * 封频道间房间接口
 */
public class BanChannelRoomVxReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Rebuilds an instance from the single byte array that writeToParcel wrote, so the two must
     * stay paired because the Parcel holds no other fields.
     */
    public static final Parcelable.Creator<BanChannelRoomVxReq> CREATOR = new Parcelable.Creator<BanChannelRoomVxReq>() {
        @Override
        public BanChannelRoomVxReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            BanChannelRoomVxReq req = new BanChannelRoomVxReq();
            req.readFrom(jceInputStream);
            return req;
        }

        @Override
        public BanChannelRoomVxReq[] newArray(int i) {
            return new BanChannelRoomVxReq[i];
        }
    };

    /**
     * Created by the first readFrom and then reused by every instance as the type template for
     * decoding tag 0.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public int iOperate = 0;

    /**
     * Field initializers run before this body, so the setters only reassign the defaults: tId
     * stays null and the numbers stay zero.
     */
    public BanChannelRoomVxReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setIOperate(this.iOperate);
    }

    public BanChannelRoomVxReq(UserId _tId, long _lChannelId, long _lRoomId, int _iOperate) {
        setTId(_tId);
        setLChannelId(_lChannelId);
        setLRoomId(_lRoomId);
        setIOperate(_iOperate);
    }

    public String className() {
        return "DOMI.BanChannelRoomVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BanChannelRoomVxReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId _tId) {
        this.tId = _tId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long _lChannelId) {
        this.lChannelId = _lChannelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long _lRoomId) {
        this.lRoomId = _lRoomId;
    }

    public int getIOperate() {
        return this.iOperate;
    }

    public void setIOperate(int _iOperate) {
        this.iOperate = _iOperate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if ((other == null) || (getClass() != other.getClass()))
            return false;
        BanChannelRoomVxReq that = (BanChannelRoomVxReq) other;
        // Compares all four fields, and the getClass check above means an instance of a subclass
        // never equals this one.
        return (JceUtil.equals(this.tId, that.tId)) && (JceUtil.equals(this.lChannelId, that.lChannelId)) && (JceUtil.equals(this.lRoomId, that.lRoomId)) && (JceUtil.equals(this.iOperate, that.iOperate));
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds these values in order, so for hashes h0 to h3 the result is 923521
        // + 29791*h0 + 961*h1 + 31*h2 + h3.
        int[] hashes = new int[4];
        hashes[0] = JceUtil.hashCode(this.tId);
        hashes[1] = JceUtil.hashCode(this.lChannelId);
        hashes[2] = JceUtil.hashCode(this.lRoomId);
        hashes[3] = JceUtil.hashCode(this.iOperate);
        return Arrays.hashCode(hashes);
    }

    public Object clone() {
        Object copy = null;
        try {
            // Object.clone copies fields shallowly, so the copy shares the same UserId object; if
            // the exception is thrown, null is returned.
            Object cloned = super.clone();
            copy = cloned;
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public void writeTo(JceOutputStream outputStream) {
        // A null tId is left out of the stream, so readers find tag 0 absent.
        if (this.tId != null)
            outputStream.write(this.tId, 0);
        outputStream.write(this.lChannelId, 1);
        outputStream.write(this.lRoomId, 2);
        outputStream.write(this.iOperate, 3);
    }

    public void readFrom(JceInputStream inputStream) {
        if (cache_tId == null)
            cache_tId = new UserId();
        // Every read is optional (false); for the numeric fields the current value is passed as
        // the default, so an absent tag leaves that field unchanged.
        setTId((UserId) inputStream.read(cache_tId, 0, false));
        setLChannelId(inputStream.read(this.lChannelId, 1, false));
        setLRoomId(inputStream.read(this.lRoomId, 2, false));
        setIOperate(inputStream.read(this.iOperate, 3, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.iOperate, "iOperate");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream outputStream = new JceOutputStream();
        writeTo(outputStream);
        parcel.writeByteArray(outputStream.toByteArray());
    }

}
