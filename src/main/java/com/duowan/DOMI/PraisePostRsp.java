/*
 * Answers a praise request with a single CommonRetCode at tag 0. writeTo omits that tag when the
 * code is null. readFrom decodes the code through a static CommonRetCode prototype that is created
 * on first use and shared by all instances. The Parcelable form carries the JCE bytes as one byte
 * array.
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

public class PraisePostRsp
extends JceStruct
implements Cloneable, Parcelable
{
  static CommonRetCode cache_tRetCode;
  public CommonRetCode tRetCode = null;

  /**
   * tRetCode starts as null and stays null here.
   */
  public PraisePostRsp() { setTRetCode(this.tRetCode); }

  public PraisePostRsp(CommonRetCode retCode) {
    setTRetCode(retCode);
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if ((obj == null) || (getClass() != obj.getClass()))
      return false;
    PraisePostRsp other = (PraisePostRsp)obj;
    // Two responses are equal when JceUtil.equals reports that their return codes match.
    return JceUtil.equals(this.tRetCode, other.tRetCode);
  }

  public int hashCode()
  {
    int hashes[] = { JceUtil.hashCode(this.tRetCode) };

    return Arrays.hashCode(hashes);
  }

  public Object clone() {
    Object copy = null;
    try {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e) {
    }
    return copy;
  }

  public String fullClassName() {
    return "com.duowan.DOMI.PraisePostRsp";
  }

  public String className() {
    return "DOMI.PraisePostRsp";
  }

  public CommonRetCode getTRetCode() {
    return this.tRetCode;
  }
  public void setTRetCode(CommonRetCode tRetCode) {
    this.tRetCode = tRetCode;
  }

  /**
   * Writes nothing for a null return code; a non-null code goes to tag 0.
   */
  public void writeTo(JceOutputStream stream) {
    if (this.tRetCode != null)
      stream.write(this.tRetCode, 0);
  }

  public void readFrom(JceInputStream stream)
  {
    // Creates the shared template on the first decode in the process; every later readFrom reuses
    // it.
    if (cache_tRetCode == null) {
      cache_tRetCode = new CommonRetCode();
    }
    setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
  }

  public void display(StringBuilder builder, int level) {
    new JceDisplayer(builder, level).display(this.tRetCode, "tRetCode");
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

  public static final Parcelable.Creator<PraisePostRsp> CREATOR = new Parcelable.Creator<PraisePostRsp>()
  {
    public PraisePostRsp createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      // The decode target is a fresh response whose code is null.
      PraisePostRsp rsp = new PraisePostRsp();
      rsp.readFrom(stream);
      return rsp;
    }

    public PraisePostRsp[] newArray(int size)
    {
      return new PraisePostRsp[size];
    }
  };
}
