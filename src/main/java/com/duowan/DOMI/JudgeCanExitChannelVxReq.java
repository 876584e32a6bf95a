/*
 * Holds a user id and a channel id as a JCE struct under tags 0 and 1. It uses the same layout as
 * the request that also carries a room id, but without that field. It can cross Android process
 * boundaries as a Parcelable whose payload is exactly the writeTo bytes, which CREATOR decodes
 * with readFrom.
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

public class JudgeCanExitChannelVxReq extends JceStruct implements Cloneable, Parcelable {
	
	/**
	 * The initializers have already set tId to null and lChannelId to 0, so these calls keep those
	 * defaults.
	 */
	public JudgeCanExitChannelVxReq() {
		setTId(tId);
		setLChannelId(lChannelId);
	}
	
	public JudgeCanExitChannelVxReq(UserId tId, long lChannelId) {
		setTId(tId);
		setLChannelId(lChannelId);
	}
	
	public String className() {
		return "DOMI.JudgeCanExitChannelVxReq";
	}
	
	public String fullClassName() {
		return "com.duowan.DOMI.JudgeCanExitChannelVxReq";
	}
	
	public UserId getTId() {
		return tId;
	}
	
	public void setTId(UserId tId) {
		this.tId = tId;
	}
	
	public long getLChannelId() {
		return lChannelId;
	}
	
	public void setLChannelId(long lChannelId) {
		this.lChannelId = lChannelId;
	}
	
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}
		JudgeCanExitChannelVxReq other = (JudgeCanExitChannelVxReq) o;
		return ((JceUtil.equals(tId, other.tId)) && (JceUtil.equals(lChannelId, other.lChannelId)));
	}
	
	public int hashCode() {
		int[] fields = new int[2];
		fields[0] = JceUtil.hashCode(tId);
		fields[1] = JceUtil.hashCode(lChannelId);
		// The result is 961 + 31*h0 + h1 for field hashes h0 and h1, computed in wrapping int
		// arithmetic.
		return Arrays.hashCode(fields);
	}
	
	public Object clone() {
		Object o = null;
		try {
			// Null is returned if super.clone() raises CloneNotSupportedException.
			o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os) {
		// Tag 0 is skipped when tId is null, while lChannelId is written in every call.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
	}
	
	public void readFrom(JceInputStream _is) {
		// A single static UserId is created lazily and shared across instances, and tag 0 is read
		// against it as an optional field.
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(lChannelId, 1, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
	}
	
	static UserId cache_tId;
	public UserId tId = null;// 用户的id
	public long lChannelId = 0;// 频道ID
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream bos = new JceOutputStream();
		writeTo(bos);
		parcel.writeByteArray(bos.toByteArray());
	}
	
	public static final Parcelable.Creator<JudgeCanExitChannelVxReq> CREATOR = new Parcelable.Creator<JudgeCanExitChannelVxReq>() {
		public JudgeCanExitChannelVxReq createFromParcel(Parcel in) {
			// Reads back the one byte array that writeToParcel wrote and decodes it with readFrom
			// into a freshly built object.
			byte[] bytes = in.createByteArray();
			JceInputStream bis = new JceInputStream();
			bis.warp(bytes);
			JudgeCanExitChannelVxReq result = new JudgeCanExitChannelVxReq();
			result.readFrom(bis);
			return result;
		}
		
		public JudgeCanExitChannelVxReq[] newArray(int size) {
			return new JudgeCanExitChannelVxReq[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}
	
}
