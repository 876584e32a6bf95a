/*
 * Carries one nickname string and five long values as a JCE struct: an addressed user id, channel,
 * room and post ids, and a time value. writeTo encodes them under tags 0 to 5 in declaration
 * order, and readFrom decodes the same tags. The Parcelable side wraps that encoding.
 * writeToParcel writes the JCE bytes as one array, and CREATOR feeds them back through readFrom
 * into a default-constructed instance. equals and hashCode cover all six fields in one shared
 * order.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class PostAtInfo extends JceStruct implements Cloneable
        , android.os.Parcelable
{

    public long lAtUserId = 0L;

    public String sNick = "";

    public long lChannelId = 0L;

    public long lRoomId = 0L;

    public long lPostId = 0L;

    public long lTimeMS = 0L;

    /**
     * Sends each field default back through its setter, giving the default-built instance that
     * createFromParcel later fills.
     */
    public PostAtInfo()
    {
        setLAtUserId(this.lAtUserId);
        setSNick(this.sNick);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLPostId(this.lPostId);
        setLTimeMS(this.lTimeMS);
    }

    public PostAtInfo(long lAtUserId, String sNick, long lChannelId, long lRoomId, long lPostId, long lTimeMS)
    {
        setLAtUserId(lAtUserId);
        setSNick(sNick);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLPostId(lPostId);
        setLTimeMS(lTimeMS);
    }

    public long getLAtUserId()
    {
        return this.lAtUserId;
    }

    public void setLAtUserId(long lAtUserId)
    {
        this.lAtUserId = lAtUserId;
    }

    public String getSNick()
    {
        return this.sNick;
    }

    public void setSNick(String sNick)
    {
        this.sNick = sNick;
    }

    public long getLChannelId()
    {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId)
    {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId()
    {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId)
    {
        this.lRoomId = lRoomId;
    }

    public long getLPostId()
    {
        return this.lPostId;
    }

    public void setLPostId(long lPostId)
    {
        this.lPostId = lPostId;
    }

    public long getLTimeMS()
    {
        return this.lTimeMS;
    }

    public void setLTimeMS(long lTimeMS)
    {
        this.lTimeMS = lTimeMS;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Exact class comparison, so subclasses with the same values never compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        PostAtInfo that = (PostAtInfo) o;

        if (!JceUtil.equals(this.lAtUserId, that.lAtUserId))
        {
            return false;
        }
        if (!JceUtil.equals(this.sNick, that.sNick))
        {
            return false;
        }
        if (!JceUtil.equals(this.lChannelId, that.lChannelId))
        {
            return false;
        }
        if (!JceUtil.equals(this.lRoomId, that.lRoomId))
        {
            return false;
        }
        if (!JceUtil.equals(this.lPostId, that.lPostId))
        {
            return false;
        }
        if (!JceUtil.equals(this.lTimeMS, that.lTimeMS))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Hashes the six fields in the order equals compares them, and Arrays.hashCode combines
        // them by multiplying the running value by 31 before adding the next element.
        int[] result = {JceUtil.hashCode(lAtUserId), JceUtil.hashCode(sNick), JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId), JceUtil.hashCode(lPostId), JceUtil.hashCode(lTimeMS)};
        return Arrays.hashCode(result);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // A CloneNotSupportedException from the superclass is caught with no handling, leaving
            // null as the result.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {

        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tag order here has to mirror readFrom exactly. The long fields are always written, even
        // when they are zero.
        _os.write(lAtUserId, 0);
        // Only sNick can be null among these fields, and a null value is skipped, so its tag is
        // absent from the stream.
        if (null != sNick)
        {
            _os.write(sNick, 1);
        }
        _os.write(lChannelId, 2);
        _os.write(lRoomId, 3);
        _os.write(lPostId, 4);
        _os.write(lTimeMS, 5);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Numeric reads use the current field value as their fallback, and passing false means an
        // absent tag raises no error.
        setLAtUserId(_is.read(lAtUserId, 0, false));
        // readString receives no fallback value, so a missing tag 1 is resolved by the stream and
        // not by the existing sNick.
        setSNick(_is.readString(1, false));
        setLChannelId(_is.read(lChannelId, 2, false));
        setLRoomId(_is.read(lRoomId, 3, false));
        setLPostId(_is.read(lPostId, 4, false));
        setLTimeMS(_is.read(lTimeMS, 5, false));
    }

    @Override
    public void display(StringBuilder _out, int _l)
    {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.display(lAtUserId, "lAtUserId");
        _ds.display(sNick, "sNick");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lPostId, "lPostId");
        _ds.display(lTimeMS, "lTimeMS");
    }

    @Override
    public int describeContents()
    {
        // No file descriptors travel in the parcel, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags)
    {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        // A single length-prefixed byte array, read back in createFromParcel with createByteArray.
        out.writeByteArray(_out.toByteArray());
    }

    public static final android.os.Parcelable.Creator<PostAtInfo> CREATOR = new android.os.Parcelable.Creator<PostAtInfo>()
    {
        @Override
        public PostAtInfo createFromParcel(android.os.Parcel in)
        {
            byte[] buffer = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            // Points the stream at the parcel's bytes, and readFrom then overwrites the defaults
            // of a new instance.
            _is.warp(buffer);
            PostAtInfo ret = new PostAtInfo();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public PostAtInfo[] newArray(int size)
        {
            // Returns an empty typed array of the given size for the Creator contract.
            return new PostAtInfo[size];
        }
    };

    public String className()
    {
        return "DOMI.PostAtInfo";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.PostAtInfo";
    }
}
