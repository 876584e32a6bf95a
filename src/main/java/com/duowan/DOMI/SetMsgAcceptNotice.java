/*
 * Holds a notice of three numbers, a channel id, a room id and an integer accept value, in JCE
 * tagged binary form and as an Android Parcelable. All three fields are primitives, so writeTo
 * always emits tags 0, 1 and 2. readFrom needs no type templates. Each read passes the field's
 * current value as its fallback, and Parcel transport reuses the same JCE bytes.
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

public class SetMsgAcceptNotice extends JceStruct implements Cloneable, Parcelable
{
    public long lChannelId = 0L;
    public long getLChannelId(){return lChannelId;}

    public void setLChannelId(long lChannelId)
    {
        this.lChannelId = lChannelId;

    }

    public long lRoomId = 0L;
    public long getLRoomId(){return lRoomId;}

    public void setLRoomId(long lRoomId)
    {
        this.lRoomId = lRoomId;

    }

    /**
     * Stored as a plain int; nothing here limits it to particular values.
     */
    public int iAccept = 0;
    public int getIAccept(){return iAccept;}

    public void setIAccept(int iAccept)
    {
        this.iAccept = iAccept;

    }



    public SetMsgAcceptNotice()
    {
        // Each setter receives the field's default, so a new notice holds 0, 0 and 0.
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIAccept(iAccept);

    }

    public SetMsgAcceptNotice(long lChannelId, long lRoomId, int iAccept)
    {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIAccept(iAccept);

    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (null == o || (getClass() != o.getClass()))
        {
            return false;
        }
        SetMsgAcceptNotice t = (SetMsgAcceptNotice) o;
        // Fields are compared by value, so two notices with the same ids and accept value are
        // equal.
        return (JceUtil.equals(lChannelId, t.lChannelId)) &&
                (JceUtil.equals(lRoomId, t.lRoomId)) &&
                (JceUtil.equals(iAccept, t.iAccept));
    }

    public int hashCode()
    {
        // If the field hashes were 1, 2 and 3, the result would be 31*(31*(31 + 1) + 2) + 3 =
        // 30817.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId),
                JceUtil.hashCode(iAccept)});
    }

    public Object clone()
    {
        Object
                o =
                null;
        try
        {
            o = super.clone();
        } catch (CloneNotSupportedException e)
        {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {

        // No field is skipped, since primitives cannot be null; the tags 0, 1 and 2 must stay in
        // step with readFrom.
        _os.write(lChannelId, 0);

        _os.write(lRoomId, 1);

        _os.write(iAccept, 2);

    }

    public void readFrom(JceInputStream _is)
    {

        // The current value serves as the fallback, so if tag 0 is absent a fresh instance keeps
        // 0.
        setLChannelId(_is.read(lChannelId, 0, false));

        setLRoomId(_is.read(lRoomId, 1, false));

        // The int overload is chosen because iAccept is an int, so the fallback and result stay
        // ints.
        setIAccept(_is.read(iAccept, 2, false));

    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iAccept, "iAccept");

    }

    public void writeToParcel(Parcel parcel, int i)
    {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // The notice is sent as one JCE byte array that CREATOR turns back into an instance.
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Creator<SetMsgAcceptNotice> CREATOR = new Creator<SetMsgAcceptNotice>()
    {
        public SetMsgAcceptNotice createFromParcel(Parcel parcel)
        {
            // For example, new SetMsgAcceptNotice(5L, 7L, 1) sent through writeToParcel comes back
            // here as 5, 7 and 1, because every tag is both written and read.
            byte[] _tmp = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_tmp);
            SetMsgAcceptNotice T = new SetMsgAcceptNotice();
            T.readFrom(_is);
            return T;
        }

        public SetMsgAcceptNotice[] newArray(int i)
        {
            return new SetMsgAcceptNotice[i];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the name qualified by the DOMI module, while fullClassName returns the Java package
     * path.
     */
    public String className() { 
          return "DOMI.SetMsgAcceptNotice"; 
     } 
     public String fullClassName() { 
          return "com.duowan.DOMI.SetMsgAcceptNotice"; 
     } 
};
