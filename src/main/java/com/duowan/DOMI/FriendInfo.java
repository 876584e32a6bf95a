/*
 * Describes one friend's profile and presence: id, nickname, avatar, gender, intro, login status,
 * creation time and online state. writeTo and readFrom map these, in field order, to Jce tags 0 to
 * 7, so both must change together. Unlike the notices, the id is tag 0 here and the strings start
 * at tag 1. Parcel transport reuses the Jce encoding: writeToParcel stores the bytes from writeTo,
 * and CREATOR feeds them to readFrom on a default instance. equals and hashCode cover the same
 * eight fields.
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
 * 好友信息
 */
public class FriendInfo extends JceStruct implements Cloneable, Parcelable {

    /**
     * 用户UUID
     */
    public long lDomiId;
    
    /**
     * 昵称
     */
    public String sNick;
    
    /**
     * 头像
     */
    public String sAvatar;
    
    /**
     * 性别
     */
    public int iGender;
    
    /**
     * 简介
     */
    public String sIntro;
    
    /**
     * 登录状态
     */
    public int iStatus;
    
    /**
     * 创建时间
     */
    public long lCreateAt;
    
    /**
     * 在线状态
     */
    public int iOnline;
    
        
    /**
     * Sets numbers to 0 and strings to "", so a fresh FriendInfo writes every tag. CREATOR
     * constructs through here before decoding.
     */
    public FriendInfo() {
        super();
        lDomiId = 0L;
        this.setLDomiId(lDomiId);
        sNick = "";
        this.setSNick(sNick);
        sAvatar = "";
        this.setSAvatar(sAvatar);
        iGender = 0;
        this.setIGender(iGender);
        sIntro = "";
        this.setSIntro(sIntro);
        iStatus = 0;
        this.setIStatus(iStatus);
        lCreateAt = 0L;
        this.setLCreateAt(lCreateAt);
        iOnline = 0;
        this.setIOnline(iOnline);
    }
    
    /**
     * Copies the eight arguments in through the setters without validation; null strings are kept
     * and later cause their tags to be omitted.
     */
    public FriendInfo(long lDomiId, String sNick, String sAvatar, int iGender, String sIntro, int iStatus, long lCreateAt, int iOnline) {
        super();
        this.setLDomiId(lDomiId);
        this.setSNick(sNick);
        this.setSAvatar(sAvatar);
        this.setIGender(iGender);
        this.setSIntro(sIntro);
        this.setIStatus(iStatus);
        this.setLCreateAt(lCreateAt);
        this.setIOnline(iOnline);
    }
    
    public long getLDomiId() {
        return lDomiId;
    }
    
    public void setLDomiId(long lDomiId) {
        this.lDomiId = lDomiId;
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

    public String getSIntro() {
        return sIntro;
    }
    
    public void setSIntro(String sIntro) {
        this.sIntro = sIntro;
    }

    public int getIStatus() {
        return iStatus;
    }
    
    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public long getLCreateAt() {
        return lCreateAt;
    }
    
    public void setLCreateAt(long lCreateAt) {
        this.lCreateAt = lCreateAt;
    }

    public int getIOnline() {
        return iOnline;
    }
    
    public void setIOnline(int iOnline) {
        this.iOnline = iOnline;
    }

    
    /**
     * Matches only objects of exactly this class whose eight fields are all equal per JceUtil,
     * stopping at the first mismatch in tag order.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        FriendInfo other = (FriendInfo) o;  
        return (
                JceUtil.equals(lDomiId, other.lDomiId) &&
                JceUtil.equals(sNick, other.sNick) &&
                JceUtil.equals(sAvatar, other.sAvatar) &&
                JceUtil.equals(iGender, other.iGender) &&
                JceUtil.equals(sIntro, other.sIntro) &&
                JceUtil.equals(iStatus, other.iStatus) &&
                JceUtil.equals(lCreateAt, other.lCreateAt) &&
                JceUtil.equals(iOnline, other.iOnline));
    
    }
        
    /**
     * Folds the eight JceUtil field hashes, in equals order, with Arrays.hashCode, which starts at
     * 1 and applies 31 * result + element per field. Two FriendInfo objects that are equal thus
     * always share a hash code.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(lDomiId),
                JceUtil.hashCode(sNick),
                JceUtil.hashCode(sAvatar),
                JceUtil.hashCode(iGender),
                JceUtil.hashCode(sIntro),
                JceUtil.hashCode(iStatus),
                JceUtil.hashCode(lCreateAt),
                JceUtil.hashCode(iOnline)
            });
    }
        
    /**
     * Calls the superclass clone; if that throws CloneNotSupportedException, null is returned and
     * no exception reaches the caller.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
        
    /**
     * Numeric fields (tags 0, 3, 5, 6 and 7) are always written, while the strings at tags 1, 2
     * and 4 are written only when non-null. Example: with sAvatar null, the output holds tags 0, 1
     * and 3 to 7.
     */
    public void writeTo(JceOutputStream _os) {
        
        _os.write(lDomiId, 0);
        
        if (null != sNick) {
            _os.write(sNick, 1);
        }
        
        
        if (null != sAvatar) {
            _os.write(sAvatar, 2);
        }
        
        
        _os.write(iGender, 3);
        
        if (null != sIntro) {
            _os.write(sIntro, 4);
        }
        
        
        _os.write(iStatus, 5);
        
        
        _os.write(lCreateAt, 6);
        
        
        _os.write(iOnline, 7);
        
        
    }
    
        
    /**
     * Reads all eight tags as optional. Each numeric read gets the field's current value as the
     * fallback, so on a fresh instance a missing iStatus or iOnline stays 0. Tag numbers must stay
     * identical to writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.setLDomiId(_is.read(lDomiId, 0, false));
        this.setSNick(_is.readString(1, false));
        this.setSAvatar(_is.readString(2, false));
        this.setIGender(_is.read(iGender, 3, false));
        this.setSIntro(_is.readString(4, false));
        this.setIStatus(_is.read(iStatus, 5, false));
        this.setLCreateAt(_is.read(lCreateAt, 6, false));
        this.setIOnline(_is.read(iOnline, 7, false));
        
    }
    
        
    /**
     * Writes a labelled view of the eight fields, in tag order, into the builder at nesting level
     * _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lDomiId, "lDomiId");
        _ds.display(sNick, "sNick");
        _ds.display(sAvatar, "sAvatar");
        _ds.display(iGender, "iGender");
        _ds.display(sIntro, "sIntro");
        _ds.display(iStatus, "iStatus");
        _ds.display(lCreateAt, "lCreateAt");
        _ds.display(iOnline, "iOnline");
        
    }
    
        
    /**
     * Always 0, since only a byte array goes into the parcel.
     */
    public int describeContents() {
        return 0;
    }
    
        
    /**
     * Encodes the profile through writeTo and writes it as one byte array, ignoring flags;
     * createFromParcel must read exactly one array back.
     */
    public void writeToParcel(Parcel _parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _parcel.writeByteArray(_os.toByteArray());
    }
    
        
    public static final Parcelable.Creator<FriendInfo> CREATOR = new Parcelable.Creator<FriendInfo>() {
          
        // Restores a FriendInfo from the single byte array: it wraps the array for JceInputStream,
        // creates a default instance, and lets readFrom overwrite whatever tags are present.
        public FriendInfo createFromParcel(Parcel _p) {
            byte[] _b = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_b);
            FriendInfo _o = new FriendInfo();
            _o.readFrom(_is);
            return _o;
        }
    
          
        // Returns a new, empty array of the requested size for the Parcelable framework.
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };
    
        
    /**
     * Gives the DOMI-prefixed short name, the counterpart of the package-qualified name from
     * fullClassName.
     */
    public String className() {
        return "DOMI.FriendInfo";
    }
    
        
    public String fullClassName() {
        return "com.duowan.DOMI.FriendInfo";
    }

}
