/*
 * Holds a response made of a result code and a list of post entries, and converts it to and from
 * the tagged JCE binary form. writeTo emits the result code under tag 0 and the list under tag 1,
 * each only when it is non-null. readFrom decodes both tags as optional. For the list it hands the
 * stream a static one-element sample list, so the stream knows each element is a PostInfo. The
 * Parcelable methods move the same encoded bytes as one array, and equals, hashCode and display
 * cover both fields.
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

public class GetTopPostRsp extends JceStruct implements Cloneable,
		Parcelable {

    /**
     * Both fields start null, so an unfilled response encodes to an empty byte form.
     */
    public GetTopPostRsp() {
        this.tRetCode = null;
        this.vPostInfo = null;
    }

	public CommonRetCode tRetCode;
	/**
	 * The list reference is stored as given by the constructor or setter, so later changes made
	 * through the caller's reference show up here too.
	 */
	public ArrayList<PostInfo> vPostInfo;

	public GetTopPostRsp(CommonRetCode tRetCode,
			ArrayList<PostInfo> vPostInfo) {
		this.tRetCode = tRetCode;
		this.vPostInfo = vPostInfo;
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public ArrayList<PostInfo> getVPostInfo() {
		return vPostInfo;
	}

	public void setVPostInfo(ArrayList<PostInfo> vPostInfo) {
		this.vPostInfo = vPostInfo;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		GetTopPostRsp other = (GetTopPostRsp) obj;
		// JceUtil.equals is applied to the list as a whole, so element order affects the result
		// along with the elements themselves.
		return JceUtil.equals(this.tRetCode, other.tRetCode)
				&& JceUtil.equals(this.vPostInfo, other.vPostInfo);
	}

	@Override
	public int hashCode() {
		// Derived from the same two fields as equals, which keeps equal responses hashing alike.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode),
				JceUtil.hashCode(vPostInfo) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// 这个异常是不可能发生的，因为都支持Clone，如果真的发生了， 返回一个null。
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.tRetCode) {
			_os.write(this.tRetCode, 0);
		}

		// An empty but non-null list is still written, while a null list is left out entirely.
		if (null != this.vPostInfo) {
			_os.write(this.vPostInfo, 1);
		}
	}

	static CommonRetCode cache_tRetCode;
	/**
	 * These static fields are shared by all instances and filled once, on the first decode only.
	 */
	static ArrayList<PostInfo> cache_vPostInfo;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		// The false argument makes tag 0 optional, so a stream holding just the list still
		// decodes.
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

		// a sample element tells the stream which element type to decode
		if (cache_vPostInfo == null) {
			cache_vPostInfo = new ArrayList<PostInfo>();
			PostInfo tempPostInfo = new PostInfo();
			cache_vPostInfo.add(tempPostInfo);
		}
		// The tag number 1 must stay in step with the tag writeTo uses for the list.
		this.setVPostInfo((ArrayList<PostInfo>) _is.read(cache_vPostInfo, 1,
				false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(vPostInfo, "vPostInfo");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream jos = new JceOutputStream();
		this.writeTo(jos);
		// The Parcel gets one byte array holding the full JCE encoding of this object.
		dest.writeByteArray(jos.toByteArray());
	}

	public static final Parcelable.Creator<GetTopPostRsp> CREATOR = new Parcelable.Creator<GetTopPostRsp>() {
		@Override
		public GetTopPostRsp createFromParcel(Parcel in) {
			byte[] data = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);
			GetTopPostRsp result = new GetTopPostRsp();
			// readFrom fills the new object directly from the wrapped bytes.
			result.readFrom(jis);
			return result;
		}

		@Override
		public GetTopPostRsp[] newArray(int size) {
			return new GetTopPostRsp[size];
		}
	};

	public String className() {
		// Short name with its module prefix; fullClassName adds the package path.
		return "DOMI.GetTopPostRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetTopPostRsp";
	}
}
