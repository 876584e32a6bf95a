/*
 * Request carrying only a UserId, written as JCE tag 0 when present and read back as an optional
 * tag. An Android Parcel transports it as the JCE byte array: writeToParcel produces that array,
 * and CREATOR decodes it through readFrom into a new instance.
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

public class GetUserWebGameHighestScoreReq extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * Shared by all instances as the type prototype for tag 0; created the first time readFrom runs.
   */
  static UserId cache_tUserId;
  public UserId tUserId = null;

  /**
   * Starts with tUserId null, which writeTo then leaves out entirely.
   */
  public GetUserWebGameHighestScoreReq() {
    setTUserId(this.tUserId);
  }

  public GetUserWebGameHighestScoreReq(UserId tUserId) {
    setTUserId(tUserId);
  }

  public UserId getTUserId()
  {
    return this.tUserId;
  }

  public void setTUserId(UserId tUserId) {
    this.tUserId = tUserId;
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
    GetUserWebGameHighestScoreReq other = (GetUserWebGameHighestScoreReq)o;

    // Equality rests on tUserId alone, the single field that hashCode also uses.
    return JceUtil.equals(this.tUserId, other.tUserId);
  }

  public int hashCode() {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tUserId) });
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
   * With tUserId null nothing is written, giving an empty encoding.
   */
  public void writeTo(JceOutputStream _os) {
    if (this.tUserId != null)
      _os.write(this.tUserId, 0);
  }

  public void readFrom(JceInputStream _is)
  {
    if (cache_tUserId == null) {
      cache_tUserId = new UserId();
    }
    // false means tag 0 is optional, so decoding an empty encoding does not throw.
    setTUserId((UserId)_is.read(cache_tUserId, 0, false));
  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.tUserId, "tUserId");
  }

  public void writeToParcel(Parcel p, int flags) {
    JceOutputStream os = new JceOutputStream();
    writeTo(os);
    p.writeByteArray(os.toByteArray());
  }

  public String className() {
    return "DOMI.GetUserWebGameHighestScoreReq";
  }

  /**
   * Returns 0 because the parcel holds just a byte array and no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  public String fullClassName() {
    return "com.duowan.DOMI.GetUserWebGameHighestScoreReq";
  }

  public static final Parcelable.Creator<GetUserWebGameHighestScoreReq> CREATOR = new Parcelable.Creator() {
    // Reads the single byte array written by writeToParcel.
    public GetUserWebGameHighestScoreReq createFromParcel(Parcel p) { byte[] test = p.createByteArray();
      JceInputStream os = new JceInputStream();
      os.warp(test);
      GetUserWebGameHighestScoreReq ret = new GetUserWebGameHighestScoreReq();
      ret.readFrom(os);
      return ret;
    }

    public GetUserWebGameHighestScoreReq[] newArray(int size) {
      return new GetUserWebGameHighestScoreReq[size];
    }
  };
}
