/*
 * Holds a praise-info reply as a JCE struct: a return code, a list of PostPraiseInfo, and two maps
 * with String keys and PostInfo or CommentInfo values. All four fields are object-typed, so
 * writeTo skips any that is null and readFrom treats tags 0 to 3 as optional. The static templates
 * include a one-element list and two one-entry maps that tell the decoder the element and value
 * types; they are built on the first decode and shared by all instances. Parcel transport wraps
 * the same JCE bytes.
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
import java.util.HashMap;
import java.util.Map;

public class QueryPostPraiseInfoRsp extends JceStruct implements Cloneable, Parcelable {

	//返回码
	public CommonRetCode tRetCode = null;

	public ArrayList<PostPraiseInfo> vInfo = null;

	public Map<String, PostInfo> mPostInfo = null;

	//评论内容
	public Map<String, CommentInfo> mCommentInfo = null;

	/**
	 * All four setters receive null, so a new reply holds no data.
	 */
	public QueryPostPraiseInfoRsp() {
		setTRetCode(tRetCode);
		setVInfo(vInfo);
		setMPostInfo(mPostInfo);
		setMCommentInfo(mCommentInfo);
	}

	/**
	 * The list and maps are stored as passed, not copied, so later changes by the caller show
	 * through this reply.
	 */
	public QueryPostPraiseInfoRsp(CommonRetCode tRetCode, ArrayList<PostPraiseInfo> vInfo, Map<String, PostInfo> mPostInfo, Map<String, CommentInfo> mCommentInfo) {
		setTRetCode(tRetCode);
		setVInfo(vInfo);
		setMPostInfo(mPostInfo);
		setMCommentInfo(mCommentInfo);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public ArrayList<PostPraiseInfo> getVInfo() {
		return vInfo;
	}

	public void setVInfo(ArrayList<PostPraiseInfo> vInfo) {
		this.vInfo = vInfo;
	}

	public Map<String, PostInfo> getMPostInfo() {
		return mPostInfo;
	}

	public void setMPostInfo(Map<String, PostInfo> mPostInfo) {
		this.mPostInfo = mPostInfo;
	}

	public Map<String, CommentInfo> getMCommentInfo() {
		return mCommentInfo;
	}

	public void setMCommentInfo(Map<String, CommentInfo> mCommentInfo) {
		this.mCommentInfo = mCommentInfo;
	}

	/**
	 * Requires the exact same class, then compares the four fields in tag order.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		QueryPostPraiseInfoRsp that = (QueryPostPraiseInfoRsp) o;

		if (!JceUtil.equals(tRetCode, that.tRetCode)) return false;
		if (!JceUtil.equals(vInfo, that.vInfo)) return false;
		if (!JceUtil.equals(mPostInfo, that.mPostInfo)) return false;
		if (!JceUtil.equals(mCommentInfo, that.mCommentInfo)) return false;

		return true;
	}

	/**
	 * Uses the same four fields as equals, starting at 1 and multiplying by 31 before each add.
	 */
	@Override
	public int hashCode() {
		int result = 1;

		result = 31 * result + JceUtil.hashCode(tRetCode);
		result = 31 * result + JceUtil.hashCode(vInfo);
		result = 31 * result + JceUtil.hashCode(mPostInfo);
		result = 31 * result + JceUtil.hashCode(mCommentInfo);

		return result;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = (QueryPostPraiseInfoRsp) super.clone();
		} catch(CloneNotSupportedException ex) {
			//不会执行这里
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Each null field is skipped, so a reply with all four fields null writes no fields at
		// all.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
		if (null != vInfo) {
			_os.write(vInfo, 1);
		}
		if (null != mPostInfo) {
			_os.write(mPostInfo, 2);
		}
		if (null != mCommentInfo) {
			_os.write(mCommentInfo, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The templates are built on the first decode and reused by later calls from any instance.
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		CommonRetCode _o_tRetCode = (CommonRetCode) _is.read(cache_tRetCode, 0, false);
		setTRetCode(_o_tRetCode);
		// The one PostPraiseInfo tells the decoder the element type for tag 1.
		if (cache_vInfo == null) {
			cache_vInfo = new ArrayList<PostPraiseInfo>();
			PostPraiseInfo temp0 = new PostPraiseInfo();
			cache_vInfo.add(temp0);
		}
		ArrayList<PostPraiseInfo> _o_vInfo = (ArrayList<PostPraiseInfo>) _is.read(cache_vInfo, 1, false);
		setVInfo(_o_vInfo);
		// The single placeholder entry gives the decoder the String key type and the PostInfo
		// value type for tag 2.
		if (cache_mPostInfo == null) {
			cache_mPostInfo = new HashMap<String, PostInfo>();
			PostInfo temp0 = new PostInfo();
			cache_mPostInfo.put("", temp0);
		}
		Map<String, PostInfo> _o_mPostInfo = (Map<String, PostInfo>) _is.read(cache_mPostInfo, 2, false);
		setMPostInfo(_o_mPostInfo);
		// The placeholder entry here plays the same role for the CommentInfo values under tag 3.
		if (cache_mCommentInfo == null) {
			cache_mCommentInfo = new HashMap<String, CommentInfo>();
			CommentInfo temp0 = new CommentInfo();
			cache_mCommentInfo.put("", temp0);
		}
		Map<String, CommentInfo> _o_mCommentInfo = (Map<String, CommentInfo>) _is.read(cache_mCommentInfo, 3, false);
		setMCommentInfo(_o_mCommentInfo);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(vInfo, "vInfo");
		_ds.display(mPostInfo, "mPostInfo");
		_ds.display(mCommentInfo, "mCommentInfo");
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		out.writeByteArray(jos.toByteArray());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	public static final Creator<QueryPostPraiseInfoRsp> CREATOR = new Creator<QueryPostPraiseInfoRsp>() {
		@Override
		public QueryPostPraiseInfoRsp createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			// Decoding starts from the all-null defaults, so any tag absent from the bytes leaves
			// its field null.
			QueryPostPraiseInfoRsp result = new QueryPostPraiseInfoRsp();
			result.readFrom(jis);
			return result;
		}
		@Override
		public QueryPostPraiseInfoRsp[] newArray(int size) {
			return new QueryPostPraiseInfoRsp[size];
		}
	};

	/**
	 * Set lazily by readFrom and shared by all instances of this class.
	 */
	static CommonRetCode cache_tRetCode;
	static ArrayList<PostPraiseInfo> cache_vInfo;
	static Map<String, PostInfo> cache_mPostInfo;
	static Map<String, CommentInfo> cache_mCommentInfo;

	/**
	 * Short name without the com.duowan prefix that fullClassName adds.
	 */
	public String className() {
		return "DOMI.QueryPostPraiseInfoRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.QueryPostPraiseInfoRsp";
	}
}
