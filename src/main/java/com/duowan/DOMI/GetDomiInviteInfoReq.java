/*
 * Bundles a UserId with a room id and an invite id into a JCE struct at tags 0, 1 and 2, which
 * converts to and from an Android Parcel through its JCE byte encoding. The two long fields
 * default to 0 and are always written. The UserId is written only when non-null, so the wire form
 * always carries tags 1 and 2 but may lack tag 0.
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

public class GetDomiInviteInfoReq extends JceStruct implements Cloneable, Parcelable
{
	public UserId tUserId = null;
	public void setTUserId(UserId tUserId){this.tUserId = tUserId;}
	public UserId getTUserId(){return tUserId;}	
	
	public long lRoomId = 0;
	public void setLRoomId(long lRoomId){this.lRoomId = lRoomId;}
	public long getLRoomId(){return lRoomId;}	
	
	public long lInviteId = 0;
	public void setLInviteId(long lInviteId){this.lInviteId = lInviteId;}
	public long getLInviteId(){return lInviteId;}	
	
	public GetDomiInviteInfoReq() {
		setTUserId(tUserId);
		setLRoomId(lRoomId);
		setLInviteId(lInviteId);
	}
	
	public GetDomiInviteInfoReq(UserId tUserId, long lRoomId, long lInviteId) {
		setTUserId(tUserId);
		setLRoomId(lRoomId);
		setLInviteId(lInviteId);
	}
	
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// GetDomiInviteInfoReq.
		if (o == null || (getClass() != o.getClass()))
			return false;
		GetDomiInviteInfoReq t = (GetDomiInviteInfoReq) o;
		return (
		 JceUtil.equals(tUserId, t.tUserId) && 
		 JceUtil.equals(lRoomId, t.lRoomId) && 
		 JceUtil.equals(lInviteId, t.lInviteId)
		);
	}
	
	public int hashCode(){
		// The array size matches the three fields checked in equals; adding a field to one method
		// without the other breaks the equals and hashCode contract.
		int [] result = new int[3];
		result[0] = JceUtil.hashCode(tUserId);
		result[1] = JceUtil.hashCode(lRoomId);
		result[2] = JceUtil.hashCode(lInviteId);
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
		// Primitive fields have no null state, so a zero room or invite id is sent as an explicit
		// 0 rather than omitted.
		_os.write(lRoomId, 1);
		_os.write(lInviteId, 2);
	}

	public void readFrom(JceInputStream _is) {
		if (cache_tUserId == null) {
			cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		// The current lRoomId, which is 0 for a fresh object, is passed as the default the stream
		// returns when tag 1 is absent; false marks the tag as optional.
		setLRoomId(_is.read(lRoomId, 1, false));
		setLInviteId(_is.read(lInviteId, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(tUserId, "tUserId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lInviteId, "lInviteId");
	}

	public int describeContents(){
		return 0;
	}

	public void writeToParcel(Parcel _os, int arg1){
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		_os.writeByteArray(_jos.toByteArray());
	}

	public static final Parcelable.Creator<GetDomiInviteInfoReq> CREATOR = new Parcelable.Creator<GetDomiInviteInfoReq>(){
		public GetDomiInviteInfoReq createFromParcel(Parcel _os){
			byte[] _byte = _os.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(_byte);
			GetDomiInviteInfoReq _jb = new GetDomiInviteInfoReq();
			_jb.readFrom(_jis);
			return _jb;
		}

		public GetDomiInviteInfoReq[] newArray(int size){
			return new GetDomiInviteInfoReq[size];
		}
	};
	
	static UserId cache_tUserId;


	public String className() {
		return "DOMI.GetDomiInviteInfoReq";
	}
	
	public String fullClassName() {
		return "com.duowan.DOMI.GetDomiInviteInfoReq";
	}
}
