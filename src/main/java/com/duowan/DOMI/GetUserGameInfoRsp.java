/*
 * Reply with a CommonRetCode at JCE tag 0 and a list of UserGameInfo at tag 1. writeTo writes only
 * the non-null fields. readFrom reads both tags as optional and relies on static prototypes, built
 * once and shared by all instances, to know what types to decode. For Android IPC the same JCE
 * bytes are wrapped in a Parcel by writeToParcel and unwrapped by CREATOR, which creates an empty
 * reply and calls readFrom on it.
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

public class GetUserGameInfoRsp extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * Decoding prototype for tag 0, created lazily and reused by every later readFrom.
	 */
	static CommonRetCode cache_tRetCode;
	static ArrayList<UserGameInfo> cache_vUserGameInfo;
	public CommonRetCode tRetCode = null;

	public ArrayList<UserGameInfo> vUserGameInfo = null;

	/**
	 * Passes the null initializers back through the setters, so a new reply has neither a code nor
	 * a list.
	 */
	public GetUserGameInfoRsp() {
	    setTRetCode(this.tRetCode);
	    setVUserGameInfo(this.vUserGameInfo);
	}

  public GetUserGameInfoRsp(CommonRetCode tRetCode, ArrayList<UserGameInfo> vUserGameInfo) {
    setTRetCode(tRetCode);
    setVUserGameInfo(vUserGameInfo);
  }

  public CommonRetCode getTRetCode()
  {
    return this.tRetCode;
  }

  public void setTRetCode(CommonRetCode tRetCode) {
    this.tRetCode = tRetCode;
  }
  public ArrayList<UserGameInfo> getVUserGameInfo() {
    return this.vUserGameInfo;
  }

  public void setVUserGameInfo(ArrayList<UserGameInfo> vUserGameInfo) {
    this.vUserGameInfo = vUserGameInfo;
  }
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
    GetUserGameInfoRsp other = (GetUserGameInfoRsp)o;

    // Checks the same fields as hashCode, so equal replies have equal hashes.
    return (JceUtil.equals(this.tRetCode, other.tRetCode)) && (JceUtil.equals(this.vUserGameInfo, other.vUserGameInfo));
  }

  public int hashCode() {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vUserGameInfo) });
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
   * A null field simply has no tag in the output.
   */
  public void writeTo(JceOutputStream _os) {
    if (this.tRetCode != null) {
      _os.write(this.tRetCode, 0);
    }
    if (this.vUserGameInfo != null)
      _os.write(this.vUserGameInfo, 1);
  }

  public void readFrom(JceInputStream _is)
  {
    if (cache_tRetCode == null) {
      cache_tRetCode = new CommonRetCode();
    }
    setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));

    // The one UserGameInfo added to the template list tells the stream the element type; an empty
    // list would give it nothing to go on.
    if (cache_vUserGameInfo == null)
    {
      cache_vUserGameInfo = new ArrayList();

      UserGameInfo _tmp1 = new UserGameInfo();
      cache_vUserGameInfo.add(_tmp1);
    }
    setVUserGameInfo((ArrayList)_is.read(cache_vUserGameInfo, 1, false));
  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.tRetCode, "tRetCode");
    _ds.display(this.vUserGameInfo, "vUserGameInfo");
  }

  /**
   * Marshals only the JCE encoding; flags plays no part.
   */
  public void writeToParcel(Parcel p, int flags) {
    JceOutputStream os = new JceOutputStream();
    writeTo(os);
    p.writeByteArray(os.toByteArray());
  }

  public String className() {
    return "DOMI.GetUserGameInfoRsp";
  }

  public int describeContents() {
    return 0;
  }

  public String fullClassName() {
    return "com.duowan.DOMI.GetUserGameInfoRsp";
  }

  public static final Parcelable.Creator<GetUserGameInfoRsp> CREATOR = new Parcelable.Creator() {
    public GetUserGameInfoRsp createFromParcel(Parcel p) { byte[] test = p.createByteArray();
      JceInputStream os = new JceInputStream();
      os.warp(test);
      GetUserGameInfoRsp ret = new GetUserGameInfoRsp();
      ret.readFrom(os);
      return ret;
    }

    public GetUserGameInfoRsp[] newArray(int size) {
      return new GetUserGameInfoRsp[size];
    }
  };
}
