/*
 * Wraps a single CommentInfo under JCE tag 0 so it can be sent as its own message or passed
 * between Android processes. The nested comment is written with its own tags inside tag 0, so its
 * whole field layout travels inside this struct. writeToParcel and CREATOR carry the JCE bytes in
 * a Parcel byte array. readFrom decodes the nested value through a static CommentInfo template
 * shared by every instance.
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

public class CommentInfoAtNotice extends JceStruct implements Cloneable, Parcelable {
	// 评论信息
	public CommentInfo tCommentInfo = null;

	public CommentInfoAtNotice() {
		// Field initializers have already run, so this only stores null again.
		this.setTCommentInfo(this.tCommentInfo);
	}

	public CommentInfoAtNotice(CommentInfo tCommentInfo) {
		this.setTCommentInfo(tCommentInfo);
	}

	public String className() {
		return "DOMI.CommentInfoAtNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.CommentInfoAtNotice";
	}

	public CommentInfo getTCommentInfo() {
		return this.tCommentInfo;
	}

	public void setTCommentInfo(CommentInfo tCommentInfo) {
		this.tCommentInfo = tCommentInfo;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}
		CommentInfoAtNotice t = (CommentInfoAtNotice) o;
		// Equality rests entirely on tCommentInfo, compared through JceUtil.equals.
		return JceUtil.equals(tCommentInfo, t.tCommentInfo);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tCommentInfo) });
	}

	public Object clone() {
		Object o = null;
		try {
			// A shallow copy: the clone and the original point at the same CommentInfo, so editing
			// the comment through one changes it for both.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null comment writes nothing, so a default notice encodes to empty output.
		if (this.tCommentInfo != null) {
			_os.write(this.tCommentInfo, 0);
		}
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream stream = new JceOutputStream();
		writeTo(stream);
		parcel.writeByteArray(stream.toByteArray());
	}

	public static final Parcelable.Creator<CommentInfoAtNotice> CREATOR =
			new Parcelable.Creator() {
				public CommentInfoAtNotice createFromParcel(Parcel parcel) {
					byte[] bytes = parcel.createByteArray();
					JceInputStream stream = new JceInputStream();
					stream.warp(bytes);
					CommentInfoAtNotice notice = new CommentInfoAtNotice();
					notice.readFrom(stream);
					return notice;
				}

				public CommentInfoAtNotice[] newArray(int size) {
					return new CommentInfoAtNotice[size];
				}
			};

	@Override
	public void readFrom(JceInputStream _is) {
		// Built once on the first decode by any notice, then reused by all of them.
		if (cache_tCommentInfo == null) {
			cache_tCommentInfo = new CommentInfo();
		}
		this.setTCommentInfo((CommentInfo) _is.read(cache_tCommentInfo, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tCommentInfo, "tCommentInfo");
	}

	static CommentInfo cache_tCommentInfo;

}
