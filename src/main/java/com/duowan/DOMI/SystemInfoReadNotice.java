/*
 * Carries one string under Jce tag 0 and moves it between Android components as a Parcelable.
 * writeTo skips the string when it is null, readFrom reads tag 0 as optional, and the parcel
 * methods wrap those two calls around a single byte array.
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

public class SystemInfoReadNotice extends JceStruct implements Cloneable, Parcelable {
    /**
     * Starts as the empty string, so a default instance still writes tag 0; only an explicit null
     * leaves the tag out.
     */
    public String sGuid = "";

    public String className() {
        return "DOMI.SystemInfoReadNotice";
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public String getSGuid() {
        return sGuid;
    }

    /**
     * Passes the empty-string initializer back through the setter, leaving the default unchanged.
     */
    public SystemInfoReadNotice() {
        setSGuid(sGuid);
    }

    public SystemInfoReadNotice(String sGuid) {
        setSGuid(sGuid);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SystemInfoReadNotice obj = (SystemInfoReadNotice) o;
        // Equality rests on sGuid alone and needs an exact class match, so subclass instances
        // never compare equal.
        return JceUtil.equals(this.sGuid, obj.sGuid);
    }

	public int hashCode(){
		int[] seq=new int[1];
		seq[0]=JceUtil.hashCode(this.sGuid);
		// A one-element Arrays.hashCode gives 31 + h; a field hash of 10 yields 41.
		return Arrays.hashCode(seq);
	}

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies the single String reference, and because strings are immutable
            // the copy behaves as independent.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.sGuid) {
            _os.write(sGuid, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // No fallback value is passed, so what an absent tag 0 produces is decided by readString
        // rather than by the current field.
        setSGuid(_is.readString(0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sGuid, "sGuid");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SystemInfoReadNotice> CREATOR = new Parcelable.Creator<SystemInfoReadNotice>() {
        public SystemInfoReadNotice createFromParcel(Parcel source) {
            final byte[] bytes = source.createByteArray();
            // Wraps the parcel's byte array for decoding; readFrom on a new default instance then
            // restores sGuid.
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);
            SystemInfoReadNotice result = new SystemInfoReadNotice();
            result.readFrom(jis);
            return result;
        }

        public SystemInfoReadNotice[] newArray(int size) {
            return new SystemInfoReadNotice[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only the Jce-encoded bytes, so createFromParcel must read exactly one
        // byte array back.
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        byte[] bytes = jos.toByteArray();
        dest.writeByteArray(bytes);
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SystemInfoReadNotice";
    }
}
