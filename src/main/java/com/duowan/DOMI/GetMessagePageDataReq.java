/*
 * Wraps a single UserId as the request for message page data and carries it in JCE tag 0. writeTo
 * leaves out the tag when the id is null, and readFrom reads it back as optional using a lazily
 * built shared template. The Parcel methods carry the same JCE bytes as one byte array.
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

public class GetMessagePageDataReq extends JceStruct implements Cloneable, Parcelable{
    /**
     * Null by default, and a request with a null id encodes no tags at all.
     */
    public UserId tId = null;
    public GetMessagePageDataReq() {
        setTId(this.tId);
    }
    public GetMessagePageDataReq(UserId tId) {
        setTId(tId);
    }
    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    /**
     * Equal only when both objects are of exactly the same class and their ids compare equal
     * through JceUtil.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
		if (null == o || this.getClass() != o.getClass())
			return false;
		GetMessagePageDataReq t = (GetMessagePageDataReq) o;
		return (JceUtil.equals(this.tId, t.tId));
    }

    /**
     * Built from the same single field that equals compares, so equal requests hash alike.
     */
    public int hashCode() {
        Object []o = new Object[] {
            JceUtil.hashCode(tId)
        };
        return Arrays.hashCode(o);
    }

    /**
     * A CloneNotSupportedException from super.clone is swallowed, and null is returned.
     */
    public Object clone()
	{
        Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
    }
	
	/**
	 * Shared template for reading tag 0. It is created on the first readFrom call and reused
	 * afterwards.
	 */
	static UserId cache_tId;
	
    public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
        this.setTId((UserId) _is.read(cache_tId, 0,false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
    }

    public String className() {
        return "DOMI.GetMessagePageDataReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetMessagePageDataReq";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream out = new JceOutputStream(); 
        writeTo(out); 
        parcel.writeByteArray(out.toByteArray());
    }

    public static final Parcelable.Creator<GetMessagePageDataReq> CREATOR = 
		new Parcelable.Creator<GetMessagePageDataReq>() {
        // Reverses writeToParcel: the stored byte array is wrapped and decoded into a new request
        // through readFrom.
        public GetMessagePageDataReq createFromParcel(Parcel parcel) {
			byte []b = parcel.createByteArray();
			JceInputStream in = new JceInputStream();
			in.warp(b);
            GetMessagePageDataReq t = new GetMessagePageDataReq();
            t.readFrom(in);
			
			return t;
        }
        public GetMessagePageDataReq[] newArray(int size) {
            return new GetMessagePageDataReq[size];
        }
    };

}
