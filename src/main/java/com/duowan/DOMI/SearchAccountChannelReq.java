/*
 * Pairs a UserId under JCE tag 0 with a search string, sSearchContent, under tag 1. writeTo
 * encodes the fields in that order and readFrom reads them back by the same tags. The Parcel path
 * wraps those JCE bytes as a single byte array. CREATOR rebuilds an instance by decoding the array
 * into a fresh default object. A static UserId template, made on the first read and shared by
 * every later one, tells the stream what struct to decode for tag 0.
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

public class SearchAccountChannelReq extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Null until set; while null, writeTo writes nothing for tag 0.
	 */
	public UserId tId = null;
	public String sSearchContent = "";

	public SearchAccountChannelReq() {
		setTId(tId);
		setSSearchContent(sSearchContent);
	}
	public SearchAccountChannelReq(UserId tId, String sSearchContent) {

		setTId(tId);
		setSSearchContent(sSearchContent);
	}
	public UserId getTId() {
		return tId;
	}
	public void setTId(UserId tId) {
		this.tId = tId;
	}
	public String getSSearchContent() {
		return sSearchContent;
	}
	public void setSSearchContent(String sSearchContent) {
		this.sSearchContent = sSearchContent;
	}
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		SearchAccountChannelReq that = (SearchAccountChannelReq)obj;

		// Both fields go through JceUtil.equals, and hashCode below combines the same two fields.
		return (
		JceUtil.equals(this.tId, that.tId) && 
		JceUtil.equals(this.sSearchContent, that.sSearchContent));
	}
	public int hashCode() {
		return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(sSearchContent)});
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
		// Each field is written only when it is non-null, so either tag can be absent from the
		// output.
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		if (null != this.sSearchContent) {
			_os.write(this.sSearchContent, 1);
		}
	}
	/**
	 * Shared by all instances and created lazily in readFrom; it acts as the decoding template for
	 * tag 0.
	 */
	static UserId cache_tId;
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		// Tag 0 is optional; the cast matches the UserId template passed in.
		this.setTId((UserId)_is.read(cache_tId, 0, false));
		this.setSSearchContent(_is.readString(1, false));
	}
	public void display(StringBuilder _os, int _level) {
			JceDisplayer _ds = new JceDisplayer(_os, _level);
			_ds.display(this.tId, "tId");
			_ds.display(this.sSearchContent, "sSearchContent");
	}
	public int describeContents() {
		return 0;
	}
	/**
	 * flags is ignored; the parcel always carries the full JCE encoding as one byte array.
	 */
	public void writeToParcel(Parcel target, int flags) {
		JceOutputStream os = new JceOutputStream();
		this.writeTo(os);
		target.writeByteArray(os.toByteArray());
	}
	public static final Parcelable.Creator<SearchAccountChannelReq> CREATOR = new Parcelable.Creator<SearchAccountChannelReq>() {
		// createByteArray reads back the single array written by writeToParcel, so the two methods
		// must stay paired.
		public SearchAccountChannelReq createFromParcel(Parcel source) {
			byte []data = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			SearchAccountChannelReq tReq = new SearchAccountChannelReq();
			tReq.readFrom(is);
			return tReq;
		}
		public SearchAccountChannelReq[] newArray(int size) {
			return new SearchAccountChannelReq[size];
		}
	};
	public  String className() {
		return "DOMI.SearchAccountChannelReq";
	}
	public  String fullClassName() {
		return "com.duowan.DOMI.SearchAccountChannelReq";
	}

}
