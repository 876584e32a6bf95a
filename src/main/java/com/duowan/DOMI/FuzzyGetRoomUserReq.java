/*
 * Holds one request for a page of room users: an operator id, channel and room ids, a nickname,
 * and a page index and size. It converts these to and from the JCE tag format under tags 0 to 5.
 * writeTo and readFrom use the same tags, and the Parcelable methods reuse them by carrying the
 * JCE bytes as a single byte array. equals and hashCode cover the same six fields, so equal
 * requests hash alike.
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

/**
 * 根据频道id分页取得用户面板
 */
public class FuzzyGetRoomUserReq extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * 操作人
	 */
	public UserId tId = null;

	/**
	 * 频道ID
	 */
	public long lChannelId = 0;

	/**
	 * 房间ID
	 */
	public long lRoomId = 0;

	/**
	 * 昵称
	 */
	public String sNick = "";

	/**
	 * 页索引
	 */
	public int iPage = 0;

	/**
	 * 取用户的个数
	 */
	public int iPageSize = 0;

	public FuzzyGetRoomUserReq()
	{
		// Sends the field defaults through the setters: a null tId, zero ids and paging, and an
		// empty nick. createFromParcel builds this default object first and then fills it with
		// readFrom.
		setTId(this.tId);
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setSNick(this.sNick);
		setIPage(this.iPage);
		setIPageSize(this.iPageSize);
	}

	public FuzzyGetRoomUserReq(UserId tId, long lChannelId, long lRoomId, String sNick, int iPage, int iPageSize)
	{
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setSNick(sNick);
		setIPage(iPage);
		setIPageSize(iPageSize);
	}

	public UserId getTId()
	{
		return this.tId;
	}

	public void setTId(UserId tId)
	{
		this.tId = tId;
	}

	public long getLChannelId()
	{
		return this.lChannelId;
	}

	public void setLChannelId(long lChannelId)
	{
		this.lChannelId = lChannelId;
	}

	public long getLRoomId()
	{
		return this.lRoomId;
	}

	public void setLRoomId(long lRoomId)
	{
		this.lRoomId = lRoomId;
	}

	public String getSNick()
	{
		return this.sNick;
	}

	public void setSNick(String sNick)
	{
		this.sNick = sNick;
	}

	public int getIPage()
	{
		return this.iPage;
	}

	public void setIPage(int iPage)
	{
		this.iPage = iPage;
	}

	public int getIPageSize()
	{
		return this.iPageSize;
	}

	public void setIPageSize(int iPageSize)
	{
		this.iPageSize = iPageSize;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (null == obj || getClass() != obj.getClass())
		{
			return false;
		}
		FuzzyGetRoomUserReq o = (FuzzyGetRoomUserReq) obj;
		// Equality needs all six fields to match, so two requests for the same room that differ
		// only in page index are not equal.
		return JceUtil.equals(this.tId, o.tId) && JceUtil.equals(this.lChannelId, o.lChannelId) && JceUtil.equals(this.lRoomId, o.lRoomId) && JceUtil.equals(this.sNick, o.sNick) && JceUtil.equals(this.iPage, o.iPage) && JceUtil.equals(this.iPageSize, o.iPageSize);
	}

	public int hashCode()
	{
		// Each field hash goes into a fixed slot, so the slot order matters: with slot hashes a
		// and b, Arrays.hashCode gives 31*(31+a)+b.
		int[] __h = new int[6];
		__h[0] = JceUtil.hashCode(this.tId);
		__h[1] = JceUtil.hashCode(this.lChannelId);
		__h[2] = JceUtil.hashCode(this.lRoomId);
		__h[3] = JceUtil.hashCode(this.sNick);
		__h[4] = JceUtil.hashCode(this.iPage);
		__h[5] = JceUtil.hashCode(this.iPageSize);
		return Arrays.hashCode(__h);
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// If cloning is refused, the exception is swallowed and null is returned.
			o = (Object) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null tId or sNick writes no tag at all. The four numeric fields are always written,
		// even when zero.
		if (null != tId)
		{
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
		_os.write(lRoomId, 2);
		if (null != sNick)
		{
			_os.write(sNick, 3);
		}
		_os.write(iPage, 4);
		_os.write(iPageSize, 5);
	}

	/**
	 * A prototype shared by all instances and created on the first readFrom. It tells the stream
	 * which struct type to decode under tag 0.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tId)
		{
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
		// Each numeric read passes the field's current value along with false for not required,
		// and the result goes back through the setter.
		this.setLChannelId(_is.read(this.lChannelId, 1, false));
		this.setLRoomId(_is.read(this.lRoomId, 2, false));
		this.setSNick(_is.readString(3, false));
		this.setIPage(_is.read(this.iPage, 4, false));
		this.setIPageSize(_is.read(this.iPageSize, 5, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(sNick, "sNick");
		_ds.display(iPage, "iPage");
		_ds.display(iPageSize, "iPageSize");
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flag)
	{
		// The parcel holds the whole request as one JCE byte array rather than as separate parcel
		// fields, so only writeTo and readFrom define the layout.
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<FuzzyGetRoomUserReq> CREATOR = new Parcelable.Creator<FuzzyGetRoomUserReq>() {
		public FuzzyGetRoomUserReq createFromParcel(Parcel source)
		{
			byte[] _array = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			// The bytes are decoded into a fresh default instance, so any field readFrom does not
			// change keeps its constructor default.
			_is.warp(_array);
			FuzzyGetRoomUserReq o = new FuzzyGetRoomUserReq();
			o.readFrom(_is);
			return o;
		}

		public FuzzyGetRoomUserReq[] newArray(int size)
		{
			return new FuzzyGetRoomUserReq[size];
		}
	};

	public String fullClassName()
	{
		return "com.duowan.DOMI.FuzzyGetRoomUserReq";
	}

	public String className()
	{
		return "DOMI.FuzzyGetRoomUserReq";
	}

}
