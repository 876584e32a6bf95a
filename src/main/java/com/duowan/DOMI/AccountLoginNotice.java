/*
 * Holds a login notice made of a long id, an int login type and a GUID string, encoded as JCE tags
 * 0 to 2. The two primitives are always written, and the string only when it is non-null. readFrom
 * reads the same tags in the same order. For a Parcel, the JCE bytes travel as one byte array, and
 * CREATOR decodes them into a fresh default instance.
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

public class AccountLoginNotice extends JceStruct implements Cloneable, Parcelable {
	public long lDomiId = 0L;
	public int iLoginType = 0;
	/**
	 * Defaults to an empty string, which does get written; only an explicit null drops tag 2 from
	 * the encoding.
	 */
	public String sGuid = "";

	public AccountLoginNotice() {
		setLDomiId(lDomiId);
		setILoginType(iLoginType);
		setSGuid(sGuid);
	}

	public AccountLoginNotice(long lDomiId, int iLoginType, String sGuid) {
		setLDomiId(lDomiId);
		setILoginType(iLoginType);
		setSGuid(sGuid);
	}

	public long getLDomiId() {
		return lDomiId;
	}

	public void setLDomiId(long lDomiId) {
		this.lDomiId = lDomiId;
	}

	public int getILoginType() {
		return iLoginType;
	}

	public void setILoginType(int iLoginType) {
		this.iLoginType = iLoginType;
	}

	public String getSGuid() {
		return sGuid;
	}

	public void setSGuid(String sGuid) {
		this.sGuid = sGuid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AccountLoginNotice other = (AccountLoginNotice) o;
		// All three fields take part, the same set that hashCode uses, so equal notices hash
		// alike.
		return JceUtil.equals(this.lDomiId, other.lDomiId) && JceUtil.equals(this.iLoginType, other.iLoginType)
				&& JceUtil.equals(this.sGuid, other.sGuid);
	}

	@Override
	public int hashCode() {
		int[] hash = { JceUtil.hashCode(this.lDomiId), JceUtil.hashCode(this.iLoginType), JceUtil.hashCode(this.sGuid) };
		return Arrays.hashCode(hash);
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
		_os.write(this.lDomiId, 0);
		_os.write(this.iLoginType, 1);
		// Skipping null keeps a null string from reaching the output stream and leaves tag 2 out.
		if (null != this.sGuid) {
			_os.write(this.sGuid, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.setLDomiId(_is.read(this.lDomiId, 0, false));
		this.setILoginType(_is.read(this.iLoginType, 1, false));
		// Strings use a dedicated readString call that takes no default value, unlike the
		// primitive reads above.
		this.setSGuid(_is.readString(2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lDomiId, "lDomiId");
		_ds.display(this.iLoginType, "iLoginType");
		_ds.display(this.sGuid, "sGuid");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}

	public static final Creator<AccountLoginNotice> CREATOR = new Creator<AccountLoginNotice>() {
		// Must mirror writeToParcel, reading one byte array that holds the whole JCE encoding.
		@Override
		public AccountLoginNotice createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			AccountLoginNotice ret = new AccountLoginNotice();
			ret.readFrom(_is);
			return ret;
		}

		@Override
		public AccountLoginNotice[] newArray(int size) {
			return new AccountLoginNotice[size];
		}
	};

	public String fullClassName() {
		return "com.duowan.DOMI.AccountLoginNotice";
	}

	public String className() {
		return "DOMI.AccountLoginNotice";
	}
}
