/*
 * Carries a single DanmakuInfo at JCE tag 0 as a notice that a danmaku was intercepted. Encoding
 * and decoding delegate to the nested struct through the stream's write and read calls. The
 * Parcelable path packs that JCE encoding into one byte array and decodes it back into a new
 * instance.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 弹幕被拦截
 * 
 */
public class DanmakuInterceptedNotice extends JceStruct implements Cloneable, android.os.Parcelable {

	/**
	 * Null by default. While it is null, writeTo writes nothing, so the encoded form is empty.
	 */
	public DanmakuInfo tDanmaku = null;

	public DanmakuInterceptedNotice() {
		setTDanmaku(tDanmaku);
	}

	public DanmakuInterceptedNotice(DanmakuInfo tDanmaku) {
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
		DanmakuInterceptedNotice t = (DanmakuInterceptedNotice) o;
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
			// The shallow copy shares the same DanmakuInfo object with the source instance, so
			// changing one changes the other.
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
	 * Static, so it is created lazily on the first readFrom and then shared by every instance of
	 * this class. It is passed to jis.read as the DanmakuInfo template for tag 0.
	 */
	static DanmakuInfo cache_tDanmaku;

	@Override
	public void readFrom(JceInputStream jis) {
		if (null == cache_tDanmaku) {
			cache_tDanmaku = new DanmakuInfo();
		}
		// The value returned by jis.read is cast to DanmakuInfo and stored. Tag 0 must match the
		// tag used in writeTo.
		setTDanmaku((DanmakuInfo) jis.read(cache_tDanmaku, 0, false));
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer ds = new JceDisplayer(sb, level);
		ds.display(tDanmaku, "tDanmaku");
	}

	public String className() {
		return "DOMI.DanmakuInterceptedNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DanmakuInterceptedNotice";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel pl, int flags) {
		// Writes the JCE bytes of the nested struct as a single byte array, which createFromParcel
		// unwraps with createByteArray and warp.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		pl.writeByteArray(jos.toByteArray());
	}

	public static final android.os.Parcelable.Creator<DanmakuInterceptedNotice> CREATOR = new android.os.Parcelable.Creator<DanmakuInterceptedNotice>() {
		@Override
		public DanmakuInterceptedNotice createFromParcel(android.os.Parcel pl) {
			JceInputStream jis = null;
			jis = new JceInputStream();
			byte[] b = pl.createByteArray();
			jis.warp(b);
			DanmakuInterceptedNotice ret = new DanmakuInterceptedNotice();
			ret.readFrom(jis);
			return ret;
		}

		@Override
		public DanmakuInterceptedNotice[] newArray(int size) {
			return new DanmakuInterceptedNotice[size];
		}
	};
}
