/*
 * Holds a response made of a result code, an audio mode, a list of account entries and a map of
 * per-key audio settings, and converts it to and from the tagged JCE binary form. writeTo emits
 * the fields under tags 0 to 3 and skips null references. readFrom reads the same tags as optional
 * and uses static sample objects to tell the stream which types to build. writeToParcel and
 * CREATOR wrap that same byte form so the object can cross Android Parcel boundaries, and equals,
 * hashCode and display cover the same four fields.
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

public class GetSingleAudioRoomInfoRsp extends JceStruct implements
		Cloneable, Parcelable {

    /**
     * A fresh instance has every reference null, so writeTo on it emits only the audio mode under
     * tag 1.
     */
    public GetSingleAudioRoomInfoRsp() {
        this.tRetCode = null;
        this.iAudioMode = 0;
        this.vAccountBasicInfo = null;
        this.mUserAudioSetVx = null;
    }

	public CommonRetCode tRetCode;
	public int iAudioMode;
	public ArrayList<AccountBasicInfo> vAccountBasicInfo;
	/**
	 * The value type of this map is decoded from the sample entry held in cache_mUserAudioSetVx.
	 */
	public Map<Long, ChannelRoomUserAudioSetVx> mUserAudioSetVx;

	/**
	 * 构造函数
	 */
	public GetSingleAudioRoomInfoRsp(CommonRetCode tRetCode, int iAudioMode,
			ArrayList<AccountBasicInfo> vAccountBasicInfo,
			Map<Long, ChannelRoomUserAudioSetVx> mUserAudioSetVx) {
		this.tRetCode = tRetCode;
		this.iAudioMode = iAudioMode;
		this.vAccountBasicInfo = vAccountBasicInfo;
		this.mUserAudioSetVx = mUserAudioSetVx;
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public int getIAudioMode() {
		return iAudioMode;
	}

	public void setIAudioMode(int iAudioMode) {
		this.iAudioMode = iAudioMode;
	}

	public ArrayList<AccountBasicInfo> getVAccountBasicInfo() {
		return vAccountBasicInfo;
	}

	public void setVAccountBasicInfo(
			ArrayList<AccountBasicInfo> vAccountBasicInfo) {
		this.vAccountBasicInfo = vAccountBasicInfo;
	}

	public Map<Long, ChannelRoomUserAudioSetVx> getMUserAudioSetVx() {
		return mUserAudioSetVx;
	}

	public void setMUserAudioSetVx(
			Map<Long, ChannelRoomUserAudioSetVx> mUserAudioSetVx) {
		this.mUserAudioSetVx = mUserAudioSetVx;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// Comparing getClass instead of using instanceof means a subclass instance never equals a
		// plain one, even when the fields match.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		GetSingleAudioRoomInfoRsp other = (GetSingleAudioRoomInfoRsp) obj;
		return JceUtil.equals(this.tRetCode, other.tRetCode)
				&& JceUtil.equals(this.iAudioMode, other.iAudioMode)
				&& JceUtil.equals(this.vAccountBasicInfo,
						other.vAccountBasicInfo)
				&& JceUtil.equals(this.mUserAudioSetVx, other.mUserAudioSetVx);
	}

	@Override
	public int hashCode() {
		// The hash is built from the same four fields that equals compares, so equal objects hash
		// alike. Arrays.hashCode folds them as 31 times the running value plus the next one,
		// starting from 1.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode),
				JceUtil.hashCode(iAudioMode),
				JceUtil.hashCode(vAccountBasicInfo),
				JceUtil.hashCode(mUserAudioSetVx) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// 这个异常是不可能发生的，因为都支持Clone，如果真的发生了， 返回一个null。
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.tRetCode) {
			_os.write(this.tRetCode, 0);
		}

		// The audio mode is a primitive, so it is written every time, even when it is 0.
		_os.write(this.iAudioMode, 1);

		if (null != this.vAccountBasicInfo) {
			_os.write(this.vAccountBasicInfo, 2);
		}
		if (null != this.mUserAudioSetVx) {
			_os.write(this.mUserAudioSetVx, 3);
		}

	}

	/**
	 * These static fields are shared by every instance and created once on the first readFrom.
	 * They are passed to the stream only as type templates.
	 */
	static CommonRetCode cache_tRetCode;
	static ArrayList<AccountBasicInfo> cache_vAccountBasicInfo;
	static Map<Long, ChannelRoomUserAudioSetVx> cache_mUserAudioSetVx;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		// The false argument marks tag 0 as optional, so a stream without it does not stop the
		// read.
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

		// The current value is passed as the default, so a missing tag 1 leaves the field as it
		// was, which is 0 on a fresh object.
		this.setIAudioMode(_is.read(iAudioMode, 1, false));

		// a sample element tells the stream which element type to decode
		if (cache_vAccountBasicInfo == null) {
			cache_vAccountBasicInfo = new ArrayList<AccountBasicInfo>();
			AccountBasicInfo tempAccount = new AccountBasicInfo();
			cache_vAccountBasicInfo.add(tempAccount);
		}
		this.setVAccountBasicInfo((ArrayList<AccountBasicInfo>) _is.read(
				cache_vAccountBasicInfo, 2, false));

		if (cache_mUserAudioSetVx == null) {
			cache_mUserAudioSetVx = new HashMap<Long, ChannelRoomUserAudioSetVx>();
			// The sample key 0L and the sample value give the stream both the key type and the
			// value type of the map.
			Long tempL = 0L;
			ChannelRoomUserAudioSetVx tempUserAudioSetVx = new ChannelRoomUserAudioSetVx();
			cache_mUserAudioSetVx.put(tempL, tempUserAudioSetVx);
		}
		this.setMUserAudioSetVx((Map<Long, ChannelRoomUserAudioSetVx>) _is
				.read(cache_mUserAudioSetVx, 3, false));

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(iAudioMode, "iAudioMode");
		_ds.display(vAccountBasicInfo, "vAccountBasicInfo");
		_ds.display(mUserAudioSetVx, "mUserAudioSetVx");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream jos = new JceOutputStream();
		this.writeTo(jos);
		// The whole struct goes in as a single byte array, which createFromParcel reads back with
		// createByteArray, so the two must stay paired.
		dest.writeByteArray(jos.toByteArray());
	}

	public static final Parcelable.Creator<GetSingleAudioRoomInfoRsp> CREATOR = new Parcelable.Creator<GetSingleAudioRoomInfoRsp>() {
		@Override
		public GetSingleAudioRoomInfoRsp createFromParcel(Parcel in) {
			byte[] data = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);
			GetSingleAudioRoomInfoRsp result = new GetSingleAudioRoomInfoRsp();
			// A new object is filled from the bytes, so every field comes only from what
			// writeToParcel wrote.
			result.readFrom(jis);
			return result;
		}

		@Override
		public GetSingleAudioRoomInfoRsp[] newArray(int size) {
			return new GetSingleAudioRoomInfoRsp[size];
		}
	};

	public String className() {
		// Short name with its module prefix; fullClassName returns the package-qualified form.
		return "DOMI.GetSingleAudioRoomInfoRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetSingleAudioRoomInfoRsp";
	}
}
