/*
 * Pairs a UserId with a long room id as a JCE struct. writeTo writes them under tags 0 and 1, and
 * readFrom reads the same tags back. Parcel support wraps that encoding: writeToParcel stores the
 * JCE bytes, and CREATOR decodes them into a new default instance. The static cache_tId is created
 * on the first readFrom and then handed to the stream on every later decode of tag 0.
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

public class PlayAgainReq extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Static, so one instance is shared by every PlayAgainReq. It is only created inside readFrom.
	 */
	static UserId cache_tId;

	public UserId tId = null;
	public long lRoomId = 0L;
	
	public PlayAgainReq() {
		setTId(tId);
		setLRoomId(lRoomId);
	}
	
	public PlayAgainReq(UserId tId, long lRoomId) {
		setTId(tId);
		setLRoomId(lRoomId);
	}
	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public boolean equals(Object o) {
		if( o == null ){
			return false;
		}
		if( this == o ){
			return true;
		}
		// Exact class comparison, so subclass instances never compare equal.
		if( getClass() != o.getClass() ){
			return false;
		}
		
		PlayAgainReq other = (PlayAgainReq) o;

		return ( 
			    JceUtil.equals(tId, other.tId) && 
			    JceUtil.equals(lRoomId, other.lRoomId));		
	}
	
	public int hashCode(){
		// The two field hashes are combined in the same order equals checks them.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(lRoomId)});
	}
	
	public Object clone() {
		Object o = null;
		try{
			// When super.clone throws, the exception is swallowed and null comes back.
			o = super.clone();
		} catch(CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// A null tId is skipped, so tag 0 is missing from the output, while lRoomId is always
		// written under tag 1.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lRoomId, 1);		
	}
	
	public String fullClassName(){
		return "com.duowan.DOMI.PlayAgainReq";
	}

	public String className(){
		return "DOMI.PlayAgainReq";
	}
	
	public void readFrom(JceInputStream _is) {
		// The prototype is built only once and reused by later calls from any instance.
		if(cache_tId == null) {
			cache_tId = new UserId();
		}
		
		setTId((UserId) _is.read(cache_tId, 0, false));
		// The current lRoomId is the result for a missing tag 1, since the read is not required.
		setLRoomId(_is.read(lRoomId, 1, false));		
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lRoomId, "lRoomId");		
	}

	/**
	 * Parcelable
	 */
	public void writeToParcel(Parcel parcel, int flag) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		// The Parcel holds only the JCE byte array, so createFromParcel must decode it with
		// readFrom.
		parcel.writeByteArray(jos.toByteArray());
	}
	
	public int describeContents()
	{
		return 0;
	}
	
	public static final Parcelable.Creator<PlayAgainReq> CREATOR = new Parcelable.Creator<PlayAgainReq>()
    {

		public PlayAgainReq createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(b);
			PlayAgainReq ret = new PlayAgainReq();
			ret.readFrom(jis);
			return ret;
		}

		public PlayAgainReq[] newArray(int size)
		{
			return new PlayAgainReq[size];
		}
    };
}
