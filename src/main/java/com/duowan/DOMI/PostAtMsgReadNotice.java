/*
 * Wraps a single string, sGuid, as a one-field JCE struct stored under tag 0. It also makes the
 * struct an Android Parcelable whose parcel form is the JCE byte encoding.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class PostAtMsgReadNotice extends JceStruct implements Cloneable
        , android.os.Parcelable
{

    public String sGuid = "";

    public PostAtMsgReadNotice()
    {
        setSGuid(this.sGuid);
    }

    public PostAtMsgReadNotice(String sGuid)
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
        // Only an object of exactly this runtime class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        PostAtMsgReadNotice that = (PostAtMsgReadNotice) o;

        if (!JceUtil.equals(this.sGuid, that.sGuid))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // With one element, Arrays.hashCode returns 31 plus that element. If
        // JceUtil.hashCode(sGuid) were 5, the result would be 36.
        int[] result = {JceUtil.hashCode(sGuid)};
        return Arrays.hashCode(result);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // If this throws, the empty catch leaves o null, and null is returned.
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
        // A null sGuid writes nothing, so the encoded struct is empty.
        if (null != sGuid)
        {
            _os.write(sGuid, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Reads tag 0 without requiring it, matching the optional write above.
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
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags)
    {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        out.writeByteArray(_out.toByteArray());
    }

    public static final android.os.Parcelable.Creator<PostAtMsgReadNotice> CREATOR = new android.os.Parcelable.Creator<PostAtMsgReadNotice>()
    {
        @Override
        public PostAtMsgReadNotice createFromParcel(android.os.Parcel in)
        {
            byte[] buffer = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            // Wraps the parcel bytes so readFrom can fill a fresh default instance.
            _is.warp(buffer);
            PostAtMsgReadNotice ret = new PostAtMsgReadNotice();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public PostAtMsgReadNotice[] newArray(int size)
        {
            return new PostAtMsgReadNotice[size];
        }
    };

    public String className()
    {
        return "DOMI.PostAtMsgReadNotice";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.PostAtMsgReadNotice";
    }
}
