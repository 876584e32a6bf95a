/*
 * Holds a create-room request and converts it to and from the JCE tagged binary form. writeTo
 * emits each field under a fixed tag from 0 to 6, and readFrom reads them back under the same tags
 * in the same order. Android parceling reuses that path by wrapping the JCE bytes in a single byte
 * array, so the tag numbers in writeTo and readFrom must stay in step. equals and hashCode both
 * cover all seven fields through JceUtil.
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
public class DomiCreateRoomReq extends JceStruct implements Cloneable,Parcelable{

	public UserId tUserId = null;
	public long lGameId = 0L;
	public String sStreamName = "";
	public String sAttach = "";
	public int iType = 0;
	public String sRoomName = "";
	public String sGameInfo = "";
	
	/**
	 * Each field's declared default goes back through its setter, so a fresh instance has a null
	 * user id, zero numbers and empty strings.
	 */
	public DomiCreateRoomReq() {
		setTUserId(tUserId);
		setLGameId(lGameId);
		setSStreamName(sStreamName);
		setSAttach(sAttach);
		setIType(iType);
		setSRoomName(sRoomName);
		setSGameInfo(sGameInfo);
	}
	
	public DomiCreateRoomReq(UserId tuserId, long lgameId, String sstreamName, String sattach, int itype,String sroomName,String sgameInfo) {
		setTUserId(tuserId);
		setLGameId(lgameId);
		setSStreamName(sstreamName);
		setSAttach(sattach);
		setIType(itype);
		setSRoomName(sroomName);
		setSGameInfo(sgameInfo);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public long getLGameId() {
		return lGameId;
	}

	public void setLGameId(long lGameId) {
		this.lGameId = lGameId;
	}

	public String getSStreamName() {
		return sStreamName;
	}

	public void setSStreamName(String sStreamName) {
		this.sStreamName = sStreamName;
	}

	public String getSAttach() {
		return sAttach;
	}

	public void setSAttach(String sAttach) {
		this.sAttach = sAttach;
	}

	public int getIType() {
		return iType;
	}

	public void setIType(int iType) {
		this.iType = iType;
	}
	
	public String getSRoomName() {
		return sRoomName;
	}

	public void setSRoomName(String sRoomName) {
		this.sRoomName = sRoomName;
	}
	
	public String getSGameInfo() {
		return sGameInfo;
	}

	public void setSGameInfo(String sGameInfo) {
		this.sGameInfo = sGameInfo;
	}
	
	
	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) {
			return true;
		}
		
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		
		DomiCreateRoomReq other = (DomiCreateRoomReq) obj;
		
		// The result is true only if all seven fields match; the negated chain turns false as soon
		// as any one comparison fails.
		return !(!JceUtil.equals(this.tUserId, other.tUserId)
				|| !JceUtil.equals(this.lGameId, other.lGameId) 
				|| !JceUtil.equals(this.sStreamName, other.sStreamName) 
				|| !JceUtil.equals(this.sAttach, other.sAttach) 
				|| !JceUtil.equals(this.iType, other.iType)
				|| !JceUtil.equals(this.sRoomName, other.sRoomName)
				|| !JceUtil.equals(this.sGameInfo, other.sGameInfo));
	}
	
	@Override
	public int hashCode()  {
		// The field hashes go into the array in the same order that equals compares the fields, so
		// equal requests give equal hash codes.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tUserId),
				JceUtil.hashCode(this.lGameId), 
				JceUtil.hashCode(this.sStreamName), 
				JceUtil.hashCode(this.sAttach), 
				JceUtil.hashCode(this.iType), 
				JceUtil.hashCode(this.sRoomName), 
				JceUtil.hashCode(this.sGameInfo)});
	}
	
	@Override
	public Object clone() {
		Object obj = null;

		try {
			// If super.clone throws CloneNotSupportedException, the exception is dropped and null
			// is returned, so callers must allow for a null result.
			obj = super.clone();
		} catch (CloneNotSupportedException localCloneNotSupportedException) {
		}

		return obj;
	}
	
	@Override
	public void writeTo(JceOutputStream os) {
		// A null reference field is left out, and the reader then sees its tag as absent; the
		// primitives at tags 1 and 4 are always written.
		if (null != this.tUserId) {
			os.write(this.tUserId, 0);
		}
		os.write(this.lGameId, 1);
		if (null != this.sStreamName) {
			os.write(this.sStreamName, 2);
		}
		if (null != this.sAttach) {
			os.write(this.sAttach, 3);
		}
		os.write(this.iType, 4);
		if (null != this.sRoomName) {
			os.write(this.sRoomName, 5);
		}
		if (null != this.sGameInfo) {
			os.write(this.sGameInfo, 6);
		}
		
	}
	
	/**
	 * The same instance is shared by all requests. It is created on the first readFrom and is
	 * passed to the stream only to say which struct type to decode at tag 0.
	 */
	static UserId cache_tUserId;
	
	@Override
	public void readFrom(JceInputStream is) {
		
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		// Every read passes false as the required flag, so a missing tag does not fail the read;
		// for primitives, the current field value is passed as the default argument.
		this.setTUserId((UserId) is.read(cache_tUserId, 0, false));
		
		this.setLGameId(is.read(this.lGameId, 1, false));
		
		this.setSStreamName(is.readString(2, false));
		
		this.setSAttach(is.readString(3, false));
		
		this.setIType(is.read(this.iType, 4, false));
		
		this.setSRoomName(is.readString(5, false));
		
		this.setSGameInfo(is.readString(6, false));
	}
	
	@Override
	public void display(StringBuilder os, int level) {
		
		JceDisplayer jd = new JceDisplayer(os,level);
		
		jd.display(this.tUserId, "tUserId");
		jd.display(this.lGameId, "lGameId");
		jd.display(this.sStreamName, "sStreamName");
		jd.display(this.sAttach, "sAttach");
		jd.display(this.iType, "iType");
		jd.display(this.sRoomName, "sRoomName");
		jd.display(this.sGameInfo, "sGameInfo");
	}
	

	// ----------------------------------------------------------------------- Parcelable 

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// The parcel gets one byte array holding the JCE encoding, not a separate parcel entry per
		// field.
		JceOutputStream oos = new JceOutputStream();
		
		this.writeTo(oos);
		
		dest.writeByteArray(oos.toByteArray());
	}
	
	public static final Creator<DomiCreateRoomReq> CREATOR = new Creator<DomiCreateRoomReq>() {
		@Override
		public DomiCreateRoomReq[] newArray(int size) {
			return new DomiCreateRoomReq[size];
		}

		@Override
		public DomiCreateRoomReq createFromParcel(Parcel source) {

			// This reverses writeToParcel: it takes the byte array out, wraps it in a JCE stream
			// and fills a default instance through readFrom.
			byte[] data = source.createByteArray();
			JceInputStream ois = new JceInputStream();
			ois.warp(data);
			DomiCreateRoomReq ret = new DomiCreateRoomReq();
			ret.readFrom(ois);
			
			return ret;
		}
	};
	
	public String fullClassName() {
		return "com.duowan.DOMI.DomiCreateRoomReq";
	}
	
	public String className() {
		return "DOMI.DomiCreateRoomReq";
	}


}
