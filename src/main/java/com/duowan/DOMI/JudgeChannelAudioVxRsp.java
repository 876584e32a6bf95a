/*
 * Carries a response of five fields: a CommonRetCode, a ChannelRoomInfoVx, a long audio session
 * id, a guid string and an int mic switch value. writeTo writes them under tags 0 to 4, and
 * readFrom reads the same tags in the same order. Parcel support wraps those JCE bytes as a single
 * byte array, and CREATOR rebuilds an instance from them via readFrom. Two static caches, one per
 * nested struct type, are shared by all instances and used only while decoding.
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

public class JudgeChannelAudioVxRsp
		extends JceStruct
		implements Cloneable, Parcelable
{

	/**
	 * Defaults are null structs, a session id of 0, an empty guid and a mic switch value of 1, not
	 * 0.
	 */
	public JudgeChannelAudioVxRsp()
	{
		this.tRetCode = null;
		this.tInfo = null;
		this.lAudioSessionId = 0L;
		this.sGuid = "";
		this.iMicSwitchOn = 1;

		setTRetCode(this.tRetCode);
		setTInfo(this.tInfo);
		setLAudioSessionId(this.lAudioSessionId);
		setSGuid(this.sGuid);
		setIMicSwitchOn(this.iMicSwitchOn);
	}

	/**
	 * Resets every field to its default and then stores the five arguments through the setters. A
	 * null guid or struct is kept as null.
	 */
	public JudgeChannelAudioVxRsp(CommonRetCode tRetCode, ChannelRoomInfoVx tInfo, long lAudioSessionId, String sGuid, int iMicSwitchOn)
	{
		this.tRetCode = null;
		this.tInfo = null;
		this.lAudioSessionId = 0L;
		this.sGuid = "";
		this.iMicSwitchOn = 1;


		setTRetCode(tRetCode);
		setTInfo(tInfo);
		setLAudioSessionId(lAudioSessionId);
		setSGuid(sGuid);
		setIMicSwitchOn(iMicSwitchOn);
	}

	public String className()
	{
		return "DOMI.JudgeChannelAudioVxRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.JudgeChannelAudioVxRsp";
	}

	public CommonRetCode getTRetCode()
	{
		return this.tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public ChannelRoomInfoVx getTInfo()
	{
		return this.tInfo;
	}

	public void setTInfo(ChannelRoomInfoVx tInfo)
	{
		this.tInfo = tInfo;
	}

	public long getLAudioSessionId()
	{
		return this.lAudioSessionId;
	}

	public void setLAudioSessionId(long lAudioSessionId)
	{
		this.lAudioSessionId = lAudioSessionId;
	}

	public String getSGuid()
	{
		return this.sGuid;
	}

	public void setSGuid(String sGuid)
	{
		this.sGuid = sGuid;
	}

	public int getIMicSwitchOn()
	{
		return this.iMicSwitchOn;
	}

	public void setIMicSwitchOn(int iMicSwitchOn)
	{
		this.iMicSwitchOn = iMicSwitchOn;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// An object of a different runtime class, including a subclass, is reported unequal before
		// any field is compared.
		if ((o == null) || (getClass() != o.getClass()))
			return false;
		JudgeChannelAudioVxRsp other = (JudgeChannelAudioVxRsp)o;

		return (JceUtil.equals(this.tRetCode, other.tRetCode)) && (JceUtil.equals(this.tInfo, other.tInfo)) && (JceUtil.equals(this.lAudioSessionId, other.lAudioSessionId)) && (JceUtil.equals(this.sGuid, other.sGuid)) && (JceUtil.equals(this.iMicSwitchOn, other.iMicSwitchOn));
	}

	public int hashCode()
	{
		// Arrays.hashCode folds the five hashes left to right, each step multiplying by 31. With
		// hashes h0 to h4 the result is 31*(31*(31*(31*(31+h0)+h1)+h2)+h3)+h4.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tInfo), JceUtil.hashCode(this.lAudioSessionId), JceUtil.hashCode(this.sGuid), JceUtil.hashCode(this.iMicSwitchOn) });
	}

	public Object clone()
	{
		Object copy = null;
		try
		{
			// When CloneNotSupportedException occurs, nothing is rethrown, and the method returns
			// null.
			copy = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
	
		}

		return copy;
	}

	public void writeTo(JceOutputStream stream)
	{
		// The three reference fields are each written only when non-null. The session id (tag 2)
		// and the mic switch value (tag 4) are written every time.
		if (this.tRetCode != null)
			stream.write(this.tRetCode, 0);
		if (this.tInfo != null)
			stream.write(this.tInfo, 1);
		stream.write(this.lAudioSessionId, 2);
		if (this.sGuid != null)
			stream.write(this.sGuid, 3);
		stream.write(this.iMicSwitchOn, 4);
	}

	/**
	 * Static and lazily created, these instances are shared across all objects of this class and
	 * passed to stream.read for tags 0 and 1.
	 */
	static CommonRetCode cache_tRetCode = null;
	static ChannelRoomInfoVx cache_tInfo = null;

	public void readFrom(JceInputStream stream)
	{
		if (cache_tRetCode == null)
			cache_tRetCode = new CommonRetCode();
		setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));

		if (cache_tInfo == null)
			cache_tInfo = new ChannelRoomInfoVx();
		setTInfo((ChannelRoomInfoVx)stream.read(cache_tInfo, 1, false));

		// The numeric tags are read with the field's current value as the default. On a freshly
		// constructed object, that default is 0 for the session id and 1 for the mic switch.
		setLAudioSessionId(stream.read(this.lAudioSessionId, 2, false));
		// Unlike the numeric reads, readString is given no default value, so sGuid takes whatever
		// readString returns for tag 3.
		setSGuid(stream.readString(3, false));
		setIMicSwitchOn(stream.read(this.iMicSwitchOn, 4, false));
	}

	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.tRetCode, "tRetCode");
		displayer.display(this.tInfo, "tInfo");
		displayer.display(this.lAudioSessionId, "lAudioSessionId");
		displayer.display(this.sGuid, "sGuid");
		displayer.display(this.iMicSwitchOn, "iMicSwitchOn");
	}

	public void writeToParcel(Parcel parcel, int flags) {
		// The parcel body is the JCE encoding produced by writeTo. The flags argument plays no
		// part.
		JceOutputStream stream = new JceOutputStream();
		writeTo(stream);
		byte[] bytes = stream.toByteArray();
		parcel.writeByteArray(bytes);
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<JudgeChannelAudioVxRsp> CREATOR = new Parcelable.Creator<JudgeChannelAudioVxRsp>()
	{
		public JudgeChannelAudioVxRsp createFromParcel(Parcel parcel)
		{
			// Builds a new default instance and lets readFrom overwrite it from the wrapped bytes
			// written by writeToParcel.
			byte[] bytes = parcel.createByteArray();
			JceInputStream stream = new JceInputStream();
			stream.warp(bytes);
			JudgeChannelAudioVxRsp rsp = new JudgeChannelAudioVxRsp();
			rsp.readFrom(stream);
			return rsp;
		}

		public JudgeChannelAudioVxRsp[] newArray(int size) {
			return new JudgeChannelAudioVxRsp[size];
		}
	};

	public CommonRetCode tRetCode = null;

	public ChannelRoomInfoVx tInfo = null;

	public long lAudioSessionId = 0L;

	public String sGuid = "";

	/**
	 * Starts at 1, and the constructors reset it to 1 before applying any argument.
	 */
	public int iMicSwitchOn = 1;
}
