/*
 * Wraps a single CommonRetCode result in a JCE struct that can also travel through Android
 * Parcels. writeTo puts the result under tag 0 only when it is set, and readFrom decodes tag 0
 * using the shared static cache_tRetCode as a template. writeToParcel and CREATOR carry the
 * encoded bytes as one byte array.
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

public class BanChannelRoomVxRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Reads back the byte array from writeToParcel and decodes it with readFrom into a new
     * instance.
     */
    public static final Parcelable.Creator<BanChannelRoomVxRsp> CREATOR = new Parcelable.Creator<BanChannelRoomVxRsp>() {
        @Override
        public BanChannelRoomVxRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            BanChannelRoomVxRsp rsp = new BanChannelRoomVxRsp();
            rsp.readFrom(jceInputStream);
            return rsp;
        }

        @Override
        public BanChannelRoomVxRsp[] newArray(int i) {
            return new BanChannelRoomVxRsp[i];
        }
    };

    /**
     * Built once on the first readFrom and then shared by every instance as the decode template
     * for tag 0.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public BanChannelRoomVxRsp() {
        setTRetCode(this.tRetCode);
    }

    public BanChannelRoomVxRsp(CommonRetCode _tRetCode) {
        setTRetCode(_tRetCode);
    }

    public String className() {
        return "DOMI.BanChannelRoomVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BanChannelRoomVxRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode _tRetCode) {
        this.tRetCode = _tRetCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if ((other == null) || (getClass() != other.getClass()))
            return false;
        BanChannelRoomVxRsp that = (BanChannelRoomVxRsp) other;
        // Equal only when both objects are exactly this class and their tRetCode values match
        // under JceUtil.equals.
        return JceUtil.equals(this.tRetCode, that.tRetCode);
    }

    public int hashCode() {
        // With one element, Arrays.hashCode gives 31 + h, where h is the hash of tRetCode.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    public Object clone() {
        Object copy = null;
        try {
            // Shallow copy: the clone shares the same CommonRetCode object, and null comes back if
            // cloning throws.
            Object cloned = super.clone();
            copy = cloned;
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public void writeTo(JceOutputStream outputStream) {
        // A null result is skipped, so an instance built with the default constructor writes
        // nothing to the stream.
        if (this.tRetCode != null)
            outputStream.write(this.tRetCode, 0);
    }

    public void readFrom(JceInputStream inputStream) {
        if (cache_tRetCode == null)
            cache_tRetCode = new CommonRetCode();
        setTRetCode((CommonRetCode) inputStream.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tRetCode, "tRetCode");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTo fills the stream first, so the byte array written to the Parcel holds the
        // complete encoding.
        JceOutputStream outputStream = new JceOutputStream();
        writeTo(outputStream);
        parcel.writeByteArray(outputStream.toByteArray());
    }

}
