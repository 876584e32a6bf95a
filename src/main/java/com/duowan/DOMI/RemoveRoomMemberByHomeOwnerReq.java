/*
 * Holds a UserId and two long values, lRoomId and lDomiId, and converts them to and from the
 * tagged JCE binary format under tags 0, 1 and 2. writeTo and readFrom do all the encoding.
 * writeToParcel encodes with writeTo and stores the bytes as one byte array, and CREATOR unwraps
 * that array and calls readFrom on a fresh instance. The static cache_tUserId is shared by all
 * instances and serves only as the type template that readFrom hands to the stream.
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

public class RemoveRoomMemberByHomeOwnerReq extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Created lazily on the first readFrom and then reused by every instance; it tells the stream
	 * which struct type to decode under tag 0.
	 */
	static UserId cache_tUserId;

	public static final Parcelable.Creator<RemoveRoomMemberByHomeOwnerReq> CREATOR = new Parcelable.Creator<RemoveRoomMemberByHomeOwnerReq>() {
		@Override
		public RemoveRoomMemberByHomeOwnerReq createFromParcel(final Parcel parcel) {
			// Must read exactly the byte array that writeToParcel wrote, since the parcel holds no
			// other data for this object.
			final byte[] bs = parcel.createByteArray();
			final JceInputStream jis = new JceInputStream();
			jis.warp(bs);
			final RemoveRoomMemberByHomeOwnerReq ret = new RemoveRoomMemberByHomeOwnerReq();
			ret.readFrom(jis);
			return ret;
		}

		@Override
		public RemoveRoomMemberByHomeOwnerReq[] newArray(final int size) {
			return new RemoveRoomMemberByHomeOwnerReq[size];
		}
	};
	public UserId tUserId = null;

	//房间号
	public long lRoomId = 0;

	//被踢出人的domiid
	public long lDomiId = 0;

	/**
	 * Each setter receives the field's own initializer value, so a new instance holds null, 0 and
	 * 0 until readFrom or the setters fill it.
	 */
	public RemoveRoomMemberByHomeOwnerReq() {
		setTUserId(this.tUserId);
		setLRoomId(this.lRoomId);
		setLDomiId(this.lDomiId);
	}

	public RemoveRoomMemberByHomeOwnerReq(final UserId tUserId, final long lRoomId, final long lDomiId) {
		setTUserId(tUserId);
		setLRoomId(lRoomId);
		setLDomiId(lDomiId);
	}

	public UserId getTUserId() {
		return this.tUserId;
	}

	public void setTUserId(final UserId tUserId) {
		this.tUserId = tUserId;
	}

	public long getLRoomId() {
		return this.lRoomId;
	}

	public void setLRoomId(final long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public long getLDomiId() {
		return this.lDomiId;
	}

	public void setLDomiId(final long lDomiId) {
		this.lDomiId = lDomiId;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals one of this class.
		if (o == null || getClass() != o.getClass())
			return false;

		final RemoveRoomMemberByHomeOwnerReq removeRoomMemberByHomeOwnerReq = (RemoveRoomMemberByHomeOwnerReq) o;

		if (!JceUtil.equals(this.tUserId, removeRoomMemberByHomeOwnerReq.tUserId))
			return false;
		if (!JceUtil.equals(this.lRoomId, removeRoomMemberByHomeOwnerReq.lRoomId))
			return false;
		if (!JceUtil.equals(this.lDomiId, removeRoomMemberByHomeOwnerReq.lDomiId))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal objects get equal hashes;
		// Arrays.hashCode folds them as 31*(31*(31+h0)+h1)+h2.
		final int[] arr = new int[3];

		arr[0] = JceUtil.hashCode(this.tUserId);
		arr[1] = JceUtil.hashCode(this.lRoomId);
		arr[2] = JceUtil.hashCode(this.lDomiId);

		return Arrays.hashCode(arr);
	}

	@Override
	public Object clone() {
		// Returns null instead of throwing if super.clone raises CloneNotSupportedException,
		// because the catch swallows it.
		Object o = null;
		try {
			o = super.clone();
		} catch (final CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(final JceOutputStream jos) {
		// A null tUserId is left out of the output entirely, so a reader finds no tag 0.
		if (this.tUserId != null)
			jos.write(this.tUserId, 0);
		// Primitive fields are always written, so tags 1 and 2 appear even when their value is 0.
		jos.write(this.lRoomId, 1);
		jos.write(this.lDomiId, 2);
	}

	@Override
	public void readFrom(final JceInputStream jis) {
		if (cache_tUserId == null) {
			cache_tUserId = new UserId();
		}
		// The false flag marks tag 0 as not required, and the cached instance tells the stream
		// what struct to build under that tag.
		final UserId tUserId = (UserId) jis.read(cache_tUserId, 0, false);
		setTUserId(tUserId);

		// The current field value is passed as the default for an absent tag, so on a fresh
		// instance it stays 0.
		final long lRoomId = jis.read(this.lRoomId, 1, false);
		setLRoomId(lRoomId);

		final long lDomiId = jis.read(this.lDomiId, 2, false);
		setLDomiId(lDomiId);
	}

	@Override
	public void display(final StringBuilder sb, final int level) {
		final JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.tUserId, "tUserId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lDomiId, "lDomiId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		// Encodes through writeTo into a new stream; the flags argument is not used.
		final JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		parcel.writeByteArray(jos.toByteArray());
	}

	/**
	 * Returns the name with only the DOMI prefix, while fullClassName adds the Java package.
	 */
	public String className() {
		return "DOMI.RemoveRoomMemberByHomeOwnerReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.RemoveRoomMemberByHomeOwnerReq";
	}
}
