/*
 * Pairs a UserId at tag 0 with a ChannelInfo at tag 1 in one JCE struct, and carries it across
 * Android Parcels as a JCE byte array. writeTo emits each field only when it is set. readFrom
 * decodes both tags in ascending order against static templates that all instances share and that
 * are created lazily. equals, hashCode and display all visit tId before tInfo.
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

public class CreateChannelReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decoding templates for the two nested structs, shared by every instance and created on the
     * first readFrom.
     */
    static UserId cache_tId;
    static ChannelInfo cache_tInfo;
    public UserId tId = null;
    public ChannelInfo tInfo = null;

    /**
     * Both setters are handed null, so neither tId nor tInfo is set on a new request.
     */
    public CreateChannelReq() {
        setTId(this.tId);
        setTInfo(this.tInfo);
    }

    public CreateChannelReq(UserId tId, ChannelInfo tInfo) {
        setTId(tId);
        setTInfo(tInfo);
    }

    public String className() {
        return "DOMI.CreateChannelReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CreateChannelReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public ChannelInfo getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelInfo tInfo) {
        this.tInfo = tInfo;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateChannelReq t = (CreateChannelReq) o;
        // True only when both tId and tInfo match under JceUtil.equals; any difference gives
        // false.
        return !JceUtil.equals(this.tId, t.tId) || !JceUtil.equals(this.tInfo, t.tInfo) ? false : true;
    }

    public int hashCode() {
        // Folds as 31*(31+h0)+h1; tId hash 1 and tInfo hash 2 give 31*32+2 = 994.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.tInfo)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId or tInfo is skipped, so the encoding may carry either tag alone or neither.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        if (this.tInfo != null) {
            _os.write(this.tInfo, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is decoded before tag 1, matching writeTo's order; each template is created only
        // when missing.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelInfo();
        }
        // Tag 1 is optional too; the cast narrows the stream result to ChannelInfo.
        setTInfo((ChannelInfo) _is.read(cache_tInfo, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.tInfo, "tInfo");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _nos = new JceOutputStream();
        writeTo(_nos);
        // The full JCE encoding is stored as one byte array that createFromParcel reads back.
        parcel.writeByteArray(_nos.toByteArray());
    }

    public static final Creator<CreateChannelReq> CREATOR = new Creator<CreateChannelReq>() {
        public CreateChannelReq[] newArray(int i) {
            return new CreateChannelReq[i];
        }

        public CreateChannelReq createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            JceInputStream _ojbInput = new JceInputStream();
            // Wraps the parcel bytes and fills a new default request through readFrom.
            _ojbInput.warp(buf);
            CreateChannelReq o = new CreateChannelReq();
            o.readFrom(_ojbInput);
            return o;
        }
    };
}
