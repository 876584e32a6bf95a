/*
 * Holds one friend-request refusal notice (message id, refuser id, nickname, avatar, gender, intro
 * and creation time) and converts it to and from the Jce tagged binary format. writeTo emits tags
 * 0 to 6 in field order and readFrom expects exactly those tags, so the two must be edited
 * together. Parcel support wraps the same encoding in a single byte array, and CREATOR rebuilds an
 * instance by running readFrom on a default-constructed one. equals and hashCode compare the same
 * seven fields.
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
 * 拒绝好友通知
 */
public class FriRequestRefuseNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * 消息id
     */
    public String sMsgId;
    
    /**
     * 拒绝者UUID
     */
    public long lRejecter;
    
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
     * 创建时间
     */
    public long lCreateAt;
    
        
    /**
     * Initializes strings to "" and numbers to 0, so an untouched notice still serializes all
     * seven tags. CREATOR builds on this constructor before decoding.
     */
    public FriRequestRefuseNotice() {
        super();
        sMsgId = "";
        this.setSMsgId(sMsgId);
        lRejecter = 0L;
        this.setLRejecter(lRejecter);
        sNick = "";
        this.setSNick(sNick);
        sAvatar = "";
        this.setSAvatar(sAvatar);
        iGender = 0;
        this.setIGender(iGender);
        sIntro = "";
        this.setSIntro(sIntro);
        lCreateAt = 0L;
        this.setLCreateAt(lCreateAt);
    }
    
    /**
     * Assigns the arguments unchanged through the setters; passing null for a string is allowed
     * and only suppresses that tag in writeTo.
     */
    public FriRequestRefuseNotice(String sMsgId, long lRejecter, String sNick, String sAvatar, int iGender, String sIntro, long lCreateAt) {
        super();
        this.setSMsgId(sMsgId);
        this.setLRejecter(lRejecter);
        this.setSNick(sNick);
        this.setSAvatar(sAvatar);
        this.setIGender(iGender);
        this.setSIntro(sIntro);
        this.setLCreateAt(lCreateAt);
    }
    
    public String getSMsgId() {
        return sMsgId;
    }
    
    public void setSMsgId(String sMsgId) {
        this.sMsgId = sMsgId;
    }

    public long getLRejecter() {
        return lRejecter;
    }
    
    public void setLRejecter(long lRejecter) {
        this.lRejecter = lRejecter;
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

    public long getLCreateAt() {
        return lCreateAt;
    }
    
    public void setLCreateAt(long lCreateAt) {
        this.lCreateAt = lCreateAt;
    }

    
    /**
     * Equality requires the exact same class and matching values in all seven fields, checked in
     * tag order and short-circuiting at the first difference.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        FriRequestRefuseNotice other = (FriRequestRefuseNotice) o;  
        return (
                JceUtil.equals(sMsgId, other.sMsgId) &&
                JceUtil.equals(lRejecter, other.lRejecter) &&
                JceUtil.equals(sNick, other.sNick) &&
                JceUtil.equals(sAvatar, other.sAvatar) &&
                JceUtil.equals(iGender, other.iGender) &&
                JceUtil.equals(sIntro, other.sIntro) &&
                JceUtil.equals(lCreateAt, other.lCreateAt));
    
    }
        
    /**
     * Combines the per-field JceUtil hashes with Arrays.hashCode (start 1, then 31 * result +
     * element) in the same field order used by equals. This keeps equal notices on equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(sMsgId),
                JceUtil.hashCode(lRejecter),
                JceUtil.hashCode(sNick),
                JceUtil.hashCode(sAvatar),
                JceUtil.hashCode(iGender),
                JceUtil.hashCode(sIntro),
                JceUtil.hashCode(lCreateAt)
            });
    }
        
    /**
     * Uses the superclass clone; a CloneNotSupportedException is swallowed, and null is returned
     * in that case.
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
     * Null strings are skipped rather than written, while lRejecter, iGender and lCreateAt are
     * always written. Example: a notice with sIntro null emits tags 0 to 4 and 6, leaving 5
     * absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != sMsgId) {
            _os.write(sMsgId, 0);
        }
        
        
        _os.write(lRejecter, 1);
        
        if (null != sNick) {
            _os.write(sNick, 2);
        }
        
        
        if (null != sAvatar) {
            _os.write(sAvatar, 3);
        }
        
        
        _os.write(iGender, 4);
        
        if (null != sIntro) {
            _os.write(sIntro, 5);
        }
        
        
        _os.write(lCreateAt, 6);
        
        
    }
    
        
    /**
     * Each tag is optional. Numeric reads pass the field's current value as the fallback, so a
     * missing tag 1, 4 or 6 leaves the constructor's 0 in place. Tag numbers here must mirror
     * writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.setSMsgId(_is.readString(0, false));
        this.setLRejecter(_is.read(lRejecter, 1, false));
        this.setSNick(_is.readString(2, false));
        this.setSAvatar(_is.readString(3, false));
        this.setIGender(_is.read(iGender, 4, false));
        this.setSIntro(_is.readString(5, false));
        this.setLCreateAt(_is.read(lCreateAt, 6, false));
        
    }
    
        
    /**
     * Writes a labelled, human-readable listing of the seven fields into the builder at depth
     * _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sMsgId, "sMsgId");
        _ds.display(lRejecter, "lRejecter");
        _ds.display(sNick, "sNick");
        _ds.display(sAvatar, "sAvatar");
        _ds.display(iGender, "iGender");
        _ds.display(sIntro, "sIntro");
        _ds.display(lCreateAt, "lCreateAt");
        
    }
    
        
    /**
     * The parcel holds only an encoded byte array, so no special contents such as file descriptors
     * are reported.
     */
    public int describeContents() {
        return 0;
    }
    
        
    /**
     * Serializes through writeTo and writes the result as one byte array; the flags argument has
     * no effect. createFromParcel depends on this single-array layout.
     */
    public void writeToParcel(Parcel _parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _parcel.writeByteArray(_os.toByteArray());
    }
    
        
    public static final Parcelable.Creator<FriRequestRefuseNotice> CREATOR = new Parcelable.Creator<FriRequestRefuseNotice>() {
          
        // Reads back the one byte array from writeToParcel and wraps it in a JceInputStream. It
        // then decodes into a new default instance, so any numeric field absent from the bytes
        // stays 0.
        public FriRequestRefuseNotice createFromParcel(Parcel _p) {
            byte[] _b = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_b);
            FriRequestRefuseNotice _o = new FriRequestRefuseNotice();
            _o.readFrom(_is);
            return _o;
        }
    
          
        // Supplies a new array of the given length, as the Parcelable contract requires.
        public FriRequestRefuseNotice[] newArray(int size) {
            return new FriRequestRefuseNotice[size];
        }
    };
    
        
    /**
     * Returns the DOMI-prefixed short name, while fullClassName returns the package-qualified one.
     */
    public String className() {
        return "DOMI.FriRequestRefuseNotice";
    }
    
        
    public String fullClassName() {
        return "com.duowan.DOMI.FriRequestRefuseNotice";
    }

}
