/*
 * Holds a channel ID, a room ID and an accept flag, and moves them between JCE bytes, Android
 * Parcels and a text dump. writeTo puts the fields under tags 0, 1 and 2, and readFrom reads those
 * same tags back, so the two methods must keep matching tag numbers. writeToParcel stores the
 * writeTo bytes as one byte array in the Parcel. CREATOR reverses this by building a default
 * instance and calling readFrom on those bytes.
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

/**
 * 频道房间聊天房间内基本设置
 * 
 */
public class MyChannelRoomBasicSetVx extends JceStruct implements Cloneable,Parcelable {

	//频道id
	public long lChannelId = 0;
	//房间ID
	public long lRoomId = 0;
	//是否接收信息
	public int iAccept = 1;

	/**
	 * Passes the field initializers back through the setters, so a new instance starts with both
	 * IDs at 0 and iAccept at 1.
	 */
	public MyChannelRoomBasicSetVx() {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIAccept(iAccept);
	}

	public MyChannelRoomBasicSetVx(long lChannelId, long lRoomId, int iAccept) {
		setLChannelId( lChannelId );
		setLRoomId( lRoomId );
		setIAccept( iAccept );
	}

	public String className() {
		return "DOMI.MyChannelRoomBasicSetVx";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.MyChannelRoomBasicSetVx";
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

	public int getIAccept() {
		return iAccept;
	}

	public void setIAccept(int iAccept) {
		this.iAccept = iAccept;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass means an instance of a subclass never equals an instance of this
		// class, even when every field matches.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		MyChannelRoomBasicSetVx t = (MyChannelRoomBasicSetVx) o;
		return (
		JceUtil.equals(lChannelId, t.lChannelId) && 
		JceUtil.equals(lRoomId, t.lRoomId) && 
		JceUtil.equals(iAccept, t.iAccept) 
		);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal instances always produce
		// equal hash codes.
		return Arrays.hashCode(
		new int[] {
		JceUtil.hashCode(lChannelId),
		JceUtil.hashCode(lRoomId),
		JceUtil.hashCode(iAccept)
		}
		);
	}

	@Override
	public Object clone() {
		// Returns the superclass clone, or null when that call throws CloneNotSupportedException.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(lChannelId, 0);
		_os.write(lRoomId, 1);
		_os.write(iAccept, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read passes the field's current value along with its tag, and the setter stores
		// whatever the stream returns.
		setLChannelId( _is.read(lChannelId, 0, false));
		setLRoomId( _is.read(lRoomId, 1, false));
		setIAccept( _is.read(iAccept, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(iAccept, "iAccept");
	}

	public int describeContents() { 
         return 0; 
    } 
     	
    public void writeToParcel(Parcel dest, int flags) { 
         JceOutputStream tos = new JceOutputStream(); 
         writeTo(tos); 
         dest.writeByteArray(tos.toByteArray()); 
    } 
     	
    public static final Parcelable.Creator<MyChannelRoomBasicSetVx> CREATOR 
                 = new Parcelable.Creator<MyChannelRoomBasicSetVx>() { 
         	
         @Override 
         public MyChannelRoomBasicSetVx createFromParcel(Parcel in) { 
             // Takes the array written by writeToParcel, wraps it in a JceInputStream and fills a
             // fresh default instance from it through readFrom.
             byte[] _data = in.createByteArray(); 
             JceInputStream _tis = new JceInputStream(); 
             _tis.warp(_data); 
             MyChannelRoomBasicSetVx _jce = new MyChannelRoomBasicSetVx(); 
             _jce.readFrom(_tis); 
             return _jce; 
         } 
 
         @Override 
         public MyChannelRoomBasicSetVx[] newArray(int size) { 
             return new MyChannelRoomBasicSetVx[size]; 
         }   	
    }; 
}
