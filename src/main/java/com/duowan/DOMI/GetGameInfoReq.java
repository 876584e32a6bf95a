/*
 * Requests game information for a user. It holds a user id under JCE tag 0 and a numeric game id
 * under tag 1, and can be carried in an Android Parcel. The user id is optional on the wire, while
 * the game id is always written. Decoding the user id relies on a static sample shared by all
 * instances.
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

public class GetGameInfoReq extends JceStruct
        implements Cloneable, Parcelable
{
    static UserId cache_tUserId;
    public UserId tUserId = null;

    /**
     * A primitive long, so it is never null and defaults to 0.
     */
    public long lGameId = 0L;

    public GetGameInfoReq()
    {
        setTUserId(this.tUserId);
        // The setters just store the field defaults: null for the user id and 0 for the game id.
        setLGameId(this.lGameId);
    }

    public GetGameInfoReq(UserId tUserId, long lGameId)
    {
        setTUserId(tUserId);
        setLGameId(lGameId);
    }

    public UserId getTUserId()
    {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId)
    {
        this.tUserId = tUserId;
    }

    public long getLGameId()
    {
        return this.lGameId;
    }

    public void setLGameId(long lGameId)
    {
        this.lGameId = lGameId;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        GetGameInfoReq and = (GetGameInfoReq)o;
        // Both the user id and the game id must match. hashCode combines the same two values.
        return (JceUtil.equals(this.tUserId, and.tUserId)) && (JceUtil.equals(this.lGameId, and.lGameId));
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lGameId) });
    }

    public Object clone()
    {
        Object o = null;
        try {
            // If cloning fails, the empty catch leaves o null, and that null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException cne) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.tUserId != null) {
            _os.write(this.tUserId, 0);
        }
        // Always written because a long cannot be null. For example, a game id of 0 is still
        // encoded under tag 1, unlike a missing tUserId.
        _os.write(this.lGameId, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId)_is.read(cache_tUserId, 0, false));
        // The current lGameId is passed to the reader. On a fresh instance from createFromParcel
        // that value is 0.
        setLGameId(_is.read(this.lGameId, 1, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.lGameId, "lGameId");
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flag)
    {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        // The flag is unused, and the struct is stored as one byte array for createFromParcel to
        // unwrap.
        parcel.writeByteArray(_jos.toByteArray());
    }

    public static final Parcelable.Creator<GetGameInfoReq> CREATOR = new Parcelable.Creator<GetGameInfoReq>()
    {
        public GetGameInfoReq createFromParcel(Parcel parcel) {
            byte[] _data = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(_data);
            GetGameInfoReq _jt = new GetGameInfoReq();
            // Decodes into a newly constructed instance whose fields start at null and 0.
            _jt.readFrom(_jis);
            return _jt;
        }

        public GetGameInfoReq[] newArray(int i) {
            return new GetGameInfoReq[i];
        }
    };

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetGameInfoReq";
    }

    public String className() {
        return "DOMI.GetGameInfoReq";
    }
}
