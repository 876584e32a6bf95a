/*
 * Holds seven fields, sMsgId, lAssentor, sNick, sAvatar, iGender, sIntro and lCreateAt, mapped to
 * JCE tags 0 through 6 in declaration order. writeTo and readFrom walk the tags in the same order,
 * and every read passes the not-required flag. Parceling encodes the whole struct through writeTo
 * into one byte array, and CREATOR rebuilds it through readFrom, so the tag numbers are the only
 * link between the two sides. equals, hashCode and display all cover the same seven fields.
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

public class FriRequestAgreeNotice extends JceStruct implements Cloneable, Parcelable {

	public String sMsgId = "";

	public long lAssentor = 0L;

	public String sNick = "";

	public String sAvatar = "";

	public int iGender = 0;

	public String sIntro = "";

	public long lCreateAt = 0L;

	/**
	 * Re-applies the initializer values through the setters, leaving every string empty and every
	 * number at 0.
	 */
	public FriRequestAgreeNotice() {
		setSMsgId(this.sMsgId);
		setLAssentor(this.lAssentor);
		setSNick(this.sNick);
		setSAvatar(this.sAvatar);
		setIGender(this.iGender);
		setSIntro(this.sIntro);
		setLCreateAt(this.lCreateAt);
	}

	/**
	 * Stores each argument as given with no null check. A null string passed here is later skipped
	 * by writeTo.
	 */
	public FriRequestAgreeNotice(String sMsgId, long lAssentor, String sNick, String sAvatar, int iGender,
			String sIntro, long lCreateAt) {
		setSMsgId(sMsgId);
		setLAssentor(lAssentor);
		setSNick(sNick);
		setSAvatar(sAvatar);
		setIGender(iGender);
		setSIntro(sIntro);
		setLCreateAt(lCreateAt);
	}

	public String getSMsgId() {
		return this.sMsgId;
	}

	public void setSMsgId(String sMsgId) {
		this.sMsgId = sMsgId;
	}

	public long getLAssentor() {
		return this.lAssentor;
	}

	public void setLAssentor(long lAssentor) {
		this.lAssentor = lAssentor;
	}

	public String getSNick() {
		return this.sNick;
	}

	public void setSNick(String sNick) {
		this.sNick = sNick;
	}

	public String getSAvatar() {
		return this.sAvatar;
	}

	public void setSAvatar(String sAvatar) {
		this.sAvatar = sAvatar;
	}

	public int getIGender() {
		return this.iGender;
	}

	public void setIGender(int iGender) {
		this.iGender = iGender;
	}

	public String getSIntro() {
		return this.sIntro;
	}

	public void setSIntro(String sIntro) {
		this.sIntro = sIntro;
	}

	public long getLCreateAt() {
		return this.lCreateAt;
	}

	public void setLCreateAt(long lCreateAt) {
		this.lCreateAt = lCreateAt;
	}

	/**
	 * Compares fields in declaration order, and the && chain stops at the first mismatch. The
	 * getClass check means a subclass instance never compares equal.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		FriRequestAgreeNotice that = (FriRequestAgreeNotice) o;
		return (JceUtil.equals(this.sMsgId, that.sMsgId))
				&& (JceUtil.equals(this.lAssentor, that.lAssentor))
				&& (JceUtil.equals(this.sNick, that.sNick))
				&& (JceUtil.equals(this.sAvatar, that.sAvatar))
				&& (JceUtil.equals(this.iGender, that.iGender))
				&& (JceUtil.equals(this.sIntro, that.sIntro))
				&& (JceUtil.equals(this.lCreateAt, that.lCreateAt));
	}

	/**
	 * Uses Arrays.hashCode over the seven per-field hashes. Reordering this array changes the hash
	 * values but not which objects are equal.
	 */
	public int hashCode() {
		int[] value = { JceUtil.hashCode(sMsgId), JceUtil.hashCode(lAssentor), JceUtil.hashCode(sNick),
				JceUtil.hashCode(sAvatar), JceUtil.hashCode(iGender), JceUtil.hashCode(sIntro),
				JceUtil.hashCode(lCreateAt) };

		return Arrays.hashCode(value);
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * Strings are skipped when null, while lAssentor, iGender and lCreateAt are always written. A
	 * notice whose strings are all null still encodes tags 1, 4 and 6.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.sMsgId) {
			_os.write(this.sMsgId, 0);
		}
		_os.write(this.lAssentor, 1);
		if (null != this.sNick) {
			_os.write(this.sNick, 2);
		}
		if (null != this.sAvatar) {
			_os.write(this.sAvatar, 3);
		}
		_os.write(this.iGender, 4);
		if (null != this.sIntro) {
			_os.write(this.sIntro, 5);
		}
		_os.write(this.lCreateAt, 6);
	}

	/**
	 * The numeric reads pass the current field as the fallback, so on a fresh instance a missing
	 * tag leaves that number at 0. The string fields take what readString returns.
	 */
	public void readFrom(JceInputStream _is) {
		setSMsgId(_is.readString(0, false));
		setLAssentor(_is.read(this.lAssentor, 1, false));
		setSNick(_is.readString(2, false));
		setSAvatar(_is.readString(3, false));
		setIGender(_is.read(this.iGender, 4, false));
		setSIntro(_is.readString(5, false));
		setLCreateAt(_is.read(this.lCreateAt, 6, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sMsgId, "sMsgId");
		_ds.display(this.lAssentor, "lAssentor");
		_ds.display(this.sNick, "sNick");
		_ds.display(this.sAvatar, "sAvatar");
		_ds.display(this.iGender, "iGender");
		_ds.display(this.sIntro, "sIntro");
		_ds.display(this.lCreateAt, "lCreateAt");
	}

	public String className() {
		return "DOMI.FriRequestAgreeNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.FriRequestAgreeNotice";
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Encodes through writeTo, so a change to the tag layout changes the parcel bytes as well.
	 * flags is not used.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	/**
	 * Decodes with readFrom into a new default instance, mirroring the writeTo, toByteArray and
	 * writeByteArray steps of writeToParcel.
	 */
	public static final Parcelable.Creator<FriRequestAgreeNotice> CREATOR = new Parcelable.Creator() {
		public FriRequestAgreeNotice createFromParcel(Parcel parcel) {
			byte[] bb = parcel.createByteArray();

			JceInputStream _is = new JceInputStream();
			_is.warp(bb);

			FriRequestAgreeNotice _jce = new FriRequestAgreeNotice();

			_jce.readFrom(_is);
			return _jce;
		}

		public FriRequestAgreeNotice[] newArray(int size) {
			return new FriRequestAgreeNotice[size];
		}
	};

}
