/*
 * Carries one int value and encodes it in the JCE tagged format, both for peers and for Android
 * Parcels. writeToParcel writes the writeTo bytes as a single byte array, and CREATOR decodes such
 * an array through readFrom into a default instance. Tag 0 must therefore match in both methods.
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
 * 心跳变化通知
 */
public class HeartBeatChangeNotice extends JceStruct implements Cloneable, Parcelable {
    /**
     * 修改后的心跳时间
     */
    public int iHeartBeat = 0;

    /**
     * Re-sets the initializer, so a default instance holds 0 until readFrom replaces it.
     */
    public HeartBeatChangeNotice() {

        setIHeartBeat(iHeartBeat);
    }

    public HeartBeatChangeNotice(int iHeartBeat) {
        setIHeartBeat(iHeartBeat);
    }

    public int getIHeartBeat() {
        return iHeartBeat;
    }

    public void setIHeartBeat(int iHeartBeat) {
        this.iHeartBeat = iHeartBeat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HeartBeatChangeNotice t = (HeartBeatChangeNotice) o;
        return (JceUtil.equals(iHeartBeat, t.iHeartBeat));
    }

    @Override
    public int hashCode() {
        int[] __h = new int[1];
        __h[0] = JceUtil.hashCode(iHeartBeat);
        // One slot gives 31 + h; for example, a field hash of 5 yields 36.
        return Arrays.hashCode(__h);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {

        }
        ;
        return o;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel content has no file descriptors; only a byte array
        // is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        byte[] buff = jos.toByteArray();
        parcel.writeByteArray(buff);
    }

    public static final Creator<HeartBeatChangeNotice> CREATOR = new Creator<HeartBeatChangeNotice>() {

        @Override
        public HeartBeatChangeNotice createFromParcel(Parcel parcel) {
            // The byte array must be the next item in the parcel, placed there by writeToParcel.
            byte[] buff = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(buff);
            HeartBeatChangeNotice result = new HeartBeatChangeNotice();
            result.readFrom(jis);
            return result;
        }

        @Override
        public HeartBeatChangeNotice[] newArray(int i) {
            return new HeartBeatChangeNotice[i];
        }
    };

    public void writeTo(JceOutputStream __os) {
        // A primitive has no null case, so the value is passed to the stream under tag 0 on every
        // call.
        __os.write(iHeartBeat, 0);
    }

    public void readFrom(JceInputStream __is) {
        // The current value goes in with tag 0, and false marks the field as optional.
        this.setIHeartBeat(__is.read(iHeartBeat, 0, false));
    }

    public void display(StringBuilder __sb, int __level) {
        JceDisplayer __ds = new JceDisplayer(__sb, __level);
        __ds.display(iHeartBeat, "iHeartBeat");
    }

    public String className() {
        // className drops the package prefix that fullClassName keeps.
        return "DOMI.HeartBeatChangeNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.HeartBeatChangeNotice";
    }
}
