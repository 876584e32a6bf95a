/*
 * Carries lChannelId and lRoomId together with a list of user ids, vUid, as a JCE struct tagged 0,
 * 1 and 2 that is also Parcelable. writeTo and readFrom fix the tag layout, and the Parcelable
 * path only wraps their output in a byte array. Decoding the list relies on a static one-element
 * sample list shared by all instances.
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

//离开频道通知

public class ExitChannelNotice extends JceStruct implements Cloneable,
		Parcelable {

	/**
	 * vUid is null at this point, so a default instance holds no list and writeTo omits tag 2.
	 */
	public ExitChannelNotice() {
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setVUid(this.vUid);
	}

	public ExitChannelNotice(long lChannelId_, long lRoomId_,
			ArrayList<Long> vUid_) {
		setLChannelId(lChannelId_);
		setLRoomId(lRoomId_);
		setVUid(vUid_);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass())
			return false;
		ExitChannelNotice other = (ExitChannelNotice) o;
		// The lists are compared through JceUtil.equals together with the two ids, and all three
		// must match.
		return (JceUtil.equals(this.lChannelId, other.lChannelId))
				&& (JceUtil.equals(this.lRoomId, other.lRoomId))
				&& (JceUtil.equals(this.vUid, other.vUid));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.vUid) });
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
		_os.write(this.lChannelId, 0);
		_os.write(this.lRoomId, 1);
		// Only the list can be null; the two ids are always emitted, so tags 0 and 1 appear in
		// every encoding.
		if (this.vUid != null)
			_os.write(this.vUid, 2);
	}

	static ArrayList<Long> cache_vUid;

	@Override
	public void readFrom(JceInputStream _is) {
		setLChannelId(_is.read(this.lChannelId, 0, false));
		setLRoomId(_is.read(this.lRoomId, 1, false));
		// The sample list holds one Long 0 so the stream can see the element type of the list at
		// tag 2; it is built on the first decode and then shared.
		if (cache_vUid == null) {
			cache_vUid = new ArrayList<Long>();
			cache_vUid.add(new Long(0L));
		}
		// The unchecked cast stores whatever list the stream returns for tag 2, and with the
		// required flag false a missing tag does not fail the read.
		setVUid((ArrayList<Long>) _is.read(cache_vUid, 2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.vUid, "vUid");
	}

	public long lChannelId;
	public long lRoomId;
	public ArrayList<Long> vUid;

	/**
	 * 代表哪个频道产生的通知
	 */
	public long getLChannelId() {
		return lChannelId;
	}

	public void setLChannelId(long l) {
		this.lChannelId = l;
	}

	/**
	 * 代表频道在哪个房间里
	 */
	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long l) {
		this.lRoomId = l;
	}

	/**
	 * 离开频道的userId
	 */
	public ArrayList<Long> getVUid() {
		return vUid;
	}

	/**
	 * The given list reference is stored as is, so later changes made by the caller show through
	 * this object and its encoding.
	 */
	public void setVUid(ArrayList<Long> vuid) {
		this.vUid = vuid;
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

	public static final Parcelable.Creator<ExitChannelNotice> CREATOR = new Parcelable.Creator<ExitChannelNotice>() {
		@Override
		public ExitChannelNotice createFromParcel(Parcel _source) {
			byte[] buf = _source.createByteArray();
			JceInputStream stream = new JceInputStream();
			stream.warp(buf);
			ExitChannelNotice result = new ExitChannelNotice();
			result.readFrom(stream);
			return result;
		}

		@Override
		public ExitChannelNotice[] newArray(int size) {
			return new ExitChannelNotice[size];
		}
	};

	public String className() {
		return "DOMI.ExitChannelNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ExitChannelNotice";
	}
}
