/*
 * Holds a reply carrying a CommonRetCode and two lists, one of ChannelInfo and one of
 * UserChannelSet, and converts it to and from JCE bytes under tags 0, 1 and 2. writeTo encodes the
 * non-null fields, and readFrom decodes them back using static prototype objects that every
 * instance shares to learn which types to build. Android parcelling wraps the same encoding:
 * writeToParcel stores the JCE bytes as one byte array, and CREATOR rebuilds an instance by
 * passing that array to readFrom. For that reason writeTo and readFrom must keep the same tag
 * numbers.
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

public class GetUserChannelRsp extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * Prototype for decoding tag 0, created on the first readFrom and reused by every later one.
	 */
	static CommonRetCode cache_tRetCode;
	/**
	 * Type template for tag 1: the stream needs one sample element in the list to know the element
	 * type.
	 */
	static ArrayList<ChannelInfo> cache_vInfo;
	static ArrayList<UserChannelSet> cache_vUCSInfo;
	public CommonRetCode tRetCode = null;

	public ArrayList<ChannelInfo> vInfo = null;

	public ArrayList<UserChannelSet> vUCSInfo = null;

	/**
	 * Each setter receives the field's own initial null, so a new object starts with all three
	 * fields empty.
	 */
	public GetUserChannelRsp() {
	    setTRetCode(this.tRetCode);
	    setVInfo(this.vInfo);
	    setVUCSInfo(this.vUCSInfo);
	}

  public GetUserChannelRsp(CommonRetCode tRetCode, ArrayList<ChannelInfo> vInfo, ArrayList<UserChannelSet> vUCSInfo) {
    setTRetCode(tRetCode);
    setVInfo(vInfo);
    setVUCSInfo(vUCSInfo);
  }

  public CommonRetCode getTRetCode()
  {
    return this.tRetCode;
  }

  public void setTRetCode(CommonRetCode tRetCode) {
    this.tRetCode = tRetCode;
  }

  public ArrayList<ChannelInfo> getVInfo() {
    return this.vInfo;
  }

  public void setVInfo(ArrayList<ChannelInfo> vInfo) {
    this.vInfo = vInfo;
  }

  public ArrayList<UserChannelSet> getVUCSInfo() {
    return this.vUCSInfo;
  }

  public void setVUCSInfo(ArrayList<UserChannelSet> vUCSInfo) {
    this.vUCSInfo = vUCSInfo;
  }
  /**
   * Compares all three fields, the same ones hashCode uses, so equal replies hash alike.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (getClass() != o.getClass()) {
      return false;
    }
    GetUserChannelRsp other = (GetUserChannelRsp)o;

    return (JceUtil.equals(this.tRetCode, other.tRetCode)) && (JceUtil.equals(this.vInfo, other.vInfo)) && (JceUtil.equals(this.vUCSInfo, other.vUCSInfo));
  }

  public int hashCode() {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vInfo), JceUtil.hashCode(this.vUCSInfo) });
  }

  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    }
    catch (CloneNotSupportedException e) {
    }
    return o;
  }

  /**
   * Null fields are skipped rather than written, so the encoding simply lacks their tag. readFrom
   * reads every tag as optional and copes with that.
   */
  public void writeTo(JceOutputStream _os) {
    if (this.tRetCode != null) {
      _os.write(this.tRetCode, 0);
    }
    if (this.vInfo != null) {
      _os.write(this.vInfo, 1);
    }
    if (this.vUCSInfo != null)
      _os.write(this.vUCSInfo, 2);
  }

  public void readFrom(JceInputStream _is)
  {
    if (cache_tRetCode == null) {
      cache_tRetCode = new CommonRetCode();
    }
    // The false flag marks tag 0 optional, so a reply without it does not raise an error.
    setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));

    // Unlike tRetCode, each list prototype needs one element, because the element type cannot be
    // learned from an empty ArrayList.
    if (cache_vInfo == null)
    {
      cache_vInfo = new ArrayList();

      ChannelInfo _tmp1 = new ChannelInfo();
      cache_vInfo.add(_tmp1);
    }
    setVInfo((ArrayList)_is.read(cache_vInfo, 1, false));

    if (cache_vUCSInfo == null)
    {
      cache_vUCSInfo = new ArrayList();

      UserChannelSet _tmp2 = new UserChannelSet();
      cache_vUCSInfo.add(_tmp2);
    }
    setVUCSInfo((ArrayList)_is.read(cache_vUCSInfo, 2, false));
  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.tRetCode, "tRetCode");
    _ds.display(this.vInfo, "vInfo");
    _ds.display(this.vUCSInfo, "vUCSInfo");
  }

  public void writeToParcel(Parcel p, int flags) {
    JceOutputStream os = new JceOutputStream();
    writeTo(os);
    p.writeByteArray(os.toByteArray());
  }

  public String className() {
    return "DOMI.GetUserChannelRsp";
  }

  public int describeContents() {
    return 0;
  }

  public String fullClassName() {
    return "com.duowan.DOMI.GetUserChannelRsp";
  }

  public static final Parcelable.Creator<GetUserChannelRsp> CREATOR = new Parcelable.Creator() {
    // Reads back exactly one byte array, matching the single writeByteArray in writeToParcel, and
    // decodes it into a fresh instance.
    public GetUserChannelRsp createFromParcel(Parcel p) { byte[] test = p.createByteArray();
      JceInputStream os = new JceInputStream();
      os.warp(test);
      GetUserChannelRsp ret = new GetUserChannelRsp();
      ret.readFrom(os);
      return ret;
    }

    public GetUserChannelRsp[] newArray(int size) {
      return new GetUserChannelRsp[size];
    }
  };
}
