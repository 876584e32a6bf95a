/*
 * Carries one praise event for a post: the post's channel, room and post ids, a praise type, the
 * praising user's name and id, post content, extra content and a notice time. All nine fields are
 * compared, hashed, encoded and displayed in one fixed order. writeTo and readFrom assign tags 0
 * through 8 in field order. The Parcelable code carries the same JCE bytes as one parcel byte
 * array, so a notice crosses process boundaries in the same form it has on the wire.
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

public class PraisePostNotice
extends JceStruct
implements Cloneable, Parcelable
{
  public long lChannelId = 0L;
  public long lRoomId = 0L;
  public long lPostId = 0L;
  public int iPraiseType = 0;

  /**
   * Starts as an empty string, but the setter accepts null, and writeTo skips a null string.
   */
  public String sPraiseUserName = "";

  public long lPraiseUserId = 0L;

  public String sPostContent = "";

  public String sExtraContent = "";

  public long lNoticeTimeMS = 0L;

  /**
   * Routes each initializer through its setter, which leaves zeros and empty strings.
   */
  public PraisePostNotice() {
    setLChannelId(this.lChannelId);
    setLRoomId(this.lRoomId);
    setLPostId(this.lPostId);
    setIPraiseType(this.iPraiseType);
    setSPraiseUserName(this.sPraiseUserName);
    setLPraiseUserId(this.lPraiseUserId);
    setSPostContent(this.sPostContent);
    setSExtraContent(this.sExtraContent);
    setLNoticeTimeMS(this.lNoticeTimeMS);
  }
  /**
   * Strings are stored as given, including null; nothing is trimmed or checked.
   */
  public PraisePostNotice(long channelId, long roomId, long postId, int praiseType, String praiseUserName, long praiseUserId, String postContent, String extraContent, long noticeTimeMS) {
    setLChannelId(channelId);
    setLRoomId(roomId);
    setLPostId(postId);
    setIPraiseType(praiseType);
    setSPraiseUserName(praiseUserName);
    setLPraiseUserId(praiseUserId);
    setSPostContent(postContent);
    setSExtraContent(extraContent);
    setLNoticeTimeMS(noticeTimeMS);
  }

  /**
   * Equality needs all nine fields to match, including both content strings and the time. Two
   * notices for the same post and user therefore differ if their times differ. The getClass test
   * means a subclass instance is never equal to a PraisePostNotice.
   */
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if ((obj == null) || (getClass() != obj.getClass()))
      return false;
    PraisePostNotice other = (PraisePostNotice)obj;
    return (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.lPostId, other.lPostId)) && (JceUtil.equals(this.iPraiseType, other.iPraiseType)) && (JceUtil.equals(this.sPraiseUserName, other.sPraiseUserName)) && (JceUtil.equals(this.lPraiseUserId, other.lPraiseUserId)) && (JceUtil.equals(this.sPostContent, other.sPostContent)) && (JceUtil.equals(this.sExtraContent, other.sExtraContent)) && (JceUtil.equals(this.lNoticeTimeMS, other.lNoticeTimeMS));
  }

  public int hashCode()
  {
    // Hash inputs are the equals fields in the same order, so equal notices always get equal
    // hashes.
    int hashes[] = { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPostId), JceUtil.hashCode(this.iPraiseType), JceUtil.hashCode(this.sPraiseUserName), JceUtil.hashCode(this.lPraiseUserId), JceUtil.hashCode(this.sPostContent), JceUtil.hashCode(this.sExtraContent), JceUtil.hashCode(this.lNoticeTimeMS) };

    return Arrays.hashCode(hashes);
  }

  /**
   * Returns null instead of throwing if the superclass clone raises CloneNotSupportedException.
   */
  public Object clone() {
    Object copy = null;
    try {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e) {
    }
    return copy;
  }

  public String fullClassName() {
    return "com.duowan.DOMI.PraisePostNotice";
  }

  public String className() {
    return "DOMI.PraisePostNotice";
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
  public long getLPostId() {
    return this.lPostId;
  }
  public void setLPostId(long lPostId) {
    this.lPostId = lPostId;
  }
  public int getIPraiseType() {
    return this.iPraiseType;
  }
  public void setIPraiseType(int iPraiseType) {
    this.iPraiseType = iPraiseType;
  }
  public String getSPraiseUserName() {
    return this.sPraiseUserName;
  }
  public void setSPraiseUserName(String sPraiseUserName) {
    this.sPraiseUserName = sPraiseUserName;
  }
  public long getLPraiseUserId() {
    return this.lPraiseUserId;
  }
  public void setLPraiseUserId(long lPraiseUserId) {
    this.lPraiseUserId = lPraiseUserId;
  }
  public String getSPostContent() {
    return this.sPostContent;
  }
  public void setSPostContent(String sPostContent) {
    this.sPostContent = sPostContent;
  }
  public String getSExtraContent() {
    return this.sExtraContent;
  }
  public void setSExtraContent(String sExtraContent) {
    this.sExtraContent = sExtraContent;
  }
  public long getLNoticeTimeMS() {
    return this.lNoticeTimeMS;
  }
  public void setLNoticeTimeMS(long lNoticeTimeMS) {
    this.lNoticeTimeMS = lNoticeTimeMS;
  }

  /**
   * Numeric fields are always written. Each of the three strings is written only when it is
   * non-null, so a null name, content or extra text leaves its tag (4, 6 or 7) out of the output.
   */
  public void writeTo(JceOutputStream stream) {
    stream.write(this.lChannelId, 0);
    stream.write(this.lRoomId, 1);
    stream.write(this.lPostId, 2);
    stream.write(this.iPraiseType, 3);
    if (this.sPraiseUserName != null) {
      stream.write(this.sPraiseUserName, 4);
    }
    stream.write(this.lPraiseUserId, 5);
    if (this.sPostContent != null) {
      stream.write(this.sPostContent, 6);
    }
    if (this.sExtraContent != null) {
      stream.write(this.sExtraContent, 7);
    }
    stream.write(this.lNoticeTimeMS, 8);
  }

  public void readFrom(JceInputStream stream) {
    setLChannelId(stream.read(this.lChannelId, 0, false));
    setLRoomId(stream.read(this.lRoomId, 1, false));
    setLPostId(stream.read(this.lPostId, 2, false));
    setIPraiseType(stream.read(this.iPraiseType, 3, false));
    // Strings come from readString, and its result replaces the field directly. The numeric reads
    // are instead handed the field's current value.
    setSPraiseUserName(stream.readString(4, false));
    setLPraiseUserId(stream.read(this.lPraiseUserId, 5, false));
    setSPostContent(stream.readString(6, false));
    setSExtraContent(stream.readString(7, false));
    setLNoticeTimeMS(stream.read(this.lNoticeTimeMS, 8, false));
  }

  /**
   * Labels each field with its own name, in declaration order, at the given level.
   */
  public void display(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.lRoomId, "lRoomId");
    displayer.display(this.lPostId, "lPostId");
    displayer.display(this.iPraiseType, "iPraiseType");
    displayer.display(this.sPraiseUserName, "sPraiseUserName");
    displayer.display(this.lPraiseUserId, "lPraiseUserId");
    displayer.display(this.sPostContent, "sPostContent");
    displayer.display(this.sExtraContent, "sExtraContent");
    displayer.display(this.lNoticeTimeMS, "lNoticeTimeMS");
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * flags is unused; the parcel holds only the JCE encoding, so the parcel form follows whatever
   * writeTo and readFrom define.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }

  public static final Parcelable.Creator<PraisePostNotice> CREATOR = new Parcelable.Creator<PraisePostNotice>()
  {
    public PraisePostNotice createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      // The decode target is a fresh default notice, so its zeros and empty strings are the values
      // readFrom's numeric reads are handed.
      PraisePostNotice notice = new PraisePostNotice();
      notice.readFrom(stream);
      return notice;
    }

    public PraisePostNotice[] newArray(int size)
    {
      return new PraisePostNotice[size];
    }
  };
}
