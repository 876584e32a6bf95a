/*
 * Holds a reply made of a CommonRetCode and a list of MemberInfo entries, and converts it to and
 * from the JCE tagged binary format. writeTo and readFrom use tag 0 for the return code and tag 1
 * for the list, so the two methods must change together. Android parceling reuses that path:
 * writeToParcel encodes through writeTo into one byte array, and CREATOR decodes the array through
 * readFrom into a new instance.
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

public class ExitRoomRsp extends JceStruct implements Cloneable, Parcelable {

	public CommonRetCode tRetCode = null;

	public ArrayList<MemberInfo> vMembers = null;

	/**
	 * Both fields start as null, so a default instance encodes no tags at all until they are set.
	 */
	public ExitRoomRsp() {
		setTRetCode(this.tRetCode);
		setVMembers(this.vMembers);
	}

	public ExitRoomRsp(CommonRetCode tRetCode, ArrayList<MemberInfo> vMembers) {
		setTRetCode(tRetCode);
		setVMembers(vMembers);
	}

	public CommonRetCode getTRetCode() {
		return this.tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public ArrayList<MemberInfo> getVMembers() {
		return this.vMembers;
	}

	public void setVMembers(ArrayList<MemberInfo> vMembers) {
		this.vMembers = vMembers;
	}

	/**
	 * Comparing getClass means an instance of a subclass never equals an ExitRoomRsp, even with
	 * the same field values.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		ExitRoomRsp that = (ExitRoomRsp) o;
		return (JceUtil.equals(this.tRetCode, that.tRetCode))
				&& (JceUtil.equals(this.vMembers, that.vMembers));
	}

	public int hashCode() {
		int[] value = { JceUtil.hashCode(tRetCode), JceUtil.hashCode(vMembers) };

		return Arrays.hashCode(value);
	}

	/**
	 * Returns what super.clone() gives without copying the return code or the list itself, and
	 * returns null if CloneNotSupportedException is thrown.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * Null fields are skipped, so the encoded message simply lacks that tag. For example, a reply
	 * with a null return code and two members writes tag 1 alone.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.tRetCode) {
			_os.write(this.tRetCode, 0);
		}
		if (null != this.vMembers) {
			_os.write(this.vMembers, 1);
		}
	}

	/**
	 * Shared prototype objects, created once on the first readFrom, that tell the reader which
	 * types to build for tags 0 and 1.
	 */
	static CommonRetCode cache_tRetCode;
	static ArrayList<MemberInfo> cache_vMembers;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		// The single MemberInfo added to the prototype list is what gives the reader the element
		// type for tag 1.
		if (null == cache_vMembers) {
			cache_vMembers = new ArrayList();
			MemberInfo localMemberInfo = new MemberInfo();
			cache_vMembers.add(localMemberInfo);
		}
		setVMembers((ArrayList) _is.read(cache_vMembers, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.vMembers, "vMembers");
	}

	public String className() {
		return "DOMI.ExitRoomRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ExitRoomRsp";
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<ExitRoomRsp> CREATOR = new Parcelable.Creator() {
		public ExitRoomRsp createFromParcel(Parcel parcel) {
			byte[] bb = parcel.createByteArray();

			JceInputStream _is = new JceInputStream();
			_is.warp(bb);

			ExitRoomRsp _jce = new ExitRoomRsp();

			_jce.readFrom(_is);
			return _jce;
		}

		public ExitRoomRsp[] newArray(int size) {
			return new ExitRoomRsp[size];
		}
	};
}
