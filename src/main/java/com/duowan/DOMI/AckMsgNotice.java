/*
 * Wraps a single list of Long message ids as a JCE struct under tag 0. writeTo emits the list only
 * when it is non-null, and readFrom decodes tag 0 back into it using a shared template list.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class AckMsgNotice extends JceStruct implements Cloneable
{
	/**
	 * Template shared by all instances. It is built on the first readFrom call as a one-element
	 * list holding a Long, and it is passed to the stream as the expected type of the list.
	 */
	static ArrayList<Long> cache_vMsgID;
	/**
	 * Starts null, so a new notice writes nothing until a list is set.
	 */
	public ArrayList<Long> vMsgID = null;

	public AckMsgNotice()
	{
		setVMsgID(vMsgID);
	}

	public AckMsgNotice(ArrayList<Long> vMsgID) {
		setVMsgID(vMsgID);
	}

	public ArrayList<Long> getVMsgID()
	{
		return this.vMsgID;
	}
	public void setVMsgID(ArrayList<Long> vMsgID) {
		this.vMsgID = vMsgID;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AckMsgNotice t = (AckMsgNotice)o;
		return (
			JceUtil.equals(this.vMsgID, t.vMsgID)
		);
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.vMsgID)
		});
	}

	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.vMsgID) {
			_os.write(this.vMsgID, 0);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_vMsgID == null) {
			cache_vMsgID = new ArrayList();
			Long _tmp_cache_vMsgID;
			_tmp_cache_vMsgID = Long.valueOf(0L);
			cache_vMsgID.add(_tmp_cache_vMsgID);
		}
		this.setVMsgID((ArrayList)_is.read(cache_vMsgID, 0, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vMsgID, "vMsgID");
	}
	public String className() {
		return "DOMI.AckMsgNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AckMsgNotice";
	}
}
