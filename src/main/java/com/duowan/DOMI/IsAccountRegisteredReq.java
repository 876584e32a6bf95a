/*
 * Carries a single long account id at JCE tag 0. writeTo and readFrom encode and decode it, and
 * the Parcelable methods move those same bytes as one byte array.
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

public class IsAccountRegisteredReq extends JceStruct implements Cloneable, Parcelable{
	public long lUDBId = 0;

	/**
	 * Passes the initializer back through the setter, so the id starts at 0.
	 */
	public IsAccountRegisteredReq() {
		setLUDBId(lUDBId);
	}

	public IsAccountRegisteredReq(long lUDBId) {
		setLUDBId(lUDBId);
	}

	public String className() {
		return "DOMI.IsAccountRegisteredReq";
	}

	public long getLUDBId() {
		return lUDBId;
	}

	public void setLUDBId(long lUDBId) {
		this.lUDBId = lUDBId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		IsAccountRegisteredReq other = (IsAccountRegisteredReq) o;

		// Equality and hashCode both depend only on the id, so two requests with the same id are
		// equal.
		return
				JceUtil.equals(this.lUDBId, other.lUDBId);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {

		}
		return o;
	}

	@Override
	public int hashCode() {
		// Wraps the single field hash in an array for Arrays.hashCode, matching the pattern used
		// for multi-field structs.
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.lUDBId)
		});
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// Always written, because a primitive long cannot be null.
		jceOutputStream.write(this.lUDBId, 0);
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// If tag 0 is missing, the current value is kept, which is 0 on a fresh object.
		this.setLUDBId(jceInputStream.read(this.lUDBId, 0, false));
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
		jceDisplayer.display(this.lUDBId, "lUDBId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<IsAccountRegisteredReq> CREATOR = new Creator<IsAccountRegisteredReq>() {
		@Override
		public IsAccountRegisteredReq createFromParcel(Parcel in)
		{
			// Reads the array written by writeToParcel and decodes it into a new default instance
			// through readFrom.
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			IsAccountRegisteredReq _jce = new IsAccountRegisteredReq();
			_jce.readFrom(jis);
			return _jce;
		}

		@Override
		public IsAccountRegisteredReq[] newArray(int size)
		{
			return new IsAccountRegisteredReq[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Encodes through writeTo, so the Parcel carries exactly the JCE bytes; the flags argument
		// is ignored.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.DOMI.IsAccountRegisteredReq";
	}
}
