/*
 * Holds the response to a channel room lookup: a return code, the room's information and its
 * channel's information, under Jce tags 0, 1 and 2. writeTo emits only non-null fields. readFrom
 * reads the same tags back into new field values, using static sample objects to tell the reader
 * each tag's type. Parcel transport reuses that byte form, so writeToParcel and
 * CREATOR.createFromParcel must stay in step with writeTo and readFrom. equals, hashCode and
 * display all visit the fields in tag order.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class GetChannelRoomBaseInfoVxRsp extends JceStruct implements Cloneable, Parcelable {
	public CommonRetCode tRetCode = null;
	public ChannelRoomInfoVx tCRInfo = null;
	public ChannelInfoVx tCInfo = null;

	/**
	 * Passes each field's initial null back through its setter, so all three fields start null.
	 */
	public GetChannelRoomBaseInfoVxRsp() {
		this.setTRetCode(this.tRetCode);
		this.setTCRInfo(this.tCRInfo);
		this.setTCInfo(this.tCInfo);
	}

	public GetChannelRoomBaseInfoVxRsp(CommonRetCode tRetCode,
			ChannelRoomInfoVx tCRInfo, ChannelInfoVx tCInfo) {
		this.setTRetCode(tRetCode);
		this.setTCRInfo(tCRInfo);
		this.setTCInfo(tCInfo);
	}

	public CommonRetCode getTRetCode() {
		return this.tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public ChannelRoomInfoVx getTCRInfo() {
		return this.tCRInfo;
	}

	public void setTCRInfo(ChannelRoomInfoVx tCRInfo) {
		this.tCRInfo = tCRInfo;
	}

	public ChannelInfoVx getTCInfo() {
		return this.tCInfo;
	}

	public void setTCInfo(ChannelInfoVx tCInfo) {
		this.tCInfo = tCInfo;
	}

	/**
	 * Only an object of exactly this runtime class can be equal, and then all three fields must
	 * match under JceUtil.equals.
	 */
	public boolean equals(Object _trRspInfo) {
		if (this == _trRspInfo) {
			return true;
		}
		if (null == _trRspInfo) {
			return false;
		}

		if (getClass() != _trRspInfo.getClass()) {
			return false;
		}

		GetChannelRoomBaseInfoVxRsp _t = (GetChannelRoomBaseInfoVxRsp) _trRspInfo;

		return (JceUtil.equals(this.tRetCode, _t.tRetCode))
				&& (JceUtil.equals(this.tCRInfo, _t.tCRInfo))
				&& (JceUtil.equals(this.tCInfo, _t.tCInfo));
	}

	/**
	 * Arrays.hashCode over three field hashes a, b and c gives 29791 + 961a + 31b + c, so each
	 * field is weighted by its position.
	 */
	public int hashCode() {
		int[] _hashCodeVisitor = new int[] { JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.tCRInfo), JceUtil.hashCode(this.tCInfo) };
		return java.util.Arrays.hashCode(_hashCodeVisitor);
	}

	/**
	 * A failed super.clone is swallowed and yields null instead of an exception.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException _rs2) {
		}
		;
		return o;
	}

	/**
	 * A null field produces no tag at all, so the stream looks the same as if that field had never
	 * been set.
	 */
	public void writeTo(JceOutputStream _trWriter) {
		if (null != this.tRetCode) {
			_trWriter.write(this.tRetCode, 0);
		}

		if (null != this.tCRInfo) {
			_trWriter.write(this.tCRInfo, 1);
		}

		if (null != this.tCInfo) {
			_trWriter.write(this.tCInfo, 2);
		}
	}

	/**
	 * Created on the first readFrom and shared by every instance afterwards; they act only as type
	 * samples for the reader.
	 */
	static CommonRetCode cache_tRetCode = null;
	static ChannelRoomInfoVx cache_tCRInfo = null;
	static ChannelInfoVx cache_tCInfo = null;

	/**
	 * Replaces all three fields with whatever the reader returns for tags 0 to 2, in the order
	 * writeTo wrote them.
	 */
	public void readFrom(JceInputStream _trReader) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _trReader.read(cache_tRetCode, 0, false));

		if (null == cache_tCRInfo) {
			cache_tCRInfo = new ChannelRoomInfoVx();
		}
		this.setTCRInfo((ChannelRoomInfoVx) _trReader.read(cache_tCRInfo, 1, false));

		if (null == cache_tCInfo) {
			cache_tCInfo = new ChannelInfoVx();
		}
		this.setTCInfo((ChannelInfoVx) _trReader.read(cache_tCInfo, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.tCRInfo, "tCRInfo");
		_ds.display(this.tCInfo, "tCInfo");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The parcel holds just one byte array with the Jce encoding; flags are ignored.
	 */
	public void writeToParcel(Parcel _trParcel, int flags) {
		JceOutputStream _trOS = new JceOutputStream();
		this.writeTo(_trOS);
		byte[] _trJceBytes = _trOS.toByteArray();
		_trParcel.writeByteArray(_trJceBytes);
	}

	public static final Parcelable.Creator<GetChannelRoomBaseInfoVxRsp> CREATOR = new Parcelable.Creator<GetChannelRoomBaseInfoVxRsp>() {

		// Unwraps the single byte array from the parcel and decodes it into a new instance through
		// readFrom.
		public GetChannelRoomBaseInfoVxRsp createFromParcel(Parcel _trParcel) {
			byte[] _trJceBytes = _trParcel.createByteArray();
			JceInputStream _trReader = new JceInputStream();
			_trReader.warp(_trJceBytes);
			GetChannelRoomBaseInfoVxRsp _stJceClass = new GetChannelRoomBaseInfoVxRsp();
			_stJceClass.readFrom(_trReader);
			return _stJceClass;
		}

		public GetChannelRoomBaseInfoVxRsp[] newArray(int i) {
			return new GetChannelRoomBaseInfoVxRsp[i];
		}

	};

	public String className() {
		return "DOMI.GetChannelRoomBaseInfoVxRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetChannelRoomBaseInfoVxRsp";
	}

}
