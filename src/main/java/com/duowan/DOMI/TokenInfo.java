/*
 * Holds three strings, an app id, a version string and a token, as a JCE struct that is also an
 * Android Parcelable. writeTo emits each non-null string under tags 0, 1 and 2, and readFrom reads
 * the same tags back as optional strings. writeToParcel and CREATOR carry the struct across a
 * Parcel as one byte array produced by writeTo and consumed by readFrom.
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

public class TokenInfo extends JceStruct implements
                Cloneable, Parcelable {
        
	/**
	 * 应用id
	 */
	public String sAPPID = "";
        
	public String sVERSION = "";
        
	/**
	 * Token
	 */
	public String sToken = "";
        
	/**
	 * Each field starts as an empty, non-null string, so a default token writes all three tags.
	 */
	public TokenInfo() {
		setSAPPID(this.sAPPID);
		setSVERSION(this.sVERSION);
		setSToken(this.sToken);
	}

	public TokenInfo(String sAPPID, String sVERSION, String sToken) {
		setSAPPID(sAPPID);
		setSVERSION(sVERSION);
		setSToken(sToken);
	}

	public String getSAPPID() {
		return sAPPID;
	}

	public void setSAPPID(String sAPPID) {
		this.sAPPID = sAPPID;
	}

	public String getSVERSION() {
		return sVERSION;
	}

	public void setSVERSION(String sVERSION) {
		this.sVERSION = sVERSION;
	}

	public String getSToken() {
		return sToken;
	}

	public void setSToken(String sToken) {
		this.sToken = sToken;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Runtime class comparison keeps subclass instances from ever equalling a TokenInfo.
		if (null == o || getClass() != o.getClass())
			return false;
		TokenInfo t = (TokenInfo) o;
		return (
			 JceUtil.equals(sAPPID, t.sAPPID)
		 && JceUtil.equals(sVERSION, t.sVERSION)
		 && JceUtil.equals(sToken, t.sToken)
		);
	}

	public int hashCode() {
		return Arrays.hashCode(new int[] {
				 JceUtil.hashCode(sAPPID)
		  		,JceUtil.hashCode(sVERSION)
		  		,JceUtil.hashCode(sToken)
		});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Any field set to null is left out of the stream rather than written as an empty string.
		if(null != this.sAPPID) {
			_os.write(this.sAPPID, 0);
		}
		if(null != this.sVERSION) {
			_os.write(this.sVERSION, 1);
		}
		if(null != this.sToken) {
			_os.write(this.sToken, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		// Tags must stay in step with writeTo; each read passes false, so none of the three
		// strings is required in the input.
		setSAPPID(_is.readString(0, false));
		setSVERSION(_is.readString(1, false));
		setSToken(_is.readString(2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display(sAPPID, "sAPPID");
		_ds.display(sVERSION, "sVERSION");
		_ds.display(sToken, "sToken");
	}

	public String className() {
		return "DOMI.TokenInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.TokenInfo";
	}

	public int describeContents() { 
		return 0;
	}

	public void writeToParcel(Parcel pOut, int _i) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		pOut.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<TokenInfo> CREATOR
		= new Parcelable.Creator<TokenInfo>() {
		// Decodes the stored byte array into a freshly built default token through readFrom.
		public TokenInfo createFromParcel(Parcel pIn) {
			byte dest[] = pIn.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(dest);
			TokenInfo _var = new TokenInfo();
			_var.readFrom(_is);
			return _var;
		}
		public TokenInfo[] newArray(int i ) {
			return new TokenInfo[i];
		}
	};

}
