/*
 * Describes a request for a page of private messages: a UserId at Jce tag 0, the sender uid, the
 * receiver uid and a starting message id at tags 1 to 3, and an int size at tag 4. writeTo and
 * readFrom use the same tag numbers, so reordering or renumbering one without the other breaks
 * round trips. writeToParcel and CREATOR move the encoded bytes through a Parcel. readFrom builds
 * a static UserId template on its first call and shares it with every instance.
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

public class GetHistoryPrivateMsgReq extends JceStruct implements Cloneable, Parcelable {
    

	/**
	 * Keeps the initializer defaults: tId is null and every number is 0.
	 */
	public GetHistoryPrivateMsgReq()
	{
		this.setTId( tId );
		this.setLMsgFromUid( lMsgFromUid );
		this.setLMsgToUid( lMsgToUid );
		this.setLFromMsgID( lFromMsgID );
		this.setISize( iSize );
	}

	public GetHistoryPrivateMsgReq(UserId tId, long lMsgFromUid, long lMsgToUid, long lFromMsgID, int iSize)
	{
		this.setTId( tId );
		this.setLMsgFromUid( lMsgFromUid );
		this.setLMsgToUid( lMsgToUid );
		this.setLFromMsgID( lFromMsgID );
		this.setISize( iSize );
	}

	public String className()
	{
		return "DOMI.GetHistoryPrivateMsgReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetHistoryPrivateMsgReq";
	}

	public com.duowan.DOMI.UserId getTId()
	{
		return tId;
	}

	public void setTId(com.duowan.DOMI.UserId tId)
	{
		this.tId = tId;
	}

	public long getLMsgFromUid()
	{
		return lMsgFromUid;
	}

	public void setLMsgFromUid(long lMsgFromUid)
	{
		this.lMsgFromUid = lMsgFromUid;
	}

	public long getLMsgToUid()
	{
		return lMsgToUid;
	}

	public void setLMsgToUid(long lMsgToUid)
	{
		this.lMsgToUid = lMsgToUid;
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
		GetHistoryPrivateMsgReq other = (GetHistoryPrivateMsgReq) myObj;
		// All five fields are compared, matching the five hashes combined in hashCode, so the pair
		// stays consistent.
		return (
			JceUtil.equals( tId, other.tId ) && 
			JceUtil.equals( lMsgFromUid, other.lMsgFromUid ) && 
			JceUtil.equals( lMsgToUid, other.lMsgToUid ) && 
			JceUtil.equals( lFromMsgID, other.lFromMsgID ) && 
			JceUtil.equals( iSize, other.iSize )
		);
	}

	public int hashCode()
	{
		// The hash depends on field order. For instance, swapping lMsgFromUid and lMsgToUid
		// normally changes the result even though the same two uids appear.
		return Arrays.hashCode(new int[]
		{
			JceUtil.hashCode( tId ), 
			JceUtil.hashCode( lMsgFromUid ), 
			JceUtil.hashCode( lMsgToUid ), 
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
		// Only tId can be omitted; the four numeric fields are always written, even when they are
		// 0.
		if (null != tId)
		{
			_os.write( tId, 0 );
		}
		// For example, GetHistoryPrivateMsgReq(id, 11, 22, 0, 30) writes 11, 22, 0 and 30 under
		// tags 1 to 4, after id under tag 0.
		_os.write( lMsgFromUid, 1 );
		_os.write( lMsgToUid, 2 );
		_os.write( lFromMsgID, 3 );
		_os.write( iSize, 4 );
	}

	public void readFrom(JceInputStream _is)
	{
		// Created once on the first decode and then reused by every instance as the type template
		// for tag 0.
		if (null == cache_tId)
		{
			cache_tId = new com.duowan.DOMI.UserId();
		}
		setTId( (com.duowan.DOMI.UserId) _is.read( cache_tId, 0, false ) );
		// Each field is read as optional, with its current value passed in alongside the tag.
		setLMsgFromUid( _is.read( (long) lMsgFromUid, 1, false ) );
		setLMsgToUid( _is.read( (long) lMsgToUid, 2, false ) );
		setLFromMsgID( _is.read( (long) lFromMsgID, 3, false ) );
		setISize( _is.read( (int) iSize, 4, false ) );
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display( tId, "tId" );
		_ds.display( lMsgFromUid, "lMsgFromUid" );
		_ds.display( lMsgToUid, "lMsgToUid" );
		_ds.display( lFromMsgID, "lFromMsgID" );
		_ds.display( iSize, "iSize" );
	}

	public com.duowan.DOMI.UserId tId = null;
	public long lMsgFromUid = 0L;
	public long lMsgToUid = 0L;
	public long lFromMsgID = 0L;
	public int iSize = 0;


	static com.duowan.DOMI.UserId cache_tId = null;
	
	public static final Creator<GetHistoryPrivateMsgReq> CREATOR = new Creator<GetHistoryPrivateMsgReq>() 
	{
		public GetHistoryPrivateMsgReq createFromParcel(Parcel in)
		{
			// The bytes come from writeToParcel and are decoded into a newly built request, so any
			// field missing from them keeps its default.
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			GetHistoryPrivateMsgReq req = new GetHistoryPrivateMsgReq();
			req.readFrom(_is);
			return req;
		}
		
		public GetHistoryPrivateMsgReq[] newArray(int size)
		{
			return new GetHistoryPrivateMsgReq[size];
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
		// Encodes through writeTo and ignores the flags argument, so the parcel carries exactly
		// the Jce bytes.
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}
}
