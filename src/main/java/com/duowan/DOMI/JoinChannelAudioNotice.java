/*
 * Carries a notice about a user joining a voice room as sixteen fields under JCE tags 0 through
 * 15. The fields cover the user, the target channel and room, the previous channel and room,
 * session ids, and display names. writeTo, readFrom, equals, hashCode and display all walk the
 * fields in the same tag order, so adding a field means updating each of them with the next free
 * tag. The Parcelable side wraps the JCE bytes in a parcel byte array, so the parcel and wire
 * forms share one encoding. No field is a struct, so readFrom needs no cached prototype.
 */
package com.duowan.DOMI;

import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 用户加入语音频道推送
 * 
 * 
 */
public class JoinChannelAudioNotice extends JceStruct implements Cloneable,Parcelable {

	/**
	 * Tag 0; numeric fields are always written, so a 0 here is sent rather than omitted.
	 */
	public long		lChannelId			= 0L;

	public long		lRoomId				= 0L;
	//用户Uid
	public long		lUid				= 0L;
	//用户Guid
	public String	sGuid				= "";
	//Web方会话ID
	public long		lSessionId			= 0L;
	//是否可用
	public int		iAvailable			= 0;
	//用户声音类型,MDW_AUDIO const.
	public int		iSwitch				= 0;
	//声音会话ID
	public long		lAudioSessionId		= 0L;
	//频道名称
	public String	sChannelName		= "";
	//前频道号
	public long		lPreChannelId		= 0L;
	//前语音频道
	public long		lPreRoomId			= 0L;
	//前频道名称
	public String	sPreChannelName		= "";
	//语音频道名
	public String	sRoomName			= "";
	//前语音频道名
	public String	sPreRoomName		= "";
	//用户呢称
	public String	sNick				= "";
	//用户头像
	public String	sAvatar				= "";

	/**
	 * Each setter is given the field's own initializer, so a default instance holds zeros and
	 * empty strings rather than nulls.
	 */
	public JoinChannelAudioNotice() {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLUid(lUid);
		setSGuid(sGuid);
		setLSessionId(lSessionId);
		setIAvailable(iAvailable);
		setISwitch(iSwitch);
		setLAudioSessionId(lAudioSessionId);
		setSChannelName(sChannelName);
		setLPreChannelId(lPreChannelId);
		setLPreRoomId(lPreRoomId);
		setSPreChannelName(sPreChannelName);
		setSRoomName(sRoomName);
		setSPreRoomName(sPreRoomName);
		setSNick(sNick);
		setSAvatar(sAvatar);
	}

	/**
	 * Parameters follow tag order 0 to 15. Neighbouring longs or strings, such as lPreChannelId
	 * and lPreRoomId, can be swapped without any compile error.
	 */
	public JoinChannelAudioNotice(long lChannelId, long lRoomId, long lUid, String sGuid, long lSessionId,
			int iAvailable, int iSwitch, long lAudioSessionId, String sChannelName, long lPreChannelId,
			long lPreRoomId, String sPreChannelName, String sRoomName, String sPreRoomName, String sNick, String sAvatar) {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLUid(lUid);
		setSGuid(sGuid);
		setLSessionId(lSessionId);
		setIAvailable(iAvailable);
		setISwitch(iSwitch);
		setLAudioSessionId(lAudioSessionId);
		setSChannelName(sChannelName);
		setLPreChannelId(lPreChannelId);
		setLPreRoomId(lPreRoomId);
		setSPreChannelName(sPreChannelName);
		setSRoomName(sRoomName);
		setSPreRoomName(sPreRoomName);
		setSNick(sNick);
		setSAvatar(sAvatar);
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

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public String getSGuid() {
		return sGuid;
	}

	public void setSGuid(String sGuid) {
		this.sGuid = sGuid;
	}

	public long getLSessionId() {
		return lSessionId;
	}

	public void setLSessionId(long lSessionId) {
		this.lSessionId = lSessionId;
	}

	public int getIAvailable() {
		return iAvailable;
	}

	public void setIAvailable(int iAvailable) {
		this.iAvailable = iAvailable;
	}

	public int getISwitch() {
		return iSwitch;
	}

	public void setISwitch(int iSwitch) {
		this.iSwitch = iSwitch;
	}

	public long getLAudioSessionId() {
		return lAudioSessionId;
	}

	public void setLAudioSessionId(long lAudioSessionId) {
		this.lAudioSessionId = lAudioSessionId;
	}

	public String getSChannelName() {
		return sChannelName;
	}

	public void setSChannelName(String sChannelName) {
		this.sChannelName = sChannelName;
	}

	public long getLPreChannelId() {
		return lPreChannelId;
	}

	public void setLPreChannelId(long lPreChannelId) {
		this.lPreChannelId = lPreChannelId;
	}

	public long getLPreRoomId() {
		return lPreRoomId;
	}

	public void setLPreRoomId(long lPreRoomId) {
		this.lPreRoomId = lPreRoomId;
	}

	public String getSPreChannelName() {
		return sPreChannelName;
	}

	public void setSPreChannelName(String sPreChannelName) {
		this.sPreChannelName = sPreChannelName;
	}

	public String getSRoomName() {
		return sRoomName;
	}

	public void setSRoomName(String sRoomName) {
		this.sRoomName = sRoomName;
	}

	public String getSPreRoomName() {
		return sPreRoomName;
	}

	public void setSPreRoomName(String sPreRoomName) {
		this.sPreRoomName = sPreRoomName;
	}

	public String getSNick() {
		return sNick;
	}

	public void setSNick(String sNick) {
		this.sNick = sNick;
	}

	public String getSAvatar() {
		return sAvatar;
	}

	public void setSAvatar(String sAvatar) {
		this.sAvatar = sAvatar;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		JoinChannelAudioNotice other = (JoinChannelAudioNotice) o;
		// True only when all sixteen fields match under JceUtil.equals; the && chain stops at the
		// first mismatch.
		return (JceUtil.equals(this.lChannelId, other.lChannelId)
				&& JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.lUid, other.lUid)
				&& JceUtil.equals(this.sGuid, other.sGuid) && JceUtil.equals(this.lSessionId, other.lSessionId)
				&& JceUtil.equals(this.iAvailable, other.iAvailable) && JceUtil.equals(this.iSwitch, other.iSwitch)
				&& JceUtil.equals(this.lAudioSessionId, other.lAudioSessionId)
				&& JceUtil.equals(this.sChannelName, other.sChannelName)
				&& JceUtil.equals(this.lPreChannelId, other.lPreChannelId)
				&& JceUtil.equals(this.lPreRoomId, other.lPreRoomId)
				&& JceUtil.equals(this.sPreChannelName, other.sPreChannelName)
				&& JceUtil.equals(this.sRoomName, other.sRoomName)
				&& JceUtil.equals(this.sPreRoomName, other.sPreRoomName)
				&& JceUtil.equals(this.sNick, other.sNick)
				&& JceUtil.equals(this.sAvatar, other.sAvatar));

	}

	@Override
	public int hashCode() {
		// Per-field hashes are folded in tag order by Arrays.hashCode as h = 31 * h + e starting
		// from 1, so moving one entry changes the result; keep this list in step with equals.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId),
				JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.sGuid), JceUtil.hashCode(this.lSessionId),
				JceUtil.hashCode(this.iAvailable), JceUtil.hashCode(this.iSwitch),
				JceUtil.hashCode(this.lAudioSessionId), JceUtil.hashCode(this.sChannelName),
				JceUtil.hashCode(this.lPreChannelId), JceUtil.hashCode(this.lPreRoomId),
				JceUtil.hashCode(this.sPreChannelName), JceUtil.hashCode(this.sRoomName),
				JceUtil.hashCode(this.sPreRoomName), JceUtil.hashCode(this.sNick),
				JceUtil.hashCode(this.sAvatar),
		});
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// A refused clone is swallowed and yields null.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Longs and ints are written on every call; strings only when non-null, so a null string
		// leaves its tag out of the stream.
		_os.write(this.lChannelId, 0);

		_os.write(this.lRoomId, 1);

		_os.write(this.lUid, 2);

		// Skipped when null, so the encoded form then has no tag 3.
		if (this.sGuid != null)
			_os.write(this.sGuid, 3);

		_os.write(this.lSessionId, 4);

		_os.write(this.iAvailable, 5);

		_os.write(this.iSwitch, 6);

		_os.write(this.lAudioSessionId, 7);

		if (this.sChannelName != null)
			_os.write(this.sChannelName, 8);

		_os.write(this.lPreChannelId, 9);

		_os.write(this.lPreRoomId, 10);

		if (this.sPreChannelName != null)
			_os.write(this.sPreChannelName, 11);

		if (this.sRoomName != null)
			_os.write(this.sRoomName, 12);

		if (this.sPreRoomName != null)
			_os.write(this.sPreRoomName, 13);

		if (this.sNick != null)
			_os.write(this.sNick, 14);

		if (this.sAvatar != null)
			_os.write(this.sAvatar, 15);
	}

	/**
	 * Reads in ascending tag order to mirror writeTo. Each numeric read passes the field's current
	 * value as its fallback.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		setLChannelId(_is.read(lChannelId, 0, false));
		setLRoomId(_is.read(lRoomId, 1, false));
		setLUid(_is.read(lUid, 2, false));
		// Unlike the numeric reads, readString takes no fallback, so the field's prior contents
		// are not consulted; each later string tag is read the same way.
		setSGuid(_is.readString(3, false));
		setLSessionId(_is.read(lSessionId, 4, false));
		setIAvailable(_is.read(iAvailable, 5, false));
		setISwitch(_is.read(iSwitch, 6, false));
		setLAudioSessionId(_is.read(lAudioSessionId, 7, false));
		setSChannelName(_is.readString(8, false));
		setLPreChannelId(_is.read(lPreChannelId, 9, false));
		setLPreRoomId(_is.read(lPreRoomId, 10, false));
		setSPreChannelName(_is.readString(11, false));
		setSRoomName(_is.readString(12, false));
		setSPreRoomName(_is.readString(13, false));
		setSNick(_is.readString(14, false));
		setSAvatar(_is.readString(15, false));
	}

	/**
	 * Prints every field, labelled with its name and in tag order, through one JceDisplayer at the
	 * given indent level.
	 */
	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lUid, "lUid");
		_ds.display(this.sGuid, "sGuid");
		_ds.display(this.lSessionId, "lSessionId");
		_ds.display(this.iAvailable, "iAvailable");
		_ds.display(this.iSwitch, "iSwitch");
		_ds.display(this.lAudioSessionId, "lAudioSessionId");
		_ds.display(this.sChannelName, "sChannelName");
		_ds.display(this.lPreChannelId, "lPreChannelId");
		_ds.display(this.lPreRoomId, "lPreRoomId");
		_ds.display(this.sPreChannelName, "sPreChannelName");
		_ds.display(this.sRoomName, "sRoomName");
		_ds.display(this.sPreRoomName, "sPreRoomName");
		_ds.display(this.sNick, "sNick");
		_ds.display(this.sAvatar, "sAvatar");
	}

	public static final android.os.Parcelable.Creator<JoinChannelAudioNotice>	CREATOR	= new android.os.Parcelable.Creator<JoinChannelAudioNotice>() {

																							@Override
																							public JoinChannelAudioNotice createFromParcel(
																									android.os.Parcel _p) {
																								// Reverses writeToParcel: the single byte array in
																								// the parcel is wrapped in a JceInputStream and
																								// decoded into a new default instance.
																								byte[] _data = null;

																								_data = _p
																										.createByteArray();
																								JceInputStream _is = new JceInputStream();
																								_is.warp(_data);

																								JoinChannelAudioNotice _tmp = new JoinChannelAudioNotice();
																								_tmp.readFrom(_is);
																								return _tmp;
																							}

																							@Override
																							public JoinChannelAudioNotice[] newArray(
																									int _n0) {
																								return new JoinChannelAudioNotice[_n0];
																							}

																						};

	@Override
	public void writeToParcel(android.os.Parcel _p, int _flags) {
		// Each call encodes into a fresh JceOutputStream and stores the result as one byte array,
		// which CREATOR reads back.
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);

		byte[] _data = null;
		_data = _os.toByteArray();
		_p.writeByteArray(_data);
	}

	@Override
	public int describeContents() {
		// 0 declares that the parcel content holds no special objects such as file descriptors.
		return 0;
	}

	/**
	 * Returns the name without the com.duowan prefix; fullClassName gives the full package path.
	 */
	public String className() {
		return "DOMI.JoinChannelAudioNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.JoinChannelAudioNotice";
	}

}
