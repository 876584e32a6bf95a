/*
 * A notice carrying a sequence number, a nested DomiRoomInfo and an int, serializable under tags 0
 * to 2 and passable between Android components as a Parcelable. writeTo and readFrom define the
 * tagged layout. The Parcel path reuses that layout: writeToParcel stores the encoded bytes as one
 * array, and CREATOR decodes it into a new instance. readFrom relies on a static DomiRoomInfo
 * shared across all instances as the prototype for decoding the nested struct.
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

public class VideoGameCancelReadyGameStopNotice extends JceStruct implements Cloneable, Parcelable
{
    public VideoGameCancelReadyGameStopNotice()
    {
        lSequence = 0L;
        // tRoomInfo starts as null, so a default instance writes only tags 0 and 2.
        tRoomInfo = null;
        iLastSec = 0;
    }

    public VideoGameCancelReadyGameStopNotice(long l, DomiRoomInfo domiroominfo, int i)
    {
        lSequence = 0L;
        tRoomInfo = null;
        iLastSec = 0;
        setLSequence(l);
        setTRoomInfo(domiroominfo);
        setILastSec(i);
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        obj = (VideoGameCancelReadyGameStopNotice)obj;
        // The room info is compared through JceUtil.equals, which delegates to the nested object's
        // own equality for that field.
        return JceUtil.equals(lSequence, ((VideoGameCancelReadyGameStopNotice) (obj)).lSequence) && JceUtil.equals(tRoomInfo, ((VideoGameCancelReadyGameStopNotice) (obj)).tRoomInfo) && JceUtil.equals(iLastSec, ((VideoGameCancelReadyGameStopNotice) (obj)).iLastSec);
    }

    public int hashCode()
    {
        // Hash slots follow field order. The nested room info contributes its own hash through
        // JceUtil.hashCode.
        int hashes[] = new int[3];
        hashes[0] = JceUtil.hashCode(lSequence);
        hashes[1] = JceUtil.hashCode(tRoomInfo);
        hashes[2] = JceUtil.hashCode(iLastSec);
        return Arrays.hashCode(hashes);
    }

    public Object clone()
    {
        Object obj;
        try
        {
            // Object.clone is shallow, so the copy and the original share the same DomiRoomInfo
            // object, and changing one's room info in place shows in both.
            obj = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            // A clone failure yields null instead of propagating the exception.
            return null;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(lSequence, 0);
        // A null room info is skipped, leaving tag 1 out of the encoded bytes entirely.
        if(tRoomInfo != null)
            jceoutputstream.write(tRoomInfo, 1);
        jceoutputstream.write(iLastSec, 2);
    }

    public int getILastSec()
    {
        return iLastSec;
    }

    public long getLSequence()
    {
        return lSequence;
    }

    public DomiRoomInfo getTRoomInfo()
    {
        return tRoomInfo;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        setLSequence(jceinputstream.read(lSequence, 0, false));
        // The static cache is created on the first readFrom call and then reused by every later
        // call. It is passed to read as the prototype that tells the stream which struct type to
        // decode at tag 1.
        if(cache_tRoomInfo == null)
            cache_tRoomInfo = new DomiRoomInfo();
        // read returns the decoded value typed as a general struct, hence the cast back to
        // DomiRoomInfo before storing it.
        setTRoomInfo((DomiRoomInfo)jceinputstream.read(cache_tRoomInfo, 1, false));
        setILastSec(jceinputstream.read(iLastSec, 2, false));
    }

    public void setILastSec(int i)
    {
        iLastSec = i;
    }

    public void setLSequence(long l)
    {
        lSequence = l;
    }

    public void setTRoomInfo(DomiRoomInfo domiroominfo)
    {
        tRoomInfo = domiroominfo;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(lSequence, "lSequence");
        jcedisplayer.display(tRoomInfo, "tRoomInfo");
        jcedisplayer.display(iLastSec, "iLastSec");
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // The flags argument is ignored, and the struct is sent as a single encoded byte array.
        JceOutputStream jceoutputstream = new JceOutputStream();
        writeTo(jceoutputstream);
        parcel.writeByteArray(jceoutputstream.toByteArray());
    }

    public String className()
    {
        return "DOMI.VideoGameCancelReadyGameStopNotice";
    }
    
    public int describeContents()
    {
        return 0;
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.VideoGameCancelReadyGameStopNotice";
    }

    public static final android.os.Parcelable.Creator<VideoGameCancelReadyGameStopNotice> CREATOR = new android.os.Parcelable.Creator<VideoGameCancelReadyGameStopNotice>() {        
        public VideoGameCancelReadyGameStopNotice createFromParcel(Parcel parcel)
        {
            // Decodes the array written by writeToParcel into a fresh default instance through
            // readFrom.
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.warp(bytes);
            VideoGameCancelReadyGameStopNotice videogamecancelreadygamestopnotice = new VideoGameCancelReadyGameStopNotice();
            videogamecancelreadygamestopnotice.readFrom(jceinputstream);
            return (VideoGameCancelReadyGameStopNotice)videogamecancelreadygamestopnotice;
        }
        
        public VideoGameCancelReadyGameStopNotice[] newArray(int i)
        {
            return new VideoGameCancelReadyGameStopNotice[i];
        }        
    };
    public long lSequence;
    public DomiRoomInfo tRoomInfo;
    public int iLastSec;
    /**
     * Shared by all instances and used only inside readFrom as a decode template. It is never
     * written out and is not part of equals or hashCode.
     */
    static DomiRoomInfo cache_tRoomInfo;


}
