/*
 * Holds a single CommonRetCode result and converts it to and from the tagged JCE binary form,
 * which also backs its Android Parcelable support. writeTo and readFrom define the wire layout,
 * with the result at tag 0 and left out when null. writeToParcel and CREATOR carry that encoded
 * byte array across a Parcel, so both directions must stay in step with the tag layout.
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

public class DelUserGameInfoRsp extends JceStruct implements Cloneable, android.os.Parcelable {

	public DelUserGameInfoRsp() {
		// Field initializers run before this body, so this just sets tRetCode back to null; a
		// fresh response has no result until one is set or read.
		setTRetCode(this.tRetCode);
	}

	public DelUserGameInfoRsp(CommonRetCode tRetCode) {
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
		DelUserGameInfoRsp other = (DelUserGameInfoRsp) o;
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
		// Skipping a null result means tag 0 is absent on the wire, which readFrom accepts because
		// it reads the field as optional.
		if (this.tRetCode != null) {
			_os.write(this.tRetCode, 0);
		}
	}
	/**
	 * Shared by all instances and created on the first readFrom; it only tells the stream which
	 * struct type to decode at tag 0.
	 */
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

	public static final Parcelable.Creator<DelUserGameInfoRsp> CREATOR = new Parcelable.Creator<DelUserGameInfoRsp>() {
		@Override
		public DelUserGameInfoRsp createFromParcel( Parcel _os ){
			JceInputStream is = new JceInputStream();
			is.warp( _os.createByteArray( ) );
			DelUserGameInfoRsp rsp = new DelUserGameInfoRsp();
			rsp.readFrom(is);
			return rsp;
		}

		@Override
		public DelUserGameInfoRsp[] newArray(int size) {
			return new DelUserGameInfoRsp[size];
		}  
	};


	public String fullClassName() {
		return "com.duowan.DOMI.DelUserGameInfoRsp";
	}

	public String className() {
		return "DOMI.DelUserGameInfoRsp";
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
