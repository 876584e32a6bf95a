/*
 * Carries a UserId, a starting message ID and a count, and encodes them as JCE tags 0, 1 and 2.
 * readFrom must read the same tags that writeTo writes, and equals, hashCode and display all walk
 * the three fields in that order.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetOffLineMsgReq extends JceStruct implements Cloneable{
	public UserId tId = null;
	public long lFromMsgID = 0;
	public int iSize = 0;

	/**
	 * Each setter receives the declared default, leaving tId null and both numbers at 0.
	 */
	public GetOffLineMsgReq() {
		setTId(tId);
		setLFromMsgID(lFromMsgID);
		setISize(iSize);
	}
	
	public GetOffLineMsgReq(UserId tId, long lFromMsgID, int iSize) {
		setTId(tId);
		setLFromMsgID(lFromMsgID);
		setISize(iSize);
	}
	
	public UserId getTId() {
		return tId;
	}
	public void setTId(UserId tId) {
		this.tId = tId;
	}
	public long getLFromMsgID() {
		return lFromMsgID;
	}
	public void setLFromMsgID(long lFromMsgID) {
		this.lFromMsgID = lFromMsgID;
	}
	public int getISize() {
		return iSize;
	}
	public void setISize(int iSize) {
		this.iSize = iSize;
	}

	
	public boolean equals(Object otherObj) {
		if(this == otherObj)
			return true;
		if(null == otherObj  || getClass() != otherObj.getClass())
			return false;
		GetOffLineMsgReq other = (GetOffLineMsgReq) otherObj;
		return (
				JceUtil.equals(tId, other.tId) &&
				JceUtil.equals(lFromMsgID, other.lFromMsgID) &&
				JceUtil.equals(iSize, other.iSize));
	}
	
	public int hashCode() {
		// Three fields give 31*(31*(31 + h0) + h1) + h2, where h0, h1 and h2 are the hashes of
		// tId, lFromMsgID and iSize in that order.
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(tId),
				JceUtil.hashCode(lFromMsgID),
				JceUtil.hashCode(iSize)});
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
		// Only tId can be null and it is left out when unset, while the two numbers are always
		// written, even when 0.
		if (null != tId)
			_os.write(tId, 0);
		_os.write(lFromMsgID, 1);
		_os.write(iSize, 2);
	}
	
	static UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		// A template UserId shared by all instances, created once on the first read and handed to
		// the reader for tag 0.
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
	    this.setTId( (UserId) _is.read(cache_tId, 0, false));
		// The current field value is passed with tag 1 and the flag false, which marks the field
		// as optional on read.
		this.setLFromMsgID( _is.read(lFromMsgID, 1, false));
		this.setISize( _is.read(iSize, 2, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lFromMsgID, "lFromMsgID");
		_ds.display(iSize, "iSize");
	}
	public String className() { return "DOMI.GetOffLineMsgReq"; }
	public String fullClassName() { return "com.duowan.DOMI.GetOffLineMsgReq"; };
}
