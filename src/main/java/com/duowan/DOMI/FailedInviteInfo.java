/*
 * Records one failed-invite entry: a long id and two strings, sNick and sReason, mapped to JCE
 * tags 0, 1 and 2. writeTo emits them in tag order, and readFrom reads the same tags back with
 * each one marked as not required. Android parceling wraps that encoding in a single byte array
 * through writeToParcel and CREATOR. equals, hashCode and display all use the same three fields.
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

public class FailedInviteInfo extends JceStruct implements Cloneable, Parcelable {

	public long lDomiId = 0L;

	public String sNick = "";

	public String sReason = "";

	/**
	 * Passes the initializer values back through the setters, so a new entry has id 0 and two
	 * empty strings.
	 */
	public FailedInviteInfo() {
		setLDomiId(this.lDomiId);
		setSNick(this.sNick);
		setSReason(this.sReason);
	}

	public FailedInviteInfo(long lDomiId, String sNick, String sReason) {
		setLDomiId(lDomiId);
		setSNick(sNick);
		setSReason(sReason);
	}

	public long getLDomiId() {
		return this.lDomiId;
	}

	public void setLDomiId(long lDomiId) {
		this.lDomiId = lDomiId;
	}

	public String getSNick() {
		return this.sNick;
	}

	public void setSNick(String sNick) {
		this.sNick = sNick;
	}

	public String getSReason() {
		return this.sReason;
	}

	public void setSReason(String sReason) {
		this.sReason = sReason;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		FailedInviteInfo that = (FailedInviteInfo) o;
		return (JceUtil.equals(this.lDomiId, that.lDomiId))
				&& (JceUtil.equals(this.sNick, that.sNick))
				&& (JceUtil.equals(this.sReason, that.sReason));
	}

	/**
	 * Arrays.hashCode folds the three field hashes as result = 31 * result + e, starting from 1.
	 * For field hashes a, b and c this yields ((31 + a) * 31 + b) * 31 + c.
	 */
	public int hashCode() {
		int[] value = { JceUtil.hashCode(lDomiId), JceUtil.hashCode(sNick), JceUtil.hashCode(sReason) };

		return Arrays.hashCode(value);
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * lDomiId is always emitted. Each string is emitted only when it is non-null, so an entry with
	 * a null sReason encodes tags 0 and 1 only.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lDomiId, 0);
		if (null != this.sNick) {
			_os.write(this.sNick, 1);
		}
		if (null != this.sReason) {
			_os.write(this.sReason, 2);
		}
	}

	/**
	 * Reads the tags in the same order that writeTo writes them. readString takes no fallback
	 * value, so the string fields take whatever the stream returns for each tag.
	 */
	public void readFrom(JceInputStream _is) {
		setLDomiId(_is.read(this.lDomiId, 0, false));
		setSNick(_is.readString(1, false));
		setSReason(_is.readString(2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lDomiId, "lDomiId");
		_ds.display(this.sNick, "sNick");
		_ds.display(this.sReason, "sReason");
	}

	public String className() {
		return "DOMI.FailedInviteInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.FailedInviteInfo";
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	/**
	 * Reverses writeToParcel step for step: createByteArray, then warp, then readFrom into a new
	 * default instance.
	 */
	public static final Parcelable.Creator<FailedInviteInfo> CREATOR = new Parcelable.Creator() {
		public FailedInviteInfo createFromParcel(Parcel parcel) {
			byte[] bb = parcel.createByteArray();

			JceInputStream _is = new JceInputStream();
			_is.warp(bb);

			FailedInviteInfo _jce = new FailedInviteInfo();

			_jce.readFrom(_is);
			return _jce;
		}

		public FailedInviteInfo[] newArray(int size) {
			return new FailedInviteInfo[size];
		}
	};
}
