/*
 * Describes one game category key: its id, game id, name, sort order, selection type and a list of
 * GameCateValue entries. It converts them to and from JCE tags 0 to 5. The value list travels
 * under tag 4 and is read back using a GameCateValue prototype. Parcel support wraps the same JCE
 * bytes in a byte array, and equals and hashCode cover all six fields.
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

/**
 * 游戏分类键值信息
 */
public class GameCateKeyVal extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * 分类key id
	 */
	public long lCateKeyId = 0;

	/**
	 * 游戏id
	 */
	public long lGameId = 0;

	/**
	 * 分类key名字
	 */
	public String sCateKeyName = "";

	/**
	 * 分类key排序
	 */
	public long lCateKeyOrder = 0;

	/**
	 * 分类值
	 */
	public ArrayList<GameCateValue> vGameCateValue = null;

	/**
	 * 选择类型
	 */
	public int iSelectType = 0;

	public GameCateKeyVal()
	{
		// Leaves vGameCateValue null, so a fresh key has no value list until one is set or read.
		// sCateKeyName starts empty, not null.
		setLCateKeyId(this.lCateKeyId);
		setLGameId(this.lGameId);
		setSCateKeyName(this.sCateKeyName);
		setLCateKeyOrder(this.lCateKeyOrder);
		setVGameCateValue(this.vGameCateValue);
		setISelectType(this.iSelectType);
	}

	public GameCateKeyVal(long lCateKeyId, long lGameId, String sCateKeyName, long lCateKeyOrder, ArrayList<GameCateValue> vGameCateValue, int iSelectType)
	{
		setLCateKeyId(lCateKeyId);
		setLGameId(lGameId);
		setSCateKeyName(sCateKeyName);
		setLCateKeyOrder(lCateKeyOrder);
		setVGameCateValue(vGameCateValue);
		setISelectType(iSelectType);
	}

	public long getLCateKeyId()
	{
		return this.lCateKeyId;
	}

	public void setLCateKeyId(long lCateKeyId)
	{
		this.lCateKeyId = lCateKeyId;
	}

	public long getLGameId()
	{
		return this.lGameId;
	}

	public void setLGameId(long lGameId)
	{
		this.lGameId = lGameId;
	}

	public String getSCateKeyName()
	{
		return this.sCateKeyName;
	}

	public void setSCateKeyName(String sCateKeyName)
	{
		this.sCateKeyName = sCateKeyName;
	}

	public long getLCateKeyOrder()
	{
		return this.lCateKeyOrder;
	}

	public void setLCateKeyOrder(long lCateKeyOrder)
	{
		this.lCateKeyOrder = lCateKeyOrder;
	}

	public ArrayList<GameCateValue> getVGameCateValue()
	{
		return this.vGameCateValue;
	}

	public void setVGameCateValue(ArrayList<GameCateValue> vGameCateValue)
	{
		this.vGameCateValue = vGameCateValue;
	}

	public int getISelectType()
	{
		return this.iSelectType;
	}

	public void setISelectType(int iSelectType)
	{
		this.iSelectType = iSelectType;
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
		GameCateKeyVal o = (GameCateKeyVal) obj;
		// lCateKeyOrder and iSelectType take part in equality, so two keys with the same id but a
		// different order are not equal.
		return JceUtil.equals(this.lCateKeyId, o.lCateKeyId) && JceUtil.equals(this.lGameId, o.lGameId) && JceUtil.equals(this.sCateKeyName, o.sCateKeyName) && JceUtil.equals(this.lCateKeyOrder, o.lCateKeyOrder) && JceUtil.equals(this.vGameCateValue, o.vGameCateValue) && JceUtil.equals(this.iSelectType, o.iSelectType);
	}

	public int hashCode()
	{
		// A change in any one of the six slots, including the nested list's hash, changes the
		// array passed to Arrays.hashCode.
		int[] __h = new int[6];
		__h[0] = JceUtil.hashCode(this.lCateKeyId);
		__h[1] = JceUtil.hashCode(this.lGameId);
		__h[2] = JceUtil.hashCode(this.sCateKeyName);
		__h[3] = JceUtil.hashCode(this.lCateKeyOrder);
		__h[4] = JceUtil.hashCode(this.vGameCateValue);
		__h[5] = JceUtil.hashCode(this.iSelectType);
		return Arrays.hashCode(__h);
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = (Object) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tag numbers are the contract with readFrom and with whatever decodes these bytes.
		// Renumbering a field or reusing a tag breaks decoding of existing data.
		_os.write(lCateKeyId, 0);
		_os.write(lGameId, 1);
		if (null != sCateKeyName)
		{
			_os.write(sCateKeyName, 2);
		}
		_os.write(lCateKeyOrder, 3);
		// A null list is omitted, whereas an empty list is still written under tag 4.
		if (null != vGameCateValue)
		{
			_os.write(vGameCateValue, 4);
		}
		_os.write(iSelectType, 5);
	}

	/**
	 * A prototype list with one default GameCateValue, shared by all instances and built on the
	 * first readFrom. It gives the stream the element type for tag 4.
	 */
	static ArrayList<GameCateValue> cache_vGameCateValue;

	public void readFrom(JceInputStream _is)
	{
		this.setLCateKeyId(_is.read(this.lCateKeyId, 0, false));
		this.setLGameId(_is.read(this.lGameId, 1, false));
		// readString takes no fallback value, unlike the numeric reads, which pass the field's
		// current value.
		this.setSCateKeyName(_is.readString(2, false));
		this.setLCateKeyOrder(_is.read(this.lCateKeyOrder, 3, false));
		if (null == cache_vGameCateValue)
		{
			cache_vGameCateValue = new ArrayList<GameCateValue>();
			GameCateValue _tmp_cache_vGameCateValue;
			_tmp_cache_vGameCateValue = new GameCateValue();
			cache_vGameCateValue.add(_tmp_cache_vGameCateValue);
		}
		// The list the stream returns replaces vGameCateValue through the setter rather than being
		// added to the existing one.
		this.setVGameCateValue((ArrayList<GameCateValue>) _is.read(cache_vGameCateValue, 4, false));
		this.setISelectType(_is.read(this.iSelectType, 5, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lCateKeyId, "lCateKeyId");
		_ds.display(lGameId, "lGameId");
		_ds.display(sCateKeyName, "sCateKeyName");
		_ds.display(lCateKeyOrder, "lCateKeyOrder");
		_ds.display(vGameCateValue, "vGameCateValue");
		_ds.display(iSelectType, "iSelectType");
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flag)
	{
		// Writes the full JCE encoding as one byte array. createFromParcel expects exactly this
		// form.
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<GameCateKeyVal> CREATOR = new Parcelable.Creator<GameCateKeyVal>() {
		public GameCateKeyVal createFromParcel(Parcel source)
		{
			byte[] _array = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_array);
			// Decodes into a default instance, so the prototype list must exist before tag 4 is
			// read, which readFrom ensures.
			GameCateKeyVal o = new GameCateKeyVal();
			o.readFrom(_is);
			return o;
		}

		public GameCateKeyVal[] newArray(int size)
		{
			return new GameCateKeyVal[size];
		}
	};

	/**
	 * fullClassName gives the Java package path, while className below keeps only the DOMI prefix.
	 */
	public String fullClassName()
	{
		return "com.duowan.DOMI.GameCateKeyVal";
	}

	public String className()
	{
		return "DOMI.GameCateKeyVal";
	}

}
