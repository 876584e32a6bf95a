/*
 * Holds one game category value, made up of an id, a game id and a display name, and converts it
 * to and from JCE tags 0 to 2. GameCateKeyVal carries lists of these. Parcel support stores the
 * same JCE encoding as a single byte array.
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
 * 游戏分类值
 */
public class GameCateValue extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * 值id
	 */
	public long lCateValueId = 0;

	/**
	 * 游戏id
	 */
	public long lGameId = 0;

	/**
	 * 值名字
	 */
	public String sCateValueName = "";

	public GameCateValue()
	{
		// Starts with zero ids and an empty name rather than null.
		setLCateValueId(this.lCateValueId);
		setLGameId(this.lGameId);
		setSCateValueName(this.sCateValueName);
	}

	public GameCateValue(long lCateValueId, long lGameId, String sCateValueName)
	{
		setLCateValueId(lCateValueId);
		setLGameId(lGameId);
		setSCateValueName(sCateValueName);
	}

	public long getLCateValueId()
	{
		return this.lCateValueId;
	}

	public void setLCateValueId(long lCateValueId)
	{
		this.lCateValueId = lCateValueId;
	}

	public long getLGameId()
	{
		return this.lGameId;
	}

	public void setLGameId(long lGameId)
	{
		this.lGameId = lGameId;
	}

	public String getSCateValueName()
	{
		return this.sCateValueName;
	}

	public void setSCateValueName(String sCateValueName)
	{
		this.sCateValueName = sCateValueName;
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
		GameCateValue o = (GameCateValue) obj;
		// Equality uses all three fields, so the same value id under another game id counts as a
		// different value.
		return JceUtil.equals(this.lCateValueId, o.lCateValueId) && JceUtil.equals(this.lGameId, o.lGameId) && JceUtil.equals(this.sCateValueName, o.sCateValueName);
	}

	public int hashCode()
	{
		// The slot order matters: with slot hashes a, b and c, Arrays.hashCode yields
		// 29791+961a+31b+c.
		int[] __h = new int[3];
		__h[0] = JceUtil.hashCode(this.lCateValueId);
		__h[1] = JceUtil.hashCode(this.lGameId);
		__h[2] = JceUtil.hashCode(this.sCateValueName);
		return Arrays.hashCode(__h);
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// If cloning is refused, null is returned instead of a copy.
			o = (Object) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The two ids are always written, even at zero.
		_os.write(lCateValueId, 0);
		_os.write(lGameId, 1);
		// A null name writes no tag 2.
		if (null != sCateValueName)
		{
			_os.write(sCateValueName, 2);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// Fields are read in tag order 0, 1, 2, matching writeTo. Each numeric read passes the
		// current value together with false for not required.
		this.setLCateValueId(_is.read(this.lCateValueId, 0, false));
		this.setLGameId(_is.read(this.lGameId, 1, false));
		this.setSCateValueName(_is.readString(2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lCateValueId, "lCateValueId");
		_ds.display(lGameId, "lGameId");
		_ds.display(sCateValueName, "sCateValueName");
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flag)
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<GameCateValue> CREATOR = new Parcelable.Creator<GameCateValue>() {
		public GameCateValue createFromParcel(Parcel source)
		{
			byte[] _array = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_array);
			// A default instance is filled by readFrom from the wrapped bytes.
			GameCateValue o = new GameCateValue();
			o.readFrom(_is);
			return o;
		}

		public GameCateValue[] newArray(int size)
		{
			return new GameCateValue[size];
		}
	};

	/**
	 * Returns the package-qualified name. className returns the shorter DOMI-prefixed form.
	 */
	public String fullClassName()
	{
		return "com.duowan.DOMI.GameCateValue";
	}

	public String className()
	{
		return "DOMI.GameCateValue";
	}

}
