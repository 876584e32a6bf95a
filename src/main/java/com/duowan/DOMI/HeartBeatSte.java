/*
 * Carries a long id, an int and a guid string, and converts them with the JCE tagged encoding for
 * peers and for Android Parcels. writeTo emits tags 0, 1 and 2 in that order, and readFrom reads
 * the same tags back, so the two must change together. Parcel transport wraps these methods:
 * writeToParcel stores the encoded bytes as one byte array, and CREATOR decodes them into a
 * default instance. equals and hashCode use all three fields.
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
 * 心跳请求报文
 */
public class HeartBeatSte extends JceStruct implements Cloneable, Parcelable {
    /**
     * DOMI id
     */
    public long lDomiID = 0;

    /**
     * Encoded under tag 1, between the id and the guid; a new instance starts at 0.
     */
    public int iLoginType = 0;

    /**
     * 登录guid
     */
    public String sGuid = "";

    /**
     * Feeds the initializers through the setters, giving 0, 0 and an empty string.
     */
    public HeartBeatSte() {

        setLDomiID(lDomiID);
        setILoginType(iLoginType);
        setSGuid(sGuid);
    }

    public HeartBeatSte(long lDomiID, int iLoginType, String sGuid) {
        setLDomiID(lDomiID);
        setILoginType(iLoginType);
        setSGuid(sGuid);
    }

    public long getLDomiID() {
        return lDomiID;
    }

    public void setLDomiID(long lDomiID) {
        this.lDomiID = lDomiID;
    }

    public int getILoginType() {
        return iLoginType;
    }

    public void setILoginType(int iLoginType) {
        this.iLoginType = iLoginType;
    }

    public String getSGuid() {
        return sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HeartBeatSte t = (HeartBeatSte) o;
        return (JceUtil.equals(lDomiID, t.lDomiID)
                && JceUtil.equals(iLoginType, t.iLoginType)
                && JceUtil.equals(sGuid, t.sGuid));
    }

    @Override
    public int hashCode() {
        int[] __h = new int[3];
        __h[0] = JceUtil.hashCode(lDomiID);
        __h[1] = JceUtil.hashCode(iLoginType);
        __h[2] = JceUtil.hashCode(sGuid);
        // Three slots combine as 29791 + 961*h0 + 31*h1 + h2, so swapping the id and the int would
        // change the hash.
        return Arrays.hashCode(__h);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // A swallowed CloneNotSupportedException makes this method return null.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {

        }
        ;
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        byte[] buff = jos.toByteArray();
        parcel.writeByteArray(buff);
    }

    public static final Creator<HeartBeatSte> CREATOR = new Creator<HeartBeatSte>() {

        @Override
        public HeartBeatSte createFromParcel(Parcel parcel) {
            byte[] buff = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(buff);
            HeartBeatSte result = new HeartBeatSte();
            result.readFrom(jis);
            return result;
        }

        @Override
        public HeartBeatSte[] newArray(int i) {
            // Required by Parcelable.Creator to build typed arrays; every slot starts null.
            return new HeartBeatSte[i];
        }
    };

    public void writeTo(JceOutputStream __os) {
        __os.write(lDomiID, 0);
        __os.write(iLoginType, 1);
        // A null guid is omitted from the stream, while the two numeric fields are always written.
        if (null != sGuid) {
            __os.write(sGuid, 2);
        }
    }

    public void readFrom(JceInputStream __is) {
        this.setLDomiID(__is.read(lDomiID, 0, false));
        this.setILoginType(__is.read(iLoginType, 1, false));
        // readString receives no current value, unlike the two numeric reads, so an absent tag 2
        // yields whatever the stream returns.
        this.setSGuid(__is.readString(2, false));
    }

    public void display(StringBuilder __sb, int __level) {
        JceDisplayer __ds = new JceDisplayer(__sb, __level);
        __ds.display(lDomiID, "lDomiID");
        __ds.display(iLoginType, "iLoginType");
        __ds.display(sGuid, "sGuid");
    }

    public String className() {
        // className drops the package prefix that fullClassName keeps.
        return "DOMI.HeartBeatSte";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.HeartBeatSte";
    }
}
