/*
 * Carries a channel id paired with an int setting, serialized as JCE tags 0 and 1. Both fields are
 * primitives, so writeTo writes them unconditionally. readFrom passes each field's current value
 * as the fallback for a tag that is not required. Parcelable support wraps the same JCE bytes in
 * one byte array.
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

public class MyChannelBasicSetVx extends JceStruct
  implements Cloneable, Parcelable
{
  public static final Parcelable.Creator<MyChannelBasicSetVx> CREATOR = new Parcelable.Creator<MyChannelBasicSetVx>()
  {
    public MyChannelBasicSetVx createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      MyChannelBasicSetVx vx = new MyChannelBasicSetVx();
      vx.readFrom(stream);
      return vx;
    }

    public MyChannelBasicSetVx[] newArray(int size)
    {
      return new MyChannelBasicSetVx[size];
    }
  };
  public long lChannelId = 0L;
  /**
   * Defaults to 1, not 0. A default-constructed instance therefore carries 1 here, and readFrom
   * keeps that value when tag 1 is absent.
   */
  public int iAccept = 1;

  /**
   * Runs each setter once with the field's initial value, so the values after construction match
   * the declarations: channel 0 and accept 1.
   */
  public MyChannelBasicSetVx()
  {
    setLChannelId(this.lChannelId);
    setIAccept(this.iAccept);
  }

  public MyChannelBasicSetVx(long lChannelId, int iAccept)
  {
    setLChannelId(lChannelId);
    setIAccept(iAccept);
  }

  public long getLChannelId()
  {
    return this.lChannelId;
  }

  public void setLChannelId(long lChannelId)
  {
    this.lChannelId = lChannelId;
  }

  public int getIAccept()
  {
    return this.iAccept;
  }

  public void setIAccept(int iAccept)
  {
    this.iAccept = iAccept;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    MyChannelBasicSetVx other = (MyChannelBasicSetVx)o;
    // Both operands are primitives here, so JceUtil is given plain long and int values rather than
    // objects.
    return (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.iAccept, other.iAccept));
  }

  public int hashCode()
  {
    // With field hashes a and b, the result is 31*(31+a)+b. For example, a=0 and b=1 give
    // 961+0+1=962.
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.iAccept) });
  }

  public Object clone()
  {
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
    // Unlike object fields, primitives are never skipped, so tags 0 and 1 appear in every
    // serialized form.
    stream.write(this.lChannelId, 0);
    stream.write(this.iAccept, 1);
  }

  public void readFrom(JceInputStream stream)
  {
    // The current field value is passed as the fallback for a tag that is not required.
    setLChannelId(stream.read(this.lChannelId, 0, false));
    setIAccept(stream.read(this.iAccept, 1, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.iAccept, "iAccept");
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Serializes through writeTo, so the parcel layout follows the JCE tags rather than separate
    // Parcel fields.
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }

  public String className()
  {
    return "DOMI.MyChannelBasicSetVx";
  }

  public int describeContents()
  {
    return 0;
  }

  public String fullClassName()
  {
    return "com.duowan.DOMI.MyChannelBasicSetVx";
  }
}
