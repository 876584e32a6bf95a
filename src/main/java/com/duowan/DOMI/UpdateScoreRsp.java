/*
 * Wraps a single CommonRetCode result as a JCE struct under tag 0. It carries that result across
 * Android parcels by storing the JCE encoding as one byte array. When the result is null, writeTo
 * writes no tags at all.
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

public class UpdateScoreRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared prototype used as the template for reading tag 0. readFrom creates it lazily.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    /**
     * Reapplies the initializer, so tRetCode stays null.
     */
    public UpdateScoreRsp() {
        this.setTRetCode(tRetCode);
    }

    public UpdateScoreRsp(CommonRetCode tRetCode) {
        this.setTRetCode(tRetCode);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && this.getClass() == other.getClass()) {
            final UpdateScoreRsp that = (UpdateScoreRsp)other;
            // After the exact class check, equality depends only on tRetCode.
            return JceUtil.equals(this.tRetCode, that.tRetCode);
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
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
        // A null tRetCode means no tag is written, so the encoding that writeToParcel stores then
        // holds no fields.
        if (this.tRetCode != null) {
            os.write(this.tRetCode, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The prototype must exist before the tag-0 read below uses it as the template.
        if (UpdateScoreRsp.cache_tRetCode == null) {
            UpdateScoreRsp.cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode)is.read(UpdateScoreRsp.cache_tRetCode, 0, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        final JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.tRetCode, "tRetCode");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flag is unused. The encoded struct is stored as one byte array.
     */
    public void writeToParcel(Parcel dest, int flag) {
        final JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    public static final Creator<UpdateScoreRsp> CREATOR = new Creator<UpdateScoreRsp>() {
        public UpdateScoreRsp[] newArray(int size) {
            return new UpdateScoreRsp[size];
        }

        public UpdateScoreRsp createFromParcel(Parcel source) {
            // Must match the single byte array that writeToParcel wrote.
            final byte[] data = source.createByteArray();
            final JceInputStream _is = new JceInputStream();
            _is.warp(data);
            final UpdateScoreRsp value = new UpdateScoreRsp();
            value.readFrom(_is);
            return value;
        }
    };

    /**
     * Fixed literal names, which are unaffected by moving or renaming the class.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.UpdateScoreRsp";
    }

    public String className() {
        return "DOMI.UpdateScoreRsp";
    }
}
