/*
 * Bundles an int iType, a long lRoomId, a list of MemberInfo and a DomiRoomInfo, and converts them
 * to and from the JCE binary format under tags 0, 1, 2 and 4. writeTo and readFrom must agree on
 * these tag numbers, and so must any peer that decodes the same bytes. Parcel support wraps the
 * JCE bytes in one byte array, which CREATOR unwraps and passes to readFrom. Two static templates,
 * built lazily and shared by all instances, tell readFrom which element and struct types to
 * decode.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RoomChangeSimpleInfo extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Holds one placeholder MemberInfo, whose only role is to show the stream the list's element
	 * type.
	 */
	static ArrayList<MemberInfo> cache_vMemberInfo;
	static DomiRoomInfo cache_tDomiRoomInfo;

	public static final Parcelable.Creator<RoomChangeSimpleInfo> CREATOR = new Parcelable.Creator<RoomChangeSimpleInfo>() {
		@Override
		public RoomChangeSimpleInfo createFromParcel(final Parcel parcel) {
			final byte[] bs = parcel.createByteArray();
			final JceInputStream jis = new JceInputStream();
			jis.warp(bs);
			final RoomChangeSimpleInfo ret = new RoomChangeSimpleInfo();
			ret.readFrom(jis);
			return ret;
		}

		@Override
		public RoomChangeSimpleInfo[] newArray(final int size) {
			return new RoomChangeSimpleInfo[size];
		}
	};
	public int iType = 0;

	public long lRoomId = 0;

	/**
	 * When this is null, writeTo leaves tag 2 out of the output.
	 */
	public ArrayList<MemberInfo> vMemberInfo = null;

	public DomiRoomInfo tDomiRoomInfo = null;

	/**
	 * Sets each field to its own initializer, giving 0, 0, null and null.
	 */
	public RoomChangeSimpleInfo() {
		setIType(this.iType);
		setLRoomId(this.lRoomId);
		setVMemberInfo(this.vMemberInfo);
		setTDomiRoomInfo(this.tDomiRoomInfo);
	}

	public RoomChangeSimpleInfo(final int iType, final long lRoomId, final ArrayList<MemberInfo> vMemberInfo, final DomiRoomInfo tDomiRoomInfo) {
		setIType(iType);
		setLRoomId(lRoomId);
		setVMemberInfo(vMemberInfo);
		setTDomiRoomInfo(tDomiRoomInfo);
	}

	public int getIType() {
		return this.iType;
	}

	public void setIType(final int iType) {
		this.iType = iType;
	}

	public long getLRoomId() {
		return this.lRoomId;
	}

	public void setLRoomId(final long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public ArrayList<MemberInfo> getVMemberInfo() {
		return this.vMemberInfo;
	}

	public void setVMemberInfo(final ArrayList<MemberInfo> vMemberInfo) {
		this.vMemberInfo = vMemberInfo;
	}

	public DomiRoomInfo getTDomiRoomInfo() {
		return this.tDomiRoomInfo;
	}

	public void setTDomiRoomInfo(final DomiRoomInfo tDomiRoomInfo) {
		this.tDomiRoomInfo = tDomiRoomInfo;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final RoomChangeSimpleInfo roomChangeSimpleInfo = (RoomChangeSimpleInfo) o;

		// All four fields must match, and the list and room info are compared through
		// JceUtil.equals rather than by reference.
		if (!JceUtil.equals(this.iType, roomChangeSimpleInfo.iType))
			return false;
		if (!JceUtil.equals(this.lRoomId, roomChangeSimpleInfo.lRoomId))
			return false;
		if (!JceUtil.equals(this.vMemberInfo, roomChangeSimpleInfo.vMemberInfo))
			return false;
		if (!JceUtil.equals(this.tDomiRoomInfo, roomChangeSimpleInfo.tDomiRoomInfo))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Four per-field hashes are folded by Arrays.hashCode as 31*(31*(31*(31+h0)+h1)+h2)+h3.
		final int[] arr = new int[4];

		arr[0] = JceUtil.hashCode(this.iType);
		arr[1] = JceUtil.hashCode(this.lRoomId);
		arr[2] = JceUtil.hashCode(this.vMemberInfo);
		arr[3] = JceUtil.hashCode(this.tDomiRoomInfo);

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
		jos.write(this.iType, 0);
		jos.write(this.lRoomId, 1);
		// The list and room info are written only when non-null; the room info goes under tag 4,
		// and this class writes nothing under tag 3.
		if (this.vMemberInfo != null)
			jos.write(this.vMemberInfo, 2);
		if (this.tDomiRoomInfo != null)
			jos.write(this.tDomiRoomInfo, 4);
	}

	@Override
	public void readFrom(final JceInputStream jis) {
		final int iType = jis.read(this.iType, 0, false);
		setIType(iType);

		final long lRoomId = jis.read(this.lRoomId, 1, false);
		setLRoomId(lRoomId);

		// Built only on the first call, then kept for every later readFrom on any instance.
		if (cache_vMemberInfo == null) {
			cache_vMemberInfo = new ArrayList<MemberInfo>();
			final MemberInfo memberInfo = new MemberInfo();
			cache_vMemberInfo.add(memberInfo);
		}
		// The unchecked cast relies on the template list holding MemberInfo elements.
		final ArrayList<MemberInfo> vMemberInfo = (ArrayList<MemberInfo>) jis.read(cache_vMemberInfo, 2, false);
		setVMemberInfo(vMemberInfo);

		if (cache_tDomiRoomInfo == null) {
			cache_tDomiRoomInfo = new DomiRoomInfo();
		}
		// Reads tag 4 last, after tag 2, which keeps the ascending tag order that writeTo uses.
		final DomiRoomInfo tDomiRoomInfo = (DomiRoomInfo) jis.read(cache_tDomiRoomInfo, 4, false);
		setTDomiRoomInfo(tDomiRoomInfo);
	}

	@Override
	public void display(final StringBuilder sb, final int level) {
		final JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.iType, "iType");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.vMemberInfo, "vMemberInfo");
		_ds.display(this.tDomiRoomInfo, "tDomiRoomInfo");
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
		return "DOMI.RoomChangeSimpleInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.RoomChangeSimpleInfo";
	}
}
