/*
 * Holds a post-detail reply as a JCE struct. It carries a return code, the post, user-type ints
 * for the caller and the poster, and the poster uid. It also carries a comment list, the channel
 * owner uid and a list of admin uids. writeTo emits these under tags 0 to 7 and readFrom decodes
 * the same tags in the same order, so adding or renumbering a field means editing both, along with
 * equals, hashCode and display. Four static cache fields tell the decoder which type to build for
 * each non-primitive tag; they are created on the first decode and shared by all instances. Parcel
 * transport wraps the same JCE bytes.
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

/**
 *  查询帖子详细内容返回
*/
public class QueryPostDetailRsp extends JceStruct implements Cloneable, Parcelable {

	//返回码
	public CommonRetCode tRetCode = null;

	//帖子内容
	public PostInfo tPostInfo = null;

	//当前用户角色
	public int iSelfUserType = 0;

	//发帖人ID
	public long lPosterUid = 0L;

	//发帖人当前角色
	public int iPosterUserType = 0;

	//评论内容
	public ArrayList<CommentInfo> vCommentInfo = null;

	//频道专区主的uid
	public long lChannelOwner = 0L;

	//频道专区管理的uid列表
	public ArrayList<Long> vChannelAdmin = null;

	/**
	 * Each setter gets the field's own initializer, so object fields start null and numbers start
	 * at 0.
	 */
	public QueryPostDetailRsp() {
		setTRetCode(tRetCode);
		setTPostInfo(tPostInfo);
		setISelfUserType(iSelfUserType);
		setLPosterUid(lPosterUid);
		setIPosterUserType(iPosterUserType);
		setVCommentInfo(vCommentInfo);
		setLChannelOwner(lChannelOwner);
		setVChannelAdmin(vChannelAdmin);
	}

	/**
	 * The lists and objects are stored as passed, not copied, so later changes the caller makes to
	 * them show through this reply.
	 */
	public QueryPostDetailRsp(CommonRetCode tRetCode, PostInfo tPostInfo, int iSelfUserType, long lPosterUid, int iPosterUserType, ArrayList<CommentInfo> vCommentInfo, long lChannelOwner, ArrayList<Long> vChannelAdmin) {
		setTRetCode(tRetCode);
		setTPostInfo(tPostInfo);
		setISelfUserType(iSelfUserType);
		setLPosterUid(lPosterUid);
		setIPosterUserType(iPosterUserType);
		setVCommentInfo(vCommentInfo);
		setLChannelOwner(lChannelOwner);
		setVChannelAdmin(vChannelAdmin);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public PostInfo getTPostInfo() {
		return tPostInfo;
	}

	public void setTPostInfo(PostInfo tPostInfo) {
		this.tPostInfo = tPostInfo;
	}

	public int getISelfUserType() {
		return iSelfUserType;
	}

	public void setISelfUserType(int iSelfUserType) {
		this.iSelfUserType = iSelfUserType;
	}

	public long getLPosterUid() {
		return lPosterUid;
	}

	public void setLPosterUid(long lPosterUid) {
		this.lPosterUid = lPosterUid;
	}

	public int getIPosterUserType() {
		return iPosterUserType;
	}

	public void setIPosterUserType(int iPosterUserType) {
		this.iPosterUserType = iPosterUserType;
	}

	public ArrayList<CommentInfo> getVCommentInfo() {
		return vCommentInfo;
	}

	public void setVCommentInfo(ArrayList<CommentInfo> vCommentInfo) {
		this.vCommentInfo = vCommentInfo;
	}

	public long getLChannelOwner() {
		return lChannelOwner;
	}

	public void setLChannelOwner(long lChannelOwner) {
		this.lChannelOwner = lChannelOwner;
	}

	public ArrayList<Long> getVChannelAdmin() {
		return vChannelAdmin;
	}

	public void setVChannelAdmin(ArrayList<Long> vChannelAdmin) {
		this.vChannelAdmin = vChannelAdmin;
	}

	/**
	 * Requires the exact same class, then compares the eight fields in tag order; the first
	 * mismatch returns false.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		QueryPostDetailRsp that = (QueryPostDetailRsp) o;

		if (!JceUtil.equals(tRetCode, that.tRetCode)) return false;
		if (!JceUtil.equals(tPostInfo, that.tPostInfo)) return false;
		if (!JceUtil.equals(iSelfUserType, that.iSelfUserType)) return false;
		if (!JceUtil.equals(lPosterUid, that.lPosterUid)) return false;
		if (!JceUtil.equals(iPosterUserType, that.iPosterUserType)) return false;
		if (!JceUtil.equals(vCommentInfo, that.vCommentInfo)) return false;
		if (!JceUtil.equals(lChannelOwner, that.lChannelOwner)) return false;
		if (!JceUtil.equals(vChannelAdmin, that.vChannelAdmin)) return false;

		return true;
	}

	/**
	 * Uses the same eight fields as equals, starting at 1 and multiplying by 31 before each add;
	 * the int wraps silently on overflow.
	 */
	@Override
	public int hashCode() {
		int result = 1;

		result = 31 * result + JceUtil.hashCode(tRetCode);
		result = 31 * result + JceUtil.hashCode(tPostInfo);
		result = 31 * result + JceUtil.hashCode(iSelfUserType);
		result = 31 * result + JceUtil.hashCode(lPosterUid);
		result = 31 * result + JceUtil.hashCode(iPosterUserType);
		result = 31 * result + JceUtil.hashCode(vCommentInfo);
		result = 31 * result + JceUtil.hashCode(lChannelOwner);
		result = 31 * result + JceUtil.hashCode(vChannelAdmin);

		return result;
	}

	/**
	 * Returns null if super.clone throws, because the catch block is empty.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = (QueryPostDetailRsp) super.clone();
		} catch(CloneNotSupportedException ex) {
			//不会执行这里
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Null object fields are omitted, so their tags are absent; the number fields at tags 2,
		// 3, 4 and 6 are always written, even when 0.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
		if (null != tPostInfo) {
			_os.write(tPostInfo, 1);
		}
		_os.write(iSelfUserType, 2);
		_os.write(lPosterUid, 3);
		_os.write(iPosterUserType, 4);
		// Only null is skipped; an empty comment list is still written under tag 5.
		if (null != vCommentInfo) {
			_os.write(vCommentInfo, 5);
		}
		_os.write(lChannelOwner, 6);
		if (null != vChannelAdmin) {
			_os.write(vChannelAdmin, 7);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The templates are created on the first decode and then reused from the static fields by
		// every later decode.
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		CommonRetCode _o_tRetCode = (CommonRetCode) _is.read(cache_tRetCode, 0, false);
		setTRetCode(_o_tRetCode);
		if (cache_tPostInfo == null) {
			cache_tPostInfo = new PostInfo();
		}
		PostInfo _o_tPostInfo = (PostInfo) _is.read(cache_tPostInfo, 1, false);
		setTPostInfo(_o_tPostInfo);
		// Each number read passes the current value as the fallback; for example, lPosterUid stays
		// 0 when tag 3 is missing.
		iSelfUserType = _is.read(iSelfUserType, 2, false);
		setISelfUserType(iSelfUserType);
		lPosterUid = _is.read(lPosterUid, 3, false);
		setLPosterUid(lPosterUid);
		iPosterUserType = _is.read(iPosterUserType, 4, false);
		setIPosterUserType(iPosterUserType);
		// The single CommentInfo only tells the decoder which element type to build for tag 5.
		if (cache_vCommentInfo == null) {
			cache_vCommentInfo = new ArrayList<CommentInfo>();
			CommentInfo temp0 = new CommentInfo();
			cache_vCommentInfo.add(temp0);
		}
		ArrayList<CommentInfo> _o_vCommentInfo = (ArrayList<CommentInfo>) _is.read(cache_vCommentInfo, 5, false);
		setVCommentInfo(_o_vCommentInfo);
		lChannelOwner = _is.read(lChannelOwner, 6, false);
		setLChannelOwner(lChannelOwner);
		// The single 0L entry likewise marks tag 7 as a list of Long values.
		if (cache_vChannelAdmin == null) {
			cache_vChannelAdmin = new ArrayList<Long>();
			Long temp0 = 0L;
			cache_vChannelAdmin.add(temp0);
		}
		ArrayList<Long> _o_vChannelAdmin = (ArrayList<Long>) _is.read(cache_vChannelAdmin, 7, false);
		setVChannelAdmin(_o_vChannelAdmin);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(tPostInfo, "tPostInfo");
		_ds.display(iSelfUserType, "iSelfUserType");
		_ds.display(lPosterUid, "lPosterUid");
		_ds.display(iPosterUserType, "iPosterUserType");
		_ds.display(vCommentInfo, "vCommentInfo");
		_ds.display(lChannelOwner, "lChannelOwner");
		_ds.display(vChannelAdmin, "vChannelAdmin");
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
	public static final Creator<QueryPostDetailRsp> CREATOR = new Creator<QueryPostDetailRsp>() {
		@Override
		public QueryPostDetailRsp createFromParcel(Parcel in) {
			// Expects the single array written by writeToParcel; decoding starts from a default
			// object, so absent tags keep their defaults.
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			QueryPostDetailRsp result = new QueryPostDetailRsp();
			result.readFrom(jis);
			return result;
		}
		@Override
		public QueryPostDetailRsp[] newArray(int size) {
			return new QueryPostDetailRsp[size];
		}
	};

	/**
	 * Set lazily by readFrom and shared by all instances of this class.
	 */
	static CommonRetCode cache_tRetCode;
	static PostInfo cache_tPostInfo;
	static ArrayList<CommentInfo> cache_vCommentInfo;
	static ArrayList<Long> cache_vChannelAdmin;

	/**
	 * Short name without the com.duowan prefix that fullClassName adds.
	 */
	public String className() {
		return "DOMI.QueryPostDetailRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.QueryPostDetailRsp";
	}
}
