/*
 * Carries a channel information response as seven tagged fields and converts it between three
 * forms: objects, the Jce binary stream and an Android Parcel. writeTo emits each non-null field
 * under tags 0 to 6. readFrom reads the same tags back, using static sample objects to tell the
 * reader the expected element and map types. writeToParcel and CREATOR wrap that same Jce byte
 * form, so a parcel round trip is a writeTo followed by readFrom on a new instance. equals,
 * hashCode and display all walk the fields in the same tag order.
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
import java.util.HashMap;
import java.util.Map;

public class GetChannelInfoVxRsp extends JceStruct implements Cloneable, Parcelable {
	public CommonRetCode tRetCode = null;
	public ChannelInfoVx tCInfo = null;
	public MyChannelBasicSetVx tCBasicSet = null;
	public ArrayList<ChannelUserBasicInfoVx> vCUInfo = null;
	public ArrayList<ChannelRoomInfoVx> vCRInfo = null;
	public Map<Long, MyChannelRoomBasicSetVx> mCRBasicSet = null;
	public Map<Long, ArrayList<ChannelRoomUserSetVx>> mCRUInfo = null;

	/**
	 * Passes each field's own initial value back through its setter, so a new instance starts with
	 * all seven fields null.
	 */
	public GetChannelInfoVxRsp() {
		this.setTRetCode(this.tRetCode);
		this.setTCInfo(this.tCInfo);
		this.setTCBasicSet(this.tCBasicSet);
		this.setVCUInfo(this.vCUInfo);
		this.setVCRInfo(this.vCRInfo);
		this.setMCRBasicSet(this.mCRBasicSet);
		this.setMCRUInfo(this.mCRUInfo);
	}

	/**
	 * Stores the given references as they are through the setters; nothing is checked for null.
	 */
	public GetChannelInfoVxRsp(CommonRetCode tRetCode, ChannelInfoVx tCInfo,
			MyChannelBasicSetVx tCBasicSet,
			ArrayList<ChannelUserBasicInfoVx> vCUInfo,
			ArrayList<ChannelRoomInfoVx> vCRInfo,
			Map<Long, MyChannelRoomBasicSetVx> mCRBasicSet,
			Map<Long, ArrayList<ChannelRoomUserSetVx>> mCRUInfo) {
		this.setTRetCode(tRetCode);
		this.setTCInfo(tCInfo);
		this.setTCBasicSet(tCBasicSet);
		this.setVCUInfo(vCUInfo);
		this.setVCRInfo(vCRInfo);
		this.setMCRBasicSet(mCRBasicSet);
		this.setMCRUInfo(mCRUInfo);
	}

	public CommonRetCode getTRetCode() {
		return this.tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public ChannelInfoVx getTCInfo() {
		return this.tCInfo;
	}

	public void setTCInfo(ChannelInfoVx tCInfo) {
		this.tCInfo = tCInfo;
	}

	public MyChannelBasicSetVx getTCBasicSet() {
		return this.tCBasicSet;
	}

	public void setTCBasicSet(MyChannelBasicSetVx tCBasicSet) {
		this.tCBasicSet = tCBasicSet;
	}

	public ArrayList<ChannelUserBasicInfoVx> getVCUInfo() {
		return this.vCUInfo;
	}

	public void setVCUInfo(ArrayList<ChannelUserBasicInfoVx> vCUInfo) {
		this.vCUInfo = vCUInfo;
	}

	public ArrayList<ChannelRoomInfoVx> getVCRInfo() {
		return this.vCRInfo;
	}

	public void setVCRInfo(ArrayList<ChannelRoomInfoVx> vCRInfo) {
		this.vCRInfo = vCRInfo;
	}

	public Map<Long, MyChannelRoomBasicSetVx> getMCRBasicSet() {
		return this.mCRBasicSet;
	}

	public void setMCRBasicSet(Map<Long, MyChannelRoomBasicSetVx> mCRBasicSet) {
		this.mCRBasicSet = mCRBasicSet;
	}

	public Map<Long, ArrayList<ChannelRoomUserSetVx>> getMCRUInfo() {
		return this.mCRUInfo;
	}

	public void setMCRUInfo(Map<Long, ArrayList<ChannelRoomUserSetVx>> mCRUInfo) {
		this.mCRUInfo = mCRUInfo;
	}

	/**
	 * Equal only to another object of exactly this runtime class, not a subclass, whose seven
	 * fields all match under JceUtil.equals.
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

		GetChannelInfoVxRsp _t = (GetChannelInfoVxRsp) _trRspInfo;

		return (JceUtil.equals(this.tRetCode, _t.tRetCode))
				&& (JceUtil.equals(this.tCInfo, _t.tCInfo))
				&& (JceUtil.equals(this.tCBasicSet, _t.tCBasicSet))
				&& (JceUtil.equals(this.vCUInfo, _t.vCUInfo))
				&& (JceUtil.equals(this.vCRInfo, _t.vCRInfo))
				&& (JceUtil.equals(this.mCRBasicSet, _t.mCRBasicSet))
				&& (JceUtil.equals(this.mCRUInfo, _t.mCRUInfo));
	}

	/**
	 * Feeds the per-field JceUtil hashes, in tag order, to Arrays.hashCode, which starts at 1 and
	 * for each value computes result = 31 * result + value; with just two hashes a and b that
	 * gives 961 + 31a + b. It uses the same fields as equals, so equal objects hash alike.
	 */
	public int hashCode() {
		int[] _hashCodeVisitor = new int[] { JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.tCInfo), JceUtil.hashCode(this.tCBasicSet),
				JceUtil.hashCode(this.vCUInfo), JceUtil.hashCode(this.vCRInfo),
				JceUtil.hashCode(this.mCRBasicSet),
				JceUtil.hashCode(this.mCRUInfo) };
		return java.util.Arrays.hashCode(_hashCodeVisitor);
	}

	/**
	 * Returns whatever super.clone yields; if that throws CloneNotSupportedException, the
	 * exception is dropped and null comes back, so callers should check the result.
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
	 * The tags 0 to 6 here must match the tags in readFrom; a null field is left out of the stream
	 * entirely rather than written as an empty value.
	 */
	public void writeTo(JceOutputStream _trWriter) {
		if (null != this.tRetCode) {
			_trWriter.write(this.tRetCode, 0);
		}

		if (null != this.tCInfo) {
			_trWriter.write(this.tCInfo, 1);
		}

		if (null != this.tCBasicSet) {
			_trWriter.write(this.tCBasicSet, 2);
		}

		if (null != this.vCUInfo) {
			_trWriter.write(this.vCUInfo, 3);
		}

		if (null != this.vCRInfo) {
			_trWriter.write(this.vCRInfo, 4);
		}

		if (null != this.mCRBasicSet) {
			_trWriter.write(this.mCRBasicSet, 5);
		}

		if (null != this.mCRUInfo) {
			_trWriter.write(this.mCRUInfo, 6);
		}
	}

	/**
	 * Sample instances shared by every object of this class, created on the first readFrom and
	 * then reused; they only tell the reader what type each tag holds.
	 */
	static CommonRetCode cache_tRetCode = null;
	static ChannelInfoVx cache_tCInfo = null;
	static MyChannelBasicSetVx cache_tCBasicSet = null;
	static ArrayList<ChannelUserBasicInfoVx> cache_vCUInfo = null;
	static ArrayList<ChannelRoomInfoVx> cache_vCRInfo = null;
	static Map<Long, MyChannelRoomBasicSetVx> cache_mCRBasicSet = null;
	static Map<Long, ArrayList<ChannelRoomUserSetVx>> cache_mCRUInfo = null;

	/**
	 * Reads tags 0 to 6 in the same order writeTo writes them, replacing every field with what the
	 * reader returns for that tag.
	 */
	public void readFrom(JceInputStream _trReader) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _trReader.read(cache_tRetCode, 0, false));

		if (null == cache_tCInfo) {
			cache_tCInfo = new ChannelInfoVx();
		}
		this.setTCInfo((ChannelInfoVx) _trReader.read(cache_tCInfo, 1, false));

		if (null == cache_tCBasicSet) {
			cache_tCBasicSet = new MyChannelBasicSetVx();
		}
		this.setTCBasicSet((MyChannelBasicSetVx) _trReader.read(cache_tCBasicSet, 2,
				false));

		if (null == cache_vCUInfo) {
			// The list sample holds one element so the reader can see the element type.
			cache_vCUInfo = new ArrayList<ChannelUserBasicInfoVx>();
			ChannelUserBasicInfoVx _o1 = (ChannelUserBasicInfoVx) new ChannelUserBasicInfoVx();
			cache_vCUInfo.add(_o1);
		}
		this.setVCUInfo((ArrayList<ChannelUserBasicInfoVx>) _trReader.read(cache_vCUInfo,
				3, false));

		if (null == cache_vCRInfo) {
			cache_vCRInfo = new ArrayList<ChannelRoomInfoVx>();
			ChannelRoomInfoVx _o1 = (ChannelRoomInfoVx) new ChannelRoomInfoVx();
			cache_vCRInfo.add(_o1);
		}
		this.setVCRInfo((ArrayList<ChannelRoomInfoVx>) _trReader.read(cache_vCRInfo, 4,
				false));

		if (null == cache_mCRBasicSet) {
			// The map sample holds a single 0L key with an empty value object, giving the reader
			// both the key type and the value type.
			cache_mCRBasicSet = new HashMap<Long, MyChannelRoomBasicSetVx>();
			Long _k1 = (Long) 0L;
			MyChannelRoomBasicSetVx _v1 = (MyChannelRoomBasicSetVx) new MyChannelRoomBasicSetVx();
			cache_mCRBasicSet.put(_k1, _v1);
		}
		this.setMCRBasicSet((Map<Long, MyChannelRoomBasicSetVx>) _trReader.read(
				cache_mCRBasicSet, 5, false));

		if (null == cache_mCRUInfo) {
			// Nested sample: a 0L key mapping to a one-element list, so the reader can see the
			// Long key, the list and the type of its elements.
			cache_mCRUInfo = new HashMap<Long, ArrayList<ChannelRoomUserSetVx>>();
			Long _k1 = (Long) 0L;
			ArrayList<ChannelRoomUserSetVx> _v1 = (ArrayList<ChannelRoomUserSetVx>) new ArrayList<ChannelRoomUserSetVx>();
			ChannelRoomUserSetVx _t1 = (ChannelRoomUserSetVx) new ChannelRoomUserSetVx();
			_v1.add(_t1);
			cache_mCRUInfo.put(_k1, _v1);
		}
		this.setMCRUInfo((Map<Long, ArrayList<ChannelRoomUserSetVx>>) _trReader.read(
				cache_mCRUInfo, 6, false));
	}

	/**
	 * Appends each field under its name to the builder, indented by the given level, in tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.tCInfo, "tCInfo");
		_ds.display(this.tCBasicSet, "tCBasicSet");
		_ds.display(this.vCUInfo, "vCUInfo");
		_ds.display(this.vCRInfo, "vCRInfo");
		_ds.display(this.mCRBasicSet, "mCRBasicSet");
		_ds.display(this.mCRUInfo, "mCRUInfo");
	}

	/**
	 * Zero means the parcel carries no file descriptors or other special objects.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the whole object as one byte array of its Jce encoding and ignores flags;
	 * createFromParcel must read it back with createByteArray in the same shape.
	 */
	public void writeToParcel(Parcel _trParcel, int flags) {
		JceOutputStream _trOS = new JceOutputStream();
		this.writeTo(_trOS);
		byte[] _trJceBytes = _trOS.toByteArray();
		_trParcel.writeByteArray(_trJceBytes);
	}

	public static final Parcelable.Creator<GetChannelInfoVxRsp> CREATOR = new Parcelable.Creator<GetChannelInfoVxRsp>() {

		// Decodes the byte array written by writeToParcel into a fresh instance through readFrom.
		public GetChannelInfoVxRsp createFromParcel(Parcel _trParcel) {
			byte[] _trJceBytes = _trParcel.createByteArray();
			JceInputStream _trReader = new JceInputStream();
			_trReader.warp(_trJceBytes);
			GetChannelInfoVxRsp _stJceClass = new GetChannelInfoVxRsp();
			_stJceClass.readFrom(_trReader);
			return _stJceClass;
		}

		public GetChannelInfoVxRsp[] newArray(int i) {
			return new GetChannelInfoVxRsp[i];
		}

	};

	/**
	 * Gives the short name, with only the last package segment; fullClassName gives the fully
	 * qualified form.
	 */
	public String className() {
		return "DOMI.GetChannelInfoVxRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetChannelInfoVxRsp";
	}

}
