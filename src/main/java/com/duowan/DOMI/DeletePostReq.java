/*
 * Request to delete a post, made of a UserId plus channel, room and post ids, encoded with JCE and
 * carried across Android Parcels as the encoded byte array. The UserId sits at tag 0 and is
 * written only when non-null, while the three long ids always go at tags 1 to 3. readFrom decodes
 * the same tags in the same order, all as optional. createFromParcel builds a default instance and
 * fills it through readFrom, so ids whose tags are absent stay 0L.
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
 * 删除帖子
 * 
 */
public class DeletePostReq extends JceStruct implements Cloneable, android.os.Parcelable {

	public DeletePostReq() {
		setTId(this.tId);
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setLPostId(this.lPostId);
	}

	public DeletePostReq(UserId tId, long lChannelId, long lRoomId, long lPostId) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLPostId(lPostId);
	}



	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DeletePostReq other = (DeletePostReq) o;
		return (
				JceUtil.equals(this.tId, other.tId) 
				&&
				JceUtil.equals(this.lChannelId, other.lChannelId) 
				&&
				JceUtil.equals(this.lRoomId, other.lRoomId) 
				&&
				JceUtil.equals(this.lPostId, other.lPostId) 
		) ;
	}


	@Override
	public int hashCode() {
		// Covers the same four fields as equals, in the same order, so equal requests hash alike.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPostId)});
	}

	@Override
	public Object clone() {
		Object o;
		try {
			// Shallow copy: the clone shares the original's UserId object while the three ids are
			// copied by value; null is returned if cloning is refused.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			o = null;
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		// A null UserId is left out entirely rather than encoded, so the receiver sees tag 0 as
		// missing.
		if (this.tId != null) {
			_os.write(this.tId, 0);
		}
		_os.write(this.lChannelId, 1);
		_os.write(this.lRoomId, 2);
		_os.write(this.lPostId, 3);
	}
	/**
	 * Created lazily on the first readFrom and shared by all instances; it is handed to the stream
	 * only as the type template for tag 0.
	 */
	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		// Long ids pass their current value as the fallback, so a missing tag keeps that value
		// instead of failing.
		setLChannelId(_is.read(this.lChannelId, 1, false));
		setLRoomId(_is.read(this.lRoomId, 2, false));
		setLPostId(_is.read(this.lPostId, 3, false));

	}
	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lPostId, "lPostId");
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo( _os );
		arg0.writeByteArray( _os.toByteArray() );

	}

	public static final Parcelable.Creator<DeletePostReq> CREATOR = new Parcelable.Creator<DeletePostReq>() {
		@Override
		public DeletePostReq createFromParcel( Parcel _os ){
			JceInputStream is = new JceInputStream();
			is.warp( _os.createByteArray( ) );
			DeletePostReq req = new DeletePostReq();
			req.readFrom(is);
			return req;
		}

		@Override
		public DeletePostReq[] newArray(int size) {
			return new DeletePostReq[size];
		}  
	};


	public String fullClassName() {
		return "com.duowan.DOMI.DeletePostReq";
	}

	public String className() {
		return "DOMI.DeletePostReq";
	}



	public UserId getTId() {
		return this.tId;
	}

	public void setTId(
			UserId value
	) {
		this.tId = value;
	}



	public long getLChannelId() {
		return this.lChannelId;
	}

	public void setLChannelId(
			long value
	) {
		this.lChannelId = value;
	}



	public long getLRoomId() {
		return this.lRoomId;
	}

	public void setLRoomId(
			long value
	) {
		this.lRoomId = value;
	}



	public long getLPostId() {
		return this.lPostId;
	}

	public void setLPostId(
			long value
	) {
		this.lPostId = value;
	}



	public UserId tId = null;

	public long lChannelId = 0L;

	public long lRoomId = 0L;

	public long lPostId = 0L;


}
