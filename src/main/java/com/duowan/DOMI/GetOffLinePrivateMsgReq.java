/*
 * Carries a request for offline private messages, made of the requesting user, a sender uid, a
 * receiver uid, a starting message id and a count, and converts it to and from the tagged JCE
 * binary form. writeTo writes tags 0 to 4 and readFrom reads the same tags, so renumbering one
 * side alone breaks decoding. For Parcel transport, writeTo flattens the object into one byte
 * array, and CREATOR rebuilds it by passing that array to readFrom on a new instance.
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

public class GetOffLinePrivateMsgReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Must decode exactly the single byte array that writeToParcel writes.
     */
    public static final Parcelable.Creator<GetOffLinePrivateMsgReq> CREATOR = new Parcelable.Creator<GetOffLinePrivateMsgReq>() {
        public GetOffLinePrivateMsgReq createFromParcel(Parcel parcel) {
            byte[] dst = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(dst);
            GetOffLinePrivateMsgReq result = new GetOffLinePrivateMsgReq();
            result.readFrom(jis);
            return result;
        }

        public GetOffLinePrivateMsgReq[] newArray(int size) {
            return new GetOffLinePrivateMsgReq[size];
        }
    };
    /**
     * Built on the first readFrom and shared by all instances; it only tells the reader to decode
     * a UserId.
     */
    static UserId cache_tId;
    // 请求用户信息
    public UserId tId = null;
    // 发私聊信息的uid
    public long lMsgFromUid = 0L;
    // 收私聊信息的uid
    public long lMsgToUid = 0L;
    // 从msgId的后面开始取
    public long lFromMsgID = 0L;
    // 取的条数
    public int iSize = 0;

    /**
     * Each setter receives the field's own initial value, so tId is null and the four numbers are
     * 0.
     */
    public GetOffLinePrivateMsgReq() {
        this.setTId(this.tId);
        this.setLMsgFromUid(this.lMsgFromUid);
        this.setLMsgToUid(this.lMsgToUid);
        this.setLFromMsgID(this.lFromMsgID);
        this.setISize(this.iSize);
    }

    public GetOffLinePrivateMsgReq(UserId tId, long lMsgFromUid, long lMsgToUid, long lFromMsgID, int iSize) {
        this.setTId(tId);
        this.setLMsgFromUid(lMsgFromUid);
        this.setLMsgToUid(lMsgToUid);
        this.setLFromMsgID(lFromMsgID);
        this.setISize(iSize);
    }

    public String className() {
        return "DOMI.GetOffLinePrivateMsgReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetOffLinePrivateMsgReq";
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

    public long getLFromMsgID() {
        return this.lFromMsgID;
    }

    public void setLFromMsgID(long lFromMsgID) {
        this.lFromMsgID = lFromMsgID;
    }

    public int getISize() {
        return this.iSize;
    }

    public void setISize(int iSize) {
        this.iSize = iSize;
    }

    /**
     * Equal only when all five fields match; hashCode hashes the same five fields, so equal
     * requests hash alike.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetOffLinePrivateMsgReq other = (GetOffLinePrivateMsgReq) o;
        return JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.lMsgFromUid, other.lMsgFromUid) && JceUtil.equals(this.lMsgToUid, other.lMsgToUid) && JceUtil.equals(this.lFromMsgID, other.lFromMsgID) && JceUtil.equals(this.iSize, other.iSize);
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lMsgFromUid), JceUtil.hashCode(this.lMsgToUid), JceUtil.hashCode(this.lFromMsgID), JceUtil.hashCode(this.iSize)});
    }

    /**
     * Field-by-field copy, so the clone and the original share one UserId object.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException cnse) {
        }
        return o;
    }

    /**
     * tId is written only when not null; the numbers are always written, so a request built with
     * the default constructor still sends tags 1 to 4, each with 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lMsgFromUid, 1);
        _os.write(this.lMsgToUid, 2);
        _os.write(this.lFromMsgID, 3);
        _os.write(this.iSize, 4);
    }

    /**
     * Every tag is optional; a missing numeric tag leaves the field as it was, for example 0 on a
     * new object, and only a present tag overwrites it.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLMsgFromUid(_is.read(this.lMsgFromUid, 1, false));
        this.setLMsgToUid(_is.read(this.lMsgToUid, 2, false));
        this.setLFromMsgID(_is.read(this.lFromMsgID, 3, false));
        this.setISize(_is.read(this.iSize, 4, false));
    }

    /**
     * Appends each field by name to _os at indent level _level for debug text.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lMsgFromUid, "lMsgFromUid");
        _ds.display(this.lMsgToUid, "lMsgToUid");
        _ds.display(this.lFromMsgID, "lFromMsgID");
        _ds.display(this.iSize, "iSize");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the request travels as one JCE byte array that CREATOR decodes.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }
}
