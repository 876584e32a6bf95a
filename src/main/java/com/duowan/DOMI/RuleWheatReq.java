/*
 * A request struct with an optional UserId struct, three long ids (lChannelId, lRoomId, lDomiId)
 * and an integer type, under Jce tags 0 to 4. writeTo skips tag 0 when the user id is null and
 * always writes the other four tags. readFrom decodes tag 0 through a static UserId prototype that
 * is shared by every instance and built on first use. Parcelling stores the Jce bytes as one byte
 * array, and CREATOR decodes them with readFrom.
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

public class RuleWheatReq extends JceStruct implements Cloneable,Parcelable{
    /**
     * Rebuilds the request from the byte array that writeToParcel produced; the tag numbers must
     * match writeTo.
     */
    public static final Parcelable.Creator<RuleWheatReq> CREATOR = new Parcelable.Creator<RuleWheatReq>() {
        @Override
        public RuleWheatReq createFromParcel(Parcel source) {
            byte[] bytes = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            RuleWheatReq target = new RuleWheatReq();
            target.readFrom(jceInputStream);
            return target;
        }
        public RuleWheatReq[] newArray(int size) {
            return new RuleWheatReq[size];
        }
    };
    /**
     * 用户ID
     */
    public UserId tUserId = null;

    public long lChannelId = 0L;

    public long lRoomId = 0L;

    public long lDomiId = 0L;

    public int iType = 0;

    /**
     * Passes each initializer through its setter, so a new request has a null user id and all
     * numbers at 0.
     */
    public RuleWheatReq() {
        setTUserId( tUserId);
        setLChannelId( lChannelId);
        setLRoomId( lRoomId);
        setLDomiId( lDomiId);
        setIType( iType);
    }

    /**
     * lChannelId, lRoomId and lDomiId are all longs that map to tags 1, 2 and 3, so passing them
     * in the wrong order still compiles but encodes the values under the wrong tags.
     */
    public RuleWheatReq(
            UserId tUserId,
            long lChannelId,
            long lRoomId,
            long lDomiId,
            int iType) {
        setTUserId( tUserId);
        setLChannelId( lChannelId);
        setLRoomId( lRoomId);
        setLDomiId( lDomiId);
        setIType( iType);
    }

    /**
     * 用户ID
     */
    public UserId getTUserId() {
        return tUserId;
    }

    /**
     * 用户ID
     */
    public void setTUserId( UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId( long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId( long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLDomiId() {
        return lDomiId;
    }

    public void setLDomiId( long lDomiId) {
        this.lDomiId = lDomiId;
    }

    public int getIType() {
        return iType;
    }

    public void setIType( int iType) {
        this.iType = iType;
    }

    /**
     * Compares all five fields through JceUtil.equals; the getClass check keeps subclass instances
     * unequal.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        RuleWheatReq t = (RuleWheatReq) o;
        return (
                JceUtil.equals(this.tUserId, t.tUserId) &&
                        JceUtil.equals(this.lChannelId, t.lChannelId) &&
                        JceUtil.equals(this.lRoomId, t.lRoomId) &&
                        JceUtil.equals(this.lDomiId, t.lDomiId) &&
                        JceUtil.equals(this.iType, t.iType)                );
    }

    /**
     * Must stay in step with the five fields in equals. Arrays.hashCode starts at 1 and folds each
     * entry as 31*h+x, so entries 1, 2, 3, 4 and 5 would give 28629151.
     */
    public int hashCode() {
        int[] result = new int[5];
        result[0] = JceUtil.hashCode(tUserId);
        result[1] = JceUtil.hashCode(lChannelId);
        result[2] = JceUtil.hashCode(lRoomId);
        result[3] = JceUtil.hashCode(lDomiId);
        result[4] = JceUtil.hashCode(iType);
        return Arrays.hashCode(result);
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException is swallowed and null is
     * returned.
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
     * Only tag 0 is conditional: a null user id leaves it out, while tags 1 to 4 are always
     * written.
     */
    public void writeTo(JceOutputStream _os) {
        /**
         * 用户ID
         */
        if (null != tUserId) {
            _os.write(tUserId, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(lRoomId, 2);
        _os.write(lDomiId, 3);
        _os.write(iType, 4);
    }

    /**
     * Static type prototype for tag 0; it is shared by all instances and created on the first
     * readFrom.
     */
    static UserId cache_tUserId;

    /**
     * Reads the tags in writeTo's order: user id 0, lChannelId 1, lRoomId 2, lDomiId 3, iType 4,
     * each as optional.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        this.setTUserId( (UserId) _is.read(cache_tUserId, 0, false));
        this.setLChannelId( _is.read(lChannelId, 1, false));
        this.setLRoomId( _is.read(lRoomId, 2, false));
        this.setLDomiId( _is.read(lDomiId, 3, false));
        this.setIType( _is.read(iType, 4, false));
    }

    /**
     * Appends every field with its name to the builder at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lDomiId, "lDomiId");
        _ds.display(iType, "iType");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // The full Jce encoding goes into the parcel as one byte array, which CREATOR decodes.
        dest.writeByteArray(jceOutputStream.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the Java-qualified name; className returns the shorter form without the com.duowan
     * prefix.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.RuleWheatReq";
    }

    public String className() {
        return "DOMI.RuleWheatReq";
    }
}
