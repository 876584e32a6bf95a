/*
 * Carries a response that pairs a return code with a map from a long id to lists of UserGameInfo
 * records. writeTo writes tRetCode at tag 0 and mUserGameInfo at tag 1, each only when non-null,
 * and readFrom reads the same tags as optional. The shared static caches act as type prototypes
 * for decoding. writeToParcel and CREATOR let the object travel through an Android Parcel by
 * storing its JCE encoding as a byte array.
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
import java.util.HashMap;
import java.util.Map;

public class BatchGetUserGameInfoRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * 返回码
	 */
	public CommonRetCode tRetCode = null;
	/**
	 * 用户ID对应的游戏信息
	 */
	public Map<Long, ArrayList<UserGameInfo>> mUserGameInfo = null;

	public BatchGetUserGameInfoRsp() {
		setTRetCode(this.tRetCode);
		// Passing the fields to their own setters leaves both null and routes construction through
		// the setters.
		setMUserGameInfo(this.mUserGameInfo);
	}

	public BatchGetUserGameInfoRsp(CommonRetCode tRetCode, Map<Long, ArrayList<UserGameInfo>> mUserGameInfo) {
		setTRetCode(tRetCode);
		setMUserGameInfo(mUserGameInfo);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public Map<Long, ArrayList<UserGameInfo>> getMUserGameInfo() {
		return mUserGameInfo;
	}

	public void setMUserGameInfo(Map<Long, ArrayList<UserGameInfo>> mUserGameInfo) {
		this.mUserGameInfo = mUserGameInfo;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		BatchGetUserGameInfoRsp other = (BatchGetUserGameInfoRsp) o;
		return (JceUtil.equals(this.tRetCode, other.tRetCode))
				&& (JceUtil.equals(this.mUserGameInfo, other.mUserGameInfo));
	}

	public int hashCode() {
		return java.util.Arrays.hashCode((new int[] { JceUtil.hashCode(tRetCode)
				, JceUtil.hashCode(mUserGameInfo)}));
	}


	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// A null field writes nothing, so a response with both fields null writes no tags at all.
		if (null != tRetCode) {
			_os.write((JceStruct) tRetCode, 0);
		}
		if (null != mUserGameInfo) {
			_os.write(mUserGameInfo, 1);
		}

	}

	static CommonRetCode cache_tRetCode = null;

	static Map<Long, ArrayList<UserGameInfo>> cache_mUserGameInfo = null;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

		if (null == cache_mUserGameInfo) {
			// The prototype map maps key 0 to a list with one default UserGameInfo. That shows the
			// stream the key type, the list type and the element type to build.
			cache_mUserGameInfo = new HashMap<Long, ArrayList<UserGameInfo>>();
			Long _k0 = (long) 0;

			ArrayList<UserGameInfo> _v0 = new ArrayList<UserGameInfo>();
			_v0.add(new UserGameInfo());
			cache_mUserGameInfo.put(_k0, _v0);

		}
		// The unchecked cast relies on the stream returning a map of the prototype's shape for tag
		// 1.
		setMUserGameInfo((Map<Long, ArrayList<UserGameInfo>>) _is.read(cache_mUserGameInfo, 1, false));

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(mUserGameInfo, "mUserGameInfo");
	}


	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.BatchGetUserGameInfoRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.BatchGetUserGameInfoRsp";
	}


	public static final Creator<BatchGetUserGameInfoRsp> CREATOR = new Creator<BatchGetUserGameInfoRsp>() {

		@Override
		public BatchGetUserGameInfoRsp createFromParcel(Parcel source) {
			byte[] bytes = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(bytes);
			// Decoding starts from a default instance, and readFrom then sets each field through
			// its setter from the wrapped bytes.
			BatchGetUserGameInfoRsp msg = new BatchGetUserGameInfoRsp();
			msg.readFrom(is);
			return msg;
		}

		@Override
		public BatchGetUserGameInfoRsp[] newArray(int size) {
			return new BatchGetUserGameInfoRsp[size];
		}
	};


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		dest.writeByteArray(os.toByteArray());
	}

}
