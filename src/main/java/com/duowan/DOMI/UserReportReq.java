/*
 * Pairs a UserId struct with a UserReport struct, nested as JCE structs under tags 0 and 1.
 * writeTo omits either one when it is null. readFrom decodes each one through a static template
 * instance that is created on first use and then shared by every later decode in the class. equals
 * and hashCode go through JceUtil on the two nested objects. The Parcelable methods carry the JCE
 * bytes, so the nested report is encoded with its own tag map inside tag 1.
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

public class UserReportReq extends JceStruct implements Cloneable, Parcelable {

   public UserId tUserId = null;
   public UserReport tUserReport = null;

   public UserId getTUserId() {
      return this.tUserId;
   }
   public void setTUserId(UserId tUserId) {
      this.tUserId = tUserId;
   }
   public UserReport getTUserReport() {
      return this.tUserReport;
   }
   public void setTUserReport(UserReport tUserReport) {
      this.tUserReport = tUserReport;
   }

   /**
    * The setters store null again, so a default request holds neither struct and encodes to no
    * fields at all.
    */
   public UserReportReq() {
      setTUserId(tUserId);
      setTUserReport(tUserReport);
   }
   public UserReportReq(UserId userId, UserReport userReport) {
      setTUserId(userId);
      setTUserReport(userReport);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null) {
         return false;
      } else if(this.getClass() != other.getClass()) {
         return false;
      } else {
         UserReportReq that = (UserReportReq)other;
         // The two nested structs are compared with JceUtil.equals, so the result depends on how
         // those classes define equality.
         if(!JceUtil.equals(this.tUserId, that.tUserId)) {
            return false;
         } else {
            return !JceUtil.equals(this.tUserReport, that.tUserReport)?false:true;
         }
      }
   }

   @Override
   public int hashCode() {

      return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.tUserReport)});

   }
   @Override
   public Object clone() {

      try {
         // The copy is shallow, so the clone shares the same UserId and UserReport objects, and
         // changing a field of the clone's report also changes the original's.
         return super.clone();
      } catch (CloneNotSupportedException e) {
         return null;
      }

   }

   @Override
   public void writeTo(JceOutputStream stream) {
      // Each nested struct is written only when present. A missing user id leaves tag 0 out, while
      // tag 1 can still be written.
      if(null != this.tUserId) {
         stream.write(this.tUserId, 0);
      }

      if(null != this.tUserReport) {
         stream.write(this.tUserReport, 1);
      }

   }

   // Template instances the Jce reader uses to decode the struct fields
   static UserId cache_tUserId;
   static UserReport cache_tUserReport;
   /**
    * Each template is created lazily on the first decode and then reused by every instance. Tag 0
    * is read before tag 1, and both are optional.
    */
   public void readFrom(JceInputStream stream) {
      if(cache_tUserId == null) {
         cache_tUserId = new UserId();
      }
      this.setTUserId((UserId)stream.read(cache_tUserId, 0, false));
      if(cache_tUserReport == null) {
         cache_tUserReport = new UserReport();
      }
      this.setTUserReport((UserReport)stream.read(cache_tUserReport, 1, false));
   }

   public String className() {
      return "DOMI.UserReportReq";
   }



   @Override
   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.tUserId, "tUserId");
      displayer.display(this.tUserReport, "tUserReport");
   }

   public String fullClassName() {
      return "com.duowan.DOMI.UserReportReq";
   }

   @Override
   public int describeContents() {
      return 0;
   }
   public static final Parcelable.Creator<UserReportReq> CREATOR = new Parcelable.Creator<UserReportReq>() {
      public UserReportReq createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         // A fresh request is filled by readFrom, which reverses the writeTo encoding that
         // writeToParcel stored.
         UserReportReq req = new UserReportReq();
         req.readFrom(stream);
         return req;
      }
      public UserReportReq[] newArray(int size) {
         return new UserReportReq[size];
      }
   };
   public void writeToParcel(Parcel parcel, int flags) {
      // The flags argument is ignored. Both nested structs are encoded into the single byte array
      // that the parcel carries.
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }
}
