/*
 * Request that names a user by UserId and a game by a long id, encoded as JCE tag 0 and tag 1.
 * writeTo and readFrom must agree on these tags. writeToParcel and CREATOR carry the encoded bytes
 * through an Android Parcel as a single byte array.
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

public class GetUserGameInfoReq extends JceStruct implements Cloneable, Parcelable
{
  /**
   * Shared prototype for decoding tag 0, made lazily on the first readFrom.
   */
  static UserId cache_tUserId;
  public UserId tUserId = null;

  /**
   * Zero until set; as a primitive it is always encoded, unlike the nullable tUserId.
   */
  public long lGameId = 0L;

  public GetUserGameInfoReq() {
    setTUserId(this.tUserId);
    setLGameId(this.lGameId);
  }

  public GetUserGameInfoReq(UserId tUserId, long lGameId) {
    setTUserId(tUserId);
    setLGameId(lGameId);
  }

  public UserId getTUserId()
  {
    return this.tUserId;
  }

  public void setTUserId(UserId tUserId) {
    this.tUserId = tUserId;
  }

  public long getLGameId() {
    return this.lGameId;
  }

  public void setLGameId(long lGameId) {
    this.lGameId = lGameId;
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
    GetUserGameInfoReq other = (GetUserGameInfoReq)o;

    // Compares the same two fields that hashCode mixes, so equal requests hash alike.
    return (JceUtil.equals(this.tUserId, other.tUserId)) && (JceUtil.equals(this.lGameId, other.lGameId));
  }

  public int hashCode() {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lGameId) });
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
   * tUserId is omitted when null, but lGameId is written on every call, so an unset id goes out as
   * 0.
   */
  public void writeTo(JceOutputStream _os) {
    if (this.tUserId != null) {
      _os.write(this.tUserId, 0);
    }
    _os.write(this.lGameId, 1);
  }

  public void readFrom(JceInputStream _is)
  {
    if (cache_tUserId == null) {
      cache_tUserId = new UserId();
    }
    setTUserId((UserId)_is.read(cache_tUserId, 0, false));

    // The current lGameId is passed as the default, so if tag 1 is missing the field keeps its
    // value, which is 0 on an object built by CREATOR.
    setLGameId(_is.read(this.lGameId, 1, false));
  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.tUserId, "tUserId");
    _ds.display(this.lGameId, "lGameId");
  }

  public void writeToParcel(Parcel p, int flags) {
    JceOutputStream os = new JceOutputStream();
    writeTo(os);
    p.writeByteArray(os.toByteArray());
  }

  public String className() {
    return "DOMI.GetUserGameInfoReq";
  }

  public int describeContents() {
    return 0;
  }

  public String fullClassName() {
    return "com.duowan.DOMI.GetUserGameInfoReq";
  }

  public static final Parcelable.Creator<GetUserGameInfoReq> CREATOR = new Parcelable.Creator() {
    // Pairs with writeToParcel: one byte array goes in and one decoded request comes out.
    public GetUserGameInfoReq createFromParcel(Parcel p) { byte[] test = p.createByteArray();
      JceInputStream os = new JceInputStream();
      os.warp(test);
      GetUserGameInfoReq ret = new GetUserGameInfoReq();
      ret.readFrom(os);
      return ret;
    }

    public GetUserGameInfoReq[] newArray(int size) {
      return new GetUserGameInfoReq[size];
    }
  };
}
