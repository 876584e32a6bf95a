/*
 * Asks to praise a post, carrying an optional UserId, the post's channel, room and post ids, a
 * praise type and a comment id. tId takes tag 0, so the ids sit one tag higher than in
 * PraisePostNotice; the two layouts are separate and must not be mixed. readFrom decodes tId
 * through a static prototype that every instance shares and that is created on the first read. The
 * Parcelable methods carry the JCE bytes as one byte array.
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

public class PraisePostReq
extends JceStruct
implements Cloneable, Parcelable
{
  /**
   * Static, lazily created and shared by all PraisePostReq instances. It is passed to stream.read
   * as the template for tag 0 and is never reset.
   */
  static UserId cache_tId;
  /**
   * Null by default, and the default constructor keeps it null, so a request built without a user
   * id writes no tag 0.
   */
  public UserId tId = null;

  public long lChannelId = 0L;
  public long lRoomId = 0L;
  public long lPostId = 0L;
  public int iPraiseType = 0;

  public long lCommentId = 0L;

  public PraisePostReq()
  {
    setTId(this.tId);
    setLChannelId(this.lChannelId);
    setLRoomId(this.lRoomId);
    setLPostId(this.lPostId);
    setIPraiseType(this.iPraiseType);
    setLCommentId(this.lCommentId);
  }
  /**
   * userId is stored as given, and null is allowed.
   */
  public PraisePostReq(UserId userId, long channelId, long roomId, long postId, int praiseType, long commentId) {
    setTId(userId);
    setLChannelId(channelId);
    setLRoomId(roomId);
    setLPostId(postId);
    setIPraiseType(praiseType);
    setLCommentId(commentId);
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if ((obj == null) || (getClass() != obj.getClass()))
      return false;
    PraisePostReq other = (PraisePostReq)obj;
    // Compares tId first, then the five numeric fields; all six must match.
    return (JceUtil.equals(this.tId, other.tId)) && (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.lPostId, other.lPostId)) && (JceUtil.equals(this.iPraiseType, other.iPraiseType)) && (JceUtil.equals(this.lCommentId, other.lCommentId));
  }

  public int hashCode()
  {
    int hashes[] = { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPostId), JceUtil.hashCode(this.iPraiseType), JceUtil.hashCode(this.lCommentId) };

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
    return "com.duowan.DOMI.PraisePostReq";
  }

  public String className() {
    return "DOMI.PraisePostReq";
  }

  public UserId getTId() {
    return this.tId;
  }
  public void setTId(UserId tId) {
    this.tId = tId;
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
  public long getLCommentId() {
    return this.lCommentId;
  }
  public void setLCommentId(long lCommentId) {
    this.lCommentId = lCommentId;
  }

  /**
   * tId is written only when it is non-null; every numeric field is always written, even when it
   * is zero.
   */
  public void writeTo(JceOutputStream stream) {
    if (this.tId != null) {
      stream.write(this.tId, 0);
    }
    stream.write(this.lChannelId, 1);
    stream.write(this.lRoomId, 2);
    stream.write(this.lPostId, 3);
    stream.write(this.iPraiseType, 4);
    stream.write(this.lCommentId, 5);
  }

  public void readFrom(JceInputStream stream) {
    // The first readFrom allocates the template, and later reads reuse it.
    if (cache_tId == null) {
      cache_tId = new UserId();
    }
    // The value read is cast to UserId and stored as-is, so whatever the stream yields for tag 0
    // becomes tId.
    setTId((UserId)stream.read(cache_tId, 0, false));
    setLChannelId(stream.read(this.lChannelId, 1, false));
    setLRoomId(stream.read(this.lRoomId, 2, false));
    setLPostId(stream.read(this.lPostId, 3, false));
    setIPraiseType(stream.read(this.iPraiseType, 4, false));
    setLCommentId(stream.read(this.lCommentId, 5, false));
  }

  public void display(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tId, "tId");
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.lRoomId, "lRoomId");
    displayer.display(this.lPostId, "lPostId");
    displayer.display(this.iPraiseType, "iPraiseType");
    displayer.display(this.lCommentId, "lCommentId");
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * flags is ignored; only the JCE bytes are written.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }

  public static final Parcelable.Creator<PraisePostReq> CREATOR = new Parcelable.Creator<PraisePostReq>()
  {
    public PraisePostReq createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      // Decoding starts from a default request, with tId null and every numeric field 0.
      PraisePostReq req = new PraisePostReq();
      req.readFrom(stream);
      return req;
    }

    public PraisePostReq[] newArray(int size)
    {
      return new PraisePostReq[size];
    }
  };
}
