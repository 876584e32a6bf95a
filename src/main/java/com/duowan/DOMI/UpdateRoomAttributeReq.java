/*
 * Carries a request with a user id, a room id, a type code, a room name, game info text and a game
 * id, and converts it to and from the JCE tagged binary form. writeTo writes each field under a
 * fixed tag from 0 to 5, and readFrom reads the same tags back, so the two methods must keep the
 * same numbering. The Parcelable methods reuse this pair: writeToParcel stores the encoded bytes
 * as one byte array, and CREATOR decodes them into a new default instance. equals and hashCode
 * compare the same six fields.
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

public class UpdateRoomAttributeReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype passed to the stream when tag 0 is read. readFrom creates it on first use, and
     * every instance of this class shares it.
     */
    static UserId cache_tUserId;
    public UserId tUserId = null;
    public long lRoomId = 0;
    public int iType = 0;
    public String sRoomName = "";
    public String sGameInfo = "";
    public long lGameId = 0;

    /**
     * Passes each field's initializer value back through its setter, so a new instance starts with
     * a null user id, zero numbers and empty strings.
     */
    public UpdateRoomAttributeReq() {
        this.setTUserId(tUserId);
        this.setLRoomId(lRoomId);
        this.setIType(iType);
        this.setSRoomName(sRoomName);
        this.setSGameInfo(sGameInfo);
        this.setLGameId(lGameId);
    }

    public UpdateRoomAttributeReq(UserId tUserId, long lRoomId, int iType, String sRoomName, String sGameInfo, long lGameId) {
        this.setTUserId(tUserId);
        this.setLRoomId(lRoomId);
        this.setIType(iType);
        this.setSRoomName(sRoomName);
        this.setSGameInfo(sGameInfo);
        this.setLGameId(lGameId);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getSRoomName() {
        return this.sRoomName;
    }

    public void setSRoomName(String sRoomName) {
        this.sRoomName = sRoomName;
    }

    public String getSGameInfo() {
        return this.sGameInfo;
    }

    public void setSGameInfo(String sGameInfo) {
        this.sGameInfo = sGameInfo;
    }

    public long getLGameId() {
        return this.lGameId;
    }

    public void setLGameId(long lGameId) {
        this.lGameId = lGameId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The classes must match exactly, so an instance of a subclass never equals an instance of
        // this class.
        if (other != null && this.getClass() == other.getClass()) {
            final UpdateRoomAttributeReq that = (UpdateRoomAttributeReq)other;
            return JceUtil.equals(this.tUserId, that.tUserId) && JceUtil.equals(this.lRoomId, that.lRoomId) && JceUtil.equals(this.iType, that.iType) && JceUtil.equals(this.sRoomName, that.sRoomName) && JceUtil.equals(this.sGameInfo, that.sGameInfo) && JceUtil.equals(this.lGameId, that.lGameId);
        }
        return false;
    }

    public int hashCode() {
        // Built from the same six fields that equals compares, in the same order.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iType), JceUtil.hashCode(this.sRoomName), JceUtil.hashCode(this.sGameInfo), JceUtil.hashCode(this.lGameId)});
    }

    @Override
    public Object clone() {
        // Delegates to super.clone(). If that throws CloneNotSupportedException, the exception is
        // swallowed and null is returned.
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Null object and string fields are skipped, so their tag is absent from the output. With
        // a null sRoomName, for example, only tags 0, 1, 2, 4 and 5 are written. The three numbers
        // are always written, even when they are 0.
        if (this.tUserId != null) {
            os.write(this.tUserId, 0);
        }
        os.write(this.lRoomId, 1);
        os.write(this.iType, 2);
        if (this.sRoomName != null) {
            os.write(this.sRoomName, 3);
        }
        if (this.sGameInfo != null) {
            os.write(this.sGameInfo, 4);
        }
        os.write(this.lGameId, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The shared prototype must exist before the read below, because it is passed as the
        // template for tag 0.
        if (UpdateRoomAttributeReq.cache_tUserId == null) {
            UpdateRoomAttributeReq.cache_tUserId = new UserId();
        }
        this.setTUserId((UserId)is.read(UpdateRoomAttributeReq.cache_tUserId, 0, false));
        // Each numeric read passes the field's current value and false for the required flag,
        // which matches the optional writes in writeTo.
        this.setLRoomId(is.read(this.lRoomId, 1, false));
        this.setIType(is.read(this.iType, 2, false));
        this.setSRoomName(is.readString(3, false));
        this.setSGameInfo(is.readString(4, false));
        this.setLGameId(is.read(this.lGameId, 5, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        final JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.tUserId, "tUserId");
        _os.display(this.lRoomId, "lRoomId");
        _os.display(this.iType, "iType");
        _os.display(this.sRoomName, "sRoomName");
        _os.display(this.sGameInfo, "sGameInfo");
        _os.display(this.lGameId, "lGameId");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flag argument is ignored. The whole struct goes into the parcel as a single byte array
     * produced by writeTo.
     */
    public void writeToParcel(Parcel dest, int flag) {
        final JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    public static final Creator<UpdateRoomAttributeReq> CREATOR = new Creator<UpdateRoomAttributeReq>() {
        public UpdateRoomAttributeReq[] newArray(int size) {
            return new UpdateRoomAttributeReq[size];
        }

        public UpdateRoomAttributeReq createFromParcel(Parcel source) {
            // Reads back the single byte array that writeToParcel stored, so both sides must agree
            // on that layout.
            final byte[] data = source.createByteArray();
            final JceInputStream _is = new JceInputStream();
            _is.warp(data);
            final UpdateRoomAttributeReq value = new UpdateRoomAttributeReq();
            value.readFrom(_is);
            return value;
        }
    };

    /**
     * Returns a fixed literal, so moving or renaming the class does not change the name reported
     * here.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.UpdateRoomAttributeReq";
    }

    public String className() {
        return "DOMI.UpdateRoomAttributeReq";
    }
}
