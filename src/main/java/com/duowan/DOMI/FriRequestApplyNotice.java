/*
 * Holds one friend-request notice (message id, requester id, nickname, avatar, gender, intro,
 * creation time and an index) and converts it to and from the Jce tagged binary format. writeTo
 * and readFrom use the same tags, 0 to 7 in field order, so the two must always change together.
 * Android Parcel transport reuses that encoding: writeToParcel serializes through writeTo into one
 * byte array, and CREATOR decodes that array through readFrom on a fresh default instance. equals
 * and hashCode cover the same eight fields, which keeps them consistent.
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
 * 申请好友通知
 */
public class FriRequestApplyNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * 消息id
     */
    public String sMsgId;
    
    /**
     * 请求者UUID
     */
    public long lRequester;
    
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
     * 申请时间
     */
    public long lCreateAt;
    
    /**
     * Encoded last, at tag 7, and compared in equals and hashCode like every other field.
     */
    public long lIndex;
    
        
    /**
     * Starts every string at "" and every number at 0, so a fresh notice writes all eight tags.
     * CREATOR relies on this constructor before readFrom overwrites the fields.
     */
    public FriRequestApplyNotice() {
        super();
        sMsgId = "";
        this.setSMsgId(sMsgId);
        lRequester = 0L;
        this.setLRequester(lRequester);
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
        lIndex = 0L;
        this.setLIndex(lIndex);
    }
    
    /**
     * Stores each argument through its setter with no checks; a null string stays null, and
     * writeTo then leaves its tag out.
     */
    public FriRequestApplyNotice(String sMsgId, long lRequester, String sNick, String sAvatar, int iGender, String sIntro, long lCreateAt, long lIndex) {
        super();
        this.setSMsgId(sMsgId);
        this.setLRequester(lRequester);
        this.setSNick(sNick);
        this.setSAvatar(sAvatar);
        this.setIGender(iGender);
        this.setSIntro(sIntro);
        this.setLCreateAt(lCreateAt);
        this.setLIndex(lIndex);
    }
    
    public String getSMsgId() {
        return sMsgId;
    }
    
    public void setSMsgId(String sMsgId) {
        this.sMsgId = sMsgId;
    }

    public long getLRequester() {
        return lRequester;
    }
    
    public void setLRequester(long lRequester) {
        this.lRequester = lRequester;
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

    public long getLIndex() {
        return lIndex;
    }
    
    public void setLIndex(long lIndex) {
        this.lIndex = lIndex;
    }

    
    /**
     * Two notices are equal only if they have the same runtime class and all eight fields match.
     * Because of the getClass test, a subclass instance never equals a base instance.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        FriRequestApplyNotice other = (FriRequestApplyNotice) o;  
        return (
                JceUtil.equals(sMsgId, other.sMsgId) &&
                JceUtil.equals(lRequester, other.lRequester) &&
                JceUtil.equals(sNick, other.sNick) &&
                JceUtil.equals(sAvatar, other.sAvatar) &&
                JceUtil.equals(iGender, other.iGender) &&
                JceUtil.equals(sIntro, other.sIntro) &&
                JceUtil.equals(lCreateAt, other.lCreateAt) &&
                JceUtil.equals(lIndex, other.lIndex));
    
    }
        
    /**
     * Passes each field's JceUtil hash, in the same order as equals, to Arrays.hashCode, which
     * starts at 1 and folds each element as 31 * result + element. Notices that are equal
     * therefore always hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(sMsgId),
                JceUtil.hashCode(lRequester),
                JceUtil.hashCode(sNick),
                JceUtil.hashCode(sAvatar),
                JceUtil.hashCode(iGender),
                JceUtil.hashCode(sIntro),
                JceUtil.hashCode(lCreateAt),
                JceUtil.hashCode(lIndex)
            });
    }
        
    /**
     * Delegates to the superclass clone; if that throws CloneNotSupportedException, the method
     * returns null instead of propagating the exception.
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
     * Writes tags in order 0 to 7. A string is written only when non-null, so a null field becomes
     * a missing tag instead of an error, while numbers are always written. Example: with sNick set
     * to null, tags 0, 1 and 3 to 7 go out and tag 2 is absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != sMsgId) {
            _os.write(sMsgId, 0);
        }
        
        
        _os.write(lRequester, 1);
        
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
        
        
        _os.write(lIndex, 7);
        
        
    }
    
        
    /**
     * Reads every tag as optional, which is what the false argument means. For numbers, the
     * current field value is passed as the fallback, which is 0 on a freshly constructed notice.
     * The tags must match writeTo, or values land in the wrong fields.
     */
    public void readFrom(JceInputStream _is) {
        this.setSMsgId(_is.readString(0, false));
        this.setLRequester(_is.read(lRequester, 1, false));
        this.setSNick(_is.readString(2, false));
        this.setSAvatar(_is.readString(3, false));
        this.setIGender(_is.read(iGender, 4, false));
        this.setSIntro(_is.readString(5, false));
        this.setLCreateAt(_is.read(lCreateAt, 6, false));
        this.setLIndex(_is.read(lIndex, 7, false));
        
    }
    
        
    /**
     * Appends a readable dump of all eight fields, in tag order, to the builder at nesting level
     * _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sMsgId, "sMsgId");
        _ds.display(lRequester, "lRequester");
        _ds.display(sNick, "sNick");
        _ds.display(sAvatar, "sAvatar");
        _ds.display(iGender, "iGender");
        _ds.display(sIntro, "sIntro");
        _ds.display(lCreateAt, "lCreateAt");
        _ds.display(lIndex, "lIndex");
        
    }
    
        
    /**
     * Returns 0 because the parcel carries only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
    
        
    /**
     * Encodes the whole struct with writeTo and stores it as a single byte array; flags are not
     * consulted. createFromParcel must read it back with createByteArray to stay aligned.
     */
    public void writeToParcel(Parcel _parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _parcel.writeByteArray(_os.toByteArray());
    }
    
        
    /**
     * Used by the Parcelable framework to rebuild notices written by writeToParcel.
     */
    public static final Parcelable.Creator<FriRequestApplyNotice> CREATOR = new Parcelable.Creator<FriRequestApplyNotice>() {
          
        // Reverses writeToParcel. It wraps the byte array in a JceInputStream, then fills a
        // default-constructed notice via readFrom. Numeric tags missing from the bytes therefore
        // keep the constructor's zero values.
        public FriRequestApplyNotice createFromParcel(Parcel _p) {
            byte[] _b = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_b);
            FriRequestApplyNotice _o = new FriRequestApplyNotice();
            _o.readFrom(_is);
            return _o;
        }
    
          
        // Allocates an empty array of the requested length for the framework to fill.
        public FriRequestApplyNotice[] newArray(int size) {
            return new FriRequestApplyNotice[size];
        }
    };
    
        
    /**
     * Returns the short name with the DOMI prefix; fullClassName below adds the Java package.
     */
    public String className() {
        return "DOMI.FriRequestApplyNotice";
    }
    
        
    public String fullClassName() {
        return "com.duowan.DOMI.FriRequestApplyNotice";
    }

}
