/*
 * A four-field record of a status int and three strings that can be serialized with tags 0 to 3
 * and passed between Android components as a Parcelable. writeTo and readFrom define the tagged
 * encoding. writeToParcel and CREATOR wrap that encoding in a single Parcel byte array, so a
 * parcel round trip is an encode followed by a decode into a new default instance. equals and
 * hashCode cover the same four fields.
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

public class VideoExecFinInfo extends JceStruct implements Cloneable, Parcelable
{

    public VideoExecFinInfo()
    {
        // The three strings default to "" rather than null, so a default instance writes every
        // tag.
        iStatus = 0;
        sVideoUrl = "";
        sDuration = "";
        sPercent = "";
    }

    /**
     * Defaults are set first and then overwritten by the arguments through the setters. Null
     * strings are accepted and later omitted by writeTo.
     */
    public VideoExecFinInfo(int i, String s, String s1, String s2)
    {
        iStatus = 0;
        sVideoUrl = "";
        sDuration = "";
        sPercent = "";
        setIStatus(i);
        setSVideoUrl(s);
        setSDuration(s1);
        setSPercent(s2);
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // Requires the exact same runtime class, so subclass instances never compare equal to this
        // class.
        if(obj == null || getClass() != obj.getClass())
            return false;
        obj = (VideoExecFinInfo)obj;
        return JceUtil.equals(iStatus, ((VideoExecFinInfo) (obj)).iStatus) && JceUtil.equals(sVideoUrl, ((VideoExecFinInfo) (obj)).sVideoUrl) && JceUtil.equals(sDuration, ((VideoExecFinInfo) (obj)).sDuration) && JceUtil.equals(sPercent, ((VideoExecFinInfo) (obj)).sPercent);
    }

    public int hashCode()
    {
        // One slot per field in declaration order, combined by Arrays.hashCode. Equal field values
        // therefore always yield equal hashes.
        int hashes[] = new int[4];
        hashes[0] = JceUtil.hashCode(iStatus);
        hashes[1] = JceUtil.hashCode(sVideoUrl);
        hashes[2] = JceUtil.hashCode(sDuration);
        hashes[3] = JceUtil.hashCode(sPercent);
        return Arrays.hashCode(hashes);
    }

    public Object clone()
    {
        // A failed super.clone is swallowed and null is returned. On success the copy shares the
        // immutable String references.
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // iStatus is always written at tag 0, while each string is written only when it is
        // non-null.
        jceoutputstream.write(iStatus, 0);
        if(sVideoUrl != null)
            jceoutputstream.write(sVideoUrl, 1);
        if(sDuration != null)
            jceoutputstream.write(sDuration, 2);
        if(sPercent != null)
            jceoutputstream.write(sPercent, 3);
    }

    public int getIStatus()
    {
        return iStatus;
    }

    public String getSDuration()
    {
        return sDuration;
    }

    public String getSPercent()
    {
        return sPercent;
    }

    public String getSVideoUrl()
    {
        return sVideoUrl;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tags and order mirror writeTo. false marks each tag as optional when reading.
        setIStatus(jceinputstream.read(iStatus, 0, false));
        setSVideoUrl(jceinputstream.readString(1, false));
        setSDuration(jceinputstream.readString(2, false));
        setSPercent(jceinputstream.readString(3, false));
    }

    public void setIStatus(int i)
    {
        iStatus = i;
    }

    public void setSDuration(String s)
    {
        sDuration = s;
    }

    public void setSPercent(String s)
    {
        sPercent = s;
    }

    public void setSVideoUrl(String s)
    {
        sVideoUrl = s;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(iStatus, "iStatus");
        jcedisplayer.display(sVideoUrl, "sVideoUrl");
        jcedisplayer.display(sDuration, "sDuration");
        jcedisplayer.display(sPercent, "sPercent");
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // The flags parameter i is unused. The encoded bytes become one parcel byte array that
        // CREATOR reads back.
        JceOutputStream jceoutputstream = new JceOutputStream();
        writeTo(jceoutputstream);
        parcel.writeByteArray(jceoutputstream.toByteArray());
    }

    public String className()
    {
        return "DOMI.VideoExecFinInfo";
    }
    
    public int describeContents()
    {
        return 0;
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.VideoExecFinInfo";
    }

    public static final android.os.Parcelable.Creator<VideoExecFinInfo> CREATOR = new android.os.Parcelable.Creator<VideoExecFinInfo>() {
        public VideoExecFinInfo createFromParcel(Parcel parcel)
        {
            // Reads the byte array written by writeToParcel, hands it to the stream with warp, and
            // decodes it into a fresh default instance.
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.warp(bytes);
            VideoExecFinInfo videoexecfininfo = new VideoExecFinInfo();
            videoexecfininfo.readFrom(jceinputstream);
            return (VideoExecFinInfo)videoexecfininfo;
        }

        public VideoExecFinInfo[] newArray(int i)
        {
            return new VideoExecFinInfo[i];
        }
        
    };
    public int iStatus;
    public String sVideoUrl;
    public String sDuration;
    public String sPercent;
}
