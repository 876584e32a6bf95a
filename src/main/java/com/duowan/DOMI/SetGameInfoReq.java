/*
 * Builds a request that pairs a user identity with a list of game entries, encoded in the JCE
 * tagged binary format and transportable as an Android Parcelable. writeTo emits the identity
 * under tag 0 and the list under tag 1, skipping either one when it is null. readFrom reads the
 * same tags back as optional fields. Static prototype objects, built on the first read and shared
 * by all instances, tell the input stream which struct and element types to decode. Parcel
 * transport reuses the JCE encoding by carrying it as one byte array.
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

public class SetGameInfoReq extends JceStruct implements Cloneable, Parcelable
{
    public UserId tUserId = null;
    public UserId getTUserId(){return tUserId;}

    public void setTUserId(UserId tUserId)
    {
        this.tUserId = tUserId;

    }

    /**
     * The setter stores the caller's list by reference, so later changes to that list show up here
     * and in any later encoding.
     */
    public ArrayList<GameInfo> vGameInfo = null;
    public ArrayList<GameInfo> getVGameInfo(){return vGameInfo;}

    public void setVGameInfo(ArrayList<GameInfo> vGameInfo)
    {
        this.vGameInfo = vGameInfo;

    }



    public SetGameInfoReq()
    {
        // Both calls pass the fields' initial nulls back in, so nothing is set yet.
        setTUserId(tUserId);
        setVGameInfo(vGameInfo);

    }

    public SetGameInfoReq(UserId tUserId, ArrayList<GameInfo> vGameInfo)
    {
        setTUserId(tUserId);
        setVGameInfo(vGameInfo);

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
        SetGameInfoReq t = (SetGameInfoReq) o;
        // Equality needs both fields to match, and hashCode combines the same two fields in the
        // same order.
        return (JceUtil.equals(tUserId, t.tUserId)) &&
                (JceUtil.equals(vGameInfo, t.vGameInfo));
    }

    public int hashCode()
    {
        // With field hashes a and b this yields 31*(31 + a) + b, so swapping the two values
        // changes the result.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tUserId), JceUtil.hashCode(vGameInfo)});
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

        // An empty list is still written; only null skips tag 1.
        if (null != vGameInfo)
        {
            _os.write(vGameInfo, 1);
        }

    }

    /**
     * These templates are static, so one copy serves reads on every instance of the class.
     */
    static UserId cache_tUserId = null;
    static ArrayList<GameInfo> cache_vGameInfo = null;

    public void readFrom(JceInputStream _is)
    {

        if (null == cache_tUserId)
        {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));

        if (null == cache_vGameInfo)
        {
            // The single placeholder GameInfo tells the stream what element type the list under
            // tag 1 holds.
            cache_vGameInfo = new ArrayList<GameInfo>();
            GameInfo
                    _t0 = new GameInfo();

            cache_vGameInfo.add(_t0);


        }
        // The unchecked cast relies on the template list's element type matching what was written
        // under tag 1.
        setVGameInfo((ArrayList<GameInfo>) _is.read(cache_vGameInfo, 1, false));

    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(vGameInfo, "vGameInfo");

    }

    public void writeToParcel(Parcel parcel, int i)
    {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // The struct travels as one JCE byte array, which CREATOR unpacks with the same tag
        // layout.
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Creator<SetGameInfoReq> CREATOR = new Creator<SetGameInfoReq>()
    {
        public SetGameInfoReq createFromParcel(Parcel parcel)
        {
            byte[] _tmp = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_tmp);
            // A fresh instance starts with both fields null, and readFrom then fills in whichever
            // tags the bytes contain.
            SetGameInfoReq T = new SetGameInfoReq();
            T.readFrom(_is);
            return T;
        }

        public SetGameInfoReq[] newArray(int i)
        {
            return new SetGameInfoReq[i];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public String className() { 
          return "DOMI.SetGameInfoReq"; 
     } 
     public String fullClassName() { 
          return "com.duowan.DOMI.SetGameInfoReq"; 
     } 
};
