/*
 * Holds one danmaku message record (message, room and sender ids, sender nick and avatar, content,
 * extra content, serial number, time in ms, gender) and converts it to and from JCE tagged binary
 * form, using tags 0 through 9 in field order. writeTo and readFrom must give each field the same
 * tag. The Parcelable methods reuse that encoding by packing the JCE bytes into one byte array, so
 * parcel transport and stream encoding share a single format. equals, hashCode and display each
 * cover all ten fields in the same order.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 弹幕信息数据结构
 * 
 */
public class DanmakuInfo extends JceStruct implements Cloneable, android.os.Parcelable {

	/**
	 * 消息ID
	 */
	public long lMsgId = 0L;

	/**
	 * 视频房间ID
	 */
	public long lVideoRoomId = 0L;

	/**
	 * 发言者UID
	 */
	public long lFromUid = 0L;

	/**
	 * 发言者昵称
	 */
	public String sFromNick = "";

	/**
	 * 发言者头像地址
	 */
	public String sFromAvatar = "";

	/**
	 * 消息内容
	 */
	public String sMsgContent = "";

	/**
	 * 消息附加内容
	 */
	public String sMsgExtraContent = "";

	/**
	 * 消息序列号
	 */
	public String sSerialNumber = "";

	/**
	 * 消息时间(毫秒)
	 */
	public long lMsgTimeMS = 0L;

	/**
	 * 发言者性别
	 */
	public int iUserGender = 0;

	/**
	 * Each setter receives the field's own initializer value, so a new instance keeps the
	 * defaults: zero for numbers and empty strings for text.
	 */
	public DanmakuInfo() {
		setLMsgId(lMsgId);
		setLVideoRoomId(lVideoRoomId);
		setLFromUid(lFromUid);
		setSFromNick(sFromNick);
		setSFromAvatar(sFromAvatar);
		setSMsgContent(sMsgContent);
		setSMsgExtraContent(sMsgExtraContent);
		setSSerialNumber(sSerialNumber);
		setLMsgTimeMS(lMsgTimeMS);
		setIUserGender(iUserGender);
	}

	/**
	 * Stores every argument as given with no checks; a null string stays null and is later left
	 * out by writeTo.
	 */
	public DanmakuInfo(long lMsgId, long lVideoRoomId, long lFromUid, String sFromNick, String sFromAvatar, String sMsgContent, String sMsgExtraContent, String sSerialNumber, long lMsgTimeMS, int iUserGender) {
		setLMsgId(lMsgId);
		setLVideoRoomId(lVideoRoomId);
		setLFromUid(lFromUid);
		setSFromNick(sFromNick);
		setSFromAvatar(sFromAvatar);
		setSMsgContent(sMsgContent);
		setSMsgExtraContent(sMsgExtraContent);
		setSSerialNumber(sSerialNumber);
		setLMsgTimeMS(lMsgTimeMS);
		setIUserGender(iUserGender);
	}

	public long getLMsgId() {
		return lMsgId;
	}

	public void setLMsgId(long lMsgId) {
		this.lMsgId = lMsgId;
	}

	public long getLVideoRoomId() {
		return lVideoRoomId;
	}

	public void setLVideoRoomId(long lVideoRoomId) {
		this.lVideoRoomId = lVideoRoomId;
	}

	public long getLFromUid() {
		return lFromUid;
	}

	public void setLFromUid(long lFromUid) {
		this.lFromUid = lFromUid;
	}

	public String getSFromNick() {
		return sFromNick;
	}

	public void setSFromNick(String sFromNick) {
		this.sFromNick = sFromNick;
	}

	public String getSFromAvatar() {
		return sFromAvatar;
	}

	public void setSFromAvatar(String sFromAvatar) {
		this.sFromAvatar = sFromAvatar;
	}

	public String getSMsgContent() {
		return sMsgContent;
	}

	public void setSMsgContent(String sMsgContent) {
		this.sMsgContent = sMsgContent;
	}

	public String getSMsgExtraContent() {
		return sMsgExtraContent;
	}

	public void setSMsgExtraContent(String sMsgExtraContent) {
		this.sMsgExtraContent = sMsgExtraContent;
	}

	public String getSSerialNumber() {
		return sSerialNumber;
	}

	public void setSSerialNumber(String sSerialNumber) {
		this.sSerialNumber = sSerialNumber;
	}

	public long getLMsgTimeMS() {
		return lMsgTimeMS;
	}

	public void setLMsgTimeMS(long lMsgTimeMS) {
		this.lMsgTimeMS = lMsgTimeMS;
	}

	public int getIUserGender() {
		return iUserGender;
	}

	public void setIUserGender(int iUserGender) {
		this.iUserGender = iUserGender;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Uses getClass rather than instanceof, so an instance of a subclass never equals a
		// DanmakuInfo, which keeps equals symmetric.
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		DanmakuInfo t = (DanmakuInfo) o;
		return true && JceUtil.equals(lMsgId, t.lMsgId) && JceUtil.equals(lVideoRoomId, t.lVideoRoomId) && JceUtil.equals(lFromUid, t.lFromUid)
				&& JceUtil.equals(sFromNick, t.sFromNick) && JceUtil.equals(sFromAvatar, t.sFromAvatar) && JceUtil.equals(sMsgContent, t.sMsgContent)
				&& JceUtil.equals(sMsgExtraContent, t.sMsgExtraContent) && JceUtil.equals(sSerialNumber, t.sSerialNumber) && JceUtil.equals(lMsgTimeMS, t.lMsgTimeMS)
				&& JceUtil.equals(iUserGender, t.iUserGender);
	}

	@Override
	public int hashCode() {
		// Each field's hash goes into its own slot in field order, and Arrays.hashCode folds the
		// slots as h = 31*h + slot, starting from 1. With two slots a and b the result would be
		// 31*(31+a)+b, so moving a field to another slot changes every hash.
		int[] hashCodes = new int[10];
		hashCodes[0] = JceUtil.hashCode(lMsgId);
		hashCodes[1] = JceUtil.hashCode(lVideoRoomId);
		hashCodes[2] = JceUtil.hashCode(lFromUid);
		hashCodes[3] = JceUtil.hashCode(sFromNick);
		hashCodes[4] = JceUtil.hashCode(sFromAvatar);
		hashCodes[5] = JceUtil.hashCode(sMsgContent);
		hashCodes[6] = JceUtil.hashCode(sMsgExtraContent);
		hashCodes[7] = JceUtil.hashCode(sSerialNumber);
		hashCodes[8] = JceUtil.hashCode(lMsgTimeMS);
		hashCodes[9] = JceUtil.hashCode(iUserGender);
		return Arrays.hashCode(hashCodes);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone copies the fields shallowly, so the clone shares the same String
			// objects as the source instance.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		// If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
		// returned.
		return o;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		// The tag numbers are the wire identity of each field. readFrom must use the same numbers,
		// and changing one stops older encoded data from decoding into that field.
		jos.write(lMsgId, 0);
		jos.write(lVideoRoomId, 1);
		jos.write(lFromUid, 2);
		// A null string is skipped entirely, so its tag does not appear in the output.
		if (null != sFromNick) {
			jos.write(sFromNick, 3);
		}
		if (null != sFromAvatar) {
			jos.write(sFromAvatar, 4);
		}
		if (null != sMsgContent) {
			jos.write(sMsgContent, 5);
		}
		if (null != sMsgExtraContent) {
			jos.write(sMsgExtraContent, 6);
		}
		if (null != sSerialNumber) {
			jos.write(sSerialNumber, 7);
		}
		jos.write(lMsgTimeMS, 8);
		jos.write(iUserGender, 9);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		// Reads follow the writeTo tags, and each numeric read passes the field's current value.
		// The false flag marks every tag as not required.
		setLMsgId(jis.read(lMsgId, 0, false));
		setLVideoRoomId(jis.read(lVideoRoomId, 1, false));
		setLFromUid(jis.read(lFromUid, 2, false));
		setSFromNick(jis.readString(3, false));
		setSFromAvatar(jis.readString(4, false));
		setSMsgContent(jis.readString(5, false));
		setSMsgExtraContent(jis.readString(6, false));
		setSSerialNumber(jis.readString(7, false));
		setLMsgTimeMS(jis.read(lMsgTimeMS, 8, false));
		setIUserGender(jis.read(iUserGender, 9, false));
	}

	@Override
	public void display(StringBuilder sb, int level) {
		// Appends every field with its name to sb at the given nesting level, in tag order.
		JceDisplayer ds = new JceDisplayer(sb, level);
		ds.display(lMsgId, "lMsgId");
		ds.display(lVideoRoomId, "lVideoRoomId");
		ds.display(lFromUid, "lFromUid");
		ds.display(sFromNick, "sFromNick");
		ds.display(sFromAvatar, "sFromAvatar");
		ds.display(sMsgContent, "sMsgContent");
		ds.display(sMsgExtraContent, "sMsgExtraContent");
		ds.display(sSerialNumber, "sSerialNumber");
		ds.display(lMsgTimeMS, "lMsgTimeMS");
		ds.display(iUserGender, "iUserGender");
	}

	/**
	 * Returns the name without the package prefix; fullClassName adds the package.
	 */
	public String className() {
		return "DOMI.DanmakuInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DanmakuInfo";
	}

	@Override
	public int describeContents() {
		// The parcel holds only a byte array and no file descriptors, so the content bitmask is 0.
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel pl, int flags) {
		// Encodes the whole struct with writeTo and writes it as one byte array. createFromParcel
		// reads it back with createByteArray, so these two must stay paired.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		pl.writeByteArray(jos.toByteArray());
	}

	public static final android.os.Parcelable.Creator<DanmakuInfo> CREATOR = new android.os.Parcelable.Creator<DanmakuInfo>() {
		@Override
		public DanmakuInfo createFromParcel(android.os.Parcel pl) {
			JceInputStream jis = null;
			jis = new JceInputStream();
			// Reads the array that writeToParcel wrote; warp points the stream at those bytes
			// before readFrom fills a fresh default instance.
			byte[] b = pl.createByteArray();
			jis.warp(b);
			DanmakuInfo ret = new DanmakuInfo();
			ret.readFrom(jis);
			return ret;
		}

		@Override
		public DanmakuInfo[] newArray(int size) {
			// Returns an array of nulls of the requested length, as Parcelable.Creator requires.
			return new DanmakuInfo[size];
		}
	};
}
