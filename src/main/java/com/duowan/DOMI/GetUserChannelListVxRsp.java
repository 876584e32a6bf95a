/*
 * Defines a JCE reply with four optional fields: a return code at tag 0, a list of ChannelInfoVx
 * at tag 1, a list of MyChannelBasicSetVx at tag 2, and a map of long keys to int join times at
 * tag 3. writeTo emits only the non-null fields, in tag order. readFrom reads each tag back as
 * optional, using static one-entry templates that are built on first use and shared by all
 * instances. Parcels carry the same JCE bytes through writeToParcel and CREATOR.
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
import java.util.HashMap;
import java.util.Map;

/*
 * 获取《我的频道》列表回应新版
 */
public class GetUserChannelListVxRsp extends JceStruct implements Cloneable, Parcelable {

	/**
	 * Each setter gets the field's initializer value back, so all four fields start as null.
	 */
	public GetUserChannelListVxRsp() {
		this.setTRetCode(tRetCode);
		this.setVInfo(vInfo);
		this.setVUCSInfo(vUCSInfo);
		this.setMJoinTime(mJoinTime);
	}

	/**
	 * The setters assign the passed objects directly, so the reply holds the caller's lists and
	 * map, and later changes to them show up here.
	 */
	public GetUserChannelListVxRsp(CommonRetCode tRetCode, ArrayList<ChannelInfoVx> vInfo, ArrayList<MyChannelBasicSetVx> vUCSInfo, Map<Long, Integer> mJoinTime) {
		this.setTRetCode(tRetCode);
		this.setVInfo(vInfo);
		this.setVUCSInfo(vUCSInfo);
		this.setMJoinTime(mJoinTime);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public ArrayList<ChannelInfoVx> getVInfo() {
		return vInfo;
	}

	public void setVInfo(ArrayList<ChannelInfoVx> vInfo) {
		this.vInfo = vInfo;
	}

	public ArrayList<MyChannelBasicSetVx> getVUCSInfo() {
		return vUCSInfo;
	}

	public void setVUCSInfo(ArrayList<MyChannelBasicSetVx> vUCSInfo) {
		this.vUCSInfo = vUCSInfo;
	}

	public Map<Long, Integer> getMJoinTime() {
		return mJoinTime;
	}

	public void setMJoinTime(Map<Long, Integer> mJoinTime) {
		this.mJoinTime = mJoinTime;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GetUserChannelListVxRsp rsp = (GetUserChannelListVxRsp) o;
		// JceUtil.equals compares each field in turn, and the && chain stops at the first
		// mismatch.
		return JceUtil.equals(this.tRetCode, rsp.tRetCode) && JceUtil.equals(this.vInfo, rsp.vInfo) && JceUtil.equals(this.vUCSInfo, rsp.vUCSInfo)
				&& JceUtil.equals(this.mJoinTime, rsp.mJoinTime);
	}

	@Override
	public int hashCode() {
		// All four fields feed the hash, the same set equals compares, which keeps the two
		// consistent.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode), JceUtil.hashCode(vInfo), JceUtil.hashCode(vUCSInfo), JceUtil.hashCode(mJoinTime) });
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
		// Each null field is skipped, so an unset list or map is absent from the stream rather
		// than written as empty.
		if (this.tRetCode != null) {
			os.write(tRetCode, 0);
		}
		if (this.vInfo != null) {
			os.write(vInfo, 1);
		}
		if (this.vUCSInfo != null) {
			os.write(vUCSInfo, 2);
		}
		if (this.mJoinTime != null) {
			os.write(mJoinTime, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
		// The template list holds one ChannelInfoVx so the stream knows which element type to
		// build for tag 1.
		if (cache_vInfo == null) {
			cache_vInfo = new ArrayList<ChannelInfoVx>();
			ChannelInfoVx t = new ChannelInfoVx();
			cache_vInfo.add(t);
		}
		this.setVInfo((ArrayList<ChannelInfoVx>) is.read(cache_vInfo, 1, false));
		// This one-element template likewise names MyChannelBasicSetVx as the element type for tag
		// 2.
		if (cache_vUCSInfo == null) {
			cache_vUCSInfo = new ArrayList<MyChannelBasicSetVx>();
			MyChannelBasicSetVx t = new MyChannelBasicSetVx();
			cache_vUCSInfo.add(t);
		}
		this.setVUCSInfo((ArrayList<MyChannelBasicSetVx>) is.read(cache_vUCSInfo, 2, false));
		// The single 0 to 0 entry marks keys as long and values as int for decoding tag 3.
		if (cache_mJoinTime == null) {
			cache_mJoinTime = new HashMap<Long, Integer>();
			long l = 0L;
			int i = 0;
			cache_mJoinTime.put(l, i);
		}
		this.setMJoinTime((Map<Long, Integer>) is.read(cache_mJoinTime, 3, false));
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(tRetCode, "tRetCode");
		jd.display(vInfo, "vInfo");
		jd.display(vUCSInfo, "vUCSInfo");
		jd.display(mJoinTime, "mJoinTime");
	}

	public String className() {
		return "DOMI.GetUserChannelListVxRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetUserChannelListVxRsp";
	}

	/**
	 * CREATOR wraps the parcel's byte array in a JceInputStream and decodes it into a new reply,
	 * so fields absent from the bytes keep their null defaults.
	 */
	public static final Creator<GetUserChannelListVxRsp> CREATOR = new Creator<GetUserChannelListVxRsp>() {
		public GetUserChannelListVxRsp createFromParcel(Parcel in) {
			byte[] data = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			GetUserChannelListVxRsp cls_ret = new GetUserChannelListVxRsp();
			cls_ret.readFrom(is);
			return cls_ret;
		}

		public GetUserChannelListVxRsp[] newArray(int size) {
			return new GetUserChannelListVxRsp[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored; the whole reply is stored as one byte array for CREATOR to
	 * read back.
	 */
	public void writeToParcel(Parcel parcel, int arg1) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		parcel.writeByteArray(os.toByteArray());
	}

	// 返回码
	public CommonRetCode tRetCode = null;
	// 用户频道信息列表
	public ArrayList<ChannelInfoVx> vInfo = null;
	// 用户每个频道的个人设置
	public ArrayList<MyChannelBasicSetVx> vUCSInfo = null;
	// 加入时间
	public Map<Long, Integer> mJoinTime = null;

	/**
	 * These four static templates are shared by every instance and created only on the first
	 * readFrom.
	 */
	static CommonRetCode cache_tRetCode;
	static ArrayList<ChannelInfoVx> cache_vInfo;
	static ArrayList<MyChannelBasicSetVx> cache_vUCSInfo;
	static Map<Long, Integer> cache_mJoinTime;
}
