/*
 * Combines a UserId (tag 0), a search string (tag 1) and two ints, iPageSize (tag 2) and iPageIdx
 * (tag 3), into one JCE struct. writeTo skips the object fields when they are null but always
 * writes both ints. readFrom reads all four tags as optional and passes each int's current value
 * to the stream. Parcel support stores the same JCE bytes as a single byte array, and CREATOR
 * decodes that array into a new default instance.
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

public class SearchReq extends JceStruct implements Cloneable, Parcelable {
	public UserId tUserId = null;
	public String sSearchContent = "";
	/**
	 * Both ints default to 0. Unlike the object fields, they cannot be null, so they always appear
	 * in the encoding.
	 */
	public int iPageSize = 0;
	public int iPageIdx = 0;

	public SearchReq() {
		setTUserId(tUserId);
		setSSearchContent(sSearchContent);
		setIPageSize(iPageSize);
		setIPageIdx(iPageIdx);
	}
	public SearchReq(UserId tUserId, String sSearchContent, int iPageSize, int iPageIdx) {

		setTUserId(tUserId);
		setSSearchContent(sSearchContent);
		setIPageSize(iPageSize);
		setIPageIdx(iPageIdx);
	}
	public UserId getTUserId() {
		return tUserId;
	}
	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}
	public String getSSearchContent() {
		return sSearchContent;
	}
	public void setSSearchContent(String sSearchContent) {
		this.sSearchContent = sSearchContent;
	}
	public int getIPageSize() {
		return iPageSize;
	}
	public void setIPageSize(int iPageSize) {
		this.iPageSize = iPageSize;
	}
	public int getIPageIdx() {
		return iPageIdx;
	}
	public void setIPageIdx(int iPageIdx) {
		this.iPageIdx = iPageIdx;
	}
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		SearchReq that = (SearchReq)obj;

		// The int fields are compared through JceUtil.equals as well, in the same field order that
		// hashCode uses.
		return (
		JceUtil.equals(this.tUserId, that.tUserId) && 
		JceUtil.equals(this.sSearchContent, that.sSearchContent) && 
		JceUtil.equals(this.iPageSize, that.iPageSize) && 
		JceUtil.equals(this.iPageIdx, that.iPageIdx));
	}
	public int hashCode() {
		// Combines four field hashes in the order that equals checks them.
		return Arrays.hashCode(new int[] {JceUtil.hashCode(tUserId), JceUtil.hashCode(sSearchContent), JceUtil.hashCode(iPageSize), JceUtil.hashCode(iPageIdx)});
	}
	public  Object clone() {
		try {
			return super.clone();
		}
		catch(CloneNotSupportedException e) {
		}
		return null;
	}
	public void writeTo(JceOutputStream _os) {
		if (null != this.tUserId) {
			_os.write(this.tUserId, 0);
		}
		// With tUserId null, sSearchContent "abc", iPageSize 20 and iPageIdx 0, the output holds
		// tags 1, 2 and 3 and no tag 0.
		if (null != this.sSearchContent) {
			_os.write(this.sSearchContent, 1);
		}
		// Written without a null check, even when the value is 0.
		_os.write(this.iPageSize, 2);
		_os.write(this.iPageIdx, 3);
	}
	/**
	 * A lazily created UserId template shared by every readFrom call; it tells the stream which
	 * struct to build for tag 0.
	 */
	static UserId cache_tUserId;
	public void readFrom(JceInputStream _is) {
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		this.setTUserId((UserId)_is.read(cache_tUserId, 0, false));
		this.setSSearchContent(_is.readString(1, false));
		// The current field value is passed as the stream's default for an absent tag, so a fresh
		// instance reading bytes without tag 2 keeps 0.
		this.setIPageSize(_is.read(this.iPageSize, 2, false));
		// Tag 3 follows the same rule, keeping the current iPageIdx when the tag is absent.
		this.setIPageIdx(_is.read(this.iPageIdx, 3, false));
	}
	public void display(StringBuilder _os, int _level) {
			JceDisplayer _ds = new JceDisplayer(_os, _level);
			_ds.display(this.tUserId, "tUserId");
			_ds.display(this.sSearchContent, "sSearchContent");
			_ds.display(this.iPageSize, "iPageSize");
			_ds.display(this.iPageIdx, "iPageIdx");
	}
	public int describeContents() {
		return 0;
	}
	public void writeToParcel(Parcel target, int flags) {
		JceOutputStream os = new JceOutputStream();
		this.writeTo(os);
		target.writeByteArray(os.toByteArray());
	}
	public static final Parcelable.Creator<SearchReq> CREATOR = new Parcelable.Creator<SearchReq>() {
		public SearchReq createFromParcel(Parcel source) {
			byte []data = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			SearchReq tReq = new SearchReq();
			tReq.readFrom(is);
			return tReq;
		}
		public SearchReq[] newArray(int size) {
			return new SearchReq[size];
		}
	};
	public  String className() {
		return "DOMI.SearchReq";
	}
	public  String fullClassName() {
		return "com.duowan.DOMI.SearchReq";
	}

}
