/*
 * Request that carries a UserId and a game name, encoded as JCE tags 0 and 1 and moved through
 * Android parcels as a single JCE byte array. On the way out, data passes through writeTo, which
 * skips a null UserId or a null name. On the way in, readFrom reads the same tags back, using the
 * lazily made static cache_tUserId as the struct template. writeToParcel and CREATOR reuse these
 * two methods, so the parcel format follows the tag layout.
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

public class GetWebGameScoreReq extends JceStruct
        implements Cloneable, Parcelable {
    /**
     * Shared template for decoding tag 0. The first readFrom creates it, and all instances keep
     * using it.
     */
    static UserId cache_tUserId;

    public UserId tUserId = null;
    /**
     * Starts as an empty string rather than null, so a default request still writes tag 1.
     */
    public String sGameName = "";

    public GetWebGameScoreReq() {
        setTUserId(this.tUserId);
        setSGameName(this.sGameName);
    }
    public GetWebGameScoreReq(UserId paramUserId, String paramString) {
        setTUserId(paramUserId);
        setSGameName(paramString);
    }
    public UserId getTUserId() {
        return this.tUserId;
    }
    public void setTUserId(UserId paramUserId) {
        this.tUserId = paramUserId;
    }
    public String getSGameName() {
        return this.sGameName;
    }
    public void setSGameName(String paramString) {
        this.sGameName = paramString;
    }
    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if ((paramObject == null) || (getClass() != paramObject.getClass()))
            return false;
        GetWebGameScoreReq localGetWebGameScoreReq = (GetWebGameScoreReq)paramObject;
        return (JceUtil.equals(this.tUserId, localGetWebGameScoreReq.tUserId)) && (JceUtil.equals(this.sGameName, localGetWebGameScoreReq.sGameName));
    }
    public int hashCode() {
        int[] arrayOfInt = { JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.sGameName) };
        return Arrays.hashCode(arrayOfInt);
    }
    /**
     * Shallow copy: the clone shares the same UserId object as the original.
     */
    public Object clone() {
        try {
            return (GetWebGameScoreReq)super.clone(); } catch (CloneNotSupportedException localCloneNotSupportedException) {
        }
        return null;
    }
    /**
     * A null name is left off the wire, while an empty name is still written under tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tUserId != null)
            _os.write(this.tUserId, 0);
        if (this.sGameName != null)
            _os.write(this.sGameName, 1);
    }
    /**
     * The template null check has to come before the struct read. Both tags are optional.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId)_is.read(cache_tUserId, 0, false));
        // The name comes only from tag 1; the current value of sGameName is not passed in as a
        // fallback.
        setSGameName(_is.readString(1, false));
    }
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.sGameName, "sGameName");
    }

    public String className() {
        return "DOMI.GetWebGameScoreReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetWebGameScoreReq";
    }

    public int describeContents() {
        return 0;
    }
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] _bb = _os.toByteArray();
        dest.writeByteArray(_bb);
    }
    /**
     * Decodes by creating a default request and filling it from the wrapped byte array through
     * readFrom.
     */
    public static final Parcelable.Creator<GetWebGameScoreReq> CREATOR = new Parcelable.Creator<GetWebGameScoreReq>() {
        public GetWebGameScoreReq createFromParcel(Parcel p) {
            byte[] _bb = p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_bb);
            GetWebGameScoreReq _jce = new GetWebGameScoreReq();
            _jce.readFrom(_is);
            return _jce;
        }

        public GetWebGameScoreReq[] newArray(int size) {
            return new GetWebGameScoreReq[size];
        }
    };
}
