/*
 * Bundles a CommonRetCode, an AccountInfo and an int flag into one JCE struct at tags 0, 1 and 2,
 * and sends it through Android Parcels as the encoded bytes. writeTo leaves out null struct fields
 * but always writes the int. readFrom decodes each struct tag using static prototypes as type
 * templates. The Parcel path reuses writeTo and readFrom, so any tag change reaches both.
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

public class AccountInfoRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Shared by all instances and created lazily on the first readFrom; it only tells the reader
	 * which struct type to decode at tag 0.
	 */
	static CommonRetCode cache_tRetCode;
	static AccountInfo cache_tAccount;
	public CommonRetCode tRetCode = null;
	public AccountInfo tAccount = null;
	public int iNewUser = 0;

	public AccountInfoRsp() {
		setTRetCode(tRetCode);
		setTAccount(tAccount);
		setINewUser(iNewUser);
	}

	public AccountInfoRsp(CommonRetCode tRetCode, AccountInfo tAccount, int iNewUser) {
		setTRetCode(tRetCode);
		setTAccount(tAccount);
		setINewUser(iNewUser);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public AccountInfo getTAccount() {
		return tAccount;
	}

	public void setTAccount(AccountInfo tAccount) {
		this.tAccount = tAccount;
	}

	public int getINewUser() {
		return iNewUser;
	}

	public void setINewUser(int iNewUser) {
		this.iNewUser = iNewUser;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Because the classes are compared with getClass, an instance of a subclass never equals a
		// plain AccountInfoRsp.
		if (o == null || getClass() != o.getClass())
			return false;
		AccountInfoRsp other = (AccountInfoRsp) o;
		return JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.tAccount, other.tAccount)
				&& JceUtil.equals(this.iNewUser, other.iNewUser);
	}

	@Override
	public int hashCode() {
		int[] hash = { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tAccount), JceUtil.hashCode(this.iNewUser) };
		return Arrays.hashCode(hash);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// If cloning is refused, the exception is swallowed and the method returns null.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null struct is skipped rather than written, so the encoded bytes then have no tag 0 at
		// all, which is why the reader treats that tag as optional.
		if (null != this.tRetCode) {
			_os.write(this.tRetCode, 0);
		}
		if (null != this.tAccount) {
			_os.write(this.tAccount, 1);
		}
		// iNewUser is a primitive and is always written, even when it is 0.
		_os.write(this.iNewUser, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		// The cast is needed because the reader hands back a general JceStruct; tag 0 is read as
		// optional.
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		if (null == cache_tAccount) {
			cache_tAccount = new AccountInfo();
		}
		this.setTAccount((AccountInfo) _is.read(cache_tAccount, 1, false));
		this.setINewUser(_is.read(iNewUser, 2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.tAccount, "tAccount");
		_ds.display(this.iNewUser, "iNewUser");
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

	public static final Creator<AccountInfoRsp> CREATOR = new Creator<AccountInfoRsp>() {
		@Override
		public AccountInfoRsp createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			AccountInfoRsp ret = new AccountInfoRsp();
			ret.readFrom(_is);
			return ret;
		}

		@Override
		public AccountInfoRsp[] newArray(int size) {
			return new AccountInfoRsp[size];
		}
	};

	public String fullClassName() {
		return "com.duowan.DOMI.AccountInfoRsp";
	}

	public String className() {
		return "DOMI.AccountInfoRsp";
	}
}
