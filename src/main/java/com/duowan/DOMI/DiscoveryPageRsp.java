/*
 * Holds one page of discovery results: a return code, a version string, two ints named index and
 * count, and a list of PostInfo, as a JCE struct that can also be parcelled on Android. writeTo
 * encodes these under tags 0 to 4, skipping null object fields, and readFrom decodes them in the
 * same order. Two static objects, a CommonRetCode and a one-element PostInfo list, are created on
 * the first decode and shared by every instance. Parcelling stores the whole encoding as one byte
 * array, which CREATOR decodes through readFrom.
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

public class DiscoveryPageRsp
  extends JceStruct
  implements Cloneable, Parcelable
{
  public static final Parcelable.Creator<DiscoveryPageRsp> CREATOR = new Parcelable.Creator<DiscoveryPageRsp>()
  {
    public DiscoveryPageRsp createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      DiscoveryPageRsp rsp = new DiscoveryPageRsp();
      rsp.readFrom(stream);
      return rsp;
    }
    
    public DiscoveryPageRsp[] newArray(int size)
    {
      return new DiscoveryPageRsp[size];
    }
  };
  /**
   * Both caches are created lazily inside readFrom and are shared by every instance of this class.
   */
  static CommonRetCode cache_tRetCode;
  static ArrayList<PostInfo> cache_vPostInfo;
  public CommonRetCode tRetCode = null;
  public String sVersion = "";
  public int iIndex = 0;
  public int iCount = 0;
  /**
   * Null by default, so a default-built response writes no tag 4.
   */
  public ArrayList<PostInfo> vPostInfo = null;
  
  public DiscoveryPageRsp()
  {
    setTRetCode(this.tRetCode);
    setSVersion(this.sVersion);
    setIIndex(this.iIndex);
    setICount(this.iCount);
    setVPostInfo(this.vPostInfo);
  }
  
  /**
   * The setters assign references without copying, so later changes to the caller's list are
   * visible through this response.
   */
  public DiscoveryPageRsp(CommonRetCode retCode, String version, int index, int count, ArrayList<PostInfo> postInfos)
  {
    setTRetCode(retCode);
    setSVersion(version);
    setIIndex(index);
    setICount(count);
    setVPostInfo(postInfos);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String className()
  {
    return "DOMI.DiscoveryPageRsp";
  }
  
  public String fullClassName()
  {
    return "com.duowan.DOMI.DiscoveryPageRsp";
  }
  
  public CommonRetCode getTRetCode()
  {
    return this.tRetCode;
  }
  
  public void setTRetCode(CommonRetCode retCode)
  {
    this.tRetCode = retCode;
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
  
  public ArrayList<PostInfo> getVPostInfo()
  {
    return this.vPostInfo;
  }
  
  public void setVPostInfo(ArrayList<PostInfo> postInfos)
  {
    this.vPostInfo = postInfos;
  }
  
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    DiscoveryPageRsp other = (DiscoveryPageRsp)o;
    // The post list takes part in equality through JceUtil, so two responses differing only in
    // their posts are not equal.
    return (JceUtil.equals(this.tRetCode, other.tRetCode)) && (JceUtil.equals(this.sVersion, other.sVersion)) && (JceUtil.equals(this.iIndex, other.iIndex)) && (JceUtil.equals(this.iCount, other.iCount)) && (JceUtil.equals(this.vPostInfo, other.vPostInfo));
  }
  
  public int hashCode()
  {
    // Field hashes are combined in equals order, keeping equal responses at equal hashes.
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.sVersion), JceUtil.hashCode(this.iIndex), JceUtil.hashCode(this.iCount), JceUtil.hashCode(this.vPostInfo) });
  }
  
  /**
   * Any CloneNotSupportedException is swallowed and null is returned instead of a copy.
   */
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
    // Null object fields are skipped and the ints are always written; for example, a response with
    // only tRetCode set and vPostInfo null encodes tags 0, 1, 2 and 3 but no tag 4, since sVersion
    // defaults to an empty string.
    if (this.tRetCode != null) {
      stream.write(this.tRetCode, 0);
    }
    if (this.sVersion != null) {
      stream.write(this.sVersion, 1);
    }
    stream.write(this.iIndex, 2);
    stream.write(this.iCount, 3);
    if (this.vPostInfo != null) {
      stream.write(this.vPostInfo, 4);
    }
  }
  
  public void readFrom(JceInputStream stream)
  {
    if (cache_tRetCode == null) {
    	cache_tRetCode = new CommonRetCode();
	}
    setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
    // No fallback is passed for the string, so whatever readString returns replaces sVersion.
    setSVersion(stream.readString(1, false));
    setIIndex(stream.read(this.iIndex, 2, false));
    setICount(stream.read(this.iCount, 3, false));
    // Built only once; later decodes reuse the same list, so its single PostInfo element must be
    // left in place.
    if (cache_vPostInfo == null)
    {
      // a one-element prototype list tells the reader the element type
      cache_vPostInfo = new ArrayList<PostInfo>();
      PostInfo postInfo = new PostInfo();
      cache_vPostInfo.add(postInfo);
    }
    // The raw ArrayList cast is unchecked; the element type comes only from the prototype list
    // passed to the reader.
    setVPostInfo((ArrayList)stream.read(cache_vPostInfo, 4, false));
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tRetCode, "tRetCode");
    displayer.display(this.sVersion, "sVersion");
    displayer.display(this.iIndex, "iIndex");
    displayer.display(this.iCount, "iCount");
    displayer.display(this.vPostInfo, "vPostInfo");
  }
  
  /**
   * flags is not used; the JCE encoding, including the post list, is written as one byte array.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }
}
