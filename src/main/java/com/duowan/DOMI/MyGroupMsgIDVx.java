/*
 * Carries thirteen values about a group room: channel and room IDs, latest and read message IDs,
 * an unread count, a message's time, text, type, sender ID and nickname, a status, a list of Long
 * message IDs and an extra text. The values convert between JCE bytes, Android Parcels and a text
 * dump. writeTo emits tags 0 through 12 in declaration order, skipping any null string or list,
 * and readFrom reads the same tags back. Tag 11 is decoded with a shared static list,
 * cache_vAtMsgId, built on the first readFrom. writeToParcel stores the writeTo bytes as one
 * array, and CREATOR decodes them into a default instance.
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

/**
 * 群组消息ID
 * 
 */
public class MyGroupMsgIDVx extends JceStruct implements Cloneable,Parcelable {

	//频道ID
	public long lChannelId = 0;
	//房间ID
	public long lRoomId = 0;
	//最新消息ID
	public long lMaxMsgID = 0;
	//发消息时间
	public int iMsgTime = 0;
	//已读消息ID
	public long lReadMsgID = 0;
	//未读消息数
	public int iUnReadMsgCount = 0;
	//消息内容
	public String sMsgContent = "";
	//消息类型
	public int iContentType = 0;
	//发送方uid
	public long lSenderUID = 0;
	//发送方昵称
	public String sSenderNick = "";
	//消息状态
	public int iMsgStatus = 0;
	//@消息ID列表
	public ArrayList<Long> vAtMsgId = null;
	//extra内容
	public String sExtraContent = "";

	/**
	 * Routes the declared defaults through the setters: numbers start at 0, strings start empty,
	 * and vAtMsgId starts null, so a fresh instance writes no tag 11.
	 */
	public MyGroupMsgIDVx() {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLMaxMsgID(lMaxMsgID);
		setIMsgTime(iMsgTime);
		setLReadMsgID(lReadMsgID);
		setIUnReadMsgCount(iUnReadMsgCount);
		setSMsgContent(sMsgContent);
		setIContentType(iContentType);
		setLSenderUID(lSenderUID);
		setSSenderNick(sSenderNick);
		setIMsgStatus(iMsgStatus);
		setVAtMsgId(vAtMsgId);
		setSExtraContent(sExtraContent);
	}

	public MyGroupMsgIDVx(long lChannelId, long lRoomId, long lMaxMsgID, int iMsgTime, long lReadMsgID, int iUnReadMsgCount, String sMsgContent, int iContentType, long lSenderUID, String sSenderNick, int iMsgStatus, ArrayList<Long> vAtMsgId, String sExtraContent) {
		setLChannelId( lChannelId );
		setLRoomId( lRoomId );
		setLMaxMsgID( lMaxMsgID );
		setIMsgTime( iMsgTime );
		setLReadMsgID( lReadMsgID );
		setIUnReadMsgCount( iUnReadMsgCount );
		setSMsgContent( sMsgContent );
		setIContentType( iContentType );
		setLSenderUID( lSenderUID );
		setSSenderNick( sSenderNick );
		setIMsgStatus( iMsgStatus );
		setVAtMsgId( vAtMsgId );
		setSExtraContent( sExtraContent );
	}

	public String className() {
		return "DOMI.MyGroupMsgIDVx";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.MyGroupMsgIDVx";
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

	public long getLMaxMsgID() {
		return lMaxMsgID;
	}

	public void setLMaxMsgID(long lMaxMsgID) {
		this.lMaxMsgID = lMaxMsgID;
	}

	public int getIMsgTime() {
		return iMsgTime;
	}

	public void setIMsgTime(int iMsgTime) {
		this.iMsgTime = iMsgTime;
	}

	public long getLReadMsgID() {
		return lReadMsgID;
	}

	public void setLReadMsgID(long lReadMsgID) {
		this.lReadMsgID = lReadMsgID;
	}

	public int getIUnReadMsgCount() {
		return iUnReadMsgCount;
	}

	public void setIUnReadMsgCount(int iUnReadMsgCount) {
		this.iUnReadMsgCount = iUnReadMsgCount;
	}

	public String getSMsgContent() {
		return sMsgContent;
	}

	public void setSMsgContent(String sMsgContent) {
		this.sMsgContent = sMsgContent;
	}

	public int getIContentType() {
		return iContentType;
	}

	public void setIContentType(int iContentType) {
		this.iContentType = iContentType;
	}

	public long getLSenderUID() {
		return lSenderUID;
	}

	public void setLSenderUID(long lSenderUID) {
		this.lSenderUID = lSenderUID;
	}

	public String getSSenderNick() {
		return sSenderNick;
	}

	public void setSSenderNick(String sSenderNick) {
		this.sSenderNick = sSenderNick;
	}

	public int getIMsgStatus() {
		return iMsgStatus;
	}

	public void setIMsgStatus(int iMsgStatus) {
		this.iMsgStatus = iMsgStatus;
	}

	/**
	 * Returns the stored list itself, so changes made through the returned list also change this
	 * instance and what it encodes next.
	 */
	public ArrayList<Long> getVAtMsgId() {
		return vAtMsgId;
	}

	/**
	 * Stores the caller's list reference as given. A null value is accepted, and writeTo then
	 * omits tag 11.
	 */
	public void setVAtMsgId(ArrayList<Long> vAtMsgId) {
		this.vAtMsgId = vAtMsgId;
	}

	public String getSExtraContent() {
		return sExtraContent;
	}

	public void setSExtraContent(String sExtraContent) {
		this.sExtraContent = sExtraContent;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The exact class check means a subclass instance never equals an instance of this class.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		MyGroupMsgIDVx t = (MyGroupMsgIDVx) o;
		// Checks all thirteen fields, including the list, in the same order hashCode uses, so
		// equal instances share a hash code.
		return (
		JceUtil.equals(lChannelId, t.lChannelId) && 
		JceUtil.equals(lRoomId, t.lRoomId) && 
		JceUtil.equals(lMaxMsgID, t.lMaxMsgID) && 
		JceUtil.equals(iMsgTime, t.iMsgTime) && 
		JceUtil.equals(lReadMsgID, t.lReadMsgID) && 
		JceUtil.equals(iUnReadMsgCount, t.iUnReadMsgCount) && 
		JceUtil.equals(sMsgContent, t.sMsgContent) && 
		JceUtil.equals(iContentType, t.iContentType) && 
		JceUtil.equals(lSenderUID, t.lSenderUID) && 
		JceUtil.equals(sSenderNick, t.sSenderNick) && 
		JceUtil.equals(iMsgStatus, t.iMsgStatus) && 
		JceUtil.equals(vAtMsgId, t.vAtMsgId) && 
		JceUtil.equals(sExtraContent, t.sExtraContent) 
		);
	}

	@Override
	public int hashCode() {
		// Puts one hash per field into an int array and hashes that array. Two instances with
		// equal fields in the same order therefore get the same code.
		return Arrays.hashCode(
		new int[] {
		JceUtil.hashCode(lChannelId),
		JceUtil.hashCode(lRoomId),
		JceUtil.hashCode(lMaxMsgID),
		JceUtil.hashCode(iMsgTime),
		JceUtil.hashCode(lReadMsgID),
		JceUtil.hashCode(iUnReadMsgCount),
		JceUtil.hashCode(sMsgContent),
		JceUtil.hashCode(iContentType),
		JceUtil.hashCode(lSenderUID),
		JceUtil.hashCode(sSenderNick),
		JceUtil.hashCode(iMsgStatus),
		JceUtil.hashCode(vAtMsgId),
		JceUtil.hashCode(sExtraContent)
		}
		);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Returns the superclass clone, or null when that call throws
			// CloneNotSupportedException.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(lChannelId, 0);
		_os.write(lRoomId, 1);
		_os.write(lMaxMsgID, 2);
		_os.write(iMsgTime, 3);
		_os.write(lReadMsgID, 4);
		_os.write(iUnReadMsgCount, 5);
		// A null sMsgContent leaves tag 6 out of the output rather than writing an empty string.
		if (null != sMsgContent) {
			_os.write(sMsgContent, 6);
		}
		_os.write(iContentType, 7);
		_os.write(lSenderUID, 8);
		// Same rule for sSenderNick at tag 9.
		if (null != sSenderNick) {
			_os.write(sSenderNick, 9);
		}
		_os.write(iMsgStatus, 10);
		// A null list is skipped entirely, so tag 11 is absent. A default-constructed instance
		// takes this path until setVAtMsgId supplies a list.
		if (null != vAtMsgId) {
			_os.write(vAtMsgId, 11);
		}
		// Same rule for sExtraContent at tag 12.
		if (null != sExtraContent) {
			_os.write(sExtraContent, 12);
		}
	}

	/**
	 * A single static list shared by every instance of this class. readFrom hands it to read for
	 * tag 11, whereas the numeric tags pass the field's current value.
	 */
	static ArrayList<Long> cache_vAtMsgId;
	@Override
	public void readFrom(JceInputStream _is) {
		setLChannelId( _is.read(lChannelId, 0, false));
		setLRoomId( _is.read(lRoomId, 1, false));
		setLMaxMsgID( _is.read(lMaxMsgID, 2, false));
		setIMsgTime( _is.read(iMsgTime, 3, false));
		setLReadMsgID( _is.read(lReadMsgID, 4, false));
		setIUnReadMsgCount( _is.read(iUnReadMsgCount, 5, false));
		setSMsgContent( _is.readString(6, false));
		setIContentType( _is.read(iContentType, 7, false));
		setLSenderUID( _is.read(lSenderUID, 8, false));
		setSSenderNick( _is.readString(9, false));
		setIMsgStatus( _is.read(iMsgStatus, 10, false));
		// Built only on the first readFrom, holding the single element 0L; later calls reuse the
		// same list instead of creating a new one.
		if (null == cache_vAtMsgId) {
			cache_vAtMsgId = new  ArrayList<Long>  ();
			cache_vAtMsgId.add(0L);
		}
		// The value returned by read is cast to ArrayList<Long> and stored as vAtMsgId. The cache
		// list is what gets passed in, not the current field.
		setVAtMsgId( (ArrayList<Long>) _is.read(cache_vAtMsgId, 11, false));
		// Like tags 6 and 9, tag 12 is read with readString and only the tag number, and the
		// setter stores whatever comes back.
		setSExtraContent( _is.readString(12, false));
	}

	/**
	 * Writes every field, the list included, under its own name into the builder at the given
	 * level, in wire-tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lMaxMsgID, "lMaxMsgID");
		_ds.display(iMsgTime, "iMsgTime");
		_ds.display(lReadMsgID, "lReadMsgID");
		_ds.display(iUnReadMsgCount, "iUnReadMsgCount");
		_ds.display(sMsgContent, "sMsgContent");
		_ds.display(iContentType, "iContentType");
		_ds.display(lSenderUID, "lSenderUID");
		_ds.display(sSenderNick, "sSenderNick");
		_ds.display(iMsgStatus, "iMsgStatus");
		_ds.display(vAtMsgId, "vAtMsgId");
		_ds.display(sExtraContent, "sExtraContent");
	}

	/**
	 * Zero tells Android the Parcel contents include no file descriptors.
	 */
	public int describeContents() { 
         return 0; 
    } 
     	
    /**
     * The flags argument is ignored; the whole struct, list included, travels as the single byte
     * array that writeTo produces.
     */
    public void writeToParcel(Parcel dest, int flags) { 
         JceOutputStream tos = new JceOutputStream(); 
         writeTo(tos); 
         dest.writeByteArray(tos.toByteArray()); 
    } 
     	
    public static final Parcelable.Creator<MyGroupMsgIDVx> CREATOR 
                 = new Parcelable.Creator<MyGroupMsgIDVx>() { 
         	
         @Override 
         public MyGroupMsgIDVx createFromParcel(Parcel in) { 
             // Mirrors writeToParcel: reads back the one byte array, wraps it in a JceInputStream
             // and decodes it into a new default instance through readFrom.
             byte[] _data = in.createByteArray(); 
             JceInputStream _tis = new JceInputStream(); 
             _tis.warp(_data); 
             MyGroupMsgIDVx _jce = new MyGroupMsgIDVx(); 
             _jce.readFrom(_tis); 
             return _jce; 
         } 
 
         @Override 
         public MyGroupMsgIDVx[] newArray(int size) { 
             // Returns an array of the requested size whose slots are all null.
             return new MyGroupMsgIDVx[size]; 
         }   	
    }; 
}
