/*
 * Holds a request to join a room through a share link: the requesting user, the link, a stream
 * name, an attachment string and a game ID, as JCE tags 0 to 4. writeTo skips the user and any
 * string that is null, but writes the game ID every time. readFrom reads all five tags as
 * optional, using a lazily created static UserId template for tag 0. Parcelable support stores the
 * JCE bytes as one byte array, and CREATOR feeds them back through readFrom.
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
 * 通过分享邀请链接加入房间请求
 * 
 */
public class JoinRoomFromShareLinkReq extends JceStruct implements Cloneable,
		Parcelable {

	/**
	 * Reverses writeToParcel: it wraps the stored byte array in a JceInputStream and lets readFrom
	 * fill a new instance.
	 */
	public static final Parcelable.Creator<JoinRoomFromShareLinkReq> CREATOR = new Parcelable.Creator<JoinRoomFromShareLinkReq>() {
		@Override
		public JoinRoomFromShareLinkReq createFromParcel(Parcel p) {
			byte[] data = p.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);

			JoinRoomFromShareLinkReq jceStruct = new JoinRoomFromShareLinkReq();
			jceStruct.readFrom(jis);
			return jceStruct;
		}

		@Override
		public JoinRoomFromShareLinkReq[] newArray(int size) {
			return new JoinRoomFromShareLinkReq[size];
		}
	};

	/**
	 * Field initializers have already run, so these calls keep null, three empty strings and 0.
	 */
	public JoinRoomFromShareLinkReq() {
		setTUserId(tUserId);
		setSShareLink(sShareLink);
		setSStreamName(sStreamName);
		setSAttach(sAttach);
		setLGameId(lGameId);
	}

	/**
	 * The argument order follows the tag order 0 to 4 used by writeTo.
	 */
	public JoinRoomFromShareLinkReq(UserId tUserId, String sShareLink,
			String sStreamName, String sAttach, long lGameId) {
		setTUserId(tUserId);
		setSShareLink(sShareLink);
		setSStreamName(sStreamName);
		setSAttach(sAttach);
		setLGameId(lGameId);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tuser_id) {
		this.tUserId = tuser_id;
	}

	public String getSShareLink() {
		return sShareLink;
	}

	public void setSShareLink(String sshare_link) {
		this.sShareLink = sshare_link;
	}

	public String getSStreamName() {
		return sStreamName;
	}

	public void setSStreamName(String sstream_name) {
		this.sStreamName = sstream_name;
	}

	public String getSAttach() {
		return sAttach;
	}

	public void setSAttach(String sattach) {
		this.sAttach = sattach;
	}

	public long getLGameId() {
		return lGameId;
	}

	public void setLGameId(long lgame_id) {
		this.lGameId = lgame_id;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		JoinRoomFromShareLinkReq other = (JoinRoomFromShareLinkReq) o;
		// All five fields must be equal through JceUtil.equals for two requests to match.
		return (JceUtil.equals(tUserId, other.tUserId)
				&& JceUtil.equals(sShareLink, other.sShareLink)
				&& JceUtil.equals(sStreamName, other.sStreamName)
				&& JceUtil.equals(sAttach, other.sAttach) && JceUtil.equals(
				lGameId, other.lGameId));
	}

	@Override
	public int hashCode() {
		// Uses the same five fields as equals, combined by Arrays.hashCode.
		int[] a = new int[] { JceUtil.hashCode(tUserId),
				JceUtil.hashCode(sShareLink), JceUtil.hashCode(sStreamName),
				JceUtil.hashCode(sAttach), JceUtil.hashCode(lGameId) };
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
		// With tUserId and sAttach null and lGameId 0, the stream holds tags 1, 2 and 4, because
		// the game ID is not skipped even when it is 0.
		if (null != tUserId) {
			// 请求用户
			_os.write(tUserId, 0);
		}
		if (null != sShareLink) {
			// 分享邀请链接
			_os.write(sShareLink, 1);
		}
		if (null != sStreamName) {
			// stream_name
			_os.write(sStreamName, 2);
		}
		if (null != sAttach) {
			// 附加信息
			_os.write(sAttach, 3);
		}
		// 游戏id
		_os.write(lGameId, 4);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The template is created on the first read and shared by every instance through the
		// static field.
		if (JoinRoomFromShareLinkReq.cache_tUserId == null) {
			JoinRoomFromShareLinkReq.cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(JoinRoomFromShareLinkReq.cache_tUserId, 0,
				false));
		// The string tags are read without a default, so an absent tag's result comes from
		// JceInputStream.readString, not from the field's "" initializer.
		setSShareLink(_is.readString(1, false));
		setSStreamName(_is.readString(2, false));
		setSAttach(_is.readString(3, false));
		// The current lGameId is passed as the fallback when tag 4 is missing.
		setLGameId(_is.read(lGameId, 4, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(sShareLink, "sShareLink");
		_ds.display(sStreamName, "sStreamName");
		_ds.display(sAttach, "sAttach");
		_ds.display(lGameId, "lGameId");
	}

	public UserId tUserId = null;// 请求用户
	public String sShareLink = "";// 分享邀请链接
	public String sStreamName = "";// stream_name
	public String sAttach = "";// 附加信息
	public long lGameId = 0;// 游戏id

	@Override
	public void writeToParcel(Parcel p, int i) {
		// Encodes through writeTo and stores the bytes as one array, the form CREATOR reads.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		p.writeByteArray(jos.toByteArray());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.JoinRoomFromShareLinkReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.JoinRoomFromShareLinkReq";
	}

	/**
	 * Static UserId read template for tag 0, set once by readFrom.
	 */
	static UserId cache_tUserId;

}
