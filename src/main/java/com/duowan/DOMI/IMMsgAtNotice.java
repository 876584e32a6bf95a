/*
 * Wraps one nested MsgInfo struct for the JCE tagged encoding and for Android Parcels, writing it
 * under tag 0. writeToParcel turns the writeTo bytes into a single byte array, and CREATOR decodes
 * that array through readFrom into a default instance. equals and hashCode depend only on the
 * nested struct.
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
 * 消息@人通知
 */
public class IMMsgAtNotice extends JceStruct implements Cloneable, Parcelable {
    /**
     * 被@的消息
     */
    public MsgInfo tMsgInfo = null;

    /**
     * A default instance holds a null MsgInfo, which writeTo then leaves out.
     */
    public IMMsgAtNotice() {

        setTMsgInfo(tMsgInfo);
    }

    public IMMsgAtNotice(MsgInfo tMsgInfo) {
        setTMsgInfo(tMsgInfo);
    }

    public MsgInfo getTMsgInfo() {
        return tMsgInfo;
    }

    public void setTMsgInfo(MsgInfo tMsgInfo) {
        this.tMsgInfo = tMsgInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IMMsgAtNotice t = (IMMsgAtNotice) o;
        // Equality is delegated to a JceUtil comparison of the nested MsgInfo values.
        return (JceUtil.equals(tMsgInfo, t.tMsgInfo));
    }

    @Override
    public int hashCode() {
        int[] __h = new int[1];
        __h[0] = JceUtil.hashCode(tMsgInfo);
        // One slot gives 31 + h, with h the JceUtil hash of the nested struct.
        return Arrays.hashCode(__h);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If CloneNotSupportedException is thrown, it is ignored and null is returned.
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

    public static final Creator<IMMsgAtNotice> CREATOR = new Creator<IMMsgAtNotice>() {

        @Override
        public IMMsgAtNotice createFromParcel(Parcel parcel) {
            byte[] buff = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(buff);
            IMMsgAtNotice result = new IMMsgAtNotice();
            result.readFrom(jis);
            return result;
        }

        @Override
        public IMMsgAtNotice[] newArray(int i) {
            return new IMMsgAtNotice[i];
        }
    };

    public void writeTo(JceOutputStream __os) {
        // A null MsgInfo writes nothing, so the stream then has no tag 0.
        if (null != tMsgInfo) {
            __os.write(tMsgInfo, 0);
        }
    }

    /**
     * Template instance shared by the whole class and created on the first decode.
     */
    static MsgInfo cache_tMsgInfo;

    public void readFrom(JceInputStream __is) {
        if (cache_tMsgInfo == null) {
            cache_tMsgInfo = new MsgInfo();
        }
        // The cast assumes the stream returns a struct of the same type as the MsgInfo template.
        this.setTMsgInfo((MsgInfo) __is.read(cache_tMsgInfo, 0, false));
    }

    public void display(StringBuilder __sb, int __level) {
        JceDisplayer __ds = new JceDisplayer(__sb, __level);
        __ds.display(tMsgInfo, "tMsgInfo");
    }

    public String className() {
        return "DOMI.IMMsgAtNotice";
    }

    public String fullClassName() {
        // Full package name, while className omits the com.duowan prefix.
        return "com.duowan.DOMI.IMMsgAtNotice";
    }
}
