/*
 * Carries the reply to the matching request: a single CommonRetCode under tag 0, encoded in JCE
 * tagged binary form and moved through Android Parcels as one JCE byte array built by writeTo and
 * read back by readFrom.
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

/**
 * 打开报名查询返回
 */
public class GameReadyRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Takes the byte array from the parcel, wraps it in a JceInputStream and fills a new default
     * instance through readFrom.
     */
    public static final Creator<GameReadyRsp> CREATOR = new Creator<GameReadyRsp>() {
        public GameReadyRsp[] newArray(int size) {
            return new GameReadyRsp[size];
        }

        public GameReadyRsp createFromParcel(Parcel p) {
            byte[] byteArray = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(byteArray);
            GameReadyRsp gamereadyrsp = new GameReadyRsp();
            gamereadyrsp.readFrom(jis);
            return gamereadyrsp;
        }
    };
    /**
     * Starts null, so a freshly built reply holds no result code.
     */
    public CommonRetCode tRetCode = null;

    public GameReadyRsp() {
        setTRetCode(this.tRetCode);
    }

    public GameReadyRsp(CommonRetCode tRetCode) {
        setTRetCode(tRetCode);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GameReadyRsp other = (GameReadyRsp) o;
        return (JceUtil.equals(tRetCode, other.tRetCode));
    }

    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode) });
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is dropped and the method
     * returns null.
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
     * Writes nothing when tRetCode is null, so a default reply encodes no fields at all.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tRetCode) {
            _os.write(tRetCode, 0);
        }
    }

    /**
     * Shared by every instance and created only once, on the first readFrom, so the reader has a
     * CommonRetCode to decode tag 0 into.
     */
    static CommonRetCode cache_tRetCode;

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Wraps the whole writeTo output as one byte array, the same form that CREATOR unwraps.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);
        dest.writeByteArray(jos.toByteArray());
    }

    public String className() {
        return "DOMI.GameReadyRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GameReadyRsp";
    }
}
