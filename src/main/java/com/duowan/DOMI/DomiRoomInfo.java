/*
 * Describes one room: ids, name, creator, member count and member list, status and type codes,
 * maximum size, and game info, encoded in JCE under tags 0 to 10 in declaration order. The numeric
 * fields are always written, while the name, member list and game info are skipped when null.
 * readFrom reads every tag as optional, in the same order. Parceling reuses the JCE encoding as
 * one byte array, and equals and hashCode cover all eleven fields in the same order.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("serial")
public class DomiRoomInfo extends JceStruct implements Cloneable,Parcelable{

	public long lRoomId = 0L;
	public long lGameId = 0L;
	public String sRoomName = "";
	public long lCreatorDomiId = 0L;
	public int iMemberCount = 0;
	/**
	 * The list starts as null rather than empty, so writeTo leaves out tag 5 until a list is set.
	 * iMemberCount is a separate field, and nothing in this class keeps it equal to the list size.
	 */
	public ArrayList<MemberInfo> vMembers = null;
	public int iStatus = 0;
	public int iMaxMemberCount = 0;
	public int iType = 0;
	public String sGameInfo = "";
	public int iRoomType = 0;
	
	/**
	 * Each declared default is passed back through its setter, leaving zeros, empty strings and a
	 * null member list.
	 */
	public DomiRoomInfo() {
		setLRoomId(lRoomId);
		setLGameId(lGameId);
		setSRoomName(sRoomName);
		setLCreatorDomiId(lCreatorDomiId);
		setIMemberCount(iMemberCount);
		setVMembers(vMembers);
		setIStatus(iStatus);
		setIMaxMemberCount(iMaxMemberCount);
		setIType(iType);
		setSGameInfo(sGameInfo);
		setIRoomType(iRoomType);
	}
	
	public DomiRoomInfo(long lRoomId, long lGameId, String sRoomName, long lCreatorDomiId, int iMemberCount,
			ArrayList<MemberInfo> vMembers, int iStatus, int iMaxMemberCount, int iType, String sGameInfo,
			int iRoomType) {
		setLRoomId(lRoomId);
		setLGameId(lGameId);
		setSRoomName(sRoomName);
		setLCreatorDomiId(lCreatorDomiId);
		setIMemberCount(iMemberCount);
		setVMembers(vMembers);
		setIStatus(iStatus);
		setIMaxMemberCount(iMaxMemberCount);
		setIType(iType);
		setSGameInfo(sGameInfo);
		setIRoomType(iRoomType);
	}
	
	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}
	
	public long getLGameId() {
		return lGameId;
	}

	public void setLGameId(long lGameId) {
		this.lGameId = lGameId;
	}

	public String getSRoomName() {
		return sRoomName;
	}

	public void setSRoomName(String sRoomName) {
		this.sRoomName = sRoomName;
	}

	public long getLCreatorDomiId() {
		return lCreatorDomiId;
	}

	public void setLCreatorDomiId(long lCreatorDomiId) {
		this.lCreatorDomiId = lCreatorDomiId;
	}

	public int getIMemberCount() {
		return iMemberCount;
	}

	public void setIMemberCount(int iMemberCount) {
		this.iMemberCount = iMemberCount;
	}

	public ArrayList<MemberInfo> getVMembers() {
		return vMembers;
	}

	public void setVMembers(ArrayList<MemberInfo> vMembers) {
		this.vMembers = vMembers;
	}

	public int getIStatus() {
		return iStatus;
	}

	public void setIStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public int getIMaxMemberCount() {
		return iMaxMemberCount;
	}

	public void setIMaxMemberCount(int iMaxMemberCount) {
		this.iMaxMemberCount = iMaxMemberCount;
	}

	public int getIType() {
		return iType;
	}

	public void setIType(int iType) {
		this.iType = iType;
	}
	
	public String getSGameInfo() {
		return sGameInfo;
	}

	public void setSGameInfo(String sGameInfo) {
		this.sGameInfo = sGameInfo;
	}
	
	public int getIRoomType() {
		return iRoomType;
	}

	public void setIRoomType(int iRoomType) {
		this.iRoomType = iRoomType;
	}
	
	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) {
			return true;
		}
		
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		
		DomiRoomInfo other = (DomiRoomInfo) obj;
		
		// Every one of the eleven fields must match, including element-wise equality of the member
		// lists through JceUtil.
		return !(!JceUtil.equals(this.lRoomId, other.lRoomId)
				|| !JceUtil.equals(this.lGameId, other.lGameId) 
				|| !JceUtil.equals(this.sRoomName, other.sRoomName) 
				|| !JceUtil.equals(this.lCreatorDomiId, other.lCreatorDomiId) 
				|| !JceUtil.equals(this.iMemberCount, other.iMemberCount)
				|| !JceUtil.equals(this.vMembers,other.vMembers)
				|| !JceUtil.equals(this.iStatus, other.iStatus) 
				|| !JceUtil.equals(this.iMaxMemberCount, other.iMaxMemberCount) 
				|| !JceUtil.equals(this.iType, other.iType)
				|| !JceUtil.equals(this.sGameInfo, other.sGameInfo)
				|| !JceUtil.equals(this.iRoomType, other.iRoomType));
	}
	
	@Override
	public int hashCode()  {
		// The hash order mirrors the equals order, so two rooms that are equal always hash the
		// same.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lRoomId),
				JceUtil.hashCode(this.lGameId), 
				JceUtil.hashCode(this.sRoomName), 
				JceUtil.hashCode(this.lCreatorDomiId), 
				JceUtil.hashCode(this.iMemberCount), 
				JceUtil.hashCode(this.vMembers), 
				JceUtil.hashCode(this.iStatus), 
				JceUtil.hashCode(this.iMaxMemberCount), 
				JceUtil.hashCode(this.iType), 
				JceUtil.hashCode(this.sGameInfo),
				JceUtil.hashCode(this.iRoomType)});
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
		// The tags follow declaration order, 0 for lRoomId through 10 for iRoomType; readFrom must
		// use the same numbers.
		os.write(this.lRoomId, 0);
		os.write(this.lGameId, 1);
		if (null != this.sRoomName) {
			os.write(this.sRoomName, 2);
		}
		os.write(this.lCreatorDomiId, 3);
		os.write(this.iMemberCount, 4);
		// A null member list is not written at all, which differs from an empty list that is
		// written with zero entries.
		if (null != this.vMembers) {
			os.write(this.vMembers, 5);
		}
		os.write(this.iStatus, 6);
		os.write(this.iMaxMemberCount, 7);
		os.write(this.iType, 8);	
		if (null != this.sGameInfo) {
			os.write(this.sGameInfo, 9);
		}
		os.write(this.iRoomType, 10);
	}
	

	/**
	 * This static prototype list is shared across instances and holds one MemberInfo, which tells
	 * the stream what type to decode each list entry into.
	 */
	static ArrayList<MemberInfo> cache_vMembers;
	
	@Override
	public void readFrom(JceInputStream is) {
		
		this.setLRoomId(is.read(this.lRoomId, 0, false));
		
		this.setLGameId(is.read(this.lGameId, 1, false));
		
		this.setSRoomName(is.readString(2, false));
		
		this.setLCreatorDomiId(is.read(this.lCreatorDomiId, 3, false));
		
		this.setIMemberCount(is.read(this.iMemberCount, 4, false));
		
		// The list is built only on the first readFrom, and later reads reuse the same prototype.
		if (null == cache_vMembers) {
			cache_vMembers = new ArrayList<MemberInfo>();
			
			MemberInfo memberInfo = new MemberInfo();
			cache_vMembers.add(memberInfo);
		}
		// The cast is unchecked; the result's element type comes from the prototype's single
		// MemberInfo entry.
		this.setVMembers((ArrayList<MemberInfo>)is.read(cache_vMembers, 5, false));
				
		this.setIStatus(is.read(this.iStatus, 6, false));
		
		this.setIMaxMemberCount(is.read(this.iMaxMemberCount, 7, false));
		
		this.setIType(is.read(this.iType, 8, false));
		
		this.setSGameInfo(is.readString(9, false));
		
		this.setIRoomType(is.read(this.iRoomType, 10, false));
	}
	
	@Override
	public void display(StringBuilder os, int level) {
		
		JceDisplayer jd = new JceDisplayer(os,level);
		
		jd.display(this.lRoomId, "lRoomId");
		jd.display(this.lGameId, "lGameId");
		jd.display(this.sRoomName, "sRoomName");
		jd.display(this.lCreatorDomiId, "lCreatorDomiId");
		jd.display(this.iMemberCount, "iMemberCount");
		jd.display(this.vMembers, "vMembers");
		jd.display(this.iStatus, "iStatus");
		jd.display(this.iMaxMemberCount, "iMaxMemberCount");
		jd.display(this.iType, "iType");
		jd.display(this.sGameInfo, "sGameInfo");
		jd.display(this.iRoomType, "iRoomType");
	}

	// ----------------------------------------------------------------------- Parcelable 

	@Override 
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// The room, including its member list, is written as one JCE byte array inside the parcel.
		JceOutputStream oos = new JceOutputStream();
		
		this.writeTo(oos);
		
		dest.writeByteArray(oos.toByteArray());
	}
	
	public static final Creator<DomiRoomInfo> CREATOR = new Creator<DomiRoomInfo>() {
		@Override
		public DomiRoomInfo[] newArray(int size) {
			return new DomiRoomInfo[size];
		}

		@Override
		public DomiRoomInfo createFromParcel(Parcel source) {

			byte[] data = source.createByteArray();
			JceInputStream ois = new JceInputStream();
			ois.warp(data);
			// Starting from a default instance means any tag missing from the bytes falls back to
			// the constructor defaults.
			DomiRoomInfo ret = new DomiRoomInfo();
			ret.readFrom(ois);
			
			return ret;
		}
	};
	
	public String fullClassName() {
		return "com.duowan.DOMI.DomiRoomInfo";
	}
	
	public String className() {
		return "DOMI.DomiRoomInfo";
	}
	

	
}
