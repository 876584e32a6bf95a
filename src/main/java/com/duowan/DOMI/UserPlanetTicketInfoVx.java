/*
 * Carries a channel struct and an int through the JCE tag-based binary format. writeTo encodes
 * tInfo under tag 0 and iEUPTS under tag 1, and readFrom decodes the same tags, so the two methods
 * must keep matching tag numbers. The Parcelable path reuses that codec: writeToParcel stores the
 * writeTo bytes as one parcel byte array, and CREATOR turns them back into an object through
 * readFrom on a fresh instance. equals, hashCode and display all cover the same two fields, so
 * equal objects also hash alike.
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

public class UserPlanetTicketInfoVx extends JceStruct implements Cloneable, Parcelable {

   public ChannelInfoVx tInfo = null;
   public int iEUPTS = 0;

   public ChannelInfoVx getTInfo() {
      return this.tInfo;
   }
   public void setTInfo(ChannelInfoVx tInfo) {
      this.tInfo = tInfo;
   }
   public int getIEUPTS() {
      return this.iEUPTS;
   }
   public void setIEUPTS(int iEUPTS) {
      this.iEUPTS = iEUPTS;
   }

   /**
    * The setters just store the initializer values again, so a new instance starts with tInfo null
    * and iEUPTS 0.
    */
   public UserPlanetTicketInfoVx() {
      setTInfo(tInfo);
      setIEUPTS(iEUPTS);
   }
   public UserPlanetTicketInfoVx(ChannelInfoVx info, int eupts) {
      setTInfo(info);
      setIEUPTS(eupts);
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
         UserPlanetTicketInfoVx that = (UserPlanetTicketInfoVx)other;
         if(!JceUtil.equals(this.tInfo, that.tInfo)) {
            return false;
         } else {
            // This point is reached only when tInfo already matched, so the result depends on
            // iEUPTS alone.
            return !JceUtil.equals(this.iEUPTS, that.iEUPTS)?false:true;
         }
      }
   }

   @Override
   public int hashCode() {

      // Arrays.hashCode folds the per-field hashes h0 and h1 as 31*(31+h0)+h1, using the same
      // fields that equals compares.
      return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tInfo), JceUtil.hashCode(this.iEUPTS)});

   }
   @Override
   public Object clone() {

      try {
         // Object.clone makes a shallow copy, so the clone and the original share one tInfo
         // object. The catch branch would return null, but the class implements Cloneable.
         return super.clone();
      } catch (CloneNotSupportedException e) {
         return null;
      }

   }

   @Override
   public void writeTo(JceOutputStream stream) {
      // A null tInfo leaves tag 0 out of the output instead of failing. iEUPTS is written every
      // time.
      if (tInfo != null) {
         stream.write(tInfo, 0);
      }
      stream.write(iEUPTS, 1);
   }

   // Template instance the Jce reader uses to decode the struct field
   static ChannelInfoVx cache_tInfo;

   @Override
   public void readFrom(JceInputStream stream) {
      if(null == UserPlanetTicketInfoVx.cache_tInfo) {
         UserPlanetTicketInfoVx.cache_tInfo = new ChannelInfoVx();
      }
      this.setTInfo((ChannelInfoVx)stream.read(UserPlanetTicketInfoVx.cache_tInfo, 0, false));
      // The current iEUPTS is passed in as the fallback value, and false marks tag 1 as not
      // required.
      this.setIEUPTS(stream.read(this.iEUPTS, 1, false));
   }

   public String className() {
      return "DOMI.UserPlanetTicketInfoVx";
   }

   @Override
   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.tInfo, "tInfo");
      displayer.display(this.iEUPTS, "iEUPTS");
   }

   public String fullClassName() {
      return "com.duowan.DOMI.UserPlanetTicketInfoVx";
   }

   @Override
   public int describeContents() {
      return 0;
   }
   public static final Parcelable.Creator<UserPlanetTicketInfoVx> CREATOR = new Parcelable.Creator<UserPlanetTicketInfoVx>() {
      public UserPlanetTicketInfoVx createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         // The parcel holds only the JCE bytes, so decoding is the reverse of writeToParcel.
         stream.warp(bytes);
         UserPlanetTicketInfoVx info = new UserPlanetTicketInfoVx();
         info.readFrom(stream);
         return info;
      }
      public UserPlanetTicketInfoVx[] newArray(int size) {
         return new UserPlanetTicketInfoVx[size];
      }
   };
   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The flags argument is ignored. The whole struct goes through writeTo, so the parcel format
      // follows the JCE tags and not the parcel API.
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }
}
