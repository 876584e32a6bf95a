/*
 * Carries a user identifier plus channel, room and topic identifiers as a JCE struct that can also
 * travel as an Android Parcelable. writeTo encodes the user under tag 0 and the three longs under
 * tags 1 to 3, and readFrom decodes them in the same order. The parcel path stores the encoded
 * bytes as one byte array, which CREATOR hands back to readFrom. A static UserId, created on the
 * first decode and shared by all instances, is given to the reader for tag 0.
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

public class DeleteTopicReq
  extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * Created lazily in readFrom and never reset, so one object serves every DeleteTopicReq decode.
   */
  static UserId cache_tId;
  public static final Parcelable.Creator<DeleteTopicReq> CREATOR = new Parcelable.Creator<DeleteTopicReq>()
  {
    public DeleteTopicReq createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      DeleteTopicReq req = new DeleteTopicReq();
      req.readFrom(stream);
      return req;
    }
    
    public DeleteTopicReq[] newArray(int size)
    {
      return new DeleteTopicReq[size];
    }
  };
  public long lChannelId = 0L;
  public long lRoomId = 0L;
  public long lTopicId = 0L;
  public UserId tId = null;
  
  /**
   * Leaves tId null and the three identifiers at 0 by passing each field's initializer value to
   * its setter.
   */
  public DeleteTopicReq()
  {
    setTId(this.tId);
    setLChannelId(this.lChannelId);
    setLRoomId(this.lRoomId);
    setLTopicId(this.lTopicId);
  }
  
  public DeleteTopicReq(UserId userId, long channelId, long roomId, long topicId)
  {
    setTId(userId);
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
    return "DOMI.DeleteTopicReq";
  }
  
  public String fullClassName()
  {
    return "com.duowan.DOMI.DeleteTopicReq";
  }
  
  public UserId getTId()
  {
    return this.tId;
  }
  
  public void setTId(UserId userId)
  {
    this.tId = userId;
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
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    DeleteTopicReq other = (DeleteTopicReq)o;
    return (JceUtil.equals(this.tId, other.tId)) && (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.lTopicId, other.lTopicId));
  }
  
  public int hashCode()
  {
    // Combines the four field hashes in the same order equals compares them, so requests that are
    // equal also hash alike.
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lTopicId) });
  }
  
  public Object clone()
  {
    // If super.clone() throws CloneNotSupportedException the exception is swallowed and null is
    // returned, so a caller must handle a null copy.
    Object result = null;
    try
    {
      Object copy = super.clone();
      result = copy;
    }
    catch (CloneNotSupportedException e) {}
    return result;
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // A null tId leaves tag 0 out of the encoding, so the decoder sees only tags 1 to 3; the longs
    // are always written.
    if (this.tId != null) {
      stream.write(this.tId, 0);
    }
    stream.write(this.lChannelId, 1);
    stream.write(this.lRoomId, 2);
    stream.write(this.lTopicId, 3);
  }
  
  public void readFrom(JceInputStream stream)
  {
    // Built only on the first decode; the reader gets this object for tag 0 and its result is cast
    // back to UserId.
    if (cache_tId == null) {
    	cache_tId = new UserId();
	}
    setTId((UserId)stream.read(cache_tId, 0, false));
    // Optional tags, with the current field value passed as the fallback argument.
    setLChannelId(stream.read(this.lChannelId, 1, false));
    setLRoomId(stream.read(this.lRoomId, 2, false));
    setLTopicId(stream.read(this.lTopicId, 3, false));
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tId, "tId");
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.lRoomId, "lRoomId");
    displayer.display(this.lTopicId, "lTopicId");
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }
}
