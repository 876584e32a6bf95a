/*
 * Carries a CommonRetCode and a list of MsgInfo, encoded as JCE tags 0 and 1. Either field may be
 * null: writeTo drops a null one, and readFrom rebuilds both from static templates shared by every
 * instance.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetOffLineMsgRsp extends JceStruct implements Cloneable{
	public CommonRetCode tRetCode = null;
	public ArrayList<MsgInfo> vInfo = null;

	/**
	 * Both fields start null, because the declared defaults are what get passed to the setters.
	 */
	public GetOffLineMsgRsp() {
		setTRetCode(tRetCode);
		setVInfo(vInfo);
	}
	
	public GetOffLineMsgRsp(CommonRetCode tRetCode, ArrayList<MsgInfo> vInfo) {
		setTRetCode(tRetCode);
		setVInfo(vInfo);
	}
	
	public CommonRetCode getTRetCode() {
		return tRetCode;
	}
	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}
	public ArrayList<MsgInfo> getVInfo() {
		return vInfo;
	}
	public void setVInfo(ArrayList<MsgInfo> vInfo) {
		this.vInfo = vInfo;
	}

	
	/**
	 * Uses getClass rather than instanceof, so a subclass instance never equals a
	 * GetOffLineMsgRsp, even with the same fields.
	 */
	public boolean equals(Object otherObj) {
		if(this == otherObj)
			return true;
		if(null == otherObj  || getClass() != otherObj.getClass())
			return false;
		GetOffLineMsgRsp other = (GetOffLineMsgRsp) otherObj;
		return (
				JceUtil.equals(tRetCode, other.tRetCode) &&
				JceUtil.equals(vInfo, other.vInfo));
	}
	
	public int hashCode() {
		// For two fields the result is 961 + 31*h0 + h1, where h0 and h1 are the JCE hashes of
		// tRetCode and vInfo.
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(tRetCode),
				JceUtil.hashCode(vInfo)});
	}
	
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// With assertions disabled, a failure here falls through and the method returns null.
			assert false; // impossible
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os) {
		if (null != tRetCode)
			_os.write(tRetCode, 0);
		if (null != vInfo)
			_os.write(vInfo, 1);
	}
	
	static CommonRetCode cache_tRetCode;
	static ArrayList<MsgInfo> cache_vInfo;

	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
	    this.setTRetCode( (CommonRetCode) _is.read(cache_tRetCode, 0, false));
		if (cache_vInfo == null) {
			// The template list holds one MsgInfo so the reader has an element of the right type
			// to build the entries for tag 1.
			cache_vInfo = new ArrayList<MsgInfo>();
			MsgInfo _tmp_0 = new MsgInfo();
			cache_vInfo.add(_tmp_0);
		}
	    this.setVInfo( (ArrayList<MsgInfo>) _is.read(cache_vInfo, 1, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(vInfo, "vInfo");
	}
	public String className() { return "DOMI.GetOffLineMsgRsp"; }
	public String fullClassName() { return "com.duowan.DOMI.GetOffLineMsgRsp"; };
}
