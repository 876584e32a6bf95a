/*
 * Response holding a CommonRetCode result: the result goes at JCE tag 0 only when it is set, and
 * the Parcelable methods wrap that JCE encoding in a single Parcel byte array. readFrom treats tag
 * 0 as optional, so a payload without it decodes without error. createFromParcel depends on
 * readFrom exactly mirroring writeTo.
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
 * 删除不笑短视频 返回
 * 
 */
public class DeleteNotLaughVideoRsp extends JceStruct implements Cloneable, android.os.Parcelable {

	public DeleteNotLaughVideoRsp() {
		setTRetCode(this.tRetCode);
	}

	public DeleteNotLaughVideoRsp(CommonRetCode tRetCode) {
		setTRetCode(tRetCode);
	}



	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DeleteNotLaughVideoRsp other = (DeleteNotLaughVideoRsp) o;
		return (
				JceUtil.equals(this.tRetCode, other.tRetCode) 
		) ;
	}


	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
	}

	@Override
	public Object clone() {
		// Shallow copy: the clone refers to the same CommonRetCode object as the original rather
		// than a copy of it; null comes back if cloning is refused.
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
		if (this.tRetCode != null) {
			_os.write(this.tRetCode, 0);
		}
	}
	static CommonRetCode cache_tRetCode;

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		// cache_tRetCode is created lazily, shared across instances and passed only as the type
		// template for the struct at tag 0; the decoded value is stored through the setter.
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

	}
	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo( _os );
		// The Parcel content is just the JCE bytes, so any change to writeTo changes what CREATOR
		// must decode.
		arg0.writeByteArray( _os.toByteArray() );

	}

	public static final Parcelable.Creator<DeleteNotLaughVideoRsp> CREATOR = new Parcelable.Creator<DeleteNotLaughVideoRsp>() {
		@Override
		public DeleteNotLaughVideoRsp createFromParcel( Parcel _os ){
			JceInputStream is = new JceInputStream();
			is.warp( _os.createByteArray( ) );
			DeleteNotLaughVideoRsp rsp = new DeleteNotLaughVideoRsp();
			rsp.readFrom(is);
			return rsp;
		}

		@Override
		public DeleteNotLaughVideoRsp[] newArray(int size) {
			return new DeleteNotLaughVideoRsp[size];
		}  
	};


	public String fullClassName() {
		return "com.duowan.DOMI.DeleteNotLaughVideoRsp";
	}

	public String className() {
		return "DOMI.DeleteNotLaughVideoRsp";
	}



	public CommonRetCode getTRetCode() {
		return this.tRetCode;
	}

	public void setTRetCode(
			CommonRetCode value
	) {
		this.tRetCode = value;
	}



	public CommonRetCode tRetCode = null;


}
