/*
 * Carries a list of PostInfo as tag 0 of a JCE struct, with equality, hashing, display and Android
 * parcelling built on the same JCE bytes. writeTo skips a null list. readFrom decodes the list
 * using a static one-element template list. CREATOR rebuilds a default instance from the parcel's
 * byte array before calling readFrom.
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

public class ModifyPostNotice extends JceStruct implements Cloneable, Parcelable
{
	public ArrayList<PostInfo> vPostInfo = null;
	public ArrayList<PostInfo> getVPostInfo(){return vPostInfo;}
	public void setVPostInfo(ArrayList<PostInfo> vPostInfo){this.vPostInfo = vPostInfo;}

	public boolean equals(Object o)
	{
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;
		ModifyPostNotice t = (ModifyPostNotice) o;
		return ((JceUtil.equals(this.vPostInfo, t.vPostInfo)));
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]{
			JceUtil.hashCode(this.vPostInfo),
		});
	}

	/**
	 * Makes a shallow copy, so both objects share one ArrayList. Adding or removing posts through
	 * either one affects the other.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if(null != vPostInfo)
		{
			_os.write(vPostInfo, 0);
		}
	}

	/**
	 * Shared by every instance. Java erases the list's element type at runtime, so the single
	 * PostInfo added below is what tells the stream to decode PostInfo elements.
	 */
	static ArrayList<PostInfo> cache_vPostInfo;
	public void readFrom(JceInputStream _is)
	{
		if (null == cache_vPostInfo)
		{
			cache_vPostInfo = new ArrayList<PostInfo>();
			PostInfo _jce_struct = new PostInfo();
			cache_vPostInfo.add(_jce_struct);
		}
		// The unchecked cast trusts the decoded list to hold PostInfo elements.
		this.setVPostInfo((ArrayList<PostInfo>)_is.read(cache_vPostInfo, 0, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vPostInfo, "vPostInfo");
	}

	/**
	 * Keeps vPostInfo null, so a fresh instance writes no tag 0 until a list is set.
	 */
	public ModifyPostNotice()
	{
		this.setVPostInfo(vPostInfo);
	}

	public ModifyPostNotice(ArrayList<PostInfo> vPostInfo)
	{
		this.setVPostInfo(vPostInfo);
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		JceOutputStream _os  = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<ModifyPostNotice> CREATOR = new Parcelable.Creator<ModifyPostNotice>(){

		@Override
		public ModifyPostNotice createFromParcel(Parcel parcel)
		{
			byte _data[] = parcel.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_data);
			ModifyPostNotice _r = new ModifyPostNotice();
			_r.readFrom(_is);
			return _r;
		}

		@Override
		public ModifyPostNotice[] newArray(int i)
		{
			return new ModifyPostNotice[i];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.ModifyPostNotice";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.ModifyPostNotice";
	}
}
