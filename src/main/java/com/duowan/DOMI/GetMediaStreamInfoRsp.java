/*
 * Holds the reply that describes a media stream: its CDN list, room and stream names, resolution,
 * bitrate, frame rate, codec, push address and parameters, plus several integer flags. writeTo and
 * readFrom carry the fifteen fields over JCE tags 0 to 14, and both methods must give each field
 * the same tag. The Parcelable support reuses that encoding. writeToParcel stores the JCE bytes as
 * one byte array, and CREATOR rebuilds an instance by wrapping those bytes and calling readFrom on
 * a fresh object, so the Parcel form changes whenever the tag layout does.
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
 * 获取流媒体地址
 *
 */
public class GetMediaStreamInfoRsp extends JceStruct implements Cloneable, Parcelable{
    /**
     * Starts as null, so writeTo leaves out tag 0 until a list is set.
     */
    public ArrayList<String> vCdnList = null;
	public String sRoomid = "";
	public String sStreamName = "";
	public MediaResolution tResolution = null;
    public int iBps = 0;
    public int iFrameRate = 0;
    public int iCodecType = 0;
    public String sPushIp = "";
    public String sUA = "";
	public long lTime = 0;
	public String sSrcCdn = "";
	public String sPushStreamParams = "";
    /**
     * Defaults to 127, not 0. Because readFrom passes the current value into the stream for tag
     * 12, a freshly built instance offers 127 there.
     */
    public int iNetType = 127;
    public int iByAnchor = 0;
    public int iDistribute = 0;
	
    /**
     * Each setter receives the field's own initializer, so the object keeps the defaults above.
     * For example, iNetType stays 127 and vCdnList and tResolution stay null.
     */
    public GetMediaStreamInfoRsp() {
        setVCdnList(this.vCdnList);
        setSRoomid(this.sRoomid);
        setSStreamName(this.sStreamName);
        setTResolution(this.tResolution);
        setIBps(this.iBps);
        setIFrameRate(this.iFrameRate);
        setICodecType(this.iCodecType);
        setSPushIp(this.sPushIp);
        setSUA(this.sUA);
        setLTime(this.lTime);
        setSSrcCdn(this.sSrcCdn);
        setSPushStreamParams(this.sPushStreamParams);
        setINetType(this.iNetType);
        setIByAnchor(this.iByAnchor);
        setIDistribute(this.iDistribute);
    }
    /**
     * Each argument is stored by reference, so the list and resolution passed in are shared with
     * the caller, not copied.
     */
    public GetMediaStreamInfoRsp(ArrayList<String> vCdnList, String sRoomid, String sStreamName, MediaResolution tResolution, int iBps, int iFrameRate, int iCodecType, String sPushIp, String sUA, long lTime, String sSrcCdn, String sPushStreamParams, int iNetType, int iByAnchor, int iDistribute) {
        setVCdnList(vCdnList);
        setSRoomid(sRoomid);
        setSStreamName(sStreamName);
        setTResolution(tResolution);
        setIBps(iBps);
        setIFrameRate(iFrameRate);
        setICodecType(iCodecType);
        setSPushIp(sPushIp);
        setSUA(sUA);
        setLTime(lTime);
        setSSrcCdn(sSrcCdn);
        setSPushStreamParams(sPushStreamParams);
        setINetType(iNetType);
        setIByAnchor(iByAnchor);
        setIDistribute(iDistribute);
    }
    public ArrayList<String> getVCdnList() {
        return vCdnList;
    }

    public void setVCdnList(ArrayList<String> vCdnList) {
        this.vCdnList = vCdnList;
    }

    public String getSRoomid() {
        return sRoomid;
    }

    public void setSRoomid(String sRoomid) {
        this.sRoomid = sRoomid;
    }

    public String getSStreamName() {
        return sStreamName;
    }

    public void setSStreamName(String sStreamName) {
        this.sStreamName = sStreamName;
    }

    public MediaResolution getTResolution() {
        return tResolution;
    }

    public void setTResolution(MediaResolution tResolution) {
        this.tResolution = tResolution;
    }

    public int getIBps() {
        return iBps;
    }

    public void setIBps(int iBps) {
        this.iBps = iBps;
    }

    public int getIFrameRate() {
        return iFrameRate;
    }

    public void setIFrameRate(int iFrameRate) {
        this.iFrameRate = iFrameRate;
    }

    public int getICodecType() {
        return iCodecType;
    }

    public void setICodecType(int iCodecType) {
        this.iCodecType = iCodecType;
    }

    public String getSPushIp() {
        return sPushIp;
    }

    public void setSPushIp(String sPushIp) {
        this.sPushIp = sPushIp;
    }

    public String getSUA() {
        return sUA;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }
	
	public long getLTime() {
        return this.lTime;
    }

    public void setLTime(long lTime) {
        this.lTime = lTime;
    }
	
	public String getSSrcCdn() {
        return this.sSrcCdn;
    }

    public void setSSrcCdn(String sSrcCdn) {
        this.sSrcCdn = sSrcCdn;
    }
	
	public String getSPushStreamParams() {
        return this.sPushStreamParams;
    }

    public void setSPushStreamParams(String sPushStreamParams) {
        this.sPushStreamParams = sPushStreamParams;
    }
    
    public int getINetType() {
        return this.iNetType;
    }

    public void setINetType(int iNetType) {
        this.iNetType = iNetType;
    }

    public int getIByAnchor() {
        return iByAnchor;
    }

    public void setIByAnchor(int iByAnchor) {
        this.iByAnchor = iByAnchor;
    }

    public int getIDistribute() {
        return iDistribute;
    }

    public void setIDistribute(int iDistribute) {
        this.iDistribute = iDistribute;
    }

    /**
     * Two instances are equal only when they are of exactly the same class and all fifteen fields
     * compare equal through JceUtil. A subclass instance is therefore never equal to a base
     * instance.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
		if (null == o || this.getClass() != o.getClass())
			return false;
		GetMediaStreamInfoRsp t = (GetMediaStreamInfoRsp) o;
		return (JceUtil.equals(this.vCdnList, t.vCdnList))
				&& (JceUtil.equals(this.sRoomid, t.sRoomid))
				&& (JceUtil.equals(this.sStreamName, t.sStreamName))
				&& (JceUtil.equals(this.tResolution, t.tResolution))
				&& (JceUtil.equals(this.iBps, t.iBps))
                && (JceUtil.equals(this.iFrameRate, t.iFrameRate))
                && (JceUtil.equals(this.iCodecType, t.iCodecType))
                && (JceUtil.equals(this.sPushIp, t.sPushIp))
                && (JceUtil.equals(this.sUA, t.sUA))
				&& (JceUtil.equals(this.lTime, t.lTime))
				&& (JceUtil.equals(this.sSrcCdn, t.sSrcCdn))
				&& (JceUtil.equals(this.sPushStreamParams, t.sPushStreamParams))
				&& (JceUtil.equals(this.iNetType, t.iNetType))
                && (JceUtil.equals(this.iByAnchor, t.iByAnchor))
                && (JceUtil.equals(this.iDistribute, t.iDistribute));
    }

    /**
     * Hashes the same fifteen fields that equals compares, so instances that are equal give equal
     * hashes.
     */
    public int hashCode() {
        Object []o = new Object[] {
            JceUtil.hashCode(vCdnList),
			JceUtil.hashCode(sRoomid),
			JceUtil.hashCode(sStreamName),
			JceUtil.hashCode(tResolution),
            JceUtil.hashCode(iBps),
			JceUtil.hashCode(iFrameRate),
            JceUtil.hashCode(iCodecType),
            JceUtil.hashCode(sPushIp),
            JceUtil.hashCode(sUA),
			JceUtil.hashCode(lTime),
			JceUtil.hashCode(sSrcCdn),
			JceUtil.hashCode(sPushStreamParams),
			JceUtil.hashCode(iNetType),
            JceUtil.hashCode(iByAnchor),
            JceUtil.hashCode(iDistribute)
        };
        return Arrays.hashCode(o);
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
     * returned, so callers get either a copy or null.
     */
    public Object clone()
	{
        Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		return o;
    }

    /**
     * Reference fields that are null are skipped, so their tags are absent from the output. The
     * int and long fields at tags 4, 5, 6, 9, 12, 13 and 14 are always written. Each tag here must
     * match the one readFrom uses for the same field.
     */
    public void writeTo(JceOutputStream _os) {
		if (null != this.vCdnList) {
            _os.write(this.vCdnList, 0);
        }
        if (null != this.sRoomid) {
            _os.write(this.sRoomid, 1);
        }
        if (null != this.sStreamName) {
            _os.write(this.sStreamName, 2);
        }
        if (null != this.tResolution) {
			_os.write(this.tResolution, 3);
		}
        _os.write(this.iBps, 4);
        _os.write(this.iFrameRate, 5);
        _os.write(this.iCodecType, 6);
        if (null != this.sPushIp) {
            _os.write(this.sPushIp, 7);
        }
        if (null != this.sUA) {
            _os.write(this.sUA, 8);
        }
        _os.write(this.lTime, 9);
		if (null != this.sSrcCdn) {
            _os.write(this.sSrcCdn, 10);
        }
        if (null != this.sPushStreamParams) {
			_os.write(this.sPushStreamParams, 11);
		}
		_os.write(this.iNetType, 12);
        _os.write(this.iByAnchor, 13);
        _os.write(this.iDistribute, 14);
    }
	
	/**
	 * Shared by all instances. They are created lazily in readFrom and only handed to the stream
	 * as templates for the list and struct reads.
	 */
	static ArrayList<String> cache_vCdnList;
	static MediaResolution cache_tResolution;
	
    public void readFrom(JceInputStream _is) {
		// The template list holds one empty string so the stream can see the element type. It is
		// built only on the first call and reused afterwards.
		if (null == cache_vCdnList) {
            cache_vCdnList = new ArrayList<String>();
            String element = "";
            cache_vCdnList.add(element);
        }

        // The false flag marks every tag in this method as optional, so a stream that lacks a tag
        // does not make the read fail.
        this.setVCdnList((ArrayList<String>)_is.read(cache_vCdnList, 0,false));
		this.setSRoomid(_is.readString(1,false));
		this.setSStreamName(_is.readString(2,false));
		// As with the list, a single MediaResolution template is built once and then reused for
		// the tag 3 read.
		if (null == cache_tResolution) {
			cache_tResolution = new MediaResolution();
		}
		this.setTResolution((MediaResolution) _is.read(cache_tResolution, 3,false));
        // For the numeric tags, the field's current value is passed in as the fallback. On a
        // default-constructed instance, tag 12 therefore falls back to 127 and the others to 0.
        this.setIBps(_is.read(this.iBps, 4, false));
        this.setIFrameRate(_is.read(this.iFrameRate, 5, false));
        this.setICodecType(_is.read(this.iCodecType, 6, false));
        this.setSPushIp(_is.readString(7,false));
        this.setSUA(_is.readString(8,false));
        this.setLTime(_is.read(this.lTime, 9, false));
		this.setSSrcCdn(_is.readString(10,false));
		this.setSPushStreamParams(_is.readString(11,false));
		this.setINetType(_is.read(this.iNetType, 12, false));
        this.setIByAnchor(_is.read(this.iByAnchor, 13, false));
        this.setIDistribute(_is.read(this.iDistribute, 14, false));
	}

	/**
	 * Appends each field with its name to _os, at indentation _level, through JceDisplayer in tag
	 * order, for debug text.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vCdnList, "vCdnList");
		_ds.display(sRoomid, "sRoomid");
        _ds.display(sStreamName, "sStreamName");
        _ds.display(tResolution, "tResolution");
        _ds.display(iBps, "iBps");
        _ds.display(iFrameRate, "iFrameRate");
        _ds.display(iCodecType, "iCodecType");
        _ds.display(sPushIp, "sPushIp");
        _ds.display(sUA, "sUA");
        _ds.display(lTime, "lTime");
		_ds.display(sSrcCdn, "sSrcCdn");
		_ds.display(sPushStreamParams, "sPushStreamParams");
        _ds.display(iNetType, "iNetType");
        _ds.display(iByAnchor, "iByAnchor");
        _ds.display(iDistribute, "iDistribute");
    }

    public String className() {
        return "DOMI.GetMediaStreamInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetMediaStreamInfoRsp";
    }

    /**
     * Returns 0 because the parcelled form is only a byte array and carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The whole struct travels as one JCE-encoded byte array, so any change to writeTo changes the
     * Parcel contents too.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream out = new JceOutputStream(); 
        writeTo(out); 
        parcel.writeByteArray(out.toByteArray());
    }

    public static final Parcelable.Creator<GetMediaStreamInfoRsp> CREATOR = 
		new Parcelable.Creator<GetMediaStreamInfoRsp>() {
        // createByteArray reads back the array that writeToParcel stored. warp points the stream
        // at those bytes, and readFrom then fills a default-constructed instance.
        public GetMediaStreamInfoRsp createFromParcel(Parcel parcel) {
			byte []b = parcel.createByteArray();
			JceInputStream in = new JceInputStream();
			in.warp(b);
            GetMediaStreamInfoRsp t = new GetMediaStreamInfoRsp();
            t.readFrom(in);
			
			return t;
        }
        // Returns an array of the requested size with every slot null, as Parcelable.Creator
        // expects.
        public GetMediaStreamInfoRsp[] newArray(int size) {
            return new GetMediaStreamInfoRsp[size];
        }
    };

}
