/*
 * Wraps a single long, lUDBId, and encodes it as JCE tag 0; all other members compare, hash, copy
 * and print that one value.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class OnlineBroadNotRecvMsgReq extends JceStruct implements Cloneable{
	public long lUDBId = 0;

	public OnlineBroadNotRecvMsgReq() {
		setLUDBId(lUDBId);
	}
	
	public OnlineBroadNotRecvMsgReq(long lUDBId) {
		setLUDBId(lUDBId);
	}
	
	public long getLUDBId() {
		return lUDBId;
	}
	public void setLUDBId(long lUDBId) {
		this.lUDBId = lUDBId;
	}

	
	public boolean equals(Object otherObj) {
		if(this == otherObj)
			return true;
		if(null == otherObj  || getClass() != otherObj.getClass())
			return false;
		OnlineBroadNotRecvMsgReq other = (OnlineBroadNotRecvMsgReq) otherObj;
		return (
				JceUtil.equals(lUDBId, other.lUDBId));
	}
	
	public int hashCode() {
		// For one field this yields 31 + JceUtil.hashCode(lUDBId).
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(lUDBId)});
	}
	
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// With assertions off, a failed super.clone falls through and the method returns null.
			assert false; // impossible
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os) {
		// Written unconditionally, so 0 is encoded like any other value.
		_os.write(lUDBId, 0);
	}
	
	public void readFrom(JceInputStream _is) {
		// Tag 0 is optional on read, and the current value is passed along with the tag.
		this.setLUDBId( _is.read(lUDBId, 0, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lUDBId, "lUDBId");
	}
	/**
	 * The short name drops the com.duowan prefix that fullClassName keeps.
	 */
	public String className() { return "DOMI.OnlineBroadNotRecvMsgReq"; }
	public String fullClassName() { return "com.duowan.DOMI.OnlineBroadNotRecvMsgReq"; };
}
