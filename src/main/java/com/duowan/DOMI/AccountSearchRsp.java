/*
 * Describes one page of account search results: a return code, the search text, a list of
 * AccountInfo and four paging counters, as JCE tags 0 to 6. writeTo leaves out null references and
 * always writes the counters. readFrom decodes the struct and the list through static prototypes
 * shared by all instances. Parcel support wraps the same JCE bytes, so the tag layout is the only
 * contract between the two ends.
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

public class AccountSearchRsp extends JceStruct implements Cloneable, Parcelable {
	static CommonRetCode cache_tRetCode;
	/**
	 * Once built it holds exactly one AccountInfo, and that element only shows the reader what
	 * type the list elements are.
	 */
	static ArrayList<AccountInfo> cache_vAccountInfo;
	public CommonRetCode tRetCode = null;
	public String sSearchContent = "";
	/**
	 * May be null, in which case tag 2 is absent from the encoding.
	 */
	public ArrayList<AccountInfo> vAccountInfo = null;
	/**
	 * The four counters are plain copies of the decoded values; nothing here checks that iPageIdx
	 * is below iTotalPages or that they agree with the list size.
	 */
	public int iTotalPages = 0;
	public int iTotalSize = 0;
	public int iPageSize = 0;
	public int iPageIdx = 0;

	public AccountSearchRsp() {
		setTRetCode(tRetCode);
		setSSearchContent(sSearchContent);
		setVAccountInfo(vAccountInfo);
		setITotalPages(iTotalPages);
		setITotalSize(iTotalSize);
		setIPageSize(iPageSize);
		setIPageIdx(iPageIdx);
	}

	public AccountSearchRsp(CommonRetCode tRetCode, String sSearchContent, ArrayList<AccountInfo> vAccountInfo, int iTotalPages,
			int iTotalSize, int iPageSize, int iPageIdx) {
		setTRetCode(tRetCode);
		setSSearchContent(sSearchContent);
		setVAccountInfo(vAccountInfo);
		setITotalPages(iTotalPages);
		setITotalSize(iTotalSize);
		setIPageSize(iPageSize);
		setIPageIdx(iPageIdx);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public String getSSearchContent() {
		return sSearchContent;
	}

	public void setSSearchContent(String sSearchContent) {
		this.sSearchContent = sSearchContent;
	}

	public ArrayList<AccountInfo> getVAccountInfo() {
		return vAccountInfo;
	}

	public void setVAccountInfo(ArrayList<AccountInfo> vAccountInfo) {
		this.vAccountInfo = vAccountInfo;
	}

	public int getITotalPages() {
		return iTotalPages;
	}

	public void setITotalPages(int iTotalPages) {
		this.iTotalPages = iTotalPages;
	}

	public int getITotalSize() {
		return iTotalSize;
	}

	public void setITotalSize(int iTotalSize) {
		this.iTotalSize = iTotalSize;
	}

	public int getIPageSize() {
		return iPageSize;
	}

	public void setIPageSize(int iPageSize) {
		this.iPageSize = iPageSize;
	}

	public int getIPageIdx() {
		return iPageIdx;
	}

	public void setIPageIdx(int iPageIdx) {
		this.iPageIdx = iPageIdx;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AccountSearchRsp other = (AccountSearchRsp) o;
		// Seven fields are compared. Adding a field means updating equals, hashCode, writeTo,
		// readFrom and display together.
		return JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.sSearchContent, other.sSearchContent)
				&& JceUtil.equals(this.vAccountInfo, other.vAccountInfo) && JceUtil.equals(this.iTotalPages, other.iTotalPages)
				&& JceUtil.equals(this.iTotalSize, other.iTotalSize) && JceUtil.equals(this.iPageSize, other.iPageSize)
				&& JceUtil.equals(this.iPageIdx, other.iPageIdx);
	}

	@Override
	public int hashCode() {
		int[] hash = { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.sSearchContent), JceUtil.hashCode(this.vAccountInfo),
				JceUtil.hashCode(this.iTotalPages), JceUtil.hashCode(this.iTotalSize), JceUtil.hashCode(this.iPageSize),
				JceUtil.hashCode(this.iPageIdx) };
		// Arrays.hashCode folds the seven field hashes in order, so swapping the values of two
		// fields usually changes the result.
		return Arrays.hashCode(hash);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Each null reference is skipped so that its tag does not appear. The counters at tags 3
		// to 6 are always written, including zeros.
		if (null != this.tRetCode) {
			_os.write(this.tRetCode, 0);
		}
		if (null != this.sSearchContent) {
			_os.write(this.sSearchContent, 1);
		}
		if (null != this.vAccountInfo) {
			_os.write(this.vAccountInfo, 2);
		}
		_os.write(this.iTotalPages, 3);
		_os.write(this.iTotalSize, 4);
		_os.write(this.iPageSize, 5);
		_os.write(this.iPageIdx, 6);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		this.setSSearchContent(_is.readString(1, false));
		// The prototype list is built once, on the first decode, with a single element, and later
		// decodes reuse it.
		if (null == cache_vAccountInfo) {
			cache_vAccountInfo = new ArrayList<AccountInfo>();
			cache_vAccountInfo.add(new AccountInfo());
		}
		// The unchecked cast relies on the reader returning a list of AccountInfo shaped by that
		// template.
		this.setVAccountInfo((ArrayList<AccountInfo>) _is.read(cache_vAccountInfo, 2, false));
		// Each counter passes its current value, so an absent tag leaves the field as it was,
		// which is 0 on a freshly made instance.
		this.setITotalPages(_is.read(this.iTotalPages, 3, false));
		this.setITotalSize(_is.read(this.iTotalSize, 4, false));
		this.setIPageSize(_is.read(this.iPageSize, 5, false));
		this.setIPageIdx(_is.read(this.iPageIdx, 6, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.sSearchContent, "sSearchContent");
		_ds.display(this.vAccountInfo, "vAccountInfo");
		_ds.display(this.iTotalPages, "iTotalPages");
		_ds.display(this.iTotalSize, "iTotalSize");
		_ds.display(this.iPageSize, "iPageSize");
		_ds.display(this.iPageIdx, "iPageIdx");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}

	public static final Creator<AccountSearchRsp> CREATOR = new Creator<AccountSearchRsp>() {
		@Override
		public AccountSearchRsp createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			// The default constructor runs first, so readFrom fills a blank object.
			AccountSearchRsp ret = new AccountSearchRsp();
			ret.readFrom(_is);
			return ret;
		}

		@Override
		public AccountSearchRsp[] newArray(int size) {
			return new AccountSearchRsp[size];
		}
	};

	public String fullClassName() {
		return "com.duowan.DOMI.AccountSearchRsp";
	}

	/**
	 * Returns fullClassName without the leading com.duowan. prefix.
	 */
	public String className() {
		return "DOMI.AccountSearchRsp";
	}
}
