/*
 * Holds a praise-info query as a JCE struct: a UserId, a time value lTimeMS and a count iSize.
 * writeTo encodes them under tags 0 to 2 and readFrom reads the same tags back, so the two must
 * stay in step. Parcel transport stores the JCE bytes as one array and CREATOR decodes them with
 * readFrom. The static cache_tId is built on the first decode and shared as the type template for
 * tag 0.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class QueryPostPraiseInfoReq extends JceStruct implements Cloneable, Parcelable {

	//登录用户id
	public UserId tId = null;

	//时间
	public long lTimeMS = 0L;

	//限制条数
	public int iSize = 0;


	/**
	 * Each setter gets the field's initializer, so tId starts null and both numbers at 0.
	 */
	public QueryPostPraiseInfoReq() {
		setTId(tId);
		setLTimeMS(lTimeMS);
		setISize(iSize);
	}

	public QueryPostPraiseInfoReq(UserId tId, long lTimeMS, int iSize) {
		setTId(tId);
		setLTimeMS(lTimeMS);
		setISize(iSize);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLTimeMS() {
		return lTimeMS;
	}

	public void setLTimeMS(long lTimeMS) {
		this.lTimeMS = lTimeMS;
	}

	public int getISize() {
		return iSize;
	}

	public void setISize(int iSize) {
		this.iSize = iSize;
	}

	/**
	 * Requires the exact same class, then compares tId, lTimeMS and iSize.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		QueryPostPraiseInfoReq that = (QueryPostPraiseInfoReq) o;

		if (!JceUtil.equals(tId, that.tId)) return false;
		if (!JceUtil.equals(lTimeMS, that.lTimeMS)) return false;
		if (!JceUtil.equals(iSize, that.iSize)) return false;

		return true;
	}

	/**
	 * With a, b and c the JceUtil hashes of the three fields, the result is 29791 + 961a + 31b +
	 * c, wrapping on int overflow.
	 */
	@Override
	public int hashCode() {
		int result = 1;

		result = 31 * result + JceUtil.hashCode(tId);
		result = 31 * result + JceUtil.hashCode(lTimeMS);
		result = 31 * result + JceUtil.hashCode(iSize);

		return result;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = (QueryPostPraiseInfoReq) super.clone();
		} catch(CloneNotSupportedException ex) {
			//不会执行这里
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null tId leaves tag 0 out of the stream; lTimeMS and iSize are always written.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lTimeMS, 1);
		_os.write(iSize, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The template is built once and reused by later decodes from any instance.
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		UserId _o_tId = (UserId) _is.read(cache_tId, 0, false);
		setTId(_o_tId);
		// The current value is the fallback, so a missing tag 1 or 2 keeps what the object already
		// holds.
		lTimeMS = _is.read(lTimeMS, 1, false);
		setLTimeMS(lTimeMS);
		iSize = _is.read(iSize, 2, false);
		setISize(iSize);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lTimeMS, "lTimeMS");
		_ds.display(iSize, "iSize");
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		out.writeByteArray(jos.toByteArray());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	public static final Creator<QueryPostPraiseInfoReq> CREATOR = new Creator<QueryPostPraiseInfoReq>() {
		@Override
		public QueryPostPraiseInfoReq createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			// A default object is filled by readFrom, so absent tags keep their defaults.
			QueryPostPraiseInfoReq result = new QueryPostPraiseInfoReq();
			result.readFrom(jis);
			return result;
		}
		@Override
		public QueryPostPraiseInfoReq[] newArray(int size) {
			return new QueryPostPraiseInfoReq[size];
		}
	};

	static UserId cache_tId;

	public String className() {
		return "DOMI.QueryPostPraiseInfoReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.QueryPostPraiseInfoReq";
	}
}
