/*
 * Request struct holding a UserId and an int online status, encoded in JCE form with tId at tag 0
 * and iOnlineStatus at tag 1. writeTo and readFrom define that layout. writeToParcel and CREATOR
 * reuse it by storing the JCE bytes as one byte array in a Parcel. Every readFrom call of the
 * class shares the static cache_tId.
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

public class SetUserOnlineStatusReq extends JceStruct implements Cloneable, Parcelable {

	public UserId tId = null;
	public int iOnlineStatus = 0;

	/**
	 * Passes each field's own initializer back to its setter, so the result has a null tId and
	 * status 0; CREATOR builds through this constructor before readFrom fills the fields.
	 */
	public SetUserOnlineStatusReq() {
		this.setTId(tId);
		this.setIOnlineStatus(iOnlineStatus);
	}

	public SetUserOnlineStatusReq(UserId tId, int iOnlineStatus) {
		this.setTId(tId);
		this.setIOnlineStatus(iOnlineStatus);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public int getIOnlineStatus() {
		return iOnlineStatus;
	}

	public void setIOnlineStatus(int iOnlineStatus) {
		this.iOnlineStatus = iOnlineStatus;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SetUserOnlineStatusReq t = (SetUserOnlineStatusReq) o;
		return (JceUtil.equals(tId, t.tId)
				&& JceUtil.equals(iOnlineStatus, t.iOnlineStatus));
	}

	@Override
	public int hashCode() {
		int[] __h = new int[2];
		__h[0] = JceUtil.hashCode(tId);
		__h[1] = JceUtil.hashCode(iOnlineStatus);
		// For field hashes a and b, Arrays.hashCode gives 31*(31+a)+b, over the same two fields
		// that equals compares.
		return Arrays.hashCode(__h);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone is shallow, so the copy shares its tId object with this one.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null tId writes nothing, leaving tag 0 absent; the tag numbers here must stay in step
		// with readFrom.
		if (tId != null) {
			_os.write(tId, 0);
		}
		_os.write(iOnlineStatus, 1);
	}

	/**
	 * Static and created lazily on the first readFrom, then reused by every later read of any
	 * instance as the template for decoding tag 0.
	 */
	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
		// The false flag marks tag 1 as not required, and the current field value is passed as the
		// default for this read.
		this.setIOnlineStatus(_is.read(this.iOnlineStatus, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(iOnlineStatus, "iOnlineStatus");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<SetUserOnlineStatusReq> CREATOR = new Parcelable.Creator<SetUserOnlineStatusReq>() {
		@Override
		public SetUserOnlineStatusReq createFromParcel(Parcel source) {
			byte[] _da = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_da);
			SetUserOnlineStatusReq _t = new SetUserOnlineStatusReq();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public SetUserOnlineStatusReq[] newArray(int size) {
			return new SetUserOnlineStatusReq[size];
		}
	};

	public String fullClassName() {
		return "com.duowan.DOMI.SetUserOnlineStatusReq";
	}

	public String className() {
		return "DOMI.SetUserOnlineStatusReq";
	}
}
