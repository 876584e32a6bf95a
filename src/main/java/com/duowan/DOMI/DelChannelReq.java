/*
 * Requests deletion of a channel, carrying a nested UserId at JCE tag 0, the channel id at tag 1
 * and the room id at tag 2. writeTo and readFrom must agree on these tags, and the Parcelable
 * methods reuse the JCE encoding as one byte array. readFrom decodes the UserId through a lazily
 * created static template shared by all instances.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 删除频道请求
 * 
 */
public class DelChannelReq extends JceStruct implements Cloneable, android.os.Parcelable {

	/**
	 * Null by default; writeTo skips a null value, so tag 0 is absent from the encoding.
	 */
	public UserId tId = null;

	/**
	 * 要删除的频道ID
	 */
	public long lChannelId = 0L;

	/**
	 * 频道对应的room Id
	 */
	public long lRoomId = 0L;

	public DelChannelReq() {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}

	public DelChannelReq(UserId tId, long lChannelId, long lRoomId) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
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

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		DelChannelReq t = (DelChannelReq) o;
		// Compares the nested UserId through JceUtil.equals along with both ids; getClass rules
		// out equality with subclasses.
		return true && JceUtil.equals(tId, t.tId) && JceUtil.equals(lChannelId, t.lChannelId) && JceUtil.equals(lRoomId, t.lRoomId);
	}

	@Override
	public int hashCode() {
		int[] hashCodes = new int[3];
		hashCodes[0] = JceUtil.hashCode(tId);
		hashCodes[1] = JceUtil.hashCode(lChannelId);
		hashCodes[2] = JceUtil.hashCode(lRoomId);
		return Arrays.hashCode(hashCodes);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// The copy is shallow, so both instances refer to the same UserId object.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		if (null != tId) {
			jos.write(tId, 0);
		}
		jos.write(lChannelId, 1);
		jos.write(lRoomId, 2);
	}

	/**
	 * Created on the first readFrom and then shared by every DelChannelReq. It is passed to
	 * jis.read as the UserId template for tag 0.
	 */
	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream jis) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		// Decodes tags 0, 1 and 2 to match writeTo; the UserId result is cast before it is stored.
		setTId((UserId) jis.read(cache_tId, 0, false));
		setLChannelId(jis.read(lChannelId, 1, false));
		setLRoomId(jis.read(lRoomId, 2, false));
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer ds = new JceDisplayer(sb, level);
		ds.display(tId, "tId");
		ds.display(lChannelId, "lChannelId");
		ds.display(lRoomId, "lRoomId");
	}

	public String className() {
		return "DOMI.DelChannelReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DelChannelReq";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel pl, int flags) {
		// Writes the JCE encoding as a single byte array, which createFromParcel reads back with
		// createByteArray.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		pl.writeByteArray(jos.toByteArray());
	}

	public static final android.os.Parcelable.Creator<DelChannelReq> CREATOR = new android.os.Parcelable.Creator<DelChannelReq>() {
		@Override
		public DelChannelReq createFromParcel(android.os.Parcel pl) {
			JceInputStream jis = null;
			jis = new JceInputStream();
			byte[] b = pl.createByteArray();
			// Points the stream at the parcel bytes before readFrom fills a new default instance.
			jis.warp(b);
			DelChannelReq ret = new DelChannelReq();
			ret.readFrom(jis);
			return ret;
		}

		@Override
		public DelChannelReq[] newArray(int size) {
			return new DelChannelReq[size];
		}
	};
}
