/*
 * Identifies a post by three longs (channel, room and post ids) and gives that triple value
 * semantics plus two wire forms. equals, hashCode and compareTo all read the same three fields in
 * the same order, so keys that compare as 0 are also equal and hash alike. writeTo and readFrom
 * map the fields to JCE tags 0, 1 and 2. The Parcelable methods reuse that encoding by carrying
 * the JCE bytes as a single parcel byte array.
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

public class PostUniqueKey
extends JceStruct
implements Comparable<PostUniqueKey>, Cloneable, Parcelable
{
  public long lChannelId = 0L;
  public long lRoomId = 0L;
  public long lPostId = 0L;

  /**
   * Passes each field's initializer back through its setter, so a new key is (0, 0, 0).
   */
  public PostUniqueKey() {
    setLChannelId(this.lChannelId);
    setLRoomId(this.lRoomId);
    setLPostId(this.lPostId);
  }
  public PostUniqueKey(long channelId, long roomId, long postId) {
    setLChannelId(channelId);
    setLRoomId(roomId);
    setLPostId(postId);
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if ((obj == null) || (getClass() != obj.getClass()))
      return false;
    PostUniqueKey other = (PostUniqueKey)obj;
    return (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.lPostId, other.lPostId));
  }

  /**
   * Orders by channel, then room, then post, and returns the first nonzero field comparison. For
   * example, (1, 5, 9) against (1, 7, 0) ties on channel, so the room result (5 vs 7, negative) is
   * returned without looking at the post.
   */
  public int compareTo(PostUniqueKey key)
  {
    int results[] = { JceUtil.compareTo(this.lChannelId, key.lChannelId), JceUtil.compareTo(this.lRoomId, key.lRoomId), JceUtil.compareTo(this.lPostId, key.lPostId) };

    for (int i = 0; i < 3; i++)
      if (results[i] != 0)
        return results[i];
    return 0;
  }

  /**
   * Arrays.hashCode combines the three field hashes by position, so swapping the room and post
   * values generally changes the hash.
   */
  public int hashCode() {
    int hashes[] = { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPostId) };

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
    return "com.duowan.DOMI.PostUniqueKey";
  }

  public String className() {
    return "DOMI.PostUniqueKey";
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

  /**
   * These tag numbers must match readFrom; changing only one side makes values decode into the
   * wrong fields or not at all.
   */
  public void writeTo(JceOutputStream stream) {
    stream.write(this.lChannelId, 0);
    stream.write(this.lRoomId, 1);
    stream.write(this.lPostId, 2);
  }

  public void readFrom(JceInputStream stream) {
    setLChannelId(stream.read(this.lChannelId, 0, false));
    setLRoomId(stream.read(this.lRoomId, 1, false));
    setLPostId(stream.read(this.lPostId, 2, false));
  }

  public void display(StringBuilder builder, int level) {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lChannelId, "lChannelId");
    displayer.display(this.lRoomId, "lRoomId");
    displayer.display(this.lPostId, "lPostId");
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * flags is ignored; the whole key travels as one byte array, which createFromParcel must read
   * back with createByteArray.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.toByteArray());
  }

  public static final Parcelable.Creator<PostUniqueKey> CREATOR = new Parcelable.Creator<PostUniqueKey>()
  {
    public PostUniqueKey createFromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.warp(bytes);
      // Decoding starts from a default (0, 0, 0) instance, and readFrom hands those current values
      // to each read.
      PostUniqueKey key = new PostUniqueKey();
      key.readFrom(stream);
      return key;
    }

    public PostUniqueKey[] newArray(int size)
    {
      return new PostUniqueKey[size];
    }
  };
}
