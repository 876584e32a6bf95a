/*
 * Holds three long values (a sender uid, a recipient uid and a message id) as a JCE struct that
 * can also travel through an Android Parcel. writeTo encodes the fields under tags 0, 1 and 2, and
 * readFrom decodes those same tags. writeToParcel and CREATOR reuse that pair by passing the whole
 * JCE encoding as one byte array. equals and hashCode both cover all three fields.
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

public class PlatformDeletePrivateMsgNotice extends JceStruct implements Cloneable, Parcelable {
	public long lMsgFromUid = 0L;

	public long lMsgToUid = 0L;

	public long lMsgID = 0L;
	
	/**
	 * Each setter stores the field's own initializer value again, so a new instance holds zero in
	 * all three fields.
	 */
	public PlatformDeletePrivateMsgNotice() {
		setLMsgFromUid(lMsgFromUid);
		setLMsgToUid(lMsgToUid);
		setLMsgID(lMsgID);
	}
	
	public PlatformDeletePrivateMsgNotice(long lMsgFromUid, long lMsgToUid, long lMsgID) {
		setLMsgFromUid(lMsgFromUid);
		setLMsgToUid(lMsgToUid);
		setLMsgID(lMsgID);
	}
	public long getLMsgFromUid() {
		return lMsgFromUid;
	}

	public void setLMsgFromUid(long lMsgFromUid) {
		this.lMsgFromUid = lMsgFromUid;
	}

	public long getLMsgToUid() {
		return lMsgToUid;
	}

	public void setLMsgToUid(long lMsgToUid) {
		this.lMsgToUid = lMsgToUid;
	}

	public long getLMsgID() {
		return lMsgID;
	}

	public void setLMsgID(long lMsgID) {
		this.lMsgID = lMsgID;
	}

	public boolean equals(Object o) {
		if( o == null ){
			return false;
		}
		if( this == o ){
			return true;
		}
		
		// Comparing exact classes means a subclass instance is never equal to this one, even when
		// every field matches.
		if( getClass() != o.getClass() ){
			return false;
		}

		PlatformDeletePrivateMsgNotice other = (PlatformDeletePrivateMsgNotice) o;
		return ( 
			    JceUtil.equals(lMsgFromUid, other.lMsgFromUid) && 
			    JceUtil.equals(lMsgToUid, other.lMsgToUid) && 
			    JceUtil.equals(lMsgID, other.lMsgID));		
	}
	
	public int hashCode(){
		// The per-field hashes are combined in the same field order that equals compares, so equal
		// objects give equal hash codes.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(lMsgFromUid), JceUtil.hashCode(lMsgToUid),
				JceUtil.hashCode(lMsgID)});
	}
	
	public Object clone() {
		Object o = null;
		try{
			// If super.clone throws, the exception is dropped and the method returns null.
			o = super.clone();
		} catch(CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// These tags must match the ones in readFrom. Each long is written on every call, zero
		// included.
		_os.write(lMsgFromUid, 0);
		_os.write(lMsgToUid, 1);
		_os.write(lMsgID, 2);		
	}
	
	public String fullClassName(){
		return "com.duowan.DOMI.PlatformDeletePrivateMsgNotice";
	}
	
	public String className(){
		return "DOMI.PlatformDeletePrivateMsgNotice";
	}
	
	public void readFrom(JceInputStream _is) {
		// Each read passes the field's current value as the result for a missing tag, and required
		// is false. An absent tag therefore leaves that field unchanged instead of failing.
		setLMsgFromUid(_is.read(lMsgFromUid, 0, false));
		setLMsgToUid(_is.read(lMsgToUid, 1, false));
		setLMsgID(_is.read(lMsgID, 2, false));		
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lMsgFromUid, "lMsgFromUid");
		_ds.display(lMsgToUid, "lMsgToUid");
		_ds.display(lMsgID, "lMsgID");
	}
	

	/**
	 * Parcelable
	 */
	public void writeToParcel(Parcel parcel, int flag)
	{
		// The struct is JCE-encoded first and then written as a single byte array, which
		// createFromParcel reads back with createByteArray.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		parcel.writeByteArray(jos.toByteArray());
	}
	
	public int describeContents()
	{
		return 0;
	}
	
	public static final Parcelable.Creator<PlatformDeletePrivateMsgNotice> CREATOR = new Parcelable.Creator<PlatformDeletePrivateMsgNotice>()
    {

		public PlatformDeletePrivateMsgNotice createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(b);
			// A fresh default instance is filled by readFrom, so any tag missing from the bytes
			// leaves its field at zero.
			PlatformDeletePrivateMsgNotice ret = new PlatformDeletePrivateMsgNotice();
			ret.readFrom(jis);
			return ret;
		}

		public PlatformDeletePrivateMsgNotice[] newArray(int size)
		{
			return new PlatformDeletePrivateMsgNotice[size];
		}
    };
}
