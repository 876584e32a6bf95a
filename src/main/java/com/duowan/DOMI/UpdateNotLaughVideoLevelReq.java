/*
 * Carries a long id and an int level as JCE tags 0 and 1. Both fields are primitives, so none of
 * them can be null and writeTo writes both unconditionally. readFrom reads the two tags back as
 * optional, keeping the current value when a tag is absent. writeToParcel and CREATOR move the
 * encoded buffer through a Parcel, so a parcel round trip gives back whatever readFrom decodes.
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
 * <p>更新视频级别请求</p>
 *
 */
public class UpdateNotLaughVideoLevelReq extends JceStruct implements Cloneable, Parcelable
{
	public long lId = 0l;
	public int iVideoLevel = 0;
	/**
	 * Runs the initial values, 0 and 0, through the setters; nothing else happens.
	 */
	public UpdateNotLaughVideoLevelReq() {
		setLId(this.lId);
		setIVideoLevel(this.iVideoLevel);
	}
	public UpdateNotLaughVideoLevelReq(long lId, int iVideoLevel) {
		setLId(lId);
		setIVideoLevel(iVideoLevel);
	}
	public long getLId() {
		return lId;
	}
	public void setLId(long lId) {
		this.lId = lId;
	}
	public int getIVideoLevel() {
		return iVideoLevel;
	}
	public void setIVideoLevel(int iVideoLevel) {
		this.iVideoLevel = iVideoLevel;
	}
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		UpdateNotLaughVideoLevelReq that = (UpdateNotLaughVideoLevelReq) o;
		// Both values must match; for example, requests with lId 7 and levels 1 and 2 are unequal.
		return JceUtil.equals(this.lId, that.lId)
				&& JceUtil.equals(this.iVideoLevel, that.iVideoLevel);
	}
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(lId), JceUtil.hashCode(iVideoLevel)});
	}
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
		// With no null checks, a default instance still encodes both tags, carrying the values 0
		// and 0.
		_os.write(this.lId, 0);
		_os.write(this.iVideoLevel, 1);
	}
	public void readFrom(JceInputStream _is) {
		// Each read passes the field's current value as the fallback, so an empty buffer decoded
		// into a fresh instance leaves lId 0 and iVideoLevel 0.
		setLId(_is.read(this.lId, 0, false));
		setIVideoLevel(_is.read(this.iVideoLevel, 1, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lId, "lId");
		_ds.display(this.iVideoLevel, "iVideoLevel");
	}
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel arg1, int arg2) {
		// The bytes written to the Parcel are exactly what writeTo produced, with nothing else
		// added.
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		arg1.writeByteArray(_os.toByteArray());
	}

	public static final Creator<UpdateNotLaughVideoLevelReq> CREATOR = new Creator<UpdateNotLaughVideoLevelReq>() {

		// Decoding starts from a default instance, so any tag missing from the parcel's bytes
		// comes back as 0.
		public UpdateNotLaughVideoLevelReq createFromParcel(Parcel source) {
			byte[] depackage = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(depackage);
			UpdateNotLaughVideoLevelReq _tmpval = new UpdateNotLaughVideoLevelReq();
			_tmpval.readFrom(_is);
			return _tmpval;
		}

		@Override
		public UpdateNotLaughVideoLevelReq[] newArray(int size) {
			return new UpdateNotLaughVideoLevelReq[size];
		}

	};
	
	public String className() {
		return "DOMI.UpdateNotLaughVideoLevelReq";
	}
	public String fullClassName() {
		return "com.duowan.DOMI.UpdateNotLaughVideoLevelReq";
	}
}
