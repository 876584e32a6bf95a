/*
 * Holds a voice-audit reply made of a result code, a check result and a message, and converts it
 * to and from JCE byte streams. writeTo and readFrom give each field a fixed tag (0, 1, 2). The
 * Parcelable methods reuse the same encoding by storing the JCE bytes as one Parcel byte array, so
 * changing a tag changes both the wire format and the Parcel format.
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

/**
 * 语音审核回包
 */
@SuppressWarnings({"serial","unchecked"})
public class AudioAuditRsp extends JceStruct implements Cloneable,Parcelable{

	public int iCode = 0;

	public int iCheckResult = 0;

	public String sMess = "";

	public AudioAuditRsp() {
		setICode(this.iCode);
		setICheckResult(this.iCheckResult);
		setSMess(this.sMess);
	}
	public AudioAuditRsp(int iCode, int iCheckResult, String sMess) {
		setICode(iCode);
		setICheckResult(iCheckResult);
		setSMess(sMess);
	}

	public int getICode() {
		return this.iCode;
	}
	public void setICode(int iCode) {
		this.iCode = iCode;
	}

	public int getICheckResult() {
		return this.iCheckResult;
	}
	public void setICheckResult(int iCheckResult) {
		this.iCheckResult = iCheckResult;
	}

	public String getSMess() {
		return this.sMess;
	}
	public void setSMess(String sMess) {
		this.sMess = sMess;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AudioAuditRsp t = (AudioAuditRsp) o;
		return (JceUtil.equals(this.iCode, t.iCode))
				&& (JceUtil.equals(this.iCheckResult, t.iCheckResult))
				&& (JceUtil.equals(this.sMess, t.sMess));
	}
	public int hashCode() {
		int[] hashCodes = new int[]{
				JceUtil.hashCode(this.iCode),
				JceUtil.hashCode(this.iCheckResult),
				JceUtil.hashCode(this.sMess)
		};
		// Arrays.hashCode folds the three per-field hashes as 31*(31*(31+h0)+h1)+h2, so swapping
		// two field values usually changes the hash.
		return Arrays.hashCode(hashCodes);
	}
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		// The result is null only if super.clone() threw, because the catch block swallows the
		// exception.
		return o;
	}
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iCode, 0);
		_os.write(this.iCheckResult, 1);
		// A null message is left out of the stream entirely rather than written as an empty
		// string.
		if (null != this.sMess) {
			_os.write(this.sMess, 2);
		}
	}
	public void readFrom(JceInputStream _is) {
		setICode(_is.read(this.iCode, 0, false));
		setICheckResult(_is.read(this.iCheckResult, 1, false));
		// Reads tags 0 to 2 in the same order that writeTo writes them, so the two methods must
		// keep matching tag numbers.
		setSMess(_is.readString(2,false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iCode, "iCode");
		_ds.display(this.iCheckResult, "iCheckResult");
		_ds.display(this.sMess, "sMess");
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		JceOutputStream os = new JceOutputStream();
		this.writeTo(os);
		byte[] byte_data = os.toByteArray();
		parcel.writeByteArray(byte_data);
	}

	@Override
	public int describeContents() {
		// Zero says the parcel carries no special contents such as file descriptors.
		return 0;
	}

	public static final Creator<AudioAuditRsp> CREATOR = new Creator<AudioAuditRsp>() {

		@Override
		public AudioAuditRsp[] newArray(int size) {
			return new AudioAuditRsp[size];
		}

		@Override
		public AudioAuditRsp createFromParcel(Parcel source) {
			// createByteArray returns the array that writeToParcel stored with writeByteArray, and
			// the bytes are decoded into a fresh default instance.
			byte[] _data = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_data);
			AudioAuditRsp result = new AudioAuditRsp();
			result.readFrom(_is);
			return result;

		}
	};

	public String className(){
		return "DOMI.AudioAuditRsp";
	}
	public String fullClassName(){
		return "com.duowan.DOMI.AudioAuditRsp";
	}

}
