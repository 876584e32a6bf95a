/*
 * Holds a CommonRetCode at Jce tag 0 and a list of MsgInfo at tag 1, encoded by writeTo and
 * decoded by readFrom. Either field may be null, and a null field is simply left out of the
 * encoding. Parcel transport carries the Jce bytes produced by writeTo and decodes them through
 * readFrom in CREATOR. Two static templates, shared by all instances and built on the first
 * decode, describe the shapes that readFrom expects.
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

public class GetHistoryGroupMsgRsp extends JceStruct implements Cloneable, Parcelable {
    

	/**
	 * Both fields keep their initializer value of null.
	 */
	public GetHistoryGroupMsgRsp()
	{
		this.setTRetCode( tRetCode );
		this.setVInfo( vInfo );
	}

	public GetHistoryGroupMsgRsp(CommonRetCode tRetCode, ArrayList<MsgInfo> vInfo)
	{
		this.setTRetCode( tRetCode );
		this.setVInfo( vInfo );
	}

	public String className()
	{
		return "DOMI.GetHistoryGroupMsgRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetHistoryGroupMsgRsp";
	}

	public com.duowan.DOMI.CommonRetCode getTRetCode()
	{
		return tRetCode;
	}

	public void setTRetCode(com.duowan.DOMI.CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public ArrayList<MsgInfo> getVInfo()
	{
		return vInfo;
	}

	public void setVInfo(ArrayList<MsgInfo> vInfo)
	{
		this.vInfo = vInfo;
	}

	public boolean equals(Object myObj)
	{
		if (this == myObj)
			return true;
		if (null == myObj || getClass() != myObj.getClass())
			return false;
		GetHistoryGroupMsgRsp other = (GetHistoryGroupMsgRsp) myObj;
		// The list is compared through JceUtil.equals, as is the return code; hashCode uses the
		// same two fields.
		return (
			JceUtil.equals( tRetCode, other.tRetCode ) && 
			JceUtil.equals( vInfo, other.vInfo )
		);
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]
		{
			JceUtil.hashCode( tRetCode ), 
			JceUtil.hashCode( vInfo )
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
		// A default response has both fields null, so it encodes to no tags at all.
		if (null != tRetCode)
		{
			_os.write( tRetCode, 0 );
		}
		if (null != vInfo)
		{
			_os.write( vInfo, 1 );
		}
	}

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tRetCode)
		{
			cache_tRetCode = new com.duowan.DOMI.CommonRetCode();
		}
		setTRetCode( (com.duowan.DOMI.CommonRetCode) _is.read( cache_tRetCode, 0, false ) );
		// The one MsgInfo placed in the template list gives the reader the element type for tag 1,
		// and it is added only when the template is first created.
		if (null == cache_vInfo)
		{
			cache_vInfo = new ArrayList<MsgInfo>();
			cache_vInfo.add(new MsgInfo());
		}
		// The unchecked cast assumes that tag 1 decodes to a list of MsgInfo, as the template
		// describes.
		setVInfo( (ArrayList<MsgInfo>) _is.read( cache_vInfo, 1, false ) );
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display( tRetCode, "tRetCode" );
		_ds.display( vInfo, "vInfo" );
	}

	public com.duowan.DOMI.CommonRetCode tRetCode = null;
	public ArrayList<MsgInfo> vInfo = null;


	static com.duowan.DOMI.CommonRetCode cache_tRetCode = null;
	/**
	 * Shared by every instance of this class; it serves only as a decoding template and never as
	 * response data.
	 */
	static ArrayList<MsgInfo> cache_vInfo = null;
	
	public static final Creator<GetHistoryGroupMsgRsp> CREATOR = new Creator<GetHistoryGroupMsgRsp>() 
	{
		public GetHistoryGroupMsgRsp createFromParcel(Parcel in)
		{
			// Mirrors writeToParcel, which stores the whole encoded response as one byte array.
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			GetHistoryGroupMsgRsp rsp = new GetHistoryGroupMsgRsp();
			rsp.readFrom(_is);
			return rsp;
		}
		
		public GetHistoryGroupMsgRsp[] newArray(int size)
		{
			return new GetHistoryGroupMsgRsp[size];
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
