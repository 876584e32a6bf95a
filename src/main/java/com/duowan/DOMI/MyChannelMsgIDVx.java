/*
 * Holds one channel's latest-message summary as fourteen JCE-tagged fields, tags 0 through 13.
 * These cover counts, sender details, message content and type, a time value and status flags.
 * writeTo emits the fields in tag order and skips only null strings. readFrom reads the same tags
 * back, using current values as fallbacks for the numbers and readString for the text. Parcelable
 * support serializes through writeTo into a single byte array and rebuilds through readFrom, so
 * the JCE tags are the only layout to keep in step. equals, hashCode and display all walk the same
 * fourteen fields in tag order.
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

public class MyChannelMsgIDVx extends JceStruct
  implements Cloneable, Parcelable
{
  public static final Parcelable.Creator<MyChannelMsgIDVx> CREATOR = new Parcelable.Creator<MyChannelMsgIDVx>()
  {
    // Builds a fresh default instance before reading, so any tag missing from the bytes leaves
    // that field at its declared default.
    public MyChannelMsgIDVx createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      MyChannelMsgIDVx vx = new MyChannelMsgIDVx();
      vx.readFrom(stream);
      return vx;
    }

    public MyChannelMsgIDVx[] newArray(int size)
    {
      return new MyChannelMsgIDVx[size];
    }
  };
  public long lChannelId = 0L;
  public int iUnReadMsgCount = 0;
  /**
   * The string fields start as "" rather than null. A default instance therefore writes all four
   * string tags, because writeTo skips only null strings.
   */
  public String sMsgContent = "";
  public int iContentType = 0;
  public String sSenderNick = "";
  public String sSenderRoom = "";
  public int iMsgTime = 0;
  public long lSenderUID = 0L;
  public long lSenderRoomId = 0L;
  public int iAccept = 0;
  public int iAllUnReadMsgCount = 0;
  public int iMsgStatus = 0;
  public String sExtraContent = "";
  public int iBeAt = 0;

  /**
   * Routes each declared default through its setter, leaving the same values the field
   * initializers already set.
   */
  public MyChannelMsgIDVx()
  {
    setLChannelId(this.lChannelId);
    setIUnReadMsgCount(this.iUnReadMsgCount);
    setSMsgContent(this.sMsgContent);
    setIContentType(this.iContentType);
    setSSenderNick(this.sSenderNick);
    setSSenderRoom(this.sSenderRoom);
    setIMsgTime(this.iMsgTime);
    setLSenderUID(this.lSenderUID);
    setLSenderRoomId(this.lSenderRoomId);
    setIAccept(this.iAccept);
    setIAllUnReadMsgCount(this.iAllUnReadMsgCount);
    setIMsgStatus(this.iMsgStatus);
    setSExtraContent(this.sExtraContent);
    setIBeAt(this.iBeAt);
  }

  /**
   * Arguments follow tag order 0 to 13. Three of the four String parameters sit among the ints, so
   * swapping neighbours of the same type compiles silently.
   */
  public MyChannelMsgIDVx(long lChannelId, int iUnReadMsgCount, String sMsgContent, int iContentType, String sSenderNick, String sSenderRoom, int iMsgTime, long lSenderUID, long lSenderRoomId, int iAccept, int iAllUnReadMsgCount, int iMsgStatus, String sExtraContent, int iBeAt)
  {
    setLChannelId(lChannelId);
    setIUnReadMsgCount(iUnReadMsgCount);
    setSMsgContent(sMsgContent);
    setIContentType(iContentType);
    setSSenderNick(sSenderNick);
    setSSenderRoom(sSenderRoom);
    setIMsgTime(iMsgTime);
    setLSenderUID(lSenderUID);
    setLSenderRoomId(lSenderRoomId);
    setIAccept(iAccept);
    setIAllUnReadMsgCount(iAllUnReadMsgCount);
    setIMsgStatus(iMsgStatus);
    setSExtraContent(sExtraContent);
    setIBeAt(iBeAt);
  }

  public long getLChannelId()
  {
    return this.lChannelId;
  }

  public void setLChannelId(long lChannelId)
  {
    this.lChannelId = lChannelId;
  }

  public int getIUnReadMsgCount()
  {
    return this.iUnReadMsgCount;
  }

  public void setIUnReadMsgCount(int iUnReadMsgCount)
  {
    this.iUnReadMsgCount = iUnReadMsgCount;
  }

  public String getSMsgContent()
  {
    return this.sMsgContent;
  }

  public void setSMsgContent(String sMsgContent)
  {
    this.sMsgContent = sMsgContent;
  }

  public int getIContentType()
  {
    return this.iContentType;
  }

  public void setIContentType(int iContentType)
  {
    this.iContentType = iContentType;
  }

  public String getSSenderNick()
  {
    return this.sSenderNick;
  }

  public void setSSenderNick(String sSenderNick)
  {
    this.sSenderNick = sSenderNick;
  }

  public String getSSenderRoom()
  {
    return this.sSenderRoom;
  }

  public void setSSenderRoom(String sSenderRoom)
  {
    this.sSenderRoom = sSenderRoom;
  }

  public int getIMsgTime()
  {
    return this.iMsgTime;
  }

  public void setIMsgTime(int iMsgTime)
  {
    this.iMsgTime = iMsgTime;
  }

  public long getLSenderUID()
  {
    return this.lSenderUID;
  }

  public void setLSenderUID(long lSenderUID)
  {
    this.lSenderUID = lSenderUID;
  }

  public long getLSenderRoomId()
  {
    return this.lSenderRoomId;
  }

  public void setLSenderRoomId(long lSenderRoomId)
  {
    this.lSenderRoomId = lSenderRoomId;
  }

  public int getIAccept()
  {
    return this.iAccept;
  }

  public void setIAccept(int iAccept)
  {
    this.iAccept = iAccept;
  }

  public int getIAllUnReadMsgCount()
  {
    return this.iAllUnReadMsgCount;
  }

  public void setIAllUnReadMsgCount(int iAllUnReadMsgCount)
  {
    this.iAllUnReadMsgCount = iAllUnReadMsgCount;
  }

  public int getIMsgStatus()
  {
    return this.iMsgStatus;
  }

  public void setIMsgStatus(int iMsgStatus)
  {
    this.iMsgStatus = iMsgStatus;
  }

  public String getSExtraContent()
  {
    return this.sExtraContent;
  }

  public void setSExtraContent(String sExtraContent)
  {
    this.sExtraContent = sExtraContent;
  }

  public int getIBeAt()
  {
    return this.iBeAt;
  }

  public void setIBeAt(int iBeAt)
  {
    this.iBeAt = iBeAt;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    MyChannelMsgIDVx other = (MyChannelMsgIDVx)o;
    // The comparison short-circuits on the first mismatch, in tag order. The getClass check above
    // means a subclass never compares equal.
    return (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.iUnReadMsgCount, other.iUnReadMsgCount)) && (JceUtil.equals(this.sMsgContent, other.sMsgContent)) && (JceUtil.equals(this.iContentType, other.iContentType)) && (JceUtil.equals(this.sSenderNick, other.sSenderNick)) && (JceUtil.equals(this.sSenderRoom, other.sSenderRoom)) && (JceUtil.equals(this.iMsgTime, other.iMsgTime)) && (JceUtil.equals(this.lSenderUID, other.lSenderUID)) && (JceUtil.equals(this.lSenderRoomId, other.lSenderRoomId)) && (JceUtil.equals(this.iAccept, other.iAccept)) && (JceUtil.equals(this.iAllUnReadMsgCount, other.iAllUnReadMsgCount)) && (JceUtil.equals(this.iMsgStatus, other.iMsgStatus)) && (JceUtil.equals(this.sExtraContent, other.sExtraContent)) && (JceUtil.equals(this.iBeAt, other.iBeAt));
  }

  public int hashCode()
  {
    // Every one of the fourteen fields contributes a hash, in the same order used by equals. A
    // change in any single field, such as a new iMsgStatus, changes the inputs to Arrays.hashCode.
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.iUnReadMsgCount), JceUtil.hashCode(this.sMsgContent), JceUtil.hashCode(this.iContentType), JceUtil.hashCode(this.sSenderNick), JceUtil.hashCode(this.sSenderRoom), JceUtil.hashCode(this.iMsgTime), JceUtil.hashCode(this.lSenderUID), JceUtil.hashCode(this.lSenderRoomId), JceUtil.hashCode(this.iAccept), JceUtil.hashCode(this.iAllUnReadMsgCount), JceUtil.hashCode(this.iMsgStatus), JceUtil.hashCode(this.sExtraContent), JceUtil.hashCode(this.iBeAt) });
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
    // Tags must stay in step with readFrom. Renumbering or reusing a tag breaks decoding for any
    // peer that reads these bytes with the old numbering.
    stream.write(this.lChannelId, 0);
    stream.write(this.iUnReadMsgCount, 1);
    // A null string is not written. This is the only case in writeTo where a tag is left out of
    // the output.
    if (this.sMsgContent != null)
      stream.write(this.sMsgContent, 2);
    stream.write(this.iContentType, 3);
    if (this.sSenderNick != null)
      stream.write(this.sSenderNick, 4);
    if (this.sSenderRoom != null)
      stream.write(this.sSenderRoom, 5);
    stream.write(this.iMsgTime, 6);
    stream.write(this.lSenderUID, 7);
    stream.write(this.lSenderRoomId, 8);
    stream.write(this.iAccept, 9);
    stream.write(this.iAllUnReadMsgCount, 10);
    stream.write(this.iMsgStatus, 11);
    if (this.sExtraContent != null)
      stream.write(this.sExtraContent, 12);
    // The last tag, 13. Numeric tags 0, 1, 3, 6–11 and 13 are written whatever their value,
    // including zero.
    stream.write(this.iBeAt, 13);
  }

  public void readFrom(JceInputStream stream)
  {
    // Each numeric read passes the field's current value as the fallback, with required set to
    // false.
    setLChannelId(stream.read(this.lChannelId, 0, false));
    setIUnReadMsgCount(stream.read(this.iUnReadMsgCount, 1, false));
    // No fallback value is given for strings. Whatever readString returns for a missing tag 2
    // replaces the "" default.
    setSMsgContent(stream.readString(2, false));
    setIContentType(stream.read(this.iContentType, 3, false));
    setSSenderNick(stream.readString(4, false));
    setSSenderRoom(stream.readString(5, false));
    setIMsgTime(stream.read(this.iMsgTime, 6, false));
    setLSenderUID(stream.read(this.lSenderUID, 7, false));
    setLSenderRoomId(stream.read(this.lSenderRoomId, 8, false));
    setIAccept(stream.read(this.iAccept, 9, false));
    setIAllUnReadMsgCount(stream.read(this.iAllUnReadMsgCount, 10, false));
    setIMsgStatus(stream.read(this.iMsgStatus, 11, false));
    setSExtraContent(stream.readString(12, false));
    setIBeAt(stream.read(this.iBeAt, 13, false));
  }

  public void display(StringBuilder builder, int level)
  {
    // Emits the fields in tag order, each labelled with its field name, at the indentation level
    // given by the caller.
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.iUnReadMsgCount, "iUnReadMsgCount");
    displayer.display(this.sMsgContent, "sMsgContent");
    displayer.display(this.iContentType, "iContentType");
    displayer.display(this.sSenderNick, "sSenderNick");
    displayer.display(this.sSenderRoom, "sSenderRoom");
    displayer.display(this.iMsgTime, "iMsgTime");
    displayer.display(this.lSenderUID, "lSenderUID");
    displayer.display(this.lSenderRoomId, "lSenderRoomId");
    displayer.display(this.iAccept, "iAccept");
    displayer.display(this.iAllUnReadMsgCount, "iAllUnReadMsgCount");
    displayer.display(this.iMsgStatus, "iMsgStatus");
    displayer.display(this.sExtraContent, "sExtraContent");
    displayer.display(this.iBeAt, "iBeAt");
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // The flags argument is ignored. Only the JCE bytes from writeTo go into the parcel, as one
    // byte array.
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }

  public String className()
  {
    // The short name drops the com.duowan prefix. fullClassName returns the fully qualified form.
    return "DOMI.MyChannelMsgIDVx";
  }

  public int describeContents()
  {
    return 0;
  }

  public String fullClassName()
  {
    return "com.duowan.DOMI.MyChannelMsgIDVx";
  }
}
