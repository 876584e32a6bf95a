/*
 * Holds four fields, lChannelId, lRoomId, lUid and sGuid, as a JCE struct that can also cross
 * Android process boundaries as a Parcelable. writeTo and readFrom fix the wire layout by tags 0
 * to 3. The Parcelable path reuses them: writeToParcel encodes to a JCE byte array, and CREATOR
 * decodes that array into a fresh default instance. equals, hashCode and display walk the same
 * four fields in tag order.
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

//离开频道音频流通知

public class ExitChannelAudioNotice extends JceStruct implements Cloneable,
		Parcelable {

	/**
	 * Field initializers have already run here, so each setter stores the field's current value
	 * back, and the instance starts with zero ids and an empty sGuid.
	 */
	public ExitChannelAudioNotice() {
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setLUid(this.lUid);
		setSGuid(this.sGuid);
	}

	public ExitChannelAudioNotice(long lChannelId_, long lRoomId_,
			long lUid_, String sGuid_) {
		setLChannelId(lChannelId_);
		setLRoomId(lRoomId_);
		setLUid(lUid_);
		setSGuid(sGuid_);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass())
			return false;
		ExitChannelAudioNotice other = (ExitChannelAudioNotice) o;
		// Every field must match through JceUtil.equals, and the exact getClass test above means a
		// subclass instance is never equal to this class.
		return (JceUtil.equals(this.lChannelId, other.lChannelId))
				&& (JceUtil.equals(this.lRoomId, other.lRoomId))
				&& (JceUtil.equals(this.lUid, other.lUid))
				&& (JceUtil.equals(this.sGuid, other.sGuid));
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode folds the field hashes as 31 * r + h, starting from r = 1, so hashes a,
		// b, c, d give ((((31 + a) * 31 + b) * 31 + c) * 31 + d), with int overflow simply
		// wrapping.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lUid),
				JceUtil.hashCode(this.sGuid) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// If the superclass refuses to clone, the exception is swallowed and null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lChannelId, 0);
		_os.write(this.lRoomId, 1);
		_os.write(this.lUid, 2);
		// A null sGuid is left out of the stream entirely, so tag 3 may be absent from an
		// encoding.
		if (this.sGuid != null)
			_os.write(this.sGuid, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read passes the current field as the default and false as the required flag, so a
		// missing tag does not stop decoding; tag 3 is read the same way, which matches the
		// optional sGuid in writeTo.
		setLChannelId(_is.read(this.lChannelId, 0, false));
		setLRoomId(_is.read(this.lRoomId, 1, false));
		setLUid(_is.read(this.lUid, 2, false));
		setSGuid(_is.readString(3, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lUid, "lUid");
		_ds.display(this.sGuid, "sGuid");
	}

	public long lChannelId;
	public long lRoomId;
	public long lUid;
	public String sGuid = "";

	public long getLChannelId() {
		return lChannelId;
	}

	public void setLChannelId(long l) {
		this.lChannelId = l;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long l) {
		this.lRoomId = l;
	}

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long l) {
		this.lUid = l;
	}

	public String getSGuid() {
		return sGuid;
	}

	public void setSGuid(String s) {
		this.sGuid = s;
	}

	// ////////////////////////////////parcelable interface
	// implementation//////////////////
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int _f) {
		JceOutputStream stream = new JceOutputStream();
		writeTo(stream);
		parcel.writeByteArray(stream.toByteArray());
	}

	public static final Parcelable.Creator<ExitChannelAudioNotice> CREATOR = new Parcelable.Creator<ExitChannelAudioNotice>() {
		@Override
		public ExitChannelAudioNotice createFromParcel(Parcel _source) {
			byte[] buf = _source.createByteArray();
			JceInputStream stream = new JceInputStream();
			stream.warp(buf);
			ExitChannelAudioNotice result = new ExitChannelAudioNotice();
			result.readFrom(stream);
			return result;
		}

		@Override
		public ExitChannelAudioNotice[] newArray(int size) {
			return new ExitChannelAudioNotice[size];
		}
	};

	public String className() {
		return "DOMI.ExitChannelAudioNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ExitChannelAudioNotice";
	}
}
