/*
 * Holds one member's record as a JCE struct of sixteen fields tagged 0 to 15, with getters and
 * setters, and with equality and hashing over every field. writeTo encodes the fields in tag
 * order, skipping null strings and a null userGameInfo. readFrom decodes the same tags back
 * through the setters, so the two must keep identical tag numbers. Android parcelling reuses this
 * encoding: writeToParcel stores the bytes as one array and CREATOR rebuilds a fresh instance from
 * them. readFrom shares a static UserGameInfo template across every instance.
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
 * 成员信息
 */
public class MemberInfo extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Tag 0. Primitive fields such as this are written on every writeTo call, since only the
     * String and UserGameInfo fields can be null and be skipped.
     */
    public long lDomiId = 0L;
    public long getLDomiId(){return lDomiId;}
    public void setLDomiId(long lDomiId){this.lDomiId = lDomiId;}

    //成员昵称
    public String sNick = "";
    public String getSNick(){return sNick;}
    public void setSNick(String sNick){this.sNick = sNick;}

    //头像地址
    public String sAvatar = "";
    public String getSAvatar(){return sAvatar;}
    public void setSAvatar(String sAvatar){this.sAvatar = sAvatar;}

    public int iStatus = 0;
    public int getIStatus(){return iStatus;}
    public void setIStatus(int iStatus){this.iStatus = iStatus;}

    public int netStatus = 0;
    public int getNetStatus(){return netStatus;}
    public void setNetStatus(int netStatus){this.netStatus = netStatus;}

    public int operate = 0;
    public int getOperate(){return operate;}
    public void setOperate(int operate){this.operate = operate;}

    //UDB ID
    public long lUdbUserId = 0L;
    public long getLUdbUserId(){return lUdbUserId;}
    public void setLUdbUserId(long lUdbUserId){this.lUdbUserId = lUdbUserId;}

    public int iFriendStatus = 0;
    public int getIFriendStatus(){return iFriendStatus;}
    public void setIFriendStatus(int iFriendStatus){this.iFriendStatus = iFriendStatus;}

    public String sStreamName = "";
    public String getSStreamName(){return sStreamName;}
    public void setSStreamName(String sStreamName){this.sStreamName = sStreamName;}

    public int iApplyStatus = 0;
    public int getIApplyStatus(){return iApplyStatus;}
    public void setIApplyStatus(int iApplyStatus){this.iApplyStatus = iApplyStatus;}

    public long lIndex = 0L;
    public long getLIndex(){return lIndex;}
    public void setLIndex(long lIndex){this.lIndex = lIndex;}

    public String sAttach = "";
    public String getSAttach(){return sAttach;}
    public void setSAttach(String sAttach){this.sAttach = sAttach;}

    //游戏状态信息
    public UserGameInfo userGameInfo = null;
    public UserGameInfo getUserGameInfo(){return userGameInfo;}
    public void setUserGameInfo(UserGameInfo userGameInfo){this.userGameInfo = userGameInfo;}

    //是否为家园主人
    public int isHomeOwner = 0;
    public int getIsHomeOwner(){return isHomeOwner;}
    public void setIsHomeOwner(int isHomeOwner){this.isHomeOwner = isHomeOwner;}

    //成员贡献积分
    public long lScore = 0L;
    public long getLScore(){return lScore;}
    public void setLScore(long lScore){this.lScore = lScore;}

    //用户性别
    public int iUserGender = 0;
    public int getIUserGender(){return iUserGender;}
    public void setIUserGender(int iUserGender){this.iUserGender = iUserGender;}


    /**
     * Each setter receives the field's own initializer value, so a new instance keeps 0 for
     * numbers, "" for the strings and null for userGameInfo. CREATOR relies on this constructor
     * before readFrom fills the instance.
     */
    public MemberInfo()
    {
        this.setLDomiId(lDomiId);
        this.setSNick(sNick);
        this.setSAvatar(sAvatar);
        this.setIStatus(iStatus);
        this.setNetStatus(netStatus);
        this.setOperate(operate);
        this.setLUdbUserId(lUdbUserId);
        this.setIFriendStatus(iFriendStatus);
        this.setSStreamName(sStreamName);
        this.setIApplyStatus(iApplyStatus);
        this.setLIndex(lIndex);
        this.setSAttach(sAttach);
        this.setUserGameInfo(userGameInfo);
        this.setIsHomeOwner(isHomeOwner);
        this.setLScore(lScore);
        this.setIUserGender(iUserGender);
    }

    /**
     * Stores every argument through its setter with no null checks. A null String or UserGameInfo
     * passed here is later left out by writeTo.
     */
    public MemberInfo(long lDomiId, String sNick, String sAvatar, int iStatus, int netStatus, int operate, long lUdbUserId, int iFriendStatus, String sStreamName, int iApplyStatus, long lIndex, String sAttach, UserGameInfo userGameInfo, int isHomeOwner, long lScore, int iUserGender)
    {
        this.setLDomiId(lDomiId);
        this.setSNick(sNick);
        this.setSAvatar(sAvatar);
        this.setIStatus(iStatus);
        this.setNetStatus(netStatus);
        this.setOperate(operate);
        this.setLUdbUserId(lUdbUserId);
        this.setIFriendStatus(iFriendStatus);
        this.setSStreamName(sStreamName);
        this.setIApplyStatus(iApplyStatus);
        this.setLIndex(lIndex);
        this.setSAttach(sAttach);
        this.setUserGameInfo(userGameInfo);
        this.setIsHomeOwner(isHomeOwner);
        this.setLScore(lScore);
        this.setIUserGender(iUserGender);
    }

    /**
     * Two members are equal only when they have the same runtime class and all sixteen fields
     * match under JceUtil.equals, including the nested userGameInfo.
     */
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        MemberInfo t = (MemberInfo) o;
        return ((JceUtil.equals(this.lDomiId, t.lDomiId))
                && (JceUtil.equals(this.sNick, t.sNick))
                && (JceUtil.equals(this.sAvatar, t.sAvatar))
                && (JceUtil.equals(this.iStatus, t.iStatus))
                && (JceUtil.equals(this.netStatus, t.netStatus))
                && (JceUtil.equals(this.operate, t.operate))
                && (JceUtil.equals(this.lUdbUserId, t.lUdbUserId))
                && (JceUtil.equals(this.iFriendStatus, t.iFriendStatus))
                && (JceUtil.equals(this.sStreamName, t.sStreamName))
                && (JceUtil.equals(this.iApplyStatus, t.iApplyStatus))
                && (JceUtil.equals(this.lIndex, t.lIndex))
                && (JceUtil.equals(this.sAttach, t.sAttach))
                && (JceUtil.equals(this.userGameInfo, t.userGameInfo))
                && (JceUtil.equals(this.isHomeOwner, t.isHomeOwner))
                && (JceUtil.equals(this.lScore, t.lScore))
                && (JceUtil.equals(this.iUserGender, t.iUserGender))
        );
    }

    /**
     * Hashes exactly the fields that equals compares, so equal members hash alike. Arrays.hashCode
     * starts from 1 and folds in each field's hash as 31 times the running result plus that hash.
     */
    public int hashCode()
    {
        return java.util.Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.lDomiId),
                JceUtil.hashCode(this.sNick),
                JceUtil.hashCode(this.sAvatar),
                JceUtil.hashCode(this.iStatus),
                JceUtil.hashCode(this.netStatus),
                JceUtil.hashCode(this.operate),
                JceUtil.hashCode(this.lUdbUserId),
                JceUtil.hashCode(this.iFriendStatus),
                JceUtil.hashCode(this.sStreamName),
                JceUtil.hashCode(this.iApplyStatus),
                JceUtil.hashCode(this.lIndex),
                JceUtil.hashCode(this.sAttach),
                JceUtil.hashCode(this.userGameInfo),
                JceUtil.hashCode(this.isHomeOwner),
                JceUtil.hashCode(this.lScore),
                JceUtil.hashCode(this.iUserGender),
        });
    }

    /**
     * Makes a shallow copy through super.clone, so the strings and the UserGameInfo object are
     * shared with the original. Mutating the copy's userGameInfo therefore changes the source too.
     * Returns null if super.clone throws.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {}
        return o;
    }

    /**
     * Tags here must match readFrom one for one. Changing a tag number or field type on only one
     * side breaks decoding of stored or parcelled data.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(lDomiId, 0);
        // A null string is omitted rather than written. For example, with sNick null and sAvatar
        // set, tag 0 is followed directly by tag 2.
        if(null != sNick)
        {
            _os.write(sNick, 1);
        }
        if(null != sAvatar)
        {
            _os.write(sAvatar, 2);
        }
        _os.write(iStatus, 3);
        _os.write(netStatus, 4);
        _os.write(operate, 5);
        _os.write(lUdbUserId, 6);
        _os.write(iFriendStatus, 7);
        if(null != sStreamName)
        {
            _os.write(sStreamName, 8);
        }
        _os.write(iApplyStatus, 9);
        _os.write(lIndex, 10);
        if(null != sAttach)
        {
            _os.write(sAttach, 11);
        }
        if(null != userGameInfo)
        {
            _os.write(userGameInfo, 12);
        }
        _os.write(isHomeOwner, 13);
        _os.write(lScore, 14);
        _os.write(iUserGender, 15);
    }

    /**
     * Template for decoding tag 12. It is created on the first readFrom call and then shared by
     * all MemberInfo instances.
     */
    static UserGameInfo cache_userGameInfo;
    /**
     * Reads tags 0 to 15 in order, passing false as the required flag for each. Every result is
     * stored through its setter, overwriting whatever the instance held.
     */
    public void readFrom(JceInputStream _is)
    {
        this.setLDomiId(_is.read(lDomiId, 0, false));
        this.setSNick(_is.readString(1, false));
        this.setSAvatar(_is.readString(2, false));
        this.setIStatus(_is.read(iStatus, 3, false));
        this.setNetStatus(_is.read(netStatus, 4, false));
        this.setOperate(_is.read(operate, 5, false));
        this.setLUdbUserId(_is.read(lUdbUserId, 6, false));
        this.setIFriendStatus(_is.read(iFriendStatus, 7, false));
        this.setSStreamName(_is.readString(8, false));
        this.setIApplyStatus(_is.read(iApplyStatus, 9, false));
        this.setLIndex(_is.read(lIndex, 10, false));
        this.setSAttach(_is.readString(11, false));
        // The template is built only on the first call; later calls reuse the same object.
        if (null == cache_userGameInfo)
        {
            cache_userGameInfo = new UserGameInfo();
        }
        // The cached instance tells the stream which struct type to decode for tag 12. The cast
        // assumes the result is a UserGameInfo.
        this.setUserGameInfo((UserGameInfo)_is.read(cache_userGameInfo, 12, false));
        this.setIsHomeOwner(_is.read(isHomeOwner, 13, false));
        this.setLScore(_is.read(lScore, 14, false));
        this.setIUserGender(_is.read(iUserGender, 15, false));
    }

    /**
     * Appends each field with its name to the builder at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lDomiId, "lDomiId");
        _ds.display(sNick, "sNick");
        _ds.display(sAvatar, "sAvatar");
        _ds.display(iStatus, "iStatus");
        _ds.display(netStatus, "netStatus");
        _ds.display(operate, "operate");
        _ds.display(lUdbUserId, "lUdbUserId");
        _ds.display(iFriendStatus, "iFriendStatus");
        _ds.display(sStreamName, "sStreamName");
        _ds.display(iApplyStatus, "iApplyStatus");
        _ds.display(lIndex, "lIndex");
        _ds.display(sAttach, "sAttach");
        _ds.display(userGameInfo, "userGameInfo");
        _ds.display(isHomeOwner, "isHomeOwner");
        _ds.display(lScore, "lScore");
        _ds.display(iUserGender, "iUserGender");
    }

    /**
     * Parcels through the JCE encoding: the whole struct becomes one byte array, and the flags
     * argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        JceOutputStream _os  = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    /**
     * Mirrors writeToParcel: takes the byte array, wraps it in a JceInputStream and fills a new
     * default-constructed instance with readFrom.
     */
    public static final Parcelable.Creator<MemberInfo> CREATOR = new Parcelable.Creator<MemberInfo>(){

        @Override
        public MemberInfo createFromParcel(Parcel parcel)
        {
            byte _data[] = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            MemberInfo _r = new MemberInfo();
            _r.readFrom(_is);
            return _r;
        }

        @Override
        public MemberInfo[] newArray(int i)
        {
            return new MemberInfo[i];
        }
    };

    /**
     * Short name with the DOMI module prefix; fullClassName below adds the Java package.
     */
    public String className()
    {
        return "DOMI.MemberInfo";
    }

    /**
     * Returns zero because the parcel holds only a byte array and no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.MemberInfo";
    }
}
