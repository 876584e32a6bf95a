/*
 * Holds a request made of a UserId plus name, avatar and bulletin strings, and converts it to and
 * from the JCE tagged format at tags 0 to 3. The three strings start as empty rather than null, so
 * a default request writes all three string tags. writeToParcel and CREATOR move the same byte
 * encoding through an Android Parcel.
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

public class CreateChannelVxReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared UserId prototype used when decoding tag 0. It is created on the first readFrom call
     * and reused afterwards.
     */
    static UserId cache_tId;
    /**
     * Decodes a parcel by wrapping the stored byte array in a stream and calling readFrom on a new
     * request.
     */
    public static final Creator<CreateChannelVxReq> CREATOR = new Creator<CreateChannelVxReq>() {
        public CreateChannelVxReq createFromParcel(Parcel parcel) {
            byte[] arr = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(arr);
            CreateChannelVxReq os = new CreateChannelVxReq();
            os.readFrom(jis);
            return os;
        }

        public CreateChannelVxReq[] newArray(int size) {
            return new CreateChannelVxReq[size];
        }
    };
    public String sAvatar = "";
    public String sBulletin = "";
    public String sName = "";
    public UserId tId = null;

    /**
     * Passes each declared initial value through its setter: a null tId and an empty name, avatar
     * and bulletin.
     */
    public CreateChannelVxReq() {
        setTId(this.tId);
        setSName(this.sName);
        setSAvatar(this.sAvatar);
        setSBulletin(this.sBulletin);
    }

    public CreateChannelVxReq(UserId tId, String sName, String sAvatar, String sBulletin) {
        setTId(tId);
        setSName(sName);
        setSAvatar(sAvatar);
        setSBulletin(sBulletin);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSAvatar() {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public String getSBulletin() {
        return this.sBulletin;
    }

    public void setSBulletin(String sBulletin) {
        this.sBulletin = sBulletin;
    }

    /**
     * Compares tId and the three strings with JceUtil.equals, and only against an object of
     * exactly this class. hashCode uses the same four fields.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateChannelVxReq other = (CreateChannelVxReq) o;
        if (!JceUtil.equals(this.tId, other.tId) || !JceUtil.equals(this.sName, other.sName) || !JceUtil.equals(this.sAvatar, other.sAvatar) || !JceUtil.equals(this.sBulletin, other.sBulletin)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.sBulletin)});
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
     * returned.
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
     * Every field is a reference and is written only when non-null. Setting sAvatar to null, for
     * example, drops tag 2 while tags 0, 1 and 3 are still written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        if (this.sName != null) {
            _os.write(this.sName, 1);
        }
        if (this.sAvatar != null) {
            _os.write(this.sAvatar, 2);
        }
        if (this.sBulletin != null) {
            _os.write(this.sBulletin, 3);
        }
    }

    /**
     * Reads the UserId at tag 0 and then the three strings at tags 1 to 3, keeping the tag order
     * that writeTo uses and passing false for each.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        setSName(_is.readString(1, false));
        setSAvatar(_is.readString(2, false));
        setSBulletin(_is.readString(3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.sName, "sName");
        _ds.display(this.sAvatar, "sAvatar");
        _ds.display(this.sBulletin, "sBulletin");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes with writeTo into a new stream and stores the bytes in the parcel as a single array.
     * The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public String className() {
        return "DOMI.CreateChannelVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CreateChannelVxReq";
    }
}
