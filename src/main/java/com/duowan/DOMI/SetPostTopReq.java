/*
 * Carries a request, made on behalf of the user in tId, to pin or unpin a topic (post) in a
 * channel room, as a JCE struct that is also Parcelable. writeTo puts tId under tag 0 and the four
 * numeric fields under tags 1 to 4, and readFrom reads them back under the same tags. Decoding the
 * nested UserId hands the stream a class-wide UserId instance kept in cache_tId, which the first
 * readFrom creates. Parceling serializes through writeTo into a byte array, and CREATOR restores
 * it into a default instance with readFrom.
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

public class SetPostTopReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Static, so one instance is shared by every SetPostTopReq; it is created lazily in readFrom
     * and passed to the stream as the UserId to read tag 0 against.
     */
    static UserId cache_tId;

    /**
     * 用户id
     */
    public UserId tId = null;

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
     * Starts with tId null and every number 0, each passed through its setter; CREATOR depends on
     * these defaults before calling readFrom.
     */
    public SetPostTopReq()
    {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLPostId(this.lPostId);
        setITop(this.iTop);
    }

    /**
     * setTId keeps the caller's UserId reference without copying it, so later changes to that
     * object show up in this request and in its encoding.
     */
    public SetPostTopReq(UserId tId, long lChannelId, long lRoomId, long lPostId, int iTop)
    {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLPostId(lPostId);
        setITop(iTop);
    }

    /**
     * 用户id
     */

    public UserId getTId()
    {
        return this.tId;
    }

    /**
     * 用户id
     */

    public void setTId(UserId tId)
    {
        this.tId = tId;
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
     * Needs the same runtime class, then compares tId and the four numbers with JceUtil.equals.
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
        SetPostTopReq t = (SetPostTopReq) o;
        return (JceUtil.equals(this.tId, t.tId)) && (JceUtil.equals(this.lChannelId, t.lChannelId)) && (JceUtil.equals(this.lRoomId, t.lRoomId)) && (JceUtil.equals(this.lPostId, t.lPostId))
                && (JceUtil.equals(this.iTop, t.iTop));
    }

    /**
     * Five slots, one per field in tag order, folded by Arrays.hashCode to stay consistent with
     * equals.
     */
    public int hashCode()
    {
        int[] fields = new int[5];
        fields[0] = JceUtil.hashCode(this.tId);
        fields[1] = JceUtil.hashCode(this.lChannelId);
        fields[2] = JceUtil.hashCode(this.lRoomId);
        fields[3] = JceUtil.hashCode(this.lPostId);
        fields[4] = JceUtil.hashCode(this.iTop);
        return Arrays.hashCode(fields);
    }

    /**
     * Delegates to super.clone(); o stays null, and null is returned, only if that call throws
     * CloneNotSupportedException.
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
     * A null tId is skipped, leaving tag 0 out of the stream, while tags 1 to 4 are always
     * written.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.tId)
        {
            _os.write(this.tId, 0);
        }
        _os.write(this.lChannelId, 1);
        _os.write(this.lRoomId, 2);
        _os.write(this.lPostId, 3);
        _os.write(this.iTop, 4);
    }

    /**
     * The stream is handed a UserId instance for tag 0, so the shared cache must exist before that
     * read; it is created once and then reused by every later call.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tId == null)
        {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // Each numeric tag is optional, and the field's current value is passed as the fallback
        // when the tag is missing.
        setLChannelId(_is.read(this.lChannelId, 1, false));
        setLRoomId(_is.read(this.lRoomId, 2, false));
        setLPostId(_is.read(this.lPostId, 3, false));
        setITop(_is.read(this.iTop, 4, false));
    }

    /**
     * Writes each field and its name into _os at indent _level; tId is handed to JceDisplayer even
     * when it is null.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lPostId, "lPostId");
        _ds.display(this.iTop, "iTop");
    }

    /**
     * Returns 0, declaring that the parcel carries no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * The parcel holds only the JCE bytes from writeTo, so the Parcel form and the wire form
     * cannot drift apart.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    /**
     * Wraps the byte array, decodes it into a default request and returns it; the order of
     * construction before readFrom gives missing tags their defaults.
     */
    public static final Parcelable.Creator<com.duowan.DOMI.SetPostTopReq> CREATOR = new Parcelable.Creator<com.duowan.DOMI.SetPostTopReq>()
    {
        public com.duowan.DOMI.SetPostTopReq createFromParcel(Parcel _source)
        {
            byte[] _bytes = _source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(_bytes);
            com.duowan.DOMI.SetPostTopReq _t = new com.duowan.DOMI.SetPostTopReq();
            _t.readFrom(jis);
            return _t;
        }

        public com.duowan.DOMI.SetPostTopReq[] newArray(int _size)
        {
            return new com.duowan.DOMI.SetPostTopReq[_size];
        }
    };

    /**
     * Literal type names, unaffected by renaming or moving the class.
     */
    public String className()
    {
        return "DOMI.SetPostTopReq";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.SetPostTopReq";
    }

}
