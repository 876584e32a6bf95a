/*
 * Holds a UserId tId plus lChannelId and lRoomId as a JCE struct tagged 0, 1 and 2 that is also
 * Parcelable. writeTo and readFrom are the single encoding path for both JCE streams and Parcels,
 * and a Parcel carries just the encoded byte array. readFrom relies on a static UserId shared by
 * every instance to tell the stream which struct type sits at tag 0.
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

//离开频道音频流请求

public class ExitChannelAudioReq extends JceStruct implements Cloneable,
		Parcelable {

	/**
	 * tId is still null here, so a default-built request has no user id, and writeTo skips tag 0
	 * until one is set.
	 */
	public ExitChannelAudioReq() {
		setTId(this.tId);
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
	}

	public ExitChannelAudioReq(UserId tId_, long lChannelId_, long lRoomId_) {
		setTId(tId_);
		setLChannelId(lChannelId_);
		setLRoomId(lRoomId_);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass())
			return false;
		ExitChannelAudioReq other = (ExitChannelAudioReq) o;
		return (JceUtil.equals(this.tId, other.tId))
				&& (JceUtil.equals(this.lChannelId, other.lChannelId))
				&& (JceUtil.equals(this.lRoomId, other.lRoomId));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// tId is the only reference field; leaving it null drops tag 0 from the output, while the
		// two longs are always written.
		if (this.tId != null)
			_os.write(this.tId, 0);
		_os.write(this.lChannelId, 1);
		_os.write(this.lRoomId, 2);
	}

	/**
	 * Created lazily on the first readFrom and then reused by all instances as the type template
	 * for decoding tag 0.
	 */
	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null)
			cache_tId = new UserId();
		// The cast result of the read becomes tId; with the required flag false, an absent tag 0
		// does not abort decoding.
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(this.lChannelId, 1, false));
		setLRoomId(_is.read(this.lRoomId, 2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
	}

	public UserId tId;
	public long lChannelId;
	public long lRoomId;

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLChannelId() {
		return lChannelId;
	}

	public void setLChannelId(long l) {
		this.lChannelId = l;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long l) {
		this.lRoomId = l;
	}

	// ////////////////////////////////parcelable interface
	// implementation//////////////////
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int _f) {
		JceOutputStream stream = new JceOutputStream();
		writeTo(stream);
		parcel.writeByteArray(stream.toByteArray());
	}

	public static final Parcelable.Creator<ExitChannelAudioReq> CREATOR = new Parcelable.Creator<ExitChannelAudioReq>() {
		@Override
		public ExitChannelAudioReq createFromParcel(Parcel _source) {
			// Reads back the byte array written by writeToParcel, wraps it in a JceInputStream and
			// fills a default-constructed request through readFrom, so the tags remain the only
			// definition of the layout.
			byte[] buf = _source.createByteArray();
			JceInputStream stream = new JceInputStream();
			stream.warp(buf);
			ExitChannelAudioReq result = new ExitChannelAudioReq();
			result.readFrom(stream);
			return result;
		}

		@Override
		public ExitChannelAudioReq[] newArray(int size) {
			return new ExitChannelAudioReq[size];
		}
	};

	public String className() {
		return "DOMI.ExitChannelAudioReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ExitChannelAudioReq";
	}
}
