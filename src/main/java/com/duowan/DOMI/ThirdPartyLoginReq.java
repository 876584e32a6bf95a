/*
 * Bundles a UserId and an AccountInfo into one login request that can be encoded as a JCE struct
 * and passed through an Android Parcel. Both fields are nested structs that writeTo emits under
 * tags 0 and 1 only when non-null, and readFrom decodes them from the same tags using static
 * template objects. writeToParcel and CREATOR route Parcel transport through those two methods as
 * one byte array.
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

public class ThirdPartyLoginReq extends JceStruct implements
                Cloneable, Parcelable {
        
	/**
	 * 用户id
	 */
	public UserId tUserId = null;
        
	/**
	 * 用户账号数据
	 */
	public AccountInfo tAccount = null;
        
	/**
	 * Both fields start null, so a default request encodes to no tags at all.
	 */
	public ThirdPartyLoginReq() {
		setTUserId(this.tUserId);
		setTAccount(this.tAccount);
	}

	public ThirdPartyLoginReq(UserId tUserId, AccountInfo tAccount) {
		setTUserId(tUserId);
		setTAccount(tAccount);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public AccountInfo getTAccount() {
		return tAccount;
	}

	public void setTAccount(AccountInfo tAccount) {
		this.tAccount = tAccount;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Runtime class comparison means a subclass never equals this type.
		if (null == o || getClass() != o.getClass())
			return false;
		ThirdPartyLoginReq t = (ThirdPartyLoginReq) o;
		return (
			 JceUtil.equals(tUserId, t.tUserId)
		 && JceUtil.equals(tAccount, t.tAccount)
		);
	}

	/**
	 * Hashes the same two fields that equals compares.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				 JceUtil.hashCode(tUserId)
		  		,JceUtil.hashCode(tAccount)
		});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if(null != this.tUserId) {
			_os.write(this.tUserId, 0);
		}
		if(null != this.tAccount) {
			_os.write(this.tAccount, 1);
		}
	}

	/**
	 * Both templates are static, shared by every instance and created lazily by the first readFrom
	 * call; after that each read of tags 0 and 1 reuses them.
	 */
	static UserId cache_tUserId;
	static AccountInfo cache_tAccount;
	public void readFrom(JceInputStream _is) {
			
		if(null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
			
		if(null == cache_tAccount) {
			cache_tAccount = new AccountInfo();
		}
		setTAccount((AccountInfo) _is.read(cache_tAccount, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display(tUserId, "tUserId");
		_ds.display(tAccount, "tAccount");
	}

	public String className() {
		return "DOMI.ThirdPartyLoginReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ThirdPartyLoginReq";
	}

	public int describeContents() { 
		return 0;
	}

	public void writeToParcel(Parcel pOut, int _i) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		pOut.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<ThirdPartyLoginReq> CREATOR
		= new Parcelable.Creator<ThirdPartyLoginReq>() {
		public ThirdPartyLoginReq createFromParcel(Parcel pIn) {
			// Reads the byte array written by writeToParcel and decodes it into a fresh request
			// whose fields start null.
			byte dest[] = pIn.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(dest);
			ThirdPartyLoginReq _var = new ThirdPartyLoginReq();
			_var.readFrom(_is);
			return _var;
		}
		public ThirdPartyLoginReq[] newArray(int i ) {
			return new ThirdPartyLoginReq[i];
		}
	};

}
