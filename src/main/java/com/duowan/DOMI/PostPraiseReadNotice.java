/*
 * Carries one string, sGuid, under JCE tag 0, with the same wire layout as
 * PostPraiseMsgReadNotice; only the Java type and the returned class-name strings differ. Parcel
 * support embeds that JCE encoding as a single byte array, so the parcel and stream forms stay in
 * step.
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

public class PostPraiseReadNotice extends JceStruct implements Cloneable, Parcelable {
   public String sGuid = "";

   /**
    * Passing the field's own initializer leaves sGuid as an empty string.
    */
   public PostPraiseReadNotice() {
      this.setSGuid(this.sGuid);
   }

   public PostPraiseReadNotice(String sGuid) {
      this.setSGuid(sGuid);
   }

   public String getSGuid() {
      return this.sGuid;
   }

   public void setSGuid(String sGuid) {
      this.sGuid = sGuid;
   }

   /**
    * Matches only objects of exactly this class whose sGuid values are equal under JceUtil.equals.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         PostPraiseReadNotice other = (PostPraiseReadNotice)o;
         return JceUtil.equals(this.sGuid, other.sGuid);
      } else {
         return false;
      }
   }

   /**
    * Arrays.hashCode of a one-element array holding h yields 31 + h.
    */
   public int hashCode() {
      int hash = Arrays.hashCode(new int[]{JceUtil.hashCode(this.sGuid)});
      return hash;
   }

   /**
    * Object.clone copies the sGuid reference, so the copy refers to the same String.
    */
   public Object clone() {
      Object copy = null;

      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
      }

      return copy;
   }

   /**
    * Only a non-null sGuid is encoded; otherwise the output stays empty.
    */
   public void writeTo(JceOutputStream stream) {
      if (this.sGuid != null) {
         stream.write(this.sGuid, 0);
      }

   }

   /**
    * Reads tag 0 as optional, so input that lacks it raises no error.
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

   /**
    * The JCE bytes go into the parcel as one array, and createFromParcel must read them back with
    * createByteArray at the same position.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }

   public String fullClassName() {
      return "com.duowan.DOMI.PostPraiseReadNotice";
   }

   public String className() {
      return "DOMI.PostPraiseReadNotice";
   }

   public static final Creator<PostPraiseReadNotice> CREATOR = new Creator() {
      public PostPraiseReadNotice createFromParcel(Parcel parcel) {
         PostPraiseReadNotice notice = new PostPraiseReadNotice();
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         notice.readFrom(stream);
         return notice;
      }

      public PostPraiseReadNotice[] newArray(int size) {
         return new PostPraiseReadNotice[size];
      }
   };
}
