/*
 * Holds a CommonRetCode under tag 0 and a long lRoomId under tag 1, and converts them to and from
 * the JCE binary format. writeTo and readFrom do the encoding. writeToParcel and CREATOR wrap
 * those bytes as a single byte array so the object can pass through an Android Parcel. The static
 * cache_tRetCode is a lazily built template that all instances share and that only readFrom uses.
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

public class ResetRoomMemberRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Not read as data; readFrom only passes it to the stream to name the type decoded under tag
	 * 0.
	 */
	static CommonRetCode cache_tRetCode;

	public static final Parcelable.Creator<ResetRoomMemberRsp> CREATOR = new Parcelable.Creator<ResetRoomMemberRsp>() {
		@Override
		public ResetRoomMemberRsp createFromParcel(final Parcel parcel) {
			// Reads back the one byte array that writeToParcel wrote and decodes it with readFrom
			// on a new default instance.
			final byte[] bs = parcel.createByteArray();
			final JceInputStream jis = new JceInputStream();
			jis.warp(bs);
			final ResetRoomMemberRsp ret = new ResetRoomMemberRsp();
			ret.readFrom(jis);
			return ret;
		}

		@Override
		public ResetRoomMemberRsp[] newArray(final int size) {
			return new ResetRoomMemberRsp[size];
		}
	};
	public CommonRetCode tRetCode = null;

	public long lRoomId = 0;

	/**
	 * Reassigns null and 0 to the fields, so an instance that is never read keeps those values.
	 */
	public ResetRoomMemberRsp() {
		setTRetCode(this.tRetCode);
		setLRoomId(this.lRoomId);
	}

	public ResetRoomMemberRsp(final CommonRetCode tRetCode, final long lRoomId) {
		setTRetCode(tRetCode);
		setLRoomId(lRoomId);
	}

	public CommonRetCode getTRetCode() {
		return this.tRetCode;
	}

	public void setTRetCode(final CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public long getLRoomId() {
		return this.lRoomId;
	}

	public void setLRoomId(final long lRoomId) {
		this.lRoomId = lRoomId;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final ResetRoomMemberRsp resetRoomMemberRsp = (ResetRoomMemberRsp) o;

		if (!JceUtil.equals(this.tRetCode, resetRoomMemberRsp.tRetCode))
			return false;
		if (!JceUtil.equals(this.lRoomId, resetRoomMemberRsp.lRoomId))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, combined by Arrays.hashCode as 31*(31+h0)+h1.
		final int[] arr = new int[2];

		arr[0] = JceUtil.hashCode(this.tRetCode);
		arr[1] = JceUtil.hashCode(this.lRoomId);

		return Arrays.hashCode(arr);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (final CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(final JceOutputStream jos) {
		// When tRetCode is null, tag 0 is skipped, while lRoomId is always written under tag 1.
		if (this.tRetCode != null)
			jos.write(this.tRetCode, 0);
		jos.write(this.lRoomId, 1);
	}

	@Override
	public void readFrom(final JceInputStream jis) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		// Tag 0 is not required here; whatever the stream returns replaces the previous tRetCode.
		final CommonRetCode tRetCode = (CommonRetCode) jis.read(cache_tRetCode, 0, false);
		setTRetCode(tRetCode);

		final long lRoomId = jis.read(this.lRoomId, 1, false);
		setLRoomId(lRoomId);
	}

	@Override
	public void display(final StringBuilder sb, final int level) {
		final JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.lRoomId, "lRoomId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		final JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		parcel.writeByteArray(jos.toByteArray());
	}

	public String className() {
		return "DOMI.ResetRoomMemberRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ResetRoomMemberRsp";
	}
}
