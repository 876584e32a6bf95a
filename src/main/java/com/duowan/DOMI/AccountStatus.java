/*
 * Snapshot of one account's status: an online flag, a terminal, a GUID, a version string, a game
 * id and two status ints, as JCE tags 0 to 6. writeTo always emits the five numeric fields, and
 * the two strings only when they are non-null. readFrom reads the tags back in the same order. The
 * Parcel methods and CREATOR pass the whole struct as one JCE-encoded byte array.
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

public class AccountStatus extends JceStruct implements Cloneable, Parcelable {
	public int iOnline = 0;
	public int iTerminal = 0;
	public String sGuid = "";
	public String sVersion = "";
	/**
	 * The only long field, written and read at tag 4.
	 */
	public long lGameId = 0L;
	public int iNetLinkStatus = 0;
	public int iRunStatus = 0;
	/**
	 * Re-applies the field initialisers through the setters, so a new status starts with zeros and
	 * empty strings.
	 */
	public AccountStatus() {
		setIOnline(iOnline);
		setITerminal(iTerminal);
		setSGuid(sGuid);
		setSVersion(sVersion);
		setLGameId(lGameId);
		setINetLinkStatus(iNetLinkStatus);
		setIRunStatus(iRunStatus);
	}
	public AccountStatus(int iOnline, int iTerminal, String sGuid, String sVersion, long lGameId, int iNetLinkStatus, int iRunStatus) {
		setIOnline(iOnline);
		setITerminal(iTerminal);
		setSGuid(sGuid);
		setSVersion(sVersion);
		setLGameId(lGameId);
		setINetLinkStatus(iNetLinkStatus);
		setIRunStatus(iRunStatus);
	}
	public int getIOnline() {
		return iOnline;
	}
	public void setIOnline(int iOnline) {
		this.iOnline = iOnline;
	}
	public int getITerminal() {
		return iTerminal;
	}
	public void setITerminal(int iTerminal) {
		this.iTerminal = iTerminal;
	}
	public String getSGuid() {
		return sGuid;
	}
	public void setSGuid(String sGuid) {
		this.sGuid = sGuid;
	}
	public String getSVersion() {
		return sVersion;
	}
	public void setSVersion(String sVersion) {
		this.sVersion = sVersion;
	}
	public long getLGameId() {
		return lGameId;
	}
	public void setLGameId(long lGameId) {
		this.lGameId = lGameId;
	}
	public int getINetLinkStatus() {
		return iNetLinkStatus;
	}
	public void setINetLinkStatus(int iNetLinkStatus) {
		this.iNetLinkStatus = iNetLinkStatus;
	}
	public int getIRunStatus() {
		return iRunStatus;
	}
	public void setIRunStatus(int iRunStatus) {
		this.iRunStatus = iRunStatus;
	}
	@Override
	public boolean equals(Object o){
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AccountStatus other = (AccountStatus)o;
		// All seven fields take part, and hashCode below uses the same set, which keeps equal
		// objects hashing alike.
		return 
			JceUtil.equals(this.iOnline, other.iOnline) &&
			JceUtil.equals(this.iTerminal, other.iTerminal) &&
			JceUtil.equals(this.sGuid, other.sGuid) &&
			JceUtil.equals(this.sVersion, other.sVersion) &&
			JceUtil.equals(this.lGameId, other.lGameId) &&
			JceUtil.equals(this.iNetLinkStatus, other.iNetLinkStatus) &&
			JceUtil.equals(this.iRunStatus, other.iRunStatus);
	}
	@Override
	public int hashCode(){
	 	int[] hash = {
			JceUtil.hashCode(this.iOnline),
			JceUtil.hashCode(this.iTerminal),
			JceUtil.hashCode(this.sGuid),
			JceUtil.hashCode(this.sVersion),
			JceUtil.hashCode(this.lGameId),
			JceUtil.hashCode(this.iNetLinkStatus),
			JceUtil.hashCode(this.iRunStatus)
		};
		return Arrays.hashCode(hash);
	}
	@Override
	public Object clone() {
		Object o = null;
		try {
			// The checked exception is swallowed, so the caller receives null if cloning is
			// refused.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iOnline, 0);
		_os.write(this.iTerminal, 1);
		// A null sGuid or sVersion drops tag 2 or tag 3, while the numeric tags around them are
		// still written.
		if (null != this.sGuid) {
			_os.write(this.sGuid, 2);
		}
		if (null != this.sVersion) {
			_os.write(this.sVersion, 3);
		}
		_os.write(this.lGameId, 4);
		_os.write(this.iNetLinkStatus, 5);
		_os.write(this.iRunStatus, 6);
	}
	@Override
	public void readFrom(JceInputStream _is) {
		this.setIOnline(_is.read(this.iOnline, 0, false));
		this.setITerminal(_is.read(this.iTerminal, 1, false));
		// readString takes no default, so the string fields are set from whatever it returns.
		this.setSGuid(_is.readString(2, false));
		this.setSVersion(_is.readString(3, false));
		// Tag 4 is read as a long, matching how writeTo writes lGameId.
		this.setLGameId(_is.read(this.lGameId, 4, false));
		this.setINetLinkStatus(_is.read(this.iNetLinkStatus, 5, false));
		this.setIRunStatus(_is.read(this.iRunStatus, 6, false));
	}
	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iOnline, "iOnline");
		_ds.display(this.iTerminal, "iTerminal");
		_ds.display(this.sGuid, "sGuid");
		_ds.display(this.sVersion, "sVersion");
		_ds.display(this.lGameId, "lGameId");
		_ds.display(this.iNetLinkStatus, "iNetLinkStatus");
		_ds.display(this.iRunStatus, "iRunStatus");
	}
	@Override
	public int describeContents() {
		// Returning 0 signals that the Parcel holds no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		// Ignores flags and stores only the JCE bytes, which CREATOR below reads back with
		// createByteArray.
		dest.writeByteArray(_os.toByteArray());
	}

	public static final Creator<AccountStatus> CREATOR = new Creator<AccountStatus>() {
		@Override
		public AccountStatus createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			AccountStatus ret = new AccountStatus();
			ret.readFrom(_is);
			return ret;
		}
		@Override
		public AccountStatus[] newArray(int size) {
			return new AccountStatus[size];
		}
	};
	public String fullClassName(){
		return "com.duowan.DOMI.AccountStatus";
	}
	public String className(){
		// Short name, without the com.duowan. prefix that fullClassName carries.
		return "DOMI.AccountStatus";
	}
}
