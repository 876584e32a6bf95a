/*
 * Holds a report record of three ints-or-longs identifying app, users and type, three more long
 * ids, and two free-text strings, encoded with JCE under tags 0 to 8 in field order. writeTo and
 * readFrom share that tag map, so adding or reordering a field means changing both, along with
 * equals, hashCode and display, which also list every field. The seven numeric fields are written
 * every time, and the two strings only when non-null. The Parcelable methods wrap the JCE bytes in
 * a parcel byte array, so parceling goes through the same encoding.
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

public class UserReport extends JceStruct implements Cloneable, Parcelable {

   /**
    * iAppId and iReportType are ints, and the other five numeric fields are longs. The tags used
    * in writeTo keep these types, and readFrom must read them with the same types.
    */
   public int iAppId = 0;
   public long lFlageeId = 0L;
   public long lReporterId = 0L;
   public int iReportType = 0;
   public long lChannelId = 0L;
   public long lRoomId = 0L;
   public long lAudioSessionId = 0L;
   public String sDesc = "";
   public String sContact = "";

   public int getIAppId() {
      return this.iAppId;
   }
   public void setIAppId(int iAppId) {
      this.iAppId = iAppId;
   }
   public long getLFlageeId() {
      return this.lFlageeId;
   }
   public void setLFlageeId(long lFlageeId) {
      this.lFlageeId = lFlageeId;
   }
   public long getLReporterId() {
      return this.lReporterId;
   }
   public void setLReporterId(long lReporterId) {
      this.lReporterId = lReporterId;
   }
   public int getIReportType() {
      return this.iReportType;
   }
   public void setIReportType(int iReportType) {
      this.iReportType = iReportType;
   }
   public long getLChannelId() {
      return this.lChannelId;
   }
   public void setLChannelId(long lChannelId) {
      this.lChannelId = lChannelId;
   }
   public long getLRoomId() {
      return this.lRoomId;
   }
   public void setLRoomId(long lRoomId) {
      this.lRoomId = lRoomId;
   }
   public long getLAudioSessionId() {
      return this.lAudioSessionId;
   }
   public void setLAudioSessionId(long lAudioSessionId) {
      this.lAudioSessionId = lAudioSessionId;
   }
   public String getSDesc() {
      return this.sDesc;
   }
   public void setSDesc(String sDesc) {
      this.sDesc = sDesc;
   }
   public String getSContact() {
      return this.sContact;
   }
   public void setSContact(String sContact) {
      this.sContact = sContact;
   }


   /**
    * Each setter stores the field's initializer value again, so every number stays 0 and both
    * strings stay empty.
    */
   public UserReport() {
      setIAppId(iAppId);
      setLFlageeId(lFlageeId);
      setLReporterId(lReporterId);
      setIReportType(iReportType);
      setLChannelId(lChannelId);
      setLRoomId(lRoomId);
      setLAudioSessionId(lAudioSessionId);
      setSDesc(sDesc);
      setSContact(sContact);
   }
   /**
    * The parameters follow tag order 0 to 8, matching the field declarations.
    */
   public UserReport(int appId, long flageeId, long reporterId, int reportType, long channelId, long roomId, long audioSessionId, String desc, String contact) {
      setIAppId(appId);
      setLFlageeId(flageeId);
      setLReporterId(reporterId);
      setIReportType(reportType);
      setLChannelId(channelId);
      setLRoomId(roomId);
      setLAudioSessionId(audioSessionId);
      setSDesc(desc);
      setSContact(contact);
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
         UserReport that = (UserReport)other;
         // The nine fields are compared in tag order, and the first field that differs returns
         // false at once.
         if(!JceUtil.equals(this.iAppId, that.iAppId)) {
            return false;
         } else if(!JceUtil.equals(this.lFlageeId, that.lFlageeId)) {
            return false;
         } else if(!JceUtil.equals(this.lReporterId, that.lReporterId)) {
            return false;
         } else if(!JceUtil.equals(this.iReportType, that.iReportType)) {
            return false;
         } else if(!JceUtil.equals(this.lChannelId, that.lChannelId)) {
            return false;
         } else if(!JceUtil.equals(this.lRoomId, that.lRoomId)) {
            return false;
         } else if(!JceUtil.equals(this.lAudioSessionId, that.lAudioSessionId)) {
            return false;
         } else if(!JceUtil.equals(this.sDesc, that.sDesc)) {
            return false;
         } else {
            return !JceUtil.equals(this.sContact, that.sContact)?false:true;
         }
      }
   }

   @Override
   public int hashCode() {

      // Each per-field hash goes into a nine-element array that Arrays.hashCode folds, starting
      // from 1 and computing 31*result+h for each element. All-zero numeric hashes still give a
      // nonzero result.
      return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iAppId), JceUtil.hashCode(this.lFlageeId), JceUtil.hashCode(this.lReporterId), JceUtil.hashCode(this.iReportType), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lAudioSessionId), JceUtil.hashCode(this.sDesc), JceUtil.hashCode(this.sContact)});
   }
   @Override
   public Object clone() {

      try {
         // The shallow copy from Object.clone is enough here because the fields are primitives and
         // Strings, which cannot be changed in place.
         return super.clone();
      } catch (CloneNotSupportedException e) {
         return null;
      }

   }
   @Override
   public void writeTo(JceOutputStream stream) {
      // Tags 0 to 6 are written unconditionally and in ascending order, so a report with zero ids
      // still carries those tags.
      stream.write(this.iAppId, 0);
      stream.write(this.lFlageeId, 1);
      stream.write(this.lReporterId, 2);
      stream.write(this.iReportType, 3);
      stream.write(this.lChannelId, 4);
      stream.write(this.lRoomId, 5);
      stream.write(this.lAudioSessionId, 6);
      // Null strings are skipped, so tags 7 and 8 may be missing from the output. The empty-string
      // defaults are still written.
      if(null != this.sDesc) {
         stream.write(this.sDesc, 7);
      }
      if(null != this.sContact) {
         stream.write(this.sContact, 8);
      }
   }

   @Override
   public void readFrom(JceInputStream stream) {
      // Each numeric read passes the current field value as its fallback, and false marks every
      // tag as optional, so no single field is required for decoding.
      this.setIAppId(stream.read(this.iAppId, 0, false));
      this.setLFlageeId(stream.read(this.lFlageeId, 1, false));
      this.setLReporterId(stream.read(this.lReporterId, 2, false));
      this.setIReportType(stream.read(this.iReportType, 3, false));
      this.setLChannelId(stream.read(this.lChannelId, 4, false));
      this.setLRoomId(stream.read(this.lRoomId, 5, false));
      this.setLAudioSessionId(stream.read(this.lAudioSessionId, 6, false));
      // The strings are read without a fallback value, so a missing tag 7 or 8 does not keep the
      // previous field value.
      this.setSDesc(stream.readString(7, false));
      this.setSContact(stream.readString(8, false));
   }

   public String className() {
      return "DOMI.UserReport";
   }
   @Override
   public void display(StringBuilder builder, int level) {
      // The displayer lists the fields in tag order at the given indent level, each labelled with
      // its field name.
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.iAppId, "iAppId");
      displayer.display(this.lFlageeId, "lFlageeId");
      displayer.display(this.lReporterId, "lReporterId");
      displayer.display(this.iReportType, "iReportType");
      displayer.display(this.lChannelId, "lChannelId");
      displayer.display(this.lRoomId, "lRoomId");
      displayer.display(this.lAudioSessionId, "lAudioSessionId");
      displayer.display(this.sDesc, "sDesc");
      displayer.display(this.sContact, "sContact");
   }

   public String fullClassName() {
      return "com.duowan.DOMI.UserReport";
   }

   @Override
   public int describeContents() {
      return 0;
   }
   public static final Parcelable.Creator<UserReport> CREATOR = new Parcelable.Creator<UserReport>() {
      public UserReport createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.warp(bytes);
         // A default-constructed report is filled by readFrom from the bytes that writeToParcel
         // produced with writeTo.
         UserReport report = new UserReport();
         report.readFrom(stream);
         return report;
      }
      public UserReport[] newArray(int size) {
         return new UserReport[size];
      }
   };
   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The flags argument is ignored. The whole report crosses the parcel as one JCE byte array.
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }
}
