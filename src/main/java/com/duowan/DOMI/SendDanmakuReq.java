/*
 * Carries a danmaku send request: a UserId, a long lVideoRoomId, the message text, an
 * extra-content string and a serial-number string, encoded with JCE under tags 0 to 4. The three
 * strings start empty and the UserId starts null. writeTo omits whichever object fields are null,
 * and readFrom refills the fields in the same tag order. Parcel support wraps that same encoding
 * in a byte array, so writeToParcel and CREATOR must stay symmetric with writeTo and readFrom. A
 * class-wide UserId instance, created on the first readFrom, serves as the decoding template for
 * tag 0.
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

public class SendDanmakuReq extends JceStruct implements Cloneable, Parcelable
{

	public UserId tId = null;
	public long lVideoRoomId = 0L;
	public String sMsgContent = "";
	public String sMsgExtraContent = "";//视频弹幕额外内容
	public String sSerialNumber = "";//流水号
	/**
	 * Re-applies the initializer values, leaving tId null and the three strings empty rather than
	 * null.
	 */
	public SendDanmakuReq()
	{
		setTId( tId );
		setLVideoRoomId( lVideoRoomId );
		setSMsgContent( sMsgContent );
		setSMsgExtraContent( sMsgExtraContent );
		setSSerialNumber( sSerialNumber );
	}

	/**
	 * Stores the arguments as given, nulls included; a null string here is later skipped by
	 * writeTo rather than written as an empty one.
	 */
	public SendDanmakuReq( UserId tId, long lVideoRoomId, String sMsgContent, String sMsgExtraContent, String sSerialNumber )
	{
		setTId( tId );
		setLVideoRoomId( lVideoRoomId );
		setSMsgContent( sMsgContent );
		setSMsgExtraContent( sMsgExtraContent );
		setSSerialNumber( sSerialNumber );
	}

	public UserId getTId()
	{
		return tId;
	}

	public void setTId( UserId tId )
	{
		this.tId = tId;
	}

	public long getLVideoRoomId()
	{
		return lVideoRoomId;
	}

	public void setLVideoRoomId( long lVideoRoomId )
	{
		this.lVideoRoomId = lVideoRoomId;
	}

	public String getSMsgContent()
	{
		return sMsgContent;
	}

	public void setSMsgContent( String sMsgContent )
	{
		this.sMsgContent = sMsgContent;
	}

	public String getSMsgExtraContent()
	{
		return sMsgExtraContent;
	}

	public void setSMsgExtraContent( String sMsgExtraContent )
	{
		this.sMsgExtraContent = sMsgExtraContent;
	}

	public String getSSerialNumber()
	{
		return sSerialNumber;
	}

	public void setSSerialNumber( String sSerialNumber )
	{
		this.sSerialNumber = sSerialNumber;
	}

	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
			return true;
		if ( null == obj || getClass() != obj.getClass() )
			return false;
		SendDanmakuReq o = ( SendDanmakuReq ) obj;
		return ( JceUtil.equals( this.tId, o.tId ) && JceUtil.equals( this.lVideoRoomId, o.lVideoRoomId ) && JceUtil.equals( this.sMsgContent, o.sMsgContent ) && JceUtil.equals( this.sMsgExtraContent, o.sMsgExtraContent ) && JceUtil.equals( this.sSerialNumber, o.sSerialNumber ) );
	}

	@Override
	public int hashCode()
	{
		// The field hashes go into an int array in tag order, so swapping two values, such as
		// sMsgContent and sMsgExtraContent, normally changes the result.
		return Arrays.hashCode( new int[] { JceUtil.hashCode( tId ), JceUtil.hashCode( lVideoRoomId ), JceUtil.hashCode( sMsgContent ), JceUtil.hashCode( sMsgExtraContent ), JceUtil.hashCode( sSerialNumber ) } );
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch ( final CloneNotSupportedException e )
		{
		}
		return o;
	}

	@Override
	public void writeTo( JceOutputStream _os )
	{
		if ( null != this.tId )
		{
			_os.write( this.tId, 0 );
		}
		_os.write( this.lVideoRoomId, 1 );
		if ( null != this.sMsgContent )
		{
			_os.write( this.sMsgContent, 2 );
		}
		if ( null != this.sMsgExtraContent )
		{
			_os.write( this.sMsgExtraContent, 3 );
		}
		if ( null != this.sSerialNumber )
		{
			_os.write( this.sSerialNumber, 4 );
		}
	}

	/**
	 * Shared by every instance and created lazily by readFrom; it only tells the stream which
	 * struct type to decode under tag 0.
	 */
	static UserId cache_tId = null;

	@Override
	public void readFrom( JceInputStream _is )
	{
		if ( SendDanmakuReq.cache_tId == null )
		{
			SendDanmakuReq.cache_tId = new UserId();
		}
		setTId( ( com.duowan.DOMI.UserId ) _is.read( SendDanmakuReq.cache_tId, 0, false ) );
		// The current lVideoRoomId, which is 0 after the default constructor, is passed together
		// with tag 1 and the not-required flag.
		setLVideoRoomId( _is.read( this.lVideoRoomId, 1, false ) );
		// Strings are read by tag number alone, with no template value, and the tags follow the
		// same 2, 3, 4 order as writeTo.
		setSMsgContent( _is.readString( 2, false ) );
		setSMsgExtraContent( _is.readString( 3, false ) );
		setSSerialNumber( _is.readString( 4, false ) );
	}

	/**
	 * display 打印到StringBuilder
	 * 
	 * @param sb
	 * @param level
	 *            打印层级关系
	 */
	@Override
	public void display( StringBuilder sb, int level )
	{
		JceDisplayer _ds = new JceDisplayer( sb, level );
		_ds.display( tId, "tId" );
		_ds.display( lVideoRoomId, "lVideoRoomId" );
		_ds.display( sMsgContent, "sMsgContent" );
		_ds.display( sMsgExtraContent, "sMsgExtraContent" );
		_ds.display( sSerialNumber, "sSerialNumber" );
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel( Parcel out, int flags )
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo( _os );
		final byte[] buf = _os.toByteArray();
		out.writeByteArray( buf );
	}

	public static final Parcelable.Creator< SendDanmakuReq > CREATOR = new Parcelable.Creator< SendDanmakuReq >() {
		@Override
		public SendDanmakuReq createFromParcel( Parcel source )
		{
			final SendDanmakuReq s = new SendDanmakuReq();
			final byte[] buf = source.createByteArray();
			final JceInputStream _is = new JceInputStream();
			_is.warp( buf );
			s.readFrom( _is );
			return s;
		}

		@Override
		public SendDanmakuReq[] newArray( int size )
		{
			return new SendDanmakuReq[size];
		}
	};

	/**
	 * Returns the name without the com.duowan package prefix, unlike fullClassName below.
	 */
	public String className()
	{
		return "DOMI.SendDanmakuReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.SendDanmakuReq";
	}


}
