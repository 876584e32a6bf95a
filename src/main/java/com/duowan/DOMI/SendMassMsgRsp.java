/*
 * Holds the reply to a mass-send request and converts it to and from the Jce tagged format. The
 * reply has a CommonRetCode, a map of long keys to long values, a serial string and a list of
 * strings, stored under tags 0 to 3. writeTo and readFrom must keep the same tag for each field.
 * The Parcel methods reuse this encoding as a single byte array. The static cache_ prototypes are
 * shared by every instance and are built on the first readFrom.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SendMassMsgRsp extends JceStruct implements Cloneable, Parcelable {
	public CommonRetCode tRetCode;
	public Map<Long, Long> mUidMsgID;
	public String sSerialNumber;
	public ArrayList<String> vSensitiveWords;
	/**
	 * Leaves tRetCode, mUidMsgID and vSensitiveWords null and sSerialNumber empty; the setter
	 * calls store those same values again.
	 */
	public SendMassMsgRsp() {
		this.tRetCode = null;
		this.mUidMsgID = null;
		this.sSerialNumber = "";
		this.vSensitiveWords = null;
		setTRetCode(this.tRetCode);
		setMUidMsgID(this.mUidMsgID);
		setSSerialNumber(this.sSerialNumber);
		setVSensitiveWords(this.vSensitiveWords);
	}
	/**
	 * Arguments are stored through plain setters, so the map and the list are kept by reference
	 * and are not copied.
	 */
	public SendMassMsgRsp(CommonRetCode tRetCode, Map<Long, Long> mUidMsgID, String sSerialNumber, ArrayList<String> vSensitiveWords) {
		this.tRetCode = null;
		this.mUidMsgID = null;
		this.sSerialNumber = "";
		this.vSensitiveWords = null;
		setTRetCode(tRetCode);
		setMUidMsgID(mUidMsgID);
		setSSerialNumber(sSerialNumber);
		setVSensitiveWords(vSensitiveWords);
	}
	public CommonRetCode getTRetCode() {
		return this.tRetCode;
		}
	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
		}
	public Map<Long, Long> getMUidMsgID() {
		return this.mUidMsgID;
		}
	public void setMUidMsgID(Map<Long, Long> mUidMsgID) {
		this.mUidMsgID = mUidMsgID;
		}
	public String getSSerialNumber() {
		return this.sSerialNumber;
		}
	public void setSSerialNumber(String sSerialNumber) {
		this.sSerialNumber = sSerialNumber;
		}
	public ArrayList<String> getVSensitiveWords() {
		return this.vSensitiveWords;
		}
	public void setVSensitiveWords(ArrayList<String> vSensitiveWords) {
		this.vSensitiveWords = vSensitiveWords;
		}
	/**
	 * Requires exactly this class, then compares the four fields with JceUtil.equals in
	 * declaration order.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (this.getClass() != o.getClass())) return false;
		SendMassMsgRsp t = (SendMassMsgRsp) o;
		return (
			JceUtil.equals(this.tRetCode, t.tRetCode) && 
			JceUtil.equals(this.mUidMsgID, t.mUidMsgID) && 
			JceUtil.equals(this.sSerialNumber, t.sSerialNumber) && 
			JceUtil.equals(this.vSensitiveWords, t.vSensitiveWords) 
		);
	}
	/**
	 * Uses the same four fields as equals, so equal responses hash alike.
	 */
	public int hashCode() {
		int[] value = new int[4];
		value[0] = JceUtil.hashCode(this.tRetCode);
		value[1] = JceUtil.hashCode(this.mUidMsgID);
		value[2] = JceUtil.hashCode(this.sSerialNumber);
		value[3] = JceUtil.hashCode(this.vSensitiveWords);
		return Arrays.hashCode(value);
	}
	@Override
	public Object clone() {
		// Shallow copy: the clone shares tRetCode, the map and the list; null if super.clone
		// throws.
		Object o = null;
		try {
		o = (Object) super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}
	/**
	 * Every field is an object and is skipped when null, so a response whose four fields are all
	 * null writes nothing at all.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.tRetCode != null) {
		_os.write(this.tRetCode, 0);
		}
		if (this.mUidMsgID != null) {
		_os.write(this.mUidMsgID, 1);
		}
		if (this.sSerialNumber != null) {
		_os.write(this.sSerialNumber, 2);
		}
		if (this.vSensitiveWords != null) {
		_os.write(this.vSensitiveWords, 3);
		}
	}
	/**
	 * The map prototype holds one 0 to 0 entry and the list one empty string, giving the stream
	 * the key, value and element types to decode.
	 */
	static CommonRetCode cache_tRetCode;
	static Map<Long, Long> cache_mUidMsgID;
	static ArrayList<String> cache_vSensitiveWords;
	/**
	 * All four tags are read as optional, each with its matching prototype.
	 */
	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
		if (null == cache_mUidMsgID) {
			cache_mUidMsgID = new HashMap<Long, Long>();
			cache_mUidMsgID.put(0l, 0l);
		}
		setMUidMsgID((Map<Long, Long>)_is.read(cache_mUidMsgID, 1, false));
		setSSerialNumber(_is.readString(2, false));
		if (null == cache_vSensitiveWords) {
			cache_vSensitiveWords = new ArrayList<String>();
			cache_vSensitiveWords.add("");
		}
		setVSensitiveWords((ArrayList<String>)_is.read(cache_vSensitiveWords, 3, false));
	}
	/**
	 * Writes the four fields, each labelled with its name, into the builder at the given nesting
	 * level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.mUidMsgID, "mUidMsgID");
		_ds.display(this.sSerialNumber, "sSerialNumber");
		_ds.display(this.vSensitiveWords, "vSensitiveWords");
	}
	 
	public int describeContents()
	{
	return 0;
	}
	
	/**
	 * flags is ignored; the Jce bytes from writeTo go into the parcel as one array.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
	JceOutputStream _os = new JceOutputStream();
	writeTo(_os);
	parcel.writeByteArray(_os.toByteArray());
	}
	
	public static final Parcelable.Creator<SendMassMsgRsp> CREATOR = new Parcelable.Creator<SendMassMsgRsp>(){
	
	public SendMassMsgRsp createFromParcel(Parcel parcel)
	{
	// Reads the array written by writeToParcel and decodes it into a fresh default response.
	byte[] buff = parcel.createByteArray();
	JceInputStream _is = new JceInputStream();
	_is.warp(buff);
	SendMassMsgRsp result = new SendMassMsgRsp();
	result.readFrom(_is);
	return result;
	}
	
	public SendMassMsgRsp[] newArray(int size)
	{
	return new SendMassMsgRsp[size];
	}
	};
	/**
	 * className below returns the same name without the com.duowan prefix.
	 */
	public String fullClassName() {
	    return "com.duowan.DOMI.SendMassMsgRsp";
	}
	public String className() {
		return "DOMI.SendMassMsgRsp";
	}
	
}
