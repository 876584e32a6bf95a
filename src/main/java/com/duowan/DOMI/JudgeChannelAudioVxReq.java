/*
 * Carries a request with a UserId and three long identifiers (channel, room and session), encoded
 * as JCE tags 0 to 3. writeTo and readFrom must agree on each tag's number and type, because a tag
 * read with the wrong number or type yields a different field. Parceling wraps the same JCE bytes:
 * writeToParcel stores them as one byte array, and CREATOR decodes them into a new default
 * instance via readFrom. A static UserId is shared by all instances as the read template for tag
 * 0.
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

public class JudgeChannelAudioVxReq
  extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * Produces a request with a null tId and all three ids at 0. The setter calls only reassign
   * those same defaults.
   */
  public JudgeChannelAudioVxReq()
  {
    this.tId = null;

    this.lChannelId = 0L;

    this.lRoomId = 0L;

    this.lSessionId = 0L;
    setTId(this.tId);
    setLChannelId(this.lChannelId);
    setLRoomId(this.lRoomId);
    setLSessionId(this.lSessionId);
  }

  /**
   * Each field is reset before its setter runs, so the object ends up holding exactly the four
   * arguments.
   */
  public JudgeChannelAudioVxReq(UserId tId, long lChannelId, long lRoomId, long lSessionId) {
    this.tId = null;

    this.lChannelId = 0L;

    this.lRoomId = 0L;

    this.lSessionId = 0L;
    setTId(tId);
    setLChannelId(lChannelId);
    setLRoomId(lRoomId);
    setLSessionId(lSessionId);
  }

  public String className()
  {
    return "DOMI.JudgeChannelAudioVxReq";
  }

  public String fullClassName()
  {
    return "com.duowan.DOMI.JudgeChannelAudioVxReq";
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

  public long getLSessionId()
  {
    return this.lSessionId;
  }

  public void setLSessionId(long lSessionId)
  {
    this.lSessionId = lSessionId;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    // Uses getClass rather than instanceof, so subclass instances never compare equal to this
    // class.
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    JudgeChannelAudioVxReq other = (JudgeChannelAudioVxReq)o;

    return (JceUtil.equals(this.tId, other.tId)) && (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.lSessionId, other.lSessionId));
  }

  public int hashCode()
  {
    // Arrays.hashCode combines the four hashes in field order as 31*(31*(31*(31+h0)+h1)+h2)+h3.
    // Reordering the array would change every hash.
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lSessionId) });
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      // A CloneNotSupportedException is swallowed here, and clone then returns null.
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    
    }

    return copy;
  }

  public void writeTo(JceOutputStream stream)
  {
    // Only tId may be skipped. The three longs are written unconditionally, so an id of 0 still
    // occupies its tag.
    if (this.tId != null)
      stream.write(this.tId, 0);
    stream.write(this.lChannelId, 1);
    stream.write(this.lRoomId, 2);
    stream.write(this.lSessionId, 3);
  }

  /**
   * Created on the first decode and then reused by every instance of the class as the argument
   * passed to stream.read for tag 0.
   */
  static UserId cache_tId = null;

  public void readFrom(JceInputStream stream)
  {
    if (cache_tId == null)
      cache_tId = new UserId();
    // The false argument makes tag 0 optional. The result is cast back to UserId before being
    // stored.
    setTId((UserId)stream.read(cache_tId, 0, false));
    // Each id is read with its current value supplied as the default, and with the same tag number
    // writeTo used.
    setLChannelId(stream.read(this.lChannelId, 1, false));
    setLRoomId(stream.read(this.lRoomId, 2, false));
    setLSessionId(stream.read(this.lSessionId, 3, false));
  }

  public void display(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tId, "tId");
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.lRoomId, "lRoomId");
    displayer.display(this.lSessionId, "lSessionId");
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // Encodes through writeTo, so the parcel and JCE forms share one byte layout. The flags
    // argument is unused.
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    byte[] bytes = stream.toByteArray();
    parcel.writeByteArray(bytes);
  }

  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<JudgeChannelAudioVxReq> CREATOR = new Parcelable.Creator<JudgeChannelAudioVxReq>()
  {
    public JudgeChannelAudioVxReq createFromParcel(Parcel parcel)
    {
      // Mirrors writeToParcel: the array is unpacked, wrapped in a JceInputStream, and read into a
      // freshly constructed request.
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      JudgeChannelAudioVxReq req = new JudgeChannelAudioVxReq();
      req.readFrom(stream);
      return req;
    }

    public JudgeChannelAudioVxReq[] newArray(int size) {
      return new JudgeChannelAudioVxReq[size];
    }
  };

  /**
   * These public fields are also read and written directly by equals, hashCode, writeTo and
   * display, bypassing the setters.
   */
  public UserId tId = null;

  public long lChannelId = 0L;

  public long lRoomId = 0L;

  public long lSessionId = 0L;
}
