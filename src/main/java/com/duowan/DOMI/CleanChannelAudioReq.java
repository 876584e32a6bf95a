/*
 * Carries one user identity as a JCE request struct that can also cross Android process boundaries
 * as a Parcelable. writeTo and readFrom both use tag 0 for tId. The Parcelable path wraps those
 * same two methods: writeToParcel encodes the struct to a JCE byte array, and CREATOR decodes that
 * array into a fresh instance through readFrom.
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

public class CleanChannelAudioReq
    extends JceStruct
    implements Cloneable, Parcelable
{
	public CleanChannelAudioReq() {
		// Field initializers run before this body, so this call only sets tId again to its own
		// null default.
		this.setTId(this.tId);
	}

	public CleanChannelAudioReq(UserId tId) {
		this.setTId(tId);
	}

	public String className() {
		return "DOMI.CleanChannelAudioReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.CleanChannelAudioReq";
	}

	public UserId getTId() {
		return this.tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}
		CleanChannelAudioReq t = (CleanChannelAudioReq) o;
		return JceUtil.equals(tId, t.tId);
	}

	@Override
	public int hashCode() {
		// Hashes a one-element array built from tId alone, which keeps it consistent with equals.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(tId)});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null tId writes nothing at all, so the encoded output for a default instance is empty.
		if (this.tId != null) {
			_os.write(this.tId, 0);
		}
	}

    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
    }

    public static final Parcelable.Creator<CleanChannelAudioReq> CREATOR = new Parcelable.Creator()
    {
      public CleanChannelAudioReq createFromParcel(Parcel parcel)
      {
        byte[] bytes = parcel.createByteArray();
        JceInputStream stream = new JceInputStream();
        stream.warp(bytes);
        CleanChannelAudioReq req = new CleanChannelAudioReq();
        req.readFrom(stream);
        return req;
      }

      public CleanChannelAudioReq[] newArray(int size)
      {
        return new CleanChannelAudioReq[size];
      }
    };

	@Override
	public void readFrom(JceInputStream _is) {
		// The template is static, so it is created on the first readFrom call by any instance and
		// then reused by every later call.
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
	}

	static UserId cache_tId;

	// 发起清空的用户信息
	public UserId tId = null;

}
