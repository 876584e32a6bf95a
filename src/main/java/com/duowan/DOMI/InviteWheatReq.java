/*
 * Carries a UserId together with channel, room and other numeric ids, and converts them to and
 * from JCE tagged binary at tags 0 to 3. The Parcelable support encodes with writeTo into one byte
 * array and decodes with readFrom. readFrom reads the UserId against a static template object that
 * is created on the first read and shared by all instances.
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

public class InviteWheatReq extends JceStruct implements Cloneable, Parcelable{
	public UserId tUserId = null;
	public long lChannelId = 0;
	public long lRoomId = 0;
	public long lDomiId = 0;

	/**
	 * Each initializer goes back through its setter: a null UserId and all three ids at 0.
	 */
	public InviteWheatReq() {
		setTUserId(tUserId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLDomiId(lDomiId);
	}

	public InviteWheatReq(UserId tUserId, long lChannelId, long lRoomId,
			long lDomiId) {
		setTUserId(tUserId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLDomiId(lDomiId);
	}

	public String className() {
		return "DOMI.InviteWheatReq";
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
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

	public long getLDomiId() {
		return lDomiId;
	}

	public void setLDomiId(long lDomiId) {
		this.lDomiId = lDomiId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Because the check needs the exact same class, subclass instances are never equal to this
		// one.
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		InviteWheatReq other = (InviteWheatReq) o;

		// Checks the same four fields that hashCode combines, so equal objects produce equal
		// hashes.
		return
				JceUtil.equals(this.tUserId, other.tUserId) &&
				JceUtil.equals(this.lChannelId, other.lChannelId) &&
				JceUtil.equals(this.lRoomId, other.lRoomId) &&
				JceUtil.equals(this.lDomiId, other.lDomiId);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// super.clone copies each field, so the clone refers to the same UserId instance.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {

		}
		return o;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.tUserId),
			JceUtil.hashCode(this.lChannelId),
			JceUtil.hashCode(this.lRoomId),
			JceUtil.hashCode(this.lDomiId)
		});
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// A null UserId is omitted, so tag 0 is absent and must be read as optional.
		if (null != this.tUserId) {
			jceOutputStream.write(this.tUserId, 0);
		}
		// The three ids are always written, in the tag order that readFrom expects.
		jceOutputStream.write(this.lChannelId, 1);
		jceOutputStream.write(this.lRoomId, 2);
		jceOutputStream.write(this.lDomiId, 3);
	}

	/**
	 * This template shapes the decoding of tag 0 and is shared across instances.
	 */
	static UserId cache_tUserId;

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		// The template is built before the first use. The decoded result is cast back to UserId.
		this.setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
		// Each id falls back to its current value if its tag is missing.
		this.setLChannelId(jceInputStream.read(this.lChannelId, 1, false));
		this.setLRoomId(jceInputStream.read(this.lRoomId, 2, false));
		this.setLDomiId(jceInputStream.read(this.lDomiId, 3, false));
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
		jceDisplayer.display(this.tUserId, "tUserId");
		jceDisplayer.display(this.lChannelId, "lChannelId");
		jceDisplayer.display(this.lRoomId, "lRoomId");
		jceDisplayer.display(this.lDomiId, "lDomiId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<InviteWheatReq> CREATOR = new Creator<InviteWheatReq>() {
		@Override
		public InviteWheatReq createFromParcel(Parcel in)
		{
			// Decodes the single byte array written by writeToParcel into a fresh default
			// instance.
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			InviteWheatReq _jce = new InviteWheatReq();
			_jce.readFrom(jis);
			return _jce;
		}

		@Override
		public InviteWheatReq[] newArray(int size)
		{
			return new InviteWheatReq[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Encodes through writeTo and stores the bytes as one array; the flags argument is unused.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.DOMI.InviteWheatReq";
	}
}
