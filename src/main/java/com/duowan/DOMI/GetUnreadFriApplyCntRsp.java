/*
 * Defines a JCE reply carrying a CommonRetCode at tag 0 and an int count at tag 1. writeTo and
 * readFrom use those tags. writeToParcel and CREATOR move the same encoded bytes through Android
 * Parcels, with CREATOR decoding into a freshly built reply. equals and hashCode both take the
 * same two fields, so equal replies hash alike.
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
 * 获取未读申请回应
 */
public class GetUnreadFriApplyCntRsp extends JceStruct implements Cloneable, Parcelable {

	/**
	 * This reassigns the field initializer values, null and 0, so a new reply starts with no
	 * return code and a count of 0.
	 */
	public GetUnreadFriApplyCntRsp() {
		this.setTRetCode(tRetCode);
		this.setICount(iCount);
	}

	public GetUnreadFriApplyCntRsp(CommonRetCode tRetCode, int iCount) {
		this.setTRetCode(tRetCode);
		this.setICount(iCount);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public int getICount() {
		return iCount;
	}

	public void setICount(int iCount) {
		this.iCount = iCount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GetUnreadFriApplyCntRsp rsp = (GetUnreadFriApplyCntRsp) o;
		return JceUtil.equals(this.tRetCode, rsp.tRetCode) && JceUtil.equals(this.iCount, rsp.iCount);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode), JceUtil.hashCode(iCount) });
	}

	@Override
	public Object clone() {
		// If CloneNotSupportedException is thrown it is swallowed, and this method then returns
		// null.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		// tRetCode is skipped when null, but iCount is always written at tag 1, so even a count of
		// 0 appears in the stream.
		if (this.tRetCode != null) {
			os.write(tRetCode, 0);
		}
		os.write(iCount, 1);
	}

	@Override
	public void readFrom(JceInputStream is) {
		// This shared static template is created on the first decode and tells the stream to build
		// a CommonRetCode for tag 0.
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
		// The current iCount is passed as the fallback, so if tag 1 is absent the field keeps its
		// value, which is 0 on an instance made by CREATOR.
		this.setICount(is.read(iCount, 1, false));
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(tRetCode, "tRetCode");
		jd.display(iCount, "iCount");
	}

	public String className() {
		return "DOMI.GetUnreadFriApplyCntRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetUnreadFriApplyCntRsp";
	}

	public static final Creator<GetUnreadFriApplyCntRsp> CREATOR = new Creator<GetUnreadFriApplyCntRsp>() {
		public GetUnreadFriApplyCntRsp createFromParcel(Parcel in) {
			byte[] data = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			GetUnreadFriApplyCntRsp cls_ret = new GetUnreadFriApplyCntRsp();
			cls_ret.readFrom(is);
			return cls_ret;
		}

		public GetUnreadFriApplyCntRsp[] newArray(int size) {
			return new GetUnreadFriApplyCntRsp[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is unused; CREATOR must read this single byte array back in the same
	 * form.
	 */
	public void writeToParcel(Parcel parcel, int arg1) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		parcel.writeByteArray(os.toByteArray());
	}

	// 返回码
	public CommonRetCode tRetCode = null;
	// 申请条数
	public int iCount = 0;

	static CommonRetCode cache_tRetCode;
}
