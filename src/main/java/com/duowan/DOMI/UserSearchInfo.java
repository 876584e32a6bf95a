/*
 * A serializable record of nine user fields that can also be passed between Android components as
 * a Parcelable. writeTo and readFrom encode and decode each field under a fixed numeric tag from 0
 * to 8. The Parcel path reuses that encoding: writeToParcel serializes into a JceOutputStream and
 * stores the result as one byte array, and CREATOR wraps that array in a JceInputStream and calls
 * readFrom on a fresh instance. equals and hashCode both cover all nine fields, so instances that
 * compare equal also hash alike.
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

public class UserSearchInfo extends JceStruct implements Cloneable, Parcelable
{

    public UserSearchInfo()
    {
        lDomiId = 0L;
        lUDBId = 0L;
        // String fields start as empty strings rather than null, so a default instance has all
        // nine tags emitted by writeTo.
        sNick = "";
        sAvatar = "";
        iGender = 0;
        sIntro = "";
        iOnline = 0;
        lBirth = 0L;
        iIsFriend = 0;
    }

    /**
     * Resets every field to its default and then applies the arguments through the setters. A null
     * string argument is stored as is, and writeTo then omits that tag.
     */
    public UserSearchInfo(long l, long l1, String s, String s1, int i, String s2, int j, long l2, int k)
    {
        lDomiId = 0L;
        lUDBId = 0L;
        sNick = "";
        sAvatar = "";
        iGender = 0;
        sIntro = "";
        iOnline = 0;
        lBirth = 0L;
        iIsFriend = 0;
        setLDomiId(l);
        setLUDBId(l1);
        setSNick(s);
        setSAvatar(s1);
        setIGender(i);
        setSIntro(s2);
        setIOnline(j);
        setLBirth(l2);
        setIIsFriend(k);
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // The getClass comparison, rather than instanceof, means an instance of a subclass never
        // equals a base-class instance, even with identical fields.
        if(obj == null || getClass() != obj.getClass())
            return false;
        obj = (UserSearchInfo)obj;
        return JceUtil.equals(lDomiId, ((UserSearchInfo) (obj)).lDomiId) && JceUtil.equals(lUDBId, ((UserSearchInfo) (obj)).lUDBId) && JceUtil.equals(sNick, ((UserSearchInfo) (obj)).sNick) && JceUtil.equals(sAvatar, ((UserSearchInfo) (obj)).sAvatar) && JceUtil.equals(iGender, ((UserSearchInfo) (obj)).iGender) && JceUtil.equals(sIntro, ((UserSearchInfo) (obj)).sIntro) && JceUtil.equals(iOnline, ((UserSearchInfo) (obj)).iOnline) && JceUtil.equals(lBirth, ((UserSearchInfo) (obj)).lBirth) && JceUtil.equals(iIsFriend, ((UserSearchInfo) (obj)).iIsFriend);
    }

    public int hashCode()
    {
        // Each field hash goes into its own fixed slot, so the combined result depends on field
        // order. Arrays.hashCode folds the slots as 31 * h + slot, starting from 1.
        int hashes[] = new int[9];
        hashes[0] = JceUtil.hashCode(lDomiId);
        hashes[1] = JceUtil.hashCode(lUDBId);
        hashes[2] = JceUtil.hashCode(sNick);
        hashes[3] = JceUtil.hashCode(sAvatar);
        hashes[4] = JceUtil.hashCode(iGender);
        hashes[5] = JceUtil.hashCode(sIntro);
        hashes[6] = JceUtil.hashCode(iOnline);
        hashes[7] = JceUtil.hashCode(lBirth);
        hashes[8] = JceUtil.hashCode(iIsFriend);
        return Arrays.hashCode(hashes);
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            // Object.clone makes a shallow copy, so the String references are shared. This is
            // harmless because strings are immutable.
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
        }
        // If cloning fails, the empty catch leaves obj null, so the caller receives null rather
        // than an exception.
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Tags 0 to 8 here must stay in step with readFrom. Renumbering a tag on one side only
        // makes readFrom look for the value under a different tag.
        jceoutputstream.write(lDomiId, 0);
        jceoutputstream.write(lUDBId, 1);
        // Null strings are skipped rather than written, so that tag is simply absent from the
        // output. The same applies to tags 3 and 5.
        if(sNick != null)
            jceoutputstream.write(sNick, 2);
        if(sAvatar != null)
            jceoutputstream.write(sAvatar, 3);
        jceoutputstream.write(iGender, 4);
        if(sIntro != null)
            jceoutputstream.write(sIntro, 5);
        jceoutputstream.write(iOnline, 6);
        jceoutputstream.write(lBirth, 7);
        jceoutputstream.write(iIsFriend, 8);
    }

    public long getLBirth()
    {
        return lBirth;
    }

    public long getLDomiId()
    {
        return lDomiId;
    }

    public long getLUDBId()
    {
        return lUDBId;
    }

    public String getSAvatar()
    {
        return sAvatar;
    }

    public String getSIntro()
    {
        return sIntro;
    }

    public String getSNick()
    {
        return sNick;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Every read passes false for the required flag. The numeric reads also pass the field's
        // current value, which after construction is the default 0.
        setLDomiId(jceinputstream.read(lDomiId, 0, false));
        setLUDBId(jceinputstream.read(lUDBId, 1, false));
        // Strings are read by tag alone, with no current value passed in, unlike the numeric
        // fields.
        setSNick(jceinputstream.readString(2, false));
        setSAvatar(jceinputstream.readString(3, false));
        setIGender(jceinputstream.read(iGender, 4, false));
        setSIntro(jceinputstream.readString(5, false));
        setIOnline(jceinputstream.read(iOnline, 6, false));
        setLBirth(jceinputstream.read(lBirth, 7, false));
        setIIsFriend(jceinputstream.read(iIsFriend, 8, false));
    }

    public void setLBirth(long l)
    {
        lBirth = l;
    }

    public void setLDomiId(long l)
    {
        lDomiId = l;
    }

    public void setLUDBId(long l)
    {
        lUDBId = l;
    }

    public void setSAvatar(String s)
    {
        sAvatar = s;
    }

    public void setSIntro(String s)
    {
        sIntro = s;
    }

    public void setSNick(String s)
    {
        sNick = s;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        // Appends each field with its name to the builder. The int argument is passed through to
        // JceDisplayer, presumably as an indent level.
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(lDomiId, "lDomiId");
        jcedisplayer.display(lUDBId, "lUDBId");
        jcedisplayer.display(sNick, "sNick");
        jcedisplayer.display(sAvatar, "sAvatar");
        jcedisplayer.display(iGender, "iGender");
        jcedisplayer.display(sIntro, "sIntro");
        jcedisplayer.display(iOnline, "iOnline");
        jcedisplayer.display(lBirth, "lBirth");
        jcedisplayer.display(iIsFriend, "iIsFriend");
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // The flags argument i is ignored, and the whole struct travels as a single byte array
        // written with Parcel.writeByteArray.
        JceOutputStream jceoutputstream = new JceOutputStream();
        writeTo(jceoutputstream);
        parcel.writeByteArray(jceoutputstream.toByteArray());
    }

    public String className()
    {
        // Returns a name without the Java package prefix, whereas fullClassName returns the
        // package-qualified name.
        return "DOMI.UserSearchInfo";
    }
    
    public int describeContents()
    {
        // Returns 0 because the parcel carries only a byte array and no file descriptors.
        return 0;
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.UserSearchInfo";
    }
    
    public int getIGender()
    {
        return iGender;
    }

    public int getIIsFriend()
    {
        return iIsFriend;
    }

    public int getIOnline()
    {
        return iOnline;
    }

    public void setIGender(int i)
    {
        iGender = i;
    }

    public void setIIsFriend(int i)
    {
        iIsFriend = i;
    }

    public void setIOnline(int i)
    {
        iOnline = i;
    }

    public static final android.os.Parcelable.Creator<UserSearchInfo> CREATOR = new android.os.Parcelable.Creator<UserSearchInfo>() {
        public UserSearchInfo createFromParcel(Parcel parcel)
        {
            // createByteArray reads back exactly the array stored by writeToParcel, so both sides
            // must keep to this single-array layout.
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.warp(bytes);
            // A new default instance is filled by readFrom, so any tag absent from the bytes is
            // decoded with optional reads against that instance's defaults.
            UserSearchInfo usersearchinfo = new UserSearchInfo();
            usersearchinfo.readFrom(jceinputstream);
            return (UserSearchInfo)usersearchinfo;
        }

        public UserSearchInfo[] newArray(int i)
        {
            return new UserSearchInfo[i];
        }        
    };
    /**
     * Fields are public, so callers may bypass the setters, including by assigning null strings.
     */
    public long lDomiId;
    public long lUDBId;
    public String sNick;
    public String sAvatar;
    public int iGender;
    public String sIntro;
    public int iOnline;
    public long lBirth;
    public int iIsFriend;
}
