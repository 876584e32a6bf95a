/*
 * Describes a deleted channel by its id, room id, name and creator id, encoded as JCE tags 0 to 3
 * in that order. writeTo and readFrom must keep the same tag for each field, and the Parcelable
 * methods carry the JCE bytes as one byte array. equals and hashCode compare and hash all four
 * fields, and display prints them in tag order.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 频道删除通知
 * 
 */
public class DelChannelNotice extends JceStruct implements Cloneable, android.os.Parcelable {

	/**
	 * 频道ID
	 */
	public long lChannelId = 0L;

	/**
	 * 频道对应的room id
	 */
	public long lRoomId = 0L;

	/**
	 * 频道名称
	 */
	public String sName = "";

	/**
	 * 频道创建者ID
	 */
	public long lCreatorId = 0L;

	/**
	 * Passes each field's initializer to its setter, so the fields keep their zero and
	 * empty-string defaults.
	 */
	public DelChannelNotice() {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setSName(sName);
		setLCreatorId(lCreatorId);
	}

	/**
	 * Accepts a null name; writeTo then omits tag 2.
	 */
	public DelChannelNotice(long lChannelId, long lRoomId, String sName, long lCreatorId) {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setSName(sName);
		setLCreatorId(lCreatorId);
	}

	public long getLChannelId() {
		return lChannelId;
	}

	public void setLChannelId(long lChannelId) {
		this.lChannelId = lChannelId;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public String getSName() {
		return sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public long getLCreatorId() {
		return lCreatorId;
	}

	public void setLCreatorId(long lCreatorId) {
		this.lCreatorId = lCreatorId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The getClass comparison means a subclass instance is never equal to this class.
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		DelChannelNotice t = (DelChannelNotice) o;
		return true && JceUtil.equals(lChannelId, t.lChannelId) && JceUtil.equals(lRoomId, t.lRoomId) && JceUtil.equals(sName, t.sName)
				&& JceUtil.equals(lCreatorId, t.lCreatorId);
	}

	@Override
	public int hashCode() {
		// Slots follow field order, and Arrays.hashCode gives 31^4 + 31^3*a + 31^2*b + 31*c + d
		// for slot values a, b, c and d. Reordering the slots changes every hash.
		int[] hashCodes = new int[4];
		hashCodes[0] = JceUtil.hashCode(lChannelId);
		hashCodes[1] = JceUtil.hashCode(lRoomId);
		hashCodes[2] = JceUtil.hashCode(sName);
		hashCodes[3] = JceUtil.hashCode(lCreatorId);
		return Arrays.hashCode(hashCodes);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		// Null is returned only when super.clone throws CloneNotSupportedException, because that
		// exception is swallowed.
		return o;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		jos.write(lChannelId, 0);
		jos.write(lRoomId, 1);
		// A null name is skipped, so tag 2 is simply absent from the encoding.
		if (null != sName) {
			jos.write(sName, 2);
		}
		jos.write(lCreatorId, 3);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		// Reads tags 0 to 3 in the same order writeTo writes them, each marked as not required.
		// The numeric reads pass the current field value.
		setLChannelId(jis.read(lChannelId, 0, false));
		setLRoomId(jis.read(lRoomId, 1, false));
		setSName(jis.readString(2, false));
		setLCreatorId(jis.read(lCreatorId, 3, false));
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer ds = new JceDisplayer(sb, level);
		ds.display(lChannelId, "lChannelId");
		ds.display(lRoomId, "lRoomId");
		ds.display(sName, "sName");
		ds.display(lCreatorId, "lCreatorId");
	}

	public String className() {
		return "DOMI.DelChannelNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DelChannelNotice";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel pl, int flags) {
		// Serializes with writeTo and stores the result as one byte array, which createFromParcel
		// reads with createByteArray.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		pl.writeByteArray(jos.toByteArray());
	}

	public static final android.os.Parcelable.Creator<DelChannelNotice> CREATOR = new android.os.Parcelable.Creator<DelChannelNotice>() {
		@Override
		public DelChannelNotice createFromParcel(android.os.Parcel pl) {
			JceInputStream jis = null;
			jis = new JceInputStream();
			byte[] b = pl.createByteArray();
			// warp points the new stream at the parcel's bytes before readFrom fills a default
			// instance.
			jis.warp(b);
			DelChannelNotice ret = new DelChannelNotice();
			ret.readFrom(jis);
			return ret;
		}

		@Override
		public DelChannelNotice[] newArray(int size) {
			return new DelChannelNotice[size];
		}
	};
}
