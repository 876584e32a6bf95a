/*
 * Carries a response holding a return code and a map from a long key to lists of HeartBeatSte
 * entries, encoded with JCE tags. writeTo emits tRetCode under tag 0 and vSte under tag 1, and
 * readFrom reads the same tags back, so the two must keep matching numbers. The static cache
 * fields are shared prototypes that tell the input stream which types to build. For Android,
 * writeToParcel stores the JCE bytes as one byte array, and CREATOR rebuilds an instance by
 * wrapping that array and calling readFrom.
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

public class BatchGetOnlineSteRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * 返回码
	 */
	public CommonRetCode tRetCode = null;
	/**
	 * Keyed by a long, and each value list holds HeartBeatSte entries. It stays null until set or
	 * read, and while null writeTo omits tag 1.
	 */
	public Map<Long,ArrayList<HeartBeatSte>> vSte = null;

	/**
	 * Each setter gets the field's own initial value, so both fields stay null.
	 */
	public BatchGetOnlineSteRsp() {
		setTRetCode(this.tRetCode);
		setVSte(this.vSte);
	}

	public BatchGetOnlineSteRsp(CommonRetCode tRetCode, Map<Long,ArrayList<HeartBeatSte>> vSte) {
		setTRetCode(tRetCode);
		setVSte(vSte);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public Map<Long,ArrayList<HeartBeatSte>> getVSte() {
		return vSte;
	}

	public void setVSte(Map<Long,ArrayList<HeartBeatSte>> vSte) {
		this.vSte = vSte;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		BatchGetOnlineSteRsp other = (BatchGetOnlineSteRsp) o;
		// Both fields are compared through JceUtil.equals, and hashCode folds the same two fields,
		// so equal objects give equal hashes.
		return (JceUtil.equals(this.tRetCode, other.tRetCode))
				&& (JceUtil.equals(this.vSte, other.vSte));
	}

	public int hashCode() {
		return java.util.Arrays.hashCode((new int[] { JceUtil.hashCode(tRetCode)
				, JceUtil.hashCode(vSte)}));
	}


	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != tRetCode) {
			_os.write((JceStruct) tRetCode, 0);
		}
		if (null != vSte) {
			_os.write(vSte, 1);
		}

	}

	static CommonRetCode cache_tRetCode = null;

	static Map<Long,ArrayList<HeartBeatSte>> cache_vSte = null;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		// The false flag marks tag 0 as optional, and the cached CommonRetCode serves as the type
		// prototype for the stream.
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

		if (null == cache_vSte) {
			// The prototype map holds one entry: key 0 mapped to a list with one empty
			// HeartBeatSte. That lets the stream learn the key, list and element types. It is
			// built on the first readFrom and shared by every instance.
			cache_vSte = new HashMap<Long,ArrayList<HeartBeatSte>>();
			Long _k0 = (long) 0;

			ArrayList<HeartBeatSte> _v0 = new ArrayList<HeartBeatSte>();
			_v0.add(new HeartBeatSte());
			cache_vSte.put(_k0,_v0);

		}
		setVSte((Map<Long,ArrayList<HeartBeatSte>>) _is.read(cache_vSte, 1, false));

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(vSte, "vSte");
	}


	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.BatchGetOnlineSteRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.BatchGetOnlineSteRsp";
	}


	public static final Creator<BatchGetOnlineSteRsp> CREATOR = new Creator<BatchGetOnlineSteRsp>() {

		@Override
		public BatchGetOnlineSteRsp createFromParcel(Parcel source) {
			byte[] bytes = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(bytes);
			BatchGetOnlineSteRsp msg = new BatchGetOnlineSteRsp();
			msg.readFrom(is);
			return msg;
		}

		@Override
		public BatchGetOnlineSteRsp[] newArray(int size) {
			return new BatchGetOnlineSteRsp[size];
		}
	};


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		dest.writeByteArray(os.toByteArray());
	}

}
