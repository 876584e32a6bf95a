/*
 * Defines a record of a user id object, a message id string and an integer, encoded as JCE tags 0,
 * 1 and 2 and passed across Android processes as a Parcel. writeTo and readFrom handle the tags,
 * and the Parcelable path reuses them by wrapping the whole encoding in one byte array. equals,
 * hashCode and display walk the same three fields, so a field added to one of them belongs in
 * every one.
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

public class OnlineBroadAckReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Created lazily on the first decode and shared by every instance; readFrom hands it to the
     * stream as the template object for decoding tag 0.
     */
    static UserId cache_tUserId;
    public static final Parcelable.Creator<OnlineBroadAckReq> CREATOR = new Parcelable.Creator<OnlineBroadAckReq>() {
        @Override
        public OnlineBroadAckReq createFromParcel(Parcel parcel) {
            // The parcel holds only the byte array written by writeToParcel, so readFrom restores
            // the fields from it; the two methods must stay in step.
            byte[] buff = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buff);
            OnlineBroadAckReq ret = new OnlineBroadAckReq();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public OnlineBroadAckReq[] newArray(int i) {
            return new OnlineBroadAckReq[i];
        }
    };
    public int iUri = 0;
    public String sMsgId = "";
    public UserId tUserId = null;

    public OnlineBroadAckReq() {
        // Passes each field's own initial value back through its setter, so a new instance starts
        // with a null user id, an empty message id and zero.
        setTUserId(this.tUserId);
        setSMsgId(this.sMsgId);
        setIUri(this.iUri);
    }

    public OnlineBroadAckReq(UserId tUserId, String sMsgId, int iUri) {
        setTUserId(tUserId);
        setSMsgId(sMsgId);
        setIUri(iUri);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public String getSMsgId() {
        return this.sMsgId;
    }

    public void setSMsgId(String sMsgId) {
        this.sMsgId = sMsgId;
    }

    public int getIUri() {
        return this.iUri;
    }

    public void setIUri(int iUri) {
        this.iUri = iUri;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OnlineBroadAckReq other = (OnlineBroadAckReq) obj;
        // Compares the fields in tag order. Because of the getClass check above, a subclass
        // instance is never equal to this class.
        return JceUtil.equals(this.tUserId, other.tUserId) && JceUtil.equals(this.sMsgId, other.sMsgId) && JceUtil.equals(this.iUri, other.iUri);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public int hashCode() {
        // Arrays.hashCode folds the field hashes h0, h1 and h2 as ((31 + h0) * 31 + h1) * 31 + h2,
        // so reordering the array changes every hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.sMsgId), JceUtil.hashCode(this.iUri)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Returns null rather than throwing if cloning is refused, so callers must check the
            // result.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Null object fields are skipped instead of written, while the int at tag 2 is written
        // every time, even when it is 0.
        if (this.tUserId != null) {
            _os.write(this.tUserId, 0);
        }
        if (this.sMsgId != null) {
            _os.write(this.sMsgId, 1);
        }
        _os.write(this.iUri, 2);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        // The false flag marks each tag as optional. Tags must match those in writeTo, or data
        // encoded elsewhere decodes into the wrong fields.
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));
        setSMsgId(_is.readString(1, false));
        // The current field value is passed as the fallback used when tag 2 is absent.
        setIUri(_is.read(this.iUri, 2, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.sMsgId, "sMsgId");
        _ds.display(this.iUri, "iUri");
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.OnlineBroadAckReq";
    }

    public String className() {
        return "DOMI.OnlineBroadAckReq";
    }
}
