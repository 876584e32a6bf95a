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
 * Asks for the user's unread counts of system notices, @ mentions, praises and comments.
 */
public class GetUnReadSystemInfoCountReq extends JceStruct implements Cloneable, Parcelable {

    public UserId tId = null;

    public GetUnReadSystemInfoCountReq() {
        this.setTId(this.tId);
    }

    public GetUnReadSystemInfoCountReq(UserId tId) {
        this.setTId(tId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetUnReadSystemInfoCountReq other = (GetUnReadSystemInfoCountReq) o;
        return JceUtil.equals(tId, other.tId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
    }

    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) _is.read(cache_tId, 0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetUnReadSystemInfoCountReq> CREATOR = new Parcelable.Creator<GetUnReadSystemInfoCountReq>() {

        public GetUnReadSystemInfoCountReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetUnReadSystemInfoCountReq jceStruct = new GetUnReadSystemInfoCountReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetUnReadSystemInfoCountReq[] newArray(int size) {
            return new GetUnReadSystemInfoCountReq[size];
        }
    };

    public String className() {
        return "DOMI.GetUnReadSystemInfoCountReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetUnReadSystemInfoCountReq";
    }
}
