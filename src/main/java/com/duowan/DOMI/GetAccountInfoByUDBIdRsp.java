/*
 * Response pairing a common return code with account details, both nested JCE structs stored under
 * tags 0 and 1. Either field may be null: writeTo then omits its tag, and readFrom reads both tags
 * as optional. Decoding relies on two static template objects, created on the first readFrom and
 * reused by every later call on any instance, and Parcel transport wraps the same JCE bytes.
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

public class GetAccountInfoByUDBIdRsp extends JceStruct implements  Cloneable,Parcelable {
    /**
     * Decoding templates for tags 0 and 1; each is built once in readFrom and then shared by all
     * instances.
     */
    static CommonRetCode cache_tRetCode ;
    static AccountInfo cache_tAccount ;
    
	/**
	 * Return code of the call, encoded as tag 0.
	 */
	public CommonRetCode tRetCode = null;
	//玩家详细信息
	public AccountInfo tAccount = null;

	public GetAccountInfoByUDBIdRsp(){
		setTRetCode(tRetCode);
		setTAccount(tAccount);
	}
	public GetAccountInfoByUDBIdRsp(CommonRetCode tRetCode, AccountInfo tAccount){
		setTRetCode(tRetCode);
		setTAccount(tAccount);
	}
	public CommonRetCode getTRetCode(){
		return this.tRetCode;
	}
	public void setTRetCode(CommonRetCode tRetCode){
		this.tRetCode = tRetCode;
	}
	public AccountInfo getTAccount(){
		return this.tAccount;
	}
	public void setTAccount(AccountInfo tAccount){
		this.tAccount = tAccount;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}

		// Both nested structs are compared through JceUtil.equals, so two responses match only
		// when their return codes and account details both match.
		GetAccountInfoByUDBIdRsp other = (GetAccountInfoByUDBIdRsp) obj;

		return (
						JceUtil.equals(tRetCode, other.tRetCode)&&
						JceUtil.equals(tAccount, other.tAccount)
		);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal responses always produce equal
		// hash codes.
		return Arrays.hashCode(new int[]{
						JceUtil.hashCode(tRetCode),
						JceUtil.hashCode(tAccount)
		});
	}

	@Override
	public Object clone(){
		Object o = null;
		try {
			// Shallow copy: the clone shares the same CommonRetCode and AccountInfo objects as the
			// original; returns null if cloning throws.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		// Null checks let a response without a return code or without account details still
		// encode, just missing that tag.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
		if (null != tAccount) {
			_os.write(tAccount, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
        // The template must exist before the read so that the stream decodes tag 0 as a
        // CommonRetCode; the cast below depends on this.
        if(cache_tRetCode == null){
        		cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // Same step for tag 1; the reads go tag 0, then tag 1, matching the order in writeTo.
        if(cache_tAccount == null){
        		cache_tAccount = new AccountInfo();
        }
        setTAccount((AccountInfo) _is.read(cache_tAccount, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(tAccount, "tAccount");
	}

	  @Override
	    public void writeToParcel(Parcel out, int flags) {
				JceOutputStream _os = new JceOutputStream();
				writeTo(_os);
	      // Stores the full JCE encoding as one byte array, which createFromParcel unwraps and
	      // decodes with readFrom.
	      out.writeByteArray(_os.toByteArray());
	    }

	    public static final Creator<GetAccountInfoByUDBIdRsp> CREATOR = new Creator<GetAccountInfoByUDBIdRsp>() {

	        @Override
	        public GetAccountInfoByUDBIdRsp createFromParcel(Parcel in) {
						byte[] data = in.createByteArray();
						JceInputStream _is = new JceInputStream();
						_is.warp(data);
						// A fresh no-arg response starts with both fields null before readFrom
						// fills them.
						GetAccountInfoByUDBIdRsp _data = new GetAccountInfoByUDBIdRsp();
						_data.readFrom(_is);
	          return _data;
	        }

	        @Override
	        public GetAccountInfoByUDBIdRsp[] newArray(int size) {
	            return new GetAccountInfoByUDBIdRsp[size];
	        }
	    };

	    @Override
	    public int describeContents() {
	        return 0;
	    }
		 public String className() {
		    return "DOMI.GetAccountInfoByUDBIdRsp";
		 }
		  public String fullClassName() {
		    return "com.duowan.DOMI.GetAccountInfoByUDBIdRsp";
		 }
}
