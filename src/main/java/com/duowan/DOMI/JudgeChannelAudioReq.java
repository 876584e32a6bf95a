/*
 * Holds a user id plus channel, room and session ids as a JCE struct tagged 0 to 3, and doubles as
 * an Android Parcelable. Serialization has one source: writeTo emits the tagged fields,
 * writeToParcel wraps that output as a byte array, and CREATOR decodes the array by calling
 * readFrom on a new instance. A new field needs a tag in writeTo, readFrom, equals, hashCode and
 * display together.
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

public class JudgeChannelAudioReq extends JceStruct implements Cloneable, Parcelable {
	
	/**
	 * The initializers run first, leaving tId null and the three ids 0, and the setters only
	 * reassign those values.
	 */
	public JudgeChannelAudioReq() {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLSessionId(lSessionId);
	}
	
	public JudgeChannelAudioReq(UserId tId, long lChannelId, long lRoomId, long lSessionId) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLSessionId(lSessionId);
	}
	
	public String className() {
		return "DOMI.JudgeChannelAudioReq";
	}
	
	public String fullClassName() {
		return "com.duowan.DOMI.JudgeChannelAudioReq";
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

	public long getLSessionId() {
		return lSessionId;
	}

	public void setLSessionId(long lSessionId) {
		this.lSessionId = lSessionId;
	}
	
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}
		JudgeChannelAudioReq other = (JudgeChannelAudioReq) o;
		// An exact class match is required before all four fields are compared through JceUtil.
		return ((JceUtil.equals(tId, other.tId)) && (JceUtil.equals(lChannelId, other.lChannelId))
				&& (JceUtil.equals(lRoomId, other.lRoomId)) && (JceUtil.equals(lSessionId, other.lSessionId)));
	}
	
	public int hashCode() {
		int[] fields = new int[4];
		fields[0] = JceUtil.hashCode(tId);
		fields[1] = JceUtil.hashCode(lChannelId);
		fields[2] = JceUtil.hashCode(lRoomId);
		fields[3] = JceUtil.hashCode(lSessionId);
		// For field hashes h0 to h3 the result is 923521 + 29791*h0 + 961*h1 + 31*h2 + h3 in
		// wrapping int arithmetic; all zero hashes give 923521.
		return Arrays.hashCode(fields);
	}
	
	public Object clone() {
		Object o = null;
		try {
			// Null is returned if super.clone() throws CloneNotSupportedException.
			o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os) {
		// Tag 0 is written only for a non-null tId, while the three ids are written under tags 1
		// to 3 in every call, zeros included.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
		_os.write(lRoomId, 2);
		_os.write(lSessionId, 3);
	}
	
	public void readFrom(JceInputStream _is) {
		// One static UserId, shared by all instances, is created lazily and passed to the stream's
		// read for tag 0; every tag is read as optional.
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(lChannelId, 1, false));
		setLRoomId(_is.read(lRoomId, 2, false));
		setLSessionId(_is.read(lSessionId, 3, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lSessionId, "lSessionId");
	}
	
	static UserId cache_tId;
	public UserId tId = null;// 用户ID
	public long lChannelId = 0;// 频道ID
	public long lRoomId = 0;// 房间ID
	public long lSessionId = 0;// 会话ID
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream bos = new JceOutputStream();
		writeTo(bos);
		parcel.writeByteArray(bos.toByteArray());
	}
	
	public static final Parcelable.Creator<JudgeChannelAudioReq> CREATOR = new Parcelable.Creator<JudgeChannelAudioReq>() {
		public JudgeChannelAudioReq createFromParcel(Parcel in) {
			// Pairs with writeToParcel: it reads the single byte array and wraps it for readFrom.
			byte[] bytes = in.createByteArray();
			JceInputStream bis = new JceInputStream();
			bis.warp(bytes);
			JudgeChannelAudioReq result = new JudgeChannelAudioReq();
			result.readFrom(bis);
			return result;
		}
		
		public JudgeChannelAudioReq[] newArray(int size) {
			return new JudgeChannelAudioReq[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}
	
}
