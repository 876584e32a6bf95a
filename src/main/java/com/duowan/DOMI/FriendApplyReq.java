/*
 * Carries a friend-apply request: a nested UserId for the applicant, then an index, a request id,
 * a target id and eOer, encoded as Jce tags 0 to 4. writeTo and readFrom must keep the same tag
 * order. readFrom decodes the nested UserId through the static cache_tUserId, which is shared by
 * every instance. Parcel transport wraps the same Jce bytes in one byte array and decodes them in
 * CREATOR via readFrom.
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
 * 好友申请请求
 */
public class FriendApplyReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * 申请者
     */
    public UserId tUserId;
    
    public long lIndex;
    
    public long lRequestId;
    
    /**
     * 目标UUID
     */
    public long lTargetId;
    
    public int eOer;
    
        
    /**
     * tUserId starts as null, so a default request writes no tag 0 until a UserId is assigned; the
     * four numeric fields start at 0.
     */
    public FriendApplyReq() {
        super();
        tUserId = null;
        this.setTUserId(tUserId);
        lIndex = 0L;
        this.setLIndex(lIndex);
        lRequestId = 0L;
        this.setLRequestId(lRequestId);
        lTargetId = 0L;
        this.setLTargetId(lTargetId);
        eOer = 0;
        this.setEOer(eOer);
    }
    
    /**
     * Takes the values as given; a null tUserId is accepted and simply omitted on write.
     */
    public FriendApplyReq(UserId tUserId, long lIndex, long lRequestId, long lTargetId, int eOer) {
        super();
        this.setTUserId(tUserId);
        this.setLIndex(lIndex);
        this.setLRequestId(lRequestId);
        this.setLTargetId(lTargetId);
        this.setEOer(eOer);
    }
    
    public UserId getTUserId() {
        return tUserId;
    }
    
    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLIndex() {
        return lIndex;
    }
    
    public void setLIndex(long lIndex) {
        this.lIndex = lIndex;
    }

    public long getLRequestId() {
        return lRequestId;
    }
    
    public void setLRequestId(long lRequestId) {
        this.lRequestId = lRequestId;
    }

    public long getLTargetId() {
        return lTargetId;
    }
    
    public void setLTargetId(long lTargetId) {
        this.lTargetId = lTargetId;
    }

    public int getEOer() {
        return eOer;
    }
    
    public void setEOer(int eOer) {
        this.eOer = eOer;
    }

    
    /**
     * Equal only for the same runtime class with matching tUserId and all four numbers. The
     * tUserId comparison goes through JceUtil and so depends on how UserId defines equality.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        FriendApplyReq other = (FriendApplyReq) o;  
        return (
                JceUtil.equals(tUserId, other.tUserId) &&
                JceUtil.equals(lIndex, other.lIndex) &&
                JceUtil.equals(lRequestId, other.lRequestId) &&
                JceUtil.equals(lTargetId, other.lTargetId) &&
                JceUtil.equals(eOer, other.eOer));
    
    }
        
    /**
     * Hashes the five fields in equals order through Arrays.hashCode (31 * result + element,
     * starting at 1), so equal requests share a hash.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(tUserId),
                JceUtil.hashCode(lIndex),
                JceUtil.hashCode(lRequestId),
                JceUtil.hashCode(lTargetId),
                JceUtil.hashCode(eOer)
            });
    }
        
    /**
     * Defers to the superclass clone and returns null if that throws CloneNotSupportedException.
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
     * Only tag 0 is conditional: a null tUserId is skipped, while tags 1 to 4 are always written.
     * Example: a default request emits tags 1, 2, 3 and 4 only.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tUserId) {
            _os.write(tUserId, 0);
        }
        
        
        _os.write(lIndex, 1);
        
        
        _os.write(lRequestId, 2);
        
        
        _os.write(lTargetId, 3);
        
        
        _os.write(eOer, 4);
        
        
    }
    
        
    /**
     * Lazily creates the shared cache_tUserId on the first call and passes it to the stream as the
     * type template for tag 0; the result is cast back to UserId. All tags are read as optional,
     * and the numbers fall back to the current field values.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        this.setTUserId((UserId)_is.read(cache_tUserId, 0, false));
        this.setLIndex(_is.read(lIndex, 1, false));
        this.setLRequestId(_is.read(lRequestId, 2, false));
        this.setLTargetId(_is.read(lTargetId, 3, false));
        this.setEOer(_is.read(eOer, 4, false));
        
    }
    
        
    /**
     * Dumps the nested UserId and the four numbers into the builder at level _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(lIndex, "lIndex");
        _ds.display(lRequestId, "lRequestId");
        _ds.display(lTargetId, "lTargetId");
        _ds.display(eOer, "eOer");
        
    }
    
        
    public int describeContents() {
        return 0;
    }
    
        
    /**
     * Encodes with writeTo, then stores the bytes as one array; flags are ignored.
     */
    public void writeToParcel(Parcel _parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _parcel.writeByteArray(_os.toByteArray());
    }
    
        
    public static final Parcelable.Creator<FriendApplyReq> CREATOR = new Parcelable.Creator<FriendApplyReq>() {
          
        // Unwraps the byte array written by writeToParcel into a JceInputStream and populates a
        // fresh default request through readFrom.
        public FriendApplyReq createFromParcel(Parcel _p) {
            byte[] _b = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_b);
            FriendApplyReq _o = new FriendApplyReq();
            _o.readFrom(_is);
            return _o;
        }
    
          
        public FriendApplyReq[] newArray(int size) {
            return new FriendApplyReq[size];
        }
    };
    
    /**
     * Template UserId for decoding tag 0; it is static, so it is created once and reused by every
     * readFrom call across all instances.
     */
    static UserId cache_tUserId;
        
    public String className() {
        return "DOMI.FriendApplyReq";
    }
    
        
    public String fullClassName() {
        return "com.duowan.DOMI.FriendApplyReq";
    }

}
