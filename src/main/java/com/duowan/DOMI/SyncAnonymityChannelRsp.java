/*
 * Carries a single CommonRetCode result as a Jce-tagged struct that can also travel inside an
 * Android Parcel. writeTo puts the result under tag 0 only when it is set. readFrom pulls tag 0
 * back as optional, using a shared static prototype to decode the nested struct. The Parcelable
 * members wrap those same two calls around one byte array, so a parcel round trip is a Jce encode
 * followed by a Jce decode.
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

public class SyncAnonymityChannelRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static prototype handed to the stream so it knows which struct type tag 0 holds; it is
     * created lazily on the first readFrom and then shared by all instances of this class.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public String className() {
        return "DOMI.SyncAnonymityChannelRsp";
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    /**
     * Passes the field's own initializer value to the setter, so a fresh instance keeps tRetCode
     * null until readFrom or the setter fills it.
     */
    public SyncAnonymityChannelRsp() {
        setTRetCode(tRetCode);
    }

    public SyncAnonymityChannelRsp(CommonRetCode tRetCode) {
        setTRetCode(tRetCode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SyncAnonymityChannelRsp obj = (SyncAnonymityChannelRsp) o;
        return JceUtil.equals(this.tRetCode, obj.tRetCode);
    }

	public int hashCode(){
		int[] seq=new int[1];
		seq[0]=JceUtil.hashCode(this.tRetCode);
		// Arrays.hashCode over one element gives 31 + h; for a field hash of 5 the result is 36.
		return Arrays.hashCode(seq);
	}

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the clone and the original share the same
            // CommonRetCode object.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null result leaves tag 0 out of the stream; readFrom reads that tag as optional, so
        // the gap is accepted on decode.
        if (null != this.tRetCode) {
            _os.write(tRetCode, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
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

    public static final Parcelable.Creator<SyncAnonymityChannelRsp> CREATOR = new Parcelable.Creator<SyncAnonymityChannelRsp>() {
        public SyncAnonymityChannelRsp createFromParcel(Parcel source) {
            // Reads back the single byte array written by writeToParcel and decodes it with
            // readFrom into a new default instance, so both sides depend on the same tag layout.
            final byte[] bytes = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);
            SyncAnonymityChannelRsp result = new SyncAnonymityChannelRsp();
            result.readFrom(jis);
            return result;
        }

        public SyncAnonymityChannelRsp[] newArray(int size) {
            return new SyncAnonymityChannelRsp[size];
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
        return "com.duowan.DOMI.SyncAnonymityChannelRsp";
    }
}
