/*
 * Carries a notice with a channel id, a room id and an accept value, and converts it to and from
 * the JCE tagged binary form under tags 0, 1 and 2. Unlike the request classes it has no user
 * token, so its tags start at 0 with the channel id. writeToParcel and CREATOR pass the writeTo
 * bytes through an Android Parcel as one byte array and rebuild a fresh instance with readFrom.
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
 * 通知设置收消息类型
 */
public class SetMsgAcceptVxNotice extends JceStruct implements Cloneable, Parcelable {

	/**
	 * 频道ID
	 */
	public long lChannelId = 0L;

	/**
	 * 房间id
	 */
	public long lRoomId = 0L;

	/**
	 * SyncMsgAccept取值的或结果
	 */
	public int iAccept = 0;

	/**
	 * Hands each field's initial value to its setter, so a new notice holds three zeros until
	 * readFrom or the setters change them.
	 */
	public SetMsgAcceptVxNotice() {
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setIAccept(this.iAccept);
	}

	public SetMsgAcceptVxNotice(long lChannelId, long lRoomId, int iAccept) {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIAccept(iAccept);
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

		SetMsgAcceptVxNotice t = (SetMsgAcceptVxNotice) o;
		return (JceUtil.equals(lChannelId, t.lChannelId))
				&& (JceUtil.equals(lRoomId, t.lRoomId))
				&& (JceUtil.equals(iAccept, t.iAccept));
	}

	@Override
	public int hashCode() {
		// The three field hashes are combined in order by Arrays.hashCode, matching the fields
		// that equals compares.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(lChannelId),
				JceUtil.hashCode(lRoomId), JceUtil.hashCode(iAccept) });
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return null;
	}

	public void writeTo(JceOutputStream _os) {
		// All three numbers are always written, and the tag each one uses here must be the same
		// tag readFrom reads it from.
		_os.write(lChannelId, 0);
		_os.write(lRoomId, 1);
		_os.write(iAccept, 2);
	}

	public void readFrom(JceInputStream _is) {
		// Each read is optional and falls back to the field's current value, so input that lacks a
		// tag keeps that field at zero on a fresh instance.
		setLChannelId(_is.read(lChannelId, 0, false));
		setLRoomId(_is.read(lRoomId, 1, false));
		setIAccept(_is.read(iAccept, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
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

	public static final Parcelable.Creator<SetMsgAcceptVxNotice> CREATOR = new Parcelable.Creator<SetMsgAcceptVxNotice>() {
		@Override
		public SetMsgAcceptVxNotice createFromParcel(Parcel p) {
			byte[] b = p.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(b);
			SetMsgAcceptVxNotice t = new SetMsgAcceptVxNotice();
			t.readFrom(_is);
			return t;
		}

		@Override
		public SetMsgAcceptVxNotice[] newArray(int size) {
			return new SetMsgAcceptVxNotice[size];
		}
	};

	public String className() {
		return "DOMI.SetMsgAcceptVxNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.SetMsgAcceptVxNotice";
	}
}
