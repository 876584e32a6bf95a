/*
 * Wraps a single CommonRetCode as a JCE struct stored under tag 0. It can also be sent through an
 * Android Parcel as the JCE byte encoding. readFrom lazily creates the static cache_tRetCode on
 * first use and passes it to the stream to decode tag 0. equals and hashCode cover only that one
 * field.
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

public class PlayAgainRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Shared across all PlayAgainRsp instances and first created in readFrom.
	 */
	static CommonRetCode cache_tRetCode;

	public CommonRetCode tRetCode = null;

	public PlayAgainRsp() {
		setTRetCode(tRetCode);
	}
	
	public PlayAgainRsp(CommonRetCode tRetCode) {
		setTRetCode(tRetCode);
	}
	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public boolean equals(Object o) {
		if( o == null ){
			return false;
		}
		if( this == o ){
			return true;
		}
		if( getClass() != o.getClass() ){
			// Exact class comparison keeps subclasses from being equal to this type.
			return false;
		}

		PlayAgainRsp other = (PlayAgainRsp) o;

		return ( 
			    JceUtil.equals(tRetCode, other.tRetCode));		
	}
	
	public int hashCode(){
		// Even this single field goes through an array, which keeps the same hashing scheme as the
		// multi-field structs.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode)});
	}
	
	public Object clone() {
		Object o = null;
		try{
			// Any CloneNotSupportedException is discarded and null is returned.
			o = super.clone();
		} catch(CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// With tRetCode null, nothing is written, and the encoding contains no tags at all.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
	}
	
	public String fullClassName(){
		return "com.duowan.DOMI.PlayAgainRsp";
	}
	public String className(){
		return "DOMI.PlayAgainRsp";
	}
	
	public void readFrom(JceInputStream _is) {
		// After the first readFrom call, the same prototype is reused.
		if(cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");		
	}

	/**
	 * Parcelable
	 */
	public void writeToParcel(Parcel parcel, int flag) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		// The whole JCE encoding goes into the Parcel as one byte array, matching what
		// createFromParcel reads.
		parcel.writeByteArray(jos.toByteArray());
	}
	
	public int describeContents()
	{
		return 0;
	}
	
	public static final Parcelable.Creator<PlayAgainRsp> CREATOR = new Parcelable.Creator<PlayAgainRsp>()
    {

		public PlayAgainRsp createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(b);
			// readFrom fills a fresh default instance, whose tRetCode starts as null.
			PlayAgainRsp ret = new PlayAgainRsp();
			ret.readFrom(jis);
			return ret;
		}

		public PlayAgainRsp[] newArray(int size)
		{
			return new PlayAgainRsp[size];
		}
    };
}
