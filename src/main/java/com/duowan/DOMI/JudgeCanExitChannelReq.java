/*
 * Holds a user id, a channel id and a room id as a JCE struct encoded under tags 0, 1 and 2, and
 * also as an Android Parcelable. The parcel path reuses the JCE encoding: writeToParcel stores the
 * bytes that writeTo produces, and CREATOR decodes them with readFrom into a new instance. Because
 * of that, writeTo and readFrom must keep the same tag for each field.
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

public class JudgeCanExitChannelReq extends JceStruct implements Cloneable, Parcelable {
	
	/**
	 * Field initializers run before this body, so the setters only reassign the defaults: tId null
	 * and both ids 0.
	 */
	public JudgeCanExitChannelReq() {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}
	
	public JudgeCanExitChannelReq(UserId tId, long lChannelId, long lRoomId) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}
	
	public String className() {
		return "DOMI.JudgeCanExitChannelReq";
	}
	
	public String fullClassName() {
		return "com.duowan.DOMI.JudgeCanExitChannelReq";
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
	
	public long getLRoomId() {
		return lRoomId;
	}
	
	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}
	
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}
		JudgeCanExitChannelReq other = (JudgeCanExitChannelReq) o;
		// The exact runtime class must match, so a subclass instance never equals this one; only
		// then are all three fields compared through JceUtil.
		return ((JceUtil.equals(tId, other.tId))
				&& (JceUtil.equals(lChannelId, other.lChannelId))
				&& (JceUtil.equals(lRoomId, other.lRoomId)));
	}
	
	public int hashCode() {
		int[] fields = new int[3];
		fields[0] = JceUtil.hashCode(tId);
		fields[1] = JceUtil.hashCode(lChannelId);
		fields[2] = JceUtil.hashCode(lRoomId);
		// Folds the three field hashes h0, h1, h2 as 29791 + 961*h0 + 31*h1 + h2 in wrapping int
		// arithmetic, so requests with equal fields hash alike.
		return Arrays.hashCode(fields);
	}
	
	public Object clone() {
		Object o = null;
		try {
			// If super.clone() throws CloneNotSupportedException, null is returned instead of an
			// exception.
			o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os) {
		// A null tId writes nothing for tag 0, while both ids are written in every call, zero
		// included.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
		_os.write(lRoomId, 2);
	}
	
	public void readFrom(JceInputStream _is) {
		// The static cache is created on the first read and shared by all instances; it is passed
		// to the stream's read for tag 0, and false marks each tag as optional.
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(lChannelId, 1, false));
		setLRoomId(_is.read(lRoomId, 2, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
	}
	
	static UserId cache_tId;
	public UserId tId = null;// 用户的id
	public long lChannelId = 0;// 频道ID
	public long lRoomId = 0;// 房间ID
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream bos = new JceOutputStream();
		writeTo(bos);
		parcel.writeByteArray(bos.toByteArray());
	}
	
	public static final Parcelable.Creator<JudgeCanExitChannelReq> CREATOR = new Parcelable.Creator<JudgeCanExitChannelReq>() {
		public JudgeCanExitChannelReq createFromParcel(Parcel in) {
			byte[] bytes = in.createByteArray();
			JceInputStream bis = new JceInputStream();
			bis.warp(bytes);
			JudgeCanExitChannelReq result = new JudgeCanExitChannelReq();
			result.readFrom(bis);
			return result;
		}
		
		public JudgeCanExitChannelReq[] newArray(int size) {
			return new JudgeCanExitChannelReq[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}
	
}
