/*
 * Carries a channel info update request with a user id, channel id, new name, avatar and bulletin,
 * and converts it to and from JCE tagged binary form. This layout has no room id, so sName,
 * sAvatar and sBulletin sit at tags 2, 3 and 4, after tId at 0 and lChannelId at 1. writeTo and
 * readFrom must keep these tags in step. The Parcelable path wraps the same encoding in one byte
 * array.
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

public class UpdateChannelInfoVxReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decode template for tag 0, shared by all instances and allocated on the first readFrom.
     */
    static UserId cache_tId;
    public String sAvatar = "";
    public String sBulletin = "";
    public String sName = "";
    public UserId tId = null;
    /**
     * Declared last but encoded at tag 1; field order in the class has no bearing on the wire
     * layout.
     */
    public long lChannelId = 0;

    /**
     * The setters receive the initializers' values, so a fresh instance keeps tId null, lChannelId
     * 0 and all three strings empty.
     */
    public UpdateChannelInfoVxReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setSName(this.sName);
        setSAvatar(this.sAvatar);
        setSBulletin(this.sBulletin);
    }

    public UpdateChannelInfoVxReq(UserId tId, long lChannelId, String sName, String sAvatar, String sBulletin) {
        setTId(tId);
        setLChannelId(lChannelId);
        setSName(sName);
        setSAvatar(sAvatar);
        setSBulletin(sBulletin);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSAvatar() {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public String getSBulletin() {
        return this.sBulletin;
    }

    public void setSBulletin(String sBulletin) {
        this.sBulletin = sBulletin;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateChannelInfoVxReq updatevx = (UpdateChannelInfoVxReq) o;
        // Equal only when all five fields match through JceUtil.equals; the same five fields, in
        // the same order, feed hashCode.
        if (JceUtil.equals(this.tId, updatevx.tId) && JceUtil.equals(this.lChannelId, updatevx.lChannelId) && JceUtil.equals(this.sName, updatevx.sName) && JceUtil.equals(this.sAvatar, updatevx.sAvatar) && JceUtil.equals(this.sBulletin, updatevx.sBulletin)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.sBulletin)});
    }

    public Object clone() {
        try {
            // Shallow copy: tId is shared between the original and the clone.
            return (UpdateChannelInfoVxReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jce) {
        // Null references are left out, so their tags are absent. lChannelId is always written, so
        // an unset id travels as 0.
        if (this.tId != null) {
            jce.write((JceStruct) this.tId, 0);
        }
        jce.write(this.lChannelId, 1);
        if (this.sName != null) {
            jce.write(this.sName, 2);
        }
        if (this.sAvatar != null) {
            jce.write(this.sAvatar, 3);
        }
        if (this.sBulletin != null) {
            jce.write(this.sBulletin, 4);
        }
    }

    public void readFrom(JceInputStream jce) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Tags here mirror writeTo exactly; reading sName from tag 3, for example, would pick up
        // the avatar instead.
        setTId((UserId) jce.read((JceStruct) cache_tId, 0, false));
        setLChannelId(jce.read(this.lChannelId, 1, false));
        setSName(jce.readString(2, false));
        setSAvatar(jce.readString(3, false));
        setSBulletin(jce.readString(4, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display((JceStruct) this.tId, "tId");
        _os.display(this.lChannelId, "lChannelId");
        _os.display(this.sName, "sName");
        _os.display(this.sAvatar, "sAvatar");
        _os.display(this.sBulletin, "sBulletin");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        parcel.writeByteArray(_jos.toByteArray());
    }

    public String className() {
        return "DOMI.UpdateChannelInfoVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UpdateChannelInfoVxReq";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateChannelInfoVxReq> CREATOR = new Creator<UpdateChannelInfoVxReq>() {
        // Rebuilds a request from a parcel: the byte array is wrapped in a new JceInputStream,
        // then readFrom fills a default instance.
        public UpdateChannelInfoVxReq createFromParcel(Parcel parcel) {
            byte[] temp = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            UpdateChannelInfoVxReq ajceStruct = new UpdateChannelInfoVxReq();
            _jis.warp(temp);
            ajceStruct.readFrom(_jis);
            return ajceStruct;
        }

        public UpdateChannelInfoVxReq[] newArray(int size) {
            return new UpdateChannelInfoVxReq[size];
        }
    };
}
