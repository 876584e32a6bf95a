/*
 * Carries a request to set a user's game information for the room they broadcast from: the user in
 * tUserId, a list of UserGameInfo entries and lRoomId, as a JCE struct that is also Parcelable.
 * writeTo uses tags 0, 1 and 2 in that order and skips either object field when it is null.
 * readFrom reads the same tags, passing the stream class-wide templates for the UserId and for the
 * list, each created on its first use. Parceling wraps the JCE bytes in a byte array, and CREATOR
 * decodes them into a default instance.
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

/**
 * 设置用户游戏信息
 */
public class SetUserGameInfoReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Shared by all instances and created on the first readFrom; the stream is given it when
     * reading tag 0.
     */
    static UserId cache_tUserId;
    /**
     * Also shared and built lazily in readFrom, where it receives one UserGameInfo before being
     * handed to the stream for tag 1.
     */
    static ArrayList<UserGameInfo> cache_vUserGameInfo;

    /**
     * 用户信息
     */
    public UserId tUserId = null;

    /**
     * 游戏信息
     */
    public ArrayList<UserGameInfo> vUserGameInfo = null;

    /**
     * 开播房间id
     */
    public long lRoomId = 0L;

    /**
     * Starts with no user, a null list rather than an empty one, and room id 0.
     */
    public SetUserGameInfoReq()
    {
        setTUserId(this.tUserId);
        setVUserGameInfo(this.vUserGameInfo);
        setLRoomId(this.lRoomId);
    }

    /**
     * The list is kept by reference, not copied, so entries the caller adds afterwards are part of
     * this request and of its encoding.
     */
    public SetUserGameInfoReq(UserId tUserId, ArrayList<UserGameInfo> vUserGameInfo, long lRoomId)
    {
        setTUserId(tUserId);
        setVUserGameInfo(vUserGameInfo);
        setLRoomId(lRoomId);
    }

    /**
     * 用户信息
     */

    public UserId getTUserId()
    {
        return this.tUserId;
    }

    /**
     * 用户信息
     */

    public void setTUserId(UserId tUserId)
    {
        this.tUserId = tUserId;
    }

    /**
     * 游戏信息
     */

    public ArrayList<UserGameInfo> getVUserGameInfo()
    {
        return this.vUserGameInfo;
    }

    /**
     * 游戏信息
     */

    public void setVUserGameInfo(ArrayList<UserGameInfo> vUserGameInfo)
    {
        this.vUserGameInfo = vUserGameInfo;
    }

    /**
     * 开播房间id
     */

    public long getLRoomId()
    {
        return this.lRoomId;
    }

    /**
     * 开播房间id
     */

    public void setLRoomId(long lRoomId)
    {
        this.lRoomId = lRoomId;
    }

    /**
     * Needs the same runtime class, then compares user, list and room id through JceUtil.equals.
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
        SetUserGameInfoReq t = (SetUserGameInfoReq) o;
        return (JceUtil.equals(this.tUserId, t.tUserId)) && (JceUtil.equals(this.vUserGameInfo, t.vUserGameInfo)) && (JceUtil.equals(this.lRoomId, t.lRoomId));
    }

    /**
     * Three slots in tag order, combined by Arrays.hashCode to match the fields equals uses.
     */
    public int hashCode()
    {
        int[] fields = new int[3];
        fields[0] = JceUtil.hashCode(this.tUserId);
        fields[1] = JceUtil.hashCode(this.vUserGameInfo);
        fields[2] = JceUtil.hashCode(this.lRoomId);
        return Arrays.hashCode(fields);
    }

    /**
     * Gives back super.clone(), or null if that call throws CloneNotSupportedException.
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
     * Only a null list leaves tag 1 out; an empty list is still written under tag 1, so null and
     * empty stay distinguishable on the wire.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.tUserId)
        {
            _os.write(this.tUserId, 0);
        }
        if (null != this.vUserGameInfo)
        {
            _os.write(this.vUserGameInfo, 1);
        }
        _os.write(this.lRoomId, 2);
    }

    /**
     * Each template is created right before the read that uses it, and only once, since both are
     * static and reused by every later readFrom.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tUserId == null)
        {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));
        if (cache_vUserGameInfo == null)
        {
            // one sample element tells the stream the element type
            cache_vUserGameInfo = new ArrayList<UserGameInfo>();
            UserGameInfo info = new UserGameInfo();
            cache_vUserGameInfo.add(info);
        }
        // The cast is unchecked: at run time only the ArrayList type is verified, not that its
        // elements are UserGameInfo.
        setVUserGameInfo((ArrayList<UserGameInfo>) _is.read(cache_vUserGameInfo, 1, false));
        // The room id falls back to its current value when tag 2 is missing.
        setLRoomId(_is.read(this.lRoomId, 2, false));
    }

    /**
     * Appends the user, the list and the room id with their names at indent _level.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.vUserGameInfo, "vUserGameInfo");
        _ds.display(this.lRoomId, "lRoomId");
    }

    /**
     * Returns 0, as the parcel contains no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Serializes through writeTo and stores the result as one byte array in the parcel.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    /**
     * Reads the byte array back, wraps it and fills a default-constructed request via readFrom.
     */
    public static final Parcelable.Creator<com.duowan.DOMI.SetUserGameInfoReq> CREATOR = new Parcelable.Creator<com.duowan.DOMI.SetUserGameInfoReq>()
    {
        public com.duowan.DOMI.SetUserGameInfoReq createFromParcel(Parcel _source)
        {
            byte[] _bytes = _source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(_bytes);
            com.duowan.DOMI.SetUserGameInfoReq _t = new com.duowan.DOMI.SetUserGameInfoReq();
            _t.readFrom(jis);
            return _t;
        }

        public com.duowan.DOMI.SetUserGameInfoReq[] newArray(int _size)
        {
            return new com.duowan.DOMI.SetUserGameInfoReq[_size];
        }
    };

    /**
     * Literal names that do not follow the class if it is renamed.
     */
    public String className()
    {
        return "DOMI.SetUserGameInfoReq";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.SetUserGameInfoReq";
    }

}
