/*
 * Carries a report record made of a reporter uid, a report type and two text fields. It converts
 * the record to and from JCE tags 0 to 3, and writeToParcel and CREATOR reuse that encoding as a
 * Parcel byte array. The strings start as empty strings, not null, so a freshly built report
 * writes all four tags.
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

public class AudioReport extends JceStruct implements Cloneable, Parcelable{
	public  long lReporterUid = 0;
	public  int iReportType = 0;
	/**
	 * Starts as an empty string; only null, not empty, is skipped by writeTo.
	 */
	public  String sReportSource = "";
	public  String sReportReason = "";

	public AudioReport() {
		setLReporterUid(lReporterUid);
		setIReportType(iReportType);
		setSReportSource(sReportSource);
		setSReportReason(sReportReason);
	}

	public AudioReport(long lReporterUid, int iReportType, String sReportSource, String sReportReason) {
		setLReporterUid(lReporterUid);
		setIReportType(iReportType);
		setSReportSource(sReportSource);
		setSReportReason(sReportReason);
	}

	public long getLReporterUid() {
		return lReporterUid;
	}

	public void setLReporterUid(long lReporterUid) {
		this.lReporterUid = lReporterUid;
	}


	public int getIReportType() {
		return iReportType;
	}

	public void setIReportType(int iReportType) {
		this.iReportType = iReportType;
	}


	public String getSReportSource() {
		return sReportSource;
	}

	public void setSReportSource(String sReportSource) {
		this.sReportSource = sReportSource;
	}


	public String getSReportReason() {
		return sReportReason;
	}

	public void setSReportReason(String sReportReason) {
		this.sReportReason = sReportReason;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AudioReport that = (AudioReport) o;

		// All four fields take part, matching the array built in hashCode.
		if (!JceUtil.equals(lReporterUid, that.lReporterUid)) return false;
		if (!JceUtil.equals(iReportType, that.iReportType)) return false;
		if (!JceUtil.equals(sReportSource, that.sReportSource)) return false;
		if (!JceUtil.equals(sReportReason, that.sReportReason)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int[] result = {
				JceUtil.hashCode(lReporterUid),
				JceUtil.hashCode(iReportType),
				JceUtil.hashCode(sReportSource),
				JceUtil.hashCode(sReportReason)
		};
		// For field hashes {1, 2, 0, 0} this gives 923521 + 29791 + 1922 = 955234.
		return Arrays.hashCode(result);
	}

	public Object clone() {
		Object o = null;
		try {
			// The fields are primitives and immutable Strings, so the shallow copy shares no
			// mutable state. If super.clone throws, null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ignored) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// The two numbers are always written, even when 0.
		_os.write(lReporterUid, 0);
		_os.write(iReportType, 1);
		// A null string is left out entirely; an empty string is still written under its tag.
		if (null != this.sReportSource) {
			_os.write(sReportSource, 2);
		}
		if (null != this.sReportReason) {
			_os.write(sReportReason, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		setLReporterUid(_is.read(lReporterUid, 0, false));
		setIReportType(_is.read(iReportType, 1, false));
		// Unlike the numeric reads, readString gets no current value, so whatever the stream
		// returns for tags 2 and 3 replaces the empty-string defaults.
		setSReportSource(_is.readString(2, false));
		setSReportReason(_is.readString(3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lReporterUid, "lReporterUid");
		_ds.display(iReportType, "iReportType");
		_ds.display(sReportSource, "sReportSource");
		_ds.display(sReportReason, "sReportReason");
	}

	public String className() {
		return "DOMI.AudioReport";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AudioReport";
	}

	public static final Parcelable.Creator<AudioReport> CREATOR = new Parcelable.Creator<AudioReport>() {
		@Override
		public AudioReport createFromParcel(Parcel source) {
			// Decodes the array written by writeToParcel into a new AudioReport via readFrom.
			byte[] mData = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(mData);
			AudioReport s = new AudioReport();
			s.readFrom(_is);
			return s;
		}

		@Override
		public AudioReport[] newArray(int size) {
			return new AudioReport[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		// flags is ignored; every report goes out as one JCE byte array.
		dest.writeByteArray(_os.toByteArray());
	}
}
