/*
 * Models a request carrying a user identity, a room number and a list of numeric ids, in the JCE
 * tagged binary format and as an Android Parcelable. writeTo emits the three fields under tags 0,
 * 1 and 2 in that order. The identity and the list are skipped when null, while the room number is
 * always written. readFrom reads the same tags as optional fields, using static templates for the
 * struct type and the list element type. Parcel transport carries the JCE bytes as one byte array.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SetInviteReq extends JceStruct implements Cloneable, Parcelable
{
    public UserId tUserId = null;
    public UserId getTUserId(){return tUserId;}

    public void setTUserId(UserId tUserId)
    {
        this.tUserId = tUserId;

    }

    /**
     * Defaults to 0 and is never left out of the encoding, so 0 is sent as a real value.
     */
    public long lRoomId = 0L;
    public long getLRoomId(){return lRoomId;}

    public void setLRoomId(long lRoomId)
    {
        this.lRoomId = lRoomId;

    }

    /**
     * Stored by reference; a null list is left out of the encoding, while an empty one is still
     * written.
     */
    public ArrayList<Long> vAcceptDomiIds = null;
    public ArrayList<Long> getVAcceptDomiIds(){return vAcceptDomiIds;}

    public void setVAcceptDomiIds(ArrayList<Long> vAcceptDomiIds)
    {
        this.vAcceptDomiIds = vAcceptDomiIds;

    }



    public SetInviteReq()
    {
        // Each setter receives the field's current default, so the instance starts with null, 0
        // and null.
        setTUserId(tUserId);
        setLRoomId(lRoomId);
        setVAcceptDomiIds(vAcceptDomiIds);

    }

    public SetInviteReq(UserId tUserId, long lRoomId, ArrayList<Long> vAcceptDomiIds)
    {
        setTUserId(tUserId);
        setLRoomId(lRoomId);
        setVAcceptDomiIds(vAcceptDomiIds);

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
        SetInviteReq t = (SetInviteReq) o;
        // All three fields take part, in the same order that hashCode combines them.
        return (JceUtil.equals(tUserId, t.tUserId)) &&
                (JceUtil.equals(lRoomId, t.lRoomId)) &&
                (JceUtil.equals(vAcceptDomiIds, t.vAcceptDomiIds));
    }

    public int hashCode()
    {
        // With field hashes a, b and c the result is 31*(31*(31 + a) + b) + c.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tUserId), JceUtil.hashCode(lRoomId),
                JceUtil.hashCode(vAcceptDomiIds)});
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

        if (null != tUserId)
        {
            _os.write(tUserId, 0);
        }

        // A primitive needs no null check; tag 1 sits between the two optional object fields.
        _os.write(lRoomId, 1);

        if (null != vAcceptDomiIds)
        {
            _os.write(vAcceptDomiIds, 2);
        }

    }

    /**
     * Shared by all instances and filled on the first read; they only tell the stream which types
     * to decode.
     */
    static UserId cache_tUserId = null;
    static ArrayList<Long> cache_vAcceptDomiIds = null;

    public void readFrom(JceInputStream _is)
    {

        if (null == cache_tUserId)
        {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));

        // Passes the current lRoomId as the fallback, so if tag 1 is absent the value stays as it
        // was, which is 0 on a fresh instance.
        setLRoomId(_is.read(lRoomId, 1, false));

        if (null == cache_vAcceptDomiIds)
        {
            cache_vAcceptDomiIds = new ArrayList<Long>();
            // A boxed 0L element marks the template list as holding longs; its value carries no
            // meaning.
            Long
                    _t0 = 0L;

            cache_vAcceptDomiIds.add(_t0);


        }
        // The unchecked cast assumes tag 2 holds a list of longs, as the template declares.
        setVAcceptDomiIds((ArrayList<Long>) _is.read(cache_vAcceptDomiIds, 2, false));

    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(vAcceptDomiIds, "vAcceptDomiIds");

    }

    public void writeToParcel(Parcel parcel, int i)
    {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // writeToParcel and CREATOR share the JCE layout, so the tag numbers above also govern
        // Parcel round trips.
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Creator<SetInviteReq> CREATOR = new Creator<SetInviteReq>()
    {
        public SetInviteReq createFromParcel(Parcel parcel)
        {
            byte[] _tmp = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_tmp);
            // Decoding into a new instance means any absent optional tag leaves that field at its
            // initial value or at what the stream returns for it.
            SetInviteReq T = new SetInviteReq();
            T.readFrom(_is);
            return T;
        }

        public SetInviteReq[] newArray(int i)
        {
            return new SetInviteReq[i];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public String className() { 
          return "DOMI.SetInviteReq"; 
     } 
     public String fullClassName() { 
          return "com.duowan.DOMI.SetInviteReq"; 
     } 
};
