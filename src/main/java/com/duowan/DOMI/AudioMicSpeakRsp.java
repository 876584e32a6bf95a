/*
 * Wraps the return code sent back for a speaking-volume request and converts it between JCE bytes
 * and Android parcels. Its single struct field goes out under tag 0 only when it is non-null, and
 * it is read back as optional. writeToParcel stores the whole JCE encoding as one byte array.
 * CREATOR unwraps that array and feeds it to readFrom on a fresh instance.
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

//声麦说话音量回包
public class AudioMicSpeakRsp extends JceStruct implements	Cloneable, Parcelable {

	public CommonRetCode tRetCode = null;

	/**
	 * Calling the setter with the field's own initial value leaves tRetCode null.
	 */
	public AudioMicSpeakRsp() {
		setTRetCode(tRetCode);
	}
	
	public AudioMicSpeakRsp(CommonRetCode tRetCode) {
		setTRetCode(tRetCode);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AudioMicSpeakRsp that = (AudioMicSpeakRsp) o;

		return JceUtil.equals(tRetCode, that.tRetCode);
	}

	@Override
	public int hashCode() {
		// For a single hash h, Arrays.hashCode yields 31 + h.
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(tRetCode) });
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
	public void writeTo(JceOutputStream _os) {
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
	}

	/**
	 * Static, so one template CommonRetCode is created lazily and shared by every decode of this
	 * class.
	 */
	static CommonRetCode tRetCodeCache;


	@Override
	public void readFrom(JceInputStream _is) {
		if (null == tRetCodeCache) {
			tRetCodeCache = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(tRetCodeCache, 0, false));
	}

	public String className() {
		return "DOMI.AudioMicSpeakRsp";
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
	}

	public static final Parcelable.Creator<AudioMicSpeakRsp> CREATOR = new Parcelable.Creator<AudioMicSpeakRsp>() {
		public AudioMicSpeakRsp createFromParcel(Parcel source) {
			byte[] s = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(s);
			// Decoding goes into a new default instance, so no state from an earlier object can
			// carry over.
			AudioMicSpeakRsp resp = new AudioMicSpeakRsp();
			resp.readFrom(jis);
			return resp;
		}

		public AudioMicSpeakRsp[] newArray(int size) {
			return new AudioMicSpeakRsp[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AudioMicSpeakRsp";
	}
}
