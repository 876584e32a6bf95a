/*
 * Builds a request to create a topic from the caller's UserId, a channel id, a room id and a topic
 * name. These travel as Jce tags 0 to 3, and through Android parcels as those encoded bytes.
 * writeTo and readFrom must use the same tag for each field, and the parcel methods only wrap
 * them. Decoding the UserId relies on a static template that all instances share.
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

public class CreateTopicReq
  extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * Template created on the first readFrom call and shared by all instances. It tells the reader
   * which struct type tag 0 holds.
   */
  static UserId cache_tId;
  /**
   * May be null, in which case writeTo leaves out tag 0.
   */
  public UserId tId = null;
  public long lChannelId = 0L;
  public long lRoomId = 0L;
  public String sTopicName = "";

  // Parcels carry the Jce-encoded bytes of the struct
  public static final Parcelable.Creator<CreateTopicReq> CREATOR = new Parcelable.Creator()
  {
    // Decodes the bytes stored by writeToParcel through readFrom.
    public CreateTopicReq createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      CreateTopicReq req = new CreateTopicReq();
      req.readFrom(stream);
      return req;
    }

    public CreateTopicReq[] newArray(int size)
    {
      return new CreateTopicReq[size];
    }
  };

  /**
   * Pushes the initializers through the setters, giving no user id, ids of 0 and an empty name.
   */
  public CreateTopicReq()
  {
    setTId(this.tId);
    setLChannelId(this.lChannelId);
    setLRoomId(this.lRoomId);
    setSTopicName(this.sTopicName);
  }

  /**
   * Stores the given UserId reference as it is and copies the ids and the name.
   */
  public CreateTopicReq(UserId id, long channelId, long roomId, String topicName)
  {
    setTId(id);
    setLChannelId(channelId);
    setLRoomId(roomId);
    setSTopicName(topicName);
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

  public String getSTopicName()
  {
    return this.sTopicName;
  }

  public void setSTopicName(String sTopicName)
  {
    this.sTopicName = sTopicName;
  }

  /**
   * Equal only for the same class, with the user id, both ids and the name all matching.
   */
  public boolean equals(Object o)
  {
    boolean bool = true;
    if (this == o)
      return bool;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    CreateTopicReq req = (CreateTopicReq)o;
    if ((JceUtil.equals(this.tId, req.tId)) && (JceUtil.equals(this.lChannelId, req.lChannelId)) && (JceUtil.equals(this.lRoomId, req.lRoomId)) && (JceUtil.equals(this.sTopicName, req.sTopicName)))
      return bool;
    return false;
  }

  /**
   * Hashes exactly the fields that equals compares, in the same order.
   */
  public int hashCode()
  {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.sTopicName) });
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
    return "DOMI.CreateTopicReq";
  }

  public String fullClassName()
  {
    return "com.duowan.DOMI.CreateTopicReq";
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
   * Tag order follows field order. For example, with tId null and sTopicName set, the output holds
   * only tags 1, 2 and 3.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.tId != null)
      stream.write(this.tId, 0);
    stream.write(this.lChannelId, 1);
    stream.write(this.lRoomId, 2);
    if (this.sTopicName != null)
      stream.write(this.sTopicName, 3);
  }

  /**
   * All four tags are optional, so decoding a stream that lacks any of them does not fail. The
   * long reads fall back to the current field values.
   */
  public void readFrom(JceInputStream stream)
  {
    if (cache_tId == null)
      cache_tId = new UserId();
    setTId((UserId)stream.read(cache_tId, 0, false));
    setLChannelId(stream.read(this.lChannelId, 1, false));
    setLRoomId(stream.read(this.lRoomId, 2, false));
    setSTopicName(stream.readString(3, false));
  }

  /**
   * Writes each field and its name into the builder at the given indent level.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tId, "tId");
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.lRoomId, "lRoomId");
    displayer.display(this.sTopicName, "sTopicName");
  }
}
