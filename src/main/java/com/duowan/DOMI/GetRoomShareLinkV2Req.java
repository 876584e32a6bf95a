/*
 * Holds a request made of a user identifier (tag 0), a room id (tag 1) and a game start time (tag
 * 2), and converts it to and from the JCE tagged binary format. Tags 0 and 1 match the layout of
 * GetRoomShareLinkReq, so the extra value travels in its own tag 2. The Parcelable path stores the
 * writeTo bytes as one array and decodes them with readFrom.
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

public class GetRoomShareLinkV2Req extends JceStruct implements Cloneable, Parcelable {
	public static final Parcelable.Creator<GetRoomShareLinkV2Req> CREATOR = new Parcelable.Creator<GetRoomShareLinkV2Req>()
	{
		public GetRoomShareLinkV2Req createFromParcel(Parcel in)
		{
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			GetRoomShareLinkV2Req jceStruct = new GetRoomShareLinkV2Req();
			jceStruct.readFrom(jis);
			return jceStruct;
		}

		public GetRoomShareLinkV2Req[] newArray(int size)
		{
			return new GetRoomShareLinkV2Req[size];
		}

	};

	/**
	 * Only the JCE encoding goes into the Parcel, so flags are not used and describeContents
	 * reports no special objects.
	 */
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
		return "DOMI.GetRoomShareLinkV2Req";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetRoomShareLinkV2Req";
	}

	public UserId tUserId = null;

	public long lRoomId = 0;

	public long lGameStartTime = 0;

	/**
	 * Feeds the field defaults through the setters, so a fresh instance has a null user id and
	 * both longs at 0.
	 */
	public GetRoomShareLinkV2Req()
	{
		setTUserId(this.tUserId);
		setLRoomId(this.lRoomId);
		setLGameStartTime(this.lGameStartTime);
	}

	public GetRoomShareLinkV2Req(UserId tUserId, long lRoomId, long lGameStartTime)
	{
		setTUserId(tUserId);
		setLRoomId(lRoomId);
		setLGameStartTime(lGameStartTime);
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		GetRoomShareLinkV2Req that = (GetRoomShareLinkV2Req) o;

		return JceUtil.equals(this.tUserId, that.tUserId)
				&& JceUtil.equals(this.lRoomId, that.lRoomId)
				&& JceUtil.equals(this.lGameStartTime, that.lGameStartTime);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same three fields that equals compares, combined in declaration order by
		// Arrays.hashCode.
		int[] hashCodes = {
				JceUtil.hashCode(this.tUserId),
				JceUtil.hashCode(this.lRoomId),
				JceUtil.hashCode(this.lGameStartTime),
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
		// The user id is skipped when null, but both longs are written unconditionally, so a value
		// of 0 still appears on the wire at tags 1 and 2.
		if(this.tUserId != null)
		{
			_os.write(this.tUserId, 0);
		}
		_os.write(this.lRoomId, 1);
		_os.write(this.lGameStartTime, 2);
	}

	/**
	 * One template shared across all instances of this class, separate from the one in
	 * GetRoomShareLinkReq, allocated on the first decode.
	 */
	static UserId cache_tUserId;

	public void readFrom(JceInputStream _is)
	{
		if(GetRoomShareLinkV2Req.cache_tUserId == null)
		{
			GetRoomShareLinkV2Req.cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(GetRoomShareLinkV2Req.cache_tUserId, 0, false));

		// Each long is read with its current value as the fallback, so a missing tag leaves the
		// existing value in place.
		setLRoomId(_is.read(this.lRoomId, 1, false));

		setLGameStartTime(_is.read(this.lGameStartTime, 2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tUserId, "tUserId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lGameStartTime, "lGameStartTime");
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

	public long getLGameStartTime()
	{
		return this.lGameStartTime;
	}

	public void setLGameStartTime(long lGameStartTime)
	{
		this.lGameStartTime = lGameStartTime;
	}

}
