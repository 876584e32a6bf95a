/*
 * Holds ten fields (two longs, four ints, three strings and a list of Long values) and encodes
 * them as a Jce struct under tags 0 to 9, in declaration order. writeTo always emits the primitive
 * fields but skips the strings and the list when they are null. readFrom reads the same ten tags
 * in the same order, all of them optional. The Parcelable members wrap that encode and decode
 * around one byte array, so adding a field means giving it a new tag in writeTo, readFrom, equals,
 * hashCode and display together.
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

public class SystemInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static sample list handed to the stream for tag 7; it is built once, on the first readFrom,
     * with a single 0L entry and is shared by all instances.
     */
    static ArrayList<Long> cache_vUid;
    public long lId = 0;
    /**
     * The strings start empty rather than null, so a default instance still writes tags 1, 2 and
     * 9; only setting one to null drops its tag from the stream.
     */
    public String sTitle = "";
    public String sContent = "";
    public long lSendTime = 0;
    public int iType = 0;
    public int iRevoke = 0;
    public int iSend = 0;
    /**
     * Unlike the strings, the list starts null, so a default instance omits tag 7.
     */
    public ArrayList<Long> vUid = null;
    public int iSysMsgType = 0;
    public String sExtraContent = "";

    public String className() {
        return "DOMI.SystemInfo";
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public long getLId() {
        return lId;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSTitle() {
        return sTitle;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public String getSContent() {
        return sContent;
    }

    public void setLSendTime(long lSendTime) {
        this.lSendTime = lSendTime;
    }

    public long getLSendTime() {
        return lSendTime;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getIType() {
        return iType;
    }

    public void setIRevoke(int iRevoke) {
        this.iRevoke = iRevoke;
    }

    public int getIRevoke() {
        return iRevoke;
    }

    public void setISend(int iSend) {
        this.iSend = iSend;
    }

    public int getISend() {
        return iSend;
    }

    public void setVUid(ArrayList<Long> vUid) {
        this.vUid = vUid;
    }

    public ArrayList<Long> getVUid() {
        return vUid;
    }

    public void setISysMsgType(int iSysMsgType) {
        this.iSysMsgType = iSysMsgType;
    }

    public int getISysMsgType() {
        return iSysMsgType;
    }

    public void setSExtraContent(String sExtraContent) {
        this.sExtraContent = sExtraContent;
    }

    public String getSExtraContent() {
        return sExtraContent;
    }

    /**
     * Each setter receives the field's own initializer value, so every default stays in place.
     */
    public SystemInfo() {
        setLId(lId);
        setSTitle(sTitle);
        setSContent(sContent);
        setLSendTime(lSendTime);
        setIType(iType);
        setIRevoke(iRevoke);
        setISend(iSend);
        setVUid(vUid);
        setISysMsgType(iSysMsgType);
        setSExtraContent(sExtraContent);
    }

    /**
     * setVUid stores the caller's list reference without copying it, so later changes to that list
     * show through this object.
     */
    public SystemInfo(long lId, String sTitle, String sContent, long lSendTime, int iType, int iRevoke, int iSend, ArrayList<Long> vUid, int iSysMsgType, String sExtraContent) {
        setLId(lId);
        setSTitle(sTitle);
        setSContent(sContent);
        setLSendTime(lSendTime);
        setIType(iType);
        setIRevoke(iRevoke);
        setISend(iSend);
        setVUid(vUid);
        setISysMsgType(iSysMsgType);
        setSExtraContent(sExtraContent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SystemInfo obj = (SystemInfo) o;
        // All ten fields take part in tag order, and the && chain stops at the first mismatch.
        return JceUtil.equals(this.lId, obj.lId)
                && JceUtil.equals(this.sTitle, obj.sTitle)
                && JceUtil.equals(this.sContent, obj.sContent)
                && JceUtil.equals(this.lSendTime, obj.lSendTime)
                && JceUtil.equals(this.iType, obj.iType)
                && JceUtil.equals(this.iRevoke, obj.iRevoke)
                && JceUtil.equals(this.iSend, obj.iSend)
                && JceUtil.equals(this.vUid, obj.vUid)
                && JceUtil.equals(this.iSysMsgType, obj.iSysMsgType)
                && JceUtil.equals(this.sExtraContent, obj.sExtraContent);
    }

	public int hashCode(){
		int[] seq=new int[10];
		seq[0]=JceUtil.hashCode(this.lId);
		seq[1]=JceUtil.hashCode(this.sTitle);
		seq[2]=JceUtil.hashCode(this.sContent);
		seq[3]=JceUtil.hashCode(this.lSendTime);
		seq[4]=JceUtil.hashCode(this.iType);
		seq[5]=JceUtil.hashCode(this.iRevoke);
		seq[6]=JceUtil.hashCode(this.iSend);
		seq[7]=JceUtil.hashCode(this.vUid);
		seq[8]=JceUtil.hashCode(this.iSysMsgType);
		seq[9]=JceUtil.hashCode(this.sExtraContent);
		// Arrays.hashCode starts from 1 and folds each entry as h = 31 * h + seq[i], so the result
		// depends on the order of the fields as well as on their values.
		return Arrays.hashCode(seq);
	}

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: the strings are immutable, but vUid is the same ArrayList in both
            // copies, so changing it through one is visible in the other.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags rise from 0 to 9 in the order written here, and readFrom asks for them in the same
        // ascending order.
        _os.write(lId, 0);
        if (null != this.sTitle) {
            _os.write(sTitle, 1);
        }
        if (null != this.sContent) {
            _os.write(sContent, 2);
        }
        _os.write(lSendTime, 3);
        _os.write(iType, 4);
        _os.write(iRevoke, 5);
        _os.write(iSend, 6);
        // Only a null list skips tag 7; an empty list is still passed to the stream.
        if (null != this.vUid) {
            _os.write(vUid, 7);
        }
        _os.write(iSysMsgType, 8);
        if (null != this.sExtraContent) {
            _os.write(sExtraContent, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each primitive read passes the field's current value as the fallback for an absent
        // optional tag, so on a fresh instance a missing tag leaves 0.
        setLId(_is.read(lId, 0, false));
        // readString takes no fallback, so the result for an absent tag comes from the stream and
        // not from the field's earlier content.
        setSTitle(_is.readString(1, false));
        setSContent(_is.readString(2, false));
        setLSendTime(_is.read(lSendTime, 3, false));
        setIType(_is.read(iType, 4, false));
        setIRevoke(_is.read(iRevoke, 5, false));
        setISend(_is.read(iSend, 6, false));
        // The 0L entry gives the stream a Long element to model each decoded entry on.
        if (cache_vUid == null) {
            cache_vUid = new ArrayList<Long>();
            cache_vUid.add(0L);

        }
        // The unchecked cast relies on tag 7 holding a list of Long values, which is what writeTo
        // emits.
        setVUid((ArrayList<Long>) _is.read(cache_vUid, 7, false));
        setISysMsgType(_is.read(iSysMsgType, 8, false));
        setSExtraContent(_is.readString(9, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Writes each field with its name at the given indentation level, in the same tag order as
        // writeTo.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lId, "lId");
        _ds.display(sTitle, "sTitle");
        _ds.display(sContent, "sContent");
        _ds.display(lSendTime, "lSendTime");
        _ds.display(iType, "iType");
        _ds.display(iRevoke, "iRevoke");
        _ds.display(iSend, "iSend");
        _ds.display(vUid, "vUid");
        _ds.display(iSysMsgType, "iSysMsgType");
        _ds.display(sExtraContent, "sExtraContent");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SystemInfo> CREATOR = new Parcelable.Creator<SystemInfo>() {
        public SystemInfo createFromParcel(Parcel source) {
            // Decodes the byte array that writeToParcel stored, so the parcel layout is the Jce
            // encoding itself.
            final byte[] bytes = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);
            SystemInfo result = new SystemInfo();
            result.readFrom(jis);
            return result;
        }

        public SystemInfo[] newArray(int size) {
            return new SystemInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        byte[] bytes = jos.toByteArray();
        dest.writeByteArray(bytes);
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SystemInfo";
    }
}
