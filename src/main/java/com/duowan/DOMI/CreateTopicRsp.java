/*
 * Holds the reply to a topic-creation request, made of a result code, a topic id and a list of
 * strings named as sensitive words. It travels as Jce tags 0 to 2, and through Android parcels as
 * those bytes. writeTo skips null object fields and readFrom reads each tag as optional, so the
 * two must agree on tags. Static templates shared by all instances tell the reader the types of
 * the struct and list fields.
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

public class CreateTopicRsp
  extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * Created lazily by readFrom and shared by every instance. They are used only as type templates
   * for decoding.
   */
  static CommonRetCode cache_tRetCode;
  static ArrayList<String> cache_vSensitiveWords;
  public CommonRetCode tRetCode = null;
  public long lTopicId = 0L;
  /**
   * Null by default, so a fresh response writes no tag 2 at all rather than an empty list.
   */
  public ArrayList<String> vSensitiveWords = null;

  // Parcels carry the Jce-encoded bytes of the struct
  public static final Parcelable.Creator<CreateTopicRsp> CREATOR = new Parcelable.Creator()
  {
    // Rebuilds a response from the bytes writeToParcel stored, by way of readFrom.
    public CreateTopicRsp createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      CreateTopicRsp rsp = new CreateTopicRsp();
      rsp.readFrom(stream);
      return rsp;
    }

    public CreateTopicRsp[] newArray(int size)
    {
      return new CreateTopicRsp[size];
    }
  };

  /**
   * Passes the initializers through the setters, which leaves tRetCode and vSensitiveWords null
   * and lTopicId at 0.
   */
  public CreateTopicRsp()
  {
    setTRetCode(this.tRetCode);
    setLTopicId(this.lTopicId);
    setVSensitiveWords(this.vSensitiveWords);
  }

  /**
   * Keeps the given list reference itself, so later changes the caller makes to that list show up
   * in this object.
   */
  public CreateTopicRsp(CommonRetCode retCode, long topicId, ArrayList<String> sensitiveWords)
  {
    setTRetCode(retCode);
    setLTopicId(topicId);
    setVSensitiveWords(sensitiveWords);
  }

  public CommonRetCode getTRetCode()
  {
    return this.tRetCode;
  }

  public void setTRetCode(CommonRetCode tRetCode)
  {
    this.tRetCode = tRetCode;
  }

  public long getLTopicId()
  {
    return this.lTopicId;
  }

  public void setLTopicId(long lTopicId)
  {
    this.lTopicId = lTopicId;
  }

  public ArrayList<String> getVSensitiveWords()
  {
    return this.vSensitiveWords;
  }

  public void setVSensitiveWords(ArrayList<String> vSensitiveWords)
  {
    this.vSensitiveWords = vSensitiveWords;
  }

  /**
   * Equal only for the same class, with the result code, topic id and list all matching under
   * JceUtil.equals.
   */
  public boolean equals(Object o)
  {
    boolean bool = true;
    if (this == o)
      return bool;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    CreateTopicRsp rsp = (CreateTopicRsp)o;
    if ((JceUtil.equals(this.tRetCode, rsp.tRetCode)) && (JceUtil.equals(this.lTopicId, rsp.lTopicId)) && (JceUtil.equals(this.vSensitiveWords, rsp.vSensitiveWords)))
      return bool;
    return false;
  }

  /**
   * Hashes the same three fields that equals compares, so equal responses hash alike.
   */
  public int hashCode()
  {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.lTopicId), JceUtil.hashCode(this.vSensitiveWords) });
  }

  /**
   * Returns null rather than throwing if the superclass refuses to clone.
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

  public String className()
  {
    return "DOMI.CreateTopicRsp";
  }

  public String fullClassName()
  {
    return "com.duowan.DOMI.CreateTopicRsp";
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

  /**
   * lTopicId is always written under tag 1, while the result code and the list appear only when
   * non-null. For example, a response with just a topic id encodes tag 1 alone.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.tRetCode != null)
      stream.write(this.tRetCode, 0);
    stream.write(this.lTopicId, 1);
    if (this.vSensitiveWords != null)
      stream.write(this.vSensitiveWords, 2);
  }

  /**
   * Reads tags 0 to 2 as optional. The topic id falls back to its current value when tag 1 is
   * absent.
   */
  public void readFrom(JceInputStream stream)
  {
    if (cache_tRetCode == null)
      cache_tRetCode = new CommonRetCode();
    setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
    setLTopicId(stream.read(this.lTopicId, 1, false));
    // Built once and then reused, so the single sample element stays in the shared template for
    // all later reads.
    if (cache_vSensitiveWords == null)
    {
      // the sample element tells the reader the list's element type
      cache_vSensitiveWords = new ArrayList();
      cache_vSensitiveWords.add("");
    }
    setVSensitiveWords((ArrayList)stream.read(cache_vSensitiveWords, 2, false));
  }

  /**
   * Writes each field and its name into the builder at the given indent level.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tRetCode, "tRetCode");
    displayer.display(this.lTopicId, "lTopicId");
    displayer.display(this.vSensitiveWords, "vSensitiveWords");
  }
}
