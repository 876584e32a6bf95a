/*
 * Holds one user's online-connection record as seventeen public fields and converts it between
 * three forms: the tagged JCE binary stream, an Android Parcel and a readable text dump. writeTo
 * and readFrom bind each field to a fixed tag from 0 to 16. writeToParcel and CREATOR wrap that
 * same encoding in a single byte array, so both transports share one wire layout. equals and
 * hashCode cover the same seventeen fields, so an instance behaves as a value while those fields
 * stay unchanged.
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

/**
 * Every form of the record is driven by the same field list. A new field must be added to both
 * constructors, equals, hashCode, writeTo, readFrom and display together, or the forms drift
 * apart.
 */
public class WSOnlineUserInfo extends JceStruct
		implements Cloneable, Parcelable {

	/**
	 * Fields are declared in tag order: lUid is tag 0 and each following field takes the next tag,
	 * up to sAppSrc at tag 16.
	 */
	public long lUid;
	public String sPushIp;
	public int iPushPort;
	public String sClientIp;
	public int iClientPort;
	public int iLastOnlineTime;
	public String sPushObj;
	public long lConnId;
	public String sDeviceId;
	public String sDeviceName;
	public int iStatus;
	public String sUA;
	public String sAppId;
	public String sSessionId;
	public int iLoginTime;
	public String sGuid;
	public String sAppSrc;

	/**
	 * Starts every number at zero and every string at empty instead of null. Because writeTo skips
	 * only null strings, a fresh instance writes all seventeen tags. CREATOR builds on this
	 * constructor before readFrom fills the object.
	 */
	public WSOnlineUserInfo() {
		this.lUid = 0L;
		setLUid(this.lUid);
		this.sPushIp = "";
		setSPushIp(this.sPushIp);
		this.iPushPort = 0;
		setIPushPort(this.iPushPort);
		this.sClientIp = "";
		setSClientIp(this.sClientIp);
		this.iClientPort = 0;
		setIClientPort(this.iClientPort);
		this.iLastOnlineTime = 0;
		setILastOnlineTime(this.iLastOnlineTime);
		this.sPushObj = "";
		setSPushObj(this.sPushObj);
		this.lConnId = 0L;
		setLConnId(this.lConnId);
		this.sDeviceId = "";
		setSDeviceId(this.sDeviceId);
		this.sDeviceName = "";
		setSDeviceName(this.sDeviceName);
		this.iStatus = 0;
		setIStatus(this.iStatus);
		this.sUA = "";
		setSUA(this.sUA);
		this.sAppId = "";
		setSAppId(this.sAppId);
		this.sSessionId = "";
		setSSessionId(this.sSessionId);
		this.iLoginTime = 0;
		setILoginTime(this.iLoginTime);
		this.sGuid = "";
		setSGuid(this.sGuid);
		this.sAppSrc = "";
		setSAppSrc(this.sAppSrc);
	}

	/**
	 * Copies the arguments as given, with no null checks. A null string passed here is later left
	 * out of writeTo's output instead of being written as empty.
	 */
	public WSOnlineUserInfo(long lUid, String sPushIp, int iPushPort, String sClientIp,
			int iClientPort, int iLastOnlineTime, String sPushObj, long lConnId, String sDeviceId,
			String sDeviceName, int iStatus, String sUA, String sAppId,
			String sSessionId, int iLoginTime, String sGuid, String sAppSrc) {
		setLUid(lUid);
		setSPushIp(sPushIp);
		setIPushPort(iPushPort);
		setSClientIp(sClientIp);
		setIClientPort(iClientPort);
		setILastOnlineTime(iLastOnlineTime);
		setSPushObj(sPushObj);
		setLConnId(lConnId);
		setSDeviceId(sDeviceId);
		setSDeviceName(sDeviceName);
		setIStatus(iStatus);
		setSUA(sUA);
		setSAppId(sAppId);
		setSSessionId(sSessionId);
		setILoginTime(iLoginTime);
		setSGuid(sGuid);
		setSAppSrc(sAppSrc);
	}

	public long getLUid() {
		return this.lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public String getSPushIp() {
		return this.sPushIp;
	}

	public void setSPushIp(String sPushIp) {
		this.sPushIp = sPushIp;
	}

	public int getIPushPort() {
		return this.iPushPort;
	}

	public void setIPushPort(int iPushPort) {
		this.iPushPort = iPushPort;
	}

	public String getSClientIp() {
		return this.sClientIp;
	}

	public void setSClientIp(String sClientIp) {
		this.sClientIp = sClientIp;
	}

	public int getIClientPort() {
		return this.iClientPort;
	}

	public void setIClientPort(int iClientPort) {
		this.iClientPort = iClientPort;
	}

	public int getILastOnlineTime() {
		return this.iLastOnlineTime;
	}

	public void setILastOnlineTime(int iLastOnlineTime) {
		this.iLastOnlineTime = iLastOnlineTime;
	}

	public String getSPushObj() {
		return this.sPushObj;
	}

	public void setSPushObj(String sPushObj) {
		this.sPushObj = sPushObj;
	}

	public long getLConnId() {
		return this.lConnId;
	}

	public void setLConnId(long lConnId) {
		this.lConnId = lConnId;
	}

	public String getSDeviceId() {
		return this.sDeviceId;
	}

	public void setSDeviceId(String sDeviceId) {
		this.sDeviceId = sDeviceId;
	}

	public String getSDeviceName() {
		return this.sDeviceName;
	}

	public void setSDeviceName(String sDeviceName) {
		this.sDeviceName = sDeviceName;
	}

	public int getIStatus() {
		return this.iStatus;
	}

	public void setIStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public String getSUA() {
		return this.sUA;
	}

	public void setSUA(String sUA) {
		this.sUA = sUA;
	}

	public String getSAppId() {
		return this.sAppId;
	}

	public void setSAppId(String sAppId) {
		this.sAppId = sAppId;
	}

	public String getSSessionId() {
		return this.sSessionId;
	}

	public void setSSessionId(String sSessionId) {
		this.sSessionId = sSessionId;
	}

	public int getILoginTime() {
		return this.iLoginTime;
	}

	public void setILoginTime(int iLoginTime) {
		this.iLoginTime = iLoginTime;
	}

	public String getSGuid() {
		return this.sGuid;
	}

	public void setSGuid(String sGuid) {
		this.sGuid = sGuid;
	}

	public String getSAppSrc() {
		return this.sAppSrc;
	}

	public void setSAppSrc(String sAppSrc) {
		this.sAppSrc = sAppSrc;
	}

	/**
	 * Uses getClass rather than instanceof, so a subclass instance never equals a WSOnlineUserInfo
	 * even when every field matches. The && chain stops at the first differing field, checked in
	 * tag order.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if ((obj == null) || (getClass() != obj.getClass()))
			return false;
		WSOnlineUserInfo other = (WSOnlineUserInfo) obj;
		return (JceUtil.equals(this.lUid, other.lUid))
				&& (JceUtil.equals(this.sPushIp,
						other.sPushIp))
				&& (JceUtil.equals(this.iPushPort,
						other.iPushPort))
				&& (JceUtil.equals(this.sClientIp,
						other.sClientIp))
				&& (JceUtil.equals(this.iClientPort,
						other.iClientPort))
				&& (JceUtil.equals(this.iLastOnlineTime,
						other.iLastOnlineTime))
				&& (JceUtil.equals(this.sPushObj,
						other.sPushObj))
				&& (JceUtil.equals(this.lConnId, other.lConnId))
				&& (JceUtil.equals(this.sDeviceId,
						other.sDeviceId))
				&& (JceUtil.equals(this.sDeviceName,
						other.sDeviceName))
				&& (JceUtil.equals(this.iStatus, other.iStatus))
				&& (JceUtil.equals(this.sUA, other.sUA))
				&& (JceUtil.equals(this.sAppId, other.sAppId))
				&& (JceUtil.equals(this.sSessionId,
						other.sSessionId))
				&& (JceUtil.equals(this.iLoginTime,
						other.iLoginTime))
				&& (JceUtil.equals(this.sGuid, other.sGuid))
				&& (JceUtil.equals(this.sAppSrc, other.sAppSrc));
	}

	/**
	 * Packs the per-field hashes, in the same order as equals, into an int array for
	 * Arrays.hashCode. Since both methods read the same seventeen fields, equal objects always get
	 * equal hashes.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(this.lUid),
				JceUtil.hashCode(this.sPushIp),
				JceUtil.hashCode(this.iPushPort),
				JceUtil.hashCode(this.sClientIp),
				JceUtil.hashCode(this.iClientPort),
				JceUtil.hashCode(this.iLastOnlineTime),
				JceUtil.hashCode(this.sPushObj),
				JceUtil.hashCode(this.lConnId),
				JceUtil.hashCode(this.sDeviceId),
				JceUtil.hashCode(this.sDeviceName),
				JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sUA),
				JceUtil.hashCode(this.sAppId),
				JceUtil.hashCode(this.sSessionId),
				JceUtil.hashCode(this.iLoginTime),
				JceUtil.hashCode(this.sGuid), JceUtil.hashCode(this.sAppSrc) });
	}

	/**
	 * If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
	 * returned, so a caller must check the result before casting and using it.
	 */
	public Object clone() {
		Object cloned = null;
		try {
			cloned = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return cloned;
	}

	/**
	 * Writes fields under tags 0 to 16 in ascending order. The long and int fields are always
	 * written; each string is written only when it is non-null. For example, with sPushIp null the
	 * stream holds tag 0 and then goes straight to tag 2.
	 */
	public void writeTo(JceOutputStream os) {
		os.write(this.lUid, 0);
		if (this.sPushIp != null) {
			os.write(this.sPushIp, 1);
		}
		os.write(this.iPushPort, 2);
		if (this.sClientIp != null) {
			os.write(this.sClientIp, 3);
		}
		os.write(this.iClientPort, 4);
		os.write(this.iLastOnlineTime, 5);
		if (this.sPushObj != null) {
			os.write(this.sPushObj, 6);
		}
		os.write(this.lConnId, 7);
		if (this.sDeviceId != null) {
			os.write(this.sDeviceId, 8);
		}
		if (this.sDeviceName != null) {
			os.write(this.sDeviceName, 9);
		}
		os.write(this.iStatus, 10);
		if (this.sUA != null) {
			os.write(this.sUA, 11);
		}
		if (this.sAppId != null) {
			os.write(this.sAppId, 12);
		}
		if (this.sSessionId != null) {
			os.write(this.sSessionId, 13);
		}
		os.write(this.iLoginTime, 14);
		if (this.sGuid != null) {
			os.write(this.sGuid, 15);
		}
		if (this.sAppSrc != null)
			os.write(this.sAppSrc, 16);
	}

	/**
	 * Reads the tags in the same order writeTo emits them, each marked not required. Passing the
	 * current field value as the first argument selects the long or int overload by its Java type.
	 * The tag numbers here must match writeTo exactly, or values from existing streams land in the
	 * wrong fields.
	 */
	public void readFrom(JceInputStream is) {
		setLUid(is.read(this.lUid, 0, false));
		setSPushIp(is.readString(1, false));
		setIPushPort(is.read(this.iPushPort, 2, false));
		setSClientIp(is.readString(3, false));
		setIClientPort(is.read(this.iClientPort, 4, false));
		setILastOnlineTime(is.read(this.iLastOnlineTime, 5,
				false));
		setSPushObj(is.readString(6, false));
		setLConnId(is.read(this.lConnId, 7, false));
		setSDeviceId(is.readString(8, false));
		setSDeviceName(is.readString(9, false));
		setIStatus(is.read(this.iStatus, 10, false));
		setSUA(is.readString(11, false));
		setSAppId(is.readString(12, false));
		setSSessionId(is.readString(13, false));
		setILoginTime(is.read(this.iLoginTime, 14, false));
		setSGuid(is.readString(15, false));
		setSAppSrc(is.readString(16, false));
	}

	/**
	 * Appends one labelled entry per field, in tag order, at the given indent level. Each label is
	 * the field's own name.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer displayer = new JceDisplayer(sb,
				level);
		displayer.display(this.lUid, "lUid");
		displayer.display(this.sPushIp, "sPushIp");
		displayer.display(this.iPushPort, "iPushPort");
		displayer.display(this.sClientIp, "sClientIp");
		displayer.display(this.iClientPort, "iClientPort");
		displayer.display(this.iLastOnlineTime, "iLastOnlineTime");
		displayer.display(this.sPushObj, "sPushObj");
		displayer.display(this.lConnId, "lConnId");
		displayer.display(this.sDeviceId, "sDeviceId");
		displayer.display(this.sDeviceName, "sDeviceName");
		displayer.display(this.iStatus, "iStatus");
		displayer.display(this.sUA, "sUA");
		displayer.display(this.sAppId, "sAppId");
		displayer.display(this.sSessionId, "sSessionId");
		displayer.display(this.iLoginTime, "iLoginTime");
		displayer.display(this.sGuid, "sGuid");
		displayer.display(this.sAppSrc, "sAppSrc");
	}

	/**
	 * Android looks up this static field, which must be named CREATOR, to rebuild instances that
	 * writeToParcel stored.
	 */
	public static final Parcelable.Creator<WSOnlineUserInfo> CREATOR = new Parcelable.Creator<WSOnlineUserInfo>() {
		@Override
		public WSOnlineUserInfo createFromParcel(Parcel source) {
			// The Parcel holds a single byte array produced by writeToParcel. It is wrapped in a
			// JceInputStream and decoded into a default-constructed object through readFrom.
			byte[] data = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);

			WSOnlineUserInfo _t = new WSOnlineUserInfo();
			_t.readFrom(jis);

			return _t;
		}

		@Override
		public WSOnlineUserInfo[] newArray(int size) {
			return new WSOnlineUserInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Ignores flags and serializes through writeTo into a fresh stream, then stores the bytes
		// as one array. The read side must take it back with createByteArray, which CREATOR does.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	/**
	 * Returns the name without the com.duowan prefix, while fullClassName returns the complete
	 * one. Both are literals, so moving or renaming the class requires updating them by hand.
	 */
	public String className() {
		return "DOMI.WSOnlineUserInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.WSOnlineUserInfo";
	}
}
