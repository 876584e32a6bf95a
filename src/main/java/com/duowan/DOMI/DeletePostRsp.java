/*
 * Response to a post deletion that holds only a CommonRetCode, encoded at JCE tag 0 when non-null
 * and sent through Android Parcels as that encoded byte array. readFrom is the inverse of writeTo,
 * and createFromParcel relies on it after building a default instance.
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

public class DeletePostRsp extends JceStruct implements Cloneable, android.os.Parcelable {

	public DeletePostRsp() {
		// Sets tRetCode to its null initializer, so the default instance used by createFromParcel
		// starts with no result.
		setTRetCode(this.tRetCode);
	}

	public DeletePostRsp(CommonRetCode tRetCode) {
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
		DeletePostRsp other = (DeletePostRsp) o;
		return (
				JceUtil.equals(this.tRetCode, other.tRetCode) 
		) ;
	}


	@Override
	public int hashCode() {
		// Wraps the single field's JceUtil hash in Arrays.hashCode so it follows equals, which
		// also compares only tRetCode.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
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
		arg0.writeByteArray( _os.toByteArray() );

	}

	public static final Parcelable.Creator<DeletePostRsp> CREATOR = new Parcelable.Creator<DeletePostRsp>() {
		@Override
		public DeletePostRsp createFromParcel( Parcel _os ){
			JceInputStream is = new JceInputStream();
			// warp loads the byte array written by writeToParcel into the stream before readFrom
			// decodes it, so both sides must treat the Parcel as a single byte array.
			is.warp( _os.createByteArray( ) );
			DeletePostRsp rsp = new DeletePostRsp();
			rsp.readFrom(is);
			return rsp;
		}

		@Override
		public DeletePostRsp[] newArray(int size) {
			return new DeletePostRsp[size];
		}  
	};


	public String fullClassName() {
		return "com.duowan.DOMI.DeletePostRsp";
	}

	public String className() {
		return "DOMI.DeletePostRsp";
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
