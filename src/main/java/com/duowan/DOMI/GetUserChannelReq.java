/*
 * Defines a JCE request that names one user by UserId at tag 0. writeTo and readFrom encode and
 * decode that tag, and writeToParcel and CREATOR carry the encoded bytes across Android Parcels.
 * Its fields and tag layout match GetUserChannelListVxReq; only the class names differ.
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

/*
 * 获取某个用户的《我的频道》列表
 */
public class GetUserChannelReq extends JceStruct implements Cloneable, Parcelable {

	/**
	 * tId is already null from its initializer, so this call leaves it null.
	 */
	public GetUserChannelReq() {
		this.setTId(tId);
	}

	public GetUserChannelReq(UserId tId) {
		this.setTId(tId);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// Two requests are equal when JceUtil.equals holds for their tId values, which matches
		// hashCode being derived from tId only.
		GetUserChannelReq request = (GetUserChannelReq) o;
		return JceUtil.equals(this.tId, request.tId);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tId) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		// A null tId is omitted and leaves tag 0 absent; readFrom reads that tag as optional.
		if (this.tId != null) {
			os.write(tId, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream is) {
		// cache_tId is a lazily created static template, shared by all instances, that tells the
		// stream to decode a UserId at tag 0.
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) is.read(cache_tId, 0, false));
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(tId, "tId");
	}

	public String className() {
		return "DOMI.GetUserChannelReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetUserChannelReq";
	}

	public static final Creator<GetUserChannelReq> CREATOR = new Creator<GetUserChannelReq>() {
		public GetUserChannelReq createFromParcel(Parcel in) {
			byte[] data = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			GetUserChannelReq cls_ret = new GetUserChannelReq();
			cls_ret.readFrom(is);
			return cls_ret;
		}

		public GetUserChannelReq[] newArray(int size) {
			return new GetUserChannelReq[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is unused; CREATOR must read back the same single byte array.
	 */
	public void writeToParcel(Parcel parcel, int arg1) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		parcel.writeByteArray(os.toByteArray());
	}

	// 联合用户ID
	public UserId tId = null;

	static UserId cache_tId;
}
