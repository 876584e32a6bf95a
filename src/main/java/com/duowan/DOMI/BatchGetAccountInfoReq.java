/*
 * Carries a request for account details for several ids: the caller's UserId under tag 0 and a
 * list of Long ids under tag 1. writeTo leaves out whichever field is null. readFrom decodes both
 * fields as optional through static cache objects that all instances share and that tell the
 * reader what type to build. writeToParcel and CREATOR pass the encoded bytes through an Android
 * Parcel as one byte array.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 批量获取用户信息
 */
public class BatchGetAccountInfoReq extends JceStruct implements Cloneable, Parcelable {

  /**
   * Decodes the single byte array written by writeToParcel into a new instance through readFrom.
   */
  public static final Parcelable.Creator<BatchGetAccountInfoReq> CREATOR = new Parcelable.Creator<BatchGetAccountInfoReq>() {
    @Override
    public BatchGetAccountInfoReq createFromParcel(Parcel parcel) {
      byte[] bytes = parcel.createByteArray();
      JceInputStream jceInputStream = new JceInputStream();
      jceInputStream.warp(bytes);
      BatchGetAccountInfoReq req = new BatchGetAccountInfoReq();
      req.readFrom(jceInputStream);
      return req;
    }

    @Override
    public BatchGetAccountInfoReq[] newArray(int i) {
      return new BatchGetAccountInfoReq[i];
    }
  };

  /**
   * Created on first use by readFrom and shared across instances, serving as decode templates.
   */
  static UserId cache_tUserId;
  static ArrayList<Long> cache_vDomiIdList;
  public UserId tUserId = null;
  /**
   * Both references start null, so a default instance writes no tags until they are set.
   */
  public ArrayList<Long> vDomiIdList = null;

  public BatchGetAccountInfoReq() {
    setTUserId(this.tUserId);
    setVDomiIdList(this.vDomiIdList);
  }

  public BatchGetAccountInfoReq(UserId _tUserId, ArrayList<Long> _vDomiIdList) {
    setTUserId(_tUserId);
    setVDomiIdList(_vDomiIdList);
  }

  public String className() {
    return "DOMI.BatchGetAccountInfoReq";
  }

  public String fullClassName() {
    return "com.duowan.DOMI.BatchGetAccountInfoReq";
  }

  public UserId getTUserId() {
    return this.tUserId;
  }

  public void setTUserId(UserId _tUserId) {
    this.tUserId = _tUserId;
  }

  public ArrayList<Long> getVDomiIdList() {
    return this.vDomiIdList;
  }

  public void setVDomiIdList(ArrayList<Long> _vDomiIdList) {
    this.vDomiIdList = _vDomiIdList;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    if ((other == null) || (getClass() != other.getClass()))
      return false;
    BatchGetAccountInfoReq that = (BatchGetAccountInfoReq) other;
    // Equal only for the exact same class with a matching user and a matching id list under
    // JceUtil.equals.
    return (JceUtil.equals(this.tUserId, that.tUserId)) && (JceUtil.equals(this.vDomiIdList, that.vDomiIdList));
  }

  public int hashCode() {
    // Two elements: Arrays.hashCode gives 961 + 31*h0 + h1, where h0 is the user hash and h1 is
    // the list hash.
    return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.vDomiIdList)});
  }

  public Object clone() {
    Object copy = null;
    try {
      // Shallow copy: the clone shares the same UserId and the same list, so adding ids through
      // one changes the other.
      Object cloned = super.clone();
      copy = cloned;
    } catch (CloneNotSupportedException e) {
    }
    return copy;
  }

  public void writeTo(JceOutputStream outputStream) {
    JceOutputStream out = outputStream;
    if (this.tUserId != null)
      out.write(this.tUserId, 0);
    if (this.vDomiIdList != null)
      out.write(this.vDomiIdList, 1);
  }

  public void readFrom(JceInputStream inputStream) {
    JceInputStream in = inputStream;
    if (cache_tUserId == null)
      cache_tUserId = new UserId();
    setTUserId((UserId) in.read(cache_tUserId, 0, false));
    // The template list holds one Long 0 so the reader has a sample element from which to take the
    // element type.
    if (cache_vDomiIdList == null) {
      cache_vDomiIdList = new ArrayList<>();
      Long defaultId = Long.valueOf(0L);
      cache_vDomiIdList.add(defaultId);
    }
    // The raw ArrayList cast is unchecked, and the element type comes from the template's Long
    // sample.
    setVDomiIdList((ArrayList) in.read(cache_vDomiIdList, 1, false));
  }

  public void display(StringBuilder builder, int level) {
    StringBuilder sb = builder;
    JceDisplayer displayer = new JceDisplayer(sb, level);
    // Prints both fields with their labels at the given indent level, in tag order.
    displayer.display(this.tUserId, "tUserId");
    displayer.display(this.vDomiIdList, "vDomiIdList");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    JceOutputStream outputStream = new JceOutputStream();
    writeTo(outputStream);
    parcel.writeByteArray(outputStream.toByteArray());
  }

}
