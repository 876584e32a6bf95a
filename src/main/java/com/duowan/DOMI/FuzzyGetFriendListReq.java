/*
 * Holds a user id, nickname text, page number and page size, and converts them to and from the JCE
 * tagged binary form under tags 0 to 3. readFrom reads back the tags writeTo writes, using the
 * static cache_tUserId as the template for the tag-0 struct, and the Parcelable code carries the
 * same bytes. No field is checked: a page of 0, a negative size or an empty nickname is written as
 * given.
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

public class FuzzyGetFriendListReq extends JceStruct implements Cloneable, Parcelable {
	public static final Creator<FuzzyGetFriendListReq> CREATOR = new Creator<FuzzyGetFriendListReq>(){
		public FuzzyGetFriendListReq createFromParcel(Parcel parcel) {
			byte[] tmpBa = parcel.createByteArray();

			JceInputStream jis = new JceInputStream();
			jis.warp(tmpBa);

			FuzzyGetFriendListReq jt = new FuzzyGetFriendListReq();
			jt.readFrom(jis);
			return jt;
		}

		public FuzzyGetFriendListReq[] newArray(int size) {
			return new FuzzyGetFriendListReq[size];
		}

	};
	/**
	 * Created on the first readFrom and reused by every later read in any instance; it only tells
	 * the stream the struct type for tag 0.
	 */
	static UserId cache_tUserId;
	/**
	 *查询ID
	 */
	public UserId tUserId = null;


	/**
	 *好友Nick
	 */
	public String sNick = "";


	/**
	 *分页
	 */
	public int iPage = 0;


	/**
	 *一页数量
	 */
	public int iPageSize = 0;


	/**
	 * Setters receive the initializer values, leaving tUserId null, sNick empty and both page
	 * numbers 0.
	 */
	public FuzzyGetFriendListReq() {
		setTUserId(tUserId);
		setSNick(sNick);
		setIPage(iPage);
		setIPageSize(iPageSize);
	}

	public FuzzyGetFriendListReq(UserId tUserId, String sNick, int iPage, int iPageSize) {
		setTUserId(tUserId);
		setSNick(sNick);
		setIPage(iPage);
		setIPageSize(iPageSize);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public String getSNick() {
		return sNick;
	}

	public void setSNick(String sNick) {
		this.sNick = sNick;
	}

	public int getIPage() {
		return iPage;
	}

	public void setIPage(int iPage) {
		this.iPage = iPage;
	}

	public int getIPageSize() {
		return iPageSize;
	}

	public void setIPageSize(int iPageSize) {
		this.iPageSize = iPageSize;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass()) 
			return false;

		FuzzyGetFriendListReq t = (FuzzyGetFriendListReq) o;
		return (JceUtil.equals(tUserId, t.tUserId) && JceUtil.equals(sNick, t.sNick) && JceUtil.equals(iPage, t.iPage) && JceUtil
				.equals(iPageSize, t.iPageSize));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] {JceUtil.hashCode(tUserId), JceUtil.hashCode(sNick), JceUtil.hashCode(iPage),
				JceUtil.hashCode(iPageSize)});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}


	public void writeTo(JceOutputStream _os) {
		// Object fields are written only when non-null; a request built with a null user id and
		// null nickname carries just tags 2 and 3, e.g. page 2 and size 20.
		if (null != tUserId) {
			_os.write(tUserId, 0);
		}
		if (null != sNick) {
			_os.write(sNick, 1);
		}
		_os.write(iPage, 2);
		_os.write(iPageSize, 3);
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		// The cast restores the UserId type from the stream's general struct read.
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		setSNick(_is.readString(1, false));
		// iPage and iPageSize fall back to their current values, 0 on a fresh instance, when tags
		// 2 or 3 are missing.
		setIPage(_is.read(iPage, 2, false));
		setIPageSize(_is.read(iPageSize, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(sNick, "sNick");
		_ds.display(iPage, "iPage");
		_ds.display(iPageSize, "iPageSize");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public String className() {
		return "DOMI.FuzzyGetFriendListReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.FuzzyGetFriendListReq";
	}

}
