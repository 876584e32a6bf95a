/*
 * Carries a post's ids, texts, int flags and counters, timestamps, two topic lists and two nested
 * structs, and encodes them in JCE tagged binary form under tags 0 to 22. writeTo emits every
 * primitive, but writes a reference field only when it is non-null. readFrom reads the same tags
 * back, using static sample objects to tell the reader what list elements and nested structs to
 * decode. writeToParcel and CREATOR carry that same encoding as one byte array inside an Android
 * Parcel, so parcel round-trips depend on writeTo and readFrom staying in step.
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

public class PostInfo extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Decodes the byte array written by writeToParcel into a fresh PostInfo. It relies on
	 * createByteArray pairing with writeByteArray on the writing side.
	 */
	public static final Creator<PostInfo> CREATOR = new Creator<PostInfo>() {
		@Override
		public PostInfo createFromParcel(Parcel _data) {
			byte[] data = _data.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);
			PostInfo _result = new PostInfo();
			_result.readFrom(jis);
			return _result;
		}

		@Override
		public PostInfo[] newArray(int _size) {
			return new PostInfo[_size];
		}
	};

	/**
	 * The fields are public but are also set through setters. Both constructors and readFrom store
	 * values only via those setters, so a subclass overriding a setter changes what decoding
	 * keeps.
	 */
	public long lPostId = 0;
	public long lChannelId = 0;
	public long lRoomId = 0;
	public long lPosterId = 0;
	public int iPostType = 0;
	public String sPostContent = "";
	public String sExtraContent = "";
	public int iPostStatus = 0;
	public int iIsTop = 0;
	/**
	 * Null by default, and writeTo omits tag 9 entirely while it stays null.
	 */
	public ArrayList<Long> vTopicId = null;
	public long lCreateAtMS = 0;
	public long lUpdateAtMS = 0;
	/**
	 * tPraiseStats and tAccountInfo also start null, so tags 12 and 13 are encoded only once they
	 * are set.
	 */
	public PraiseStats tPraiseStats = null;
	public AccountInfo tAccountInfo = null;
	public int iTotalShareCount = 0;
	public int iTotalCommentCount = 0;
	public ArrayList<String> vTopicName = null;
	public String sChannelName = "";
	public String sChannelAvatar = "";
	public int iIsRec = 0;
	public int iTotalLikeCount = 0;
	public int iPosterUserType = 0;
	public long lTeamRoomId = 0;

	/**
	 * Re-stores each field initializer through its setter. A new object therefore holds zeros,
	 * empty strings, and null lists and structs.
	 */
	public PostInfo() {
		this.setLPostId(lPostId);
		this.setLChannelId(lChannelId);
		this.setLRoomId(lRoomId);
		this.setLPosterId(lPosterId);
		this.setIPostType(iPostType);
		this.setSPostContent(sPostContent);
		this.setSExtraContent(sExtraContent);
		this.setIPostStatus(iPostStatus);
		this.setIIsTop(iIsTop);
		this.setVTopicId(vTopicId);
		this.setLCreateAtMS(lCreateAtMS);
		this.setLUpdateAtMS(lUpdateAtMS);
		this.setTPraiseStats(tPraiseStats);
		this.setTAccountInfo(tAccountInfo);
		this.setITotalShareCount(iTotalShareCount);
		this.setITotalCommentCount(iTotalCommentCount);
		this.setVTopicName(vTopicName);
		this.setSChannelName(sChannelName);
		this.setSChannelAvatar(sChannelAvatar);
		this.setIIsRec(iIsRec);
		this.setITotalLikeCount(iTotalLikeCount);
		this.setIPosterUserType(iPosterUserType);
		this.setLTeamRoomId(lTeamRoomId);
	}

	/**
	 * Stores every argument as given, including nulls. Lists and structs are kept by reference
	 * rather than copied, so later changes made by the caller show through.
	 */
	public PostInfo(long lPostId, long lChannelId, long lRoomId, long lPosterId, int iPostType, String sPostContent, String sExtraContent, int iPostStatus, int iIsTop, ArrayList<Long> vTopicId, long lCreateAtMS, long lUpdateAtMS, PraiseStats tPraiseStats, AccountInfo tAccountInfo, int iTotalShareCount, int iTotalCommentCount, ArrayList<String> vTopicName, String sChannelName, String sChannelAvatar, int iIsRec, int iTotalLikeCount, int iPosterUserType, long lTeamRoomId) {
		this.setLPostId(lPostId);
		this.setLChannelId(lChannelId);
		this.setLRoomId(lRoomId);
		this.setLPosterId(lPosterId);
		this.setIPostType(iPostType);
		this.setSPostContent(sPostContent);
		this.setSExtraContent(sExtraContent);
		this.setIPostStatus(iPostStatus);
		this.setIIsTop(iIsTop);
		this.setVTopicId(vTopicId);
		this.setLCreateAtMS(lCreateAtMS);
		this.setLUpdateAtMS(lUpdateAtMS);
		this.setTPraiseStats(tPraiseStats);
		this.setTAccountInfo(tAccountInfo);
		this.setITotalShareCount(iTotalShareCount);
		this.setITotalCommentCount(iTotalCommentCount);
		this.setVTopicName(vTopicName);
		this.setSChannelName(sChannelName);
		this.setSChannelAvatar(sChannelAvatar);
		this.setIIsRec(iIsRec);
		this.setITotalLikeCount(iTotalLikeCount);
		this.setIPosterUserType(iPosterUserType);
		this.setLTeamRoomId(lTeamRoomId);
	}

	public long getLPostId() {
		return lPostId;
	}

	public void setLPostId(long lPostId) {
		this.lPostId = lPostId;
	}

	public long getLChannelId() {
		return lChannelId;
	}

	public void setLChannelId(long lChannelId) {
		this.lChannelId = lChannelId;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public long getLPosterId() {
		return lPosterId;
	}

	public void setLPosterId(long lPosterId) {
		this.lPosterId = lPosterId;
	}

	public int getIPostType() {
		return iPostType;
	}

	public void setIPostType(int iPostType) {
		this.iPostType = iPostType;
	}

	public String getSPostContent() {
		return sPostContent;
	}

	public void setSPostContent(String sPostContent) {
		this.sPostContent = sPostContent;
	}

	public String getSExtraContent() {
		return sExtraContent;
	}

	public void setSExtraContent(String sExtraContent) {
		this.sExtraContent = sExtraContent;
	}

	public int getIPostStatus() {
		return iPostStatus;
	}

	public void setIPostStatus(int iPostStatus) {
		this.iPostStatus = iPostStatus;
	}

	public int getIIsTop() {
		return iIsTop;
	}

	public void setIIsTop(int iIsTop) {
		this.iIsTop = iIsTop;
	}

	public ArrayList<Long> getVTopicId() {
		return vTopicId;
	}

	public void setVTopicId(ArrayList<Long> vTopicId) {
		this.vTopicId = vTopicId;
	}

	public long getLCreateAtMS() {
		return lCreateAtMS;
	}

	public void setLCreateAtMS(long lCreateAtMS) {
		this.lCreateAtMS = lCreateAtMS;
	}

	public long getLUpdateAtMS() {
		return lUpdateAtMS;
	}

	public void setLUpdateAtMS(long lUpdateAtMS) {
		this.lUpdateAtMS = lUpdateAtMS;
	}

	public PraiseStats getTPraiseStats() {
		return tPraiseStats;
	}

	public void setTPraiseStats(PraiseStats tPraiseStats) {
		this.tPraiseStats = tPraiseStats;
	}

	public AccountInfo getTAccountInfo() {
		return tAccountInfo;
	}

	public void setTAccountInfo(AccountInfo tAccountInfo) {
		this.tAccountInfo = tAccountInfo;
	}

	public int getITotalShareCount() {
		return iTotalShareCount;
	}

	public void setITotalShareCount(int iTotalShareCount) {
		this.iTotalShareCount = iTotalShareCount;
	}

	public int getITotalCommentCount() {
		return iTotalCommentCount;
	}

	public void setITotalCommentCount(int iTotalCommentCount) {
		this.iTotalCommentCount = iTotalCommentCount;
	}

	public ArrayList<String> getVTopicName() {
		return vTopicName;
	}

	public void setVTopicName(ArrayList<String> vTopicName) {
		this.vTopicName = vTopicName;
	}

	public String getSChannelName() {
		return sChannelName;
	}

	public void setSChannelName(String sChannelName) {
		this.sChannelName = sChannelName;
	}

	public String getSChannelAvatar() {
		return sChannelAvatar;
	}

	public void setSChannelAvatar(String sChannelAvatar) {
		this.sChannelAvatar = sChannelAvatar;
	}

	public int getIIsRec() {
		return iIsRec;
	}

	public void setIIsRec(int iIsRec) {
		this.iIsRec = iIsRec;
	}

	public int getITotalLikeCount() {
		return iTotalLikeCount;
	}

	public void setITotalLikeCount(int iTotalLikeCount) {
		this.iTotalLikeCount = iTotalLikeCount;
	}

	public int getIPosterUserType() {
		return iPosterUserType;
	}

	public void setIPosterUserType(int iPosterUserType) {
		this.iPosterUserType = iPosterUserType;
	}

	public long getLTeamRoomId() {
		return lTeamRoomId;
	}

	public void setLTeamRoomId(long lTeamRoomId) {
		this.lTeamRoomId = lTeamRoomId;
	}

	/**
	 * Compares all 23 fields through JceUtil.equals. The classes must match exactly, so a subclass
	 * instance never equals a plain PostInfo.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PostInfo other = (PostInfo) o;
		return (JceUtil.equals(lPostId, other.lPostId))
				&& (JceUtil.equals(lChannelId, other.lChannelId))
				&& (JceUtil.equals(lRoomId, other.lRoomId))
				&& (JceUtil.equals(lPosterId, other.lPosterId))
				&& (JceUtil.equals(iPostType, other.iPostType))
				&& (JceUtil.equals(sPostContent, other.sPostContent))
				&& (JceUtil.equals(sExtraContent, other.sExtraContent))
				&& (JceUtil.equals(iPostStatus, other.iPostStatus))
				&& (JceUtil.equals(iIsTop, other.iIsTop))
				&& (JceUtil.equals(vTopicId, other.vTopicId))
				&& (JceUtil.equals(lCreateAtMS, other.lCreateAtMS))
				&& (JceUtil.equals(lUpdateAtMS, other.lUpdateAtMS))
				&& (JceUtil.equals(tPraiseStats, other.tPraiseStats))
				&& (JceUtil.equals(tAccountInfo, other.tAccountInfo))
				&& (JceUtil.equals(iTotalShareCount, other.iTotalShareCount))
				&& (JceUtil.equals(iTotalCommentCount, other.iTotalCommentCount))
				&& (JceUtil.equals(vTopicName, other.vTopicName))
				&& (JceUtil.equals(sChannelName, other.sChannelName))
				&& (JceUtil.equals(sChannelAvatar, other.sChannelAvatar))
				&& (JceUtil.equals(iIsRec, other.iIsRec))
				&& (JceUtil.equals(iTotalLikeCount, other.iTotalLikeCount))
				&& (JceUtil.equals(iPosterUserType, other.iPosterUserType))
				&& (JceUtil.equals(lTeamRoomId, other.lTeamRoomId));
	}

	/**
	 * Folds the 23 per-field hashes with Arrays.hashCode, starting from 1 and computing 31 *
	 * result + element. For example, hashes {2, 5} would give (31 * 1 + 2) * 31 + 5 = 1028. The
	 * fields are the same as in equals, which keeps the two consistent.
	 */
	public int hashCode() {
		int[] args = new int[] {
				JceUtil.hashCode(lPostId),
				JceUtil.hashCode(lChannelId),
				JceUtil.hashCode(lRoomId),
				JceUtil.hashCode(lPosterId),
				JceUtil.hashCode(iPostType),
				JceUtil.hashCode(sPostContent),
				JceUtil.hashCode(sExtraContent),
				JceUtil.hashCode(iPostStatus),
				JceUtil.hashCode(iIsTop),
				JceUtil.hashCode(vTopicId),
				JceUtil.hashCode(lCreateAtMS),
				JceUtil.hashCode(lUpdateAtMS),
				JceUtil.hashCode(tPraiseStats),
				JceUtil.hashCode(tAccountInfo),
				JceUtil.hashCode(iTotalShareCount),
				JceUtil.hashCode(iTotalCommentCount),
				JceUtil.hashCode(vTopicName),
				JceUtil.hashCode(sChannelName),
				JceUtil.hashCode(sChannelAvatar),
				JceUtil.hashCode(iIsRec),
				JceUtil.hashCode(iTotalLikeCount),
				JceUtil.hashCode(iPosterUserType),
				JceUtil.hashCode(lTeamRoomId) };
		return Arrays.hashCode(args);
	}

	/**
	 * Object.clone makes a shallow copy: the clone shares vTopicId, vTopicName, tPraiseStats and
	 * tAccountInfo with the original, so changing one of those through either object affects both.
	 * Null is returned only if super.clone throws.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * Writes the fields in ascending tag order matching readFrom. Each null reference is skipped
	 * rather than written, so the encoded bytes simply lack that tag.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(lPostId, 0);
		_os.write(lChannelId, 1);
		_os.write(lRoomId, 2);
		_os.write(lPosterId, 3);
		_os.write(iPostType, 4);
		if (null != sPostContent) {
			_os.write(sPostContent, 5);
		}
		if (null != sExtraContent) {
			_os.write(sExtraContent, 6);
		}
		// Primitives are always written, so zero values still occupy tags 7 and 8.
		_os.write(iPostStatus, 7);
		_os.write(iIsTop, 8);
		if (null != vTopicId) {
			_os.write(vTopicId, 9);
		}
		_os.write(lCreateAtMS, 10);
		_os.write(lUpdateAtMS, 11);
		if (null != tPraiseStats) {
			_os.write(tPraiseStats, 12);
		}
		if (null != tAccountInfo) {
			_os.write(tAccountInfo, 13);
		}
		_os.write(iTotalShareCount, 14);
		_os.write(iTotalCommentCount, 15);
		if (null != vTopicName) {
			_os.write(vTopicName, 16);
		}
		if (null != sChannelName) {
			_os.write(sChannelName, 17);
		}
		if (null != sChannelAvatar) {
			_os.write(sChannelAvatar, 18);
		}
		_os.write(iIsRec, 19);
		_os.write(iTotalLikeCount, 20);
		_os.write(iPosterUserType, 21);
		// Tag 22 is the highest in use. A new field needs the same new tag in both writeTo and
		// readFrom, read as optional, so that bytes without it still decode.
		_os.write(lTeamRoomId, 22);
	}

	public String className() {
		return "DOMI.PostInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.PostInfo";
	}

	/**
	 * Static templates shared by every PostInfo and created lazily on the first readFrom. The
	 * reader uses them as samples of the list element and struct types to decode.
	 */
	static ArrayList<Long> cache_vTopicId;
	static PraiseStats cache_tPraiseStats;
	static AccountInfo cache_tAccountInfo;
	static ArrayList<String> cache_vTopicName;

	/**
	 * Reads the tags in the same order writeTo writes them. Primitive reads pass the current value
	 * with a false required flag, so an absent tag keeps the value already held.
	 */
	public void readFrom(JceInputStream _is) {
		this.setLPostId(_is.read(lPostId, 0, false));
		this.setLChannelId(_is.read(lChannelId, 1, false));
		this.setLRoomId(_is.read(lRoomId, 2, false));
		this.setLPosterId(_is.read(lPosterId, 3, false));
		this.setIPostType(_is.read(iPostType, 4, false));
		// readString takes no current value, so whatever the reader returns for tag 5 replaces
		// sPostContent outright.
		this.setSPostContent(_is.readString(5, false));
		this.setSExtraContent(_is.readString(6, false));
		this.setIPostStatus(_is.read(iPostStatus, 7, false));
		this.setIIsTop(_is.read(iIsTop, 8, false));
		// A one-element list with a Long sample tells the reader that tag 9 holds longs.
		if (cache_vTopicId == null) {
			cache_vTopicId = new ArrayList<Long>();
			Long _elem1 = 0L;
			cache_vTopicId.add(_elem1);
		}
		this.setVTopicId((ArrayList<Long>) _is.read(cache_vTopicId, 9, false));
		this.setLCreateAtMS(_is.read(lCreateAtMS, 10, false));
		this.setLUpdateAtMS(_is.read(lUpdateAtMS, 11, false));
		// Built once and then reused by every later decode as the struct template for tag 12.
		if (cache_tPraiseStats == null) {
			cache_tPraiseStats = new PraiseStats();
		}
		this.setTPraiseStats((PraiseStats) _is.read(cache_tPraiseStats, 12, false));
		if (cache_tAccountInfo == null) {
			cache_tAccountInfo = new AccountInfo();
		}
		this.setTAccountInfo((AccountInfo) _is.read(cache_tAccountInfo, 13, false));
		this.setITotalShareCount(_is.read(iTotalShareCount, 14, false));
		this.setITotalCommentCount(_is.read(iTotalCommentCount, 15, false));
		// As with tag 9, an empty-string sample element marks tag 16 as a list of strings.
		if (cache_vTopicName == null) {
			cache_vTopicName = new ArrayList<String>();
			String _elem1 = "";
			cache_vTopicName.add(_elem1);
		}
		this.setVTopicName((ArrayList<String>) _is.read(cache_vTopicName, 16, false));
		this.setSChannelName(_is.readString(17, false));
		this.setSChannelAvatar(_is.readString(18, false));
		this.setIIsRec(_is.read(iIsRec, 19, false));
		this.setITotalLikeCount(_is.read(iTotalLikeCount, 20, false));
		this.setIPosterUserType(_is.read(iPosterUserType, 21, false));
		this.setLTeamRoomId(_is.read(lTeamRoomId, 22, false));
	}
	/**
	 * Appends each field with its name to the builder at the given indent level, in tag order.
	 * Null references are passed to the displayer as well.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lPostId, "lPostId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lPosterId, "lPosterId");
		_ds.display(iPostType, "iPostType");
		_ds.display(sPostContent, "sPostContent");
		_ds.display(sExtraContent, "sExtraContent");
		_ds.display(iPostStatus, "iPostStatus");
		_ds.display(iIsTop, "iIsTop");
		_ds.display(vTopicId, "vTopicId");
		_ds.display(lCreateAtMS, "lCreateAtMS");
		_ds.display(lUpdateAtMS, "lUpdateAtMS");
		_ds.display(tPraiseStats, "tPraiseStats");
		_ds.display(tAccountInfo, "tAccountInfo");
		_ds.display(iTotalShareCount, "iTotalShareCount");
		_ds.display(iTotalCommentCount, "iTotalCommentCount");
		_ds.display(vTopicName, "vTopicName");
		_ds.display(sChannelName, "sChannelName");
		_ds.display(sChannelAvatar, "sChannelAvatar");
		_ds.display(iIsRec, "iIsRec");
		_ds.display(iTotalLikeCount, "iTotalLikeCount");
		_ds.display(iPosterUserType, "iPosterUserType");
		_ds.display(lTeamRoomId, "lTeamRoomId");
	}

	/**
	 * Zero means the parcelled content carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Encodes through writeTo into a fresh stream and writes the result as one byte array. Null
	 * reference fields are therefore absent from the parcel, and _flags is not used.
	 */
	@Override
	public void writeToParcel(Parcel _out, int _flags) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		_out.writeByteArray(jos.toByteArray());
	}
}
