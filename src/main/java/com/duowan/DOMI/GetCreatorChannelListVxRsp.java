/*
 * Holds a result code and a list of ChannelInfoVx records, encoded as JCE tags 0 and 1. readFrom
 * and writeTo use the same tag numbers. The Parcelable methods move the struct between processes
 * by wrapping its JCE bytes in a single byte array. equals and hashCode both look at exactly these
 * two fields, so the objects work as hash keys only while those fields are left unchanged.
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

public class GetCreatorChannelListVxRsp extends JceStruct implements Cloneable, Parcelable
{
	public CommonRetCode tRetCode = null;
	public void setTRetCode(CommonRetCode tRetCode){this.tRetCode = tRetCode;}
	public CommonRetCode getTRetCode(){return tRetCode;}	
	
	public ArrayList<ChannelInfoVx> vInfo = null;
	public void setVInfo(ArrayList<ChannelInfoVx> vInfo){this.vInfo = vInfo;}
	public ArrayList<ChannelInfoVx> getVInfo(){return vInfo;}	
	
	public GetCreatorChannelListVxRsp() {
		setTRetCode(tRetCode);
		setVInfo(vInfo);
	}
	
	public GetCreatorChannelListVxRsp(CommonRetCode tRetCode, ArrayList<ChannelInfoVx> vInfo) {
		setTRetCode(tRetCode);
		setVInfo(vInfo);
	}
	
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || (getClass() != o.getClass()))
			return false;
		GetCreatorChannelListVxRsp t = (GetCreatorChannelListVxRsp) o;
		return (
		 JceUtil.equals(tRetCode, t.tRetCode) && 
		 JceUtil.equals(vInfo, t.vInfo)
		);
	}
	
	public int hashCode(){
		int [] result = new int[2];
		result[0] = JceUtil.hashCode(tRetCode);
		result[1] = JceUtil.hashCode(vInfo);
		return Arrays.hashCode(result);
	}
	
	/**
	 * If super.clone throws CloneNotSupportedException, the exception is dropped and null is
	 * returned, so callers must allow for a null result.
	 */
	public Object clone(){
		Object o = null;
		try {
        	o = super.clone();
       	} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if(tRetCode != null){
			_os.write(tRetCode, 0);
		}
		// Only a null list is skipped; an empty list is non-null and is still written under tag 1.
		if(vInfo != null){
			_os.write(vInfo, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		// The prototype list holds one blank ChannelInfoVx because the stream needs a sample
		// element to learn the element type of the list at tag 1. It is built once and kept in a
		// static shared by every instance.
		if (cache_vInfo == null) {
			cache_vInfo = new ArrayList<ChannelInfoVx>();
			ChannelInfoVx _et_vInfo = new ChannelInfoVx();
			cache_vInfo.add(_et_vInfo);
		}
		setVInfo((ArrayList<ChannelInfoVx>) _is.read(cache_vInfo, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(vInfo, "vInfo");
	}

	public int describeContents(){
		return 0;
	}

	public void writeToParcel(Parcel _os, int arg1){
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		_os.writeByteArray(_jos.toByteArray());
	}

	public static final Parcelable.Creator<GetCreatorChannelListVxRsp> CREATOR = new Parcelable.Creator<GetCreatorChannelListVxRsp>(){
		public GetCreatorChannelListVxRsp createFromParcel(Parcel _os){
			byte[] _byte = _os.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(_byte);
			GetCreatorChannelListVxRsp _jb = new GetCreatorChannelListVxRsp();
			_jb.readFrom(_jis);
			return _jb;
		}

		public GetCreatorChannelListVxRsp[] newArray(int size){
			return new GetCreatorChannelListVxRsp[size];
		}
	};
	
	static CommonRetCode cache_tRetCode;
	static ArrayList<ChannelInfoVx> cache_vInfo;


	public String className() {
		return "DOMI.GetCreatorChannelListVxRsp";
	}
	
	public String fullClassName() {
		return "com.duowan.DOMI.GetCreatorChannelListVxRsp";
	}
}
