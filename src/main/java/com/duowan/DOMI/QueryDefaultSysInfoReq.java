/*
 * Holds a request of a user id, a starting message value and a size, and converts it between JCE
 * tagged binary and an Android Parcel. writeTo and readFrom use the same tags 0, 1 and 2.
 * writeToParcel and CREATOR carry that encoding as one byte array, so every way in or out passes
 * through those two methods. The static cache_tId is shared by all instances and only tells the
 * reader which nested type to decode.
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

public class QueryDefaultSysInfoReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tId = null;
    public long lFromMsg = 0;
    public int iSize = 0;
    /**
     * Created on the first readFrom call and reused after that; the reader uses it as the template
     * for the UserId at tag 0.
     */
    static UserId cache_tId;

    /**
     * Field initializers have already run, so these calls store null, 0 and 0 again through the
     * setters.
     */
    public QueryDefaultSysInfoReq() {
        setTId(this.tId);
        setLFromMsg(this.lFromMsg);
        setISize(this.iSize);
    }

    public QueryDefaultSysInfoReq(UserId id, long j, int i) {
        setTId(id);
        setLFromMsg(j);
        setISize(i);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId id) {
        this.tId = id;
    }

    public long getLFromMsg() {
        return this.lFromMsg;
    }

    public void setLFromMsg(long j) {
        this.lFromMsg = j;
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
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QueryDefaultSysInfoReq queryDefaultSysInfoReq = (QueryDefaultSysInfoReq) obj;
        if (JceUtil.equals(this.tId, queryDefaultSysInfoReq.tId) && JceUtil.equals(this.lFromMsg, queryDefaultSysInfoReq.lFromMsg) && JceUtil.equals(this.iSize, queryDefaultSysInfoReq.iSize)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Arrays.hashCode folds the field hashes as ((31 + h0) * 31 + h1) * 31 + h2; for example,
        // hashes 0, 5 and 2 give (961 + 5) * 31 + 2 = 29948.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lFromMsg), JceUtil.hashCode(this.iSize)});
    }

    public Object clone() {
        Object obj = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares this instance's UserId
            // object.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null tId is left out of the output, while tags 1 and 2 are always written, even when
        // they are 0.
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.lFromMsg, 1);
        jceOutputStream.write(this.iSize, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        // The current values go in as fallbacks, and isRequire false lets a tag be absent without
        // failing the read.
        setLFromMsg(jceInputStream.read(this.lFromMsg, 1, false));
        setISize(jceInputStream.read(this.iSize, 2, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.lFromMsg, "lFromMsg");
        jceDisplayer.display(this.iSize, "iSize");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel p, int flags) {
        // The Parcel holds only the JCE bytes, which createFromParcel reads back with
        // createByteArray.
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        p.writeByteArray(os.toByteArray());
    }

    public static final Creator<QueryDefaultSysInfoReq> CREATOR = new Creator<QueryDefaultSysInfoReq>() {
        public QueryDefaultSysInfoReq createFromParcel(Parcel source) {
            // A fresh instance starts at null, 0 and 0 before readFrom fills it from the buffer.
            QueryDefaultSysInfoReq _t = new QueryDefaultSysInfoReq();
            byte[] buffer = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buffer);
            _t.readFrom(_is);
            return _t;
        }

        public QueryDefaultSysInfoReq[] newArray(int size) {
            return new QueryDefaultSysInfoReq[size];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.QueryDefaultSysInfoReq";
    }

    public String className() {
        return "DOMI.QueryDefaultSysInfoReq";
    }
}
