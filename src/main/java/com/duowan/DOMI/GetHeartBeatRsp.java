/*
 * Holds a CommonRetCode under Jce tag 0 and an int under tag 1, using the same encode and decode
 * pattern as the other DOMI structs. writeTo and readFrom must keep these tag numbers identical
 * for a round trip to give back an equal object. The Parcelable side only carries the Jce bytes:
 * writeToParcel encodes them and CREATOR decodes them. Decoding tag 0 relies on a static
 * CommonRetCode template that is shared across instances and created on first use.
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

public class GetHeartBeatRsp extends JceStruct implements Cloneable, Parcelable {
    

	/**
	 * Leaves the initializer defaults in place: tRetCode is null and iHeartBeat is 0.
	 */
	public GetHeartBeatRsp()
	{
		this.setTRetCode( tRetCode );
		this.setIHeartBeat( iHeartBeat );
	}

	public GetHeartBeatRsp(CommonRetCode tRetCode, int iHeartBeat)
	{
		this.setTRetCode( tRetCode );
		this.setIHeartBeat( iHeartBeat );
	}

	public String className()
	{
		return "DOMI.GetHeartBeatRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetHeartBeatRsp";
	}

	public com.duowan.DOMI.CommonRetCode getTRetCode()
	{
		return tRetCode;
	}

	public void setTRetCode(com.duowan.DOMI.CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public int getIHeartBeat()
	{
		return iHeartBeat;
	}

	public void setIHeartBeat(int iHeartBeat)
	{
		this.iHeartBeat = iHeartBeat;
	}

	public boolean equals(Object myObj)
	{
		if (this == myObj)
			return true;
		if (null == myObj || getClass() != myObj.getClass())
			return false;
		GetHeartBeatRsp other = (GetHeartBeatRsp) myObj;
		// Both fields take part, the same two that hashCode combines, so equal objects hash alike.
		return (
			JceUtil.equals( tRetCode, other.tRetCode ) && 
			JceUtil.equals( iHeartBeat, other.iHeartBeat )
		);
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]
		{
			JceUtil.hashCode( tRetCode ), 
			JceUtil.hashCode( iHeartBeat )
		});
	}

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
		// Only the object field can be omitted; the int is always written. A default response
		// therefore encodes just tag 1 with the value 0.
		if (null != tRetCode)
		{
			_os.write( tRetCode, 0 );
		}
		_os.write( iHeartBeat, 1 );
	}

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tRetCode)
		{
			cache_tRetCode = new com.duowan.DOMI.CommonRetCode();
		}
		setTRetCode( (com.duowan.DOMI.CommonRetCode) _is.read( cache_tRetCode, 0, false ) );
		// The current iHeartBeat, which is 0 on a fresh instance, is passed in with tag 1 and read
		// as optional.
		setIHeartBeat( _is.read( (int) iHeartBeat, 1, false ) );
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display( tRetCode, "tRetCode" );
		_ds.display( iHeartBeat, "iHeartBeat" );
	}

	public com.duowan.DOMI.CommonRetCode tRetCode = null;
	public int iHeartBeat = 0;


	/**
	 * Shared by all instances and set on the first readFrom; it acts as the type template for tag
	 * 0.
	 */
	static com.duowan.DOMI.CommonRetCode cache_tRetCode = null;
	
	public static final Creator<GetHeartBeatRsp> CREATOR = new Creator<GetHeartBeatRsp>() 
	{
		public GetHeartBeatRsp createFromParcel(Parcel in)
		{
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			GetHeartBeatRsp rsp = new GetHeartBeatRsp();
			rsp.readFrom(_is);
			return rsp;
		}
		
		public GetHeartBeatRsp[] newArray(int size)
		{
			return new GetHeartBeatRsp[size];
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
		// The flags argument is ignored, and the parcel holds only the length-prefixed Jce byte
		// array.
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}
}
