/*
 * Carries one message ID as JCE tag 0, with equality, hashing, copying and printing all based on
 * that value.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 推送 撤回消息提醒
 *
 */
public class RecallMsgNotice extends JceStruct implements Cloneable{
	public long lMsgID = 0;			//消息唯一ID

	/**
	 * The no-argument form keeps lMsgID at 0 by passing the declared default to the setter.
	 */
	public RecallMsgNotice() {
		setLMsgID(lMsgID);
	}
	
	public RecallMsgNotice(long lMsgID) {
		setLMsgID(lMsgID);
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
		// The classes are compared exactly, so a subclass is never equal to a RecallMsgNotice.
		if(null == otherObj  || getClass() != otherObj.getClass())
			return false;
		RecallMsgNotice other = (RecallMsgNotice) otherObj;
		return (
				JceUtil.equals(lMsgID, other.lMsgID));
	}
	
	public int hashCode() {
		// One field gives 31 + JceUtil.hashCode(lMsgID).
		return Arrays.hashCode(new int[]{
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
		// Tag 0 here must match the tag that readFrom reads.
		_os.write(lMsgID, 0);
	}
	
	public void readFrom(JceInputStream _is) {
		this.setLMsgID( _is.read(lMsgID, 0, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		// Prints the ID under its field name at the caller's indent level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lMsgID, "lMsgID");
	}
	public String className() { return "DOMI.RecallMsgNotice"; }
	public String fullClassName() { return "com.duowan.DOMI.RecallMsgNotice"; };
}
