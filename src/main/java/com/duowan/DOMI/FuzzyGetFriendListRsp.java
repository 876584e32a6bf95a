/*
 * Holds a return-code struct, a list of FriendInfo entries and a count, and converts them to and
 * from the JCE tagged binary form under tags 0 to 2. readFrom needs a template for each nested
 * type, so two static caches are built on first use and shared by all instances. lCount is stored
 * and sent as its own field, and nothing here ties it to the size of the list.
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

public class FuzzyGetFriendListRsp extends JceStruct implements Cloneable, Parcelable {
	public static final Creator<FuzzyGetFriendListRsp> CREATOR = new Creator<FuzzyGetFriendListRsp>(){
		public FuzzyGetFriendListRsp createFromParcel(Parcel parcel) {
			byte[] tmpBa = parcel.createByteArray();

			JceInputStream jis = new JceInputStream();
			jis.warp(tmpBa);

			FuzzyGetFriendListRsp jt = new FuzzyGetFriendListRsp();
			jt.readFrom(jis);
			return jt;
		}

		public FuzzyGetFriendListRsp[] newArray(int size) {
			return new FuzzyGetFriendListRsp[size];
		}
	};
	static CommonRetCode cache_tRetCode;
	/**
	 * Template list for decoding tag 1, holding one blank FriendInfo once readFrom has run.
	 */
	static ArrayList<FriendInfo> cache_vFriends;
	/**
	 *错误码
	 */
	public CommonRetCode tRetCode = null;


	/**
	 *好友列表
	 */
	public ArrayList<FriendInfo> vFriends = null;


	/**
	 *好友数量
	 */
	public long lCount = 0;


	/**
	 * Leaves tRetCode and vFriends null and lCount 0, since the setters only store the initializer
	 * values again.
	 */
	public FuzzyGetFriendListRsp() {
		setTRetCode(tRetCode);
		setVFriends(vFriends);
		setLCount(lCount);
	}

	public FuzzyGetFriendListRsp(CommonRetCode tRetCode, ArrayList<FriendInfo> vFriends, long lCount) {
		setTRetCode(tRetCode);
		setVFriends(vFriends);
		setLCount(lCount);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public ArrayList<FriendInfo> getVFriends() {
		return vFriends;
	}

	public void setVFriends(ArrayList<FriendInfo> vFriends) {
		this.vFriends = vFriends;
	}

	public long getLCount() {
		return lCount;
	}

	public void setLCount(long lCount) {
		this.lCount = lCount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass()) 
			return false;

		FuzzyGetFriendListRsp t = (FuzzyGetFriendListRsp) o;
		return (JceUtil.equals(tRetCode, t.tRetCode) && JceUtil.equals(vFriends, t.vFriends) && JceUtil.equals(lCount,
				t.lCount));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] {JceUtil.hashCode(tRetCode), JceUtil.hashCode(vFriends),
				JceUtil.hashCode(lCount)});
	}

	public Object clone() {
		Object o = null;
		try {
			// Shallow copy: the clone shares the same CommonRetCode and list objects, so adding to
			// one clone's vFriends changes the other's.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}


	public void writeTo(JceOutputStream _os) {
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
		// A null list is omitted rather than written as an empty one.
		if (null != vFriends) {
			_os.write(vFriends, 1);
		}
		_os.write(lCount, 2);
	}

	@SuppressWarnings("unchecked")
	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		if (null == cache_vFriends) {
			// one prototype element tells the stream the list's element type
			cache_vFriends = new ArrayList<FriendInfo>();
			FriendInfo tmpInfo = new FriendInfo();
			cache_vFriends.add(tmpInfo);
		}
		// The unchecked cast, covered by the annotation on this method, turns the stream's generic
		// result back into a FriendInfo list.
		setVFriends((ArrayList<FriendInfo>) _is.read(cache_vFriends, 1, false));
		// lCount falls back to its current value, 0 on a fresh instance, if tag 2 is missing.
		setLCount(_is.read(lCount, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(vFriends, "vFriends");
		_ds.display(lCount, "lCount");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The parcel carries the JCE bytes, so the FriendInfo entries travel inside them rather
		// than as separate parcelables.
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public String className() {
		return "DOMI.FuzzyGetFriendListRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.FuzzyGetFriendListRsp";
	}
}
