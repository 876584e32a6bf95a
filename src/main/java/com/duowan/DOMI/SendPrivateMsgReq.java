/*
 * Holds one request to send a message to a single long id and converts it to and from the Jce
 * tagged format. Its fields match SendMassMsgReq except at tag 1, which holds a single long
 * instead of a list. writeTo and readFrom use tags 0 to 9 in the same order and must stay paired.
 * The Parcel methods wrap that encoding in one byte array. The static cache_ prototypes are shared
 * by every instance and are created on the first readFrom call.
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

public class SendPrivateMsgReq extends JceStruct implements Cloneable, Parcelable {
	public UserId tId;
	/**
	 * A primitive long, so unlike a list it is always present and is written under tag 1 even when
	 * it is 0.
	 */
	public long lMsgToUid;
	public int iContentType;
	public String sMsgContent;
	public ArrayList<ExtraMsg> vExtraMsg;
	public String sSerialNumber;
	public int iHeight;
	public int iWidth;
	public int iDuration;
	public String sExtraContent;
	/**
	 * The defaults leave tId and vExtraMsg null, the strings empty and the numbers 0; the setter
	 * calls then store those same values again.
	 */
	public SendPrivateMsgReq() {
		this.tId = null;
		this.lMsgToUid = 0L;
		this.iContentType = 0;
		this.sMsgContent = "";
		this.vExtraMsg = null;
		this.sSerialNumber = "";
		this.iHeight = 0;
		this.iWidth = 0;
		this.iDuration = 0;
		this.sExtraContent = "";
		setTId(this.tId);
		setLMsgToUid(this.lMsgToUid);
		setIContentType(this.iContentType);
		setSMsgContent(this.sMsgContent);
		setVExtraMsg(this.vExtraMsg);
		setSSerialNumber(this.sSerialNumber);
		setIHeight(this.iHeight);
		setIWidth(this.iWidth);
		setIDuration(this.iDuration);
		setSExtraContent(this.sExtraContent);
	}
	/**
	 * Values pass through plain setters unchanged; vExtraMsg and tId are kept by reference, not
	 * copied.
	 */
	public SendPrivateMsgReq(UserId tId, long lMsgToUid, int iContentType, String sMsgContent, ArrayList<ExtraMsg> vExtraMsg, String sSerialNumber, int iHeight, int iWidth, int iDuration, String sExtraContent) {
		this.tId = null;
		this.lMsgToUid = 0L;
		this.iContentType = 0;
		this.sMsgContent = "";
		this.vExtraMsg = null;
		this.sSerialNumber = "";
		this.iHeight = 0;
		this.iWidth = 0;
		this.iDuration = 0;
		this.sExtraContent = "";
		setTId(tId);
		setLMsgToUid(lMsgToUid);
		setIContentType(iContentType);
		setSMsgContent(sMsgContent);
		setVExtraMsg(vExtraMsg);
		setSSerialNumber(sSerialNumber);
		setIHeight(iHeight);
		setIWidth(iWidth);
		setIDuration(iDuration);
		setSExtraContent(sExtraContent);
	}
	public UserId getTId() {
		return this.tId;
		}
	public void setTId(UserId tId) {
		this.tId = tId;
		}
	public long getLMsgToUid() {
		return this.lMsgToUid;
		}
	public void setLMsgToUid(long lMsgToUid) {
		this.lMsgToUid = lMsgToUid;
		}
	public int getIContentType() {
		return this.iContentType;
		}
	public void setIContentType(int iContentType) {
		this.iContentType = iContentType;
		}
	public String getSMsgContent() {
		return this.sMsgContent;
		}
	public void setSMsgContent(String sMsgContent) {
		this.sMsgContent = sMsgContent;
		}
	public ArrayList<ExtraMsg> getVExtraMsg() {
		return this.vExtraMsg;
		}
	public void setVExtraMsg(ArrayList<ExtraMsg> vExtraMsg) {
		this.vExtraMsg = vExtraMsg;
		}
	public String getSSerialNumber() {
		return this.sSerialNumber;
		}
	public void setSSerialNumber(String sSerialNumber) {
		this.sSerialNumber = sSerialNumber;
		}
	public int getIHeight() {
		return this.iHeight;
		}
	public void setIHeight(int iHeight) {
		this.iHeight = iHeight;
		}
	public int getIWidth() {
		return this.iWidth;
		}
	public void setIWidth(int iWidth) {
		this.iWidth = iWidth;
		}
	public int getIDuration() {
		return this.iDuration;
		}
	public void setIDuration(int iDuration) {
		this.iDuration = iDuration;
		}
	public String getSExtraContent() {
		return this.sExtraContent;
		}
	public void setSExtraContent(String sExtraContent) {
		this.sExtraContent = sExtraContent;
		}
	/**
	 * Only an object of exactly this class matches; lMsgToUid is compared like the other fields,
	 * so two requests to different ids are never equal.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (this.getClass() != o.getClass())) return false;
		SendPrivateMsgReq t = (SendPrivateMsgReq) o;
		return (
			JceUtil.equals(this.tId, t.tId) && 
			JceUtil.equals(this.lMsgToUid, t.lMsgToUid) && 
			JceUtil.equals(this.iContentType, t.iContentType) && 
			JceUtil.equals(this.sMsgContent, t.sMsgContent) && 
			JceUtil.equals(this.vExtraMsg, t.vExtraMsg) && 
			JceUtil.equals(this.sSerialNumber, t.sSerialNumber) && 
			JceUtil.equals(this.iHeight, t.iHeight) && 
			JceUtil.equals(this.iWidth, t.iWidth) && 
			JceUtil.equals(this.iDuration, t.iDuration) && 
			JceUtil.equals(this.sExtraContent, t.sExtraContent) 
		);
	}
	/**
	 * Ten slots, one per field and matching equals, combined with Arrays.hashCode.
	 */
	public int hashCode() {
		int[] value = new int[10];
		value[0] = JceUtil.hashCode(this.tId);
		value[1] = JceUtil.hashCode(this.lMsgToUid);
		value[2] = JceUtil.hashCode(this.iContentType);
		value[3] = JceUtil.hashCode(this.sMsgContent);
		value[4] = JceUtil.hashCode(this.vExtraMsg);
		value[5] = JceUtil.hashCode(this.sSerialNumber);
		value[6] = JceUtil.hashCode(this.iHeight);
		value[7] = JceUtil.hashCode(this.iWidth);
		value[8] = JceUtil.hashCode(this.iDuration);
		value[9] = JceUtil.hashCode(this.sExtraContent);
		return Arrays.hashCode(value);
	}
	@Override
	public Object clone() {
		// Object.clone is shallow, so the copy shares tId and vExtraMsg; null is returned if
		// super.clone throws.
		Object o = null;
		try {
		o = (Object) super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}
	/**
	 * Null object and string fields are skipped, while lMsgToUid and the four ints are always
	 * written.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.tId != null) {
		_os.write(this.tId, 0);
		}
		_os.write(this.lMsgToUid, 1);
		_os.write(this.iContentType, 2);
		if (this.sMsgContent != null) {
		_os.write(this.sMsgContent, 3);
		}
		if (this.vExtraMsg != null) {
		_os.write(this.vExtraMsg, 4);
		}
		if (this.sSerialNumber != null) {
		_os.write(this.sSerialNumber, 5);
		}
		_os.write(this.iHeight, 6);
		_os.write(this.iWidth, 7);
		_os.write(this.iDuration, 8);
		if (this.sExtraContent != null) {
		_os.write(this.sExtraContent, 9);
		}
	}
	/**
	 * Only tags 0 and 4 need prototypes here, because tag 1 is a primitive; the list prototype
	 * holds one new ExtraMsg to give the element type.
	 */
	static UserId cache_tId;
	static ArrayList<ExtraMsg> cache_vExtraMsg;
	/**
	 * Each read is optional; the primitive reads fall back to the current field value, which is
	 * the default after construction.
	 */
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		setTId((UserId)_is.read(cache_tId, 0, false));
		setLMsgToUid(_is.read(lMsgToUid, 1, false));
		setIContentType(_is.read(iContentType, 2, false));
		setSMsgContent(_is.readString(3, false));
		if (null == cache_vExtraMsg) {
			cache_vExtraMsg = new ArrayList<ExtraMsg>();
			ExtraMsg _tmp_ExtraMsg;
			_tmp_ExtraMsg = new ExtraMsg();
			cache_vExtraMsg.add(_tmp_ExtraMsg);
		}
		setVExtraMsg((ArrayList<ExtraMsg>)_is.read(cache_vExtraMsg, 4, false));
		setSSerialNumber(_is.readString(5, false));
		setIHeight(_is.read(iHeight, 6, false));
		setIWidth(_is.read(iWidth, 7, false));
		setIDuration(_is.read(iDuration, 8, false));
		setSExtraContent(_is.readString(9, false));
	}
	/**
	 * Appends every field with its name at the given indent level, following tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lMsgToUid, "lMsgToUid");
		_ds.display(this.iContentType, "iContentType");
		_ds.display(this.sMsgContent, "sMsgContent");
		_ds.display(this.vExtraMsg, "vExtraMsg");
		_ds.display(this.sSerialNumber, "sSerialNumber");
		_ds.display(this.iHeight, "iHeight");
		_ds.display(this.iWidth, "iWidth");
		_ds.display(this.iDuration, "iDuration");
		_ds.display(this.sExtraContent, "sExtraContent");
	}
	 
	/**
	 * 0 means no file descriptors inside the parcel.
	 */
	public int describeContents()
	{
	return 0;
	}
	
	/**
	 * flags is unused; the request is Jce-encoded and stored as a single byte array.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
	JceOutputStream _os = new JceOutputStream();
	writeTo(_os);
	parcel.writeByteArray(_os.toByteArray());
	}
	
	public static final Parcelable.Creator<SendPrivateMsgReq> CREATOR = new Parcelable.Creator<SendPrivateMsgReq>(){
	
	public SendPrivateMsgReq createFromParcel(Parcel parcel)
	{
	// Undoes writeToParcel by reading the array and running readFrom on a new default request.
	byte[] buff = parcel.createByteArray();
	JceInputStream _is = new JceInputStream();
	_is.warp(buff);
	SendPrivateMsgReq result = new SendPrivateMsgReq();
	result.readFrom(_is);
	return result;
	}
	
	public SendPrivateMsgReq[] newArray(int size)
	{
	return new SendPrivateMsgReq[size];
	}
	};
	/**
	 * className below returns the name without the com.duowan prefix.
	 */
	public String fullClassName() {
	    return "com.duowan.DOMI.SendPrivateMsgReq";
	}
	public String className() {
		return "DOMI.SendPrivateMsgReq";
	}
	
}
