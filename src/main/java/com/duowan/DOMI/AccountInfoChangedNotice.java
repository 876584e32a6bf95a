/*
 * Carries a single long id as a JCE struct at tag 0, and can also pass through an Android Parcel.
 * writeTo and readFrom encode and decode that tag. writeToParcel and CREATOR wrap the same JCE
 * bytes in one Parcel byte array, so both paths stay in step only while they share writeTo and
 * readFrom.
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

public class AccountInfoChangedNotice extends JceStruct implements Cloneable, Parcelable {
	public long lDomiId = 0L;

	public AccountInfoChangedNotice() {
		setLDomiId(lDomiId);
	}

	public AccountInfoChangedNotice(long lDomiId) {
		setLDomiId(lDomiId);
	}

	public long getLDomiId() {
		return lDomiId;
	}

	public void setLDomiId(long lDomiId) {
		this.lDomiId = lDomiId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AccountInfoChangedNotice other = (AccountInfoChangedNotice) o;
		// Equality rests on lDomiId alone, the same field hashCode uses, so two notices with the
		// same id behave as the same map key.
		return JceUtil.equals(this.lDomiId, other.lDomiId);
	}

	@Override
	public int hashCode() {
		int[] hash = { JceUtil.hashCode(this.lDomiId) };
		// With a one-element array, Arrays.hashCode yields 31 plus the field hash; for example, a
		// field hash of 7 gives 38.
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
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The false marks tag 0 as optional, and passing the current value lets a missing tag keep
		// the default of 0.
		this.setLDomiId(_is.read(this.lDomiId, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lDomiId, "lDomiId");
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

	public static final Creator<AccountInfoChangedNotice> CREATOR = new Creator<AccountInfoChangedNotice>() {
		@Override
		public AccountInfoChangedNotice createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			// This must read the byte array that writeToParcel wrote, then decode it into a
			// freshly built default instance.
			_is.warp(buf);
			AccountInfoChangedNotice ret = new AccountInfoChangedNotice();
			ret.readFrom(_is);
			return ret;
		}

		@Override
		public AccountInfoChangedNotice[] newArray(int size) {
			return new AccountInfoChangedNotice[size];
		}
	};

	public String fullClassName() {
		return "com.duowan.DOMI.AccountInfoChangedNotice";
	}

	public String className() {
		return "DOMI.AccountInfoChangedNotice";
	}
}
