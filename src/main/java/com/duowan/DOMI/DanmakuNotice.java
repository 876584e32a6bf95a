/*
 * Wraps one DanmakuInfo at JCE tag 0 as a danmaku notice, with the same layout as the
 * intercepted-notice struct but a distinct class name. writeTo and readFrom hand the nested record
 * to the JCE stream. Parcel transport reuses that encoding as one byte array.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 弹幕通知
 * 
 */
public class DanmakuNotice extends JceStruct implements Cloneable, android.os.Parcelable {

	/**
	 * Starts as null, and a null value is left out of writeTo, so an empty notice encodes to no
	 * bytes.
	 */
	public DanmakuInfo tDanmaku = null;

	public DanmakuNotice() {
		setTDanmaku(tDanmaku);
	}

	public DanmakuNotice(DanmakuInfo tDanmaku) {
		setTDanmaku(tDanmaku);
	}

	public DanmakuInfo getTDanmaku() {
		return tDanmaku;
	}

	public void setTDanmaku(DanmakuInfo tDanmaku) {
		this.tDanmaku = tDanmaku;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		DanmakuNotice t = (DanmakuNotice) o;
		return true && JceUtil.equals(tDanmaku, t.tDanmaku);
	}

	@Override
	public int hashCode() {
		int[] hashCodes = new int[1];
		hashCodes[0] = JceUtil.hashCode(tDanmaku);
		return Arrays.hashCode(hashCodes);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone is shallow, so the copy refers to the same DanmakuInfo object.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		if (null != tDanmaku) {
			jos.write(tDanmaku, 0);
		}
	}

	/**
	 * Shared by all instances and created lazily on the first decode; jis.read receives it as the
	 * type template for tag 0.
	 */
	static DanmakuInfo cache_tDanmaku;

	@Override
	public void readFrom(JceInputStream jis) {
		if (null == cache_tDanmaku) {
			cache_tDanmaku = new DanmakuInfo();
		}
		// Tag 0 here must equal the tag used by writeTo, or the nested record is not found on
		// decode.
		setTDanmaku((DanmakuInfo) jis.read(cache_tDanmaku, 0, false));
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer ds = new JceDisplayer(sb, level);
		ds.display(tDanmaku, "tDanmaku");
	}

	public String className() {
		return "DOMI.DanmakuNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DanmakuNotice";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel pl, int flags) {
		// The parcel carries only these JCE bytes, so createFromParcel must decode them with the
		// same tag layout.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		pl.writeByteArray(jos.toByteArray());
	}

	public static final android.os.Parcelable.Creator<DanmakuNotice> CREATOR = new android.os.Parcelable.Creator<DanmakuNotice>() {
		@Override
		public DanmakuNotice createFromParcel(android.os.Parcel pl) {
			JceInputStream jis = null;
			jis = new JceInputStream();
			byte[] b = pl.createByteArray();
			jis.warp(b);
			DanmakuNotice ret = new DanmakuNotice();
			ret.readFrom(jis);
			return ret;
		}

		@Override
		public DanmakuNotice[] newArray(int size) {
			return new DanmakuNotice[size];
		}
	};
}
