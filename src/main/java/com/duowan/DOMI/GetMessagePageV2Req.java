/*
 * Carries a message-page request whose only payload is a user id, written under Jce tag 0. writeTo
 * and readFrom convert it to and from a Jce stream, and the Parcelable path wraps those same bytes
 * in a single byte array. readFrom decodes into a static UserId prototype that is created on first
 * use and shared by every instance.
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

public class GetMessagePageV2Req extends JceStruct implements Cloneable, Parcelable {
	/**
	 * The decode prototype for tId is shared across instances and built lazily in readFrom.
	 */
	static UserId cache_tId;
	public static final Parcelable.Creator<GetMessagePageV2Req> CREATOR = new Parcelable.Creator<GetMessagePageV2Req>() {
		@Override
		public GetMessagePageV2Req createFromParcel(Parcel $p) {
			byte[] $d = $p.createByteArray();
			JceInputStream $is = new JceInputStream();
			$is.warp($d);
			GetMessagePageV2Req result = new GetMessagePageV2Req();
			result.readFrom($is);
			return result;
		}

		@Override
		public GetMessagePageV2Req[] newArray(int size) {
			return new GetMessagePageV2Req[size];
		}
	};

	/**
	 * 用户id信息
	 */
	public UserId tId = null;

	/**
	 * Leaves tId null, so writeTo emits nothing until a user id is set.
	 */
	public GetMessagePageV2Req() {
		setTId(this.tId);
	}

	public GetMessagePageV2Req(UserId tId) {
		setTId(tId);
	}

	public UserId getTId() {
		return this.tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass()!=obj.getClass())
			return false;
		GetMessagePageV2Req other = (GetMessagePageV2Req) obj;
		// Equality rests on tId alone, matching the single value hashed in hashCode.
		return (JceUtil.equals(this.tId, other.tId));
	}

	@Override
	public int hashCode() {
		int[] hashes=new int[1];
		hashes[0] = JceUtil.hashCode(this.tId);
		return (Arrays.hashCode(hashes));
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// If the superclass clone throws CloneNotSupportedException, the exception is
			// swallowed and null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null tId is skipped, which leaves the encoded request empty.
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (GetMessagePageV2Req.cache_tId == null) {
			GetMessagePageV2Req.cache_tId = new UserId();
		}
		// Tag 0 is read as optional, so decoding an empty stream does not fail.
		setTId((UserId) (_is.read(GetMessagePageV2Req.cache_tId, 0, false)));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel $p, int $f) {
		JceOutputStream $os = new JceOutputStream();
		writeTo($os);
		$p.writeByteArray($os.toByteArray());
	}

    public String className() {
        return "DOMI.GetMessagePageV2Req";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetMessagePageV2Req";
    }
}
