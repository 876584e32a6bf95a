/*
 * Pairs a CommonRetCode result under tag 0 with a numeric id under tag 1 in the JCE tagged format.
 * It moves through Android parcels as a single encoded byte array. readFrom decodes tag 0 through
 * a lazily created prototype that every instance shares, and equals and hashCode cover both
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

import java.util.Arrays;

public class UploadVideoTransCodeRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Template for reading tag 0. readFrom creates it on first use, and all instances share it.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;
    public long lId = 0;

    /**
     * Reapplies the initializers, which leaves tRetCode null and lId at 0.
     */
    public UploadVideoTransCodeRsp() {
        this.setTRetCode(tRetCode);
        this.setLId(lId);
    }

    public UploadVideoTransCodeRsp(CommonRetCode tRetCode, long lId) {
        this.setTRetCode(tRetCode);
        this.setLId(lId);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public long getLId() {
        return this.lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The classes must match exactly, so a subclass instance is never equal to this class.
        if (other != null && this.getClass() == other.getClass()) {
            final UploadVideoTransCodeRsp that = (UploadVideoTransCodeRsp)other;
            return JceUtil.equals(this.tRetCode, that.tRetCode) && JceUtil.equals(this.lId, that.lId);
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.lId)});
    }

    @Override
    public Object clone() {
        // Delegates to super.clone(). A CloneNotSupportedException is swallowed, and null is
        // returned.
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Tag 0 is skipped when tRetCode is null, but lId is always written. Even a default
        // instance therefore carries tag 1 with the value 0.
        if (this.tRetCode != null) {
            os.write(this.tRetCode, 0);
        }
        os.write(this.lId, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The prototype must exist before the tag-0 read below passes it as the template.
        if (UploadVideoTransCodeRsp.cache_tRetCode == null) {
            UploadVideoTransCodeRsp.cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode)is.read(UploadVideoTransCodeRsp.cache_tRetCode, 0, false));
        // Passes the current lId and a false required flag, which matches the unconditional write
        // of tag 1.
        this.setLId(is.read(this.lId, 1, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        final JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.tRetCode, "tRetCode");
        _os.display(this.lId, "lId");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flag is ignored. The encoded struct is stored as one byte array.
     */
    public void writeToParcel(Parcel dest, int flag) {
        final JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    public static final Creator<UploadVideoTransCodeRsp> CREATOR = new Creator<UploadVideoTransCodeRsp>() {
        public UploadVideoTransCodeRsp[] newArray(int size) {
            return new UploadVideoTransCodeRsp[size];
        }

        public UploadVideoTransCodeRsp createFromParcel(Parcel source) {
            // Expects the single byte array that writeToParcel wrote.
            final byte[] data = source.createByteArray();
            final JceInputStream _is = new JceInputStream();
            _is.warp(data);
            final UploadVideoTransCodeRsp value = new UploadVideoTransCodeRsp();
            value.readFrom(_is);
            return value;
        }
    };

    /**
     * Fixed literal names, which are unaffected by moving or renaming the class.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.UploadVideoTransCodeRsp";
    }

    public String className() {
        return "DOMI.UploadVideoTransCodeRsp";
    }
}
