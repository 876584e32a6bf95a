/*
 * Represents a reply made of a result code and a list of heartbeat status records. It is
 * serialized under JCE tags 0 and 1 and parcelled as the raw encoded bytes. Null fields are left
 * out of the encoding, and readFrom reads both tags as optional. Decoding depends on two static
 * prototypes, built once on the first readFrom and shared across all instances, that tell the
 * stream which struct and element types to create.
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

public class GetOnlineSteRsp extends JceStruct implements Cloneable, Parcelable {

    public CommonRetCode tRetCode = null;

    public ArrayList<HeartBeatSte> vSte = null;

    /**
     * Both fields remain null; the setter calls change nothing.
     */
    public GetOnlineSteRsp() {
        setTRetCode(tRetCode);
        setVSte(vSte);
    }

    public GetOnlineSteRsp(CommonRetCode tRetCode, ArrayList<HeartBeatSte> vSte) {
        setTRetCode(tRetCode);
        setVSte(vSte);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<HeartBeatSte> getVSte() {
        return vSte;
    }

    public void setVSte(ArrayList<HeartBeatSte> vSte) {
        this.vSte = vSte;
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        GetOnlineSteRsp that = (GetOnlineSteRsp) o;

        return
                JceUtil.equals(this.tRetCode, that.tRetCode) &&
                        JceUtil.equals(this.vSte, that.vSte);
    }


    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tRetCode),
                JceUtil.hashCode(this.vSte),
        });
    }


    /**
     * A CloneNotSupportedException is swallowed, so the method returns null in that case.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * The tag numbers here must match those in readFrom. Changing either side alone breaks
     * decoding of data written by the other.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.tRetCode) {
            _os.write(tRetCode, 0);
        }
        if (null != this.vSte) {
            _os.write(vSte, 1);
        }
    }

    static CommonRetCode cache_tRetCode;
    static ArrayList<HeartBeatSte> cache_vSte;

    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) (_is.read(cache_tRetCode, 0, false)));
        // The prototype is built only once. Its single HeartBeatSte entry marks the element type,
        // since the list's generic type is erased at runtime.
        if (null == cache_vSte) {
            cache_vSte = new ArrayList<HeartBeatSte>();
            HeartBeatSte _cache_roow_0 = new HeartBeatSte();
            cache_vSte.add(_cache_roow_0);
        }
        this.setVSte((ArrayList<HeartBeatSte>) (_is.read(cache_vSte, 1, false)));
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vSte, "vSte");
    }


    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }


    /**
     * Zero signals that the parcel holds no file descriptors, which fits because only a byte array
     * is written.
     */
    public int describeContents() {
        return 0;
    }


    public String fullClassName() {
        return "com.duowan.DOMI.GetOnlineSteRsp";
    }


    public String className() {
        return "DOMI.GetOnlineSteRsp";
    }


    public static final Creator<GetOnlineSteRsp> CREATOR = new Creator<GetOnlineSteRsp>() {

        // Rebuilds the object by wrapping the parcel's byte array in a stream and running readFrom
        // on a fresh instance, the reverse of writeToParcel.
        public GetOnlineSteRsp createFromParcel(Parcel parcel) {
            byte[] _buf = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_buf);
            GetOnlineSteRsp _ret = new GetOnlineSteRsp();
            _ret.readFrom(_is);
            return _ret;
        }


        public GetOnlineSteRsp[] newArray(int size) {
            return new GetOnlineSteRsp[size];
        }
    };
}
