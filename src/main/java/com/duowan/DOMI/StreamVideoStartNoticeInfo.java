/*
 * Holds a video stream's name, URL, begin time and end time as a JCE struct that also implements
 * Parcelable, so it can cross Android process boundaries. writeTo and readFrom encode and decode
 * the four fields under tags 0 to 3. The Parcel path reuses them by wrapping the JCE bytes in a
 * single byte array. Equality and hashing cover the same four fields, so instances decoded from
 * identical bytes compare equal.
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

/**
 * 视频流开始通知信息
 */
public class StreamVideoStartNoticeInfo extends JceStruct implements Cloneable, Parcelable {

	/**
	 * 流名
	 */
	public String sStreamName = "";

	/**
	 * 视频流的url
	 */
	public String sVideoUrl = "";

	/**
	 * 起始时间点
	 */
	public long lBeginTime = 0L;

	/**
	 * 结束时间点
	 */
	public long lEndTime = 0L;

	/**
	 * Routes each field's initializer value back through its setter, so a fresh instance starts
	 * with empty strings and zero times rather than nulls.
	 */
	public StreamVideoStartNoticeInfo() {
		setSStreamName(this.sStreamName);
		setSVideoUrl(this.sVideoUrl);
		setLBeginTime(this.lBeginTime);
		setLEndTime(this.lEndTime);
	}

	public StreamVideoStartNoticeInfo(String sStreamName, String sVideoUrl, long lBeginTime, long lEndTime) {
		setSStreamName(sStreamName);
		setSVideoUrl(sVideoUrl);
		setLBeginTime(lBeginTime);
		setLEndTime(lEndTime);
	}

	public String getSStreamName() {
		return this.sStreamName;
	}

	public void setSStreamName(String sStreamName) {
		this.sStreamName = sStreamName;
	}

	public String getSVideoUrl() {
		return this.sVideoUrl;
	}

	public void setSVideoUrl(String sVideoUrl) {
		this.sVideoUrl = sVideoUrl;
	}

	public long getLBeginTime() {
		return this.lBeginTime;
	}

	public void setLBeginTime(long lBeginTime) {
		this.lBeginTime = lBeginTime;
	}

	public long getLEndTime() {
		return this.lEndTime;
	}

	public void setLEndTime(long lEndTime) {
		this.lEndTime = lEndTime;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		StreamVideoStartNoticeInfo other = (StreamVideoStartNoticeInfo) obj;
		// Compares all four fields through JceUtil, the same fields hashed below, which keeps
		// equals and hashCode consistent.
		return (JceUtil.equals(this.sStreamName, other.sStreamName))
		    && (JceUtil.equals(this.sVideoUrl, other.sVideoUrl))
		    && (JceUtil.equals(this.lBeginTime, other.lBeginTime))
		    && (JceUtil.equals(this.lEndTime, other.lEndTime));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] {
		        JceUtil.hashCode(this.sStreamName),
		        JceUtil.hashCode(this.sVideoUrl),
		        JceUtil.hashCode(this.lBeginTime),
		        JceUtil.hashCode(this.lEndTime)
		    });
	}

	/**
	 * A clone failure is swallowed and yields null instead of an exception.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * Tag numbers must stay in step with readFrom. A null string is skipped, so its tag is simply
	 * absent from the output, while both times are always written, zero included.
	 */
	public void writeTo(JceOutputStream os) {
		if (this.sStreamName != null) {
			os.write(this.sStreamName, 0);
		}
		if (this.sVideoUrl != null) {
			os.write(this.sVideoUrl, 1);
		}
		os.write(this.lBeginTime, 2);
		os.write(this.lEndTime, 3);
	}

	/**
	 * Each read is optional. For the times, the current field value is passed as the fallback, so
	 * a missing tag 2 or 3 leaves that field unchanged.
	 */
	public void readFrom(JceInputStream is) {
		setSStreamName(is.readString(0, false));
		setSVideoUrl(is.readString(1, false));
		setLBeginTime(is.read(this.lBeginTime, 2, false));
		setLEndTime(is.read(this.lEndTime, 3, false));
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer displayer = new JceDisplayer(sb, level);
		displayer.display(this.sStreamName, "sStreamName");
		displayer.display(this.sVideoUrl, "sVideoUrl");
		displayer.display(this.lBeginTime, "lBeginTime");
		displayer.display(this.lEndTime, "lEndTime");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Encodes through writeTo and stores the result as one length-prefixed byte array, which
	 * CREATOR reads back with createByteArray.
	 */
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		out.writeByteArray(os.toByteArray());
	}

	public static final Parcelable.Creator<StreamVideoStartNoticeInfo> CREATOR = new Parcelable.Creator<StreamVideoStartNoticeInfo>() {
		public StreamVideoStartNoticeInfo createFromParcel(Parcel in) {
			byte[] readbuff = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(readbuff);
			StreamVideoStartNoticeInfo k = new StreamVideoStartNoticeInfo();
			k.readFrom(is);
			return k;
		}

		public StreamVideoStartNoticeInfo[] newArray(int size) {
			return new StreamVideoStartNoticeInfo[size];
		}
	};
	public String className() {
		return "DOMI.StreamVideoStartNoticeInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.StreamVideoStartNoticeInfo";
	}
}
