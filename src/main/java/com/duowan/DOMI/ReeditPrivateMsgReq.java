/*
 * Carries a user identity, two uid values, a message id and new message text, encoded in JCE as
 * tags 0 to 4, with Parcel transport built on those bytes. writeTo always writes the three long
 * values and skips tId or sMsgContent only when they are null. readFrom reads the tags in the same
 * order, so changing any tag number breaks decoding for peers that use the old layout. CREATOR
 * rebuilds an instance by wrapping the parcel's byte array in a JceInputStream and calling
 * readFrom on a default instance.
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

public class ReeditPrivateMsgReq extends JceStruct implements Cloneable,
		Parcelable {

	// 用户信息
	static UserId cache_tId;

	/**
	 * The defaults are tId null, every long 0, and sMsgContent an empty string rather than null;
	 * new ReeditPrivateMsgReq() therefore encodes tags 1, 2 and 3 as 0 and tag 4 as an empty
	 * string, and omits only tag 0.
	 */
	public UserId tId = null;
	public long lMsgFromUid = 0L;
	public long lMsgToUid = 0L;
	public long lMsgID = 0L;
	public String sMsgContent = "";

	public ReeditPrivateMsgReq() {
		setTId(tId);
		setLMsgFromUid(lMsgFromUid);
		setLMsgToUid(lMsgToUid);
		setLMsgID(lMsgID);
		setSMsgContent(sMsgContent);
	}

	/**
	 * Nothing is validated here: a null tId, a negative id or a null text is stored as given.
	 */
	public ReeditPrivateMsgReq(UserId tId, long lMsgFromUid, long lMsgToUid,
			long lMsgID, String sMsgContent) {
		setTId(tId);
		setLMsgFromUid(lMsgFromUid);
		setLMsgToUid(lMsgToUid);
		setLMsgID(lMsgID);
		setSMsgContent(sMsgContent);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLMsgFromUid() {
		return lMsgFromUid;
	}

	public void setLMsgFromUid(long lMsgFromUid) {
		this.lMsgFromUid = lMsgFromUid;
	}

	public long getLMsgToUid() {
		return lMsgToUid;
	}

	public void setLMsgToUid(long lMsgToUid) {
		this.lMsgToUid = lMsgToUid;
	}

	public long getLMsgID() {
		return lMsgID;
	}

	public void setLMsgID(long lMsgID) {
		this.lMsgID = lMsgID;
	}

	public String getSMsgContent() {
		return sMsgContent;
	}

	public void setSMsgContent(String sMsgContent) {
		this.sMsgContent = sMsgContent;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}
		ReeditPrivateMsgReq other = (ReeditPrivateMsgReq) obj;
		// All five fields take part in the comparison, the longs included, and hashCode covers the
		// same five, so equal requests hash equally.
		return (JceUtil.equals(tId, other.tId)
				&& JceUtil.equals(lMsgFromUid, other.lMsgFromUid)
				&& JceUtil.equals(lMsgToUid, other.lMsgToUid)
				&& JceUtil.equals(lMsgID, other.lMsgID) && JceUtil.equals(
					sMsgContent, other.sMsgContent));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.lMsgFromUid),
				JceUtil.hashCode(this.lMsgToUid),
				JceUtil.hashCode(this.lMsgID),
				JceUtil.hashCode(this.sMsgContent) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// ignore
		}

		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != tId) {
			_os.write(tId, 0);
		}
		// Primitive longs cannot be null, so they are written unconditionally, even at their
		// default of 0.
		_os.write(lMsgFromUid, 1);
		_os.write(lMsgToUid, 2);
		_os.write(lMsgID, 3);
		if (null != sMsgContent) {
			_os.write(sMsgContent, 4);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		// Each long read passes the current field value as its default argument; on the fresh
		// instance that CREATOR builds, that value is 0.
		setLMsgFromUid(_is.read(lMsgFromUid, 1, false));
		setLMsgToUid(_is.read(lMsgToUid, 2, false));
		setLMsgID(_is.read(lMsgID, 3, false));
		// The false argument makes tag 4 optional.
		setSMsgContent(_is.readString(4, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lMsgFromUid, "lMsgFromUid");
		_ds.display(lMsgToUid, "lMsgToUid");
		_ds.display(lMsgID, "lMsgID");
		_ds.display(sMsgContent, "sMsgContent");
	}

	public void writeToParcel(Parcel out, int flag) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		out.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<ReeditPrivateMsgReq> CREATOR = new Parcelable.Creator<ReeditPrivateMsgReq>() {
		public ReeditPrivateMsgReq createFromParcel(Parcel in) {
			byte temp[] = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(temp);
			ReeditPrivateMsgReq tmp = new ReeditPrivateMsgReq();
			tmp.readFrom(_is);
			return tmp;
		}

		public ReeditPrivateMsgReq[] newArray(int size) {
			return new ReeditPrivateMsgReq[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * className returns the short name with the DOMI prefix, while fullClassName returns the Java
	 * class name.
	 */
	public String className() {
		return "DOMI.ReeditPrivateMsgReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ReeditPrivateMsgReq";
	}
}
