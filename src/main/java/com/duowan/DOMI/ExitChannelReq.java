/*
 * Holds a UserId tId with lChannelId and lRoomId as a JCE struct at tags 0, 1 and 2, and makes it
 * Parcelable by carrying its JCE encoding as a byte array. writeTo and readFrom define the format,
 * and both Parcel methods route through them. A static UserId, created on the first decode and
 * shared by every instance, tells the stream which struct type to build for tag 0.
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

//离开频道请求

public class ExitChannelReq extends JceStruct implements Cloneable, Parcelable {

	/**
	 * tId starts null and the ids start at zero, so a default request has no user until setTId is
	 * called.
	 */
	public ExitChannelReq() {
		setTId(this.tId);
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
	}

	public ExitChannelReq(UserId tId_, long lChannelId_, long lRoomId_) {
		setTId(tId_);
		setLChannelId(lChannelId_);
		setLRoomId(lRoomId_);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass())
			return false;
		ExitChannelReq other = (ExitChannelReq) o;
		// The UserId is compared through JceUtil.equals along with both ids, and only exact
		// same-class objects can match.
		return (JceUtil.equals(this.tId, other.tId))
				&& (JceUtil.equals(this.lChannelId, other.lChannelId))
				&& (JceUtil.equals(this.lRoomId, other.lRoomId));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId) });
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
		// A null tId omits tag 0 while tags 1 and 2 are always present, which is why readFrom
		// treats tag 0 as optional.
		if (this.tId != null)
			_os.write(this.tId, 0);
		_os.write(this.lChannelId, 1);
		_os.write(this.lRoomId, 2);
	}

	/**
	 * Shared by all instances and never reset once set; it serves only as the type template passed
	 * into the read of tag 0.
	 */
	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null)
			cache_tId = new UserId();
		// Passing false as the required flag means a stream without tag 0 still decodes the two
		// ids that follow.
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(this.lChannelId, 1, false));
		setLRoomId(_is.read(this.lRoomId, 2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
	}

	public UserId tId;
	public long lChannelId;
	public long lRoomId;

	/**
	 * 用户Id
	 */
	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	/**
	 * 离开哪个频道
	 */
	public long getLChannelId() {
		return lChannelId;
	}

	public void setLChannelId(long l) {
		this.lChannelId = l;
	}

	/**
	 * 房间id
	 */
	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long l) {
		this.lRoomId = l;
	}

	// ////////////////////////////////parcelable interface
	// implementation//////////////////
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int _f) {
		// The flags argument is not consulted, and the parcel receives one byte array holding the
		// full JCE encoding of tags 0 to 2.
		JceOutputStream stream = new JceOutputStream();
		writeTo(stream);
		parcel.writeByteArray(stream.toByteArray());
	}

	public static final Parcelable.Creator<ExitChannelReq> CREATOR = new Parcelable.Creator<ExitChannelReq>() {
		@Override
		public ExitChannelReq createFromParcel(Parcel _source) {
			byte[] buf = _source.createByteArray();
			JceInputStream stream = new JceInputStream();
			stream.warp(buf);
			ExitChannelReq result = new ExitChannelReq();
			result.readFrom(stream);
			return result;
		}

		@Override
		public ExitChannelReq[] newArray(int size) {
			return new ExitChannelReq[size];
		}
	};

	public String className() {
		return "DOMI.ExitChannelReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ExitChannelReq";
	}
}
