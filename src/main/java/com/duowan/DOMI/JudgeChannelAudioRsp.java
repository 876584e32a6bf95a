/*
 * Carries a response made of a CommonRetCode, a ChannelInfo and a long session id, and converts it
 * to and from the JCE tagged binary form and Android parcels. writeTo emits the fields under tags
 * 0 to 2 and readFrom reads the same tags back, so both methods must keep the same tag numbers and
 * types. writeToParcel stores the writeTo bytes in a parcel as one byte array. CREATOR decodes
 * that array into a fresh default instance through readFrom.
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

public class JudgeChannelAudioRsp
		extends JceStruct
		implements Cloneable, Parcelable
{

	/**
	 * Leaves both nested structs null and the session id at 0. The setter calls store back the
	 * values just assigned.
	 */
	public JudgeChannelAudioRsp()
	{
		this.tRetCode = null;
		this.tInfo = null;
		this.lAudioSessionId = 0L;
		setTRetCode(this.tRetCode);
		setTInfo(this.tInfo);
		setLAudioSessionId(this.lAudioSessionId);
	}

	/**
	 * Fields are first reset to their defaults, then the setters store the arguments as given,
	 * including null structs.
	 */
	public JudgeChannelAudioRsp(CommonRetCode tRetCode, ChannelInfo tInfo, long lAudioSessionId)
	{  
		this.tRetCode = null;
		this.tInfo = null;
		this.lAudioSessionId = 0L;
		setTRetCode(tRetCode);
		setTInfo(tInfo);
		setLAudioSessionId(lAudioSessionId);
	}

	public String className()
	{
		return "DOMI.JudgeChannelAudioRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.JudgeChannelAudioRsp";
	}

	public CommonRetCode getTRetCode()
	{
		return this.tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public ChannelInfo getTInfo()
	{
		return this.tInfo;
	}

	public void setTInfo(ChannelInfo tInfo)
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

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// Compares exact runtime classes, so an instance of a subclass is never equal to an
		// instance of this class.
		if ((o == null) || (getClass() != o.getClass()))
			return false;
		JudgeChannelAudioRsp other = (JudgeChannelAudioRsp)o;

		return (JceUtil.equals(this.tRetCode, other.tRetCode)) && (JceUtil.equals(this.tInfo, other.tInfo)) && (JceUtil.equals(this.lAudioSessionId, other.lAudioSessionId));
	}

	public int hashCode()
	{
		// Arrays.hashCode folds the three field hashes in order as 31*(31*(31+h0)+h1)+h2. These
		// are the same fields that equals compares, so equal objects get equal hashes.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tInfo), JceUtil.hashCode(this.lAudioSessionId) });
	}

	public Object clone()
	{
		Object copy = null;
		try
		{
			// If CloneNotSupportedException is thrown, the empty catch leaves copy as null and the
			// caller receives null.
			copy = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		
		}

		return copy;
	}

	public void writeTo(JceOutputStream stream)
	{
		// A null struct is left out of the stream entirely, while the session id is written under
		// tag 2 in every case.
		if (this.tRetCode != null)
			stream.write(this.tRetCode, 0);
		if (this.tInfo != null)
			stream.write(this.tInfo, 1);
		stream.write(this.lAudioSessionId, 2);
	}

	/**
	 * These are static, so every instance shares them. They are created on the first readFrom and
	 * then handed to stream.read as the template argument for tags 0 and 1.
	 */
	static CommonRetCode cache_tRetCode = null;
	static ChannelInfo cache_tInfo = null;

	public void readFrom(JceInputStream stream)
	{
		if (cache_tRetCode == null)
			cache_tRetCode = new CommonRetCode();
		setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));

		if (cache_tInfo == null)
			cache_tInfo = new ChannelInfo();
		setTInfo((ChannelInfo)stream.read(cache_tInfo, 1, false));

		// The current session id is passed as the default for tag 2. The false argument marks the
		// tag as optional.
		setLAudioSessionId(stream.read(this.lAudioSessionId, 2, false));
	}

	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.tRetCode, "tRetCode");
		displayer.display(this.tInfo, "tInfo");
		displayer.display(this.lAudioSessionId, "lAudioSessionId");
	}

	public void writeToParcel(Parcel parcel, int flags)
	{
		// Reuses writeTo, so the parcel carries exactly the JCE-tagged bytes. The flags argument
		// is ignored.
		JceOutputStream stream = new JceOutputStream();
		writeTo(stream);
		byte[] bytes = stream.toByteArray();
		parcel.writeByteArray(bytes);
	}

	public int describeContents() {
		return 0;
	}

	  public static final Parcelable.Creator<JudgeChannelAudioRsp> CREATOR = new Parcelable.Creator<JudgeChannelAudioRsp>()
	  {
	    public JudgeChannelAudioRsp createFromParcel(Parcel parcel)
	    {
	      // Reverses writeToParcel: the byte array is wrapped in a JceInputStream and decoded into
	      // a new default instance.
	      byte[] bytes = parcel.createByteArray();
	      JceInputStream stream = new JceInputStream();
	      stream.warp(bytes);
	      JudgeChannelAudioRsp rsp = new JudgeChannelAudioRsp();
	      rsp.readFrom(stream);
	      return rsp;
	    }

	    public JudgeChannelAudioRsp[] newArray(int size) {
	      return new JudgeChannelAudioRsp[size];
	    }
	  };

	  /**
	   * Instance field initializers run before any constructor body, even though these fields are
	   * declared after the constructors.
	   */
	  public CommonRetCode tRetCode = null;

	  public ChannelInfo tInfo = null;

	  public long lAudioSessionId = 0L;
}
