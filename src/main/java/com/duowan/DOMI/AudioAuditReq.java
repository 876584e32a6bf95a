/*
 * Carries seven fields as a Jce struct that is also Parcelable: two ints, a long, a room string,
 * an AudioReport, a UserId and a session string. writeTo encodes them at tags 0 to 6 in
 * declaration order, and readFrom reads the same tags back. writeToParcel and CREATOR move that
 * encoding through a Parcel as one byte array. equals, hashCode and display list the same seven
 * fields.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class AudioAuditReq extends JceStruct implements Cloneable, Parcelable
{
    public int iAppId = 0;
    public int iActionType = 0;
    public long lUDBID = 0L;
    public String sRoomNum = "";
    public AudioReport tAudioReport = null;
    public UserId tUserId = null;
    public String sSessionId = "";

    /**
     * Passing each initializer back through its setter leaves the ints and the long at 0, the
     * strings empty and both struct references null.
     */
    public AudioAuditReq() {
        setIAppId(iAppId);
        setIActionType(iActionType);
        setLUDBID(lUDBID);
        setSRoomNum(sRoomNum);
        setTAudioReport(tAudioReport);
        setTUserId(tUserId);
        setSSessionId(sSessionId);
    }

    public AudioAuditReq(int iAppId, int iActionType, long lUDBID, String sRoomNum, AudioReport tAudioReport, UserId tUserId, String sSessionId) {
        setIAppId(iAppId);
        setIActionType(iActionType);
        setLUDBID(lUDBID);
        setSRoomNum(sRoomNum);
        setTAudioReport(tAudioReport);
        setTUserId(tUserId);
        setSSessionId(sSessionId);
    }

    public int getIAppId() {
        return iAppId;
    }

    public void setIAppId(int iAppId) {
        this.iAppId = iAppId;
    }

    public int getIActionType() {
        return iActionType;
    }

    public void setIActionType(int iActionType) {
        this.iActionType = iActionType;
    }

    public long getLUDBID() {
        return lUDBID;
    }

    public void setLUDBID(long lUDBID) {
        this.lUDBID = lUDBID;
    }

    public String getSRoomNum() {
        return sRoomNum;
    }

    public void setSRoomNum(String sRoomNum) {
        this.sRoomNum = sRoomNum;
    }

    public AudioReport getTAudioReport() {
        return tAudioReport;
    }

    public void setTAudioReport(AudioReport tAudioReport) {
        this.tAudioReport = tAudioReport;
    }

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public String getSSessionId() {
        return sSessionId;
    }

    public void setSSessionId(String sSessionId) {
        this.sSessionId = sSessionId;
    }

    /**
     * Compares the seven fields with JceUtil.equals and rejects objects of any other runtime
     * class, including subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AudioAuditReq o = (AudioAuditReq) obj;
        return
                JceUtil.equals(iAppId, o.iAppId) &&
                JceUtil.equals(iActionType, o.iActionType) &&
                JceUtil.equals(lUDBID, o.lUDBID) &&
                JceUtil.equals(sRoomNum, o.sRoomNum) &&
                JceUtil.equals(tAudioReport, o.tAudioReport) &&
                JceUtil.equals(tUserId, o.tUserId) &&
                JceUtil.equals(sSessionId, o.sSessionId);
    }

    /**
     * Combines the fields in equals order with the 31 multiplier, starting from 1, so equal
     * requests hash equally.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31*result + JceUtil.hashCode(iAppId);
        result = 31*result + JceUtil.hashCode(iActionType);
        result = 31*result + JceUtil.hashCode(lUDBID);
        result = 31*result + JceUtil.hashCode(sRoomNum);
        result = 31*result + JceUtil.hashCode(tAudioReport);
        result = 31*result + JceUtil.hashCode(tUserId);
        result = 31*result + JceUtil.hashCode(sSessionId);
        return result;
    }

    /**
     * Swallows CloneNotSupportedException and returns null in that case.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        // iAppId, iActionType and lUDBID are always written at tags 0 to 2, and the four reference
        // fields at tags 3 to 6 are skipped when null. So a request built with the no-argument
        // constructor encodes tags 0, 1, 2, 3 and 6 only, since its strings are empty rather than
        // null.
        _os.write(iAppId, 0);
        _os.write(iActionType, 1);
        _os.write(lUDBID, 2);
        if (null != sRoomNum) {
        	_os.write(sRoomNum, 3);
        }
        if (null != tAudioReport) {
        	_os.write(tAudioReport, 4);
        }
        if (null != tUserId) {
        	_os.write(tUserId, 5);
        }
        if (null != sSessionId) {
        	_os.write(sSessionId, 6);
        }
    }
	/**
	 * Prototype structs shared by every instance and created on the first readFrom; they supply
	 * the types decoded at tags 4 and 5.
	 */
	static AudioReport cache_tAudioReport = null;
	static UserId cache_tUserId = null;

	@Override
	public void readFrom(JceInputStream _is) {
        // Primitive reads pass the current field value as the fallback for a missing tag, since
        // false marks each tag optional.
        setIAppId( _is.read(iAppId, 0, false));
        setIActionType( _is.read(iActionType, 1, false));
        setLUDBID( _is.read(lUDBID, 2, false));
        setSRoomNum( _is.readString(3, false));
        // The prototype is built before the read that needs it, so the first decode never passes a
        // null template.
        if( cache_tAudioReport == null )
        {
        	cache_tAudioReport = new AudioReport();
        }
        setTAudioReport( (AudioReport) _is.read(cache_tAudioReport, 4, false));
        if( cache_tUserId == null )
        {
        	cache_tUserId = new UserId();
        }
        setTUserId( (UserId) _is.read(cache_tUserId, 5, false));
        setSSessionId( _is.readString(6, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iAppId, "iAppId");
        _ds.display(iActionType, "iActionType");
        _ds.display(lUDBID, "lUDBID");
        _ds.display(sRoomNum, "sRoomNum");
        _ds.display(tAudioReport, "tAudioReport");
        _ds.display(tUserId, "tUserId");
        _ds.display(sSessionId, "sSessionId");
    }

    public static final Parcelable.Creator<AudioAuditReq> CREATOR = new Parcelable.Creator<AudioAuditReq>()
    {

        // Unpacks the byte array stored by writeToParcel and decodes it into a fresh request
        // through readFrom.
        @Override
        public AudioAuditReq createFromParcel(Parcel _is) {
            AudioAuditReq _t = new AudioAuditReq();
            byte[] _data = _is.createByteArray();
            JceInputStream _input = new JceInputStream();
            _input.warp(_data);
            _t.readFrom(_input);
            return _t;
        }

        @Override
        public AudioAuditReq[] newArray(int i) {
            return new AudioAuditReq[i];
        }
    };

    /**
     * The flags argument is unused; the struct is written as a single Jce-encoded byte array.
     */
    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        arg0.writeByteArray(_os.toByteArray());
    }



    public String className() {
        return "DOMI.AudioAuditReq";
    }
   
   @Override
   public int describeContents() {
   	return 0;
   }
   /**
    * Gives the package-qualified name, while className returns the shorter DOMI-prefixed one.
    */
   public String fullClassName() {
   	return
   		"com.duowan.DOMI.AudioAuditReq";
   }

}
