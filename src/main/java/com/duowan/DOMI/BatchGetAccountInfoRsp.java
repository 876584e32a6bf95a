/*
 * Holds the answer to a batch account query: a CommonRetCode under tag 0 and a list of AccountInfo
 * under tag 1. writeTo skips either field when it is null. readFrom decodes both as optional tags,
 * using static template objects built on first use and shared by all instances. writeToParcel and
 * CREATOR move the encoded bytes through an Android Parcel as a single byte array.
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

public class BatchGetAccountInfoRsp extends JceStruct implements Cloneable, Parcelable {

  /**
   * Decodes the byte array written by writeToParcel into a new instance filled by readFrom.
   */
  public static final Parcelable.Creator<BatchGetAccountInfoRsp> CREATOR = new Parcelable.Creator<BatchGetAccountInfoRsp>() {
    @Override
    public BatchGetAccountInfoRsp createFromParcel(Parcel parcel) {
      byte[] bytes = parcel.createByteArray();
      JceInputStream jceInputStream = new JceInputStream();
      jceInputStream.warp(bytes);
      BatchGetAccountInfoRsp rsp = new BatchGetAccountInfoRsp();
      rsp.readFrom(jceInputStream);
      return rsp;
    }

    @Override
    public BatchGetAccountInfoRsp[] newArray(int i) {
      return new BatchGetAccountInfoRsp[i];
    }
  };

  /**
   * Decode templates built once by readFrom and shared by all instances, used to tell the reader
   * which types to construct.
   */
  static CommonRetCode cache_tRetCode;
  static ArrayList<AccountInfo> cache_vAccounts;
  public CommonRetCode tRetCode = null;
  /**
   * Both fields start null, so a response built with the default constructor writes no tags.
   */
  public ArrayList<AccountInfo> vAccounts = null;

  public BatchGetAccountInfoRsp() {
    setTRetCode(this.tRetCode);
    setVAccounts(this.vAccounts);
  }

  public BatchGetAccountInfoRsp(CommonRetCode _tRetCode, ArrayList<AccountInfo> _vAccounts) {
    setTRetCode(_tRetCode);
    setVAccounts(_vAccounts);
  }

  public String className() {
    return "DOMI.BatchGetAccountInfoRsp";
  }

  public String fullClassName() {
    return "com.duowan.DOMI.BatchGetAccountInfoRsp";
  }

  public CommonRetCode getTRetCode() {
    return this.tRetCode;
  }

  public void setTRetCode(CommonRetCode _tRetCode) {
    this.tRetCode = _tRetCode;
  }

  public ArrayList<AccountInfo> getVAccounts() {
    return this.vAccounts;
  }

  public void setVAccounts(ArrayList<AccountInfo> _vAccounts) {
    this.vAccounts = _vAccounts;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    if ((other == null) || (getClass() != other.getClass()))
      return false;
    BatchGetAccountInfoRsp that = (BatchGetAccountInfoRsp) other;
    // Equal only for exactly this class with matching result code and account list under
    // JceUtil.equals.
    return (JceUtil.equals(this.tRetCode, that.tRetCode)) && (JceUtil.equals(this.vAccounts, that.vAccounts));
  }

  public int hashCode() {
    // Arrays.hashCode over two values gives 961 + 31*h0 + h1, with h0 from tRetCode and h1 from
    // vAccounts.
    return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vAccounts)});
  }

  public Object clone() {
    Object copy = null;
    try {
      // Shallow copy: the clone points at the same CommonRetCode and the same list of AccountInfo
      // objects; if cloning throws, null is returned.
      Object cloned = super.clone();
      copy = cloned;
    } catch (CloneNotSupportedException e) {
    }
    return copy;
  }

  public void writeTo(JceOutputStream outputStream) {
    JceOutputStream out = outputStream;
    if (this.tRetCode != null)
      out.write(this.tRetCode, 0);
    if (this.vAccounts != null)
      out.write(this.vAccounts, 1);
  }

  public void readFrom(JceInputStream inputStream) {
    JceInputStream in = inputStream;
    if (cache_tRetCode == null)
      cache_tRetCode = new CommonRetCode();
    setTRetCode((CommonRetCode) in.read(cache_tRetCode, 0, false));
    // One blank AccountInfo goes into the template list so the reader knows to decode each element
    // as an AccountInfo.
    if (cache_vAccounts == null) {
      cache_vAccounts = new ArrayList<>();
      AccountInfo info = new AccountInfo();
      cache_vAccounts.add(info);
    }
    // The unchecked raw cast relies on the elements having been decoded from the AccountInfo
    // sample.
    setVAccounts((ArrayList) in.read(cache_vAccounts, 1, false));
  }

  public void display(StringBuilder builder, int level) {
    StringBuilder sb = builder;
    JceDisplayer displayer = new JceDisplayer(sb, level);
    // Prints both fields with their labels at the given indent level, in tag order.
    displayer.display(this.tRetCode, "tRetCode");
    displayer.display(this.vAccounts, "vAccounts");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // writeTo runs before toByteArray, so the Parcel receives the full encoding that CREATOR
    // expects.
    JceOutputStream outputStream = new JceOutputStream();
    writeTo(outputStream);
    parcel.writeByteArray(outputStream.toByteArray());
  }

}
