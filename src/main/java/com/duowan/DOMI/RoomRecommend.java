/*
 * Represents one recommended room: its ID, name, game info text, voice member text, game ID, room
 * type and listener count. The JCE encoding gives these tags 0 through 6 in declaration order.
 * readFrom, writeTo, display, equals and hashCode all walk the fields in that same order.
 * Parcelable support does not write fields one by one; it stores the writeTo bytes as one byte
 * array and rebuilds the object through readFrom.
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

//房间推荐
public class RoomRecommend extends JceStruct implements Cloneable, Parcelable {
    // 房间id
    public long lId = 0L;
    public long getLId () {
        return lId;
    }
    public void setLId (long l) {
        lId = l;
    }
    //房间名
    public String sRoomName = "";
    public String getSRoomName () {
        return sRoomName;
    }
    public void setSRoomName (String s) {
        sRoomName = s;
    }
    // 游戏info
    public String sGameInfo = "";
    public String getSGameInfo () {
        return sGameInfo;
    }
    public void setSGameInfo (String s) {
        sGameInfo = s;
    }
    // 房间语音成员
    public String sRoomMember = "";
    public String getSRoomMember () {
        return sRoomMember;
    }
    public void setSRoomMember (String s) {
        sRoomMember = s;
    }
    // 游戏id
    public long lGameId = 0L;
    public long getLGameId () {
        return lGameId;
    }
    public void setLGameId (long l) {
        lGameId = l;
    }
    // 房间类型
    public int iRoomType = 0;
    public int getIRoomType () {
        return iRoomType;
    }
    public void setIRoomType (int i) {
        iRoomType = i;
    }
    // 在旁听的人数
    public int iMemCount = 0;
    public int getIMemCount () {
        return iMemCount;
    }
    public void setIMemCount (int i) {
        iMemCount = i;
    }
    /**
     * Sends each field's initializer back through its setter, so a new instance has 0 for every
     * number and empty strings.
     */
    public RoomRecommend () {
        setLId (lId);
        setSRoomName (sRoomName);
        setSGameInfo (sGameInfo);
        setSRoomMember (sRoomMember);
        setLGameId (lGameId);
        setIRoomType (iRoomType);
        setIMemCount (iMemCount);
    }

    /**
     * Stores the arguments as given, including null strings. A null string is later skipped by
     * writeTo rather than written.
     */
    public RoomRecommend (long lId, String sRoomName, String sGameInfo, String sRoomMember, long lGameId,
                            int iRoomType, int iMemCount) {
        setLId (lId);
        setSRoomName (sRoomName);
        setSGameInfo (sGameInfo);
        setSRoomMember (sRoomMember);
        setLGameId (lGameId);
        setIRoomType (iRoomType);
        setIMemCount (iMemCount);
    }

    /**
     * The getClass test means a subclass instance never equals a RoomRecommend. After that, all
     * seven fields are compared with JceUtil.equals.
     */
    public boolean equals (Object o) {
        if (this == o)
            return true;
        if (o == null || getClass () != o.getClass ())
            return false;
        RoomRecommend p = (RoomRecommend) o;
        return (JceUtil.equals (lId, p.lId)) && (JceUtil.equals (sRoomName, p.sRoomName)) && (JceUtil.equals (
                sGameInfo, p.sGameInfo)) && (JceUtil.equals (sRoomMember, p.sRoomMember)) && (JceUtil.equals (lGameId,
                                                                                                              p.lGameId)) && (JceUtil.equals (
                iRoomType, p.iRoomType)) && (JceUtil.equals (iMemCount, p.iMemCount));
    }

    /**
     * Combines the same seven fields that equals compares, in the same order, into one array hash.
     */
    public int hashCode () {
        return Arrays.hashCode (new int[]{JceUtil.hashCode (lId), JceUtil.hashCode (sRoomName), JceUtil.hashCode (
                sGameInfo), JceUtil.hashCode (sRoomMember), JceUtil.hashCode (lGameId), JceUtil.hashCode (
                iRoomType), JceUtil.hashCode (iMemCount)});
    }

    /**
     * Returns null when super.clone raises CloneNotSupportedException, so callers may receive
     * null.
     */
    public Object clone () {
        Object o = null;
        try {
            o = super.clone ();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * The longs and ints at tags 0, 4, 5 and 6 are always emitted, even when zero. The three
     * strings at tags 1 to 3 are emitted only when non-null. For example, with sGameInfo null,
     * tags 0, 1, 3, 4, 5 and 6 appear.
     */
    public void writeTo (JceOutputStream _os) {
        _os.write (lId, 0);
        if (sRoomName != null) {
            _os.write (sRoomName, 1);
        }
        if (sGameInfo != null) {
            _os.write (sGameInfo, 2);
        }
        if (sRoomMember != null) {
            _os.write (sRoomMember, 3);
        }
        _os.write (lGameId, 4);
        _os.write (iRoomType, 5);
        _os.write (iMemCount, 6);
    }


    /**
     * Each numeric read passes the field's current value as the fallback for an absent tag. A
     * RoomRecommend built by the default constructor therefore keeps 0 for any missing tag among
     * 0, 4, 5 and 6.
     */
    public void readFrom (JceInputStream _is) {
        setLId (_is.read (lId, 0, false));
        setSRoomName (_is.readString (1, false));
        setSGameInfo (_is.readString (2, false));
        setSRoomMember (_is.readString (3, false));
        setLGameId (_is.read (lGameId, 4, false));
        setIRoomType (_is.read (iRoomType, 5, false));
        setIMemCount (_is.read (iMemCount, 6, false));
    }

    public void display (StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer (_os, _level);
        _ds.display (lId, "lId");
        _ds.display (sRoomName, "sRoomName");
        _ds.display (sGameInfo, "sGameInfo");
        _ds.display (sRoomMember, "sRoomMember");
        _ds.display (lGameId, "lGameId");
        _ds.display (iRoomType, "iRoomType");
        _ds.display (iMemCount, "iMemCount");
    }

    public int describeContents () {
        return 0;
    }

    /**
     * The flags argument is unused. The parcel holds only the JCE byte array, which CREATOR
     * unwraps.
     */
    public void writeToParcel (Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream ();
        writeTo (_os);
        parcel.writeByteArray (_os.toByteArray ());
    }

    /**
     * Returns the short name with the DOMI prefix, while fullClassName returns the Java
     * package-qualified name.
     */
    public String className () {
        return "DOMI.RoomRecommend";
    }

    public String fullClassName () {
        return "com.duowan.DOMI.RoomRecommend";
    }

    public static final Parcelable.Creator<RoomRecommend> CREATOR = new Parcelable.Creator<RoomRecommend> () {
        // Reverses writeToParcel: it takes the one byte array, wraps it in a JceInputStream, and
        // fills a default-constructed instance through readFrom.
        public RoomRecommend createFromParcel (Parcel parcel) {
            byte[] bytes = parcel.createByteArray ();
            JceInputStream jceInputStream = new JceInputStream ();
            jceInputStream.warp (bytes);

            RoomRecommend jceStruct = new RoomRecommend ();
            jceStruct.readFrom (jceInputStream);
            return jceStruct;
        }

        public RoomRecommend[] newArray (int i) {
            return new RoomRecommend[i];
        }
    };
}
