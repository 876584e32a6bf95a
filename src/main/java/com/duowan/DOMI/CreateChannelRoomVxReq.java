/*
 * Holds a request made of a UserId, a channel id, a name and two int type codes, and converts it
 * to and from the JCE tagged binary format. writeTo emits each field under a fixed tag from 0 to
 * 4, and readFrom reads those same tags back, so the two methods must keep the same tag numbers.
 * Parcel transport reuses this encoding: writeToParcel stores the encoded bytes as one byte array,
 * and CREATOR decodes them into a new instance. equals and hashCode both work over the same five
 * fields.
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

public class CreateChannelRoomVxReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared prototype handed to the stream when decoding tag 0. It is created on the first
     * readFrom call of any instance and reused by every later call.
     */
    static UserId cache_tId;
    /**
     * Rebuilds an instance from a parcel by taking back the byte array that writeToParcel stored,
     * wrapping it in a stream and running readFrom over it on a freshly constructed object.
     */
    public static final Creator<CreateChannelRoomVxReq> CREATOR = new Creator<CreateChannelRoomVxReq>() {
        public CreateChannelRoomVxReq createFromParcel(Parcel parcel) {
            byte[] arr = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(arr);
            CreateChannelRoomVxReq os = new CreateChannelRoomVxReq();
            os.readFrom(jis);
            return os;
        }

        public CreateChannelRoomVxReq[] newArray(int size) {
            return new CreateChannelRoomVxReq[size];
        }
    };
    public String sName = "";
    public UserId tId = null;
    public int iAudioType = 0;
    public int iBanIMType = 0;
    public long lChannelId = 0;

    /**
     * Passes each field's declared initial value back through its setter. A new instance therefore
     * starts with an empty name, a null tId and zero for all three numbers.
     */
    public CreateChannelRoomVxReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setSName(this.sName);
        setIBanIMType(this.iBanIMType);
        setIAudioType(this.iAudioType);
    }

    public CreateChannelRoomVxReq(UserId tId, long lChannelId, String sName, int iBanIMType, int iAudioType) {
        setTId(tId);
        setLChannelId(lChannelId);
        setSName(sName);
        setIBanIMType(iBanIMType);
        setIAudioType(iAudioType);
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

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public int getIBanIMType() {
        return this.iBanIMType;
    }

    public void setIBanIMType(int iBanIMType) {
        this.iBanIMType = iBanIMType;
    }

    public int getIAudioType() {
        return this.iAudioType;
    }

    public void setIAudioType(int iAudioType) {
        this.iAudioType = iAudioType;
    }

    /**
     * Returns true only for an object of exactly this class, not a subclass, whose five fields all
     * match under JceUtil.equals. hashCode hashes the same five fields, so equal objects get equal
     * hashes.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateChannelRoomVxReq other = (CreateChannelRoomVxReq) o;
        if (!JceUtil.equals(this.tId, other.tId) || !JceUtil.equals(this.lChannelId, other.lChannelId) || !JceUtil.equals(this.sName, other.sName) || !JceUtil.equals(this.iBanIMType, other.iBanIMType) || !JceUtil.equals(this.iAudioType, other.iAudioType)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.sName), JceUtil.hashCode(this.iBanIMType), JceUtil.hashCode(this.iAudioType)});
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
     * returned instead of a copy.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * tId and sName are written only when non-null, so a null in either leaves its tag out of the
     * output. The three numbers are always written. For example, with tId null the output begins
     * with lChannelId at tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lChannelId, 1);
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.iBanIMType, 3);
        _os.write(this.iAudioType, 4);
    }

    /**
     * Reads tags 0 to 4 in the order writeTo emits them, passing false for each one. tId is
     * decoded against the shared cache_tId prototype, and the result is cast back to UserId.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        setLChannelId(_is.read(this.lChannelId, 1, false));
        setSName(_is.readString(2, false));
        setIBanIMType(_is.read(this.iBanIMType, 3, false));
        setIAudioType(_is.read(this.iAudioType, 4, false));
    }

    /**
     * Appends each field to the builder under its own name at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.sName, "sName");
        _ds.display(this.iBanIMType, "iBanIMType");
        _ds.display(this.iAudioType, "iAudioType");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the object with writeTo into a new stream and stores the bytes as one array. flags
     * is not used. CREATOR reverses this step.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    /**
     * Returns the class name with a DOMI prefix instead of the package. fullClassName returns the
     * name with the full com.duowan package.
     */
    public String className() {
        return "DOMI.CreateChannelRoomVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CreateChannelRoomVxReq";
    }
}
