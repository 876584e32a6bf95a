/*
 * Carries a request made of a user id and a share link string, encoded as Jce tags 0 and 1. It
 * travels through an Android Parcel as the bytes of that encoding. writeTo skips either field when
 * null, readFrom reads both tags back, and equals and hashCode compare the same two fields.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class GetChannelRoomInfoByShareLinkReq extends JceStruct implements Cloneable, Parcelable {
	public UserId tId = null;
	public String sShareLink = "";

	/**
	 * Starts with tId null and the link at its initializer value, both reassigned through the
	 * setters.
	 */
	public GetChannelRoomInfoByShareLinkReq() {
		this.setTId(this.tId);
		this.setSShareLink(this.sShareLink);
	}

	public GetChannelRoomInfoByShareLinkReq(UserId tId, String sShareLink) {
		this.setTId(tId);
		this.setSShareLink(sShareLink);
	}

	public UserId getTId() {
		return this.tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public String getSShareLink() {
		return this.sShareLink;
	}

	public void setSShareLink(String sShareLink) {
		this.sShareLink = sShareLink;
	}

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

		GetChannelRoomInfoByShareLinkReq _t = (GetChannelRoomInfoByShareLinkReq) _trReqInfo;

		return (JceUtil.equals(this.tId, _t.tId))
				&& (JceUtil.equals(this.sShareLink, _t.sShareLink));
	}

	/**
	 * For two field hashes a and b, Arrays.hashCode gives 31 * (31 + a) + b, that is 961 + 31a +
	 * b.
	 */
	public int hashCode() {
		int[] _hashCodeVisitor = new int[] { JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.sShareLink) };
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

	public void writeTo(JceOutputStream _trWriter) {
		if (null != this.tId) {
			_trWriter.write(this.tId, 0);
		}

		// The link is checked for null because the setter accepts null even though the field
		// starts non-null.
		if (null != this.sShareLink) {
			_trWriter.write(this.sShareLink, 1);
		}
	}

	/**
	 * Type sample for tag 0, shared by every instance and built on the first readFrom.
	 */
	static UserId cache_tId = null;

	public void readFrom(JceInputStream _trReader) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _trReader.read(cache_tId, 0, false));

		// The link at tag 1 is read directly as a string, so no sample object is needed for it.
		this.setSShareLink((String) _trReader.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.sShareLink, "sShareLink");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Stores the Jce bytes from writeTo as a single array, which createFromParcel later unwraps.
	 */
	public void writeToParcel(Parcel _trParcel, int flags) {
		JceOutputStream _trOS = new JceOutputStream();
		this.writeTo(_trOS);
		byte[] _trJceBytes = _trOS.toByteArray();
		_trParcel.writeByteArray(_trJceBytes);
	}

	public static final Parcelable.Creator<GetChannelRoomInfoByShareLinkReq> CREATOR = new Parcelable.Creator<GetChannelRoomInfoByShareLinkReq>() {

		// Wraps the parcel's byte array in a reader and fills a new instance through readFrom.
		public GetChannelRoomInfoByShareLinkReq createFromParcel(Parcel _trParcel) {
			byte[] _trJceBytes = _trParcel.createByteArray();
			JceInputStream _trReader = new JceInputStream();
			_trReader.warp(_trJceBytes);
			GetChannelRoomInfoByShareLinkReq _stJceClass = new GetChannelRoomInfoByShareLinkReq();
			_stJceClass.readFrom(_trReader);
			return _stJceClass;
		}

		public GetChannelRoomInfoByShareLinkReq[] newArray(int i) {
			return new GetChannelRoomInfoByShareLinkReq[i];
		}

	};

	public String className() {
		return "DOMI.GetChannelRoomInfoByShareLinkReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetChannelRoomInfoByShareLinkReq";
	}

}
