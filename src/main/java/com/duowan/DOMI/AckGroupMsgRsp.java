/*
 * Wraps one CommonRetCode under JCE tag 0 as the reply to a group-message ack. writeTo writes it
 * only when it is set, and readFrom decodes it using a static CommonRetCode template built on the
 * first call. The Parcelable methods carry the encoded bytes as one byte array.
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
 * 客户端关于群消息的ack上报返回
 */
public class AckGroupMsgRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * The field starts null, so writeTo on a default instance writes nothing.
     */
    public AckGroupMsgRsp() {
        setTRetCode(tRetCode);
    }

    public AckGroupMsgRsp(CommonRetCode tRetCode) {
        setTRetCode(tRetCode);
    }

    public static final Creator<AckGroupMsgRsp> CREATOR = new Creator<AckGroupMsgRsp>() {

        @Override
        public AckGroupMsgRsp createFromParcel(final Parcel p) {
            // Must be the single array written by writeToParcel.
            byte[] readtemp = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(readtemp);
            AckGroupMsgRsp ackgroupmsgrsp = new AckGroupMsgRsp();
            ackgroupmsgrsp.readFrom(jis);
            return ackgroupmsgrsp;
        }

        @Override
        public AckGroupMsgRsp[] newArray(final int size) {
            return new AckGroupMsgRsp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.tRetCode) {
            jceOutputStream.write(this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Created once and shared by all instances; read takes it as the type template for tag 0,
        // and its result is stored through setTRetCode.
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
    }

    /**
     * Appends the return code under its field name at the given indent level.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.tRetCode, "tRetCode");
    }

    /**
     * The clone shares the same CommonRetCode object as the original.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        AckGroupMsgRsp that = (AckGroupMsgRsp) other;
        return JceUtil.equals(this.tRetCode, that.tRetCode);
    }

    /**
     * Arrays.hashCode over a single hash h gives 31 + h.
     */
    public int hashCode() {
        int[] hashes = new int[1];
        hashes[0] = JceUtil.hashCode(this.tRetCode);
        return Arrays.hashCode(hashes);
    }

    public String className() {
        return "DOMI.AckGroupMsgRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AckGroupMsgRsp";
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    /**
     * Stores the reference as given; null makes writeTo skip tag 0.
     */
    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public CommonRetCode tRetCode = null;

    static CommonRetCode cache_tRetCode;


}
