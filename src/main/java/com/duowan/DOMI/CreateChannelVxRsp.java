/*
 * Holds the reply to a channel-creation call, made of a result code, channel info and three room
 * records, and moves it between Jce bytes and Android parcels. writeTo encodes each non-null field
 * under tags 0 to 4, and readFrom decodes those same tags, so the two must stay in step.
 * writeToParcel and CREATOR only wrap these two methods, so a parcel carries one byte array.
 * readFrom relies on static template instances that every object of the class shares.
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

public class CreateChannelVxRsp
  extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * Static templates created on the first readFrom call and shared by every instance. They tell
   * the reader which struct type each tag holds.
   */
  static ChannelInfoVx cache_tChannelInfo;
  static ChannelRoomInfoVx cache_tDynamicRoomInfo;
  static CommonRetCode cache_tRetCode;
  static ChannelRoomInfoVx cache_tTextRoomInfo;
  static ChannelRoomInfoVx cache_tAudioRoomInfo;
  /**
   * Each of these fields may be null, in which case writeTo leaves its tag out entirely.
   */
  public CommonRetCode tRetCode = null;
  public ChannelInfoVx tChannelInfo = null;
  public ChannelRoomInfoVx tTextRoomInfo = null;
  public ChannelRoomInfoVx tAudioRoomInfo = null;
  public ChannelRoomInfoVx tDynamicRoomInfo = null;

  // Parcels carry the Jce-encoded bytes of the struct
  public static final Parcelable.Creator<CreateChannelVxRsp> CREATOR = new Parcelable.Creator()
  {
    // Takes the byte array stored by writeToParcel and decodes it through readFrom, so the parcel
    // layout is set only by the Jce tags.
    public CreateChannelVxRsp createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      CreateChannelVxRsp rsp = new CreateChannelVxRsp();
      rsp.readFrom(stream);
      return rsp;
    }

    public CreateChannelVxRsp[] newArray(int size)
    {
      return new CreateChannelVxRsp[size];
    }
  };

  /**
   * Passes each field's initializer through its setter, so a new object starts with all five
   * fields null.
   */
  public CreateChannelVxRsp()
  {
    setTRetCode(this.tRetCode);
    setTChannelInfo(this.tChannelInfo);
    setTTextRoomInfo(this.tTextRoomInfo);
    setTAudioRoomInfo(this.tAudioRoomInfo);
    setTDynamicRoomInfo(this.tDynamicRoomInfo);
  }

  /**
   * Stores the given references as they are, and any of them may be null.
   */
  public CreateChannelVxRsp(CommonRetCode retCode, ChannelInfoVx channelInfo, ChannelRoomInfoVx textRoomInfo, ChannelRoomInfoVx audioRoomInfo, ChannelRoomInfoVx dynamicRoomInfo)
  {
    setTRetCode(retCode);
    setTChannelInfo(channelInfo);
    setTTextRoomInfo(textRoomInfo);
    setTAudioRoomInfo(audioRoomInfo);
    setTDynamicRoomInfo(dynamicRoomInfo);
  }

  public CommonRetCode getTRetCode()
  {
    return this.tRetCode;
  }

  public void setTRetCode(CommonRetCode tRetCode)
  {
    this.tRetCode = tRetCode;
  }

  public ChannelInfoVx getTChannelInfo()
  {
    return this.tChannelInfo;
  }

  public void setTChannelInfo(ChannelInfoVx tChannelInfo)
  {
    this.tChannelInfo = tChannelInfo;
  }

  public ChannelRoomInfoVx getTTextRoomInfo()
  {
    return this.tTextRoomInfo;
  }

  public void setTTextRoomInfo(ChannelRoomInfoVx tTextRoomInfo)
  {
    this.tTextRoomInfo = tTextRoomInfo;
  }

  public ChannelRoomInfoVx getTAudioRoomInfo()
  {
    return this.tAudioRoomInfo;
  }

  public void setTAudioRoomInfo(ChannelRoomInfoVx tAudioRoomInfo)
  {
    this.tAudioRoomInfo = tAudioRoomInfo;
  }

  public ChannelRoomInfoVx getTDynamicRoomInfo()
  {
    return this.tDynamicRoomInfo;
  }

  public void setTDynamicRoomInfo(ChannelRoomInfoVx tDynamicRoomInfo)
  {
    this.tDynamicRoomInfo = tDynamicRoomInfo;
  }

  /**
   * Two objects are equal only when they are the same class and all five fields match under
   * JceUtil.equals. A subclass instance never equals an instance of this class.
   */
  public boolean equals(Object o)
  {
    boolean bool = true;
    if (this == o)
      return bool;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    CreateChannelVxRsp rsp = (CreateChannelVxRsp)o;
    if ((JceUtil.equals(this.tRetCode, rsp.tRetCode)) && (JceUtil.equals(this.tChannelInfo, rsp.tChannelInfo)) && (JceUtil.equals(this.tTextRoomInfo, rsp.tTextRoomInfo)) && (JceUtil.equals(this.tAudioRoomInfo, rsp.tAudioRoomInfo)) && (JceUtil.equals(this.tDynamicRoomInfo, rsp.tDynamicRoomInfo)))
      return bool;
    return false;
  }

  /**
   * Hashes the same five fields that equals compares and combines them in field order with
   * Arrays.hashCode, so equal objects hash alike.
   */
  public int hashCode()
  {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tChannelInfo), JceUtil.hashCode(this.tTextRoomInfo), JceUtil.hashCode(this.tAudioRoomInfo), JceUtil.hashCode(this.tDynamicRoomInfo) });
  }

  /**
   * Returns null instead of throwing if the superclass refuses to clone.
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

  /**
   * Short name without the com.duowan prefix; fullClassName gives the whole package path.
   */
  public String className()
  {
    return "DOMI.CreateChannelVxRsp";
  }

  public String fullClassName()
  {
    return "com.duowan.DOMI.CreateChannelVxRsp";
  }

  /**
   * Zero, because the parcel holds only a byte array and no file descriptors.
   */
  public int describeContents()
  {
    return 0;
  }

  /**
   * Encodes the whole struct to Jce bytes first and then stores them as one array. The flags
   * argument is not used.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }

  /**
   * Tags are written in ascending order and must match the ones readFrom uses. For example, a
   * response with only tRetCode and tChannelInfo set yields tags 0 and 1 and nothing else.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.tRetCode != null)
      stream.write(this.tRetCode, 0);
    if (this.tChannelInfo != null)
      stream.write(this.tChannelInfo, 1);
    if (this.tTextRoomInfo != null)
      stream.write(this.tTextRoomInfo, 2);
    if (this.tAudioRoomInfo != null)
      stream.write(this.tAudioRoomInfo, 3);
    if (this.tDynamicRoomInfo != null)
      stream.write(this.tDynamicRoomInfo, 4);
  }

  /**
   * Decodes tags 0 to 4 as optional, so a stream that lacks a tag does not fail. Each template is
   * built only the first time it is needed.
   */
  public void readFrom(JceInputStream stream)
  {
    if (cache_tRetCode == null)
      cache_tRetCode = new CommonRetCode();
    setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
    if (cache_tChannelInfo == null)
      cache_tChannelInfo = new ChannelInfoVx();
    setTChannelInfo((ChannelInfoVx)stream.read(cache_tChannelInfo, 1, false));
    if (cache_tTextRoomInfo == null)
      cache_tTextRoomInfo = new ChannelRoomInfoVx();
    setTTextRoomInfo((ChannelRoomInfoVx)stream.read(cache_tTextRoomInfo, 2, false));
    if (cache_tAudioRoomInfo == null)
      cache_tAudioRoomInfo = new ChannelRoomInfoVx();
    setTAudioRoomInfo((ChannelRoomInfoVx)stream.read(cache_tAudioRoomInfo, 3, false));
    if (cache_tDynamicRoomInfo == null)
      cache_tDynamicRoomInfo = new ChannelRoomInfoVx();
    setTDynamicRoomInfo((ChannelRoomInfoVx)stream.read(cache_tDynamicRoomInfo, 4, false));
  }

  /**
   * Appends each field with its name to the builder at the given nesting level, in tag order.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tRetCode, "tRetCode");
    displayer.display(this.tChannelInfo, "tChannelInfo");
    displayer.display(this.tTextRoomInfo, "tTextRoomInfo");
    displayer.display(this.tAudioRoomInfo, "tAudioRoomInfo");
    displayer.display(this.tDynamicRoomInfo, "tDynamicRoomInfo");
  }
}
