/*
 * Carries the seven fields of an image audit request and converts them to and from the JCE tagged
 * binary format. writeTo and readFrom tie each field to a fixed tag from 0 to 6. The Parcelable
 * methods reuse that same encoding by carrying the JCE bytes as a single byte array. readFrom
 * reads against two static template objects that all instances share and that are created on the
 * first read.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ImgAuditReq extends JceStruct implements Cloneable, Parcelable{
	public int iAppId = 0;
	public int iActionType = 0;
	public long lUDBID = 0;
	public ArrayList<String> vImgUrl = null;
	public String sSeverity = "";
	public long lUploadUid = 0;
	public UserId tUserId = null;

	/**
	 * Each field's initializer is passed back through its setter, so a new object holds zeros, an
	 * empty severity string and null for the list and the UserId.
	 */
	public ImgAuditReq() {
		setIAppId(iAppId);
		setIActionType(iActionType);
		setLUDBID(lUDBID);
		setVImgUrl(vImgUrl);
		setSSeverity(sSeverity);
		setLUploadUid(lUploadUid);
		setTUserId(tUserId);
	}

	/**
	 * The arguments are stored as given. A null list, string or UserId is kept, and writeTo later
	 * leaves it out.
	 */
	public ImgAuditReq(int iAppId, int iActionType, long lUDBID,
			ArrayList<String> vImgUrl, String sSeverity, long lUploadUid,
			UserId tUserId) {
		setIAppId(iAppId);
		setIActionType(iActionType);
		setLUDBID(lUDBID);
		setVImgUrl(vImgUrl);
		setSSeverity(sSeverity);
		setLUploadUid(lUploadUid);
		setTUserId(tUserId);
	}

	/**
	 * Returns the short name with only the last package segment; fullClassName returns the Java
	 * package-qualified form.
	 */
	public String className() {
		return "DOMI.ImgAuditReq";
	}

	public int getIAppId() {
		return iAppId;
	}

	public void setIAppId(int iAppId) {
		this.iAppId = iAppId;
	}

	public int getIActionType() {
		return iActionType;
	}

	public void setIActionType(int iActionType) {
		this.iActionType = iActionType;
	}

	public long getLUDBID() {
		return lUDBID;
	}

	public void setLUDBID(long lUDBID) {
		this.lUDBID = lUDBID;
	}

	public ArrayList<String> getVImgUrl() {
		return vImgUrl;
	}

	public void setVImgUrl(ArrayList<String> vImgUrl) {
		this.vImgUrl = vImgUrl;
	}

	public String getSSeverity() {
		return sSeverity;
	}

	public void setSSeverity(String sSeverity) {
		this.sSeverity = sSeverity;
	}

	public long getLUploadUid() {
		return lUploadUid;
	}

	public void setLUploadUid(long lUploadUid) {
		this.lUploadUid = lUploadUid;
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Because the check needs the exact same class, a subclass instance never equals a plain
		// ImgAuditReq, even when every field matches.
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		ImgAuditReq other = (ImgAuditReq) o;

		// Compares the same seven fields that hashCode uses, so objects that are equal also hash
		// alike.
		return
				JceUtil.equals(this.iAppId, other.iAppId) &&
				JceUtil.equals(this.iActionType, other.iActionType) &&
				JceUtil.equals(this.lUDBID, other.lUDBID) &&
				JceUtil.equals(this.vImgUrl, other.vImgUrl) &&
				JceUtil.equals(this.sSeverity, other.sSeverity) &&
				JceUtil.equals(this.lUploadUid, other.lUploadUid) &&
				JceUtil.equals(this.tUserId, other.tUserId);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// The class implements Cloneable, so super.clone makes a field-by-field copy. The URL
			// list and the UserId are shared with the original, not duplicated.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {

		}
		return o;
	}

	@Override
	public int hashCode() {
		// Passes the seven per-field hashes, in declaration order, to Arrays.hashCode.
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.iAppId),
			JceUtil.hashCode(this.iActionType),
			JceUtil.hashCode(this.lUDBID),
			JceUtil.hashCode(this.vImgUrl),
			JceUtil.hashCode(this.sSeverity),
			JceUtil.hashCode(this.lUploadUid),
			JceUtil.hashCode(this.tUserId)
		});
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// Tags 0 to 6 must match the ones readFrom uses. Changing a tag on only one side makes a
		// value decode into the wrong field.
		jceOutputStream.write(this.iAppId, 0);
		jceOutputStream.write(this.iActionType, 1);
		jceOutputStream.write(this.lUDBID, 2);
		// A null reference field writes nothing, so its tag is absent from the output and readFrom
		// reads it through the optional path.
		if (null != this.vImgUrl) {
			jceOutputStream.write(this.vImgUrl, 3);
		}
		if (null != this.sSeverity) {
			jceOutputStream.write(this.sSeverity, 4);
		}
		jceOutputStream.write(this.lUploadUid, 5);
		if (null != this.tUserId) {
			jceOutputStream.write(this.tUserId, 6);
		}
	}

	/**
	 * These static templates are shared by every instance. The stream decodes the list entries and
	 * the UserId against them.
	 */
	static ArrayList<String> cache_vImgUrl;
	static UserId cache_tUserId;

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// Each numeric read passes the field's current value as the fallback and marks the tag as
		// not required, so a missing tag keeps the value the object already held.
		this.setIAppId(jceInputStream.read(this.iAppId, 0, false));
		this.setIActionType(jceInputStream.read(this.iActionType, 1, false));
		this.setLUDBID(jceInputStream.read(this.lUDBID, 2, false));
		// Built once, on the first read. The single empty string tells the stream that the list
		// elements are strings.
		if (null == cache_vImgUrl) {
			cache_vImgUrl = new ArrayList<String>();
			cache_vImgUrl.add("");
		}
		// The stream returns the list as Object, so the result is cast back to the typed list.
		this.setVImgUrl((ArrayList<String>) jceInputStream.read(cache_vImgUrl, 3, false));
		this.setSSeverity(jceInputStream.readString(4, false));
		this.setLUploadUid(jceInputStream.read(this.lUploadUid, 5, false));
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		this.setTUserId((UserId) jceInputStream.read(cache_tUserId, 6, false));
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
		// Appends each field with its name at the given indent level, in tag order.
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
		jceDisplayer.display(this.iAppId, "iAppId");
		jceDisplayer.display(this.iActionType, "iActionType");
		jceDisplayer.display(this.lUDBID, "lUDBID");
		jceDisplayer.display(this.vImgUrl, "vImgUrl");
		jceDisplayer.display(this.sSeverity, "sSeverity");
		jceDisplayer.display(this.lUploadUid, "lUploadUid");
		jceDisplayer.display(this.tUserId, "tUserId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ImgAuditReq> CREATOR = new Creator<ImgAuditReq>() {
		@Override
		public ImgAuditReq createFromParcel(Parcel in)
		{
			// Reverses writeToParcel: the byte array holds the JCE encoding, which is wrapped in a
			// stream and read into a fresh default object.
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			ImgAuditReq _jce = new ImgAuditReq();
			_jce.readFrom(jis);
			return _jce;
		}

		@Override
		public ImgAuditReq[] newArray(int size)
		{
			return new ImgAuditReq[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Encodes through writeTo, then writes the bytes as one array. The flags argument is not
		// used.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ImgAuditReq";
	}
}
