/*
 * Holds one user's long uid, nick, avatar and int gender, plus an int iCPPoint, as a JCE struct
 * under tags 0 to 4 in field order. writeTo and readFrom must agree on those tags. The Parcel
 * methods wrap the same JCE encoding as a byte array, decoded into a new default instance. equals
 * and hashCode cover all five fields.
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

public class PlayerFriendCP extends JceStruct implements Cloneable, Parcelable {
	public long lUid = 0L;

	/**
	 * Empty-string defaults mean a default instance writes tags 1 and 2 rather than skipping them.
	 */
	public String sNick = "";

	public String sAvatar = "";

	public int iGender = 0;

	public int iCPPoint = 0;
	
	/**
	 * The setters restore each field's initializer value, so the result is zero and empty strings.
	 */
	public PlayerFriendCP() {
		setLUid(lUid);
		setSNick(sNick);
		setSAvatar(sAvatar);
		setIGender(iGender);
		setICPPoint(iCPPoint);
	}
	
	/**
	 * Arguments are stored in tag order, uid at tag 0 through iCPPoint at tag 4.
	 */
	public PlayerFriendCP(long lUid, String sNick, String sAvatar, int iGender, int iCPPoint) {
		setLUid(lUid);
		setSNick(sNick);
		setSAvatar(sAvatar);
		setIGender(iGender);
		setICPPoint(iCPPoint);
	}
	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public String getSNick() {
		return sNick;
	}

	public void setSNick(String sNick) {
		this.sNick = sNick;
	}

	public String getSAvatar() {
		return sAvatar;
	}

	public void setSAvatar(String sAvatar) {
		this.sAvatar = sAvatar;
	}

	public int getIGender() {
		return iGender;
	}

	public void setIGender(int iGender) {
		this.iGender = iGender;
	}

	public int getICPPoint() {
		return iCPPoint;
	}

	public void setICPPoint(int iCPPoint) {
		this.iCPPoint = iCPPoint;
	}

	public boolean equals(Object o) {
		if( o == null ){
			return false;
		}
		if( this == o ){
			return true;
		}
		// Exact class comparison rules out equality with subclasses.
		if( getClass() != o.getClass() ){
			return false;
		}

		PlayerFriendCP other = (PlayerFriendCP) o;

		return ( 
			    JceUtil.equals(lUid, other.lUid) && 
			    JceUtil.equals(sNick, other.sNick) && 
			    JceUtil.equals(sAvatar, other.sAvatar) && 
			    JceUtil.equals(iGender, other.iGender) && 
			    JceUtil.equals(iCPPoint, other.iCPPoint));		
	}
	
	public int hashCode(){
		// Five field hashes, in equals order, are combined by Arrays.hashCode.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(lUid), JceUtil.hashCode(sNick), JceUtil.hashCode(sAvatar),
				JceUtil.hashCode(iGender), JceUtil.hashCode(iCPPoint)});
	}
	
	public Object clone() {
		Object o = null;
		try{
			// Should super.clone throw, the exception is dropped and null is returned.
			o = super.clone();
		} catch(CloneNotSupportedException e) {
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os) {
		_os.write(lUid, 0);
		// A null nick or avatar is skipped, while the three numeric fields are always written.
		if( null != sNick ){
			_os.write(sNick, 1);
		}
		if( null != sAvatar ){
			_os.write(sAvatar, 2);
		}
		_os.write(iGender, 3);
		_os.write(iCPPoint, 4);
	}
	
	public String fullClassName(){
		return "com.duowan.DOMI.PlayerFriendCP";
	}
	
	public String className(){
		return "DOMI.PlayerFriendCP";
	}
	
	public void readFrom(JceInputStream _is) {
		// Each numeric read falls back to the field's current value when its tag is absent, since
		// required is false.
		setLUid(_is.read(lUid, 0, false));
		// No current value is passed to readString, so a missing string tag's result depends on
		// the stream, not on sNick.
		setSNick(_is.readString(1, false));
		setSAvatar(_is.readString(2, false));
		setIGender(_is.read(iGender, 3, false));
		setICPPoint(_is.read(iCPPoint, 4, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		// Appends each field with its name at indent level _level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lUid, "lUid");
		_ds.display(sNick, "sNick");
		_ds.display(sAvatar, "sAvatar");
		_ds.display(iGender, "iGender");
		_ds.display(iCPPoint, "iCPPoint");
	}
	

	/**
	 * Parcelable
	 */
	public void writeToParcel(Parcel parcel, int flag)
	{
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		// The Parcel receives only the JCE byte array, which createFromParcel decodes through
		// readFrom.
		parcel.writeByteArray(jos.toByteArray());
	}
	
	public int describeContents()
	{
		return 0;
	}
	
	public static final Parcelable.Creator<PlayerFriendCP> CREATOR = new Parcelable.Creator<PlayerFriendCP>()
    {

		public PlayerFriendCP createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(b);
			// A default instance is filled, so absent tags keep zero or empty-string values.
			PlayerFriendCP ret = new PlayerFriendCP();
			ret.readFrom(jis);
			return ret;
		}

		public PlayerFriendCP[] newArray(int size)
		{
			return new PlayerFriendCP[size];
		}
    };
}
