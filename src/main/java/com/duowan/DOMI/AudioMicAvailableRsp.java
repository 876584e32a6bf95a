/*
 * Holds the reply to a mic-availability request as one return-code struct, and moves it between
 * the JCE wire format and Android parcels. writeTo and readFrom encode and decode that field under
 * tag 0. writeToParcel wraps the JCE bytes in a parcel byte array, and CREATOR reverses this by
 * feeding the array back through readFrom on a new instance. The static tRetCodeCache is shared by
 * every instance and only gives the decoder a template of the expected type.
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

//声麦可用回包
public class AudioMicAvailableRsp extends JceStruct implements	Cloneable, Parcelable {

	public CommonRetCode tRetCode = null;

	public AudioMicAvailableRsp() {
		setTRetCode(tRetCode);
	}
	
	public AudioMicAvailableRsp(CommonRetCode tRetCode) {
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

		AudioMicAvailableRsp that = (AudioMicAvailableRsp) o;

		return JceUtil.equals(tRetCode, that.tRetCode);
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode over one element gives 31 + h, where h is the hash of tRetCode.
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
		// A null return code is left out of the output, so tag 0 is absent on the wire.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
	}

	static CommonRetCode tRetCodeCache;


	@Override
	public void readFrom(JceInputStream _is) {
		// Created once on the first decode and reused afterwards; the read is optional, so input
		// that lacks tag 0 still decodes.
		if (null == tRetCodeCache) {
			tRetCodeCache = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(tRetCodeCache, 0, false));
	}

	public String className() {
		return "DOMI.AudioMicAvailableRsp";
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
	}

	public static final Parcelable.Creator<AudioMicAvailableRsp> CREATOR = new Parcelable.Creator<AudioMicAvailableRsp>() {
		public AudioMicAvailableRsp createFromParcel(Parcel source) {
			byte[] s = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(s);
			AudioMicAvailableRsp resp = new AudioMicAvailableRsp();
			resp.readFrom(jis);
			return resp;
		}

		public AudioMicAvailableRsp[] newArray(int size) {
			return new AudioMicAvailableRsp[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel carries the JCE encoding rather than separate fields, so createFromParcel
		// must read it back with createByteArray in the same form.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AudioMicAvailableRsp";
	}
}
