/*
 * Carries a request made of a user token, a channel id, a room id and an accept value, and
 * converts it to and from the JCE tagged binary form using tags 0 to 3. writeTo and readFrom fix
 * the wire layout, and writeToParcel with CREATOR wrap those same bytes in an Android Parcel as
 * one byte array. equals, hashCode and display all walk the same four fields, so a new field needs
 * a place in each of them and a fresh tag in both writeTo and readFrom.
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

/**
 * 请求收消息类型
 */
public class SetMsgAcceptReq extends JceStruct implements Cloneable, Parcelable {

	/**
	 * 用于定位发起请求用户的令牌
	 */
	public UserId tId = null;

	/**
	 * 频道ID
	 */
	public long lChannelId = 0L;

	/**
	 * 房间channel id
	 */
	public long lRoomId = 0L;

	/**
	 * SyncMsgAccept取值的或结果
	 */
	public int iAccept = 0;

	/**
	 * Passes each field's own initial value to its setter, leaving a null token and zeros;
	 * createFromParcel starts from this blank state before calling readFrom.
	 */
	public SetMsgAcceptReq() {
		setTId(this.tId);
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setIAccept(this.iAccept);
	}

	public SetMsgAcceptReq(UserId tId, long lChannelId, long lRoomId,
			int iAccept) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIAccept(iAccept);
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

	public int getIAccept() {
		return iAccept;
	}

	public void setIAccept(int iAccept) {
		this.iAccept = iAccept;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		SetMsgAcceptReq t = (SetMsgAcceptReq) o;
		return (JceUtil.equals(tId, t.tId))
				&& (JceUtil.equals(lChannelId, t.lChannelId))
				&& (JceUtil.equals(lRoomId, t.lRoomId))
				&& (JceUtil.equals(iAccept, t.iAccept));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tId),
				JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId),
				JceUtil.hashCode(iAccept) });
	}

	@Override
	public Object clone() {
		try {
			// Object.clone copies shallowly, so the copy shares the same UserId; since the class
			// implements Cloneable, the catch and the null return are not reached.
			return super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return null;
	}

	public void writeTo(JceOutputStream _os) {
		// A null token is skipped, so tag 0 may be absent on the wire, while tags 1 to 3 are
		// always written.
		if (null != this.tId) {
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
		_os.write(lRoomId, 2);
		_os.write(iAccept, 3);
	}

	static com.duowan.DOMI.UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		// The static template is built once, on the first read, and then shared by every instance
		// of the class.
		if (null == cache_tId) {
			cache_tId = new com.duowan.DOMI.UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		// With required set to false and the current value as fallback, a tag missing from the
		// input leaves the field unchanged, which is zero on a fresh instance.
		setLChannelId(_is.read(lChannelId, 1, false));
		setLRoomId(_is.read(lRoomId, 2, false));
		setIAccept(_is.read(iAccept, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(iAccept, "iAccept");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		p.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<SetMsgAcceptReq> CREATOR = new Parcelable.Creator<SetMsgAcceptReq>() {
		@Override
		public SetMsgAcceptReq createFromParcel(Parcel p) {
			byte[] b = p.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(b);
			SetMsgAcceptReq t = new SetMsgAcceptReq();
			t.readFrom(_is);
			return t;
		}

		@Override
		public SetMsgAcceptReq[] newArray(int size) {
			return new SetMsgAcceptReq[size];
		}
	};

	public String className() {
		return "DOMI.SetMsgAcceptReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.SetMsgAcceptReq";
	}
}
