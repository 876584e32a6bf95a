/*
 * Holds a praise record as three tagged fields (an int type, a long total, and a map from integer
 * keys to long counts) and moves it between JCE bytes and an Android Parcel. writeTo and readFrom
 * use the same tag numbers, 0 to 2, so a struct read back from its own bytes gets the same field
 * values. writeToParcel and CREATOR both go through those two methods, carrying the whole struct
 * as one byte array. equals, hashCode and display cover the same three fields.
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
import java.util.HashMap;
import java.util.Map;

public class PraiseStats extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * Written at tag 0 on every writeTo call, even when it is 0.
	 */
	public int iPraiseType = 0;

	public long lPraiseTotal = 0;

	/**
	 * May be null, in which case writeTo omits tag 2 and the encoded struct carries only tags 0
	 * and 1.
	 */
	public Map<Integer, Long> mPraiseCounter = null;

	/**
	 * Passes each field's initializer back through its setter, so a new instance has type 0, total
	 * 0 and a null map; CREATOR relies on these defaults before calling readFrom.
	 */
	public PraiseStats()
	{
		this.setIPraiseType(this.iPraiseType);
		this.setLPraiseTotal(this.lPraiseTotal);
		this.setMPraiseCounter(this.mPraiseCounter);
	}

	public PraiseStats(int iPraiseType, long lPraiseTotal,
			Map<Integer, Long> mPraiseCounter)
	{
		this.setIPraiseType(iPraiseType);
		this.setLPraiseTotal(lPraiseTotal);
		this.setMPraiseCounter(mPraiseCounter);
	}

	public int getIPraiseType()
	{
		return iPraiseType;
	}

	public void setIPraiseType(int iPraiseType)
	{
		this.iPraiseType = iPraiseType;
	}

	public long getLPraiseTotal()
	{
		return lPraiseTotal;
	}

	public void setLPraiseTotal(long lPraiseTotal)
	{
		this.lPraiseTotal = lPraiseTotal;
	}

	public Map<Integer, Long> getMPraiseCounter()
	{
		return mPraiseCounter;
	}

	public void setMPraiseCounter(Map<Integer, Long> mPraiseCounter)
	{
		this.mPraiseCounter = mPraiseCounter;
	}

	/**
	 * Because of the getClass check, an instance of a subclass is never equal to a PraiseStats,
	 * even with equal fields.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (null == o || getClass() != o.getClass())
			return false;

		PraiseStats t = (PraiseStats) o;
		return (JceUtil.equals(this.iPraiseType, t.iPraiseType)
				&& JceUtil.equals(this.lPraiseTotal, t.lPraiseTotal) && JceUtil
				.equals(this.mPraiseCounter, t.mPraiseCounter));
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.iPraiseType),
				JceUtil.hashCode(this.lPraiseTotal),
				JceUtil.hashCode(this.mPraiseCounter) });
	}

	/**
	 * Returns null rather than throwing if super.clone() throws CloneNotSupportedException.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(iPraiseType, 0);

		_os.write(lPraiseTotal, 1);

		if (null != mPraiseCounter)
		{
			_os.write(mPraiseCounter, 2);
		}
	}

	// sample map that tells the stream which key and value types to decode
	static Map<Integer, Long> cache_mPraiseCounter;

	/**
	 * Each read passes false, marking the tag optional. For the two primitives, the current field
	 * value is passed as the value to fall back on.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.setIPraiseType(_is.read(this.iPraiseType, 0, false));

		this.setLPraiseTotal(_is.read(this.lPraiseTotal, 1, false));

		// Built once on the first readFrom and then shared by every instance; its single 0-to-0
		// entry only fixes the Integer and Long types.
		if (cache_mPraiseCounter == null)
		{
			cache_mPraiseCounter = new HashMap<Integer, Long>();
			{
				Integer _k0 = 0;
				Long _v0 = 0l;
				cache_mPraiseCounter.put(_k0, _v0);
			}
		}
		this.setMPraiseCounter((Map<Integer, Long>) _is.read(
				cache_mPraiseCounter, 2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iPraiseType, "iPraiseType");
		_ds.display(this.lPraiseTotal, "lPraiseTotal");
		_ds.display(this.mPraiseCounter, "mPraiseCounter");
	}

	/**
	 * flags is ignored. The struct is JCE-encoded in full and written as one byte array, which
	 * createFromParcel reads back with createByteArray.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<PraiseStats> CREATOR = new Parcelable.Creator<PraiseStats>() {
		@Override
		public PraiseStats createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(b);
			// readFrom overwrites the defaults set by the no-argument constructor with the decoded
			// tags.
			PraiseStats _t = new PraiseStats();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public PraiseStats[] newArray(int size)
		{
			return new PraiseStats[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.PraiseStats";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.PraiseStats";
	}
}
