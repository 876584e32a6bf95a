/*
 * Describes a pair of users, each with a long uid, a nick string, an avatar string and an int
 * gender, plus a shared int iCPPoint. These are encoded as a JCE struct under tags 0 through 8 in
 * field order. writeTo and readFrom must use the same tag for each field, and the Parcel methods
 * carry the same JCE encoding as a byte array. equals and hashCode cover all nine fields, in the
 * order the tags are numbered.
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

public class PlayerCP extends JceStruct implements Cloneable, Parcelable {
	public long lUid1 = 0L;

	public long lUid2 = 0L;

	/**
	 * The string fields start as empty strings rather than null, so a default instance writes all
	 * nine tags.
	 */
	public String sNick1 = "";

	public String sNick2 = "";

	public String sAvatar1 = "";

	public String sAvatar2 = "";

	public int iGender1 = 0;

	public int iGender2 = 0;

	public int iCPPoint = 0;
	
	/**
	 * Each setter writes back the field's initializer value, leaving zeros and empty strings.
	 */
	public PlayerCP() {
		setLUid1(lUid1);
		setLUid2(lUid2);
		setSNick1(sNick1);
		setSNick2(sNick2);
		setSAvatar1(sAvatar1);
		setSAvatar2(sAvatar2);
		setIGender1(iGender1);
		setIGender2(iGender2);
		setICPPoint(iCPPoint);
	}
	
	/**
	 * Parameters follow the tag order 0 to 8, so a call swapping two same-typed arguments, such as
	 * the uids, compiles but stores them in the wrong fields.
	 */
	public PlayerCP(long lUid1, long lUid2, String sNick1, String sNick2, String sAvatar1, String sAvatar2, int iGender1, int iGender2, int iCPPoint) {
		setLUid1(lUid1);
		setLUid2(lUid2);
		setSNick1(sNick1);
		setSNick2(sNick2);
		setSAvatar1(sAvatar1);
		setSAvatar2(sAvatar2);
		setIGender1(iGender1);
		setIGender2(iGender2);
		setICPPoint(iCPPoint);
	}
	public long getLUid1() {
		return lUid1;
	}

	public void setLUid1(long lUid1) {
		this.lUid1 = lUid1;
	}

	public long getLUid2() {
		return lUid2;
	}

	public void setLUid2(long lUid2) {
		this.lUid2 = lUid2;
	}

	public String getSNick1() {
		return sNick1;
	}

	public void setSNick1(String sNick1) {
		this.sNick1 = sNick1;
	}

	public String getSNick2() {
		return sNick2;
	}

	public void setSNick2(String sNick2) {
		this.sNick2 = sNick2;
	}

	public String getSAvatar1() {
		return sAvatar1;
	}

	public void setSAvatar1(String sAvatar1) {
		this.sAvatar1 = sAvatar1;
	}

	public String getSAvatar2() {
		return sAvatar2;
	}

	public void setSAvatar2(String sAvatar2) {
		this.sAvatar2 = sAvatar2;
	}

	public int getIGender1() {
		return iGender1;
	}

	public void setIGender1(int iGender1) {
		this.iGender1 = iGender1;
	}

	public int getIGender2() {
		return iGender2;
	}

	public void setIGender2(int iGender2) {
		this.iGender2 = iGender2;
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
		// Because classes are compared exactly, a subclass never equals a PlayerCP.
		if( getClass() != o.getClass() ){
			return false;
		}
		
		PlayerCP other = (PlayerCP) o;

		return ( 
			    JceUtil.equals(lUid1, other.lUid1) && 
			    JceUtil.equals(lUid2, other.lUid2) && 
			    JceUtil.equals(sNick1, other.sNick1) && 
			    JceUtil.equals(sNick2, other.sNick2) && 
			    JceUtil.equals(sAvatar1, other.sAvatar1) && 
			    JceUtil.equals(sAvatar2, other.sAvatar2) && 
			    JceUtil.equals(iGender1, other.iGender1) && 
			    JceUtil.equals(iGender2, other.iGender2) && 
			    JceUtil.equals(iCPPoint, other.iCPPoint));		
	}
	
	public int hashCode(){
		// Nine field hashes, in the same order equals compares the fields, go into one array hash.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(lUid1), JceUtil.hashCode(lUid2), JceUtil.hashCode(sNick1),
				JceUtil.hashCode(sNick2), JceUtil.hashCode(sAvatar1), JceUtil.hashCode(sAvatar2),
				JceUtil.hashCode(iGender1), JceUtil.hashCode(iGender2), JceUtil.hashCode(iCPPoint)});
	}
	
	public Object clone() {
		Object o = null;
		try{
			// If super.clone throws, the exception is ignored and the method returns null.
			o = super.clone();
		} catch(CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(lUid1, 0);
		_os.write(lUid2, 1);
		// Null strings are left out of the stream, while the uids, genders and iCPPoint are always
		// written, zero included.
		if( null != sNick1 ){
			_os.write(sNick1, 2);
		}
		if( null != sNick2 ){
			_os.write(sNick2, 3);
		}
		if( null != sAvatar1 ){
			_os.write(sAvatar1, 4);
		}
		if( null != sAvatar2 ){
			_os.write(sAvatar2, 5);
		}
		_os.write(iGender1, 6);
		_os.write(iGender2, 7);
		_os.write(iCPPoint, 8);
	}
	
	public String fullClassName(){
		return "com.duowan.DOMI.PlayerCP";
	}
	public String className(){
		return "DOMI.PlayerCP";
	}
	public void readFrom(JceInputStream _is) {
		// Numeric reads pass the current field value as the result for an absent tag, and required
		// is false.
		setLUid1(_is.read(lUid1, 0, false));
		setLUid2(_is.read(lUid2, 1, false));
		// readString takes no current value, unlike the numeric reads, so what an absent string
		// tag yields comes from the stream itself.
		setSNick1(_is.readString(2, false));
		setSNick2(_is.readString(3, false));
		setSAvatar1(_is.readString(4, false));
		setSAvatar2(_is.readString(5, false));
		setIGender1(_is.read(iGender1, 6, false));
		setIGender2(_is.read(iGender2, 7, false));
		setICPPoint(_is.read(iCPPoint, 8, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		// Fields are appended to the builder at indent level _level, in tag order.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lUid1, "lUid1");
		_ds.display(lUid2, "lUid2");
		_ds.display(sNick1, "sNick1");
		_ds.display(sNick2, "sNick2");
		_ds.display(sAvatar1, "sAvatar1");
		_ds.display(sAvatar2, "sAvatar2");
		_ds.display(iGender1, "iGender1");
		_ds.display(iGender2, "iGender2");
		_ds.display(iCPPoint, "iCPPoint");
	}
	

	/**
	 * Parcelable
	 */
	public void writeToParcel(Parcel parcel, int flag)
	{
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		// The JCE bytes are written as one array, which createFromParcel reads with
		// createByteArray.
		parcel.writeByteArray(jos.toByteArray());
	}
	
	public int describeContents()
	{
		return 0;
	}
	
	public static final Parcelable.Creator<PlayerCP> CREATOR = new Parcelable.Creator<PlayerCP>()
    {

		public PlayerCP createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(b);
			// Decoding starts from a default instance, so tags absent from the bytes keep the
			// initializer values.
			PlayerCP ret = new PlayerCP();
			ret.readFrom(jis);
			return ret;
		}

		public PlayerCP[] newArray(int size)
		{
			return new PlayerCP[size];
		}
    };
}
