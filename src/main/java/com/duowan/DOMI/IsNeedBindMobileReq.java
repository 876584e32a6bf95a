/*
 * Holds one optional UserId as a JCE struct that travels in the TAF wire format and, through
 * Parcelable, between Android components. writeTo and readFrom define the layout, with the UserId
 * at tag 0. writeToParcel and CREATOR reuse those two methods by packing the whole struct into one
 * byte array, so the parcel form is the JCE form. readFrom depends on the static cache_tUserId
 * prototype, which every instance shares.
 */
package com.duowan.DOMI;

import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 请求BO
 * 
 */
public class IsNeedBindMobileReq extends JceStruct implements Cloneable,Parcelable {

	/**
	 * Null is allowed; writeTo then leaves tag 0 out of the stream rather than writing an empty
	 * struct.
	 */
	public UserId		tUserId	= null;

	public IsNeedBindMobileReq() {
		setTUserId(tUserId);
	}

	public IsNeedBindMobileReq(UserId tUserId) {
		setTUserId(tUserId);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		IsNeedBindMobileReq other = (IsNeedBindMobileReq) o;
		return (

		JceUtil.equals(this.tUserId, other.tUserId));

	}

	@Override
	public int hashCode() {
		// Arrays.hashCode over one element yields 31 + h, where h is JceUtil's hash of tUserId, so
		// ids that are equal under JceUtil give equal hashes.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tUserId) });
	}

	@Override
	public Object clone() {
		Object o = null;
		// If cloning is refused, the exception is swallowed and null is returned, so callers get
		// null rather than an exception.
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (this.tUserId != null)
			_os.write(this.tUserId, 0);
	}

	/**
	 * Created lazily by the first readFrom and then handed to the stream as the template for tag
	 * 0; being static, one instance serves all requests.
	 */
	static UserId	cache_tUserId	= null;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tUserId == null) {
			cache_tUserId = new UserId();
		}
		// The object returned by the stream is stored, not the cached prototype itself.
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tUserId, "tUserId");
	}

	public static final android.os.Parcelable.Creator<IsNeedBindMobileReq>	CREATOR	= new android.os.Parcelable.Creator<IsNeedBindMobileReq>() {

																					@Override
																					public IsNeedBindMobileReq createFromParcel(
																							android.os.Parcel _p) {
																						// Reverses writeToParcel: the parcel holds one byte
																						// array of JCE data, which is wrapped in a stream
																						// and decoded into a new default instance.
																						byte[] _data = null;

																						_data = _p
																								.createByteArray();
																						JceInputStream _is = new JceInputStream();
																						_is.warp(_data);

																						IsNeedBindMobileReq _tmp = new IsNeedBindMobileReq();
																						_tmp.readFrom(_is);
																						return _tmp;
																					}

																					@Override
																					public IsNeedBindMobileReq[] newArray(
																							int _n0) {
																						return new IsNeedBindMobileReq[_n0];
																					}

																				};

	@Override
	public void writeToParcel(android.os.Parcel _p, int _flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);

		byte[] _data = null;
		_data = _os.toByteArray();
		_p.writeByteArray(_data);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.IsNeedBindMobileReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.IsNeedBindMobileReq";
	}

}
