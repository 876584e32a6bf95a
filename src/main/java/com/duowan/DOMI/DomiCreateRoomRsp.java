/*
 * Carries the reply to a create-room request: a result code under tag 0 and the room details under
 * tag 1, both optional struct fields. writeTo skips either field when it is null, and readFrom
 * reads both back under the same tags. Parceling wraps that JCE form in a single byte array, and
 * equals and hashCode cover exactly these two fields.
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

@SuppressWarnings("serial")
public class DomiCreateRoomRsp extends JceStruct implements Cloneable,Parcelable{

	public CommonRetCode tRetCode = null;
	
	public DomiRoomInfo tRoom = null;
	
	/**
	 * Both fields start as null and stay null until set or read.
	 */
	public DomiCreateRoomRsp() {
		setTRetCode(tRetCode);
		setTRoom(tRoom);
	}
	
	public DomiCreateRoomRsp(CommonRetCode tretCode, DomiRoomInfo troom) {
		setTRetCode(tretCode);
		setTRoom(troom);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public DomiRoomInfo getTRoom() {
		return tRoom;
	}

	public void setTRoom(DomiRoomInfo tRoom) {
		this.tRoom = tRoom;
	}

	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) {
			return true;
		}
		
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		
		DomiCreateRoomRsp other = (DomiCreateRoomRsp) obj;
		
		// Two responses are equal only when both the result code and the room compare equal
		// through JceUtil.
		return !(!JceUtil.equals(this.tRetCode, other.tRetCode)
				|| !JceUtil.equals(this.tRoom, other.tRoom));
	}
	
	@Override
	public int hashCode()  {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.tRoom)});
	}
	
	@Override
	public Object clone() {
		Object obj = null;

		try {
			obj = super.clone();
		} catch (CloneNotSupportedException localCloneNotSupportedException) {
		}

		return obj;
	}
	
	@Override
	public void writeTo(JceOutputStream os) {
		// A null field is left out, so a response that has only a result code encodes tag 0 alone.
		if (null != this.tRetCode) {
			os.write(this.tRetCode, 0);
		}
		if (null != this.tRoom) {
			os.write(this.tRoom, 1);
		}
	}
	
	/**
	 * These static prototypes are shared by every instance. They are built on the first readFrom
	 * and only name the struct types expected at tags 0 and 1.
	 */
	static CommonRetCode cache_tRetCode;
	
	static DomiRoomInfo cache_tRoom;
	
	@Override
	public void readFrom(JceInputStream is) {
		
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		// The read is optional, so when a tag is absent the field may end up without a decoded
		// value.
		this.setTRetCode((CommonRetCode)is.read(cache_tRetCode, 0, false));
		
		if (null == cache_tRoom) {
			cache_tRoom = new DomiRoomInfo();
		}
		this.setTRoom((DomiRoomInfo)is.read(cache_tRoom, 1, false));
	}
	
	@Override
	public void display(StringBuilder os, int level) {
		
		JceDisplayer jd = new JceDisplayer(os,level);
		
		jd.display(this.tRetCode, "tRetCode");
		jd.display(this.tRoom, "tRoom");
	}
	

	// ----------------------------------------------------------------------- Parcelable 

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		JceOutputStream oos = new JceOutputStream();
		
		this.writeTo(oos);
		
		dest.writeByteArray(oos.toByteArray());
	}
	
	public static final Creator<DomiCreateRoomRsp> CREATOR = new Creator<DomiCreateRoomRsp>() {
		@Override
		public DomiCreateRoomRsp[] newArray(int size) {
			return new DomiCreateRoomRsp[size];
		}

		@Override
		public DomiCreateRoomRsp createFromParcel(Parcel source) {

			// The parcel holds the JCE bytes written by writeToParcel, and they are decoded into a
			// fresh default instance.
			byte[] data = source.createByteArray();
			JceInputStream ois = new JceInputStream();
			ois.warp(data);
			DomiCreateRoomRsp ret = new DomiCreateRoomRsp();
			ret.readFrom(ois);
			
			return ret;
		}
	};
	
	public String fullClassName() {
		return "com.duowan.DOMI.DomiCreateRoomRsp";
	}
	
	public String className() {
		return "DOMI.DomiCreateRoomRsp";
	}

}
