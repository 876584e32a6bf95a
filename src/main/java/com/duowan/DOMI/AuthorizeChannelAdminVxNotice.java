/*
 * Describes a notice about a user in a channel: channel id, user id, an operate value, nickname,
 * avatar and user type, under JCE tags 0 to 5. writeTo and readFrom define that tag layout.
 * writeToParcel and CREATOR pass the same encoding through an Android Parcel as a byte array.
 * There is no nested struct, so readFrom needs no cached template.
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

public class AuthorizeChannelAdminVxNotice extends JceStruct implements Cloneable, Parcelable{
	//频道id
	public  long lChannelId = 0;

	//操作的用户id
	public  long lUid = 0;

	//用户身份
	public  int iOperate = 0;

	//用户信息
	public  String sNick = "";

	/**
	 * Empty by default; written under tag 4 only when not null.
	 */
	public  String sAvatar = "";

	/**
	 * Written last, under tag 5.
	 */
	public  int iUserType = 0;

	/**
	 * Passes each field its own initializer, leaving 0, 0, 0, "", "" and 0.
	 */
	public AuthorizeChannelAdminVxNotice() {
		setLChannelId(lChannelId);
		setLUid(lUid);
		setIOperate(iOperate);
		setSNick(sNick);
		setSAvatar(sAvatar);
		setIUserType(iUserType);
	}

	public AuthorizeChannelAdminVxNotice(long lChannelId, long lUid, int iOperate, String sNick, String sAvatar, int iUserType) {
		setLChannelId(lChannelId);
		setLUid(lUid);
		setIOperate(iOperate);
		setSNick(sNick);
		setSAvatar(sAvatar);
		setIUserType(iUserType);
	}

	public long getLChannelId() {
		return lChannelId;
	}

	public void setLChannelId(long lChannelId) {
		this.lChannelId = lChannelId;
	}

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}


	public int getIOperate() {
		return iOperate;
	}

	public void setIOperate(int iOperate) {
		this.iOperate = iOperate;
	}


	public String getSNick() {
		return sNick;
	}

	public void setSNick(String sNick) {
		this.sNick = sNick;
	}


	public String getSAvatar() {
		return sAvatar;
	}

	public void setSAvatar(String sAvatar) {
		this.sAvatar = sAvatar;
	}


	public int getIUserType() {
		return iUserType;
	}

	public void setIUserType(int iUserType) {
		this.iUserType = iUserType;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AuthorizeChannelAdminVxNotice that = (AuthorizeChannelAdminVxNotice) o;

		// Compares all six fields in order, returning false at the first mismatch; hashCode folds
		// the same six.
		if (!JceUtil.equals(lChannelId, that.lChannelId)) return false;
		if (!JceUtil.equals(lUid, that.lUid)) return false;
		if (!JceUtil.equals(iOperate, that.iOperate)) return false;
		if (!JceUtil.equals(sNick, that.sNick)) return false;
		if (!JceUtil.equals(sAvatar, that.sAvatar)) return false;
		if (!JceUtil.equals(iUserType, that.iUserType)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int[] result = {
				JceUtil.hashCode(lChannelId),
				JceUtil.hashCode(lUid),
				JceUtil.hashCode(iOperate),
				JceUtil.hashCode(sNick),
				JceUtil.hashCode(sAvatar),
				JceUtil.hashCode(iUserType)
		};
		// Arrays.hashCode starts at 1 and applies result = 31 * result + element six times, so the
		// order of this array shapes the hash.
		return Arrays.hashCode(result);
	}

	public Object clone() {
		Object o = null;
		try {
			// All fields are primitives or Strings, so the shallow copy shares nothing mutable. If
			// super.clone throws, null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ignored) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(lChannelId, 0);
		_os.write(lUid, 1);
		_os.write(iOperate, 2);
		// Null strings are skipped, while empty strings are still written.
		if (null != this.sNick) {
			_os.write(sNick, 3);
		}
		if (null != this.sAvatar) {
			_os.write(sAvatar, 4);
		}
		// Tag 5 is written even when tags 3 and 4 were skipped, so a reader can meet gaps in the
		// tag sequence.
		_os.write(iUserType, 5);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		setLChannelId(_is.read(lChannelId, 0, false));
		setLUid(_is.read(lUid, 1, false));
		setIOperate(_is.read(iOperate, 2, false));
		// The strings are read without a current value, unlike the numeric tags, so the stream's
		// result for an absent tag replaces the defaults.
		setSNick(_is.readString(3, false));
		setSAvatar(_is.readString(4, false));
		setIUserType(_is.read(iUserType, 5, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lUid, "lUid");
		_ds.display(iOperate, "iOperate");
		_ds.display(sNick, "sNick");
		_ds.display(sAvatar, "sAvatar");
		_ds.display(iUserType, "iUserType");
	}

	public String className() {
		return "DOMI.AuthorizeChannelAdminVxNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AuthorizeChannelAdminVxNotice";
	}

	public static final Parcelable.Creator<AuthorizeChannelAdminVxNotice> CREATOR = new Parcelable.Creator<AuthorizeChannelAdminVxNotice>() {
		@Override
		public AuthorizeChannelAdminVxNotice createFromParcel(Parcel source) {
			// Rebuilds the notice from the byte array that writeToParcel produced.
			byte[] mData = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(mData);
			AuthorizeChannelAdminVxNotice s = new AuthorizeChannelAdminVxNotice();
			s.readFrom(_is);
			return s;
		}

		@Override
		public AuthorizeChannelAdminVxNotice[] newArray(int size) {
			return new AuthorizeChannelAdminVxNotice[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags is ignored; the notice is encoded once through writeTo.
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}
}
