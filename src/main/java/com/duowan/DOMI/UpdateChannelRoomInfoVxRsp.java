/*
 * Holds one result code, sent as optional JCE tag 0, for the reply that pairs with the channel
 * room info request. The encoding goes writeTo, then the JCE byte buffer, then readFrom.
 * writeToParcel and CREATOR carry that same buffer across a Parcel as a byte array. The
 * constructors, equals, hashCode and display all deal only with that single field.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * <p>更新频道房间信息响应</p>
 *
 */
public class UpdateChannelRoomInfoVxRsp extends JceStruct implements Cloneable, Parcelable
{
	public CommonRetCode tRetCode = null;
	/**
	 * Feeds the default null back through the setter, so tRetCode stays null until a value is set
	 * or read.
	 */
	public UpdateChannelRoomInfoVxRsp() {
		setTRetCode(this.tRetCode);
	}
	public UpdateChannelRoomInfoVxRsp(CommonRetCode tRetCode) {
		setTRetCode(tRetCode);
	}
	public CommonRetCode getTRetCode() {
		return tRetCode;
	}
	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		UpdateChannelRoomInfoVxRsp that = (UpdateChannelRoomInfoVxRsp) o;
		return JceUtil.equals(this.tRetCode, that.tRetCode);
	}
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode) });
	}
	/**
	 * A shallow copy: the clone keeps a reference to the same CommonRetCode object rather than its
	 * own copy.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// null is returned if cloning fails
		}
		return o;
	}
	public void writeTo(JceOutputStream _os) {
		// Writing nothing for a null code means an empty reply encodes as an empty buffer.
		if (this.tRetCode != null) {
			_os.write(tRetCode, 0);
		}
	}
	/**
	 * Static, so one instance created on the first read is reused by every later readFrom in this
	 * class.
	 */
	static CommonRetCode cache_tRetCode; 
	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		// Tag 0 is read as optional, matching writeTo, which can leave it out.
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
	}
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel arg1, int arg2) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		// A new JceOutputStream is built on each call, so parcelling does not share a buffer
		// between calls.
		arg1.writeByteArray(_os.toByteArray());
	}

	public static final Creator<UpdateChannelRoomInfoVxRsp> CREATOR = new Creator<UpdateChannelRoomInfoVxRsp>() {

		// Reads the length-prefixed array written by writeToParcel and decodes it into a new
		// instance through readFrom.
		public UpdateChannelRoomInfoVxRsp createFromParcel(Parcel source) {
			byte[] depackage = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(depackage);
			UpdateChannelRoomInfoVxRsp _tmpval = new UpdateChannelRoomInfoVxRsp();
			_tmpval.readFrom(_is);
			return _tmpval;
		}

		@Override
		public UpdateChannelRoomInfoVxRsp[] newArray(int size) {
			return new UpdateChannelRoomInfoVxRsp[size];
		}

	};
	
	public String className() {
		return "DOMI.UpdateChannelRoomInfoVxRsp";
	}
	public String fullClassName() {
		return "com.duowan.DOMI.UpdateChannelRoomInfoVxRsp";
	}
}
