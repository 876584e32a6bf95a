/*
 * Carries the broadcast notice that a topic (post) in a room of a channel was set or unset as
 * pinned, together with the uid and nick of the operator who did it, as a JCE struct that can also
 * be passed between Android components as a Parcelable. writeTo encodes the six fields under tags
 * 0 to 5, and readFrom decodes them under the same tags, so both methods and any peer must agree
 * on that numbering. writeToParcel reuses writeTo to get a byte array, and CREATOR reverses it by
 * building a default instance and calling readFrom on it. equals and hashCode cover the same six
 * fields, so equal notices hash alike.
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
 * 设置话题为固定话题广播
 */
public class SetPostTopNotice extends JceStruct implements Cloneable, Parcelable
{
    /**
     * 频道id
     */
    public long lChannelId = 0L;

    /**
     * 房间id
     */
    public long lRoomId = 0L;

    /**
     * 话题id
     */
    public long lPostId = 0L;

    /**
     * 是否固定话题
     */
    public int iTop = 0;

    /**
     * 操作人id
     */
    public long lOperUid = 0L;

    /**
     * 操作人 nick
     */
    public String sOperName = "";

    /**
     * Passes each field's initial value back through its setter, so a new notice starts with zero
     * ids, iTop 0 and an empty sOperName; CREATOR relies on these defaults before readFrom
     * overwrites them.
     */
    public SetPostTopNotice()
    {
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLPostId(this.lPostId);
        setITop(this.iTop);
        setLOperUid(this.lOperUid);
        setSOperName(this.sOperName);
    }

    /**
     * Every value goes through its setter unchecked, so any iTop value and a null sOperName are
     * stored as given.
     */
    public SetPostTopNotice(long lChannelId, long lRoomId, long lPostId, int iTop, long lOperUid, String sOperName)
    {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLPostId(lPostId);
        setITop(iTop);
        setLOperUid(lOperUid);
        setSOperName(sOperName);
    }

    /**
     * 频道id
     */

    public long getLChannelId()
    {
        return this.lChannelId;
    }

    /**
     * 频道id
     */

    public void setLChannelId(long lChannelId)
    {
        this.lChannelId = lChannelId;
    }

    /**
     * 房间id
     */

    public long getLRoomId()
    {
        return this.lRoomId;
    }

    /**
     * 房间id
     */

    public void setLRoomId(long lRoomId)
    {
        this.lRoomId = lRoomId;
    }

    /**
     * 话题id
     */

    public long getLPostId()
    {
        return this.lPostId;
    }

    /**
     * 话题id
     */

    public void setLPostId(long lPostId)
    {
        this.lPostId = lPostId;
    }

    /**
     * 是否固定话题
     */

    public int getITop()
    {
        return this.iTop;
    }

    /**
     * 是否固定话题
     */

    public void setITop(int iTop)
    {
        this.iTop = iTop;
    }

    /**
     * 操作人id
     */

    public long getLOperUid()
    {
        return this.lOperUid;
    }

    /**
     * 操作人id
     */

    public void setLOperUid(long lOperUid)
    {
        this.lOperUid = lOperUid;
    }

    /**
     * 操作人 nick
     */

    public String getSOperName()
    {
        return this.sOperName;
    }

    /**
     * 操作人 nick
     */

    public void setSOperName(String sOperName)
    {
        this.sOperName = sOperName;
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a
     * SetPostTopNotice, and then compares all six fields with JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (null == o || getClass() != o.getClass())
        {
            return false;
        }
        SetPostTopNotice t = (SetPostTopNotice) o;
        return (JceUtil.equals(this.lChannelId, t.lChannelId)) && (JceUtil.equals(this.lRoomId, t.lRoomId))
                && (JceUtil.equals(this.lPostId, t.lPostId)) && (JceUtil.equals(this.iTop, t.iTop)) && (JceUtil.equals(this.lOperUid, t.lOperUid)) && (JceUtil.equals(this.sOperName, t.sOperName));
    }

    /**
     * Each field's JceUtil hash fills one of six slots and Arrays.hashCode folds them in order,
     * covering exactly the fields that equals compares.
     */
    public int hashCode()
    {
        int[] fields = new int[6];
        fields[0] = JceUtil.hashCode(this.lChannelId);
        fields[1] = JceUtil.hashCode(this.lRoomId);
        fields[2] = JceUtil.hashCode(this.lPostId);
        fields[3] = JceUtil.hashCode(this.iTop);
        fields[4] = JceUtil.hashCode(this.lOperUid);
        fields[5] = JceUtil.hashCode(this.sOperName);
        return Arrays.hashCode(fields);
    }

    /**
     * Returns whatever super.clone() produces; if it threw CloneNotSupportedException, o would
     * stay null and null would be returned.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // Cloneable is implemented, so this is not reached
        }
        return o;
    }

    /**
     * Tags 0 to 4 are always written; because sOperName is an object, a null nick leaves tag 5 out
     * of the stream entirely rather than writing an empty string.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.lChannelId, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.lPostId, 2);
        _os.write(this.iTop, 3);
        _os.write(this.lOperUid, 4);
        if (null != this.sOperName)
        {
            _os.write(this.sOperName, 5);
        }
    }

    /**
     * Every tag is read as optional (false); each numeric read passes the field's current value as
     * the fallback for a missing tag, so a stream without tag 3 leaves iTop unchanged, 0 on a
     * freshly built notice.
     */
    public void readFrom(JceInputStream _is)
    {
        setLChannelId(_is.read(this.lChannelId, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setLPostId(_is.read(this.lPostId, 2, false));
        setITop(_is.read(this.iTop, 3, false));
        setLOperUid(_is.read(this.lOperUid, 4, false));
        // Unlike the numeric reads above, readString is given no fallback value.
        setSOperName(_is.readString(5, false));
    }

    /**
     * Appends each field with its name to _os at indent _level through JceDisplayer, in the same
     * order as the wire tags.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lPostId, "lPostId");
        _ds.display(this.iTop, "iTop");
        _ds.display(this.lOperUid, "lOperUid");
        _ds.display(this.sOperName, "sOperName");
    }

    /**
     * 0 tells Android that the parcel holds no file descriptors or other special objects.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Flattens the struct to JCE bytes with writeTo and stores them as one byte array, ignoring
     * flags; createFromParcel must read back exactly that array with createByteArray.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    /**
     * Rebuilds a notice by wrapping the parceled bytes in a JceInputStream, creating a default
     * instance and running readFrom on it, so fields whose tags are absent keep their defaults.
     */
    public static final Parcelable.Creator<com.duowan.DOMI.SetPostTopNotice> CREATOR = new Parcelable.Creator<com.duowan.DOMI.SetPostTopNotice>()
    {
        public com.duowan.DOMI.SetPostTopNotice createFromParcel(Parcel _source)
        {
            byte[] _bytes = _source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(_bytes);
            com.duowan.DOMI.SetPostTopNotice _t = new com.duowan.DOMI.SetPostTopNotice();
            _t.readFrom(jis);
            return _t;
        }

        public com.duowan.DOMI.SetPostTopNotice[] newArray(int _size)
        {
            return new com.duowan.DOMI.SetPostTopNotice[_size];
        }
    };

    /**
     * Both this and fullClassName return literal strings, so renaming or moving the class does not
     * update them.
     */
    public String className()
    {
        return "DOMI.SetPostTopNotice";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.SetPostTopNotice";
    }

}
