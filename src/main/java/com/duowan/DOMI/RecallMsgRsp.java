/*
 * Carries only a CommonRetCode, encoded as JCE tag 0 and decoded through a static template shared
 * by every instance.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class RecallMsgRsp extends JceStruct implements Cloneable{
	public CommonRetCode tRetCode = null;

	/**
	 * The result code starts null until it is set or read.
	 */
	public RecallMsgRsp() {
		setTRetCode(tRetCode);
	}
	
	public RecallMsgRsp(CommonRetCode tRetCode) {
		setTRetCode(tRetCode);
	}
	
	public CommonRetCode getTRetCode() {
		return tRetCode;
	}
	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	
	public boolean equals(Object otherObj) {
		if(this == otherObj)
			return true;
		if(null == otherObj  || getClass() != otherObj.getClass())
			return false;
		RecallMsgRsp other = (RecallMsgRsp) otherObj;
		// Compares the single result code through JceUtil, after the exact-class check above.
		return (
				JceUtil.equals(tRetCode, other.tRetCode));
	}
	
	public int hashCode() {
		// One field gives 31 + JceUtil.hashCode(tRetCode).
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(tRetCode)});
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
		// A null result code writes nothing, leaving tag 0 absent from the stream.
		if (null != tRetCode)
			_os.write(tRetCode, 0);
	}
	
	static CommonRetCode cache_tRetCode;

	public void readFrom(JceInputStream _is) {
		// Built on the first readFrom and then reused by every later one on any instance.
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
	    this.setTRetCode( (CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Prints the result code labelled tRetCode at the caller's indent level.
		_ds.display(tRetCode, "tRetCode");
	}
	public String className() { return "DOMI.RecallMsgRsp"; }
	public String fullClassName() { return "com.duowan.DOMI.RecallMsgRsp"; };
}
