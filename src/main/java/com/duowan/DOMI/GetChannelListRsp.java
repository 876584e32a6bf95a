/*
 * Holds a list of ChannelInfo entries and carries it to and from the JCE tagged form as tag 0,
 * which writeTo and readFrom must both use. The remaining members compare, hash, copy and print
 * that one field.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetChannelListRsp extends JceStruct implements Cloneable{
	public ArrayList<ChannelInfo> vInfo = null;

	/**
	 * The field's own null default goes through the setter, so a fresh instance has no list until
	 * one is set or read.
	 */
	public GetChannelListRsp() {
		setVInfo(vInfo);
	}
	
	public GetChannelListRsp(ArrayList<ChannelInfo> vInfo) {
		setVInfo(vInfo);
	}
	
	public ArrayList<ChannelInfo> getVInfo() {
		return vInfo;
	}
	public void setVInfo(ArrayList<ChannelInfo> vInfo) {
		this.vInfo = vInfo;
	}

	
	public boolean equals(Object otherObj) {
		if(this == otherObj)
			return true;
		if(null == otherObj  || getClass() != otherObj.getClass())
			return false;
		GetChannelListRsp other = (GetChannelListRsp) otherObj;
		return (
				JceUtil.equals(vInfo, other.vInfo));
	}
	
	public int hashCode() {
		// With one field this works out to 31 + JceUtil.hashCode(vInfo).
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(vInfo)});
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
		// A null list writes nothing, leaving tag 0 absent from the stream.
		if (null != vInfo)
			_os.write(vInfo, 0);
	}
	
	static ArrayList<ChannelInfo> cache_vInfo;

	public void readFrom(JceInputStream _is) {
		if (cache_vInfo == null) {
			// This one-element template is static, built on the first read and reused by every
			// instance; its ChannelInfo gives the reader the element type for tag 0.
			cache_vInfo = new ArrayList<ChannelInfo>();
			ChannelInfo _tmp_0 = new ChannelInfo();
			cache_vInfo.add(_tmp_0);
		}
	    this.setVInfo( (ArrayList<ChannelInfo>) _is.read(cache_vInfo, 0, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vInfo, "vInfo");
	}
	public String className() { return "DOMI.GetChannelListRsp"; }
	public String fullClassName() { return "com.duowan.DOMI.GetChannelListRsp"; };
}
