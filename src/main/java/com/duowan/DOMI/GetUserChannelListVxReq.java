/*
 * Defines a JCE request holding one UserId at tag 0, encoded by writeTo and decoded by readFrom.
 * writeToParcel and CREATOR carry those encoded bytes across Android Parcels. Equality and hashing
 * rest on tId alone.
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
 * 获取《我的频道》列表新版
 */
public class GetUserChannelListVxReq extends JceStruct implements Cloneable, Parcelable {

	/**
	 * The field initializer already set tId to null, so this call keeps it null.
	 */
	public GetUserChannelListVxReq() {
		this.setTId(tId);
	}

	public GetUserChannelListVxReq(UserId tId) {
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
		GetUserChannelListVxReq request = (GetUserChannelListVxReq) o;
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
		// A null tId writes nothing and leaves tag 0 absent; readFrom treats tag 0 as optional.
		if (this.tId != null) {
			os.write(tId, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream is) {
		// This shared static template is created lazily on the first decode and tells the stream
		// which struct type tag 0 holds.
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
		return "DOMI.GetUserChannelListVxReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetUserChannelListVxReq";
	}

	public static final Creator<GetUserChannelListVxReq> CREATOR = new Creator<GetUserChannelListVxReq>() {
		// Decodes into a freshly constructed request, so a tag missing from the bytes leaves tId
		// at its null default.
		public GetUserChannelListVxReq createFromParcel(Parcel in) {
			byte[] data = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			GetUserChannelListVxReq cls_ret = new GetUserChannelListVxReq();
			cls_ret.readFrom(is);
			return cls_ret;
		}

		public GetUserChannelListVxReq[] newArray(int size) {
			return new GetUserChannelListVxReq[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored; only the JCE bytes from writeTo are stored.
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
