/*
 * Carries a request that pairs a UserId with a MsgReport, serialized in the JCE tagged format with
 * tag 0 for the user and tag 1 for the report. writeTo and readFrom are the two halves of the wire
 * form. The Parcelable methods reuse them, so a Parcel holds a single JCE byte array rather than
 * separate fields. Either field may be null. A null field is left out when writing, and an absent
 * tag is read with required=false.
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

public class MsgReportReq extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * Shared by every instance of this class. Each is created on the first readFrom and then handed
   * to the stream on every later read as the template for the nested struct.
   */
  static UserId cache_tUserId;
  static MsgReport cache_tMsgReport;
  public static final Parcelable.Creator<MsgReportReq> CREATOR = new Parcelable.Creator<MsgReportReq>()
  {
    // Inverse of writeToParcel: it takes back the single byte array, wraps it in a JceInputStream
    // and rebuilds the object through readFrom.
    public MsgReportReq createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      MsgReportReq req = new MsgReportReq();
      req.readFrom(stream);
      return req;
    }

    public MsgReportReq[] newArray(int size)
    {
      return new MsgReportReq[size];
    }
  };
  /**
   * Both fields start as null, so a default-constructed request writes no tags at all.
   */
  public UserId tUserId = null;
  public MsgReport tMsgReport = null;

  public MsgReportReq()
  {
    setTUserId(this.tUserId);
    setTMsgReport(this.tMsgReport);
  }

  public MsgReportReq(UserId tUserId, MsgReport tMsgReport)
  {
    setTUserId(tUserId);
    setTMsgReport(tMsgReport);
  }

  public UserId getTUserId()
  {
    return this.tUserId;
  }

  public void setTUserId(UserId tUserId)
  {
    this.tUserId = tUserId;
  }

  public MsgReport getTMsgReport()
  {
    return this.tMsgReport;
  }

  public void setTMsgReport(MsgReport tMsgReport)
  {
    this.tMsgReport = tMsgReport;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    // Comparing exact classes means a subclass instance is never equal to a MsgReportReq, even
    // with the same fields.
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    MsgReportReq other = (MsgReportReq)o;
    return (JceUtil.equals(this.tUserId, other.tUserId)) && (JceUtil.equals(this.tMsgReport, other.tMsgReport));
  }

  public int hashCode()
  {
    // Arrays.hashCode over the two field hashes a and b gives 31*(31+a)+b. For example, a=2 and
    // b=3 give 31*33+3=1026.
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.tMsgReport) });
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      // If the superclass throws CloneNotSupportedException, the exception is swallowed and the
      // method returns null.
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    return copy;
  }

  public void writeTo(JceOutputStream stream)
  {
    // The null checks keep a missing field out of the stream. The reader then sees that tag as
    // absent and, because required is false, does not require it.
    if (this.tUserId != null)
      stream.write(this.tUserId, 0);
    if (this.tMsgReport != null)
      stream.write(this.tMsgReport, 1);
  }

  public void readFrom(JceInputStream stream)
  {
    if (cache_tUserId == null)
      cache_tUserId = new UserId();
    // Tags 0 and 1 must match the ones in writeTo, or a round trip puts data into the wrong field.
    setTUserId((UserId)stream.read(cache_tUserId, 0, false));
    if (cache_tMsgReport == null)
      cache_tMsgReport = new MsgReport();
    setTMsgReport((MsgReport)stream.read(cache_tMsgReport, 1, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tUserId, "tUserId");
    displayer.display(this.tMsgReport, "tMsgReport");
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // The flags argument is ignored, and the whole struct goes into the parcel as one
    // length-prefixed byte array.
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }

  public String className()
  {
    return "DOMI.MsgReportReq";
  }

  public int describeContents()
  {
    // Zero tells Android that the parcel holds no file descriptors.
    return 0;
  }

  public String fullClassName()
  {
    return "com.duowan.DOMI.MsgReportReq";
  }
}
