/*
 * Defines a JCE message holding one UserId at field tag 0. writeTo and readFrom encode and decode
 * that tag on JCE streams. Android Parcels carry the same JCE bytes: writeToParcel runs writeTo,
 * and CREATOR runs readFrom on a fresh instance, so both paths share one tag layout.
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
 * DOMI 未读好友申请数相关协议
 */
public class GetUnreadFriApplyCntReq extends JceStruct implements Cloneable, Parcelable {

	/**
	 * Field initializers run before this body, so this call only reassigns tUserId its initial
	 * null.
	 */
	public GetUnreadFriApplyCntReq() {
		this.setTUserId(tUserId);
	}

	public GetUnreadFriApplyCntReq(UserId tUserId) {
		this.setTUserId(tUserId);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GetUnreadFriApplyCntReq request = (GetUnreadFriApplyCntReq) o;
		// Equality rests on tUserId alone, compared through JceUtil, which matches hashCode below
		// being built from that one field.
		return JceUtil.equals(this.tUserId, request.tUserId);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tUserId) });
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
		// A null id is left out of the stream instead of written, and readFrom reads tag 0 as
		// optional, so it accepts the absence.
		if (this.tUserId != null) {
			os.write(tUserId, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream is) {
		// The static cache_tUserId is created on the first decode and shared by every instance; it
		// tells the stream which struct type tag 0 holds.
		if (cache_tUserId == null) {
			cache_tUserId = new UserId();
		}
		this.setTUserId((UserId) is.read(cache_tUserId, 0, false));
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(tUserId, "tUserId");
	}

	public String className() {
		return "DOMI.GetUnreadFriApplyCntReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetUnreadFriApplyCntReq";
	}

	public static final Creator<GetUnreadFriApplyCntReq> CREATOR = new Creator<GetUnreadFriApplyCntReq>() {
		public GetUnreadFriApplyCntReq createFromParcel(Parcel in) {
			byte[] data = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			GetUnreadFriApplyCntReq cls_ret = new GetUnreadFriApplyCntReq();
			cls_ret.readFrom(is);
			return cls_ret;
		}

		public GetUnreadFriApplyCntReq[] newArray(int size) {
			return new GetUnreadFriApplyCntReq[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored; the whole struct goes into the parcel as one byte array,
	 * which CREATOR reads back with createByteArray.
	 */
	public void writeToParcel(Parcel parcel, int arg1) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		parcel.writeByteArray(os.toByteArray());
	}

	// 待查询的联合用户ID
	public UserId tUserId = null;

	static UserId cache_tUserId;
}
