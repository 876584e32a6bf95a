/*
 * Holds one player record (user id, nick, avatar, gender, play counts, two game lists, online
 * value, game id) as a JCE struct and converts it between JCE bytes, Android parcels and debug
 * text. writeTo emits each field under a fixed tag from 0 to 9, and readFrom reads the same tags
 * back, so the two must change together. writeToParcel stores writeTo's bytes, and CREATOR replays
 * them through readFrom on a new instance. The static list templates are shared by every instance
 * and built on the first read.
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

public class RecommendPlayerInfo extends JceStruct implements Cloneable, Parcelable {

    /**
     * Reassigns each field its own initial value, so a fresh instance has zero numbers, empty nick
     * and avatar and null game lists; CREATOR builds on this before readFrom fills it.
     */
    public RecommendPlayerInfo() {
        this.setLUid(this.lUid);
        this.setSNick(this.sNick);
        this.setSAvatar(this.sAvatar);
        this.setIGender(this.iGender);
        this.setIPlayDay(this.iPlayDay);
        this.setIDuration(this.iDuration);
        this.setVGameId(this.vGameId);
        this.setVGameAvatar(this.vGameAvatar);
        this.setIOnline(this.iOnline);
        this.setLGameId(this.lGameId);
    }

    public RecommendPlayerInfo(long lUid, String sNick, String sAvatar, int iGender, int iPlayDay, int iDuration, ArrayList<Long> vGameId, ArrayList<String> vGameAvatar, int iOnline, long lGameId) {
        this.setLUid(lUid);
        this.setSNick(sNick);
        this.setSAvatar(sAvatar);
        this.setIGender(iGender);
        this.setIPlayDay(iPlayDay);
        this.setIDuration(iDuration);
        this.setVGameId(vGameId);
        this.setVGameAvatar(vGameAvatar);
        this.setIOnline(iOnline);
        this.setLGameId(lGameId);
    }

    public long lUid;
    public String sNick = "";
    public String sAvatar = "";
    public int iGender;
    public int iPlayDay;
    public int iDuration;
    public ArrayList<Long> vGameId;
    public ArrayList<String> vGameAvatar;
    public int iOnline;
    public long lGameId;

    /**
     * Static templates shared by all instances and created in readFrom; each holds one sample
     * element that tells the reader the list's element type.
     */
    static ArrayList<Long> cache_vGameId;
    static ArrayList<String> cache_vGameAvatar;

    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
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

    public int getIGender() {
        return iGender;
    }

    public void setIGender(int iGender) {
        this.iGender = iGender;
    }

    public int getIPlayDay() {
        return iPlayDay;
    }

    public void setIPlayDay(int iPlayDay) {
        this.iPlayDay = iPlayDay;
    }

    public int getIDuration() {
        return iDuration;
    }

    public void setIDuration(int iDuration) {
        this.iDuration = iDuration;
    }

    public ArrayList<Long> getVGameId() {
        return vGameId;
    }

    public void setVGameId(ArrayList<Long> vGameId) {
        this.vGameId = vGameId;
    }

    public ArrayList<String> getVGameAvatar() {
        return vGameAvatar;
    }

    public void setVGameAvatar(ArrayList<String> vGameAvatar) {
        this.vGameAvatar = vGameAvatar;
    }

    public int getIOnline() {
        return iOnline;
    }

    public void setIOnline(int iOnline) {
        this.iOnline = iOnline;
    }

    public long getLGameId() {
        return lGameId;
    }

    public void setLGameId(long lGameId) {
        this.lGameId = lGameId;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches only objects of exactly this class whose ten fields all compare equal through
        // JceUtil.
        if(obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecommendPlayerInfo _cmp = (RecommendPlayerInfo) obj;

        return JceUtil.equals(this.lUid, _cmp.lUid)
            && JceUtil.equals(this.sNick, _cmp.sNick)
            && JceUtil.equals(this.sAvatar, _cmp.sAvatar)
            && JceUtil.equals(this.iGender, _cmp.iGender)
            && JceUtil.equals(this.iPlayDay, _cmp.iPlayDay)
            && JceUtil.equals(this.iDuration, _cmp.iDuration)
            && JceUtil.equals(this.vGameId, _cmp.vGameId)
            && JceUtil.equals(this.vGameAvatar, _cmp.vGameAvatar)
            && JceUtil.equals(this.iOnline, _cmp.iOnline)
            && JceUtil.equals(this.lGameId, _cmp.lGameId);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares and folds them with Arrays.hashCode, so
        // a field added to one must be added to the other.
        int[] iHash = {
            JceUtil.hashCode(this.lUid),
            JceUtil.hashCode(this.sNick),
            JceUtil.hashCode(this.sAvatar),
            JceUtil.hashCode(this.iGender),
            JceUtil.hashCode(this.iPlayDay),
            JceUtil.hashCode(this.iDuration),
            JceUtil.hashCode(this.vGameId),
            JceUtil.hashCode(this.vGameAvatar),
            JceUtil.hashCode(this.iOnline),
            JceUtil.hashCode(this.lGameId)
        };
        return Arrays.hashCode(iHash);
    }

    @Override
    public Object clone() {
        // Shallow copy through Object.clone: both game lists are shared with the copy. If
        // CloneNotSupportedException is thrown, null is returned.
        Object o = null;

        try {
            o = super.clone();
        } catch(CloneNotSupportedException cnse) {}

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Numeric fields are always written, even when zero; strings and lists are written only
        // when non-null, so readFrom must treat tags 1, 2, 6 and 7 as optional.
        _os.write(lUid, 0);

        if (null != sNick) {
            _os.write(sNick, 1);
        }

        if (null != sAvatar) {
            _os.write(sAvatar, 2);
        }

        _os.write(iGender, 3);

        _os.write(iPlayDay, 4);

        _os.write(iDuration, 5);

        if (null != vGameId) {
            _os.write(vGameId, 6);
        }

        if (null != vGameAvatar) {
            _os.write(vGameAvatar, 7);
        }

        _os.write(iOnline, 8);

        _os.write(lGameId, 9);
    }

    public void readFrom(JceInputStream _is) {
        // Numeric reads pass the current value as fallback and false for required, so a missing
        // tag keeps the existing value, such as 0 on a fresh instance.
        this.setLUid(_is.read(this.lUid, 0, false));
        // The string reads pass no fallback, so the "" initializer is not what a missing tag
        // produces.
        this.setSNick(_is.readString(1, false));
        this.setSAvatar(_is.readString(2, false));
        this.setIGender(_is.read(this.iGender, 3, false));
        this.setIPlayDay(_is.read(this.iPlayDay, 4, false));
        this.setIDuration(_is.read(this.iDuration, 5, false));

        // Built on first use only; its single 0L entry makes the reader decode the items as Long.
        if (null == cache_vGameId) {
            cache_vGameId = new ArrayList<Long>();
            cache_vGameId.add(Long.valueOf(0L));
        }
        this.setVGameId((ArrayList<Long>)(_is.read(cache_vGameId, 6, false)));

        // Same scheme for the avatar list, with one empty string marking String items.
        if (null == cache_vGameAvatar) {
            cache_vGameAvatar = new ArrayList<String>();
            cache_vGameAvatar.add("");
        }
        this.setVGameAvatar((ArrayList<String>)(_is.read(cache_vGameAvatar, 7, false)));

        this.setIOnline(_is.read(this.iOnline, 8, false));
        this.setLGameId(_is.read(this.lGameId, 9, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(sNick, "sNick");
        _ds.display(sAvatar, "sAvatar");
        _ds.display(iGender, "iGender");
        _ds.display(iPlayDay, "iPlayDay");
        _ds.display(iDuration, "iDuration");
        _ds.display(vGameId, "vGameId");
        _ds.display(vGameAvatar, "vGameAvatar");
        _ds.display(iOnline, "iOnline");
        _ds.display(lGameId, "lGameId");
    }

    /**
     * Wraps the parcel's byte array in a JceInputStream and decodes it into a default instance.
     */
    public static final Parcelable.Creator<RecommendPlayerInfo> CREATOR = new Parcelable.Creator<RecommendPlayerInfo>()
    {
        public RecommendPlayerInfo createFromParcel(Parcel _p) {
            byte[] ba = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(ba);
            RecommendPlayerInfo _t = new RecommendPlayerInfo();
            _t.readFrom(_is);
            return _t;
        }

        public RecommendPlayerInfo[] newArray(int size) {
            return new RecommendPlayerInfo[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only a byte array, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel _p, int _f) {
        // Encodes with writeTo and stores the result as one byte array, the only form
        // createFromParcel reads.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _p.writeByteArray(_os.toByteArray());
    }

    public String className() {
        return "DOMI.RecommendPlayerInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.RecommendPlayerInfo";
    }
}
