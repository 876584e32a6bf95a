/*
 * Carries three numeric identifiers of a topic as a JCE struct that can also cross Android process
 * boundaries as a Parcelable. writeTo and readFrom encode and decode the fields under tags 0, 1
 * and 2. The parcel path reuses that encoding: writeToParcel stores the encoded struct as one byte
 * array, and CREATOR unwraps that array and decodes it through readFrom. equals, hashCode and
 * display all cover the same three fields.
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

public class DeleteTopicNotice
  extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * Rebuilds an instance by reading back the single byte array that writeToParcel writes and
   * decoding it, so both sides must keep to one array per struct.
   */
  public static final Parcelable.Creator<DeleteTopicNotice> CREATOR = new Parcelable.Creator<DeleteTopicNotice>()
  {
    public DeleteTopicNotice createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      DeleteTopicNotice notice = new DeleteTopicNotice();
      notice.readFrom(stream);
      return notice;
    }
    
    public DeleteTopicNotice[] newArray(int size)
    {
      return new DeleteTopicNotice[size];
    }
  };
  public long lChannelId = 0L;
  public long lRoomId = 0L;
  public long lTopicId = 0L;
  
  /**
   * Passes each field's own initializer value to its setter, so a new instance keeps all three
   * identifiers at 0.
   */
  public DeleteTopicNotice()
  {
    setLChannelId(this.lChannelId);
    setLRoomId(this.lRoomId);
    setLTopicId(this.lTopicId);
  }
  
  public DeleteTopicNotice(long channelId, long roomId, long topicId)
  {
    setLChannelId(channelId);
    setLRoomId(roomId);
    setLTopicId(topicId);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String className()
  {
    return "DOMI.DeleteTopicNotice";
  }
  
  public String fullClassName()
  {
    return "com.duowan.DOMI.DeleteTopicNotice";
  }
  
  public long getLChannelId()
  {
    return this.lChannelId;
  }
  
  public void setLChannelId(long channelId)
  {
    this.lChannelId = channelId;
  }
  
  public long getLRoomId()
  {
    return this.lRoomId;
  }
  
  public void setLRoomId(long roomId)
  {
    this.lRoomId = roomId;
  }
  
  public long getLTopicId()
  {
    return this.lTopicId;
  }
  
  public void setLTopicId(long topicId)
  {
    this.lTopicId = topicId;
  }
  
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes, so this never equals an instance of a subclass even when the
    // identifiers match.
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    DeleteTopicNotice other = (DeleteTopicNotice)o;
    return (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.lTopicId, other.lTopicId));
  }
  
  public int hashCode()
  {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lTopicId) });
  }
  
  public Object clone()
  {
    Object result = null;
    try
    {
      Object copy = super.clone();
      result = copy;
    }
    catch (CloneNotSupportedException e) {}
    return result;
  }
  
  /**
   * Longs cannot be null, so every field is written each time; these tag numbers must stay in step
   * with readFrom and with any peer that decodes this struct.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.lChannelId, 0);
    stream.write(this.lRoomId, 1);
    stream.write(this.lTopicId, 2);
  }
  
  /**
   * Each tag is read as optional, with the field's current value passed as the fallback argument.
   */
  public void readFrom(JceInputStream stream)
  {
    setLChannelId(stream.read(this.lChannelId, 0, false));
    setLRoomId(stream.read(this.lRoomId, 1, false));
    setLTopicId(stream.read(this.lTopicId, 2, false));
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.lRoomId, "lRoomId");
    displayer.display(this.lTopicId, "lTopicId");
  }
  
  /**
   * flags is not used; the whole struct goes into the parcel as one JCE-encoded byte array.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }
}
