/*
 * Carries one UserId as a JCE struct under tag 0. It can be encoded with writeTo, decoded with
 * readFrom, and sent across Android processes as a Parcelable whose payload is the JCE bytes.
 * writeToParcel and CREATOR rely on writeTo and readFrom using the same tag, so changing the tag
 * on one side breaks decoding of parcels made by the other.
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

public class GetCreatorChannelListVxReq extends JceStruct implements Cloneable, Parcelable
{
	public UserId tId = null;
	public void setTId(UserId tId){this.tId = tId;}
	public UserId getTId(){return tId;}	
	
	public GetCreatorChannelListVxReq() {
		// Passes the field's own initial value to the setter, so a default-built request keeps tId
		// null until readFrom or a setter fills it.
		setTId(tId);
	}
	
	public GetCreatorChannelListVxReq(UserId tId) {
		setTId(tId);
	}
	
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || (getClass() != o.getClass()))
			return false;
		GetCreatorChannelListVxReq t = (GetCreatorChannelListVxReq) o;
		return (
		 JceUtil.equals(tId, t.tId)
		);
	}
	
	public int hashCode(){
		int [] result = new int[1];
		result[0] = JceUtil.hashCode(tId);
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
		// A null tId is left out of the stream rather than written, so a reader finds no tag 0 at
		// all.
		if(tId != null){
			_os.write(tId, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The static prototype is built once and shared by all instances. The stream uses it to
		// learn which struct type to decode at tag 0, and false marks the field as optional.
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(tId, "tId");
	}

	public int describeContents(){
		return 0;
	}

	public void writeToParcel(Parcel _os, int arg1){
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		_os.writeByteArray(_jos.toByteArray());
	}

	public static final Parcelable.Creator<GetCreatorChannelListVxReq> CREATOR = new Parcelable.Creator<GetCreatorChannelListVxReq>(){
		public GetCreatorChannelListVxReq createFromParcel(Parcel _os){
			byte[] _byte = _os.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(_byte);
			GetCreatorChannelListVxReq _jb = new GetCreatorChannelListVxReq();
			_jb.readFrom(_jis);
			return _jb;
		}

		public GetCreatorChannelListVxReq[] newArray(int size){
			return new GetCreatorChannelListVxReq[size];
		}
	};
	
	static UserId cache_tId;


	public String className() {
		return "DOMI.GetCreatorChannelListVxReq";
	}
	
	public String fullClassName() {
		return "com.duowan.DOMI.GetCreatorChannelListVxReq";
	}
}
