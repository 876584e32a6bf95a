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
 * Asks for the user's unread praise and @ mention counts.
 */
public class QueryPraiseAtUnReadCountReq extends JceStruct implements Cloneable, Parcelable {

    public UserId tId = null;

    public QueryPraiseAtUnReadCountReq() {
        this.setTId(this.tId);
    }

    public QueryPraiseAtUnReadCountReq(UserId tId) {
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
        QueryPraiseAtUnReadCountReq other = (QueryPraiseAtUnReadCountReq) o;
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

    public static final Parcelable.Creator<QueryPraiseAtUnReadCountReq> CREATOR = new Parcelable.Creator<QueryPraiseAtUnReadCountReq>() {

        public QueryPraiseAtUnReadCountReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            QueryPraiseAtUnReadCountReq jceStruct = new QueryPraiseAtUnReadCountReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public QueryPraiseAtUnReadCountReq[] newArray(int size) {
            return new QueryPraiseAtUnReadCountReq[size];
        }
    };

    public String className() {
        return "DOMI.QueryPraiseAtUnReadCountReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryPraiseAtUnReadCountReq";
    }
}
