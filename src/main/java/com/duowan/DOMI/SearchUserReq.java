/*
 * Pairs a UserId under JCE tag 0 with a long, lDomiId, under tag 1. writeTo skips the UserId when
 * it is null but always writes the long. readFrom decodes both tags as optional, using a static
 * UserId template for tag 0 and the current long as the default for tag 1. The Parcel form wraps
 * those JCE bytes in one byte array, and CREATOR decodes them into a new default instance.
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

public class SearchUserReq extends JceStruct implements Cloneable, Parcelable {
	public UserId tUserId = null;
	/**
	 * A primitive that defaults to 0L, so it is present in every encoding.
	 */
	public long lDomiId = 0L;

	public SearchUserReq() {
		setTUserId(tUserId);
		setLDomiId(lDomiId);
	}
	public SearchUserReq(UserId tUserId, long lDomiId) {

		setTUserId(tUserId);
		setLDomiId(lDomiId);
	}
	public UserId getTUserId() {
		return tUserId;
	}
	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}
	public long getLDomiId() {
		return lDomiId;
	}
	public void setLDomiId(long lDomiId) {
		this.lDomiId = lDomiId;
	}
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		SearchUserReq that = (SearchUserReq)obj;

		return (
		JceUtil.equals(this.tUserId, that.tUserId) && 
		JceUtil.equals(this.lDomiId, that.lDomiId));
	}
	public int hashCode() {
		// Hashes the same two fields equals compares, in the same order, so equal requests hash
		// alike.
		return Arrays.hashCode(new int[] {JceUtil.hashCode(tUserId), JceUtil.hashCode(lDomiId)});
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
		// Written on every call, with no null check, unlike tag 0.
		_os.write(this.lDomiId, 1);
	}
	/**
	 * Shared across instances and created on the first readFrom; it serves only as the type
	 * template for tag 0.
	 */
	static UserId cache_tUserId;
	public void readFrom(JceInputStream _is) {
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		this.setTUserId((UserId)_is.read(cache_tUserId, 0, false));
		// Passes the current lDomiId as the value to fall back on when tag 1 is absent, so a fresh
		// instance keeps 0L.
		this.setLDomiId(_is.read(this.lDomiId, 1, false));
	}
	public void display(StringBuilder _os, int _level) {
			JceDisplayer _ds = new JceDisplayer(_os, _level);
			_ds.display(this.tUserId, "tUserId");
			_ds.display(this.lDomiId, "lDomiId");
	}
	public int describeContents() {
		return 0;
	}
	public void writeToParcel(Parcel target, int flags) {
		JceOutputStream os = new JceOutputStream();
		this.writeTo(os);
		target.writeByteArray(os.toByteArray());
	}
	public static final Parcelable.Creator<SearchUserReq> CREATOR = new Parcelable.Creator<SearchUserReq>() {
		// The byte array must be the one writeToParcel produced, since it is decoded directly as
		// JCE tags 0 and 1.
		public SearchUserReq createFromParcel(Parcel source) {
			byte []data = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			SearchUserReq tReq = new SearchUserReq();
			tReq.readFrom(is);
			return tReq;
		}
		public SearchUserReq[] newArray(int size) {
			return new SearchUserReq[size];
		}
	};
	public  String className() {
		return "DOMI.SearchUserReq";
	}
	public  String fullClassName() {
		return "com.duowan.DOMI.SearchUserReq";
	}

}
