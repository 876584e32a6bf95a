/*
 * Carries a request naming a user, a channel id and a room id, and converts it between three
 * forms: objects, the Jce binary stream and an Android Parcel. The user goes under tag 0 and is
 * written only when non-null, while the two long ids under tags 1 and 2 are always written.
 * readFrom reads the same three tags back, and the parcel form wraps those same bytes.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class GetChannelRoomBaseInfoVxReq extends JceStruct implements Cloneable, Parcelable {
	public UserId tId = null;
	public long lChannelId = 0L;
	public long lRoomId = 0L;

	/**
	 * Reassigns each field its initial value, leaving tId null and both ids at 0.
	 */
	public GetChannelRoomBaseInfoVxReq() {
		this.setTId(this.tId);
		this.setLChannelId(this.lChannelId);
		this.setLRoomId(this.lRoomId);
	}

	public GetChannelRoomBaseInfoVxReq(UserId tId, long lChannelId,
			long lRoomId) {
		this.setTId(tId);
		this.setLChannelId(lChannelId);
		this.setLRoomId(lRoomId);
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

	/**
	 * The long ids are compared through JceUtil.equals like the object field, so two requests for
	 * the same user, channel and room are equal.
	 */
	public boolean equals(Object _trReqInfo) {
		if (this == _trReqInfo) {
			return true;
		}
		if (null == _trReqInfo) {
			return false;
		}

		if (getClass() != _trReqInfo.getClass()) {
			return false;
		}

		GetChannelRoomBaseInfoVxReq _t = (GetChannelRoomBaseInfoVxReq) _trReqInfo;

		return (JceUtil.equals(this.tId, _t.tId))
				&& (JceUtil.equals(this.lChannelId, _t.lChannelId))
				&& (JceUtil.equals(this.lRoomId, _t.lRoomId));
	}

	public int hashCode() {
		int[] _hashCodeVisitor = new int[] { JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId) };
		return java.util.Arrays.hashCode(_hashCodeVisitor);
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException _rs2) {
		}
		;
		return o;
	}

	/**
	 * Unlike tId, the ids have no null check, so a default 0 is still written under tags 1 and 2.
	 */
	public void writeTo(JceOutputStream _trWriter) {
		if (null != this.tId) {
			_trWriter.write(this.tId, 0);
		}

		_trWriter.write(this.lChannelId, 1);
		_trWriter.write(this.lRoomId, 2);
	}

	/**
	 * Shared across all instances and built on the first readFrom, only to show the reader the
	 * type expected at tag 0.
	 */
	static UserId cache_tId = null;

	public void readFrom(JceInputStream _trReader) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _trReader.read(cache_tId, 0, false));

		// The current field value is handed to the reader along with the tag; on a fresh instance
		// from CREATOR that value is 0.
		this.setLChannelId((long) _trReader.read(this.lChannelId, 1, false));
		this.setLRoomId((long) _trReader.read(this.lRoomId, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Encodes through writeTo and stores the bytes as one array; flags are not used.
	 */
	public void writeToParcel(Parcel _trParcel, int flags) {
		JceOutputStream _trOS = new JceOutputStream();
		this.writeTo(_trOS);
		byte[] _trJceBytes = _trOS.toByteArray();
		_trParcel.writeByteArray(_trJceBytes);
	}

	public static final Parcelable.Creator<GetChannelRoomBaseInfoVxReq> CREATOR = new Parcelable.Creator<GetChannelRoomBaseInfoVxReq>() {

		// Reverses writeToParcel: takes the byte array, wraps it in a reader and fills a new
		// instance through readFrom.
		public GetChannelRoomBaseInfoVxReq createFromParcel(Parcel _trParcel) {
			byte[] _trJceBytes = _trParcel.createByteArray();
			JceInputStream _trReader = new JceInputStream();
			_trReader.warp(_trJceBytes);
			GetChannelRoomBaseInfoVxReq _stJceClass = new GetChannelRoomBaseInfoVxReq();
			_stJceClass.readFrom(_trReader);
			return _stJceClass;
		}

		public GetChannelRoomBaseInfoVxReq[] newArray(int i) {
			return new GetChannelRoomBaseInfoVxReq[i];
		}

	};

	public String className() {
		return "DOMI.GetChannelRoomBaseInfoVxReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetChannelRoomBaseInfoVxReq";
	}

}
