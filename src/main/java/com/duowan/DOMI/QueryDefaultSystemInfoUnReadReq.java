/*
 * Wraps a single user id for a request and converts it between JCE tagged binary and an Android
 * Parcel. writeTo writes tUserId at tag 0 only when it is non-null, and readFrom reads tag 0 back
 * as optional. writeToParcel and CREATOR carry that encoding as one byte array. The static
 * cache_tUserId, shared by all instances, only tells the reader which struct type to decode.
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

public class QueryDefaultSystemInfoUnReadReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tUserId = null;
    static UserId cache_tUserId;

    /**
     * The field is already null, so this call stores null again.
     */
    public QueryDefaultSystemInfoUnReadReq() {
        setTUserId(this.tUserId);
    }

    public QueryDefaultSystemInfoUnReadReq(UserId id) {
        setTUserId(id);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId id) {
        this.tUserId = id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (JceUtil.equals(this.tUserId, ((QueryDefaultSystemInfoUnReadReq) obj).tUserId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // With one field the result is 31 + h; for example, a field hash of 7 gives 38.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId)});
    }

    public Object clone() {
        Object obj = null;
        try {
            // The shallow copy shares the same UserId object with the original.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null tUserId produces empty output, and reading that back leaves the field unset.
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Created on the first readFrom and reused by every later read as the type template for
        // tag 0.
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        new JceDisplayer(stringBuilder, i).display(this.tUserId, "tUserId");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel p, int flags) {
        JceOutputStream os = new JceOutputStream();
        // The Parcel receives only the encoded bytes, which createFromParcel reads back with
        // createByteArray.
        writeTo(os);
        p.writeByteArray(os.toByteArray());
    }

    public static final Creator<QueryDefaultSystemInfoUnReadReq> CREATOR = new Creator<QueryDefaultSystemInfoUnReadReq>() {
        public QueryDefaultSystemInfoUnReadReq createFromParcel(Parcel source) {
            QueryDefaultSystemInfoUnReadReq _t = new QueryDefaultSystemInfoUnReadReq();
            byte[] buffer = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buffer);
            _t.readFrom(_is);
            return _t;
        }

        public QueryDefaultSystemInfoUnReadReq[] newArray(int size) {
            return new QueryDefaultSystemInfoUnReadReq[size];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.QueryDefaultSystemInfoUnReadReq";
    }

    public String className() {
        return "DOMI.QueryDefaultSystemInfoUnReadReq";
    }
}
