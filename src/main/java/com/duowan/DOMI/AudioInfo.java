/*
 * Describes a file with four strings (name, description, type and duration) and encodes them to
 * and decodes them from JCE streams under tags 0 to 3. Every field is a String, so writeTo checks
 * each one for null and omits that field's tag when it is null, while readFrom reads all four tags
 * with readString. The Parcelable side stores the JCE bytes as one Parcel byte array and rebuilds
 * the object through a default instance, so both formats share the same tag layout.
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
 * 文件信息
 */
@SuppressWarnings({"serial","unchecked"})
public class AudioInfo extends JceStruct implements Cloneable,Parcelable{

	public String sFileName = "";

	public String sFileDesc = "";

	public String sFileType = "";

	// The duration is kept as text rather than a number, and it is compared, hashed and encoded as
	// a string.
	public String sDuration = "";

	public AudioInfo() {
		setSFileName(this.sFileName);
		setSFileDesc(this.sFileDesc);
		setSFileType(this.sFileType);
		setSDuration(this.sDuration);
	}
	public AudioInfo(String sFileName, String sFileDesc, String sFileType, String sDuration) {
		setSFileName(sFileName);
		setSFileDesc(sFileDesc);
		setSFileType(sFileType);
		setSDuration(sDuration);
	}

	public String getSFileName() {
		return this.sFileName;
	}
	public void setSFileName(String sFileName) {
		this.sFileName = sFileName;
	}

	public String getSFileDesc() {
		return this.sFileDesc;
	}
	public void setSFileDesc(String sFileDesc) {
		this.sFileDesc = sFileDesc;
	}

	public String getSFileType() {
		return this.sFileType;
	}
	public void setSFileType(String sFileType) {
		this.sFileType = sFileType;
	}

	public String getSDuration() {
		return this.sDuration;
	}
	public void setSDuration(String sDuration) {
		this.sDuration = sDuration;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Only exact class matches can compare equal, because the getClass check rejects
		// subclasses.
		if (o == null || getClass() != o.getClass())
			return false;
		AudioInfo t = (AudioInfo) o;
		return (JceUtil.equals(this.sFileName, t.sFileName))
				&& (JceUtil.equals(this.sFileDesc, t.sFileDesc))
				&& (JceUtil.equals(this.sFileType, t.sFileType))
				&& (JceUtil.equals(this.sDuration, t.sDuration));
	}
	public int hashCode() {
		int[] hashCodes = new int[]{
				JceUtil.hashCode(this.sFileName),
				JceUtil.hashCode(this.sFileDesc),
				JceUtil.hashCode(this.sFileType),
				JceUtil.hashCode(this.sDuration)
		};
		// Combines the four string hashes in declaration order with Arrays.hashCode, which starts
		// from 1 and multiplies the running value by 31 before adding each hash.
		return Arrays.hashCode(hashCodes);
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
		// Each null field is skipped, so an object whose four fields are all null makes writeTo
		// emit nothing.
		if (null != this.sFileName) {
			_os.write(this.sFileName, 0);
		}
		if (null != this.sFileDesc) {
			_os.write(this.sFileDesc, 1);
		}
		if (null != this.sFileType) {
			_os.write(this.sFileType, 2);
		}
		if (null != this.sDuration) {
			_os.write(this.sDuration, 3);
		}
	}
	public void readFrom(JceInputStream _is) {
		// readString is called for each tag in the same order writeTo writes them, and changing a
		// tag in one method without the other breaks round trips.
		setSFileName(_is.readString(0,false));
		setSFileDesc(_is.readString(1,false));
		setSFileType(_is.readString(2,false));
		setSDuration(_is.readString(3,false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sFileName, "sFileName");
		_ds.display(this.sFileDesc, "sFileDesc");
		_ds.display(this.sFileType, "sFileType");
		_ds.display(this.sDuration, "sDuration");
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
		return 0;
	}

	public static final Creator<AudioInfo> CREATOR = new Creator<AudioInfo>() {

		@Override
		public AudioInfo[] newArray(int size) {
			return new AudioInfo[size];
		}

		@Override
		public AudioInfo createFromParcel(Parcel source) {
			// createByteArray returns the array stored by writeToParcel, and warp hands that array
			// to the input stream for readFrom.
			byte[] _data = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_data);
			AudioInfo result = new AudioInfo();
			result.readFrom(_is);
			return result;

		}
	};

	public String className(){
		return "DOMI.AudioInfo";
	}
	public String fullClassName(){
		return "com.duowan.DOMI.AudioInfo";
	}

}
