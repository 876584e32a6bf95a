/*
 * Request carrying one long id, encoded as JCE tag 0 and passed through an Android Parcel as that
 * encoded byte array. writeTo always writes the id and readFrom reads it back as optional.
 * createFromParcel decodes into a new instance, so the Parcel holds exactly the writeTo output.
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
 * 删除不笑短视频
 *
 */
public class DeleteNotLaughVideoReq extends JceStruct implements Cloneable, android.os.Parcelable {

	public DeleteNotLaughVideoReq() {
		setLId(this.lId);
	}

	public DeleteNotLaughVideoReq(long lId) {
		setLId(lId);
	}



	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DeleteNotLaughVideoReq other = (DeleteNotLaughVideoReq) o;
		return (
				JceUtil.equals(this.lId, other.lId) 
		) ;
	}


	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lId)});
	}

	@Override
	public Object clone() {
		// Object.clone makes a field-by-field copy, which fully copies this struct because its
		// only field is a primitive; null is returned if cloning is refused.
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
		_os.write(this.lId, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The current value is passed as the fallback, so a missing tag 0 leaves the id unchanged,
		// for example 0L on the fresh instance built by createFromParcel.
		setLId(_is.read(this.lId, 0, false));

	}
	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lId, "lId");
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		// The flags argument is unused; the id goes into the Parcel as one byte array, which
		// createFromParcel reads back with createByteArray.
		JceOutputStream _os = new JceOutputStream();
		this.writeTo( _os );
		arg0.writeByteArray( _os.toByteArray() );

	}

	public static final Parcelable.Creator<DeleteNotLaughVideoReq> CREATOR = new Parcelable.Creator<DeleteNotLaughVideoReq>() {
		@Override
		public DeleteNotLaughVideoReq createFromParcel( Parcel _os ){
			JceInputStream is = new JceInputStream();
			is.warp( _os.createByteArray( ) );
			DeleteNotLaughVideoReq req = new DeleteNotLaughVideoReq();
			req.readFrom(is);
			return req;
		}

		@Override
		public DeleteNotLaughVideoReq[] newArray(int size) {
			return new DeleteNotLaughVideoReq[size];
		}  
	};


	public String fullClassName() {
		return "com.duowan.DOMI.DeleteNotLaughVideoReq";
	}

	public String className() {
		return "DOMI.DeleteNotLaughVideoReq";
	}



	public long getLId() {
		return this.lId;
	}

	public void setLId(
			long value
	) {
		this.lId = value;
	}



	public long lId = 0L;


}
