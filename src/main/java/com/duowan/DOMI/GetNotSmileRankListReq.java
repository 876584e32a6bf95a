/*
 * Holds a single UserId under JCE tag 0 and converts it to JCE bytes for Android parcels and back.
 * writeToParcel runs writeTo into a byte array, and CREATOR decodes that array with readFrom into
 * a new instance. readFrom relies on a static UserId prototype made on first use and shared by all
 * instances. equals, hashCode and display work off the one field.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public  class GetNotSmileRankListReq extends JceStruct implements Cloneable, Parcelable{

    /**
     * Field initialization has already made tUserId null, so this call reassigns null.
     */
    public GetNotSmileRankListReq() {
        setTUserId(tUserId);
    }
	public GetNotSmileRankListReq(UserId tUserId) {
		setTUserId(tUserId);
	}

    public static final Parcelable.Creator<GetNotSmileRankListReq> CREATOR = new Parcelable.Creator<GetNotSmileRankListReq>() {
        @Override
        public GetNotSmileRankListReq createFromParcel(Parcel p)
        {
            byte[] bs = p.createByteArray();
            JceInputStream jis = new JceInputStream();
    		jis.warp(bs);
            GetNotSmileRankListReq r = new GetNotSmileRankListReq();
            r.readFrom(jis);
            return r;
        }

        @Override
        public GetNotSmileRankListReq[] newArray(int size)
        {
            return new GetNotSmileRankListReq[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int parcelableFlags)
    {
        JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
        out.writeByteArray(jos.toByteArray());
    }

    public String className()
    {
        return "DOMI.GetNotSmileRankListReq";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetNotSmileRankListReq";
    }

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetNotSmileRankListReq that = (GetNotSmileRankListReq) o;

        // Two requests are equal only when their tUserId values are equal under JceUtil.equals. An
        // instance of a subclass never matches, because getClass must be identical.
        return JceUtil.equals(tUserId, that.tUserId);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A field hash of 7 gives 31 * 1 + 7 = 38.
        result = 31 * result + JceUtil.hashCode(tUserId);
        return result;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch(CloneNotSupportedException ex) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // When tUserId is null nothing is written; readFrom passes false for required, so an
        // absent tag 0 is accepted.
        if (this.tUserId != null) {
            os.write(tUserId, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The prototype tells is.read which struct to decode, and it is built only once.
        if(cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId)is.read(cache_tUserId, 0, false));
    }

    @Override
	public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(tUserId, "tUserId");
    }

    public UserId tUserId= null;

    /**
     * This is shared across every instance and serves only as a decoding template.
     */
    static UserId cache_tUserId;
}
