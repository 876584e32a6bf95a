/*
 * Describes one channel in search results (id, name, avatar, user limit, current user count and
 * join state) and converts it to and from JCE bytes under tags 0 through 5. writeTo and readFrom
 * must agree on each tag and type, and equals and hashCode cover the same six fields. Parceling
 * wraps the encoded bytes in a single byte array. CREATOR rebuilds an instance with the no-arg
 * constructor followed by readFrom.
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

public class ChannelSearchInfo extends JceStruct implements Cloneable, Parcelable {

    /**
     * 频道Id
     */
    public long lChannelId = 0L;

    /**
     * 频道名称
     */
    public String sName = "";

    /**
     * 频道头像
     */
    public String sAvatar = "";

    /**
     * 频道人数上限
     */
    public int iUserLimit = 0;

    /**
     * 当前频道人数
     */
    public int iUserNumber = 0;

    /**
     * 0：未加入频道，1：加入频道,2:申请入频道
     */
    public int iJoinChannel = 0;

    /**
     * Runs every field's initializer value through its setter, so a fresh object has empty
     * strings, zero counts and join state 0.
     */
    public ChannelSearchInfo() {
        setLChannelId(lChannelId);
        setSName(sName);
        setSAvatar(sAvatar);
        setIUserLimit(iUserLimit);
        setIUserNumber(iUserNumber);
        setIJoinChannel(iJoinChannel);
    }

    /**
     * Setters store the arguments as given; passing null for sName or sAvatar means those tags are
     * left out when writing.
     */
    public ChannelSearchInfo(long lChannelId, String sName, String sAvatar, int iUserLimit, int iUserNumber, int iJoinChannel) {
        setLChannelId(lChannelId);
        setSName(sName);
        setSAvatar(sAvatar);
        setIUserLimit(iUserLimit);
        setIUserNumber(iUserNumber);
        setIJoinChannel(iJoinChannel);
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSAvatar() {
        return sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public int getIUserLimit() {
        return iUserLimit;
    }

    public void setIUserLimit(int iUserLimit) {
        this.iUserLimit = iUserLimit;
    }

    public int getIUserNumber() {
        return iUserNumber;
    }

    public void setIUserNumber(int iUserNumber) {
        this.iUserNumber = iUserNumber;
    }

    public int getIJoinChannel() {
        return iJoinChannel;
    }

    public void setIJoinChannel(int iJoinChannel) {
        this.iJoinChannel = iJoinChannel;
    }

    @Override
    public boolean equals(Object _o) {
        if (this == _o) return true;
        if (_o == null || getClass() != _o.getClass()) return false;

        ChannelSearchInfo o = (ChannelSearchInfo) _o;
        return (JceUtil.equals(lChannelId, o.lChannelId) &&
                JceUtil.equals(sName, o.sName) &&
                JceUtil.equals(sAvatar, o.sAvatar) &&
                JceUtil.equals(iUserLimit, o.iUserLimit) &&
                JceUtil.equals(iUserNumber, o.iUserNumber) &&
                JceUtil.equals(iJoinChannel, o.iJoinChannel)
        );
    }

    /**
     * Builds an int array of per-field hashes in the same field order as equals and combines it
     * with Arrays.hashCode, so equal objects get equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(lChannelId),
                JceUtil.hashCode(sName),
                JceUtil.hashCode(sAvatar),
                JceUtil.hashCode(iUserLimit),
                JceUtil.hashCode(iUserNumber),
                JceUtil.hashCode(iJoinChannel)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * The channel id and the three ints are always written, even when zero; the two strings are
     * written only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lChannelId, 0);
        if (sName != null) {
            _os.write(sName, 1);
        }
        if (sAvatar != null) {
            _os.write(sAvatar, 2);
        }
        _os.write(iUserLimit, 3);
        _os.write(iUserNumber, 4);
        _os.write(iJoinChannel, 5);
    }

    /**
     * Reads in tag order. Numeric reads pass the current field as the fallback, so a fresh
     * instance keeps 0 for any number whose tag is missing. For example, bytes holding only tag 4
     * = 12 yield iUserNumber 12, with the other numbers left at 0.
     */
    public void readFrom(JceInputStream _is) {
        setLChannelId(_is.read(lChannelId, 0, false));
        setSName(_is.readString(1, false));
        setSAvatar(_is.readString(2, false));
        setIUserLimit(_is.read(iUserLimit, 3, false));
        setIUserNumber(_is.read(iUserNumber, 4, false));
        setIJoinChannel(_is.read(iJoinChannel, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lChannelId, "lChannelId");
        _ds.display(sName, "sName");
        _ds.display(sAvatar, "sAvatar");
        _ds.display(iUserLimit, "iUserLimit");
        _ds.display(iUserNumber, "iUserNumber");
        _ds.display(iJoinChannel, "iJoinChannel");
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ChannelSearchInfo";
    }

    public String className() {
        return "DOMI.ChannelSearchInfo";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes with writeTo into a fresh stream and writes the result to the parcel as one
     * length-prefixed byte array.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<ChannelSearchInfo> CREATOR = new Parcelable.Creator<ChannelSearchInfo>() {
        public ChannelSearchInfo createFromParcel(Parcel parcel) {
            byte[] _ba = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            // Loads the parcel's bytes into the stream; readFrom must run after this call.
            is.warp(_ba);
            ChannelSearchInfo _t = new ChannelSearchInfo();
            _t.readFrom(is);
            return _t;
        }

        // Only allocates an empty array of the requested size for the Parcelable framework; no
        // elements are created.
        public ChannelSearchInfo[] newArray(int size) {
            return new ChannelSearchInfo[size];
        }
    };
}
