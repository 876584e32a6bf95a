/*
 * Holds a post-detail query as a JCE struct: a UserId, channel, room and post ids, and a comment
 * count. The struct can also cross Android process boundaries as a Parcelable. writeTo encodes the
 * fields under tags 0 to 4 and readFrom decodes the same tags, so the two must change together.
 * writeToParcel stores the JCE bytes as one byte array, and CREATOR rebuilds an object by feeding
 * those bytes to readFrom. The static cache_tId is shared by all instances and only serves as the
 * type template for reading tag 0.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class QueryPostDetailReq extends JceStruct implements Cloneable, Parcelable {

	//登录用户Id
	public UserId tId = null;

	//频道id（专区id）
	public long lChannelId = 0L;

	//房间id
	public long lRoomId = 0L;

	//帖子Id
	public long lPostId = 0L;

	//需要的评论数
	public int iCommentCnt = 0;


	/**
	 * Each setter receives the field's own initializer, so a new object has tId null and the four
	 * numbers at 0.
	 */
	public QueryPostDetailReq() {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLPostId(lPostId);
		setICommentCnt(iCommentCnt);
	}

	public QueryPostDetailReq(UserId tId, long lChannelId, long lRoomId, long lPostId, int iCommentCnt) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLPostId(lPostId);
		setICommentCnt(iCommentCnt);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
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

	public int getICommentCnt() {
		return iCommentCnt;
	}

	public void setICommentCnt(int iCommentCnt) {
		this.iCommentCnt = iCommentCnt;
	}

	/**
	 * Needs the exact same runtime class, so a subclass instance never equals this one; the five
	 * fields are then compared in tag order and the first mismatch returns false.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		QueryPostDetailReq that = (QueryPostDetailReq) o;

		if (!JceUtil.equals(tId, that.tId)) return false;
		if (!JceUtil.equals(lChannelId, that.lChannelId)) return false;
		if (!JceUtil.equals(lRoomId, that.lRoomId)) return false;
		if (!JceUtil.equals(lPostId, that.lPostId)) return false;
		if (!JceUtil.equals(iCommentCnt, that.iCommentCnt)) return false;

		return true;
	}

	/**
	 * Folds the same five fields that equals compares, so equal objects hash alike; after the
	 * first step the result is 31 + JceUtil.hashCode(tId).
	 */
	@Override
	public int hashCode() {
		int result = 1;

		result = 31 * result + JceUtil.hashCode(tId);
		result = 31 * result + JceUtil.hashCode(lChannelId);
		result = 31 * result + JceUtil.hashCode(lRoomId);
		result = 31 * result + JceUtil.hashCode(lPostId);
		result = 31 * result + JceUtil.hashCode(iCommentCnt);

		return result;
	}

	/**
	 * If super.clone throws CloneNotSupportedException, the empty catch leaves o null and null is
	 * returned.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = (QueryPostDetailReq) super.clone();
		} catch(CloneNotSupportedException ex) {
			//不会执行这里
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null tId is left out of the stream, so tag 0 is then absent; the four numbers are
		// written every time, even when 0.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
		_os.write(lRoomId, 2);
		_os.write(lPostId, 3);
		_os.write(iCommentCnt, 4);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The template is built on the first decode and reused by every later call from any
		// instance.
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		// false marks tag 0 optional, so bytes written while tId was null still decode.
		UserId _o_tId = (UserId) _is.read(cache_tId, 0, false);
		setTId(_o_tId);
		// The current value is passed as the fallback for a missing tag 1; the setter after it
		// stores the same value again.
		lChannelId = _is.read(lChannelId, 1, false);
		setLChannelId(lChannelId);
		lRoomId = _is.read(lRoomId, 2, false);
		setLRoomId(lRoomId);
		lPostId = _is.read(lPostId, 3, false);
		setLPostId(lPostId);
		iCommentCnt = _is.read(iCommentCnt, 4, false);
		setICommentCnt(iCommentCnt);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lPostId, "lPostId");
		_ds.display(iCommentCnt, "iCommentCnt");
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		out.writeByteArray(jos.toByteArray());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	public static final Creator<QueryPostDetailReq> CREATOR = new Creator<QueryPostDetailReq>() {
		@Override
		public QueryPostDetailReq createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			// Starts from the no-argument defaults, so a tag absent from the bytes keeps its
			// default.
			QueryPostDetailReq result = new QueryPostDetailReq();
			result.readFrom(jis);
			return result;
		}
		@Override
		public QueryPostDetailReq[] newArray(int size) {
			return new QueryPostDetailReq[size];
		}
	};

	static UserId cache_tId;

	/**
	 * Short name without the com.duowan prefix that fullClassName adds.
	 */
	public String className() {
		return "DOMI.QueryPostDetailReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.QueryPostDetailReq";
	}
}
