/*
 * Describes a request for a page of group messages: a UserId at Jce tag 0, three longs at tags 1
 * to 3, and an int size at tag 4. writeTo emits the fields in tag order and readFrom reads them
 * back by the same tags, so the two methods must change together. Parcel transport wraps these
 * methods through a byte array, and display prints the fields in the same order. A static UserId
 * template, created on the first decode, is shared by every instance for reading tag 0.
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

public class GetHistoryGroupMsgReq extends JceStruct implements Cloneable, Parcelable {
    

	/**
	 * Each setter receives the field's own initializer value, so tId is null and the numbers are
	 * 0.
	 */
	public GetHistoryGroupMsgReq()
	{
		this.setTId( tId );
		this.setLChannelId( lChannelId );
		this.setLRoomId( lRoomId );
		this.setLFromMsgID( lFromMsgID );
		this.setISize( iSize );
	}

	public GetHistoryGroupMsgReq(UserId tId, long lChannelId, long lRoomId, long lFromMsgID, int iSize)
	{
		this.setTId( tId );
		this.setLChannelId( lChannelId );
		this.setLRoomId( lRoomId );
		this.setLFromMsgID( lFromMsgID );
		this.setISize( iSize );
	}

	public String className()
	{
		return "DOMI.GetHistoryGroupMsgReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetHistoryGroupMsgReq";
	}

	public com.duowan.DOMI.UserId getTId()
	{
		return tId;
	}

	public void setTId(com.duowan.DOMI.UserId tId)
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

	public long getLRoomId()
	{
		return lRoomId;
	}

	public void setLRoomId(long lRoomId)
	{
		this.lRoomId = lRoomId;
	}

	public long getLFromMsgID()
	{
		return lFromMsgID;
	}

	public void setLFromMsgID(long lFromMsgID)
	{
		this.lFromMsgID = lFromMsgID;
	}

	public int getISize()
	{
		return iSize;
	}

	public void setISize(int iSize)
	{
		this.iSize = iSize;
	}

	public boolean equals(Object myObj)
	{
		if (this == myObj)
			return true;
		if (null == myObj || getClass() != myObj.getClass())
			return false;
		GetHistoryGroupMsgReq other = (GetHistoryGroupMsgReq) myObj;
		// Every one of the five fields must match, and hashCode combines the same five values in
		// the same order.
		return (
			JceUtil.equals( tId, other.tId ) && 
			JceUtil.equals( lChannelId, other.lChannelId ) && 
			JceUtil.equals( lRoomId, other.lRoomId ) && 
			JceUtil.equals( lFromMsgID, other.lFromMsgID ) && 
			JceUtil.equals( iSize, other.iSize )
		);
	}

	public int hashCode()
	{
		// Arrays.hashCode folds the per-field hashes in order, so swapping two field values, such
		// as channel and room, normally changes the result.
		return Arrays.hashCode(new int[]
		{
			JceUtil.hashCode( tId ), 
			JceUtil.hashCode( lChannelId ), 
			JceUtil.hashCode( lRoomId ), 
			JceUtil.hashCode( lFromMsgID ), 
			JceUtil.hashCode( iSize )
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
		// Only tId can be omitted. For example, GetHistoryGroupMsgReq(null, 5, 7, 100, 20) encodes
		// tags 1 to 4 with 5, 7, 100 and 20, and no tag 0.
		if (null != tId)
		{
			_os.write( tId, 0 );
		}
		_os.write( lChannelId, 1 );
		_os.write( lRoomId, 2 );
		_os.write( lFromMsgID, 3 );
		_os.write( iSize, 4 );
	}

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tId)
		{
			cache_tId = new com.duowan.DOMI.UserId();
		}
		// Each read passes the current field value along with the tag as optional, so fields
		// absent from the stream keep the values already set.
		setTId( (com.duowan.DOMI.UserId) _is.read( cache_tId, 0, false ) );
		setLChannelId( _is.read( (long) lChannelId, 1, false ) );
		setLRoomId( _is.read( (long) lRoomId, 2, false ) );
		setLFromMsgID( _is.read( (long) lFromMsgID, 3, false ) );
		setISize( _is.read( (int) iSize, 4, false ) );
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display( tId, "tId" );
		_ds.display( lChannelId, "lChannelId" );
		_ds.display( lRoomId, "lRoomId" );
		_ds.display( lFromMsgID, "lFromMsgID" );
		_ds.display( iSize, "iSize" );
	}

	public com.duowan.DOMI.UserId tId = null;
	public long lChannelId = 0L;
	public long lRoomId = 0L;
	public long lFromMsgID = 0L;
	public int iSize = 0;


	/**
	 * Lazily created and shared by every instance; it tells the reader which struct type to build
	 * for tag 0.
	 */
	static com.duowan.DOMI.UserId cache_tId = null;
	
	public static final Creator<GetHistoryGroupMsgReq> CREATOR = new Creator<GetHistoryGroupMsgReq>() 
	{
		public GetHistoryGroupMsgReq createFromParcel(Parcel in)
		{
			// The bytes come from writeToParcel and are decoded into a newly built request.
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			GetHistoryGroupMsgReq req = new GetHistoryGroupMsgReq();
			req.readFrom(_is);
			return req;
		}
		
		public GetHistoryGroupMsgReq[] newArray(int size)
		{
			return new GetHistoryGroupMsgReq[size];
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
