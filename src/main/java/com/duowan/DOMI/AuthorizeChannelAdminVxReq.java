/*
 * Holds a request that names a requesting user id, a channel id, a target user id and an operate
 * value, encoded as JCE tags 0 to 3. readFrom reuses a static UserId template for tag 0, created
 * the first time any instance decodes. For Parcel transport the JCE bytes are carried as one byte
 * array and decoded again by CREATOR.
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

public class AuthorizeChannelAdminVxReq extends JceStruct implements Cloneable, Parcelable{
	/**
	 * Static, so one template serves every instance; it stays null until the first readFrom.
	 */
	static UserId cache_tId;
	public  UserId tId = null;

	//频道ID
	public  long lChannelId = 0;

	//操作的用户id
	public  long lUid = 0;

	//用户身份
	public  int iOperate = 0;

	/**
	 * Keeps the defaults: null tId and zeros for the three numbers.
	 */
	public AuthorizeChannelAdminVxReq() {
		setTId(tId);
		setLChannelId(lChannelId);
		setLUid(lUid);
		setIOperate(iOperate);
	}

	public AuthorizeChannelAdminVxReq(UserId tId, long lChannelId, long lUid, int iOperate) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLUid(lUid);
		setIOperate(iOperate);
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

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public int getIOperate() {
		return iOperate;
	}

	public void setIOperate(int iOperate) {
		this.iOperate = iOperate;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AuthorizeChannelAdminVxReq that = (AuthorizeChannelAdminVxReq) o;

		// tId is compared through JceUtil.equals together with the three numbers; hashCode hashes
		// the same four.
		if (!JceUtil.equals(tId, that.tId)) return false;
		if (!JceUtil.equals(lChannelId, that.lChannelId)) return false;
		if (!JceUtil.equals(lUid, that.lUid)) return false;
		if (!JceUtil.equals(iOperate, that.iOperate)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int[] result = {
				JceUtil.hashCode(tId),
				JceUtil.hashCode(lChannelId),
				JceUtil.hashCode(lUid),
				JceUtil.hashCode(iOperate)
		};
		// For field hashes {0, 1, 0, 2} the fold gives 923521 + 961 + 2 = 924484.
		return Arrays.hashCode(result);
	}

	public Object clone() {
		Object o = null;
		try {
			// Shallow: the clone refers to the same tId object. null is returned if super.clone
			// throws.
			o = super.clone();
		} catch (CloneNotSupportedException ignored) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Without a tId, tag 0 is omitted and the stream starts at tag 1.
		if (null != this.tId) {
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
		_os.write(lUid, 2);
		_os.write(iOperate, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		// Tag numbers must stay equal to those in writeTo, or peers decode the wrong fields.
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(lChannelId, 1, false));
		setLUid(_is.read(lUid, 2, false));
		setIOperate(_is.read(iOperate, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lUid, "lUid");
		_ds.display(iOperate, "iOperate");
	}

	public String className() {
		return "DOMI.AuthorizeChannelAdminVxReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AuthorizeChannelAdminVxReq";
	}

	public static final Parcelable.Creator<AuthorizeChannelAdminVxReq> CREATOR = new Parcelable.Creator<AuthorizeChannelAdminVxReq>() {
		@Override
		public AuthorizeChannelAdminVxReq createFromParcel(Parcel source) {
			// Decodes the byte array from writeToParcel into a new request.
			byte[] mData = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(mData);
			AuthorizeChannelAdminVxReq s = new AuthorizeChannelAdminVxReq();
			s.readFrom(_is);
			return s;
		}

		@Override
		public AuthorizeChannelAdminVxReq[] newArray(int size) {
			return new AuthorizeChannelAdminVxReq[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags is ignored; the request is encoded once and written as a byte array.
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}
}
