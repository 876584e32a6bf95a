/*
 * Describes a banner recommendation and converts it to and from JCE tagged binary and Android
 * Parcels. It carries an id, a name, a cover, start and end times, a jump type and target, channel
 * and room ids, a weight and a banner type. The eleven fields map to tags 0 to 10 in declaration
 * order in writeTo, readFrom and display, so a field that is added or moved must change in all
 * three. writeToParcel encodes with writeTo into one byte array, which CREATOR decodes with
 * readFrom. equals and hashCode cover the same eleven fields.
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

/**
 * variables: lId sBannerName sCover lStartTime lEndTime iJumpType sJumpUrl
 * lChannelId lRoomId iWeight iBannerType
 */
public class BannerRecommend extends JceStruct implements Cloneable, Parcelable {

  /**
   * Pairs with writeToParcel: the Parcel holds one byte array, which readFrom decodes into a fresh
   * instance.
   */
  public static final Parcelable.Creator<BannerRecommend> CREATOR = new Parcelable.Creator<BannerRecommend>() {
    @Override
    public BannerRecommend createFromParcel(Parcel parcel) {
      byte[] bytes = parcel.createByteArray();
      JceInputStream jceInputStream = new JceInputStream();
      jceInputStream.warp(bytes);
      BannerRecommend recommend = new BannerRecommend();
      recommend.readFrom(jceInputStream);
      return recommend;
    }

    @Override
    public BannerRecommend[] newArray(int i) {
      return new BannerRecommend[i];
    }
  };

  public long lId = 0L;
  /**
   * The strings start empty rather than null, so a default instance writes all three string tags.
   */
  public String sBannerName = "";
  public String sCover = "";
  public long lStartTime = 0L;
  public long lEndTime = 0L;
  public int iJumpType = 0;
  public String sJumpUrl = "";
  public long lChannelId = 0L;
  public long lRoomId = 0L;
  public int iWeight = 0;
  public int iBannerType = 0;

  /**
   * Field initializers have already set every default, so these setters only reassign zeros and
   * empty strings.
   */
  public BannerRecommend() {
    setLId(this.lId);
    setSBannerName(this.sBannerName);
    setSCover(this.sCover);
    setLStartTime(this.lStartTime);
    setLEndTime(this.lEndTime);
    setIJumpType(this.iJumpType);
    setSJumpUrl(this.sJumpUrl);
    setLChannelId(this.lChannelId);
    setLRoomId(this.lRoomId);
    setIWeight(this.iWeight);
    setIBannerType(this.iBannerType);
  }

  /**
   * Stores the arguments as given, and null strings are accepted here; writeTo leaves out a null
   * string's tag.
   */
  public BannerRecommend(long _lId, String _sBannerName, String _sCover, long _lStartTime, long _lEndTime, int _iJumpType, String _sJumpUrl, long _lChannelId, long _lRoomId, int _iWeight, int _iBannerType) {
    setLId(_lId);
    setSBannerName(_sBannerName);
    setSCover(_sCover);
    setLStartTime(_lStartTime);
    setLEndTime(_lEndTime);
    setIJumpType(_iJumpType);
    setSJumpUrl(_sJumpUrl);
    setLChannelId(_lChannelId);
    setLRoomId(_lRoomId);
    setIWeight(_iWeight);
    setIBannerType(_iBannerType);
  }

  public String className() {
    return "DOMI.BannerRecommend";
  }

  public String fullClassName() {
    return "com.duowan.DOMI.BannerRecommend";
  }

  public long getLId() {
    return this.lId;
  }

  public void setLId(long _lId) {
    this.lId = _lId;
  }

  public String getSBannerName() {
    return this.sBannerName;
  }

  public void setSBannerName(String _sBannerName) {
    this.sBannerName = _sBannerName;
  }

  public String getSCover() {
    return this.sCover;
  }

  public void setSCover(String _sCover) {
    this.sCover = _sCover;
  }

  public long getLStartTime() {
    return this.lStartTime;
  }

  public void setLStartTime(long _lStartTime) {
    this.lStartTime = _lStartTime;
  }

  public long getLEndTime() {
    return this.lEndTime;
  }

  public void setLEndTime(long _lEndTime) {
    this.lEndTime = _lEndTime;
  }

  public int getIJumpType() {
    return this.iJumpType;
  }

  public void setIJumpType(int _iJumpType) {
    this.iJumpType = _iJumpType;
  }

  public String getSJumpUrl() {
    return this.sJumpUrl;
  }

  public void setSJumpUrl(String _sJumpUrl) {
    this.sJumpUrl = _sJumpUrl;
  }

  public long getLChannelId() {
    return this.lChannelId;
  }

  public void setLChannelId(long _lChannelId) {
    this.lChannelId = _lChannelId;
  }

  public long getLRoomId() {
    return this.lRoomId;
  }

  public void setLRoomId(long _lRoomId) {
    this.lRoomId = _lRoomId;
  }

  public int getIWeight() {
    return this.iWeight;
  }

  public void setIWeight(int _iWeight) {
    this.iWeight = _iWeight;
  }

  public int getIBannerType() {
    return this.iBannerType;
  }

  public void setIBannerType(int _iBannerType) {
    this.iBannerType = _iBannerType;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if ((other == null) || (getClass() != other.getClass()))
      return false;
    BannerRecommend that = (BannerRecommend) other;
    // Compares field by field in tag order, and because of the getClass check above only instances
    // of exactly this class can be equal.
    return (JceUtil.equals(this.lId, that.lId)) && (JceUtil.equals(this.sBannerName, that.sBannerName)) && (JceUtil.equals(this.sCover, that.sCover)) && (JceUtil.equals(this.lStartTime, that.lStartTime)) && (JceUtil.equals(this.lEndTime, that.lEndTime)) && (JceUtil.equals(this.iJumpType, that.iJumpType)) && (JceUtil.equals(this.sJumpUrl, that.sJumpUrl)) && (JceUtil.equals(this.lChannelId, that.lChannelId)) && (JceUtil.equals(this.lRoomId, that.lRoomId)) && (JceUtil.equals(this.iWeight, that.iWeight)) && (JceUtil.equals(this.iBannerType, that.iBannerType));
  }

  @Override
  public int hashCode() {
    // The array size must match the field count of eleven, and Arrays.hashCode combines the values
    // as 31 times the running result plus the next hash, starting from 1, so the order here
    // changes the result.
    int[] hashes = new int[11];
    hashes[0] = JceUtil.hashCode(this.lId);
    hashes[1] = JceUtil.hashCode(this.sBannerName);
    hashes[2] = JceUtil.hashCode(this.sCover);
    hashes[3] = JceUtil.hashCode(this.lStartTime);
    hashes[4] = JceUtil.hashCode(this.lEndTime);
    hashes[5] = JceUtil.hashCode(this.iJumpType);
    hashes[6] = JceUtil.hashCode(this.sJumpUrl);
    hashes[7] = JceUtil.hashCode(this.lChannelId);
    hashes[8] = JceUtil.hashCode(this.lRoomId);
    hashes[9] = JceUtil.hashCode(this.iWeight);
    hashes[10] = JceUtil.hashCode(this.iBannerType);
    return Arrays.hashCode(hashes);
  }

  @Override
  public Object clone() {
    Object copy = null;
    try {
      // Object.clone makes a shallow copy, and every field is a primitive or an immutable String,
      // so changing a field on the copy does not affect the original; if cloning throws, null is
      // returned.
      Object cloned = super.clone();
      copy = cloned;
    } catch (CloneNotSupportedException e) {
    }
    return copy;
  }

  @Override
  public void writeTo(JceOutputStream outputStream) {
    JceOutputStream out = outputStream;
    out.write(this.lId, 0);
    // Null strings are skipped and their tag is left absent, while the numeric fields are written
    // unconditionally.
    if (this.sBannerName != null)
      out.write(this.sBannerName, 1);
    if (this.sCover != null)
      out.write(this.sCover, 2);
    out.write(this.lStartTime, 3);
    out.write(this.lEndTime, 4);
    out.write(this.iJumpType, 5);
    if (this.sJumpUrl != null)
      out.write(this.sJumpUrl, 6);
    out.write(this.lChannelId, 7);
    out.write(this.lRoomId, 8);
    out.write(this.iWeight, 9);
    out.write(this.iBannerType, 10);
  }

  @Override
  public void readFrom(JceInputStream inputStream) {
    JceInputStream in = inputStream;
    // Every tag is optional; numeric reads pass the current value as the default, so a missing tag
    // keeps that value.
    setLId(in.read(this.lId, 0, false));
    // Strings are read by tag alone, with no default taken from the current field value.
    setSBannerName(in.readString(1, false));
    setSCover(in.readString(2, false));
    setLStartTime(in.read(this.lStartTime, 3, false));
    setLEndTime(in.read(this.lEndTime, 4, false));
    setIJumpType(in.read(this.iJumpType, 5, false));
    setSJumpUrl(in.readString(6, false));
    setLChannelId(in.read(this.lChannelId, 7, false));
    setLRoomId(in.read(this.lRoomId, 8, false));
    setIWeight(in.read(this.iWeight, 9, false));
    setIBannerType(in.read(this.iBannerType, 10, false));
  }

  @Override
  public void display(StringBuilder builder, int level) {
    StringBuilder sb = builder;
    // Appends each field with its label at the given indent level, in tag order.
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.lId, "lId");
    displayer.display(this.sBannerName, "sBannerName");
    displayer.display(this.sCover, "sCover");
    displayer.display(this.lStartTime, "lStartTime");
    displayer.display(this.lEndTime, "lEndTime");
    displayer.display(this.iJumpType, "iJumpType");
    displayer.display(this.sJumpUrl, "sJumpUrl");
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.lRoomId, "lRoomId");
    displayer.display(this.iWeight, "iWeight");
    displayer.display(this.iBannerType, "iBannerType");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // writeTo fills the stream first, so the byte array holds the complete encoding.
    JceOutputStream outputStream = new JceOutputStream();
    writeTo(outputStream);
    parcel.writeByteArray(outputStream.toByteArray());
  }

}
