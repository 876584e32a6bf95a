/*
 * Response struct holding one CommonRetCode under Jce tag 0, with Android Parcel support built on
 * the same encoding. writeTo omits the tag when the result is null. readFrom reads it as optional
 * through a static prototype that is shared across instances. writeToParcel and CREATOR carry the
 * Jce bytes as a single byte array, so the parcel format follows whatever writeTo and readFrom
 * agree on.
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

public class SyncAnonymityChannelVxRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype passed to the stream so it can decode tag 0 as a CommonRetCode; it is built once,
     * on the first readFrom, and shared by all instances.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public String className() {
        return "DOMI.SyncAnonymityChannelVxRsp";
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    /**
     * Reassigns tRetCode its own initial null, so a default instance carries no result.
     */
    public SyncAnonymityChannelVxRsp() {
        setTRetCode(tRetCode);
    }

    public SyncAnonymityChannelVxRsp(CommonRetCode tRetCode) {
        setTRetCode(tRetCode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so subclass instances never compare equal to this
        // type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SyncAnonymityChannelVxRsp obj = (SyncAnonymityChannelVxRsp) o;
        return JceUtil.equals(this.tRetCode, obj.tRetCode);
    }

	public int hashCode(){
		int[] seq=new int[1];
		seq[0]=JceUtil.hashCode(this.tRetCode);
		// With a single field hash h the result is 31 + h; for example h = 7 gives 38.
		return Arrays.hashCode(seq);
	}

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The copy is shallow: both objects point at one CommonRetCode, so changing it through
            // either is seen by the other.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // When tRetCode is null nothing is written, leaving an empty struct body.
        if (null != this.tRetCode) {
            _os.write(tRetCode, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // Reading tag 0 as optional lets a stream without the result still decode.
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SyncAnonymityChannelVxRsp> CREATOR = new Parcelable.Creator<SyncAnonymityChannelVxRsp>() {
        public SyncAnonymityChannelVxRsp createFromParcel(Parcel source) {
            final byte[] bytes = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);
            SyncAnonymityChannelVxRsp result = new SyncAnonymityChannelVxRsp();
            result.readFrom(jis);
            return result;
        }

        public SyncAnonymityChannelVxRsp[] newArray(int size) {
            return new SyncAnonymityChannelVxRsp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes this object through writeTo and stores the bytes as one array; the flags
        // argument is not used.
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        byte[] bytes = jos.toByteArray();
        dest.writeByteArray(bytes);
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SyncAnonymityChannelVxRsp";
    }
}
