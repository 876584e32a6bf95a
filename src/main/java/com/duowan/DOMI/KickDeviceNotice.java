/*
 * Carries a notice of a long id, an int login type and a guid string, encoded as JCE tags 0, 1 and
 * 2. It has no nested structs, so readFrom needs no static template objects. writeTo and readFrom
 * must keep the same tag numbers. The Parcelable side stores the writeTo bytes as one byte array,
 * and CREATOR decodes them into a new default notice.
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

public class KickDeviceNotice
  extends JceStruct
  implements Cloneable, Parcelable
{
  /**
   * Starts with a 0 id, a login type of 0 and an empty guid.
   */
  public KickDeviceNotice()
  {
    this.lDomiId = 0L;

    this.iLoginType = 0;

    this.sGuid = "";
    setLDomiId(this.lDomiId);
    setILoginType(this.iLoginType);
    setSGuid(this.sGuid);
  }

  /**
   * After the defaults are restored, the setters store the arguments unchanged, including a null
   * guid.
   */
  public KickDeviceNotice(long lDomiId, int iLoginType, String sGuid) {
    this.lDomiId = 0L;

    this.iLoginType = 0;

    this.sGuid = "";
    setLDomiId(lDomiId);
    setILoginType(iLoginType);
    setSGuid(sGuid);
  }

  public String className()
  {
    return "DOMI.KickDeviceNotice";
  }

  public String fullClassName()
  {
    return "com.duowan.DOMI.KickDeviceNotice";
  }

  public long getLDomiId()
  {
    return this.lDomiId;
  }

  public void setLDomiId(long lDomiId)
  {
    this.lDomiId = lDomiId;
  }

  public int getILoginType()
  {
    return this.iLoginType;
  }

  public void setILoginType(int iLoginType)
  {
    this.iLoginType = iLoginType;
  }

  public String getSGuid()
  {
    return this.sGuid;
  }

  public void setSGuid(String sGuid)
  {
    this.sGuid = sGuid;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    // Requires the exact same runtime class, so a subclass instance is never equal to this one.
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    KickDeviceNotice other = (KickDeviceNotice)o;

    return (JceUtil.equals(this.lDomiId, other.lDomiId)) && (JceUtil.equals(this.iLoginType, other.iLoginType)) && (JceUtil.equals(this.sGuid, other.sGuid));
  }

  public int hashCode()
  {
    // For field hashes a, b and c, Arrays.hashCode gives 31*(31*(31+a)+b)+c, which follows the
    // field order used in equals.
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lDomiId), JceUtil.hashCode(this.iLoginType), JceUtil.hashCode(this.sGuid) });
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      // The catch block is empty, so a CloneNotSupportedException makes clone return null.
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    
    }

    return copy;
  }

  public void writeTo(JceOutputStream stream)
  {
    // The id and login type are always written. The guid under tag 2 is omitted when null.
    stream.write(this.lDomiId, 0);
    stream.write(this.iLoginType, 1);
    if (this.sGuid != null)
      stream.write(this.sGuid, 2);
  }

  public void readFrom(JceInputStream stream)
  {
    // Each numeric read passes the current field value as its default, and the false argument
    // marks the tag as optional.
    setLDomiId(stream.read(this.lDomiId, 0, false));
    setILoginType(stream.read(this.iLoginType, 1, false));
    // The guid is read with no default supplied, so the stored value is whatever readString
    // returns for tag 2.
    setSGuid(stream.readString(2, false));
  }

  public void display(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lDomiId, "lDomiId");
    displayer.display(this.iLoginType, "iLoginType");
    displayer.display(this.sGuid, "sGuid");
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // Serialises with writeTo and places the resulting bytes in the parcel as a single array. The
    // flags argument is not consulted.
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    byte[] bytes = stream.toByteArray();
    parcel.writeByteArray(bytes);
  }

  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<KickDeviceNotice> CREATOR = new Parcelable.Creator<KickDeviceNotice>()
  {
    public KickDeviceNotice createFromParcel(Parcel parcel)
    {
      // Undoes writeToParcel by wrapping the array in a JceInputStream and calling readFrom on a
      // new default notice.
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      KickDeviceNotice notice = new KickDeviceNotice();
      notice.readFrom(stream);
      return notice;
    }

    public KickDeviceNotice[] newArray(int size) {
      return new KickDeviceNotice[size];
    }
  };

  /**
   * Declared last but initialised before any constructor body runs, as is standard for instance
   * field initializers.
   */
  public long lDomiId = 0L;

  public int iLoginType = 0;

  public String sGuid = "";
}
