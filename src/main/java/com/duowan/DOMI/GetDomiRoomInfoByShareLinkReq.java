/*
 * Pairs a UserId with a share-link string as JCE tags 0 and 1. The pair can be serialized by
 * writeTo, restored by readFrom, and passed between Android components as a Parcelable that stores
 * the JCE bytes. Both the Parcel path and direct JCE use go through the same two methods, so the
 * tag numbers in them must stay in step.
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

public class GetDomiRoomInfoByShareLinkReq extends JceStruct implements Cloneable, Parcelable
{
	public UserId tUserId = null;
	public void setTUserId(UserId tUserId){this.tUserId = tUserId;}
	public UserId getTUserId(){return tUserId;}	
	
	/**
	 * Starts as an empty string rather than null, so a default-built request writes tag 1 unless
	 * the setter stores null.
	 */
	public String sShareLink = "";
	public void setSShareLink(String sShareLink){this.sShareLink = sShareLink;}
	public String getSShareLink(){return sShareLink;}	
	
	public GetDomiRoomInfoByShareLinkReq() {
		setTUserId(tUserId);
		setSShareLink(sShareLink);
	}
	
	public GetDomiRoomInfoByShareLinkReq(UserId tUserId, String sShareLink) {
		setTUserId(tUserId);
		setSShareLink(sShareLink);
	}
	
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || (getClass() != o.getClass()))
			return false;
		GetDomiRoomInfoByShareLinkReq t = (GetDomiRoomInfoByShareLinkReq) o;
		return (
		 JceUtil.equals(tUserId, t.tUserId) && 
		 JceUtil.equals(sShareLink, t.sShareLink)
		);
	}
	
	public int hashCode(){
		int [] result = new int[2];
		result[0] = JceUtil.hashCode(tUserId);
		result[1] = JceUtil.hashCode(sShareLink);
		return Arrays.hashCode(result);
	}
	
	public Object clone(){
		Object o = null;
		try {
        	o = super.clone();
       	} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if(tUserId != null){
			_os.write(tUserId, 0);
		}
		// A null link is skipped, so a reader finds no tag 1; the empty string, by contrast, is
		// written.
		if(sShareLink != null){
			_os.write(sShareLink, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (cache_tUserId == null) {
			cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		// Strings need no prototype, so unlike tag 0 this reads tag 1 directly with readString and
		// marks it optional.
		setSShareLink(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(tUserId, "tUserId");
		_ds.display(sShareLink, "sShareLink");
	}

	public int describeContents(){
		return 0;
	}

	public void writeToParcel(Parcel _os, int arg1){
		// The flags argument is ignored. The whole struct travels as one byte array that CREATOR
		// reads back with createByteArray, so writer and reader must keep this single-array
		// layout.
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		_os.writeByteArray(_jos.toByteArray());
	}

	public static final Parcelable.Creator<GetDomiRoomInfoByShareLinkReq> CREATOR = new Parcelable.Creator<GetDomiRoomInfoByShareLinkReq>(){
		public GetDomiRoomInfoByShareLinkReq createFromParcel(Parcel _os){
			byte[] _byte = _os.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(_byte);
			GetDomiRoomInfoByShareLinkReq _jb = new GetDomiRoomInfoByShareLinkReq();
			_jb.readFrom(_jis);
			return _jb;
		}

		public GetDomiRoomInfoByShareLinkReq[] newArray(int size){
			return new GetDomiRoomInfoByShareLinkReq[size];
		}
	};
	
	static UserId cache_tUserId;


	public String className() {
		return "DOMI.GetDomiRoomInfoByShareLinkReq";
	}
	
	public String fullClassName() {
		return "com.duowan.DOMI.GetDomiRoomInfoByShareLinkReq";
	}
}
