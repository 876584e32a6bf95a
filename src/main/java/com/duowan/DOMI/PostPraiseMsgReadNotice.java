/*
 * Wraps a single string, sGuid, as a JCE struct under tag 0 and carries it through both JCE
 * streams and Android parcels. The parcel form is just the JCE encoding written as one byte array
 * and read back through CREATOR, so the two forms cannot drift apart.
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

public class PostPraiseMsgReadNotice extends JceStruct implements Cloneable, Parcelable {
   public String sGuid = "";

   public PostPraiseMsgReadNotice() {
      this.setSGuid(this.sGuid);
   }

   /**
    * A null sGuid is stored as is; writeTo then writes nothing at all.
    */
   public PostPraiseMsgReadNotice(String sGuid) {
      this.setSGuid(sGuid);
   }

   public String getSGuid() {
      return this.sGuid;
   }

   public void setSGuid(String sGuid) {
      this.sGuid = sGuid;
   }

   /**
    * Equality needs the exact same runtime class, so a PostPraiseReadNotice holding the same sGuid
    * still does not compare equal.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         PostPraiseMsgReadNotice other = (PostPraiseMsgReadNotice)o;
         return JceUtil.equals(this.sGuid, other.sGuid);
      } else {
         return false;
      }
   }

   /**
    * With one element Arrays.hashCode gives 31 * 1 + h, so the result is 31 plus JceUtil's hash of
    * sGuid.
    */
   public int hashCode() {
      int hash = Arrays.hashCode(new int[]{JceUtil.hashCode(this.sGuid)});
      return hash;
   }

   public Object clone() {
      Object copy = null;

      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
      }

      return copy;
   }

   /**
    * When sGuid is null the stream receives no bytes, and a later readFrom finds no tag 0.
    */
   public void writeTo(JceOutputStream stream) {
      if (this.sGuid != null) {
         stream.write(this.sGuid, 0);
      }

   }

   /**
    * The tag is read as optional, so an empty encoding decodes without error.
    */
   public void readFrom(JceInputStream stream) {
      this.setSGuid(stream.readString(0, false));
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.sGuid, "sGuid");
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }

   public String fullClassName() {
      return "com.duowan.DOMI.PostPraiseMsgReadNotice";
   }

   public String className() {
      return "DOMI.PostPraiseMsgReadNotice";
   }

   /**
    * Reverses writeToParcel: the stored byte array is wrapped in a JCE reader and decoded into a
    * fresh default instance.
    */
   public static final Creator<PostPraiseMsgReadNotice> CREATOR = new Creator() {
      public PostPraiseMsgReadNotice createFromParcel(Parcel parcel) {
         PostPraiseMsgReadNotice notice = new PostPraiseMsgReadNotice();
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         notice.readFrom(stream);
         return notice;
      }

      public PostPraiseMsgReadNotice[] newArray(int size) {
         return new PostPraiseMsgReadNotice[size];
      }
   };
}
