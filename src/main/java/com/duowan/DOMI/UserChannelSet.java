/*
 * Holds seven numeric values (three long ids for channel, room and user, plus four int values) and
 * converts them to and from the JCE tagged binary format. writeTo and readFrom walk the fields in
 * the same fixed tag order, 0 to 6. The Android Parcel path reuses that codec: writeToParcel
 * encodes the whole struct into one byte array, and CREATOR decodes that array into a fresh
 * default instance. equals and hashCode both cover all seven fields, so equal instances hash
 * alike.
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

public class UserChannelSet extends JceStruct implements Cloneable,Parcelable {

	public long lChannelId = 0L;
	public long lRoomId = 0L;
	public long lUserId = 0L;
	public int iUserType = 0;
	public int iUserBanned = 0;
	public int iJoinTime = 0;
	public int iAccept = 0;

	/**
	 * Passes each field's initializer value back through its setter, so a new instance starts with
	 * every field at zero; CREATOR builds this default first and then lets readFrom overwrite it.
	 */
	public UserChannelSet() {
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setLUserId(this.lUserId);
		setIUserType(this.iUserType);
		setIUserBanned(this.iUserBanned);
		setIJoinTime(this.iJoinTime);
		setIAccept(this.iAccept);
	}

	public UserChannelSet(long lChannelId, long lRoomId, long lUserId, int iUserType, int iUserBanned, int iJoinTime, int iAccept) {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLUserId(lUserId);
		setIUserType(iUserType);
		setIUserBanned(iUserBanned);
		setIJoinTime(iJoinTime);
		setIAccept(iAccept);
	}
	public long getLChannelId() {
		return lChannelId;
	}
	public void setLChannelId(long lChannelId) {
		this.lChannelId = lChannelId;
	}
	public long getLRoomId() {
		return lRoomId;
	}
	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}
	public long getLUserId() {
		return lUserId;
	}
	public void setLUserId(long lUserId) {
		this.lUserId = lUserId;
	}
	public int getIUserType() {
		return iUserType;
	}
	public void setIUserType(int iUserType) {
		this.iUserType = iUserType;
	}
	public int getIUserBanned() {
		return iUserBanned;
	}
	public void setIUserBanned(int iUserBanned) {
		this.iUserBanned = iUserBanned;
	}
	public int getIJoinTime() {
		return iJoinTime;
	}
	public void setIJoinTime(int iJoinTime) {
		this.iJoinTime = iJoinTime;
	}
	public int getIAccept() {
		return iAccept;
	}
	public void setIAccept(int iAccept) {
		this.iAccept = iAccept;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;  
		}
		if (obj == null) { 
			return false; 
		}
		// Comparing exact classes instead of using instanceof means a subclass instance never
		// equals a UserChannelSet, even when every field matches.
		if ( getClass() != obj.getClass() ) {
			return false;
		}
		UserChannelSet other = (UserChannelSet) obj;
		return JceUtil.equals(this.lChannelId, other.lChannelId) && 
				JceUtil.equals(this.lRoomId, other.lRoomId) && 
				JceUtil.equals(this.lUserId, other.lUserId) && 
				JceUtil.equals(this.iUserType, other.iUserType) && 
				JceUtil.equals(this.iUserBanned, other.iUserBanned) && 
				JceUtil.equals(this.iJoinTime, other.iJoinTime) && 
				JceUtil.equals(this.iAccept, other.iAccept);
	}

	@Override
	public int hashCode() {
		// Feeds the per-field hashes in the same field order that equals compares, so two equal
		// instances produce the same hash; reordering the array changes every hash value.
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId),
				JceUtil.hashCode(this.lUserId),
				JceUtil.hashCode(this.iUserType),
				JceUtil.hashCode(this.iUserBanned),
				JceUtil.hashCode(this.iJoinTime),
				JceUtil.hashCode(this.iAccept)});
	}
	@Override
	public Object clone(){
		// If super.clone throws CloneNotSupportedException, the exception is swallowed and this
		// method returns null.
		Object o = null;
		try{
			o = super.clone();
		} catch(CloneNotSupportedException e) {
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		// The tag numbers 0 to 6 are the wire contract, and readFrom must use the same number for
		// each field. Renumbering a field breaks decoding of bytes written under the old
		// numbering.
		_os.write(this.lChannelId, 0);
		_os.write(this.lRoomId, 1);
		_os.write(this.lUserId, 2);
		_os.write(this.iUserType, 3);
		_os.write(this.iUserBanned, 4);
		_os.write(this.iJoinTime, 5);
		_os.write(this.iAccept, 6);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read receives the field's current value together with its tag, and false marks the
		// tag as not required; reads go in ascending tag order to match writeTo.
		this.setLChannelId ( _is.read(this.lChannelId,0, false));
		this.setLRoomId ( _is.read(this.lRoomId,1, false));
		this.setLUserId ( _is.read(this.lUserId,2, false));
		this.setIUserType ( _is.read(this.iUserType,3, false));
		this.setIUserBanned ( _is.read(this.iUserBanned,4, false));
		this.setIJoinTime ( _is.read(this.iJoinTime,5, false));
		this.setIAccept ( _is.read(this.iAccept,6, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lUserId, "lUserId");
		_ds.display(this.iUserType, "iUserType");
		_ds.display(this.iUserBanned, "iUserBanned");
		_ds.display(this.iJoinTime, "iJoinTime");
		_ds.display(this.iAccept, "iAccept");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		// The flags argument is ignored. The struct goes into the parcel as exactly one byte
		// array, so createFromParcel must read exactly one byte array back.
		JceOutputStream jos = new JceOutputStream(); 
		writeTo(jos);
		arg0.writeByteArray(jos.toByteArray());
	}

	public static final Parcelable.Creator<UserChannelSet> CREATOR = new Parcelable.Creator<UserChannelSet>() {
		@Override
		public UserChannelSet createFromParcel(Parcel source) {
			byte[] byteArray = source.createByteArray();
			JceInputStream jis = new JceInputStream() ;
			// Loads the parcel bytes into the stream before the default instance decodes from it.
			jis.warp(byteArray);
			UserChannelSet result = new UserChannelSet();
			result.readFrom(jis);
			return result;
		}

		@Override
		public UserChannelSet[] newArray(int size) {
			return new UserChannelSet[size];
		}
	};
	public String className() {
		return "DOMI.UserChannelSet";
	}
	public String fullClassName() {
		return "com.duowan.DOMI.UserChannelSet";
	}
}
