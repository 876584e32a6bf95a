/*
 * Notice naming a deleted post by three long ids (channel, room and post), serialized with JCE and
 * passed through Android Parcels as the encoded bytes. The tags run from 1 to 3 and tag 0 is
 * unused, so writeTo, readFrom and display must keep the same field-to-tag order. equals and
 * hashCode both cover all three ids, so equal notices always have equal hashes.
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
 * @note 删除帖子通知
 */
public class DeletePostNotice extends JceStruct implements Cloneable, android.os.Parcelable {

	public DeletePostNotice() {
		// Re-applies the 0L initializer values; the setters only assign, so this leaves every id
		// at 0.
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setLPostId(this.lPostId);
	}

	public DeletePostNotice(long lChannelId, long lRoomId, long lPostId) {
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
		DeletePostNotice other = (DeletePostNotice) o;
		return (
				JceUtil.equals(this.lChannelId, other.lChannelId) 
				&&
				JceUtil.equals(this.lRoomId, other.lRoomId) 
				&&
				JceUtil.equals(this.lPostId, other.lPostId) 
		) ;
	}


	@Override
	public int hashCode() {
		// Arrays.hashCode folds the three per-field hashes in order, so swapping the channel and
		// room ids generally gives a different hash even though the same values are present.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId),
				JceUtil.hashCode(this.lPostId)});
	}

	@Override
	public Object clone() {
		Object o;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			o = null;
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		// All three ids are written unconditionally, since primitives have no null case to skip.
		_os.write(this.lChannelId, 1);
		_os.write(this.lRoomId, 2);
		_os.write(this.lPostId, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read uses the current field as its fallback, so an id whose tag is missing keeps
		// its prior value; on an instance from createFromParcel that means 0L.
		setLChannelId(_is.read(this.lChannelId, 1, false));
		setLRoomId(_is.read(this.lRoomId, 2, false));
		setLPostId(_is.read(this.lPostId, 3, false));

	}
	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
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

	public static final Parcelable.Creator<DeletePostNotice> CREATOR = new Parcelable.Creator<DeletePostNotice>() {
		@Override
		public DeletePostNotice createFromParcel( Parcel _os ){
			JceInputStream is = new JceInputStream();
			is.warp( _os.createByteArray( ) );
			DeletePostNotice notice = new DeletePostNotice();
			notice.readFrom(is);
			return notice;
		}

		@Override
		public DeletePostNotice[] newArray(int size) {
			return new DeletePostNotice[size];
		}  
	};


	public String fullClassName() {
		return "com.duowan.DOMI.DeletePostNotice";
	}

	public String className() {
		return "DOMI.DeletePostNotice";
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



	public long lChannelId = 0L;

	public long lRoomId = 0L;

	public long lPostId = 0L;


}
