/*
 * Wraps one user identifier in a JCE struct that can also travel as an Android Parcel. writeTo
 * encodes tUserId under tag 0 and readFrom decodes it from the same tag. writeToParcel and CREATOR
 * pass that encoding as a single byte array. Decoding borrows a lazily created prototype UserId
 * that all instances share.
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

public class GetRecommendChannelChatReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static prototype used only by readFrom to tell the stream what to decode at tag 0. It is
     * built on first use and then shared by every instance.
     */
    static UserId cache_tUserId;
    public static final Parcelable.Creator<GetRecommendChannelChatReq> CREATOR = new Parcelable.Creator<GetRecommendChannelChatReq>() {
        // Reads back the single byte array produced by writeToParcel and decodes it with readFrom
        // into a new instance.
        public final GetRecommendChannelChatReq createFromParcel(Parcel _aParcel) {
            byte[] _loParcel = _aParcel.createByteArray();
            JceInputStream _loInputStream = new JceInputStream();
            _loInputStream.warp(_loParcel);
            GetRecommendChannelChatReq _lResult = new GetRecommendChannelChatReq();
            _lResult.readFrom(_loInputStream);
            return _lResult;
        }

        public final GetRecommendChannelChatReq[] newArray(int _aSize) {
            return new GetRecommendChannelChatReq[_aSize];
        }
    };
    public UserId tUserId = null;

    /**
     * Because the field initializer has already set tUserId to null, this call leaves it null.
     */
    public GetRecommendChannelChatReq() {
        setTUserId(this.tUserId);
    }

    public GetRecommendChannelChatReq(UserId tUserId) {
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
        GetRecommendChannelChatReq that = (GetRecommendChannelChatReq) o;
        if (JceUtil.equals(this.tUserId, that.tUserId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Arrays.hashCode over one element h returns 31 + h; for example a tUserId hash of 10
        // gives 41.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId)});
    }

    /**
     * Object.clone copies only the reference, so both objects point at the same UserId.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Omits tag 0 entirely when tUserId is null instead of writing an empty value.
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
        // Passing false makes tag 0 optional on input. The tag has to stay equal to the one in
        // writeTo for a round trip to work.
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.tUserId, "tUserId");
    }

    /**
     * Goes through writeTo so that the Parcel bytes and the JCE wire form are identical.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _loOutputStream = new JceOutputStream();
        writeTo(_loOutputStream);
        parcel.writeByteArray(_loOutputStream.toByteArray());
    }

    /**
     * Returns 0 because the Parcel holds only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.GetRecommendChannelChatReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetRecommendChannelChatReq";
    }
}
