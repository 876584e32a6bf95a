/*
 * Holds a UserId at tag 0 plus channel, room and audio session ids at tags 1 to 3 as a JCE struct.
 * writeTo and readFrom mirror each other tag by tag. The Parcelable methods carry the same JCE
 * bytes as one parcel byte array, so decoding a parcel runs through readFrom. readFrom uses a
 * static UserId prototype that is created on first use and shared across instances.
 */
package com.duowan.DOMI;

import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 加入语音频道
 * 
 * 
 */
public class JoinChannelAudioReq extends JceStruct implements Cloneable,Parcelable {

	/**
	 * Null is allowed; writeTo then omits tag 0 while still writing the three ids.
	 */
	public UserId	tId				= null;

	//频道号
	public long		lChannelId		= 0L;

	//语音频道
	public long		lRoomId			= 0L;

	//声音会话ID
	public long		lAudioSessionId	= 0L;

	/**
	 * Setters receive the initializers, so a default request has a null id and zero ids.
	 */
	public JoinChannelAudioReq() {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLAudioSessionId(lAudioSessionId);
	}

	public JoinChannelAudioReq(UserId tId, long lChannelId, long lRoomId, long lAudioSessionId) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLAudioSessionId(lAudioSessionId);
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

	public long getLAudioSessionId() {
		return lAudioSessionId;
	}

	public void setLAudioSessionId(long lAudioSessionId) {
		this.lAudioSessionId = lAudioSessionId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		JoinChannelAudioReq other = (JoinChannelAudioReq) o;
		return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.lChannelId, other.lChannelId)
				&& JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.lAudioSessionId, other.lAudioSessionId)

		);

	}

	@Override
	public int hashCode() {
		// Per-field JceUtil hashes are folded in field order by Arrays.hashCode; keep the list
		// matching the fields compared in equals.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lAudioSessionId)

		});
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// A refused clone is swallowed and null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (this.tId != null)
			_os.write(this.tId, 0);

		// The ids are always written, so a 0 id is sent explicitly rather than left out.
		_os.write(this.lChannelId, 1);

		_os.write(this.lRoomId, 2);

		_os.write(this.lAudioSessionId, 3);

	}

	/**
	 * Static template for decoding tag 0; the first readFrom creates it, and every later call on
	 * any instance reuses it.
	 */
	static UserId	cache_tId	= null;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		// The cached prototype is passed as the template, and the object the stream returns is
		// what gets stored.
		setTId((UserId) _is.read(cache_tId, 0, false));
		// The current lChannelId is passed as the fallback for tag 1; the remaining ids follow the
		// same pattern with tags 2 and 3.
		setLChannelId(_is.read(lChannelId, 1, false));
		setLRoomId(_is.read(lRoomId, 2, false));
		setLAudioSessionId(_is.read(lAudioSessionId, 3, false));

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lAudioSessionId, "lAudioSessionId");
	}

	public static final android.os.Parcelable.Creator<JoinChannelAudioReq>	CREATOR	= new android.os.Parcelable.Creator<JoinChannelAudioReq>() {

																						@Override
																						public JoinChannelAudioReq createFromParcel(
																								android.os.Parcel _p) {
																							byte[] _data = null;

																							// Rebuilds the request from the byte array written
																							// by writeToParcel.
																							_data = _p
																									.createByteArray();
																							JceInputStream _is = new JceInputStream();
																							_is.warp(_data);

																							JoinChannelAudioReq _tmp = new JoinChannelAudioReq();
																							_tmp.readFrom(_is);
																							return _tmp;
																						}

																						@Override
																						public JoinChannelAudioReq[] newArray(
																								int _n0) {
																							return new JoinChannelAudioReq[_n0];
																						}

																					};

	@Override
	public void writeToParcel(android.os.Parcel _p, int _flags) {
		JceOutputStream _os = new JceOutputStream();
		// The parcel gets exactly the bytes writeTo produces, so changing a tag here also changes
		// the parcel format.
		writeTo(_os);

		byte[] _data = null;
		_data = _os.toByteArray();
		_p.writeByteArray(_data);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.JoinChannelAudioReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.JoinChannelAudioReq";
	}

}
