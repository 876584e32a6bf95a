/*
 * Wraps a single CommonRetCode result as a JCE struct that can also be passed as an Android
 * Parcelable. writeTo puts the code under tag 0 only when it is set. readFrom decodes tag 0 with a
 * lazily created static CommonRetCode given to the reader. writeToParcel and CREATOR carry the
 * encoded bytes through a parcel as one byte array.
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

public class DeleteTopicRsp
  extends JceStruct
  implements Cloneable, Parcelable
{
  public static final Parcelable.Creator<DeleteTopicRsp> CREATOR = new Parcelable.Creator<DeleteTopicRsp>()
  {
    public DeleteTopicRsp createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      DeleteTopicRsp rsp = new DeleteTopicRsp();
      rsp.readFrom(stream);
      return rsp;
    }
    
    public DeleteTopicRsp[] newArray(int size)
    {
      return new DeleteTopicRsp[size];
    }
  };
  /**
   * Shared by every instance and created on the first readFrom call only.
   */
  static CommonRetCode cache_tRetCode;
  public CommonRetCode tRetCode = null;
  
  /**
   * Leaves tRetCode null; the setter just reassigns its initializer value.
   */
  public DeleteTopicRsp()
  {
    setTRetCode(this.tRetCode);
  }
  
  public DeleteTopicRsp(CommonRetCode retCode)
  {
    setTRetCode(retCode);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String className()
  {
    return "DOMI.DeleteTopicRsp";
  }
  
  public String fullClassName()
  {
    return "com.duowan.DOMI.DeleteTopicRsp";
  }
  
  public CommonRetCode getTRetCode()
  {
    return this.tRetCode;
  }
  
  public void setTRetCode(CommonRetCode retCode)
  {
    this.tRetCode = retCode;
  }
  
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    DeleteTopicRsp other = (DeleteTopicRsp)o;
    // Equality depends only on tRetCode, so two responses that both lack a code compare equal.
    return JceUtil.equals(this.tRetCode, other.tRetCode);
  }
  
  public int hashCode()
  {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode) });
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
  
  public void writeTo(JceOutputStream stream)
  {
    // When tRetCode is null nothing at all is written, so the encoded struct is empty.
    if (this.tRetCode != null) {
      stream.write(this.tRetCode, 0);
    }
  }
  
  public void readFrom(JceInputStream stream)
  {
    if (cache_tRetCode == null) {
    	cache_tRetCode = new CommonRetCode();
	}
    // The value read at tag 0 is cast to CommonRetCode and replaces tRetCode.
    setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
  }
  
  public void display(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).display(this.tRetCode, "tRetCode");
  }
  
  /**
   * flags is not used; the encoded struct is stored as one byte array for CREATOR to decode.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }
}
