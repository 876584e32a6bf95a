/*
 * Wraps a single CommonRetCode, serialised under JCE tag 0 both to a raw stream and, through the
 * same bytes, into an Android Parcel. A null tRetCode is left out on write, and readFrom treats
 * tag 0 as optional. The static cache_tRetCode is created lazily on the first read and shared by
 * all instances as the decoding template. equals and hashCode look only at tRetCode.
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

public class AutoAddFriendRsp extends JceStruct implements Cloneable, Parcelable {
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public AutoAddFriendRsp() {
        // Keeps tRetCode null; the call only routes the default through the setter.
        setTRetCode(this.tRetCode);
    }

    public AutoAddFriendRsp(CommonRetCode commonRetCode) {
        setTRetCode(commonRetCode);
    }

    public String className() {
        return "DOMI.AutoAddFriendRsp";
    }

    @Override
    public void display(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).display(this.tRetCode, "tRetCode");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Because of the getClass comparison above, an instance of a subclass never equals this
        // one, even with the same tRetCode.
        return JceUtil.equals(this.tRetCode, ((AutoAddFriendRsp) obj).tRetCode);
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AutoAddFriendRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // Reads tag 0, the tag writeTo uses; the cast is needed because the stream returns a
        // general JceStruct.
        setTRetCode((CommonRetCode) jceInputStream.read((JceStruct) cache_tRetCode, 0, false));
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tRetCode != null) {
            jceOutputStream.write((JceStruct) this.tRetCode, 0);
        }
    }

    public Object clone() {
        try {
            // Shallow copy: the clone and the original share one CommonRetCode.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<AutoAddFriendRsp> CREATOR = new Parcelable.Creator<AutoAddFriendRsp>() {
        @Override
        public AutoAddFriendRsp createFromParcel(Parcel parcel) {
            // The decoding path for Parcels: a fresh instance, the bytes handed to a
            // JceInputStream through warp, then readFrom.
            AutoAddFriendRsp autoAddFriendRsp = new AutoAddFriendRsp();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            autoAddFriendRsp.readFrom(jceInputStream);
            return autoAddFriendRsp;
        }

        @Override
        public AutoAddFriendRsp[] newArray(int size) {
            return new AutoAddFriendRsp[size];
        }
    };
}
