/*
 * Pairs a UserId with a message ID and encodes them as JCE tags 0 and 1. writeTo skips a null tId,
 * while readFrom fills it from a static UserId template that every instance shares.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 撤回消息请求
 *
 */
public class RecallMsgReq extends JceStruct implements Cloneable{
	public UserId tId = null;
	public long lMsgID = 0;			//消息唯一ID

	/**
	 * tId starts null and lMsgID starts at 0, since the declared defaults go through the setters.
	 */
	public RecallMsgReq() {
		setTId(tId);
		setLMsgID(lMsgID);
	}
	
	public RecallMsgReq(UserId tId, long lMsgID) {
		setTId(tId);
		setLMsgID(lMsgID);
	}
	
	public UserId getTId() {
		return tId;
	}
	public void setTId(UserId tId) {
		this.tId = tId;
	}
	public long getLMsgID() {
		return lMsgID;
	}
	public void setLMsgID(long lMsgID) {
		this.lMsgID = lMsgID;
	}

	
	public boolean equals(Object otherObj) {
		if(this == otherObj)
			return true;
		if(null == otherObj  || getClass() != otherObj.getClass())
			return false;
		RecallMsgReq other = (RecallMsgReq) otherObj;
		return (
				JceUtil.equals(tId, other.tId) &&
				JceUtil.equals(lMsgID, other.lMsgID));
	}
	
	public int hashCode() {
		// Two fields give 961 + 31*h0 + h1 from the hashes of tId and lMsgID.
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(tId),
				JceUtil.hashCode(lMsgID)});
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
		if (null != tId)
			_os.write(tId, 0);
		// The ID is always written, even when tId was left out above.
		_os.write(lMsgID, 1);
	}
	
	static UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
	    this.setTId( (UserId) _is.read(cache_tId, 0, false));
		// tId is read first, then lMsgID, following the ascending tag order that writeTo uses.
		this.setLMsgID( _is.read(lMsgID, 1, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lMsgID, "lMsgID");
	}
	public String className() { return "DOMI.RecallMsgReq"; }
	public String fullClassName() { return "com.duowan.DOMI.RecallMsgReq"; };
}
