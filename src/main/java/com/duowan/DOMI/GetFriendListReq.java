/*
 * Holds one user identifier and converts it to and from the JCE tagged binary format, so it can be
 * sent as a request or carried in an Android Parcel. writeTo and readFrom agree on tag 0. The
 * Parcel methods wrap those two calls around a single byte array.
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

public class GetFriendListReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Shared by every instance and created on the first readFrom. It is passed to the reader as a
     * sample of the expected type and is never assigned to a particular object.
     */
    static UserId cache_tUserId;
    public UserId tUserId = null;

    public GetFriendListReq()
    {
        // Passes the field its own null default, so a no-argument instance starts with no user id.
        setTUserId(this.tUserId);
    }

    public GetFriendListReq(UserId tUserId)
    {
        setTUserId(tUserId);
    }

    public UserId getTUserId()
    {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId)
    {
        this.tUserId = tUserId;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        GetFriendListReq and = (GetFriendListReq)o;
        // Equality rests only on tUserId, which is also the only input to hashCode below, so the
        // two stay consistent.
        return JceUtil.equals(this.tUserId, and.tUserId);
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tUserId) });
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // If cloning throws CloneNotSupportedException, the exception is swallowed and null is
            // returned.
            o = super.clone();
        } catch (CloneNotSupportedException cne) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // A null user id is left out of the stream entirely instead of being encoded under tag 0.
        if (this.tUserId != null)
            _os.write(this.tUserId, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        // The tag must match the one used in writeTo, or the value would not be found when
        // decoding.
        setTUserId((UserId)_is.read(cache_tUserId, 0, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flag)
    {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        // The flag is ignored. The whole struct becomes one byte array, which createFromParcel
        // reads back with createByteArray, so the two calls must stay paired.
        parcel.writeByteArray(_jos.toByteArray());
    }

    public static final Parcelable.Creator<GetFriendListReq> CREATOR =
            new Parcelable.Creator<GetFriendListReq>()
    {
        public GetFriendListReq createFromParcel(Parcel parcel) {
            byte[] _data = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(_data);
            GetFriendListReq _jt = new GetFriendListReq();
            // Decodes into a freshly built instance, and the static cache supplies the type sample
            // for the read.
            _jt.readFrom(_jis);
            return _jt;
        }

        public GetFriendListReq[] newArray(int i) {
            return new GetFriendListReq[i];
        }
    };

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetFriendListReq";
    }

    public String className() {
        return "DOMI.GetFriendListReq";
    }
}
