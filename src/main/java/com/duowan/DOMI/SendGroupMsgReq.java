/*
 * Carries a group message request: a UserId, two long ids lChannelId and lRoomId, an int
 * iContentType, the message text, an ArrayList of ExtraMsg and a serial-number string. These are
 * encoded with JCE under tags 0 to 6. writeTo emits the fields in tag order and skips null object
 * fields. readFrom reads them back in that order using two class-wide templates, a UserId and a
 * one-element ExtraMsg list, created on the first read. Android Parcel transport reuses the same
 * encoding as a byte array, and equals, hashCode and display all cover the seven fields in tag
 * order.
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

public class SendGroupMsgReq extends JceStruct implements Cloneable, Parcelable
{

	public UserId tId = null;
	public long lChannelId = 0L;
	public long lRoomId = 0L;
	public int iContentType = 0;//消息类型
	public String sMsgContent = "";
	/**
	 * Starts as null rather than an empty list, so a default request leaves tag 5 out of the
	 * encoding.
	 */
	public ArrayList< ExtraMsg > vExtraMsg = null;//额外内容
	public String sSerialNumber = "";//流水号
	public SendGroupMsgReq()
	{
		setTId( tId );
		setLChannelId( lChannelId );
		setLRoomId( lRoomId );
		setIContentType( iContentType );
		setSMsgContent( sMsgContent );
		setVExtraMsg( vExtraMsg );
		setSSerialNumber( sSerialNumber );
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to it show up in this
	 * request and in what writeTo sends.
	 */
	public SendGroupMsgReq( UserId tId, long lChannelId, long lRoomId, int iContentType, String sMsgContent, ArrayList< ExtraMsg > vExtraMsg, String sSerialNumber )
	{
		setTId( tId );
		setLChannelId( lChannelId );
		setLRoomId( lRoomId );
		setIContentType( iContentType );
		setSMsgContent( sMsgContent );
		setVExtraMsg( vExtraMsg );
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

	public long getLChannelId()
	{
		return lChannelId;
	}

	public void setLChannelId( long lChannelId )
	{
		this.lChannelId = lChannelId;
	}

	public long getLRoomId()
	{
		return lRoomId;
	}

	public void setLRoomId( long lRoomId )
	{
		this.lRoomId = lRoomId;
	}

	public int getIContentType()
	{
		return iContentType;
	}

	public void setIContentType( int iContentType )
	{
		this.iContentType = iContentType;
	}

	public String getSMsgContent()
	{
		return sMsgContent;
	}

	public void setSMsgContent( String sMsgContent )
	{
		this.sMsgContent = sMsgContent;
	}

	public ArrayList< ExtraMsg > getVExtraMsg()
	{
		return vExtraMsg;
	}

	public void setVExtraMsg( ArrayList< ExtraMsg > vExtraMsg )
	{
		this.vExtraMsg = vExtraMsg;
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
		SendGroupMsgReq o = ( SendGroupMsgReq ) obj;
		return ( JceUtil.equals( this.tId, o.tId ) && JceUtil.equals( this.lChannelId, o.lChannelId ) && JceUtil.equals( this.lRoomId, o.lRoomId ) && JceUtil.equals( this.iContentType, o.iContentType ) && JceUtil.equals( this.sMsgContent, o.sMsgContent ) && JceUtil.equals( this.vExtraMsg, o.vExtraMsg ) && JceUtil.equals( this.sSerialNumber, o.sSerialNumber ) );
	}

	@Override
	public int hashCode()
	{
		// The seven field hashes are combined in tag order through an int array, matching the
		// fields that equals compares.
		return Arrays.hashCode( new int[] { JceUtil.hashCode( tId ), JceUtil.hashCode( lChannelId ), JceUtil.hashCode( lRoomId ), JceUtil.hashCode( iContentType ), JceUtil.hashCode( sMsgContent ), JceUtil.hashCode( vExtraMsg ), JceUtil.hashCode( sSerialNumber ) } );
	}

	@Override
	public Object clone()
	{
		// If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
		// returned.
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
		// The three numbers at tags 1 to 3 are written on every call. For example, a request with
		// tId and vExtraMsg null but both strings set writes tags 1, 2, 3, 4 and 6.
		if ( null != this.tId )
		{
			_os.write( this.tId, 0 );
		}
		_os.write( this.lChannelId, 1 );
		_os.write( this.lRoomId, 2 );
		_os.write( this.iContentType, 3 );
		if ( null != this.sMsgContent )
		{
			_os.write( this.sMsgContent, 4 );
		}
		if ( null != this.vExtraMsg )
		{
			_os.write( this.vExtraMsg, 5 );
		}
		if ( null != this.sSerialNumber )
		{
			_os.write( this.sSerialNumber, 6 );
		}
	}

	/**
	 * Shared by all instances and used only as the type template for tag 0.
	 */
	static UserId cache_tId = null;
	/**
	 * Shared by all instances and filled once by readFrom; it serves only as a template for tag 5
	 * and is never returned as data.
	 */
	static ArrayList< ExtraMsg > cache_vExtraMsg = null;

	@Override
	public void readFrom( JceInputStream _is )
	{
		if ( SendGroupMsgReq.cache_tId == null )
		{
			SendGroupMsgReq.cache_tId = new UserId();
		}
		setTId( ( com.duowan.DOMI.UserId ) _is.read( SendGroupMsgReq.cache_tId, 0, false ) );
		setLChannelId( _is.read( this.lChannelId, 1, false ) );
		setLRoomId( _is.read( this.lRoomId, 2, false ) );
		setIContentType( _is.read( this.iContentType, 3, false ) );
		setSMsgContent( _is.readString( 4, false ) );
		// The template is built once with one placeholder ExtraMsg. Because ArrayList element
		// types are erased at runtime, that sample element is the only way the template can show
		// which element type the list holds.
		if ( SendGroupMsgReq.cache_vExtraMsg == null )
		{
			SendGroupMsgReq.cache_vExtraMsg = new ArrayList< ExtraMsg >();
			SendGroupMsgReq.cache_vExtraMsg.add( new ExtraMsg() );
		}
		// The cast back to ArrayList of ExtraMsg is unchecked because of erasure, and tag 5 must
		// match the one used in writeTo.
		setVExtraMsg( ( java.util.ArrayList< com.duowan.DOMI.ExtraMsg > ) _is.read( SendGroupMsgReq.cache_vExtraMsg, 5, false ) );
		setSSerialNumber( _is.readString( 6, false ) );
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
		_ds.display( lChannelId, "lChannelId" );
		_ds.display( lRoomId, "lRoomId" );
		_ds.display( iContentType, "iContentType" );
		_ds.display( sMsgContent, "sMsgContent" );
		_ds.display( vExtraMsg, "vExtraMsg" );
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

	public static final Parcelable.Creator< SendGroupMsgReq > CREATOR = new Parcelable.Creator< SendGroupMsgReq >() {
		@Override
		public SendGroupMsgReq createFromParcel( Parcel source )
		{
			final SendGroupMsgReq s = new SendGroupMsgReq();
			final byte[] buf = source.createByteArray();
			final JceInputStream _is = new JceInputStream();
			_is.warp( buf );
			s.readFrom( _is );
			return s;
		}

		@Override
		public SendGroupMsgReq[] newArray( int size )
		{
			return new SendGroupMsgReq[size];
		}
	};

	/**
	 * Returns the name without the com.duowan package prefix, while fullClassName returns the
	 * fully qualified one.
	 */
	public String className()
	{
		return "DOMI.SendGroupMsgReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.SendGroupMsgReq";
	}


}
