/*
 * Holds a response made of a CommonRetCode and a list of strings, and converts it to and from the
 * JCE tagged format under tags 0 and 1. writeTo skips either field when it is null. readFrom reads
 * both as optional in the same order, using static prototypes for their types. The Parcelable
 * methods pass the JCE bytes as one byte array.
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

public class ModifyPostRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * 返回码
     */

    public CommonRetCode tRetCode = null;

    /**
     * 命中的敏感词
     */

    public ArrayList<String> vSensitiveWords = null;

    /**
     * Leaves both fields null; readFrom then sets them from a stream.
     */
    public ModifyPostRsp() {
        this.setTRetCode(this.tRetCode);
        this.setVSensitiveWords(this.vSensitiveWords);
    }

    public ModifyPostRsp(CommonRetCode tRetCode, ArrayList<String> vSensitiveWords) {
        this.setTRetCode(tRetCode);
        this.setVSensitiveWords(vSensitiveWords);
    }

    /**
     * 返回码
     */

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    /**
     * 返回码
     */

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    /**
     * 命中的敏感词
     */

    public ArrayList<String> getVSensitiveWords() {
        return vSensitiveWords;
    }

    /**
     * 命中的敏感词
     */

    public void setVSensitiveWords(ArrayList<String> vSensitiveWords) {
        this.vSensitiveWords = vSensitiveWords;
    }

    @Override

    public boolean equals(Object _o) {

        if (this == _o) return true;
        if (_o == null || getClass() != _o.getClass()) return false;

        ModifyPostRsp _t = (ModifyPostRsp) _o;

        // Equal only for the exact same class with equal tRetCode and vSensitiveWords per
        // JceUtil.equals; hashCode combines the same two fields in the same order.
        return (JceUtil.equals(tRetCode, _t.tRetCode)

                && JceUtil.equals(vSensitiveWords, _t.vSensitiveWords)

        );
    }

    @Override

    public int hashCode() {

        return Arrays.hashCode(new int[]{

                JceUtil.hashCode(tRetCode),

                JceUtil.hashCode(vSensitiveWords)

        });
    }

    @Override

    public Object clone() {

        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override

    public void writeTo(JceOutputStream _os) {

        // A null field is left out of the output, so an instance with both fields null writes
        // nothing to the stream.
        if (null != this.tRetCode)

        {
            _os.write(this.tRetCode, 0);

        }

        if (null != this.vSensitiveWords)

        {
            _os.write(this.vSensitiveWords, 1);

        }
    }

    /**
     * Shared prototypes that tell the stream what to build: a CommonRetCode for tag 0 and, through
     * the single empty-string element, a list of String for tag 1.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<String> cache_vSensitiveWords;

    @Override

    public void readFrom(JceInputStream _is) {

        if (null == cache_tRetCode) {

            cache_tRetCode = new CommonRetCode();
        }

        // The read is optional, and the cast relies on the stream building a value of
        // cache_tRetCode's type.
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

        if (null == cache_vSensitiveWords) {

            cache_vSensitiveWords = new ArrayList<>();
            cache_vSensitiveWords.add("");
        }

        this.setVSensitiveWords((ArrayList<String>) _is.read(cache_vSensitiveWords, 1, false));
    }

    @Override

    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(tRetCode, "tRetCode");
        _ds.display(vSensitiveWords, "vSensitiveWords");
    }

    @Override

    public int describeContents() {

        return 0;
    }

    @Override

    public void writeToParcel(Parcel parcel, int flag) {

        // Parcels carry the JCE encoding as a byte array, and createFromParcel decodes it with
        // readFrom into a new instance.
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<ModifyPostRsp> CREATOR = new Creator<ModifyPostRsp>() {

        @Override

        public ModifyPostRsp createFromParcel(Parcel source) {

            byte[] _ds = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_ds);
            ModifyPostRsp _t = new ModifyPostRsp();
            _t.readFrom(_is);
            return _t;
        }

        @Override

        public ModifyPostRsp[] newArray(int size) {

            return new ModifyPostRsp[size];
        }
    };

    /**
     * Fixed DOMI-prefixed name; fullClassName gives the Java package path.
     */
    public String className() {

        return "DOMI.ModifyPostRsp";
    }

    public String fullClassName() {

        return "com.duowan.DOMI.ModifyPostRsp";
    }
}
