/*
 * Carries a UserId, inviting and accepting ids, a room id, an operation code, a stream name and an
 * attachment string, and converts them to and from JCE tagged binary. writeTo and readFrom map
 * these fields to tags 0 to 6 in declaration order, with the UserId first at tag 0. The Parcelable
 * side encodes through writeTo into one byte array and decodes through readFrom. readFrom relies
 * on a static UserId template that is shared by every instance and created on the first read.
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

public class InviteOpReq extends JceStruct implements Cloneable, Parcelable{
	public UserId tUserId = null;
	public long lInviteDomiId = 0;
	public long lAcceptDomiId = 0;
	public long lRoomId = 0;
	public int operate = 0;
	public String sStreamName = "";
	public String sAttach = "";

	/**
	 * The initializers go back through the setters, leaving a null UserId, zero ids and operation
	 * code, and empty strings.
	 */
	public InviteOpReq() {
		setTUserId(tUserId);
		setLInviteDomiId(lInviteDomiId);
		setLAcceptDomiId(lAcceptDomiId);
		setLRoomId(lRoomId);
		setOperate(operate);
		setSStreamName(sStreamName);
		setSAttach(sAttach);
	}

	/**
	 * The arguments are stored as given, including null references, which writeTo later leaves out
	 * of the encoding.
	 */
	public InviteOpReq(UserId tUserId, long lInviteDomiId, long lAcceptDomiId,
			long lRoomId, int operate, String sStreamName, String sAttach) {
		setTUserId(tUserId);
		setLInviteDomiId(lInviteDomiId);
		setLAcceptDomiId(lAcceptDomiId);
		setLRoomId(lRoomId);
		setOperate(operate);
		setSStreamName(sStreamName);
		setSAttach(sAttach);
	}

	/**
	 * Returns the short name without the Java package prefix; fullClassName returns the qualified
	 * form.
	 */
	public String className() {
		return "DOMI.InviteOpReq";
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public long getLInviteDomiId() {
		return lInviteDomiId;
	}

	public void setLInviteDomiId(long lInviteDomiId) {
		this.lInviteDomiId = lInviteDomiId;
	}

	public long getLAcceptDomiId() {
		return lAcceptDomiId;
	}

	public void setLAcceptDomiId(long lAcceptDomiId) {
		this.lAcceptDomiId = lAcceptDomiId;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public int getOperate() {
		return operate;
	}

	public void setOperate(int operate) {
		this.operate = operate;
	}

	public String getSStreamName() {
		return sStreamName;
	}

	public void setSStreamName(String sStreamName) {
		this.sStreamName = sStreamName;
	}

	public String getSAttach() {
		return sAttach;
	}

	public void setSAttach(String sAttach) {
		this.sAttach = sAttach;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Because the check needs the exact same class, a subclass never compares equal, even with
		// matching fields.
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		InviteOpReq other = (InviteOpReq) o;

		// Compares all seven fields, the same set that hashCode combines.
		return
				JceUtil.equals(this.tUserId, other.tUserId) &&
				JceUtil.equals(this.lInviteDomiId, other.lInviteDomiId) &&
				JceUtil.equals(this.lAcceptDomiId, other.lAcceptDomiId) &&
				JceUtil.equals(this.lRoomId, other.lRoomId) &&
				JceUtil.equals(this.operate, other.operate) &&
				JceUtil.equals(this.sStreamName, other.sStreamName) &&
				JceUtil.equals(this.sAttach, other.sAttach);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// The copy is field by field, so the clone shares the same UserId object as the
			// original.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {

		}
		return o;
	}

	@Override
	public int hashCode() {
		// Hashes the fields in declaration order through Arrays.hashCode, so reordering them
		// changes every hash value.
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.tUserId),
			JceUtil.hashCode(this.lInviteDomiId),
			JceUtil.hashCode(this.lAcceptDomiId),
			JceUtil.hashCode(this.lRoomId),
			JceUtil.hashCode(this.operate),
			JceUtil.hashCode(this.sStreamName),
			JceUtil.hashCode(this.sAttach)
		});
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// With a null UserId, tag 0 is not written at all, and on decode it comes back through the
		// optional read.
		if (null != this.tUserId) {
			jceOutputStream.write(this.tUserId, 0);
		}
		// The numeric fields are always written; only the UserId and the two strings can be
		// skipped.
		jceOutputStream.write(this.lInviteDomiId, 1);
		jceOutputStream.write(this.lAcceptDomiId, 2);
		jceOutputStream.write(this.lRoomId, 3);
		jceOutputStream.write(this.operate, 4);
		if (null != this.sStreamName) {
			jceOutputStream.write(this.sStreamName, 5);
		}
		if (null != this.sAttach) {
			jceOutputStream.write(this.sAttach, 6);
		}
	}

	/**
	 * This template tells the stream what structure to decode at tag 0. It is static, so every
	 * instance uses the same object.
	 */
	static UserId cache_tUserId;

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// Created lazily on the first readFrom. The decoded value comes back as Object and is cast
		// to UserId.
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		this.setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
		// The current field value is the fallback, so a missing optional tag leaves the field as
		// it was, for example 0 on a fresh object.
		this.setLInviteDomiId(jceInputStream.read(this.lInviteDomiId, 1, false));
		this.setLAcceptDomiId(jceInputStream.read(this.lAcceptDomiId, 2, false));
		this.setLRoomId(jceInputStream.read(this.lRoomId, 3, false));
		this.setOperate(jceInputStream.read(this.operate, 4, false));
		this.setSStreamName(jceInputStream.readString(5, false));
		this.setSAttach(jceInputStream.readString(6, false));
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
		// Appends each field with its name at the given indent level, following tag order.
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
		jceDisplayer.display(this.tUserId, "tUserId");
		jceDisplayer.display(this.lInviteDomiId, "lInviteDomiId");
		jceDisplayer.display(this.lAcceptDomiId, "lAcceptDomiId");
		jceDisplayer.display(this.lRoomId, "lRoomId");
		jceDisplayer.display(this.operate, "operate");
		jceDisplayer.display(this.sStreamName, "sStreamName");
		jceDisplayer.display(this.sAttach, "sAttach");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<InviteOpReq> CREATOR = new Creator<InviteOpReq>() {
		@Override
		public InviteOpReq createFromParcel(Parcel in)
		{
			// Reads the byte array written by writeToParcel, wraps it in a stream and decodes it
			// into a new default instance.
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			InviteOpReq _jce = new InviteOpReq();
			_jce.readFrom(jis);
			return _jce;
		}

		@Override
		public InviteOpReq[] newArray(int size)
		{
			return new InviteOpReq[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Serializes through writeTo, so the Parcel form always matches the JCE wire form.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.DOMI.InviteOpReq";
	}
}
