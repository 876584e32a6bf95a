/*
 * Holds a request to join a room using a share code: the requesting user, the code string and a
 * stream name, as JCE tags 0, 1 and 2. writeTo omits any null field, and readFrom reads all three
 * tags as optional. The user is read through a static UserId template shared by all instances. The
 * Parcelable methods pass the JCE bytes as a single byte array, decoded again by CREATOR through
 * readFrom.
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
 * 通过分享邀请码加入房间请求
 * 
 */
public class JoinRoomFromShareCodeReq extends JceStruct implements Cloneable,
		Parcelable {

	/**
	 * Decodes the byte array written by writeToParcel with readFrom, so both rely on the same tag
	 * numbers.
	 */
	public static final Parcelable.Creator<JoinRoomFromShareCodeReq> CREATOR = new Parcelable.Creator<JoinRoomFromShareCodeReq>() {
		@Override
		public JoinRoomFromShareCodeReq createFromParcel(Parcel p) {
			byte[] data = p.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);

			JoinRoomFromShareCodeReq jceStruct = new JoinRoomFromShareCodeReq();
			jceStruct.readFrom(jis);
			return jceStruct;
		}

		@Override
		public JoinRoomFromShareCodeReq[] newArray(int size) {
			return new JoinRoomFromShareCodeReq[size];
		}
	};

	public JoinRoomFromShareCodeReq() {
		setTUserId(tUserId);
		setSShareCode(sShareCode);
		setSStreamName(sStreamName);
	}

	/**
	 * Arguments are stored as given; a null string here later suppresses its tag in writeTo.
	 */
	public JoinRoomFromShareCodeReq(UserId tUserId, String sShareCode,
			String sStreamName) {
		setTUserId(tUserId);
		setSShareCode(sShareCode);
		setSStreamName(sStreamName);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tuser_id) {
		this.tUserId = tuser_id;
	}

	public String getSShareCode() {
		return sShareCode;
	}

	public void setSShareCode(String sshare_code) {
		this.sShareCode = sshare_code;
	}

	public String getSStreamName() {
		return sStreamName;
	}

	public void setSStreamName(String sstream_name) {
		this.sStreamName = sstream_name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		JoinRoomFromShareCodeReq other = (JoinRoomFromShareCodeReq) o;
		return (JceUtil.equals(tUserId, other.tUserId)
				&& JceUtil.equals(sShareCode, other.sShareCode) && JceUtil
					.equals(sStreamName, other.sStreamName));
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares.
		int[] a = new int[] { JceUtil.hashCode(tUserId),
				JceUtil.hashCode(sShareCode), JceUtil.hashCode(sStreamName) };
		return Arrays.hashCode(a);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			// ignore error, should never happen.
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Only null suppresses a tag. An empty string is still written, so "" and null encode
		// differently.
		if (null != tUserId) {
			// 请求用户
			_os.write(tUserId, 0);
		}
		if (null != sShareCode) {
			// 分享邀请码
			_os.write(sShareCode, 1);
		}
		if (null != sStreamName) {
			// stream_name
			_os.write(sStreamName, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The template is created once, on the first readFrom, and then shared by every instance.
		if (JoinRoomFromShareCodeReq.cache_tUserId == null) {
			JoinRoomFromShareCodeReq.cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(JoinRoomFromShareCodeReq.cache_tUserId, 0,
				false));
		// Unlike the long reads in sibling structs, no default is passed. What an absent tag 1 or
		// 2 yields depends on JceInputStream.readString, not on the field's prior "".
		setSShareCode(_is.readString(1, false));
		setSStreamName(_is.readString(2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(sShareCode, "sShareCode");
		_ds.display(sStreamName, "sStreamName");
	}

	public UserId tUserId = null;// 请求用户
	/**
	 * Both strings start as "" rather than null, so a default-built request writes tags 1 and 2.
	 */
	public String sShareCode = "";// 分享邀请码
	public String sStreamName = "";// stream_name

	@Override
	public void writeToParcel(Parcel p, int i) {
		// Reuses writeTo so the parcel carries exactly the JCE encoding that CREATOR decodes.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		p.writeByteArray(jos.toByteArray());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.JoinRoomFromShareCodeReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.JoinRoomFromShareCodeReq";
	}

	/**
	 * Shared static template for reading tag 0, filled lazily by readFrom.
	 */
	static UserId cache_tUserId;

}
