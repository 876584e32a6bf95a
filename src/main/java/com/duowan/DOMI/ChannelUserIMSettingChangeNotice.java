/*
 * Holds five numeric fields describing a change to a user's setting in a channel and converts them
 * to and from the JCE tagged binary format. writeTo emits the fields under tags 0 to 4, and
 * readFrom reads the same tags back through the setters, so both must keep matching tags and
 * types. writeToParcel wraps the JCE bytes in one Parcel byte array, and CREATOR decodes them with
 * readFrom. equals, hashCode and display cover the same five fields.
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
 * 频道用户IM设置变更广播
 */
public class ChannelUserIMSettingChangeNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * All five fields are numeric and start at 0; on a fresh instance readFrom keeps these values
     * for any tag absent from the input.
     */
    public long lChannelId = 0L;
    public long lTargetUid = 0L;
    public int iSettingType = 0;
    public long lExpireTimeMS = 0L;
    public int iCancel = 0;

    /**
     * Passes each initial value through its setter, leaving every field at 0.
     */
    public ChannelUserIMSettingChangeNotice() {
        setLChannelId(this.lChannelId);
        setLTargetUid(this.lTargetUid);
        setISettingType(this.iSettingType);
        setLExpireTimeMS(this.lExpireTimeMS);
        setICancel(this.iCancel);
    }

    /**
     * Sets all five fields in declaration order with no range checks.
     */
    public ChannelUserIMSettingChangeNotice(long lChannelId, long lTargetUid, int iSettingType, long lExpireTimeMS, int iCancel) {
        setLChannelId(lChannelId);
        setLTargetUid(lTargetUid);
        setISettingType(iSettingType);
        setLExpireTimeMS(lExpireTimeMS);
        setICancel(iCancel);
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLTargetUid() {
        return this.lTargetUid;
    }

    public void setLTargetUid(long lTargetUid) {
        this.lTargetUid = lTargetUid;
    }

    public int getISettingType() {
        return this.iSettingType;
    }

    public void setISettingType(int iSettingType) {
        this.iSettingType = iSettingType;
    }

    public long getLExpireTimeMS() {
        return this.lExpireTimeMS;
    }

    public void setLExpireTimeMS(long lExpireTimeMS) {
        this.lExpireTimeMS = lExpireTimeMS;
    }

    public int getICancel() {
        return this.iCancel;
    }

    public void setICancel(int iCancel) {
        this.iCancel = iCancel;
    }

    /**
     * Equal only for the exact same class with all five fields matching through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChannelUserIMSettingChangeNotice noticeVar = (ChannelUserIMSettingChangeNotice) obj;
        if (!JceUtil.equals(this.lChannelId, noticeVar.lChannelId) || !JceUtil.equals(this.lTargetUid, noticeVar.lTargetUid) || !JceUtil.equals(this.iSettingType, noticeVar.iSettingType) || !JceUtil.equals(this.lExpireTimeMS, noticeVar.lExpireTimeMS) || !JceUtil.equals(this.iCancel, noticeVar.iCancel)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same five fields as equals, in the same order, so equal objects give equal
     * hashes; keep the two methods in step.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lTargetUid), JceUtil.hashCode(this.iSettingType), JceUtil.hashCode(this.lExpireTimeMS), JceUtil.hashCode(this.iCancel)});
    }

    /**
     * Delegates to the superclass clone and returns null if it throws CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Every field is a primitive, so there is no null check and tags 0 to 4 are always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lChannelId, 0);
        jceOutputStream.write(this.lTargetUid, 1);
        jceOutputStream.write(this.iSettingType, 2);
        jceOutputStream.write(this.lExpireTimeMS, 3);
        jceOutputStream.write(this.iCancel, 4);
    }

    /**
     * Each read passes the current value as its default with required set to false, so a missing
     * tag keeps it; for example, input holding only tags 0 and 1 leaves iSettingType,
     * lExpireTimeMS and iCancel at 0 on a new instance.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        setLTargetUid(jceInputStream.read(this.lTargetUid, 1, false));
        setISettingType(jceInputStream.read(this.iSettingType, 2, false));
        setLExpireTimeMS(jceInputStream.read(this.lExpireTimeMS, 3, false));
        setICancel(jceInputStream.read(this.iCancel, 4, false));
    }

    /**
     * Appends each field with its name to sb, passing i to JceDisplayer unchanged.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.lTargetUid, "lTargetUid");
        jceDisplayer.display(this.iSettingType, "iSettingType");
        jceDisplayer.display(this.lExpireTimeMS, "lExpireTimeMS");
        jceDisplayer.display(this.iCancel, "iCancel");
    }

    /**
     * Rebuilds an instance by wrapping the parcel's byte array in a JceInputStream and running
     * readFrom on a default-constructed object.
     */
    public static final Creator<ChannelUserIMSettingChangeNotice> CREATOR = new Creator<ChannelUserIMSettingChangeNotice>() {
        public ChannelUserIMSettingChangeNotice createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            ChannelUserIMSettingChangeNotice noticeVar = new ChannelUserIMSettingChangeNotice();
            noticeVar.readFrom(jceInputStream);
            return noticeVar;
        }

        public ChannelUserIMSettingChangeNotice[] newArray(int i) {
            return new ChannelUserIMSettingChangeNotice[i];
        }
    };

    /**
     * Stores the whole writeTo encoding as the parcel's single byte array, which CREATOR reads
     * back with createByteArray. flags is not used.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Returns a fixed fully qualified name that must be edited by hand if the class moves.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.ChannelUserIMSettingChangeNotice";
    }

    public String className() {
        return "DOMI.ChannelUserIMSettingChangeNotice";
    }
}
