/*
 * Holds a request carrying one long id and converts it to and from the tagged JCE binary form
 * under tag 0. writeTo always emits the value, and readFrom reads it back as optional, keeping the
 * current value when the tag is absent. The Parcelable methods carry the encoded bytes as a single
 * array, so a Parcel round trip uses the same pair of methods.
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

public class GetTranCodeVideoFeedInfoReq extends JceStruct implements
		Cloneable, Parcelable {

    public GetTranCodeVideoFeedInfoReq() {
        // The default id is 0, and it is still written, because writeTo has no null check for a
        // primitive.
        this.lVid = 0;
    }

	public long lVid;

	/**
	 * 构造函数
	 */
	public GetTranCodeVideoFeedInfoReq(long lVid) {
		this.lVid = lVid;
	}

	public long getLVid() {
		return lVid;
	}

	public void setLVid(long lVid) {
		this.lVid = lVid;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Exact class comparison means a subclass with the same id does not count as equal.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		GetTranCodeVideoFeedInfoReq other = (GetTranCodeVideoFeedInfoReq) obj;
		return JceUtil.equals(this.lVid, other.lVid);
	}

	@Override
	public int hashCode() {
		// A one-element array hashes to 31 plus JceUtil.hashCode(lVid).
		return Arrays.hashCode(new int[] { JceUtil.hashCode(lVid) });
	}

	@Override
	public Object clone() {
		Object result = null;
		try {
			result = super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return result;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// 是基本类型，必须存在
		_os.write(lVid, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The current lVid is passed as the default, so a stream without tag 0 leaves 0 on a fresh
		// object.
		this.setLVid(_is.read(lVid, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(lVid, "lVid");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream jos = new JceOutputStream();
		this.writeTo(jos);
		// The encoded bytes here are exactly what createFromParcel decodes below.
		dest.writeByteArray(jos.toByteArray());
	}

	public static final Parcelable.Creator<GetTranCodeVideoFeedInfoReq> CREATOR = new Parcelable.Creator<GetTranCodeVideoFeedInfoReq>() {
		@Override
		public GetTranCodeVideoFeedInfoReq createFromParcel(Parcel in) {
			// createByteArray reads back the one array that writeToParcel wrote.
			byte[] data = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);
			GetTranCodeVideoFeedInfoReq result = new GetTranCodeVideoFeedInfoReq();
			result.readFrom(jis);
			return result;
		}

		@Override
		public GetTranCodeVideoFeedInfoReq[] newArray(int size) {
			return new GetTranCodeVideoFeedInfoReq[size];
		}
	};

	public String className() {
		return "DOMI.GetTranCodeVideoFeedInfoReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetTranCodeVideoFeedInfoReq";
	}
}
