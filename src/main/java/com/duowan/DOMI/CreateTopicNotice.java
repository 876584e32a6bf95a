/*
 * Carries a channel id, a room id, a topic id and a topic name, and converts them to and from Jce
 * bytes and Android parcels. writeTo always writes the three ids under tags 0 to 2, and writes the
 * name under tag 3 only when it is not null. readFrom reads the same tags back, and the parcel
 * methods simply wrap these two.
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

public class CreateTopicNotice
  extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * The ids default to 0 and the name to the empty string, so an unset notice still encodes all
   * four tags.
   */
  public long lChannelId = 0L;
  public long lRoomId = 0L;
  public long lTopicId = 0L;
  public String sTopicName = "";

  // Parcels carry the Jce-encoded bytes of the struct
  public static final Parcelable.Creator<CreateTopicNotice> CREATOR = new Parcelable.Creator()
  {
    // Rebuilds a notice from the bytes writeToParcel stored, by way of readFrom.
    public CreateTopicNotice createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      CreateTopicNotice notice = new CreateTopicNotice();
      notice.readFrom(stream);
      return notice;
    }

    public CreateTopicNotice[] newArray(int size)
    {
      return new CreateTopicNotice[size];
    }
  };

  /**
   * Runs the field initializers through the setters, which leaves the ids at 0 and the name empty.
   */
  public CreateTopicNotice()
  {
    setLChannelId(this.lChannelId);
    setLRoomId(this.lRoomId);
    setLTopicId(this.lTopicId);
    setSTopicName(this.sTopicName);
  }

  public CreateTopicNotice(long channelId, long roomId, long topicId, String topicName)
  {
    setLChannelId(channelId);
    setLRoomId(roomId);
    setLTopicId(topicId);
    setSTopicName(topicName);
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

  public long getLTopicId()
  {
    return this.lTopicId;
  }

  public void setLTopicId(long lTopicId)
  {
    this.lTopicId = lTopicId;
  }

  public String getSTopicName()
  {
    return this.sTopicName;
  }

  public void setSTopicName(String sTopicName)
  {
    this.sTopicName = sTopicName;
  }

  /**
   * Equal only for the same class, with all three ids and the name matching under JceUtil.equals.
   */
  public boolean equals(Object o)
  {
    boolean bool = true;
    if (this == o)
      return bool;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    CreateTopicNotice notice = (CreateTopicNotice)o;
    if ((JceUtil.equals(this.lChannelId, notice.lChannelId)) && (JceUtil.equals(this.lRoomId, notice.lRoomId)) && (JceUtil.equals(this.lTopicId, notice.lTopicId)) && (JceUtil.equals(this.sTopicName, notice.sTopicName)))
      return bool;
    return false;
  }

  /**
   * Uses the same four fields as equals, so equal notices produce the same hash.
   */
  public int hashCode()
  {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lTopicId), JceUtil.hashCode(this.sTopicName) });
  }

  /**
   * Returns null rather than throwing if the superclass refuses to clone.
   */
  public Object clone()
  {
    try
    {
      Object cloned = super.clone();
      return cloned;
    }
    catch (CloneNotSupportedException e)
    {
    }
    return null;
  }

  public String className()
  {
    return "DOMI.CreateTopicNotice";
  }

  public String fullClassName()
  {
    return "com.duowan.DOMI.CreateTopicNotice";
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }

  /**
   * The ids are primitives, so they are written every time. The name is skipped only if a caller
   * set it to null, and then tag 3 is missing from the output.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.lChannelId, 0);
    stream.write(this.lRoomId, 1);
    stream.write(this.lTopicId, 2);
    if (this.sTopicName != null)
      stream.write(this.sTopicName, 3);
  }

  /**
   * Each long read passes the field's current value as the fallback for an absent tag, so on a
   * fresh object a missing id stays 0.
   */
  public void readFrom(JceInputStream stream)
  {
    setLChannelId(stream.read(this.lChannelId, 0, false));
    setLRoomId(stream.read(this.lRoomId, 1, false));
    setLTopicId(stream.read(this.lTopicId, 2, false));
    setSTopicName(stream.readString(3, false));
  }

  /**
   * Writes each field and its name into the builder at the given indent level.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.lRoomId, "lRoomId");
    displayer.display(this.lTopicId, "lTopicId");
    displayer.display(this.sTopicName, "sTopicName");
  }
}
