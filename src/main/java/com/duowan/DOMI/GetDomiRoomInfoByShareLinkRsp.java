/*
 * Carries a server reply made of a result code, a room description and a room invite, each a
 * nested JCE struct under tags 0, 1 and 2. Every field is optional on the wire: writeTo omits
 * whichever is null, and readFrom decodes each tag using a static prototype of its type. The
 * Parcelable support reuses the same encoding, so a reply can be handed to another component as
 * one byte array and rebuilt with CREATOR.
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

public class GetDomiRoomInfoByShareLinkRsp extends JceStruct implements Cloneable, Parcelable
{
	public CommonRetCode tRetCode = null;
	public void setTRetCode(CommonRetCode tRetCode){this.tRetCode = tRetCode;}
	public CommonRetCode getTRetCode(){return tRetCode;}	
	
	public DomiRoomInfo tRoom = null;
	public void setTRoom(DomiRoomInfo tRoom){this.tRoom = tRoom;}
	public DomiRoomInfo getTRoom(){return tRoom;}	
	
	public RoomInviteInfo tRoomInvite = null;
	public void setTRoomInvite(RoomInviteInfo tRoomInvite){this.tRoomInvite = tRoomInvite;}
	public RoomInviteInfo getTRoomInvite(){return tRoomInvite;}	
	
	public GetDomiRoomInfoByShareLinkRsp() {
		// All three nested structs start null, so a freshly built reply holds no result code, room
		// or invite until readFrom or the setters fill them.
		setTRetCode(tRetCode);
		setTRoom(tRoom);
		setTRoomInvite(tRoomInvite);
	}
	
	public GetDomiRoomInfoByShareLinkRsp(CommonRetCode tRetCode, DomiRoomInfo tRoom, RoomInviteInfo tRoomInvite) {
		setTRetCode(tRetCode);
		setTRoom(tRoom);
		setTRoomInvite(tRoomInvite);
	}
	
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || (getClass() != o.getClass()))
			return false;
		GetDomiRoomInfoByShareLinkRsp t = (GetDomiRoomInfoByShareLinkRsp) o;
		return (
		 JceUtil.equals(tRetCode, t.tRetCode) && 
		 JceUtil.equals(tRoom, t.tRoom) && 
		 JceUtil.equals(tRoomInvite, t.tRoomInvite)
		);
	}
	
	public int hashCode(){
		int [] result = new int[3];
		result[0] = JceUtil.hashCode(tRetCode);
		result[1] = JceUtil.hashCode(tRoom);
		result[2] = JceUtil.hashCode(tRoomInvite);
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
		if(tRetCode != null){
			_os.write(tRetCode, 0);
		}
		if(tRoom != null){
			_os.write(tRoom, 1);
		}
		if(tRoomInvite != null){
			_os.write(tRoomInvite, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		// Tags are read in ascending order 0, 1, 2, the same order writeTo emits them. The three
		// prototypes are created on first use and then shared by all instances.
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		if (cache_tRoom == null) {
			cache_tRoom = new DomiRoomInfo();
		}
		setTRoom((DomiRoomInfo) _is.read(cache_tRoom, 1, false));
		if (cache_tRoomInvite == null) {
			cache_tRoomInvite = new RoomInviteInfo();
		}
		setTRoomInvite((RoomInviteInfo) _is.read(cache_tRoomInvite, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		// Each field is printed under its Java name at the given indent level, nested structs
		// included.
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(tRoom, "tRoom");
		_ds.display(tRoomInvite, "tRoomInvite");
	}

	public int describeContents(){
		return 0;
	}

	public void writeToParcel(Parcel _os, int arg1){
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		_os.writeByteArray(_jos.toByteArray());
	}

	public static final Parcelable.Creator<GetDomiRoomInfoByShareLinkRsp> CREATOR = new Parcelable.Creator<GetDomiRoomInfoByShareLinkRsp>(){
		public GetDomiRoomInfoByShareLinkRsp createFromParcel(Parcel _os){
			byte[] _byte = _os.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(_byte);
			// The no-arg constructor is needed here because the Creator builds an empty reply and
			// lets readFrom set every field from the bytes.
			GetDomiRoomInfoByShareLinkRsp _jb = new GetDomiRoomInfoByShareLinkRsp();
			_jb.readFrom(_jis);
			return _jb;
		}

		public GetDomiRoomInfoByShareLinkRsp[] newArray(int size){
			return new GetDomiRoomInfoByShareLinkRsp[size];
		}
	};
	
	static CommonRetCode cache_tRetCode;
	static DomiRoomInfo cache_tRoom;
	static RoomInviteInfo cache_tRoomInvite;


	/**
	 * Returns the struct name qualified by the DOMI module, while fullClassName adds the Java
	 * package.
	 */
	public String className() {
		return "DOMI.GetDomiRoomInfoByShareLinkRsp";
	}
	
	public String fullClassName() {
		return "com.duowan.DOMI.GetDomiRoomInfoByShareLinkRsp";
	}
}
