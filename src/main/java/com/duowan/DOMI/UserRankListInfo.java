/*
 * Holds one user's ranking entry: a long id, two strings and two ints, encoded with JCE under tags
 * 0 to 4 in field order. writeTo and readFrom must use the same tag for each field. The string
 * fields are written only when non-null, while the numeric fields are written every time.
 * writeToParcel and CREATOR send the encoded bytes through an Android Parcel, so each parcel
 * crossing is a full JCE encode and decode and not a field-by-field parcel write. equals, hashCode
 * and display each cover all five fields.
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

public class UserRankListInfo extends JceStruct implements Cloneable, Parcelable {

   public long lUid = 0L;
   public String sNick = "";
   public String sAvatar = "";
   public int iGender = 0;
   public int iScore = 0;

   public long getLUid() {
      return this.lUid;
   }
   public void setLUid(long lUid) {
      this.lUid = lUid;
   }
   public String getSNick() {
      return this.sNick;
   }
   public void setSNick(String sNick) {
      this.sNick = sNick;
   }
   public String getSAvatar() {
      return this.sAvatar;
   }
   public void setSAvatar(String sAvatar) {
      this.sAvatar = sAvatar;
   }
   public int getIGender() {
      return this.iGender;
   }
   public void setIGender(int iGender) {
      this.iGender = iGender;
   }
   public int getIScore() {
      return this.iScore;
   }
   public void setIScore(int iScore) {
      this.iScore = iScore;
   }

   /**
    * The setters store the initializer values again, which leaves lUid, iGender and iScore at 0
    * and both strings empty.
    */
   public UserRankListInfo() {
      setLUid(lUid);
      setSNick(sNick);
      setSAvatar(sAvatar);
      setIGender(iGender);
      setIScore(iScore);
   }
   public UserRankListInfo(long uid, String nick, String avatar, int gender, int score) {
      setLUid(uid);
      setSNick(nick);
      setSAvatar(avatar);
      setIGender(gender);
      setIScore(score);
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
         UserRankListInfo that = (UserRankListInfo)other;
         // Fields are compared in tag order, and the first mismatch returns false without checking
         // the rest.
         if(!JceUtil.equals(this.lUid, that.lUid)) {
            return false;
         } else if(!JceUtil.equals(this.sNick, that.sNick)) {
            return false;
         } else if(!JceUtil.equals(this.sAvatar, that.sAvatar)) {
            return false;
         } else if(!JceUtil.equals(this.iGender, that.iGender)) {
            return false;
         } else {
            return !JceUtil.equals(this.iScore, that.iScore)?false:true;
         }
      }
   }

   @Override
   public int hashCode() {

      // The five per-field hashes are folded by Arrays.hashCode. For example, hashes 1, 2, 3, 4, 5
      // give 31*(31*(31*(31*(31+1)+2)+3)+4)+5.
      return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.sNick), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.iGender), JceUtil.hashCode(this.iScore)});

   }
   @Override
   public Object clone() {

      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         return null;
      }

   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.lUid, 0);
      // A null sNick or sAvatar is simply left out of the encoded bytes. With the default empty
      // strings, both tags are written.
      if(null != this.sNick) {
         stream.write(this.sNick, 1);
      }

      if(null != this.sAvatar) {
         stream.write(this.sAvatar, 2);
      }

      // iGender and iScore are written unconditionally, even when they are 0.
      stream.write(this.iGender, 3);
      stream.write(this.iScore, 4);
   }

   @Override
   public void readFrom(JceInputStream stream) {
      // Each numeric read passes the current field value as its fallback, and false marks the tag
      // as optional.
      this.setLUid(stream.read(this.lUid, 0, false));
      // Unlike the numeric reads, readString takes no fallback value, so a missing tag 1 or 2 does
      // not fall back to the field's current value.
      this.setSNick(stream.readString(1, false));
      this.setSAvatar(stream.readString(2, false));
      this.setIGender(stream.read(this.iGender, 3, false));
      this.setIScore(stream.read(this.iScore, 4, false));
   }

   public String className() {
      return "DOMI.UserRankListInfo";
   }

   @Override
   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.lUid, "lUid");
      displayer.display(this.sNick, "sNick");
      displayer.display(this.sAvatar, "sAvatar");
      displayer.display(this.iGender, "iGender");
      displayer.display(this.iScore, "iScore");
   }

   public String fullClassName() {
      return "com.duowan.DOMI.UserRankListInfo";
   }

   @Override
   public int describeContents() {
      return 0;
   }
   public static final Parcelable.Creator<UserRankListInfo> CREATOR = new Parcelable.Creator<UserRankListInfo>() {
      public UserRankListInfo createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         // A default-constructed instance is filled by readFrom, which reverses the writeTo call
         // made in writeToParcel.
         UserRankListInfo info = new UserRankListInfo();
         info.readFrom(stream);
         return info;
      }
      public UserRankListInfo[] newArray(int size) {
         return new UserRankListInfo[size];
      }
   };
   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The flags argument is ignored. The parcel holds a single byte array built from the JCE
      // encoding.
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }
}
