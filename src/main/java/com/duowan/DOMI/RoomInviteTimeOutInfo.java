/*
 * Carries a single invite UID reported on timeout and converts it to and from JCE tag 0.
 * Parcelable support is built on the same encoding: writeToParcel stores the bytes from writeTo,
 * and CREATOR feeds them back through readFrom.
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

// 超时回调信息
public class RoomInviteTimeOutInfo extends JceStruct implements Cloneable, Parcelable {
	// 超时邀请uid
	public long lInviteUid = 0L;
	public long getLInviteUid() {
		return lInviteUid;
	}
	public void setLInviteUid(long l) {
		lInviteUid = l;
	}
	/**
	 * Passes the field's own default back through the setter, so a new instance holds UID 0.
	 */
	public RoomInviteTimeOutInfo () {
		setLInviteUid(lInviteUid);
	}

	public RoomInviteTimeOutInfo (long lInviteUid) {
		setLInviteUid(lInviteUid);
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomInviteTimeOutInfo p = (RoomInviteTimeOutInfo) o;
		return (JceUtil.equals(lInviteUid, p.lInviteUid));
	}

	public int hashCode() {
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(lInviteUid)
		});
	}

	/**
	 * Returns null rather than throwing if super.clone raises CloneNotSupportedException.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}
		catch(CloneNotSupportedException ex) {
		}
		return o;
	}
	public void writeTo(JceOutputStream _os) {
		_os.write(lInviteUid, 0);
	}


	/**
	 * If tag 0 is missing, the current lInviteUid is passed as the fallback, so a freshly created
	 * instance keeps 0.
	 */
	public void readFrom(JceInputStream _is) {
		setLInviteUid(_is.read(lInviteUid, 0, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lInviteUid, "lInviteUid");
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int i) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public String className() {
		return "DOMI.RoomInviteTimeOutInfo";
	}
	public String fullClassName() {
		return "com.duowan.DOMI.RoomInviteTimeOutInfo";
	}

	public static final Creator<RoomInviteTimeOutInfo> CREATOR = new Creator<RoomInviteTimeOutInfo>(){

		// Must mirror writeToParcel. The whole parcel payload is one byte array, which is wrapped
		// into a JceInputStream before readFrom fills a fresh instance.
		public RoomInviteTimeOutInfo createFromParcel(Parcel parcel) {
			byte[] bytes = parcel.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(bytes);

			RoomInviteTimeOutInfo jceStruct = new RoomInviteTimeOutInfo();
			jceStruct.readFrom(jceInputStream);
			return jceStruct;
		}

		public RoomInviteTimeOutInfo[] newArray(int i) {
			return new RoomInviteTimeOutInfo[i];
		}
	};
}
