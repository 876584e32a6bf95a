/*
 * Carries a result code, a check result and a message, and converts them to and from JCE tagged
 * binary using tags 0, 1 and 2. Transport through a Parcel reuses the same bytes. writeToParcel
 * writes the JCE encoding as one byte array, and CREATOR decodes it into a fresh object through
 * readFrom.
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

public class ImgAuditRsp extends JceStruct implements Cloneable, Parcelable{
	public int iCode = 0;
	public int iCheckResult = 0;
	public String sMess = "";

	/**
	 * Sends each initializer back through its setter, which leaves both codes at 0 and the message
	 * empty.
	 */
	public ImgAuditRsp() {
		setICode(iCode);
		setICheckResult(iCheckResult);
		setSMess(sMess);
	}

	public ImgAuditRsp(int iCode, int iCheckResult, String sMess) {
		setICode(iCode);
		setICheckResult(iCheckResult);
		setSMess(sMess);
	}

	public String className() {
		return "DOMI.ImgAuditRsp";
	}

	public int getICode() {
		return iCode;
	}

	public void setICode(int iCode) {
		this.iCode = iCode;
	}

	public int getICheckResult() {
		return iCheckResult;
	}

	public void setICheckResult(int iCheckResult) {
		this.iCheckResult = iCheckResult;
	}

	public String getSMess() {
		return sMess;
	}

	public void setSMess(String sMess) {
		this.sMess = sMess;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Because the check needs the exact same class, a subclass instance never compares equal
		// to this one.
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		ImgAuditRsp other = (ImgAuditRsp) o;

		// Uses the same three fields as hashCode, which keeps equals and hashCode consistent.
		return
				JceUtil.equals(this.iCode, other.iCode) &&
				JceUtil.equals(this.iCheckResult, other.iCheckResult) &&
				JceUtil.equals(this.sMess, other.sMess);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Makes a shallow field copy, so the message string reference is shared with the
			// original.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {

		}
		return o;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.iCode),
			JceUtil.hashCode(this.iCheckResult),
			JceUtil.hashCode(this.sMess)
		});
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.iCode, 0);
		jceOutputStream.write(this.iCheckResult, 1);
		// A null message writes no tag 2, so readFrom has to handle that tag as optional.
		if (null != this.sMess) {
			jceOutputStream.write(this.sMess, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// The integer reads fall back to the current field values when their tags are missing.
		// readString takes no fallback argument.
		this.setICode(jceInputStream.read(this.iCode, 0, false));
		this.setICheckResult(jceInputStream.read(this.iCheckResult, 1, false));
		this.setSMess(jceInputStream.readString(2, false));
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
		jceDisplayer.display(this.iCode, "iCode");
		jceDisplayer.display(this.iCheckResult, "iCheckResult");
		jceDisplayer.display(this.sMess, "sMess");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ImgAuditRsp> CREATOR = new Creator<ImgAuditRsp>() {
		@Override
		public ImgAuditRsp createFromParcel(Parcel in)
		{
			// This byte-array read must pair with the single writeByteArray call in writeToParcel;
			// any other read order breaks decoding.
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			ImgAuditRsp _jce = new ImgAuditRsp();
			_jce.readFrom(jis);
			return _jce;
		}

		@Override
		public ImgAuditRsp[] newArray(int size)
		{
			return new ImgAuditRsp[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The whole object travels as one JCE-encoded array, and the flags argument is ignored.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ImgAuditRsp";
	}
}
