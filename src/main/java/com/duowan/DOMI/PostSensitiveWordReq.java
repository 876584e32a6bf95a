/*
 * Pairs a UserId with a content string as a JCE struct under tags 0 and 1, and carries it through
 * Android parcels by embedding the JCE bytes as one byte array. Decoding the nested UserId needs a
 * template instance. readFrom creates it once in the static cache_tId and reuses it on every later
 * read.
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

public class PostSensitiveWordReq extends JceStruct implements Cloneable, Parcelable {
   /**
    * Starts as null, so a default instance encodes only sContent until a UserId is set.
    */
   public UserId tId = null;
   public String sContent = "";

   public PostSensitiveWordReq() {
      this.setTId(this.tId);
      this.setSContent(this.sContent);
   }

   public PostSensitiveWordReq(UserId tId, String sContent) {
      this.setTId(tId);
      this.setSContent(sContent);
   }

   public UserId getTId() {
      return this.tId;
   }

   public void setTId(UserId tId) {
      this.tId = tId;
   }

   public String getSContent() {
      return this.sContent;
   }

   public void setSContent(String sContent) {
      this.sContent = sContent;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         PostSensitiveWordReq other = (PostSensitiveWordReq)o;
         return JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.sContent, other.sContent);
      } else {
         return false;
      }
   }

   /**
    * For two field hashes a and b, Arrays.hashCode returns 31 * (31 + a) + b, that is 961 + 31 * a
    * + b, so swapping the field order would change the result.
    */
   public int hashCode() {
      int hash = Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sContent)});
      return hash;
   }

   /**
    * Object.clone is shallow: the copy points to the same UserId object, so a change to that
    * UserId made through one object shows through the other.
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
    * Each field is written only when non-null, so either tag may be missing from the output.
    */
   public void writeTo(JceOutputStream stream) {
      if (this.tId != null) {
         stream.write(this.tId, 0);
      }

      if (this.sContent != null) {
         stream.write(this.sContent, 1);
      }

   }

   public void readFrom(JceInputStream stream) {
      // The template is created on the first decode and kept in a static field shared by all
      // instances of this class.
      if (cache_tId == null) {
         cache_tId = new UserId();
      }

      // Tag 0 is read before tag 1, the same order writeTo uses; both are optional.
      this.setTId((UserId)stream.read(cache_tId, 0, false));
      this.setSContent(stream.readString(1, false));
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.tId, "tId");
      displayer.display(this.sContent, "sContent");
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
      return "com.duowan.DOMI.PostSensitiveWordReq";
   }

   public String className() {
      return "DOMI.PostSensitiveWordReq";
   }
   /**
    * Shared by every instance and used only as the template argument to stream.read in readFrom.
    */
   static UserId cache_tId;
   /**
    * Decodes through readFrom, so the first parcel read also creates cache_tId.
    */
   public static final Creator<PostSensitiveWordReq> CREATOR = new Creator() {
      public PostSensitiveWordReq createFromParcel(Parcel parcel) {
         PostSensitiveWordReq req = new PostSensitiveWordReq();
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         req.readFrom(stream);
         return req;
      }

      public PostSensitiveWordReq[] newArray(int size) {
         return new PostSensitiveWordReq[size];
      }
   };
}
