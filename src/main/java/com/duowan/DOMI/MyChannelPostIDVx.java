/*
 * Records a channel's post state as six JCE-tagged fields, tags 0 to 5: channel id, a post id, a
 * topic name, a time value and two unread counters. writeTo writes the numbers unconditionally and
 * the topic only when it is not null. readFrom reads tags 0 to 5 back, with current values as
 * numeric fallbacks. Parcelable support stores the writeTo bytes as one byte array and rebuilds
 * through a fresh instance and readFrom. equals, hashCode and display each cover all six fields in
 * tag order.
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

public class MyChannelPostIDVx extends JceStruct
  implements Cloneable, Parcelable
{
  public static final Parcelable.Creator<MyChannelPostIDVx> CREATOR = new Parcelable.Creator<MyChannelPostIDVx>()
  {
    // Reads into a new default instance, so absent numeric tags keep their declared zeros.
    public MyChannelPostIDVx createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      MyChannelPostIDVx vx = new MyChannelPostIDVx();
      vx.readFrom(stream);
      return vx;
    }

    public MyChannelPostIDVx[] newArray(int size)
    {
      return new MyChannelPostIDVx[size];
    }
  };
  public long lChannelId = 0L;
  public long lMaxPostID = 0L;
  /**
   * The only object field. Its "" default means a default instance still writes tag 2.
   */
  public String sTopicName = "";
  public int iChangeTime = 0;
  public int iUnReadPostCount = 0;
  public int iUnReadTopPostCount = 0;

  /**
   * Passes each field's initial value back through its setter, so construction leaves every number
   * at 0 and the topic at "".
   */
  public MyChannelPostIDVx()
  {
    setLChannelId(this.lChannelId);
    setLMaxPostID(this.lMaxPostID);
    setSTopicName(this.sTopicName);
    setIChangeTime(this.iChangeTime);
    setIUnReadPostCount(this.iUnReadPostCount);
    setIUnReadTopPostCount(this.iUnReadTopPostCount);
  }

  /**
   * Parameters follow tag order. The two long ids come first, and the three ints after the topic
   * are easy to transpose.
   */
  public MyChannelPostIDVx(long lChannelId, long lMaxPostID, String sTopicName, int iChangeTime, int iUnReadPostCount, int iUnReadTopPostCount)
  {
    setLChannelId(lChannelId);
    setLMaxPostID(lMaxPostID);
    setSTopicName(sTopicName);
    setIChangeTime(iChangeTime);
    setIUnReadPostCount(iUnReadPostCount);
    setIUnReadTopPostCount(iUnReadTopPostCount);
  }

  public long getLChannelId()
  {
    return this.lChannelId;
  }

  public void setLChannelId(long lChannelId)
  {
    this.lChannelId = lChannelId;
  }

  public long getLMaxPostID()
  {
    return this.lMaxPostID;
  }

  public void setLMaxPostID(long lMaxPostID)
  {
    this.lMaxPostID = lMaxPostID;
  }

  public String getSTopicName()
  {
    return this.sTopicName;
  }

  public void setSTopicName(String sTopicName)
  {
    this.sTopicName = sTopicName;
  }

  public int getIChangeTime()
  {
    return this.iChangeTime;
  }

  public void setIChangeTime(int iChangeTime)
  {
    this.iChangeTime = iChangeTime;
  }

  public int getIUnReadPostCount()
  {
    return this.iUnReadPostCount;
  }

  public void setIUnReadPostCount(int iUnReadPostCount)
  {
    this.iUnReadPostCount = iUnReadPostCount;
  }

  public int getIUnReadTopPostCount()
  {
    return this.iUnReadTopPostCount;
  }

  public void setIUnReadTopPostCount(int iUnReadTopPostCount)
  {
    this.iUnReadTopPostCount = iUnReadTopPostCount;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    MyChannelPostIDVx other = (MyChannelPostIDVx)o;
    // Fields are compared in tag order, and the first mismatch ends the check.
    return (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.lMaxPostID, other.lMaxPostID)) && (JceUtil.equals(this.sTopicName, other.sTopicName)) && (JceUtil.equals(this.iChangeTime, other.iChangeTime)) && (JceUtil.equals(this.iUnReadPostCount, other.iUnReadPostCount)) && (JceUtil.equals(this.iUnReadTopPostCount, other.iUnReadTopPostCount));
  }

  public int hashCode()
  {
    // Arrays.hashCode folds the six field hashes h0..h5 as ((((31+h0)*31+h1)*31+h2)...)*31+h5. For
    // two fields, for example, that is 31*(31+h0)+h1.
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lMaxPostID), JceUtil.hashCode(this.sTopicName), JceUtil.hashCode(this.iChangeTime), JceUtil.hashCode(this.iUnReadPostCount), JceUtil.hashCode(this.iUnReadTopPostCount) });
  }

  public Object clone()
  {
    // If the superclass throws CloneNotSupportedException, the exception is swallowed and the
    // method returns null.
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    return copy;
  }

  public void writeTo(JceOutputStream stream)
  {
    // Tags 0 to 5 here must mirror readFrom exactly. Five of the six are primitives, so they are
    // written even when zero.
    stream.write(this.lChannelId, 0);
    stream.write(this.lMaxPostID, 1);
    // A null topic is left out of the stream, so tag 2 is absent on the reading side.
    if (this.sTopicName != null)
      stream.write(this.sTopicName, 2);
    stream.write(this.iChangeTime, 3);
    stream.write(this.iUnReadPostCount, 4);
    stream.write(this.iUnReadTopPostCount, 5);
  }

  public void readFrom(JceInputStream stream)
  {
    setLChannelId(stream.read(this.lChannelId, 0, false));
    setLMaxPostID(stream.read(this.lMaxPostID, 1, false));
    // Unlike the numeric reads, no current value is supplied. The result of readString replaces
    // the field even when tag 2 is missing.
    setSTopicName(stream.readString(2, false));
    setIChangeTime(stream.read(this.iChangeTime, 3, false));
    setIUnReadPostCount(stream.read(this.iUnReadPostCount, 4, false));
    setIUnReadTopPostCount(stream.read(this.iUnReadTopPostCount, 5, false));
  }

  public void display(StringBuilder builder, int level)
  {
    // Appends each field with its name label at the caller's indentation level, in tag order.
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.lMaxPostID, "lMaxPostID");
    displayer.display(this.sTopicName, "sTopicName");
    displayer.display(this.iChangeTime, "iChangeTime");
    displayer.display(this.iUnReadPostCount, "iUnReadPostCount");
    displayer.display(this.iUnReadTopPostCount, "iUnReadTopPostCount");
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // The flags argument is unused, and the parcel receives only the JCE bytes, as a single
    // length-prefixed array.
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }

  public String className()
  {
    return "DOMI.MyChannelPostIDVx";
  }

  public int describeContents()
  {
    // Zero tells Android that the parcel holds no file descriptors.
    return 0;
  }

  public String fullClassName()
  {
    return "com.duowan.DOMI.MyChannelPostIDVx";
  }
}
