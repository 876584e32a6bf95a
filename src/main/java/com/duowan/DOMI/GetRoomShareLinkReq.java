/*
 * Holds a request made of a user identifier (tag 0) and a room id (tag 1), and converts it to and
 * from the JCE tagged binary format. writeTo and readFrom define the wire layout by tag number.
 * The Parcelable methods reuse that same encoding, so an Android Parcel carries only the JCE byte
 * array. equals, hashCode and display all cover the same two fields.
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

public class GetRoomShareLinkReq extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Rebuilds an instance from a Parcel by taking the byte array that writeToParcel stored and
	 * decoding it with readFrom, so the two must keep the same field tags.
	 */
	public static final Parcelable.Creator<GetRoomShareLinkReq> CREATOR = new Parcelable.Creator<GetRoomShareLinkReq>()
	{
		public GetRoomShareLinkReq createFromParcel(Parcel in)
		{
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			GetRoomShareLinkReq jceStruct = new GetRoomShareLinkReq();
			jceStruct.readFrom(jis);
			return jceStruct;
		}

		public GetRoomShareLinkReq[] newArray(int size)
		{
			return new GetRoomShareLinkReq[size];
		}

	};

	public void writeToParcel(Parcel out, int flags)
	{
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		out.writeByteArray(jos.toByteArray());
	}

	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.GetRoomShareLinkReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetRoomShareLinkReq";
	}

	public UserId tUserId = null;

	public long lRoomId = 0;

	/**
	 * Routes the field defaults through the setters, leaving tUserId null and lRoomId 0.
	 */
	public GetRoomShareLinkReq()
	{
		setTUserId(this.tUserId);
		setLRoomId(this.lRoomId);
	}

	public GetRoomShareLinkReq(UserId tUserId, long lRoomId)
	{
		setTUserId(tUserId);
		setLRoomId(lRoomId);
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		GetRoomShareLinkReq that = (GetRoomShareLinkReq) o;

		return JceUtil.equals(this.tUserId, that.tUserId)
				&& JceUtil.equals(this.lRoomId, that.lRoomId);
	}

	@Override
	public int hashCode()
	{
		int[] hashCodes = {
				JceUtil.hashCode(this.tUserId),
				JceUtil.hashCode(this.lRoomId),
		};
		return Arrays.hashCode(hashCodes);
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null user id is left out of the stream entirely, while lRoomId at tag 1 is always
		// written, even when it is 0.
		if(this.tUserId != null)
		{
			_os.write(this.tUserId, 0);
		}
		_os.write(this.lRoomId, 1);
	}

	/**
	 * Shared by every instance and created on the first readFrom, it tells the stream which struct
	 * type to decode at tag 0.
	 */
	static UserId cache_tUserId;

	public void readFrom(JceInputStream _is)
	{
		if(GetRoomShareLinkReq.cache_tUserId == null)
		{
			GetRoomShareLinkReq.cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(GetRoomShareLinkReq.cache_tUserId, 0, false));

		// The current lRoomId is passed as the fallback, so if tag 1 is absent the field keeps its
		// value, which is 0 on a fresh instance.
		setLRoomId(_is.read(this.lRoomId, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tUserId, "tUserId");
		_ds.display(this.lRoomId, "lRoomId");
	}

	public UserId getTUserId()
	{
		return this.tUserId;
	}

	public void setTUserId(UserId tUserId)
	{
		this.tUserId = tUserId;
	}

	public long getLRoomId()
	{
		return this.lRoomId;
	}

	public void setLRoomId(long lRoomId)
	{
		this.lRoomId = lRoomId;
	}

}
