/*
 * Reply pairing a CommonRetCode at JCE tag 0 with a map from String keys to Integer scores at tag
 * 1. writeTo emits only the non-null fields, and readFrom treats both tags as optional, decoding
 * through static templates kept for all instances. writeToParcel and CREATOR pass the same JCE
 * bytes through an Android Parcel, so the Parcel form is the JCE form held in one byte array.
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
import java.util.HashMap;
import java.util.Map;

public class GetUserWebGameHighestScoreRsp extends JceStruct
  implements Cloneable, Parcelable
{
  static CommonRetCode cache_tRetCode;
  /**
   * Template map for tag 1; its single entry exists only so the stream can see the key and value
   * types.
   */
  static Map<String, Integer> cache_mHighestScore;
  public CommonRetCode tRetCode = null;

  public Map<String, Integer> mHighestScore = null;

  /**
   * Leaves both fields null, so a fresh reply encodes to nothing.
   */
  public GetUserWebGameHighestScoreRsp() {
    setTRetCode(this.tRetCode);
    setMHighestScore(this.mHighestScore);
  }

  public GetUserWebGameHighestScoreRsp(CommonRetCode tRetCode, Map<String, Integer> mHighestScore) {
    setTRetCode(tRetCode);
    setMHighestScore(mHighestScore);
  }

  public CommonRetCode getTRetCode()
  {
    return this.tRetCode;
  }

  public void setTRetCode(CommonRetCode tRetCode) {
    this.tRetCode = tRetCode;
  }
  public Map<String, Integer> getMHighestScore() {
    return this.mHighestScore;
  }

  public void setMHighestScore(Map<String, Integer> mHighestScore) {
    this.mHighestScore = mHighestScore;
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
    GetUserWebGameHighestScoreRsp other = (GetUserWebGameHighestScoreRsp)o;

    // Checks the same two fields that hashCode combines.
    return (JceUtil.equals(this.tRetCode, other.tRetCode)) && (JceUtil.equals(this.mHighestScore, other.mHighestScore));
  }

  public int hashCode() {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.mHighestScore) });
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
   * Null fields are left out, which is why readFrom cannot require either tag.
   */
  public void writeTo(JceOutputStream _os) {
    if (this.tRetCode != null) {
      _os.write(this.tRetCode, 0);
    }
    if (this.mHighestScore != null)
      _os.write(this.mHighestScore, 1);
  }

  public void readFrom(JceInputStream _is)
  {
    if (cache_tRetCode == null) {
      cache_tRetCode = new CommonRetCode();
    }
    setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));

    // Built once and then shared. The entry put into it is a type sample rather than data, and a
    // map with no entry could not serve as one.
    if (cache_mHighestScore == null)
    {
      cache_mHighestScore = new HashMap();

      cache_mHighestScore.put("", Integer.valueOf(0));
    }
    // The decoded map replaces mHighestScore; the raw Map cast relies on the template's
    // String-to-Integer types.
    setMHighestScore((Map)_is.read(cache_mHighestScore, 1, false));
  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.tRetCode, "tRetCode");
    _ds.display(this.mHighestScore, "mHighestScore");
  }

  public void writeToParcel(Parcel p, int flags) {
    JceOutputStream os = new JceOutputStream();
    writeTo(os);
    p.writeByteArray(os.toByteArray());
  }

  public String className() {
    return "DOMI.GetUserWebGameHighestScoreRsp";
  }

  public int describeContents() {
    return 0;
  }

  public String fullClassName() {
    return "com.duowan.DOMI.GetUserWebGameHighestScoreRsp";
  }

  public static final Parcelable.Creator<GetUserWebGameHighestScoreRsp> CREATOR = new Parcelable.Creator() {
    // Inverse of writeToParcel: takes the byte array, wraps it in a JceInputStream and fills a new
    // reply from it.
    public GetUserWebGameHighestScoreRsp createFromParcel(Parcel p) { byte[] test = p.createByteArray();
      JceInputStream os = new JceInputStream();
      os.warp(test);
      GetUserWebGameHighestScoreRsp ret = new GetUserWebGameHighestScoreRsp();
      ret.readFrom(os);
      return ret;
    }

    public GetUserWebGameHighestScoreRsp[] newArray(int size) {
      return new GetUserWebGameHighestScoreRsp[size];
    }
  };
}
