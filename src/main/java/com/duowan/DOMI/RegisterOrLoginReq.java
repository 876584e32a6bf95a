/*
 * Pairs a UserId with an AccountInfo, and converts them to and from JCE bytes under tags 0 and 1,
 * with Parcel transport built on those bytes. writeTo omits whichever field is null, and readFrom
 * fills both fields through two separate optional reads, each backed by its own lazily built
 * static template. writeToParcel and CREATOR are mirror images: one writes the encoded struct as
 * one byte array, and the other decodes that array into a new default instance.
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

public class RegisterOrLoginReq extends JceStruct  implements Cloneable,Parcelable{

	/**
	 * Two independent templates, each created on the first decode that reaches it and then shared
	 * by every instance.
	 */
	static UserId cache_tUserId;
	static AccountInfo cache_tAccount;
	
	/**
	 * Both fields default to null; a null field is absent from the encoded bytes rather than
	 * written as an empty value.
	 */
	public UserId tUserId = null;
	public AccountInfo tAccount = null;

	public RegisterOrLoginReq() {
		setTUserId(tUserId);
		setTAccount(tAccount);
	}
	
	/**
	 * Both arguments are stored as passed, with no null check and no copy made here.
	 */
	public RegisterOrLoginReq(UserId tUserId, AccountInfo tAccount) {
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

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}
		RegisterOrLoginReq other = (RegisterOrLoginReq) obj;
		// Equality requires both fields to match, and hashCode mixes the same two fields through
		// Arrays.hashCode.
		return (JceUtil.equals(tUserId, other.tUserId) && JceUtil.equals(tAccount, other.tAccount));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(this.tUserId),
				JceUtil.hashCode(this.tAccount) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// ignore
		}

		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// For example, a request with tUserId set and tAccount null encodes only tag 0.
		if (null != tUserId) {
			_os.write(tUserId, 0);
		}
		if (null != tAccount) {
			_os.write(tAccount, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		// Tag 0 is decoded before tag 1, matching the order in which writeTo emits them.
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		if (null == cache_tAccount) {
			cache_tAccount = new AccountInfo();
		}
		setTAccount((AccountInfo) _is.read(cache_tAccount, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(tAccount, "tAccount");
	}
	
    public void writeToParcel(Parcel out, int flag) {
    	JceOutputStream _os = new JceOutputStream();
    	writeTo(_os);
    	out.writeByteArray(_os.toByteArray());
    }

    /**
     * Rebuilds an instance by wrapping the parcel's byte array in a JceInputStream and calling
     * readFrom on a default-constructed object.
     */
    public static final Parcelable.Creator<RegisterOrLoginReq> CREATOR = new Parcelable.Creator<RegisterOrLoginReq>() {
        public RegisterOrLoginReq createFromParcel(Parcel in) {
        	byte temp[] = in.createByteArray();
        	JceInputStream _is = new JceInputStream();
        	_is.warp(temp);
        	RegisterOrLoginReq tmp = new RegisterOrLoginReq();
        	tmp.readFrom(_is);
            return tmp;
        }

        public RegisterOrLoginReq[] newArray(int size) {
            return new RegisterOrLoginReq[size];
        }
    };
    
    public int describeContents() {
        return 0;
    }
    
    public String className() {
        return "DOMI.RegisterOrLoginReq";
    }
    
    public String fullClassName() {
        return "com.duowan.DOMI.RegisterOrLoginReq";
    }
}
