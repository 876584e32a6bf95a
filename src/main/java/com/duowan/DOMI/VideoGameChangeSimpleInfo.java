/*
 * A record holding a type int, a room id, a list of MemberInfo and a nested DomiRoomInfo,
 * serializable under tags 0, 1, 2 and 4 and passable between Android components as a Parcelable.
 * Tag 3 is neither written nor read. writeTo and readFrom define the tagged layout, and the Parcel
 * methods wrap it in a single byte array. readFrom decodes the list and the nested struct against
 * two static prototypes that are built once and shared across all instances.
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

public class VideoGameChangeSimpleInfo extends JceStruct implements Cloneable, Parcelable
{

    public VideoGameChangeSimpleInfo()
    {
        iType = 0;
        lRoomId = 0L;
        // Both reference fields start as null, so a default instance writes only tags 0 and 1.
        vMemberInfo = null;
        tDomiRoomInfo = null;
    }

    /**
     * Stores the list reference passed in without copying, so later changes to that list by the
     * caller are visible through this object.
     */
    public VideoGameChangeSimpleInfo(int i, long l, ArrayList<MemberInfo> arraylist, DomiRoomInfo domiroominfo)
    {
        iType = 0;
        lRoomId = 0L;
        vMemberInfo = null;
        tDomiRoomInfo = null;
        setIType(i);
        setLRoomId(l);
        setVMemberInfo(arraylist);
        setTDomiRoomInfo(domiroominfo);
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        obj = (VideoGameChangeSimpleInfo)obj;
        // List equality is delegated through JceUtil.equals, so the member lists must match
        // element by element for the objects to be equal.
        return JceUtil.equals(iType, ((VideoGameChangeSimpleInfo) (obj)).iType) && JceUtil.equals(lRoomId, ((VideoGameChangeSimpleInfo) (obj)).lRoomId) && JceUtil.equals(vMemberInfo, ((VideoGameChangeSimpleInfo) (obj)).vMemberInfo) && JceUtil.equals(tDomiRoomInfo, ((VideoGameChangeSimpleInfo) (obj)).tDomiRoomInfo);
    }

    public int hashCode()
    {
        // Four slots in field order combined with Arrays.hashCode. The list contributes a hash
        // derived from its elements.
        int hashes[] = new int[4];
        hashes[0] = JceUtil.hashCode(iType);
        hashes[1] = JceUtil.hashCode(lRoomId);
        hashes[2] = JceUtil.hashCode(vMemberInfo);
        hashes[3] = JceUtil.hashCode(tDomiRoomInfo);
        return Arrays.hashCode(hashes);
    }

    public Object clone()
    {
        Object obj;
        try
        {
            // The copy is shallow: the clone and the original share the same ArrayList and
            // DomiRoomInfo, so adding a member through one is visible in the other.
            obj = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            // A failed clone returns null rather than throwing.
            return null;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iType, 0);
        jceoutputstream.write(lRoomId, 1);
        // Null references are skipped. Each one leaves its tag, 2 or 4, out of the output, and the
        // room info is written at tag 4, not 3.
        if(vMemberInfo != null)
            jceoutputstream.write(vMemberInfo, 2);
        if(tDomiRoomInfo != null)
            jceoutputstream.write(tDomiRoomInfo, 4);
    }

    public int getIType()
    {
        return iType;
    }

    public long getLRoomId()
    {
        return lRoomId;
    }

    public DomiRoomInfo getTDomiRoomInfo()
    {
        return tDomiRoomInfo;
    }

    public ArrayList<MemberInfo> getVMemberInfo()
    {
        return vMemberInfo;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        setIType(jceinputstream.read(iType, 0, false));
        setLRoomId(jceinputstream.read(lRoomId, 1, false));
        // The list prototype is built once, with a single MemberInfo element. That element tells
        // the stream what element type to decode at tag 2.
        if(cache_vMemberInfo == null)
        {
            cache_vMemberInfo = new ArrayList<MemberInfo>();
            MemberInfo memberinfo = new MemberInfo();
            cache_vMemberInfo.add(memberinfo);
        }
        // The raw ArrayList cast converts read's general result back to a list, which is then
        // assigned as ArrayList of MemberInfo without any type check.
        setVMemberInfo((ArrayList)jceinputstream.read(cache_vMemberInfo, 2, false));
        // Same lazy one-time setup for the nested struct prototype used at tag 4.
        if(cache_tDomiRoomInfo == null)
            cache_tDomiRoomInfo = new DomiRoomInfo();
        setTDomiRoomInfo((DomiRoomInfo)jceinputstream.read(cache_tDomiRoomInfo, 4, false));
    }

    public void setIType(int i)
    {
        iType = i;
    }

    public void setLRoomId(long l)
    {
        lRoomId = l;
    }

    public void setTDomiRoomInfo(DomiRoomInfo domiroominfo)
    {
        tDomiRoomInfo = domiroominfo;
    }

    public void setVMemberInfo(ArrayList<MemberInfo> arraylist)
    {
        vMemberInfo = arraylist;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(iType, "iType");
        jcedisplayer.display(lRoomId, "lRoomId");
        jcedisplayer.display(vMemberInfo, "vMemberInfo");
        jcedisplayer.display(tDomiRoomInfo, "tDomiRoomInfo");
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // The flags parameter is unused. The whole record, including the list, travels as one
        // encoded byte array.
        JceOutputStream jceoutputstream = new JceOutputStream();
        writeTo(jceoutputstream);
        parcel.writeByteArray(jceoutputstream.toByteArray());
    }

    public String className()
    {
        return "DOMI.VideoGameChangeSimpleInfo";
    }
    
    public int describeContents()
    {
        return 0;
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.VideoGameChangeSimpleInfo";
    }

    public static final android.os.Parcelable.Creator<VideoGameChangeSimpleInfo> CREATOR = new android.os.Parcelable.Creator<VideoGameChangeSimpleInfo>() {
        
        public VideoGameChangeSimpleInfo createFromParcel(Parcel parcel)
        {
            // Reads back the array from writeToParcel and decodes it into a new default instance
            // through readFrom.
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.warp(bytes);
            VideoGameChangeSimpleInfo videogamechangesimpleinfo = new VideoGameChangeSimpleInfo();
            videogamechangesimpleinfo.readFrom(jceinputstream);
            return (VideoGameChangeSimpleInfo)videogamechangesimpleinfo;
        }
        
        public VideoGameChangeSimpleInfo[] newArray(int i)
        {
            return new VideoGameChangeSimpleInfo[i];
        }
        
    };
    public int iType;
    public long lRoomId;
    public ArrayList<MemberInfo> vMemberInfo;
    public DomiRoomInfo tDomiRoomInfo;
    /**
     * Static decode templates shared by every instance and touched only by readFrom. They are not
     * serialized and are not part of equals or hashCode.
     */
    static ArrayList<MemberInfo> cache_vMemberInfo;
    static DomiRoomInfo cache_tDomiRoomInfo;

}
