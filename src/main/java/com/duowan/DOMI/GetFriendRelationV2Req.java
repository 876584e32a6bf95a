/*
 * Pairs a requesting user id with a list of numeric uids and encodes them under JCE tags 0 and 1,
 * for sending as a request or carrying in a Parcel. Decoding relies on static sample objects
 * shared by all instances, created the first time readFrom runs. The Parcel methods only store and
 * restore the JCE bytes, so both paths share one encoding.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetFriendRelationV2Req extends JceStruct implements Cloneable, Parcelable
{
    static UserId cache_tUserId;
    /**
     * Type sample for decoding the uid list. It is shared by all instances and filled once with a
     * single boxed zero.
     */
    static ArrayList<Long> cache_vUid;
    public UserId tUserId = null;

    public ArrayList<Long> vUid = null;

    public GetFriendRelationV2Req()
    {
        setTUserId(this.tUserId);
        // Both fields start null, and the setters just store those nulls.
        setVUid(this.vUid);
    }

    public GetFriendRelationV2Req(UserId tUserId, ArrayList<Long> vUid)
    {
        setTUserId(tUserId);
        setVUid(vUid);
    }

    public UserId getTUserId()
    {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId)
    {
        this.tUserId = tUserId;
    }

    public ArrayList<Long> getVUid()
    {
        return this.vUid;
    }

    public void setVUid(ArrayList<Long> vUid)
    {
        this.vUid = vUid;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        GetFriendRelationV2Req and = (GetFriendRelationV2Req)o;
        // Both the user id and the uid list must match. hashCode uses the same two fields in the
        // same order.
        return (JceUtil.equals(this.tUserId, and.tUserId)) && (JceUtil.equals(this.vUid, and.vUid));
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.vUid) });
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException cne) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // A null field produces no entry, so a request with only vUid set encodes tag 1 alone.
        if (this.tUserId != null) {
            _os.write(this.tUserId, 0);
        }
        if (this.vUid != null)
            _os.write(this.vUid, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId)_is.read(cache_tUserId, 0, false));
        if (cache_vUid == null) {
            cache_vUid = new ArrayList();
            // The sample element is a boxed Long, so the reader knows the list holds longs and not
            // another numeric type.
            long _m0 = 0L;

            cache_vUid.add(Long.valueOf(_m0));
        }
        // The decoded list replaces vUid. Reading tag 1 here must mirror the tag written in
        // writeTo.
        setVUid((ArrayList)_is.read(cache_vUid, 1, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.vUid, "vUid");
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flag)
    {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        // The parcel flag has no effect. The encoded struct goes into the parcel as one byte
        // array.
        parcel.writeByteArray(_jos.toByteArray());
    }

    public static final Parcelable.Creator<GetFriendRelationV2Req> CREATOR = new Parcelable.Creator<GetFriendRelationV2Req>()
    {
        public GetFriendRelationV2Req createFromParcel(Parcel parcel) {
            byte[] _data = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(_data);
            GetFriendRelationV2Req _jt = new GetFriendRelationV2Req();
            // Fills a new default instance from the unwrapped bytes.
            _jt.readFrom(_jis);
            return _jt;
        }

        public GetFriendRelationV2Req[] newArray(int i) {
            return new GetFriendRelationV2Req[i];
        }
    };

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetFriendRelationV2Req";
    }

    public String className() {
        return "DOMI.GetFriendRelationV2Req";
    }
}
