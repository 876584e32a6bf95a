/*
 * Builds a request that names a user, a channel and a list of numeric user ids, and carries it in
 * the tagged JCE form with tId at tag 0, lChannelId at tag 1 and vUid at tag 2. writeTo and
 * readFrom must agree on these tags. The Android Parcel methods only transport the byte array that
 * writeTo makes. Static templates, created on the first decode, supply the types that readFrom
 * needs for the struct and the list.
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

public class GetChannelUserTypeReq extends JceStruct implements Cloneable, Parcelable
{
	public UserId tId = null;

	public long lChannelId = 0l;

	public ArrayList<Long> vUid = null;

	public GetChannelUserTypeReq()
	{
		setTId(tId);
		setLChannelId(lChannelId);
		setVUid(vUid);
	}

	/**
	 * Stores the caller's list as given, without copying it, so later changes to that list show in
	 * this request and in its encoding.
	 */
	public GetChannelUserTypeReq(UserId tId, long lChannelId, ArrayList<Long> vUid)
	{
		setTId(tId);
		setLChannelId(lChannelId);
		setVUid(vUid);
	}

	public UserId getTId()
	{
		return tId;
	}

	public void setTId(UserId tId)
	{
		this.tId = tId;
	}

	public long getLChannelId()
	{
		return lChannelId;
	}

	public void setLChannelId(long lChannelId)
	{
		this.lChannelId = lChannelId;
	}

	/**
	 * Returns the stored list itself rather than a copy.
	 */
	public ArrayList<Long> getVUid()
	{
		return vUid;
	}

	public void setVUid(ArrayList<Long> vUid)
	{
		this.vUid = vUid;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetChannelUserTypeReq that = (GetChannelUserTypeReq) o;
		if (!JceUtil.equals(this.tId, that.tId))
		{
			return false;
		}
		if (!JceUtil.equals(this.lChannelId, that.lChannelId))
		{
			return false;
		}
		if (!JceUtil.equals(this.vUid, that.vUid))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// With per-field hashes {1, 2, 3}, the three-slot array hashes to ((31 + 1) * 31 + 2) * 31
		// + 3 = 30817.
		int[] result = new int[3];
		result[0] = JceUtil.hashCode(this.tId);
		result[1] = JceUtil.hashCode(this.lChannelId);
		result[2] = JceUtil.hashCode(this.vUid);
		return Arrays.hashCode(result);
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e){}
		return o;
	}

	public void writeTo(JceOutputStream os)
	{
		if (null != this.tId)
		{
			os.write(this.tId, 0);
		}
		// lChannelId is written on every call, even when it is 0, while tId and vUid are skipped
		// when null.
		os.write(this.lChannelId, 1);
		// A null list writes nothing for tag 2, but an empty list is still written, so the two
		// cases stay distinct on the wire.
		if (null != this.vUid)
		{
			os.write(this.vUid, 2);
		}
	}


	static UserId cache_tId;
	/**
	 * Static template for tag 2, built lazily and shared by all instances together with cache_tId.
	 */
	static ArrayList<Long> cache_vUid;

	public void readFrom(JceInputStream is)
	{
		if (null == cache_tId)
		{
			cache_tId = new UserId();
		}
		this.setTId((UserId) is.read(cache_tId, 0, false));
		this.setLChannelId(is.read(this.lChannelId, 1, false));
		if (null == cache_vUid)
		{
			cache_vUid = new ArrayList<Long>();
			// The single 0l entry only shows the reader that the list's elements are longs.
			cache_vUid.add(0l);
		}
		// The cast is unchecked, because the reader returns a list typed only by the template list
		// passed in.
		this.setVUid((ArrayList<Long>) is.read(cache_vUid, 2, false));
	}
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _jd = new JceDisplayer(sb, level);
		_jd.display(this.tId, "tId");
		_jd.display(this.lChannelId, "lChannelId");
		_jd.display(this.vUid, "vUid");
	}



	public void writeToParcel(Parcel parcel, int flags)
	{
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		// The Parcel receives one byte array, which is the only thing createFromParcel reads back.
		parcel.writeByteArray(_jos.toByteArray());
	}

	public String className()
	{ 
		return "DOMI.GetChannelUserTypeReq";
	}
	public int describeContents()
	{
		return 0;
	}
	public String fullClassName()
	{ 
		return "com.duowan.DOMI.GetChannelUserTypeReq";
	}

	public static final Parcelable.Creator<GetChannelUserTypeReq> CREATOR = new Parcelable.Creator<GetChannelUserTypeReq>()
	{
		public GetChannelUserTypeReq createFromParcel(Parcel parcel)
		{
			// Takes the array that writeToParcel wrote and decodes it through readFrom into a
			// newly constructed request.
			byte[] b = parcel.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(b);
			GetChannelUserTypeReq _jce = new GetChannelUserTypeReq();
			_jce.readFrom(_jis);
			return _jce;
		}

		public GetChannelUserTypeReq[] newArray(int i)
		{
			return new GetChannelUserTypeReq[i];
		}
	};


}
