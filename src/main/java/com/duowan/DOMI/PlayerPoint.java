/*
 * Holds one player's record as a JCE struct: a long uid, a nickname, an avatar string, an int
 * gender code and an int point count. writeTo encodes the fields under tags 0 to 4, and readFrom
 * decodes the same tags. Android parceling reuses that encoding: writeToParcel stores the JCE
 * bytes as one byte array, and CREATOR wraps those bytes and runs readFrom on a
 * default-constructed instance. equals and hashCode both use all five fields, so they stay
 * consistent.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class PlayerPoint extends JceStruct implements Cloneable
        , android.os.Parcelable
{

    public long lUid = 0L;

    public String sNick = "";

    public String sAvatar = "";

    public int iGender = 0;

    public int iPointCount = 0;

    /**
     * Passes the field initialisers back through the setters, so a default instance goes through
     * the same assignment path as the full constructor. createFromParcel starts from this state
     * before readFrom overwrites it.
     */
    public PlayerPoint()
    {
        setLUid(this.lUid);
        setSNick(this.sNick);
        setSAvatar(this.sAvatar);
        setIGender(this.iGender);
        setIPointCount(this.iPointCount);
    }

    public PlayerPoint(long lUid, String sNick, String sAvatar, int iGender, int iPointCount)
    {
        setLUid(lUid);
        setSNick(sNick);
        setSAvatar(sAvatar);
        setIGender(iGender);
        setIPointCount(iPointCount);
    }

    public long getLUid()
    {
        return this.lUid;
    }

    public void setLUid(long lUid)
    {
        this.lUid = lUid;
    }

    public String getSNick()
    {
        return this.sNick;
    }

    public void setSNick(String sNick)
    {
        this.sNick = sNick;
    }

    public String getSAvatar()
    {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar)
    {
        this.sAvatar = sAvatar;
    }

    public int getIGender()
    {
        return this.iGender;
    }

    public void setIGender(int iGender)
    {
        this.iGender = iGender;
    }

    public int getIPointCount()
    {
        return this.iPointCount;
    }

    public void setIPointCount(int iPointCount)
    {
        this.iPointCount = iPointCount;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Compares exact runtime classes, so a subclass instance never equals a PlayerPoint, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        PlayerPoint that = (PlayerPoint) o;

        if (!JceUtil.equals(this.lUid, that.lUid))
        {
            return false;
        }
        if (!JceUtil.equals(this.sNick, that.sNick))
        {
            return false;
        }
        if (!JceUtil.equals(this.sAvatar, that.sAvatar))
        {
            return false;
        }
        if (!JceUtil.equals(this.iGender, that.iGender))
        {
            return false;
        }
        if (!JceUtil.equals(this.iPointCount, that.iPointCount))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Field hashes go into the array in the same order equals checks the fields.
        // Arrays.hashCode then folds them as 31 times the running value plus the next element,
        // starting from 1.
        int[] result = {JceUtil.hashCode(lUid), JceUtil.hashCode(sNick), JceUtil.hashCode(sAvatar), JceUtil.hashCode(iGender), JceUtil.hashCode(iPointCount)};
        return Arrays.hashCode(result);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // If the superclass clone throws, the exception is swallowed and the method returns
            // null.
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
        // These tag numbers must match the ones in readFrom. Changing one side alone makes a round
        // trip drop or misassign a field.
        _os.write(lUid, 0);
        // A null string is left out of the stream, so a reader finds that tag absent.
        if (null != sNick)
        {
            _os.write(sNick, 1);
        }
        if (null != sAvatar)
        {
            _os.write(sAvatar, 2);
        }
        _os.write(iGender, 3);
        _os.write(iPointCount, 4);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each numeric read passes the current field value as its default, and isRequire false
        // means a missing tag is not treated as an error.
        setLUid(_is.read(lUid, 0, false));
        // Unlike the numeric reads, readString gets no default value, so a missing tag is decided
        // by the stream and not by the current sNick.
        setSNick(_is.readString(1, false));
        setSAvatar(_is.readString(2, false));
        setIGender(_is.read(iGender, 3, false));
        setIPointCount(_is.read(iPointCount, 4, false));
    }

    @Override
    public void display(StringBuilder _out, int _l)
    {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.display(lUid, "lUid");
        _ds.display(sNick, "sNick");
        _ds.display(sAvatar, "sAvatar");
        _ds.display(iGender, "iGender");
        _ds.display(iPointCount, "iPointCount");
    }

    @Override
    public int describeContents()
    {
        // The parcel holds only a byte array and no file descriptors, so the content flags are
        // zero.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags)
    {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        // The whole struct travels as a single length-prefixed byte array, which createFromParcel
        // reads back with createByteArray.
        out.writeByteArray(_out.toByteArray());
    }

    public static final android.os.Parcelable.Creator<PlayerPoint> CREATOR = new android.os.Parcelable.Creator<PlayerPoint>()
    {
        @Override
        public PlayerPoint createFromParcel(android.os.Parcel in)
        {
            byte[] buffer = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            // warp hands the buffer to the stream, and readFrom then fills a fresh default
            // instance from it.
            _is.warp(buffer);
            PlayerPoint ret = new PlayerPoint();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public PlayerPoint[] newArray(int size)
        {
            // Required by the Creator contract, and each element starts out null.
            return new PlayerPoint[size];
        }
    };

    public String className()
    {
        return "DOMI.PlayerPoint";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.PlayerPoint";
    }
}
