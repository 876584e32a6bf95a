/*
 * Carries one UserId as a Jce struct, stored under tag 0, for use over the network and across
 * Android Parcels. writeTo and readFrom form the single encode and decode pair. writeToParcel and
 * CREATOR build on them by moving the Jce bytes through a Parcel byte array. readFrom uses a
 * static UserId template that every instance shares and that is created on the first decode.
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

public class GetHeartBeatReq extends JceStruct implements Cloneable, Parcelable {
    

	/**
	 * Passing the field back into its own setter leaves tId at its initializer value, null.
	 */
	public GetHeartBeatReq()
	{
		this.setTId( tId );
	}

	public GetHeartBeatReq(UserId tId)
	{
		this.setTId( tId );
	}

	public String className()
	{
		return "DOMI.GetHeartBeatReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetHeartBeatReq";
	}

	public com.duowan.DOMI.UserId getTId()
	{
		return tId;
	}

	public void setTId(com.duowan.DOMI.UserId tId)
	{
		this.tId = tId;
	}

	/**
	 * Equality rests only on tId, which keeps it consistent with hashCode below.
	 */
	public boolean equals(Object myObj)
	{
		if (this == myObj)
			return true;
		if (null == myObj || getClass() != myObj.getClass())
			return false;
		GetHeartBeatReq other = (GetHeartBeatReq) myObj;
		return (
			JceUtil.equals( tId, other.tId )
		);
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]
		{
			JceUtil.hashCode( tId )
		});
	}

	/**
	 * Delegates to super.clone(), and returns null if that throws CloneNotSupportedException.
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

	public void writeTo(JceOutputStream _os)
	{
		// When tId is null, tag 0 is not written at all, so the encoded request is empty.
		if (null != tId)
		{
			_os.write( tId, 0 );
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// The template is built once and reused by every later readFrom in this class; readFrom
		// reads tag 0 as optional.
		if (null == cache_tId)
		{
			cache_tId = new com.duowan.DOMI.UserId();
		}
		setTId( (com.duowan.DOMI.UserId) _is.read( cache_tId, 0, false ) );
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display( tId, "tId" );
	}

	public com.duowan.DOMI.UserId tId = null;


	static com.duowan.DOMI.UserId cache_tId = null;
	
	public static final Creator<GetHeartBeatReq> CREATOR = new Creator<GetHeartBeatReq>() 
	{
		public GetHeartBeatReq createFromParcel(Parcel in)
		{
			// Reverses writeToParcel: the byte array written there is wrapped in a stream and
			// decoded into a fresh request.
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			GetHeartBeatReq req = new GetHeartBeatReq();
			req.readFrom(_is);
			return req;
		}
		
		public GetHeartBeatReq[] newArray(int size)
		{
			return new GetHeartBeatReq[size];
		}
	};

	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) 
	{
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}
}
