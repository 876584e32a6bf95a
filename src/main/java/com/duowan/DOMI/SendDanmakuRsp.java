/*
 * Wraps a single CommonRetCode as the reply to a danmaku send. It is encoded with JCE under tag 0
 * and passed through Android Parcels as that encoded byte array. writeTo writes tag 0 only when
 * tRetCode is set, and readFrom decodes it using a class-wide CommonRetCode template created on
 * first use. equals, hashCode and display consider only this one field.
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

public class SendDanmakuRsp extends JceStruct implements Cloneable, Parcelable
{

	public CommonRetCode tRetCode = null;
	/**
	 * Re-applies the null initializer, so a default instance has no return code.
	 */
	public SendDanmakuRsp()
	{
		setTRetCode( tRetCode );
	}

	public SendDanmakuRsp( CommonRetCode tRetCode )
	{
		setTRetCode( tRetCode );
	}

	public CommonRetCode getTRetCode()
	{
		return tRetCode;
	}

	public void setTRetCode( CommonRetCode tRetCode )
	{
		this.tRetCode = tRetCode;
	}

	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
			return true;
		if ( null == obj || getClass() != obj.getClass() )
			return false;
		SendDanmakuRsp o = ( SendDanmakuRsp ) obj;
		return ( JceUtil.equals( this.tRetCode, o.tRetCode ) );
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode( new int[] { JceUtil.hashCode( tRetCode ) } );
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
		if ( null != this.tRetCode )
		{
			_os.write( this.tRetCode, 0 );
		}
	}

	/**
	 * Shared by all instances and used only as the type template for tag 0 in readFrom.
	 */
	static CommonRetCode cache_tRetCode = null;

	@Override
	public void readFrom( JceInputStream _is )
	{
		if ( SendDanmakuRsp.cache_tRetCode == null )
		{
			SendDanmakuRsp.cache_tRetCode = new CommonRetCode();
		}
		// The false third argument is the JCE not-required flag, and tag 0 must match the one used
		// in writeTo.
		setTRetCode( ( com.duowan.DOMI.CommonRetCode ) _is.read( SendDanmakuRsp.cache_tRetCode, 0, false ) );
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
		_ds.display( tRetCode, "tRetCode" );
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

	public static final Parcelable.Creator< SendDanmakuRsp > CREATOR = new Parcelable.Creator< SendDanmakuRsp >() {
		@Override
		public SendDanmakuRsp createFromParcel( Parcel source )
		{
			final SendDanmakuRsp s = new SendDanmakuRsp();
			final byte[] buf = source.createByteArray();
			final JceInputStream _is = new JceInputStream();
			_is.warp( buf );
			s.readFrom( _is );
			return s;
		}

		@Override
		public SendDanmakuRsp[] newArray( int size )
		{
			return new SendDanmakuRsp[size];
		}
	};

	public String className()
	{
		return "DOMI.SendDanmakuRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.SendDanmakuRsp";
	}


}
