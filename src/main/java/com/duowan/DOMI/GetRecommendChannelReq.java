/*
 * Holds one user identifier as a JCE struct that can also be passed between processes as an
 * Android Parcel. writeTo and readFrom map tUserId to tag 0. writeToParcel and CREATOR pass the
 * encoded bytes as one byte array. Decoding uses a prototype UserId that is created once and
 * shared by all instances.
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

public class GetRecommendChannelReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype passed to the stream in readFrom to identify the struct type at tag 0. It is built
     * on the first call and shared by every instance.
     */
    static UserId cache_tUserId;
    public static final Parcelable.Creator<GetRecommendChannelReq> CREATOR = new Parcelable.Creator<GetRecommendChannelReq>() {
        // Must be read in step with writeToParcel, taking a single byte array and decoding it with
        // readFrom.
        public final GetRecommendChannelReq createFromParcel(Parcel _aParcel) {
            byte[] _loParcel = _aParcel.createByteArray();
            JceInputStream _loInputStream = new JceInputStream();
            _loInputStream.warp(_loParcel);
            GetRecommendChannelReq _lResult = new GetRecommendChannelReq();
            _lResult.readFrom(_loInputStream);
            return _lResult;
        }

        public final GetRecommendChannelReq[] newArray(int _aSize) {
            return new GetRecommendChannelReq[_aSize];
        }
    };
    public UserId tUserId = null;

    /**
     * tUserId is already null from its initializer, so this call does not change it.
     */
    public GetRecommendChannelReq() {
        setTUserId(this.tUserId);
    }

    public GetRecommendChannelReq(UserId tUserId) {
        setTUserId(tUserId);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRecommendChannelReq that = (GetRecommendChannelReq) o;
        if (JceUtil.equals(this.tUserId, that.tUserId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // For a single hash h, Arrays.hashCode returns 31 + h; an h of 0 gives 31.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId)});
    }

    /**
     * The copy is shallow and keeps the same UserId reference as the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Writes nothing when tUserId is null, so tag 0 is absent from the output.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tUserId != null) {
            _os.write(this.tUserId, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        // The false argument makes tag 0 optional on read. It must stay the same tag as in
        // writeTo.
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.tUserId, "tUserId");
    }

    /**
     * Produces the byte array that CREATOR.createFromParcel expects, using the same encoding as
     * writeTo.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _loOutputStream = new JceOutputStream();
        writeTo(_loOutputStream);
        parcel.writeByteArray(_loOutputStream.toByteArray());
    }

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.GetRecommendChannelReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetRecommendChannelReq";
    }
}
