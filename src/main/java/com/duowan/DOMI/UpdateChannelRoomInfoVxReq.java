/*
 * Carries a user id, a channel id, a room id, a name and an avatar string, encoded as JCE tags 0
 * to 4 in that order. writeTo emits the fields and readFrom reads them back by the same tags. The
 * Parcelable side moves the whole encoded buffer as one byte array: writeToParcel writes it and
 * CREATOR decodes it through readFrom. The tag numbers and types are the contract with whatever
 * decodes the stream, so renumbering or retyping a field breaks both JCE decoding and any parcel
 * built from it.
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
 * <p>更新频道房间信息请求</p>
 *
 */
public class UpdateChannelRoomInfoVxReq extends JceStruct implements Cloneable, Parcelable
{
	public UserId tId = null;
	public long lChannelId = 0l;
	public long lRoomId = 0l;
	public String sName = "";
	public String sAvatar = "";
	/**
	 * Re-applies the field initialisers through the setters: tId null, both ids 0, both strings
	 * empty.
	 */
	public UpdateChannelRoomInfoVxReq() {
		setTId(this.tId);
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setSName(this.sName);
		setSAvatar(this.sAvatar);
	}
	public UpdateChannelRoomInfoVxReq(UserId tId, long lChannelId, long lRoomId, String sName, String sAvatar) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setSName(sName);
		setSAvatar(sAvatar);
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
	public String getSName() {
		return sName;
	}
	public void setSName(String sName) {
		this.sName = sName;
	}
	public String getSAvatar() {
		return sAvatar;
	}
	public void setSAvatar(String sAvatar) {
		this.sAvatar = sAvatar;
	}
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		UpdateChannelRoomInfoVxReq that = (UpdateChannelRoomInfoVxReq) o;
		// Every field must match, so two requests for the same room that differ only in sAvatar
		// are unequal; hashCode combines the same five fields, which keeps it consistent with
		// this.
		return JceUtil.equals(this.tId, that.tId)
				&& JceUtil.equals(this.lChannelId, that.lChannelId)
				&& JceUtil.equals(this.lRoomId, that.lRoomId)
				&& JceUtil.equals(this.sName, that.sName)
				&& JceUtil.equals(this.sAvatar, that.sAvatar);
	}
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId),
				JceUtil.hashCode(lRoomId), JceUtil.hashCode(sName),
				JceUtil.hashCode(sAvatar)});
	}
	/**
	 * Shallow copy from Object.clone: the clone and the original share one UserId instance, so
	 * changing it through one changes both.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// null is returned if cloning fails
		}
		return o;
	}
	public void writeTo(JceOutputStream _os) {
		if (this.tId != null) {
			_os.write(tId, 0);
		}
		// The two longs are written on every call, even when they are 0, unlike the nullable
		// fields around them.
		_os.write(this.lChannelId, 1);
		_os.write(this.lRoomId, 2);
		// Only null strings are skipped; the empty-string defaults set by the no-argument
		// constructor are still written as tags 3 and 4.
		if (this.sName != null) {
			_os.write(sName, 3);
		}
		if (this.sAvatar != null) {
			_os.write(sAvatar, 4);
		}
	}
	/**
	 * Created on the first readFrom and then shared by all instances, because it is static; it is
	 * only passed to the stream when reading tag 0.
	 */
	static UserId cache_tId; 
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		// The current field value is passed as the fallback for an absent tag, so a stream without
		// tag 1 or tag 2 leaves that id unchanged, which is 0 on the fresh instance that CREATOR
		// builds.
		setLChannelId(_is.read(this.lChannelId, 1, false));
		setLRoomId(_is.read(this.lRoomId, 2, false));
		setSName(_is.readString(3, false));
		setSAvatar(_is.readString(4, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.sName, "sName");
		_ds.display(this.sAvatar, "sAvatar");
	}
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel arg1, int arg2) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		arg1.writeByteArray(_os.toByteArray());
	}

	public static final Creator<UpdateChannelRoomInfoVxReq> CREATOR = new Creator<UpdateChannelRoomInfoVxReq>() {

		public UpdateChannelRoomInfoVxReq createFromParcel(Parcel source) {
			byte[] depackage = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(depackage);
			UpdateChannelRoomInfoVxReq _tmpval = new UpdateChannelRoomInfoVxReq();
			_tmpval.readFrom(_is);
			return _tmpval;
		}

		@Override
		public UpdateChannelRoomInfoVxReq[] newArray(int size) {
			return new UpdateChannelRoomInfoVxReq[size];
		}

	};
	
	public String className() {
		return "DOMI.UpdateChannelRoomInfoVxReq";
	}
	public String fullClassName() {
		return "com.duowan.DOMI.UpdateChannelRoomInfoVxReq";
	}
}
