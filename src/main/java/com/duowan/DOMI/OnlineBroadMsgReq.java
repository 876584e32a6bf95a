/*
 * Describes a broadcast message: sender, target tags, send type, URI value, payload bytes, a cache
 * flag and a creation value, encoded as JCE tags 0 to 6. writeTo, readFrom and display all walk
 * the seven fields in tag order, and a change to any tag must be made in both writeTo and
 * readFrom. Only the string and the byte array can be null; the five numbers are always written.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 在线广播消息
 *
 */
public class OnlineBroadMsgReq extends JceStruct implements Cloneable{
	public long lUDBId = 0;			//广播发送者
	public String sToTag = "";		//Tag集合
	public int iSendType = 0;
	public int iUri = 0;				//Uri值
	public byte[] vMsg = null;		//广播消息
	public int iCache = 0;			//消息是否缓存
	public long lCreateAt = 0;

	/**
	 * Passes every declared default through its setter, so sToTag starts as the empty string and
	 * vMsg as null.
	 */
	public OnlineBroadMsgReq() {
		setLUDBId(lUDBId);
		setSToTag(sToTag);
		setISendType(iSendType);
		setIUri(iUri);
		setVMsg(vMsg);
		setICache(iCache);
		setLCreateAt(lCreateAt);
	}
	
	public OnlineBroadMsgReq(long lUDBId, String sToTag, int iSendType, int iUri, byte[] vMsg, int iCache, long lCreateAt) {
		setLUDBId(lUDBId);
		setSToTag(sToTag);
		setISendType(iSendType);
		setIUri(iUri);
		setVMsg(vMsg);
		setICache(iCache);
		setLCreateAt(lCreateAt);
	}
	
	public long getLUDBId() {
		return lUDBId;
	}
	public void setLUDBId(long lUDBId) {
		this.lUDBId = lUDBId;
	}
	public String getSToTag() {
		return sToTag;
	}
	public void setSToTag(String sToTag) {
		this.sToTag = sToTag;
	}
	public int getISendType() {
		return iSendType;
	}
	public void setISendType(int iSendType) {
		this.iSendType = iSendType;
	}
	public int getIUri() {
		return iUri;
	}
	public void setIUri(int iUri) {
		this.iUri = iUri;
	}
	public byte[] getVMsg() {
		return vMsg;
	}
	public void setVMsg(byte[] vMsg) {
		this.vMsg = vMsg;
	}
	public int getICache() {
		return iCache;
	}
	public void setICache(int iCache) {
		this.iCache = iCache;
	}
	public long getLCreateAt() {
		return lCreateAt;
	}
	public void setLCreateAt(long lCreateAt) {
		this.lCreateAt = lCreateAt;
	}

	
	public boolean equals(Object otherObj) {
		if(this == otherObj)
			return true;
		if(null == otherObj  || getClass() != otherObj.getClass())
			return false;
		OnlineBroadMsgReq other = (OnlineBroadMsgReq) otherObj;
		return (
				JceUtil.equals(lUDBId, other.lUDBId) &&
				JceUtil.equals(sToTag, other.sToTag) &&
				JceUtil.equals(iSendType, other.iSendType) &&
				JceUtil.equals(iUri, other.iUri) &&
				JceUtil.equals(vMsg, other.vMsg) &&
				JceUtil.equals(iCache, other.iCache) &&
				JceUtil.equals(lCreateAt, other.lCreateAt));
	}
	
	public int hashCode() {
		// All seven per-field hashes go into Arrays.hashCode; vMsg is hashed through JceUtil as
		// well, so equals and hashCode treat the byte array the same way.
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(lUDBId),
				JceUtil.hashCode(sToTag),
				JceUtil.hashCode(iSendType),
				JceUtil.hashCode(iUri),
				JceUtil.hashCode(vMsg),
				JceUtil.hashCode(iCache),
				JceUtil.hashCode(lCreateAt)});
	}
	
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os) {
		_os.write(lUDBId, 0);
		// A null sToTag or vMsg leaves its tag out of the stream, so a reader meets a gap at tag 1
		// or tag 4.
		if (null != sToTag)
			_os.write(sToTag, 1);
		_os.write(iSendType, 2);
		_os.write(iUri, 3);
		if (null != vMsg)
			_os.write(vMsg, 4);
		_os.write(iCache, 5);
		_os.write(lCreateAt, 6);
	}
	
	/**
	 * Shared by every instance and filled in on the first readFrom.
	 */
	static byte[] cache_vMsg;

	public void readFrom(JceInputStream _is) {
		this.setLUDBId( _is.read(lUDBId, 0, false));
		// The string is read by tag alone, with no current value passed in, unlike the numeric
		// fields around it.
		this.setSToTag( _is.readString( 1, false));
		this.setISendType( _is.read(iSendType, 2, false));
		this.setIUri( _is.read(iUri, 3, false));
		if (cache_vMsg == null) {
			// A one-byte array holding 0 serves as the template for reading tag 4 into a byte
			// array.
			cache_vMsg = new byte[1];
			cache_vMsg[0] = 0;
		}
	    this.setVMsg( (byte[]) _is.read(cache_vMsg, 4, false));
		this.setICache( _is.read(iCache, 5, false));
		// Tags are read in ascending order from 0 through 6, the same order writeTo uses.
		this.setLCreateAt( _is.read(lCreateAt, 6, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lUDBId, "lUDBId");
		_ds.display(sToTag, "sToTag");
		_ds.display(iSendType, "iSendType");
		_ds.display(iUri, "iUri");
		_ds.display(vMsg, "vMsg");
		_ds.display(iCache, "iCache");
		_ds.display(lCreateAt, "lCreateAt");
	}
	public String className() { return "DOMI.OnlineBroadMsgReq"; }
	public String fullClassName() { return "com.duowan.DOMI.OnlineBroadMsgReq"; };
}
