/*
 * Carries one user identifier as a JCE struct that can also be sent between Android processes as a
 * Parcel. writeTo and readFrom encode and decode tUserId under tag 0. The Parcelable path reuses
 * them by storing the encoded bytes as a single byte array. Decoding goes through a prototype
 * UserId that all instances share.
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

public class GetRecommendBannerReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype passed to the input stream in readFrom so it knows which struct type to decode at
     * tag 0. It is created on the first read and then reused by every instance.
     */
    static UserId cache_tUserId;
    public static final Parcelable.Creator<GetRecommendBannerReq> CREATOR = new Parcelable.Creator<GetRecommendBannerReq>() {
        // Must read exactly the one byte array that writeToParcel wrote, then decode it with
        // readFrom; any change to one side has to be mirrored in the other.
        public final GetRecommendBannerReq createFromParcel(Parcel _aParcel) {
            byte[] _loParcel = _aParcel.createByteArray();
            JceInputStream _loInputStream = new JceInputStream();
            _loInputStream.warp(_loParcel);
            GetRecommendBannerReq _lResult = new GetRecommendBannerReq();
            _lResult.readFrom(_loInputStream);
            return _lResult;
        }

        public final GetRecommendBannerReq[] newArray(int _aSize) {
            return new GetRecommendBannerReq[_aSize];
        }
    };
    public UserId tUserId = null;

    /**
     * The field initializer has already run, so this assigns null to tUserId again and leaves it
     * unset.
     */
    public GetRecommendBannerReq() {
        setTUserId(this.tUserId);
    }

    public GetRecommendBannerReq(UserId tUserId) {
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
        GetRecommendBannerReq that = (GetRecommendBannerReq) o;
        if (JceUtil.equals(this.tUserId, that.tUserId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // With one element Arrays.hashCode gives 31 + h, where h is the JceUtil hash of tUserId;
        // for example h = 5 yields 36.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId)});
    }

    /**
     * Object.clone is shallow, so the copy and the original share the same UserId instance.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null tUserId writes nothing, so the encoded form simply lacks tag 0.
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
        // The false flag marks tag 0 as optional, so input without it is not rejected. The tag
        // must match the one used in writeTo.
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.tUserId, "tUserId");
    }

    /**
     * Encodes through writeTo into a fresh stream and stores the result as one byte array, which
     * CREATOR.createFromParcel expects.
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
        return "DOMI.GetRecommendBannerReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetRecommendBannerReq";
    }
}
