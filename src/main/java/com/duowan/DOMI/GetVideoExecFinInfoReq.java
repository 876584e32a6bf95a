/*
 * Request holding one string, sVid, stored at JCE tag 0. It needs no static prototype, because
 * readFrom reads the string directly with readString. writeToParcel and CREATOR move the JCE
 * encoding through an Android Parcel as a single byte array.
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

public class GetVideoExecFinInfoReq extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * Starts non-null, so by default writeTo does emit tag 0.
   */
  public String sVid = "";

  public GetVideoExecFinInfoReq() {
    setSVid(this.sVid);
  }

  public GetVideoExecFinInfoReq(String sVid) {
    setSVid(sVid);
  }

  public String getSVid()
  {
    return this.sVid;
  }

  public void setSVid(String sVid) {
    this.sVid = sVid;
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
    GetVideoExecFinInfoReq other = (GetVideoExecFinInfoReq)o;

    // Uses sVid alone, matching hashCode.
    return JceUtil.equals(this.sVid, other.sVid);
  }

  public int hashCode() {
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.sVid) });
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
   * Only a null sVid is skipped; any non-null string is written.
   */
  public void writeTo(JceOutputStream _os) {
    if (this.sVid != null)
      _os.write(this.sVid, 0);
  }

  public void readFrom(JceInputStream _is)
  {
    // Tag 0 is optional, so input without it is accepted rather than failing.
    setSVid(_is.readString(0, false));
  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.sVid, "sVid");
  }

  public void writeToParcel(Parcel p, int flags) {
    JceOutputStream os = new JceOutputStream();
    writeTo(os);
    p.writeByteArray(os.toByteArray());
  }

  public String className() {
    return "DOMI.GetVideoExecFinInfoReq";
  }

  public int describeContents() {
    return 0;
  }

  public String fullClassName() {
    return "com.duowan.DOMI.GetVideoExecFinInfoReq";
  }

  public static final Parcelable.Creator<GetVideoExecFinInfoReq> CREATOR = new Parcelable.Creator() {
    // Decodes the byte array from writeToParcel into a fresh request, whose initial sVid is then
    // overwritten by readFrom.
    public GetVideoExecFinInfoReq createFromParcel(Parcel p) { byte[] test = p.createByteArray();
      JceInputStream os = new JceInputStream();
      os.warp(test);
      GetVideoExecFinInfoReq ret = new GetVideoExecFinInfoReq();
      ret.readFrom(os);
      return ret;
    }

    public GetVideoExecFinInfoReq[] newArray(int size) {
      return new GetVideoExecFinInfoReq[size];
    }
  };
}
