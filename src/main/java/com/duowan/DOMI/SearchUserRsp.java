/*
 * Carries a search result made of a CommonRetCode, an int iIsFriend and an AccountInfo, and
 * converts it to and from the JCE tagged binary form under tags 0, 1 and 2. writeTo and readFrom
 * are the two halves of that encoding. writeToParcel and CREATOR reuse them, so an Android Parcel
 * holds only the JCE bytes. readFrom uses class-wide cache instances, created on first use, as
 * type templates for the two nested structs. equals, hashCode and display all walk the same three
 * fields in tag order.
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

public class SearchUserRsp extends JceStruct implements Cloneable, Parcelable
{

	public CommonRetCode tRetCode = null;
	public int iIsFriend = 0;
	public AccountInfo tAccountInfo = null;
	/**
	 * Passes each field's initializer value back through its setter, so a default instance has
	 * null structs and iIsFriend 0.
	 */
	public SearchUserRsp()
	{
		setTRetCode( tRetCode );
		setIIsFriend( iIsFriend );
		setTAccountInfo( tAccountInfo );
	}

	public SearchUserRsp( CommonRetCode tRetCode, int iIsFriend, AccountInfo tAccountInfo )
	{
		setTRetCode( tRetCode );
		setIIsFriend( iIsFriend );
		setTAccountInfo( tAccountInfo );
	}

	public CommonRetCode getTRetCode()
	{
		return tRetCode;
	}

	public void setTRetCode( CommonRetCode tRetCode )
	{
		this.tRetCode = tRetCode;
	}

	public int getIIsFriend()
	{
		return iIsFriend;
	}

	public void setIIsFriend( int iIsFriend )
	{
		this.iIsFriend = iIsFriend;
	}

	public AccountInfo getTAccountInfo()
	{
		return tAccountInfo;
	}

	public void setTAccountInfo( AccountInfo tAccountInfo )
	{
		this.tAccountInfo = tAccountInfo;
	}

	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
			return true;
		if ( null == obj || getClass() != obj.getClass() )
			return false;
		SearchUserRsp o = ( SearchUserRsp ) obj;
		return ( JceUtil.equals( this.tRetCode, o.tRetCode ) && JceUtil.equals( this.iIsFriend, o.iIsFriend ) && JceUtil.equals( this.tAccountInfo, o.tAccountInfo ) );
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode( new int[] { JceUtil.hashCode( tRetCode ), JceUtil.hashCode( iIsFriend ), JceUtil.hashCode( tAccountInfo ) } );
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
		if ( null != this.tRetCode )
		{
			_os.write( this.tRetCode, 0 );
		}
		_os.write( this.iIsFriend, 1 );
		if ( null != this.tAccountInfo )
		{
			_os.write( this.tAccountInfo, 2 );
		}
	}

	/**
	 * Shared by all instances and handed to the input stream only as the template that names the
	 * struct type expected under its tag.
	 */
	static CommonRetCode cache_tRetCode = null;
	static AccountInfo cache_tAccountInfo = null;

	@Override
	public void readFrom( JceInputStream _is )
	{
		if ( SearchUserRsp.cache_tRetCode == null )
		{
			SearchUserRsp.cache_tRetCode = new CommonRetCode();
		}
		// The false third argument is the JCE not-required flag, and the tag numbers here must
		// match those used in writeTo.
		setTRetCode( ( com.duowan.DOMI.CommonRetCode ) _is.read( SearchUserRsp.cache_tRetCode, 0, false ) );
		setIIsFriend( _is.read( this.iIsFriend, 1, false ) );
		if ( SearchUserRsp.cache_tAccountInfo == null )
		{
			SearchUserRsp.cache_tAccountInfo = new AccountInfo();
		}
		setTAccountInfo( ( com.duowan.DOMI.AccountInfo ) _is.read( SearchUserRsp.cache_tAccountInfo, 2, false ) );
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
		_ds.display( iIsFriend, "iIsFriend" );
		_ds.display( tAccountInfo, "tAccountInfo" );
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

	public static final Parcelable.Creator< SearchUserRsp > CREATOR = new Parcelable.Creator< SearchUserRsp >() {
		@Override
		public SearchUserRsp createFromParcel( Parcel source )
		{
			final SearchUserRsp s = new SearchUserRsp();
			final byte[] buf = source.createByteArray();
			final JceInputStream _is = new JceInputStream();
			_is.warp( buf );
			s.readFrom( _is );
			return s;
		}

		@Override
		public SearchUserRsp[] newArray( int size )
		{
			return new SearchUserRsp[size];
		}
	};

	public String className()
	{
		return "DOMI.SearchUserRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.SearchUserRsp";
	}


}
