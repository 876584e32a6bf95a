/*
 * Carries a CommonRetCode (tag 0), a list of UserSearchInfo (tag 1) and a list of
 * ChannelSearchInfo (tag 2) in JCE form. writeTo emits each non-null field under its tag, and
 * readFrom decodes each tag as optional. The decoding relies on three static templates that all
 * instances share. Each list template holds one sample element, which shows the stream the element
 * type to build. Parcel support stores the JCE bytes as one byte array and rebuilds an instance
 * from them through CREATOR and readFrom.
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

public class SearchAccountChannelRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * All three fields start as null, so a default instance encodes to no tags at all.
	 */
	public CommonRetCode tRetCode = null;
	public ArrayList<UserSearchInfo> vUserSearchInfo = null;
	public ArrayList<ChannelSearchInfo> vChannelSearchInfo = null;

	public SearchAccountChannelRsp() {
		setTRetCode(tRetCode);
		setVUserSearchInfo(vUserSearchInfo);
		setVChannelSearchInfo(vChannelSearchInfo);
	}
	public SearchAccountChannelRsp(CommonRetCode tRetCode, ArrayList<UserSearchInfo> vUserSearchInfo, ArrayList<ChannelSearchInfo> vChannelSearchInfo) {

		setTRetCode(tRetCode);
		setVUserSearchInfo(vUserSearchInfo);
		setVChannelSearchInfo(vChannelSearchInfo);
	}
	public CommonRetCode getTRetCode() {
		return tRetCode;
	}
	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}
	public ArrayList<UserSearchInfo> getVUserSearchInfo() {
		return vUserSearchInfo;
	}
	public void setVUserSearchInfo(ArrayList<UserSearchInfo> vUserSearchInfo) {
		this.vUserSearchInfo = vUserSearchInfo;
	}
	public ArrayList<ChannelSearchInfo> getVChannelSearchInfo() {
		return vChannelSearchInfo;
	}
	public void setVChannelSearchInfo(ArrayList<ChannelSearchInfo> vChannelSearchInfo) {
		this.vChannelSearchInfo = vChannelSearchInfo;
	}
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		SearchAccountChannelRsp that = (SearchAccountChannelRsp)obj;

		// The lists are compared with JceUtil.equals, just as the return code is, and the order of
		// fields matches hashCode.
		return (
		JceUtil.equals(this.tRetCode, that.tRetCode) && 
		JceUtil.equals(this.vUserSearchInfo, that.vUserSearchInfo) && 
		JceUtil.equals(this.vChannelSearchInfo, that.vChannelSearchInfo));
	}
	public int hashCode() {
		return Arrays.hashCode(new int[] {JceUtil.hashCode(tRetCode), JceUtil.hashCode(vUserSearchInfo), JceUtil.hashCode(vChannelSearchInfo)});
	}
	public  Object clone() {
		try {
			return super.clone();
		}
		catch(CloneNotSupportedException e) {
		}
		return null;
	}
	/**
	 * Tags 0, 1 and 2 must match the tags used in readFrom; a null field simply leaves its tag
	 * out.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.tRetCode) {
			_os.write(this.tRetCode, 0);
		}
		if (null != this.vUserSearchInfo) {
			_os.write(this.vUserSearchInfo, 1);
		}
		if (null != this.vChannelSearchInfo) {
			_os.write(this.vChannelSearchInfo, 2);
		}
	}
	/**
	 * The templates are created lazily and kept for the life of the class, so readFrom builds them
	 * only on its first call.
	 */
	static CommonRetCode cache_tRetCode;
	static ArrayList<UserSearchInfo> cache_vUserSearchInfo;
	static ArrayList<ChannelSearchInfo> cache_vChannelSearchInfo;
	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
		// The template list gets exactly one element, a default UserSearchInfo, because a list
		// template needs a sample element to show the stream what element type to decode.
		if (null == cache_vUserSearchInfo) {
			cache_vUserSearchInfo = new ArrayList<UserSearchInfo>();
			UserSearchInfo _elementTemplate_0 = new UserSearchInfo();
			cache_vUserSearchInfo.add(_elementTemplate_0);
		}
		// The result is cast to the list type of the template. Tag 1 is read as optional.
		this.setVUserSearchInfo((ArrayList<UserSearchInfo>)_is.read(cache_vUserSearchInfo, 1, false));
		// The same one-element template scheme applies to the channel list under tag 2.
		if (null == cache_vChannelSearchInfo) {
			cache_vChannelSearchInfo = new ArrayList<ChannelSearchInfo>();
			ChannelSearchInfo _elementTemplate_0 = new ChannelSearchInfo();
			cache_vChannelSearchInfo.add(_elementTemplate_0);
		}
		this.setVChannelSearchInfo((ArrayList<ChannelSearchInfo>)_is.read(cache_vChannelSearchInfo, 2, false));
	}
	public void display(StringBuilder _os, int _level) {
			JceDisplayer _ds = new JceDisplayer(_os, _level);
			_ds.display(this.tRetCode, "tRetCode");
			_ds.display(this.vUserSearchInfo, "vUserSearchInfo");
			_ds.display(this.vChannelSearchInfo, "vChannelSearchInfo");
	}
	public int describeContents() {
		return 0;
	}
	/**
	 * Encodes through writeTo into a fresh stream, so the parcel carries the same bytes the JCE
	 * encoding produces.
	 */
	public void writeToParcel(Parcel target, int flags) {
		JceOutputStream os = new JceOutputStream();
		this.writeTo(os);
		target.writeByteArray(os.toByteArray());
	}
	public static final Parcelable.Creator<SearchAccountChannelRsp> CREATOR = new Parcelable.Creator<SearchAccountChannelRsp>() {
		// A fresh instance is filled from the parcel bytes. Because all three tags are optional,
		// any of them may be missing from the bytes.
		public SearchAccountChannelRsp createFromParcel(Parcel source) {
			byte []data = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			SearchAccountChannelRsp tReq = new SearchAccountChannelRsp();
			tReq.readFrom(is);
			return tReq;
		}
		public SearchAccountChannelRsp[] newArray(int size) {
			return new SearchAccountChannelRsp[size];
		}
	};
	public  String className() {
		return "DOMI.SearchAccountChannelRsp";
	}
	public  String fullClassName() {
		return "com.duowan.DOMI.SearchAccountChannelRsp";
	}

}
