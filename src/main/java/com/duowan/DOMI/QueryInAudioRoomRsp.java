/*
 * Carries a six-field Jce response (a CommonRetCode, two ints, two longs and a String) mapped to
 * tags 0 through 5. writeTo emits them in tag order and skips only the return code or the string
 * when it is null. readFrom reads the same tags back through the setters, decoding the return code
 * with a static template created on first use. The Parcel path turns the struct into Jce bytes
 * with writeTo, CREATOR restores it with readFrom, and equals, hashCode and display each cover all
 * six fields.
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

public class QueryInAudioRoomRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Null until set or decoded; tag 0 is omitted from the output while it is null.
     */
    public CommonRetCode tRetCode = null;
    public int iInAudeioRoom = 0;
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public int iETerminal = 0;
    /**
     * Starts non-null, so writeTo emits tag 5 unless the string is set to null.
     */
    public String sGuid = "";

    /**
     * Re-applies the field initial values through the setters, so no field changes.
     */
    public QueryInAudioRoomRsp() {
        setTRetCode(this.tRetCode);
        setIInAudeioRoom(this.iInAudeioRoom);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setIETerminal(this.iETerminal);
        setSGuid(this.sGuid);
    }

    public QueryInAudioRoomRsp(CommonRetCode tRetCode, int iInAudeioRoom, long lChannelId, long lRoomId, int iETerminal, String sGuid) {
        setTRetCode(tRetCode);
        setIInAudeioRoom(iInAudeioRoom);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIETerminal(iETerminal);
        setSGuid(sGuid);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public int getIInAudeioRoom() {
        return this.iInAudeioRoom;
    }

    public void setIInAudeioRoom(int iInAudeioRoom) {
        this.iInAudeioRoom = iInAudeioRoom;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIETerminal() {
        return this.iETerminal;
    }

    public void setIETerminal(int iETerminal) {
        this.iETerminal = iETerminal;
    }

    public String getSGuid() {
        return this.sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        QueryInAudioRoomRsp other = (QueryInAudioRoomRsp)o;

        // Fields are compared in tag order, and the chain stops at the first difference.
        return (JceUtil.equals(this.tRetCode, other.tRetCode)) && (JceUtil.equals(this.iInAudeioRoom, other.iInAudeioRoom)) && (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.iETerminal, other.iETerminal)) && (JceUtil.equals(this.sGuid, other.sGuid));
    }

    /**
     * Six per-field hashes are folded by Arrays.hashCode: starting from 1, each step multiplies by
     * 31 and adds the next hash, so reordering the fields changes the result.
     */
    public int hashCode() {
        int[] _bh = new int[6];
        _bh[0] = JceUtil.hashCode(this.tRetCode);
        _bh[1] = JceUtil.hashCode(this.iInAudeioRoom);
        _bh[2] = JceUtil.hashCode(this.lChannelId);
        _bh[3] = JceUtil.hashCode(this.lRoomId);
        _bh[4] = JceUtil.hashCode(this.iETerminal);
        _bh[5] = JceUtil.hashCode(this.sGuid);
        return Arrays.hashCode(_bh);
    }

    /**
     * Shallow copy: the CommonRetCode object is shared, not duplicated, and the method returns
     * null if cloning is refused.
     */
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        _os.write(this.iInAudeioRoom, 1);
        // The two longs use tags 2 and 3; renumbering them here without the same change in
        // readFrom would swap lChannelId and lRoomId on decode.
        _os.write(this.lChannelId, 2);
        _os.write(this.lRoomId, 3);
        _os.write(this.iETerminal, 4);
        if (this.sGuid != null)
            _os.write(this.sGuid, 5);
    }

    /**
     * Static, so one template instance serves every decode of this class.
     */
    static CommonRetCode cache_tRetCode;

    public void readFrom(JceInputStream _is)
    {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
        // Each primitive read passes the field's current value as the fallback for a missing tag.
        setIInAudeioRoom(_is.read(this.iInAudeioRoom, 1, false));
        setLChannelId(_is.read(this.lChannelId, 2, false));
        setLRoomId(_is.read(this.lRoomId, 3, false));
        setIETerminal(_is.read(this.iETerminal, 4, false));
        // Unlike the numeric reads, the string read takes no current value to fall back on.
        setSGuid(_is.readString(5, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.iInAudeioRoom, "iInAudeioRoom");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iETerminal, "iETerminal");
        _ds.display(this.sGuid, "sGuid");
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Flags are ignored; the struct is encoded by writeTo and written as a single byte array.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Parcelable.Creator<QueryInAudioRoomRsp> CREATOR = new Parcelable.Creator<QueryInAudioRoomRsp>(){

        public QueryInAudioRoomRsp createFromParcel(Parcel source) {
            // Reads the array written by writeToParcel and decodes it into a new instance, so a
            // missing numeric tag leaves that field at its initial value.
            byte[] mData = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(mData);
            QueryInAudioRoomRsp jceStruct = new QueryInAudioRoomRsp();
            jceStruct.readFrom(jis);
            return jceStruct;
        }

        public QueryInAudioRoomRsp[] newArray(int size)
        {
            return new QueryInAudioRoomRsp[size];
        }
    };

    /**
     * Returns the short name; fullClassName adds the com.duowan package prefix.
     */
    public String className() {
        return "DOMI.QueryInAudioRoomRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryInAudioRoomRsp";
    }
}
