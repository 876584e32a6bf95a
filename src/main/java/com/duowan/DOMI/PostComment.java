/*
 * Holds four long identifiers and converts them to and from the JCE tagged binary form under tags
 * 0 to 3. writeTo and readFrom define that encoding. writeToParcel and CREATOR reuse it by passing
 * the encoded bytes through an Android Parcel as one byte array, so a parcel round-trip follows
 * the same tag layout.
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

public class PostComment extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Rebuilds an object from the bytes written by writeToParcel. The bytes must be taken with
	 * createByteArray to match the writeByteArray call made there.
	 */
	public static final Creator<PostComment> CREATOR = new Creator<PostComment>() {
		@Override
		public PostComment createFromParcel(Parcel _data) {
			byte[] data = _data.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);
			PostComment _result = new PostComment();
			_result.readFrom(jis);
			return _result;
		}

		@Override
		public PostComment[] newArray(int _size) {
			return new PostComment[_size];
		}
	};

	public long lChannelId = 0;
	public long lRoomId = 0;
	public long lPostId = 0;
	public long lCommentId = 0;

	/**
	 * Passes each field's own initializer back through its setter, so a new object holds four
	 * zeros.
	 */
	public PostComment() {
		this.setLChannelId(lChannelId);
		this.setLRoomId(lRoomId);
		this.setLPostId(lPostId);
		this.setLCommentId(lCommentId);
	}

	public PostComment(long lChannelId, long lRoomId, long lPostId, long lCommentId) {
		this.setLChannelId(lChannelId);
		this.setLRoomId(lRoomId);
		this.setLPostId(lPostId);
		this.setLCommentId(lCommentId);
	}

	public long getLChannelId() {
		return lChannelId;
	}

	public void setLChannelId(long lChannelId) {
		this.lChannelId = lChannelId;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public long getLPostId() {
		return lPostId;
	}

	public void setLPostId(long lPostId) {
		this.lPostId = lPostId;
	}

	public long getLCommentId() {
		return lCommentId;
	}

	public void setLCommentId(long lCommentId) {
		this.lCommentId = lCommentId;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PostComment other = (PostComment) o;
		return (JceUtil.equals(lChannelId, other.lChannelId))
				&& (JceUtil.equals(lRoomId, other.lRoomId))
				&& (JceUtil.equals(lPostId, other.lPostId))
				&& (JceUtil.equals(lCommentId, other.lCommentId));
	}

	/**
	 * Arrays.hashCode folds the four per-field hashes as 31 * result + element, starting from 1.
	 * It uses the same fields as equals, so equal objects hash alike.
	 */
	public int hashCode() {
		int[] args = new int[] {
				JceUtil.hashCode(lChannelId),
				JceUtil.hashCode(lRoomId),
				JceUtil.hashCode(lPostId),
				JceUtil.hashCode(lCommentId) };
		return Arrays.hashCode(args);
	}

	/**
	 * Object.clone copies the four longs field by field. Null is returned only if that call
	 * throws.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * These tag numbers must match readFrom and the peer's schema. Renumbering would make stored
	 * or sent bytes decode into the wrong field.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(lChannelId, 0);
		_os.write(lRoomId, 1);
		_os.write(lPostId, 2);
		_os.write(lCommentId, 3);
	}

	public String className() {
		return "DOMI.PostComment";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.PostComment";
	}

	/**
	 * Each read passes the field's current value with a false required flag, so an absent tag
	 * leaves that field unchanged instead of failing.
	 */
	public void readFrom(JceInputStream _is) {
		this.setLChannelId(_is.read(lChannelId, 0, false));
		this.setLRoomId(_is.read(lRoomId, 1, false));
		this.setLPostId(_is.read(lPostId, 2, false));
		this.setLCommentId(_is.read(lCommentId, 3, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lPostId, "lPostId");
		_ds.display(lCommentId, "lCommentId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel _out, int _flags) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		_out.writeByteArray(jos.toByteArray());
	}
}
