/*
 * Groups an int app id, a room id string, a map from String keys to GetMediaStreamInfoRsp values
 * and a long time under Jce tags 0 to 3. writeTo encodes those tags, omitting the string and the
 * map when null, and readFrom decodes them in the same order using a static map template shared by
 * all instances. Parcel transfer wraps the whole encoding in one byte array, so everything, map
 * included, travels in that single array.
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
import java.util.HashMap;
import java.util.Map;

public class MediaRoomStreamInfo extends JceStruct implements Cloneable ,Parcelable{
	public static final Parcelable.Creator<MediaRoomStreamInfo> CREATOR = new Parcelable.Creator<MediaRoomStreamInfo>() {
		public MediaRoomStreamInfo createFromParcel(Parcel parcel) {
			byte[] buffer = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(buffer);
			MediaRoomStreamInfo result = new MediaRoomStreamInfo();
			result.readFrom(input);
			return result;
		}
		public MediaRoomStreamInfo[] newArray(int size) {
			return new MediaRoomStreamInfo[size];
		}
	};

	public MediaRoomStreamInfo() {
		setIAppid(iAppid);
		setSRoomId(sRoomId);
		setMMediaStreamInfos(mMediaStreamInfos);
		// sRoomId starts as an empty string rather than null, while mMediaStreamInfos starts null.
		setLTime(lTime);
	}

	public MediaRoomStreamInfo(int iAppid, String sRoomId, Map<String, GetMediaStreamInfoRsp> mMediaStreamInfos, long lTime) {
		setIAppid(iAppid);
		setSRoomId(sRoomId);
		setMMediaStreamInfos(mMediaStreamInfos);
		setLTime(lTime);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		MediaRoomStreamInfo that = (MediaRoomStreamInfo) o;
		// Compares in tag order and stops at the first mismatch, so a differing iAppid never
		// reaches the map comparison.
		return (JceUtil.equals(this.iAppid, that.iAppid)) && (JceUtil.equals(this.sRoomId, that.sRoomId)) && (JceUtil.equals(this.mMediaStreamInfos, that.mMediaStreamInfos)) && (JceUtil.equals(this.lTime, that.lTime));
	}

	@Override
	public int hashCode() {
		int[] __result = new int[4];
		__result[0] = JceUtil.hashCode(this.iAppid);
		__result[1] = JceUtil.hashCode(this.sRoomId);
		__result[2] = JceUtil.hashCode(this.mMediaStreamInfos);
		__result[3] = JceUtil.hashCode(this.lTime);
		// Four field hashes a, b, c and d combine as 31*(31*(31*(31+a)+b)+c)+d.
		return Arrays.hashCode(__result);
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

	public int getIAppid() {
		return iAppid;
	}

	public void setIAppid(int iAppid) {
		this.iAppid = iAppid;
	}

	public String getSRoomId() {
		return sRoomId;
	}

	public void setSRoomId(String sRoomId) {
		this.sRoomId = sRoomId;
	}

	public Map<String, GetMediaStreamInfoRsp> getMMediaStreamInfos() {
		return mMediaStreamInfos;
	}

	public void setMMediaStreamInfos(Map<String, GetMediaStreamInfoRsp> mMediaStreamInfos) {
		this.mMediaStreamInfos = mMediaStreamInfos;
	}

	public long getLTime() {
		return lTime;
	}

	public void setLTime(long lTime) {
		this.lTime = lTime;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iAppid, 0);
		// A null room id or map is left out of the stream; the primitives iAppid and lTime are
		// always written.
		if (null != sRoomId) {
			_os.write(sRoomId, 1);
		}
		if (null != mMediaStreamInfos) {
			_os.write(mMediaStreamInfos, 2);
		}
		_os.write(lTime, 3);
	}

	static public final String WEB_PATH = "com.duowan.DOMI.MediaRoomStreamInfo";
	static public final String LOCAL_PATH = "DOMI.MediaRoomStreamInfo";

	public String fullClassName() {
		return WEB_PATH;
	}

	public String className() {
		return LOCAL_PATH;
	}

	public int iAppid = 0;


	public String sRoomId = "";


	public Map<String, GetMediaStreamInfoRsp> mMediaStreamInfos = null;


	static Map<String, GetMediaStreamInfoRsp> cache_mMediaStreamInfos;

	public long lTime = 0L;


	public void readFrom(JceInputStream _is) {

		this.setIAppid(_is.read(iAppid, 0, false));

		this.setSRoomId(_is.readString(1, false));
		if (cache_mMediaStreamInfos == null) {
			// The template holds one entry, a String key with a fresh GetMediaStreamInfoRsp value,
			// from which the stream learns the key and value types; it is built once and then
			// reused.
			cache_mMediaStreamInfos = new HashMap<String, GetMediaStreamInfoRsp>();
			GetMediaStreamInfoRsp __v0 = new GetMediaStreamInfoRsp();
			cache_mMediaStreamInfos.put("", __v0);
		}

		// The cast is unchecked and holds as long as tag 2 carries the
		// String-to-GetMediaStreamInfoRsp map that writeTo writes.
		this.setMMediaStreamInfos((Map<String, GetMediaStreamInfoRsp>) _is.read(cache_mMediaStreamInfos, 2, false));

		// lTime, tag 3, is read last, and its current value is the fallback when the tag is
		// absent.
		this.setLTime(_is.read(lTime, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iAppid, "iAppid");
		_ds.display(sRoomId, "sRoomId");
		_ds.display(mMediaStreamInfos, "mMediaStreamInfos");
		_ds.display(lTime, "lTime");
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream output = new JceOutputStream();
		// writeTo fills a fresh stream on each call, so parcelling the same instance again yields
		// an independent byte array.
		writeTo(output);
		parcel.writeByteArray(output.toByteArray());
	}

}
