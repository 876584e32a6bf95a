/*
 * Holds nine values (an id, nickname, avatar, gender, intro, index, apply status, creation time
 * and read flag) and converts them to and from the JCE tagged binary form. writeTo and readFrom
 * walk the fields under tags 0 to 8 in the same order, and the Parcelable code wraps those bytes.
 * Changing a tag or a type in one stream method means changing it in the other as well. Unlike the
 * request classes there is no nested struct and no static read cache.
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

public class FriendRequester extends JceStruct implements Cloneable, Parcelable {
	public static final Creator<FriendRequester> CREATOR = new Creator<FriendRequester>(){
		// Reverses writeToParcel: the parcel holds one byte array in JCE form, which is wrapped in
		// a stream and decoded into a new instance with readFrom.
		public FriendRequester createFromParcel(Parcel parcel) {
			byte[] tmpBa = parcel.createByteArray();

			JceInputStream jis = new JceInputStream();
			jis.warp(tmpBa);

			FriendRequester jt = new FriendRequester();
			jt.readFrom(jis);
			return jt;
		}

		public FriendRequester[] newArray(int size) {
			return new FriendRequester[size];
		}

	};
	/**
	 *目标 ID
	 */
	public long lDomiId = 0;


	/**
	 *目标昵称
	 */
	public String sNick = "";


	/**
	 *目标头像
	 */
	public String sAvatar = "";


	/**
	 *性别
	 */
	public int iGender = 0;


	/**
	 *目标个性签名
	 */
	public String sIntro = "";


	/**
	 *序号ID
	 */
	public long lIndex = 0;


	/**
	 *申请状态
	 */
	public int iEApplyStatus = 0;


	/**
	 *创建时间
	 */
	public long lCreateAt = 0;


	/**
	 *申请是否已读？
	 */
	public int iIsRead = 0;


	/**
	 * Reassigns each field its own initial value through the setters, so a new instance has three
	 * empty strings and zero in every number.
	 */
	public FriendRequester() {
		setLDomiId(lDomiId);
		setSNick(sNick);
		setSAvatar(sAvatar);
		setIGender(iGender);
		setSIntro(sIntro);
		setLIndex(lIndex);
		setIEApplyStatus(iEApplyStatus);
		setLCreateAt(lCreateAt);
		setIIsRead(iIsRead);
	}

	public FriendRequester(long lDomiId, String sNick, String sAvatar, int iGender, String sIntro, long lIndex,
			int iEApplyStatus, long lCreateAt, int iIsRead) {
		setLDomiId(lDomiId);
		setSNick(sNick);
		setSAvatar(sAvatar);
		setIGender(iGender);
		setSIntro(sIntro);
		setLIndex(lIndex);
		setIEApplyStatus(iEApplyStatus);
		setLCreateAt(lCreateAt);
		setIIsRead(iIsRead);
	}

	public long getLDomiId() {
		return lDomiId;
	}

	public void setLDomiId(long lDomiId) {
		this.lDomiId = lDomiId;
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

	public int getIGender() {
		return iGender;
	}

	public void setIGender(int iGender) {
		this.iGender = iGender;
	}

	public String getSIntro() {
		return sIntro;
	}

	public void setSIntro(String sIntro) {
		this.sIntro = sIntro;
	}

	public long getLIndex() {
		return lIndex;
	}

	public void setLIndex(long lIndex) {
		this.lIndex = lIndex;
	}

	public int getIEApplyStatus() {
		return iEApplyStatus;
	}

	public void setIEApplyStatus(int iEApplyStatus) {
		this.iEApplyStatus = iEApplyStatus;
	}

	public long getLCreateAt() {
		return lCreateAt;
	}

	public void setLCreateAt(long lCreateAt) {
		this.lCreateAt = lCreateAt;
	}

	public int getIIsRead() {
		return iIsRead;
	}

	public void setIIsRead(int iIsRead) {
		this.iIsRead = iIsRead;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass()) 
			return false;

		FriendRequester t = (FriendRequester) o;
		// Every one of the nine fields must match; the && chain stops at the first difference.
		return (JceUtil.equals(lDomiId, t.lDomiId) && JceUtil.equals(sNick, t.sNick)
				&& JceUtil.equals(sAvatar, t.sAvatar) && JceUtil.equals(iGender, t.iGender)
				&& JceUtil.equals(sIntro, t.sIntro) && JceUtil.equals(lIndex, t.lIndex)
				&& JceUtil.equals(iEApplyStatus, t.iEApplyStatus) && JceUtil.equals(lCreateAt, t.lCreateAt) && JceUtil
					.equals(iIsRead, t.iIsRead));
	}

	@Override
	public int hashCode() {
		// Hashes the same nine fields equals checks, folded by Arrays.hashCode, so equal objects
		// get equal hash codes.
		return Arrays.hashCode(new int[] {JceUtil.hashCode(lDomiId), JceUtil.hashCode(sNick), JceUtil.hashCode(sAvatar),
				JceUtil.hashCode(iGender), JceUtil.hashCode(sIntro), JceUtil.hashCode(lIndex),
				JceUtil.hashCode(iEApplyStatus), JceUtil.hashCode(lCreateAt), JceUtil.hashCode(iIsRead)});
	}

	public Object clone() {
		Object o = null;
		try {
			// Object.clone copies fields one to one; every field is a primitive or an immutable
			// String, so the shallow copy shares nothing a caller can change.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}


	public void writeTo(JceOutputStream _os) {
		_os.write(lDomiId, 0);
		// Null strings are left out of the stream, so tags 1, 2 and 4 may be absent, while the
		// numeric fields are always written.
		if (null != sNick) {
			_os.write(sNick, 1);
		}
		if (null != sAvatar) {
			_os.write(sAvatar, 2);
		}
		_os.write(iGender, 3);
		if (null != sIntro) {
			_os.write(sIntro, 4);
		}
		_os.write(lIndex, 5);
		_os.write(iEApplyStatus, 6);
		_os.write(lCreateAt, 7);
		_os.write(iIsRead, 8);
	}

	public void readFrom(JceInputStream _is) {
		// Numeric reads take the current field value as the fallback for a missing tag, so a fresh
		// instance keeps 0 there; readString takes no fallback, so each string field gets whatever
		// the stream returns for its tag.
		setLDomiId(_is.read(lDomiId, 0, false));
		setSNick(_is.readString(1, false));
		setSAvatar(_is.readString(2, false));
		setIGender(_is.read(iGender, 3, false));
		setSIntro(_is.readString(4, false));
		setLIndex(_is.read(lIndex, 5, false));
		setIEApplyStatus(_is.read(iEApplyStatus, 6, false));
		setLCreateAt(_is.read(lCreateAt, 7, false));
		setIIsRead(_is.read(iIsRead, 8, false));
	}

	/**
	 * Appends each field with its name to the builder at nesting level _level, in tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lDomiId, "lDomiId");
		_ds.display(sNick, "sNick");
		_ds.display(sAvatar, "sAvatar");
		_ds.display(iGender, "iGender");
		_ds.display(sIntro, "sIntro");
		_ds.display(lIndex, "lIndex");
		_ds.display(iEApplyStatus, "iEApplyStatus");
		_ds.display(lCreateAt, "lCreateAt");
		_ds.display(iIsRead, "iIsRead");
	}

	@Override
	public int describeContents() {
		// Only a byte array goes into the parcel and no file descriptors, so the flag is 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public String className() {
		return "DOMI.FriendRequester";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.FriendRequester";
	}

}
