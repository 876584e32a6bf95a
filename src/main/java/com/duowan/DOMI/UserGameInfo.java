/*
 * Holds one game entry: three long ids, a show-flag long, a list of GameCateKeyVal and four
 * strings. It encodes and decodes them in the JCE tagged format under tags 0 to 8. writeTo skips
 * any null list or string, so those tags can be absent from the bytes. readFrom decodes the list
 * using a lazily built static sample list. The Parcelable path encodes the whole struct into a
 * single byte array, and CREATOR decodes it into a default instance. equals and hashCode use the
 * same nine fields.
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

public class UserGameInfo extends JceStruct implements Cloneable,Parcelable {

	public long lGameId = 0L;
	public long lDomiId = 0L;
	/**
	 * Starts as null, not as an empty list, so writeTo omits tag 2 for a default-constructed
	 * instance.
	 */
	public ArrayList<GameCateKeyVal> vGameCateKeyVal = null;
	public String sGameNickName = "";
	public long lShowFlag = 0L;
	public String sGameName = "";
	public String sGameCover = "";
	public String sGameBGImg = "";
	public long lUserGameId = 0L;

	/**
	 * Re-applies each initializer through its setter: the four strings start empty, the list
	 * starts null and the longs start at zero.
	 */
	public UserGameInfo() {
		setLGameId(this.lGameId);
		setLDomiId(this.lDomiId);
		setVGameCateKeyVal(this.vGameCateKeyVal);
		setSGameNickName(this.sGameNickName);
		setLShowFlag(this.lShowFlag);
		setSGameName(this.sGameName);
		setSGameCover(this.sGameCover);
		setSGameBGImg(this.sGameBGImg);
		setLUserGameId(this.lUserGameId);
	}

	public UserGameInfo(long lGameId, long lDomiId, ArrayList<GameCateKeyVal> vGameCateKeyVal, String sGameNickName, long lShowFlag, String sGameName, String sGameCover, String sGameBGImg, long lUserGameId) {
		setLGameId(lGameId);
		setLDomiId(lDomiId);
		setVGameCateKeyVal(vGameCateKeyVal);
		setSGameNickName(sGameNickName);
		setLShowFlag(lShowFlag);
		setSGameName(sGameName);
		setSGameCover(sGameCover);
		setSGameBGImg(sGameBGImg);
		setLUserGameId(lUserGameId);
	}
	public long getLGameId() {
		return lGameId;
	}
	public void setLGameId(long lGameId) {
		this.lGameId = lGameId;
	}
	public long getLDomiId() {
		return lDomiId;
	}
	public void setLDomiId(long lDomiId) {
		this.lDomiId = lDomiId;
	}
	public ArrayList<GameCateKeyVal> getVGameCateKeyVal() {
		return vGameCateKeyVal;
	}
	public void setVGameCateKeyVal(ArrayList<GameCateKeyVal> vGameCateKeyVal) {
		this.vGameCateKeyVal = vGameCateKeyVal;
	}
	public String getSGameNickName() {
		return sGameNickName;
	}
	public void setSGameNickName(String sGameNickName) {
		this.sGameNickName = sGameNickName;
	}
	public long getLShowFlag() {
		return lShowFlag;
	}
	public void setLShowFlag(long lShowFlag) {
		this.lShowFlag = lShowFlag;
	}
	public String getSGameName() {
		return sGameName;
	}
	public void setSGameName(String sGameName) {
		this.sGameName = sGameName;
	}
	public String getSGameCover() {
		return sGameCover;
	}
	public void setSGameCover(String sGameCover) {
		this.sGameCover = sGameCover;
	}
	public String getSGameBGImg() {
		return sGameBGImg;
	}
	public void setSGameBGImg(String sGameBGImg) {
		this.sGameBGImg = sGameBGImg;
	}
	public long getLUserGameId() {
		return lUserGameId;
	}
	public void setLUserGameId(long lUserGameId) {
		this.lUserGameId = lUserGameId;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;  
		}
		if (obj == null) { 
			return false; 
		}
		// An exact class match is required, so subclass instances never compare equal to this
		// type.
		if ( getClass() != obj.getClass() ) {
			return false;
		}
		UserGameInfo other = (UserGameInfo) obj;
		// The list and the string fields are compared through JceUtil.equals rather than with ==,
		// in the same field order hashCode uses.
		return JceUtil.equals(this.lGameId, other.lGameId) && 
				JceUtil.equals(this.lDomiId, other.lDomiId) && 
				JceUtil.equals(this.vGameCateKeyVal, other.vGameCateKeyVal) && 
				JceUtil.equals(this.sGameNickName, other.sGameNickName) && 
				JceUtil.equals(this.lShowFlag, other.lShowFlag) && 
				JceUtil.equals(this.sGameName, other.sGameName) && 
				JceUtil.equals(this.sGameCover, other.sGameCover) && 
				JceUtil.equals(this.sGameBGImg, other.sGameBGImg) && 
				JceUtil.equals(this.lUserGameId, other.lUserGameId);
	}

	@Override
	public int hashCode() {
		// Combines the nine per-field hashes in equals order, so instances that compare equal also
		// hash the same.
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.lGameId),
				JceUtil.hashCode(this.lDomiId),
				JceUtil.hashCode(this.vGameCateKeyVal),
				JceUtil.hashCode(this.sGameNickName),
				JceUtil.hashCode(this.lShowFlag),
				JceUtil.hashCode(this.sGameName),
				JceUtil.hashCode(this.sGameCover),
				JceUtil.hashCode(this.sGameBGImg),
				JceUtil.hashCode(this.lUserGameId)});
	}
	@Override
	public Object clone(){
		// CloneNotSupportedException from super.clone is swallowed and null is returned instead.
		Object o = null;
		try{
			o = super.clone();
		} catch(CloneNotSupportedException e) {
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		// The four longs are always written. The list and the four strings are written only when
		// non-null. For example, with sGameName null and the other references set, tags 0 to 4 and
		// 6 to 8 are written and tag 5 is skipped.
		_os.write(this.lGameId, 0);
		_os.write(this.lDomiId, 1);
		if ( vGameCateKeyVal != null ) {
			_os.write(this.vGameCateKeyVal, 2);
		}
		if ( sGameNickName != null ) {
			_os.write(this.sGameNickName, 3);
		}
		_os.write(this.lShowFlag, 4);
		if ( sGameName != null ) {
			_os.write(this.sGameName, 5);
		}
		if ( sGameCover != null ) {
			_os.write(this.sGameCover, 6);
		}
		if ( sGameBGImg != null ) {
			_os.write(this.sGameBGImg, 7);
		}
		_os.write(this.lUserGameId, 8);
	}
	/**
	 * Shared by every instance and built once on the first readFrom call; its one empty
	 * GameCateKeyVal element gives the stream a typed sample for decoding tag 2.
	 */
	static ArrayList<GameCateKeyVal> cache_vGameCateKeyVal;
	@Override
	public void readFrom(JceInputStream _is) {
		this.setLGameId ( _is.read(this.lGameId,0, false));
		this.setLDomiId ( _is.read(this.lDomiId,1, false));
		if ( null == cache_vGameCateKeyVal ) {
			cache_vGameCateKeyVal = new ArrayList<GameCateKeyVal>();
			GameCateKeyVal tmp_vGameCateKeyVal = new GameCateKeyVal();
			cache_vGameCateKeyVal.add(tmp_vGameCateKeyVal);
		}
		// The decoded list replaces vGameCateKeyVal, but the static sample itself is what gets
		// passed to the stream.
		this.setVGameCateKeyVal ( (ArrayList<GameCateKeyVal>)_is.read(cache_vGameCateKeyVal, 2, false) );
		// String fields are read by tag alone, with false marking each as not required, so a tag
		// skipped by writeTo for a null string does not count as a missing required field.
		this.setSGameNickName ( _is.readString(3, false));
		this.setLShowFlag ( _is.read(this.lShowFlag,4, false));
		this.setSGameName ( _is.readString(5, false));
		this.setSGameCover ( _is.readString(6, false));
		this.setSGameBGImg ( _is.readString(7, false));
		this.setLUserGameId ( _is.read(this.lUserGameId,8, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lGameId, "lGameId");
		_ds.display(this.lDomiId, "lDomiId");
		_ds.display(this.vGameCateKeyVal, "vGameCateKeyVal");
		_ds.display(this.sGameNickName, "sGameNickName");
		_ds.display(this.lShowFlag, "lShowFlag");
		_ds.display(this.sGameName, "sGameName");
		_ds.display(this.sGameCover, "sGameCover");
		_ds.display(this.sGameBGImg, "sGameBGImg");
		_ds.display(this.lUserGameId, "lUserGameId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		// The flags argument is ignored; the whole struct becomes one byte array in the parcel.
		JceOutputStream jos = new JceOutputStream(); 
		writeTo(jos);
		arg0.writeByteArray(jos.toByteArray());
	}

	public static final Parcelable.Creator<UserGameInfo> CREATOR = new Parcelable.Creator<UserGameInfo>() {
		@Override
		public UserGameInfo createFromParcel(Parcel source) {
			byte[] byteArray = source.createByteArray();
			JceInputStream jis = new JceInputStream() ;
			jis.warp(byteArray);
			// Decoding starts from a default instance, so any field readFrom reads starts from the
			// constructor's initial values.
			UserGameInfo result = new UserGameInfo();
			result.readFrom(jis);
			return result;
		}

		@Override
		public UserGameInfo[] newArray(int size) {
			return new UserGameInfo[size];
		}
	};
	public String className() {
		return "DOMI.UserGameInfo";
	}
	public String fullClassName() {
		return "com.duowan.DOMI.UserGameInfo";
	}
}
