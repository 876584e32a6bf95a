/*
 * Models the result of a text audit: a return code, a check result, a message and a list of
 * sensitive words, as a JCE struct that is also an Android Parcelable. writeTo and readFrom pair
 * up on tags 0 to 3, and the word list is decoded through a static template list shared by all
 * instances. Parcel transport stores the JCE bytes from writeTo as one byte array, and CREATOR
 * decodes them with readFrom into a new default response.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class TextAuditRsp extends JceStruct implements
                Cloneable, Parcelable {
        
	/**
	 * 返回码
	 */
	public int iCode = 0;
        
	/**
	 * 检查结果
	 */
	public int iCheckResult = 0;
        
	/**
	 * 返回消息
	 */
	public String sMess = "";
        
	/**
	 * 敏感词
	 */
	public ArrayList<String> vSensitiveWords = null;
        
	/**
	 * Leaves vSensitiveWords null; of the reference fields only sMess starts as an empty, non-null
	 * string.
	 */
	public TextAuditRsp() {
		setICode(this.iCode);
		setICheckResult(this.iCheckResult);
		setSMess(this.sMess);
		setVSensitiveWords(this.vSensitiveWords);
	}

	public TextAuditRsp(int iCode, int iCheckResult, String sMess, ArrayList<String> vSensitiveWords) {
		setICode(iCode);
		setICheckResult(iCheckResult);
		setSMess(sMess);
		setVSensitiveWords(vSensitiveWords);
	}

	public int getICode() {
		return iCode;
	}

	public void setICode(int iCode) {
		this.iCode = iCode;
	}

	public int getICheckResult() {
		return iCheckResult;
	}

	public void setICheckResult(int iCheckResult) {
		this.iCheckResult = iCheckResult;
	}

	public String getSMess() {
		return sMess;
	}

	public void setSMess(String sMess) {
		this.sMess = sMess;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it change this response.
	 */
	public ArrayList<String> getVSensitiveWords() {
		return vSensitiveWords;
	}

	public void setVSensitiveWords(ArrayList<String> vSensitiveWords) {
		this.vSensitiveWords = vSensitiveWords;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		TextAuditRsp t = (TextAuditRsp) o;
		return (
			 JceUtil.equals(iCode, t.iCode)
		 && JceUtil.equals(iCheckResult, t.iCheckResult)
		 && JceUtil.equals(sMess, t.sMess)
		 && JceUtil.equals(vSensitiveWords, t.vSensitiveWords)
		);
	}

	public int hashCode() {
		return Arrays.hashCode(new int[] {
				 JceUtil.hashCode(iCode)
		  		,JceUtil.hashCode(iCheckResult)
		  		,JceUtil.hashCode(sMess)
		  		,JceUtil.hashCode(vSensitiveWords)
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
		_os.write(this.iCode, 0);
		_os.write(this.iCheckResult, 1);
		if(null != this.sMess) {
			_os.write(this.sMess, 2);
		}
		// A null word list is left out of the stream, and readFrom then finds no tag 3 to read.
		if(null != this.vSensitiveWords) {
			_os.write(this.vSensitiveWords, 3);
		}
	}

	/**
	 * Shared by all instances and built once, on the first readFrom call.
	 */
	static ArrayList<String> cache_vSensitiveWords;
	public void readFrom(JceInputStream _is) {
		// Tags 0 to 3 here must match writeTo; each read passes false, marking its tag as not
		// required.
		setICode(_is.read(this.iCode, 0, false));
		setICheckResult(_is.read(this.iCheckResult, 1, false));
		setSMess(_is.readString(2, false));
			
		// Because generic types are erased at run time, the one empty-string element is the only
		// sign in this template that its items are strings.
		if(null == cache_vSensitiveWords) {
			cache_vSensitiveWords = new ArrayList<String>();
			cache_vSensitiveWords.add("");
		}
		setVSensitiveWords((ArrayList<String>) _is.read(cache_vSensitiveWords, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display(iCode, "iCode");
		_ds.display(iCheckResult, "iCheckResult");
		_ds.display(sMess, "sMess");
		_ds.display(vSensitiveWords, "vSensitiveWords");
	}

	public String className() {
		return "DOMI.TextAuditRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.TextAuditRsp";
	}

	public int describeContents() { 
		return 0;
	}

	public void writeToParcel(Parcel pOut, int _i) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		pOut.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<TextAuditRsp> CREATOR
		= new Parcelable.Creator<TextAuditRsp>() {
		public TextAuditRsp createFromParcel(Parcel pIn) {
			byte dest[] = pIn.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(dest);
			TextAuditRsp _var = new TextAuditRsp();
			_var.readFrom(_is);
			return _var;
		}
		public TextAuditRsp[] newArray(int i ) {
			return new TextAuditRsp[i];
		}
	};

}
