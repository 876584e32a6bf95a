/*
 * Holds one string, sGuid, as a single-field JCE struct under tag 0. That encoding also serves as
 * its Android Parcelable form: the bytes are written as one array and read back into a default
 * instance.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class PostAtReadNotice extends JceStruct implements Cloneable
        , android.os.Parcelable
{

    public String sGuid = "";

    public PostAtReadNotice()
    {
        setSGuid(this.sGuid);
    }

    public PostAtReadNotice(String sGuid)
    {
        setSGuid(sGuid);
    }

    public String getSGuid()
    {
        return this.sGuid;
    }

    public void setSGuid(String sGuid)
    {
        this.sGuid = sGuid;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Requires the same runtime class, so subclass instances never compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        PostAtReadNotice that = (PostAtReadNotice) o;

        if (!JceUtil.equals(this.sGuid, that.sGuid))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // A one-element array hashes to 31 plus that element. If JceUtil.hashCode(sGuid) were 7,
        // the result would be 38.
        int[] result = {JceUtil.hashCode(sGuid)};
        return Arrays.hashCode(result);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // Any CloneNotSupportedException is swallowed, and null is returned in that case.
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
        // Nothing is written when sGuid is null, producing an empty struct.
        if (null != sGuid)
        {
            _os.write(sGuid, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Tag 0 is optional here, matching the conditional write.
        setSGuid(_is.readString(0, false));
    }

    @Override
    public void display(StringBuilder _out, int _l)
    {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.display(sGuid, "sGuid");
    }

    @Override
    public int describeContents()
    {
        // Zero, because no file descriptors are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags)
    {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        out.writeByteArray(_out.toByteArray());
    }

    public static final android.os.Parcelable.Creator<PostAtReadNotice> CREATOR = new android.os.Parcelable.Creator<PostAtReadNotice>()
    {
        @Override
        public PostAtReadNotice createFromParcel(android.os.Parcel in)
        {
            byte[] buffer = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            // Hands the parcel's bytes to the stream before readFrom fills a new default instance.
            _is.warp(buffer);
            PostAtReadNotice ret = new PostAtReadNotice();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public PostAtReadNotice[] newArray(int size)
        {
            return new PostAtReadNotice[size];
        }
    };

    public String className()
    {
        return "DOMI.PostAtReadNotice";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.PostAtReadNotice";
    }
}
