/*
 * Holds an operator user id, a request id, a target id and an operator type, and converts them to
 * and from the JCE tagged binary form. writeTo emits the four values under tags 0 to 3, and
 * readFrom reads the same tags back into the fields through the setters. The Parcelable side
 * reuses that byte form, so writeToParcel and CREATOR stay correct only while writeTo and readFrom
 * agree on tags and types. The static cache_tUserId is shared by all instances and is used only
 * when reading.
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

public class FriendOpReq extends JceStruct implements Cloneable, Parcelable {
	public static final Creator<FriendOpReq> CREATOR = new Creator<FriendOpReq>(){
		public FriendOpReq createFromParcel(Parcel parcel) {
			byte[] tmpBa = parcel.createByteArray();

			JceInputStream jis = new JceInputStream();
			jis.warp(tmpBa);

			FriendOpReq jt = new FriendOpReq();
			jt.readFrom(jis);
			return jt;
		}

		public FriendOpReq[] newArray(int size) {
			return new FriendOpReq[size];
		}

	};
	/**
	 * Shared UserId created lazily in readFrom and handed to the stream so it knows which struct
	 * to decode at tag 0; it is a template for decoding, not one of the request's fields.
	 */
	static UserId cache_tUserId;
	/**
	 *操作者变长ID
	 */
	public UserId tUserId = null;


	/**
	 *请求ID
	 */
	public long lRequestId = 0;


	/**
	 *目标用户
	 */
	public long lTargetId = 0;


	/**
	 *操作者类型
	 */
	public int eOer = 0;


	/**
	 * Field initializers have already run, so each setter stores the same default again: tUserId
	 * stays null and the three numbers stay 0.
	 */
	public FriendOpReq() {
		setTUserId(tUserId);
		setLRequestId(lRequestId);
		setLTargetId(lTargetId);
		setEOer(eOer);
	}

	public FriendOpReq(UserId tUserId, long lRequestId, long lTargetId, int eOer) {
		setTUserId(tUserId);
		setLRequestId(lRequestId);
		setLTargetId(lTargetId);
		setEOer(eOer);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public long getLRequestId() {
		return lRequestId;
	}

	public void setLRequestId(long lRequestId) {
		this.lRequestId = lRequestId;
	}

	public long getLTargetId() {
		return lTargetId;
	}

	public void setLTargetId(long lTargetId) {
		this.lTargetId = lTargetId;
	}

	public int getEOer() {
		return eOer;
	}

	public void setEOer(int eOer) {
		this.eOer = eOer;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass()) 
			return false;

		FriendOpReq t = (FriendOpReq) o;
		// Compared field by field; the getClass test above means an instance of a subclass is
		// never equal to a plain FriendOpReq.
		return (JceUtil.equals(tUserId, t.tUserId) && JceUtil.equals(lRequestId, t.lRequestId)
				&& JceUtil.equals(lTargetId, t.lTargetId) && JceUtil.equals(eOer, t.eOer));
	}

	@Override
	public int hashCode() {
		// Folds the four field hashes as 31*(31*(31*(31+h0)+h1)+h2)+h3 over the same fields equals
		// compares, so equal requests get equal hash codes.
		return Arrays.hashCode(new int[] {JceUtil.hashCode(tUserId), JceUtil.hashCode(lRequestId),
				JceUtil.hashCode(lTargetId), JceUtil.hashCode(eOer)});
	}

	public Object clone() {
		Object o = null;
		try {
			// Object.clone copies fields one to one, so the clone shares the same UserId object as
			// the original.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}


	public void writeTo(JceOutputStream _os) {
		// A null user id is skipped, so tag 0 is absent from the bytes instead of being written as
		// an empty struct.
		if (null != tUserId) {
			_os.write(tUserId, 0);
		}
		_os.write(lRequestId, 1);
		_os.write(lTargetId, 2);
		_os.write(eOer, 3);
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		setLRequestId(_is.read(lRequestId, 1, false));
		setLTargetId(_is.read(lTargetId, 2, false));
		setEOer(_is.read(eOer, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(lRequestId, "lRequestId");
		_ds.display(lTargetId, "lTargetId");
		_ds.display(eOer, "eOer");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public String className() {
		return "DOMI.FriendOpReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.FriendOpReq";
	}

}
