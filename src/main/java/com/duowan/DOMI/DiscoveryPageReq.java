/*
 * Describes a request for a page of discovery content: a user, a version string and two ints named
 * index and count, carried as a JCE struct that can also be parcelled on Android. writeTo encodes
 * them under tags 0 to 3 and readFrom decodes the same tags in the same order. Parcelling wraps
 * that encoding in one byte array. The static cache_tUserId object is built on the first decode
 * and passed to the reader for tag 0 by every instance.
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

public class DiscoveryPageReq
  extends JceStruct
  implements Cloneable, Parcelable
{
  public static final Parcelable.Creator<DiscoveryPageReq> CREATOR = new Parcelable.Creator<DiscoveryPageReq>()
  {
    public DiscoveryPageReq createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      DiscoveryPageReq req = new DiscoveryPageReq();
      req.readFrom(stream);
      return req;
    }
    
    public DiscoveryPageReq[] newArray(int size)
    {
      return new DiscoveryPageReq[size];
    }
  };
  /**
   * Shared across all instances; readFrom creates it once and never clears it.
   */
  static UserId cache_tUserId;
  public UserId tUserId = null;
  /**
   * Defaults to an empty string rather than null, so a default-built request still writes tag 1.
   */
  public String sVersion = "";
  public int iIndex = 0;
  public int iCount = 0;
  
  /**
   * Each setter receives its field's initializer value, giving a null user, an empty version and
   * both ints at 0.
   */
  public DiscoveryPageReq()
  {
    setTUserId(this.tUserId);
    setSVersion(this.sVersion);
    setIIndex(this.iIndex);
    setICount(this.iCount);
  }
  
  public DiscoveryPageReq(UserId userId, String version, int index, int count)
  {
    setTUserId(userId);
    setSVersion(version);
    setIIndex(index);
    setICount(count);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String className()
  {
    return "DOMI.DiscoveryPageReq";
  }
  
  public String fullClassName()
  {
    return "com.duowan.DOMI.DiscoveryPageReq";
  }
  
  public UserId getTUserId()
  {
    return this.tUserId;
  }
  
  public void setTUserId(UserId userId)
  {
    this.tUserId = userId;
  }
  
  public String getSVersion()
  {
    return this.sVersion;
  }
  
  public void setSVersion(String version)
  {
    this.sVersion = version;
  }
  
  public int getIIndex()
  {
    return this.iIndex;
  }
  
  public void setIIndex(int index)
  {
    this.iIndex = index;
  }
  
  public int getICount()
  {
    return this.iCount;
  }
  
  public void setICount(int count)
  {
    this.iCount = count;
  }
  
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    DiscoveryPageReq other = (DiscoveryPageReq)o;
    return (JceUtil.equals(this.tUserId, other.tUserId)) && (JceUtil.equals(this.sVersion, other.sVersion)) && (JceUtil.equals(this.iIndex, other.iIndex)) && (JceUtil.equals(this.iCount, other.iCount));
  }
  
  public int hashCode()
  {
    // Hashes the four fields in the same order equals compares them, so equal requests hash alike.
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.sVersion), JceUtil.hashCode(this.iIndex), JceUtil.hashCode(this.iCount) });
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
    // Object fields are skipped when null and the ints are always written; for example, new
    // DiscoveryPageReq(null, null, 0, 20) encodes only tag 2 with 0 and tag 3 with 20.
    if (this.tUserId != null) {
      stream.write(this.tUserId, 0);
    }
    if (this.sVersion != null) {
      stream.write(this.sVersion, 1);
    }
    stream.write(this.iIndex, 2);
    stream.write(this.iCount, 3);
  }
  
  public void readFrom(JceInputStream stream)
  {
    if (cache_tUserId == null) {
    	cache_tUserId = new UserId();
	}
    setTUserId((UserId)stream.read(cache_tUserId, 0, false));
    // No fallback value is passed for the string, so whatever readString returns replaces
    // sVersion, unlike the numeric reads around it.
    setSVersion(stream.readString(1, false));
    // Optional tags, with the current field value passed as the fallback argument.
    setIIndex(stream.read(this.iIndex, 2, false));
    setICount(stream.read(this.iCount, 3, false));
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tUserId, "tUserId");
    displayer.display(this.sVersion, "sVersion");
    displayer.display(this.iIndex, "iIndex");
    displayer.display(this.iCount, "iCount");
  }
  
  /**
   * flags is not used; the parcel holds the JCE encoding as a single byte array.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }
}
