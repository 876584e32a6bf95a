/*
 * Holds a request of a user id, a starting message id and a size, and moves it between JCE tagged
 * binary and an Android Parcel. Serialization and parsing pair up through tags 0, 1 and 2. Parcel
 * transport writes the writeTo output as one byte array and rebuilds it through readFrom in
 * CREATOR. cache_tUserId is static, shared across instances, and used only to tell the reader the
 * nested struct type.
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

public class QueryDefaultSystemInfoReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tUserId = null;
    public long lFromMsgId = 0;
    public int iSize = 0;
    /**
     * Lazily created by the first readFrom and kept for every later read.
     */
    static UserId cache_tUserId;

    /**
     * The setters only reassign the initializer values null, 0 and 0.
     */
    public QueryDefaultSystemInfoReq() {
        setTUserId(this.tUserId);
        setLFromMsgId(this.lFromMsgId);
        setISize(this.iSize);
    }

    public QueryDefaultSystemInfoReq(UserId id, long j, int i) {
        setTUserId(id);
        setLFromMsgId(j);
        setISize(i);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId id) {
        this.tUserId = id;
    }

    public long getLFromMsgId() {
        return this.lFromMsgId;
    }

    public void setLFromMsgId(long j) {
        this.lFromMsgId = j;
    }

    public int getISize() {
        return this.iSize;
    }

    public void setISize(int i) {
        this.iSize = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact getClass() match means an instance of a subclass is never equal to one of this
        // class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QueryDefaultSystemInfoReq queryDefaultSystemInfoReq = (QueryDefaultSystemInfoReq) obj;
        if (JceUtil.equals(this.tUserId, queryDefaultSystemInfoReq.tUserId) && JceUtil.equals(this.lFromMsgId, queryDefaultSystemInfoReq.lFromMsgId) && JceUtil.equals(this.iSize, queryDefaultSystemInfoReq.iSize)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // For example, field hashes 1, 0 and 10 give ((31 + 1) * 31 + 0) * 31 + 10 = 30762.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lFromMsgId), JceUtil.hashCode(this.iSize)});
    }

    public Object clone() {
        Object obj = null;
        try {
            // The copy is shallow, so tUserId refers to the same UserId object in both instances.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Only tag 0 is optional on output; lFromMsgId and iSize are written every time.
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
        jceOutputStream.write(this.lFromMsgId, 1);
        jceOutputStream.write(this.iSize, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
        // Passing the current value as the default with isRequire false means a missing tag does
        // not fail the read.
        setLFromMsgId(jceInputStream.read(this.lFromMsgId, 1, false));
        setISize(jceInputStream.read(this.iSize, 2, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.tUserId, "tUserId");
        jceDisplayer.display(this.lFromMsgId, "lFromMsgId");
        jceDisplayer.display(this.iSize, "iSize");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel p, int flags) {
        JceOutputStream os = new JceOutputStream();
        // The whole struct becomes one byte array, which createFromParcel must read with
        // createByteArray in the same order.
        writeTo(os);
        p.writeByteArray(os.toByteArray());
    }

    public static final Creator<QueryDefaultSystemInfoReq> CREATOR = new Creator<QueryDefaultSystemInfoReq>() {
        public QueryDefaultSystemInfoReq createFromParcel(Parcel source) {
            // Starts from null, 0 and 0, and readFrom then decodes the buffer into it.
            QueryDefaultSystemInfoReq _t = new QueryDefaultSystemInfoReq();
            byte[] buffer = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buffer);
            _t.readFrom(_is);
            return _t;
        }

        public QueryDefaultSystemInfoReq[] newArray(int size) {
            return new QueryDefaultSystemInfoReq[size];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.QueryDefaultSystemInfoReq";
    }

    public String className() {
        return "DOMI.QueryDefaultSystemInfoReq";
    }
}
