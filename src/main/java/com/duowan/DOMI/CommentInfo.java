/*
 * Holds one comment on a post, with sixteen fields encoded under JCE tags 0 through 15. writeTo
 * and readFrom walk the fields in the same tag order, and equals, hashCode and display cover the
 * same sixteen fields. Adding a field therefore means updating all five methods and both
 * constructors with a matching tag. The Parcelable path reuses writeTo and readFrom through a byte
 * array, and the two nested structs are decoded through static template instances shared by every
 * CommentInfo.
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

public class CommentInfo
    extends JceStruct
    implements Cloneable, Parcelable
{
	/**
	 * Field initializers have already run, so each call stores the value the field already holds.
	 * A new instance holds zeros, empty strings and null nested structs.
	 */
	public CommentInfo() {
		this.setLChannelId(this.lChannelId);
		this.setLRoomId(this.lRoomId);
		this.setLPostId(this.lPostId);
		this.setLCommentId(this.lCommentId);
		this.setSCommentContent(this.sCommentContent);
		this.setSExtraContent(this.sExtraContent);
		this.setLFromUid(this.lFromUid);
		this.setLToUid(this.lToUid);
		this.setLToCommentId(this.lToCommentId);
		this.setICommentStatus(this.iCommentStatus);
		this.setLCreateAtMs(this.lCreateAtMs);
		this.setLUpdateAtMs(this.lUpdateAtMs);
		this.setICommentType(this.iCommentType);
		this.setTPraiseStats(this.tPraiseStats);
		this.setTAccountInfo(this.tAccountInfo);
		this.setICreatorUserType(this.iCreatorUserType);
	}

	/**
	 * Arguments follow tag order. The setters only assign, so tPraiseStats and tAccountInfo are
	 * kept as the very objects passed in.
	 */
	public CommentInfo(long lChannelId, long lRoomId, long lPostId,
			long lCommentId, String sCommentContent, String sExtraContent,
			long lFromUid, long lToUid, long lToCommentId, int iCommentStatus,
			long lCreateAtMs, long lUpdateAtMs, int iCommentType,
			PraiseStats tPraiseStats, AccountInfo tAccountInfo,
			int iCreatorUserType) {
		this.setLChannelId(lChannelId);
		this.setLRoomId(lRoomId);
		this.setLPostId(lPostId);
		this.setLCommentId(lCommentId);
		this.setSCommentContent(sCommentContent);
		this.setSExtraContent(sExtraContent);
		this.setLFromUid(lFromUid);
		this.setLToUid(lToUid);
		this.setLToCommentId(lToCommentId);
		this.setICommentStatus(iCommentStatus);
		this.setLCreateAtMs(lCreateAtMs);
		this.setLUpdateAtMs(lUpdateAtMs);
		this.setICommentType(iCommentType);
		this.setTPraiseStats(tPraiseStats);
		this.setTAccountInfo(tAccountInfo);
		this.setICreatorUserType(iCreatorUserType);
	}

	public String className() {
		return "DOMI.CommentInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.CommentInfo";
	}

	public long getLChannelId() {
		return this.lChannelId;
	}

	public void setLChannelId(long lChannelId) {
		this.lChannelId = lChannelId;
	}

	public long getLRoomId() {
		return this.lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public long getLPostId() {
		return this.lPostId;
	}

	public void setLPostId(long lPostId) {
		this.lPostId = lPostId;
	}

	public long getLCommentId() {
		return this.lCommentId;
	}

	public void setLCommentId(long lCommentId) {
		this.lCommentId = lCommentId;
	}

	public String getSCommentContent() {
		return this.sCommentContent;
	}

	public void setSCommentContent(String sCommentContent) {
		this.sCommentContent = sCommentContent;
	}

	public String getSExtraContent() {
		return this.sExtraContent;
	}

	public void setSExtraContent(String sExtraContent) {
		this.sExtraContent = sExtraContent;
	}

	public long getLFromUid() {
		return this.lFromUid;
	}

	public void setLFromUid(long lFromUid) {
		this.lFromUid = lFromUid;
	}

	public long getLToUid() {
		return this.lToUid;
	}

	public void setLToUid(long lToUid) {
		this.lToUid = lToUid;
	}

	public long getLToCommentId() {
		return this.lToCommentId;
	}

	public void setLToCommentId(long lToCommentId) {
		this.lToCommentId = lToCommentId;
	}

	public int getICommentStatus() {
		return this.iCommentStatus;
	}

	public void setICommentStatus(int iCommentStatus) {
		this.iCommentStatus = iCommentStatus;
	}

	public long getLCreateAtMs() {
		return this.lCreateAtMs;
	}

	public void setLCreateAtMs(long lCreateAtMs) {
		this.lCreateAtMs = lCreateAtMs;
	}

	public long getLUpdateAtMs() {
		return this.lUpdateAtMs;
	}

	public void setLUpdateAtMs(long lUpdateAtMs) {
		this.lUpdateAtMs = lUpdateAtMs;
	}

	public int getICommentType() {
		return this.iCommentType;
	}

	public void setICommentType(int iCommentType) {
		this.iCommentType = iCommentType;
	}

	public PraiseStats getTPraiseStats() {
		return this.tPraiseStats;
	}

	public void setTPraiseStats(PraiseStats tPraiseStats) {
		this.tPraiseStats = tPraiseStats;
	}

	public AccountInfo getTAccountInfo() {
		return this.tAccountInfo;
	}

	public void setTAccountInfo(AccountInfo tAccountInfo) {
		this.tAccountInfo = tAccountInfo;
	}

	public int getICreatorUserType() {
		return this.iCreatorUserType;
	}

	public void setICreatorUserType(int iCreatorUserType) {
		this.iCreatorUserType = iCreatorUserType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}
		CommentInfo t = (CommentInfo) o;
		// Compares all sixteen fields in tag order and stops at the first mismatch. Two instances
		// are equal only when every field matches, including both nested structs being null
		// together.
		return (JceUtil.equals(lChannelId, t.lChannelId))
				&& (JceUtil.equals(lRoomId, t.lRoomId))
				&& (JceUtil.equals(lPostId, t.lPostId))
				&& (JceUtil.equals(lCommentId, t.lCommentId))
				&& (JceUtil.equals(sCommentContent, t.sCommentContent))
				&& (JceUtil.equals(sExtraContent, t.sExtraContent))
				&& (JceUtil.equals(lFromUid, t.lFromUid))
				&& (JceUtil.equals(lToUid, t.lToUid))
				&& (JceUtil.equals(lToCommentId, t.lToCommentId))
				&& (JceUtil.equals(iCommentStatus, t.iCommentStatus))
				&& (JceUtil.equals(lCreateAtMs, t.lCreateAtMs))
				&& (JceUtil.equals(lUpdateAtMs, t.lUpdateAtMs))
				&& (JceUtil.equals(iCommentType, t.iCommentType))
				&& (JceUtil.equals(tPraiseStats, t.tPraiseStats))
				&& (JceUtil.equals(tAccountInfo, t.tAccountInfo))
				&& (JceUtil.equals(iCreatorUserType, t.iCreatorUserType));
	}

	@Override
	public int hashCode() {
		// Builds the hash from the same sixteen fields that equals compares, so equal objects hash
		// alike. A field added to equals must be added here as well.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(lChannelId),
				JceUtil.hashCode(lRoomId), JceUtil.hashCode(lPostId),
				JceUtil.hashCode(lCommentId), JceUtil.hashCode(sCommentContent),
				JceUtil.hashCode(sExtraContent), JceUtil.hashCode(lFromUid),
				JceUtil.hashCode(lToUid), JceUtil.hashCode(lToCommentId),
				JceUtil.hashCode(iCommentStatus), JceUtil.hashCode(lCreateAtMs),
				JceUtil.hashCode(lUpdateAtMs), JceUtil.hashCode(iCommentType),
				JceUtil.hashCode(tPraiseStats), JceUtil.hashCode(tAccountInfo),
				JceUtil.hashCode(iCreatorUserType)});
	}

	public Object clone() {
		Object o = null;
		try {
			// Object.clone gives a shallow copy: the clone shares the same PraiseStats and
			// AccountInfo objects as the original.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Primitive fields are always written, even when zero, so tags 0 to 3, 6 to 12 and 15 are
		// always present in the output.
		_os.write(this.lChannelId, 0);
		_os.write(this.lRoomId, 1);
		_os.write(this.lPostId, 2);
		_os.write(this.lCommentId, 3);
		// Null strings and null structs are skipped. For example, with sCommentContent and
		// tPraiseStats both null, the output holds tags 0 to 3, 5 to 12, 14 and 15.
		if (this.sCommentContent != null) {
			_os.write(this.sCommentContent, 4);
		}
		if (this.sExtraContent != null) {
			_os.write(this.sExtraContent, 5);
		}
		_os.write(this.lFromUid, 6);
		_os.write(this.lToUid, 7);
		_os.write(this.lToCommentId, 8);
		_os.write(this.iCommentStatus, 9);
		_os.write(this.lCreateAtMs, 10);
		_os.write(this.lUpdateAtMs, 11);
		_os.write(this.iCommentType, 12);
		if (this.tPraiseStats != null) {
			_os.write(this.tPraiseStats, 13);
		}
		if (this.tAccountInfo != null) {
			_os.write(this.tAccountInfo, 14);
		}
		_os.write(this.iCreatorUserType, 15);
	}

    public int describeContents() {
      return 0;
    }

    /**
     * Encodes through writeTo and stores the result as one byte array, so the parcel carries
     * exactly the JCE wire form.
     */
    public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
    }

    public static final Parcelable.Creator<CommentInfo> CREATOR = new Parcelable.Creator()
    {
      public CommentInfo createFromParcel(Parcel parcel)
      {
        // Must read the single array that writeToParcel wrote. A fresh default instance then
        // receives the decoded fields.
        byte[] bytes = parcel.createByteArray();
        JceInputStream stream = new JceInputStream();
        stream.warp(bytes);
        CommentInfo info = new CommentInfo();
        info.readFrom(stream);
        return info;
      }

      public CommentInfo[] newArray(int size)
      {
        return new CommentInfo[size];
      }
    };

	@Override
	public void readFrom(JceInputStream _is) {
		// Each primitive read hands the stream the current field value along with false, which
		// marks the tag as optional. The tag numbers must match those used in writeTo.
		this.setLChannelId(_is.read(lChannelId, 0, false));
		this.setLRoomId(_is.read(lRoomId, 1, false));
		this.setLPostId(_is.read(lPostId, 2, false));
		this.setLCommentId(_is.read(lCommentId, 3, false));
		// Strings are read without passing the current value. Whatever readString returns replaces
		// the field.
		this.setSCommentContent(_is.readString(4, false));
		this.setSExtraContent(_is.readString(5, false));
		this.setLFromUid(_is.read(lFromUid, 6, false));
		this.setLToUid(_is.read(lToUid, 7, false));
		this.setLToCommentId(_is.read(lToCommentId, 8, false));
		this.setICommentStatus(_is.read(iCommentStatus, 9, false));
		this.setLCreateAtMs(_is.read(lCreateAtMs, 10, false));
		this.setLUpdateAtMs(_is.read(lUpdateAtMs, 11, false));
		this.setICommentType(_is.read(iCommentType, 12, false));
		// The templates are static, so they are created on the first readFrom call and shared by
		// every CommentInfo instance afterwards.
		if (cache_tPraiseStats == null) {
			cache_tPraiseStats = new PraiseStats();
		}
		this.setTPraiseStats((PraiseStats) _is.read(cache_tPraiseStats, 13,
				false));
		if (cache_tAccountInfo == null) {
			cache_tAccountInfo = new AccountInfo();
		}
		this.setTAccountInfo((AccountInfo) _is.read(cache_tAccountInfo, 14,
				false));
		// Tag 15 is read last, matching the order in which writeTo emits it.
		this.setICreatorUserType(_is.read(iCreatorUserType, 15, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Appends each field under its own name at the given indent level, in tag order.
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lPostId, "lPostId");
		_ds.display(lCommentId, "lCommentId");
		_ds.display(sCommentContent, "sCommentContent");
		_ds.display(sExtraContent, "sExtraContent");
		_ds.display(lFromUid, "lFromUid");
		_ds.display(lToUid, "lToUid");
		_ds.display(lToCommentId, "lToCommentId");
		_ds.display(iCommentStatus, "iCommentStatus");
		_ds.display(lCreateAtMs, "lCreateAtMs");
		_ds.display(lUpdateAtMs, "lUpdateAtMs");
		_ds.display(iCommentType, "iCommentType");
		_ds.display(tPraiseStats, "tPraiseStats");
		_ds.display(tAccountInfo, "tAccountInfo");
		_ds.display(iCreatorUserType, "iCreatorUserType");
	}

	/**
	 * Shared decode templates, filled in lazily by readFrom and never set per instance.
	 */
	static PraiseStats cache_tPraiseStats;
	static AccountInfo cache_tAccountInfo;

	// 语音频道ID
	public long lChannelId = 0L;

	// 语音房间ID
	public long lRoomId = 0L;

	// 内容贴Id
	public long lPostId = 0L;

	// 评论Id
	public long lCommentId = 0L;

	// 评论内容
	public String sCommentContent = "";

	// 额外内容
	public String sExtraContent = "";

	// 评论者ID
	public long lFromUid = 0L;

	// 被回复的评论用户ID
	public long lToUid = 0L;

	// 被回复的评论Id
	public long lToCommentId = 0L;

	// 评论状态
	public int iCommentStatus = 0;

	// 评论创建时间, 毫秒
	public long lCreateAtMs = 0L;

	// 评论更新时间, 毫秒
	public long lUpdateAtMs = 0L;

	// 评论内容类型
	public int iCommentType = 0;

	// 点赞数据
	public PraiseStats tPraiseStats = null;

	// 用户信息
	public AccountInfo tAccountInfo = null;

	// 发评论者用户身份
	public int iCreatorUserType = 0;

}
