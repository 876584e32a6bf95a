/*
 * Holds a response made of a result code and a token struct, and converts it to and from the
 * tagged JCE binary form. writeTo puts the result code under tag 0 and the token under tag 1, each
 * only when it is non-null. readFrom reads both tags back as optional, using static sample
 * instances as type templates. The Parcelable methods carry the encoded bytes as one array, so a
 * Parcel round trip goes through the same writeTo and readFrom pair.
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

public class GetTokenRsp extends JceStruct implements
		Cloneable, Parcelable {

    /**
     * With both fields null, writeTo on a fresh instance emits nothing.
     */
    public GetTokenRsp() {
        this.tRetCode = null;
        this.tTokenInfo = null;
    }

	public CommonRetCode tRetCode;
	public TokenInfo tTokenInfo;

	public GetTokenRsp(CommonRetCode tRetCode, TokenInfo tTokenInfo) {
		this.tRetCode = tRetCode;
		this.tTokenInfo = tTokenInfo;
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public TokenInfo getTTokenInfo() {
		return tTokenInfo;
	}

	public void setTTokenInfo(TokenInfo tTokenInfo) {
		this.tTokenInfo = tTokenInfo;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// A subclass object is never equal here, because the check compares exact classes.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		GetTokenRsp other = (GetTokenRsp) obj;
		return JceUtil.equals(this.tRetCode, other.tRetCode)
				&& JceUtil.equals(this.tTokenInfo, other.tTokenInfo);
	}

	@Override
	public int hashCode() {
		// Combines the two field hashes as 31 times (31 plus the first) plus the second, so it
		// matches what equals compares.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode),
				JceUtil.hashCode(tTokenInfo) });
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
		// Null references are skipped rather than written, and readFrom treats both tags as
		// optional to match.
		if (null != this.tRetCode) {
			_os.write(this.tRetCode, 0);
		}
		if (null != this.tTokenInfo) {
			_os.write(this.tTokenInfo, 1);
		}
	}

	/**
	 * These static fields are shared across all instances and built lazily on the first decode.
	 * They only tell the stream which struct type to create.
	 */
	static CommonRetCode cache_tRetCode;
	static TokenInfo cache_tTokenInfo;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

		if (cache_tTokenInfo == null) {
			cache_tTokenInfo = new TokenInfo();
		}
		// The tag numbers here must match the ones writeTo uses, or the fields would be read into
		// the wrong slots.
		this.setTTokenInfo((TokenInfo) _is.read(cache_tTokenInfo, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(tTokenInfo, "tTokenInfo");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream jos = new JceOutputStream();
		this.writeTo(jos);
		// The byte array written here is the exact input createFromParcel expects.
		dest.writeByteArray(jos.toByteArray());
	}

	public static final Parcelable.Creator<GetTokenRsp> CREATOR = new Parcelable.Creator<GetTokenRsp>() {
		@Override
		public GetTokenRsp createFromParcel(Parcel in) {
			// createByteArray reads back the single array that writeToParcel wrote.
			byte[] data = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);
			GetTokenRsp result = new GetTokenRsp();
			result.readFrom(jis);
			return result;
		}

		@Override
		public GetTokenRsp[] newArray(int size) {
			return new GetTokenRsp[size];
		}
	};

	public String className() {
		return "DOMI.GetTokenRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetTokenRsp";
	}
}
