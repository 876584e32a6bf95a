/*
 * Holds a reply made of one CommonRetCode and moves it between three forms: the JCE tagged binary
 * stream through writeTo and readFrom, an Android Parcel that wraps those same bytes, and text
 * through display. writeTo emits tRetCode under tag 0 only when it is non-null, and readFrom reads
 * tag 0 back as optional, so a null field is simply absent from the encoding. The static
 * cache_tRetCode is created on the first readFrom and then shared by every instance as the type
 * template handed to the stream. equals and hashCode both look only at tRetCode, which keeps them
 * consistent.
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

public class AuthorizeChannelAdminVxRsp extends JceStruct implements Cloneable, Parcelable {
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public AuthorizeChannelAdminVxRsp() {
        // Passes the field's own null default back through the setter, so a new instance starts
        // with no return code.
        setTRetCode(this.tRetCode);
    }

    public AuthorizeChannelAdminVxRsp(CommonRetCode commonRetCode) {
        setTRetCode(commonRetCode);
    }

    public String className() {
        return "DOMI.AuthorizeChannelAdminVxRsp";
    }

    @Override // com.duowan.taf.jce.JceStruct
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
        return JceUtil.equals(this.tRetCode, ((AuthorizeChannelAdminVxRsp) obj).tRetCode);
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AuthorizeChannelAdminVxRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Builds the shared template lazily, once; later reads by any instance reuse it instead of
        // allocating.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // Tag 0 must match the tag used in writeTo, and false marks the field as optional in the
        // stream.
        setTRetCode((CommonRetCode) jceInputStream.read((JceStruct) cache_tRetCode, 0, false));
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tRetCode != null) {
            jceOutputStream.write((JceStruct) this.tRetCode, 0);
        }
    }

    public Object clone() {
        try {
            // Object.clone gives a shallow copy, so the clone shares the same CommonRetCode object
            // with this one.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        // The Parcel holds the JCE encoding as one length-prefixed byte array, which
        // createFromParcel reads back with createByteArray; the flags argument is not used.
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<AuthorizeChannelAdminVxRsp> CREATOR = new Parcelable.Creator<AuthorizeChannelAdminVxRsp>() {

        public AuthorizeChannelAdminVxRsp createFromParcel(Parcel parcel) {
            AuthorizeChannelAdminVxRsp authorizeChannelAdminVxRsp = new AuthorizeChannelAdminVxRsp();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            authorizeChannelAdminVxRsp.readFrom(jceInputStream);
            return authorizeChannelAdminVxRsp;
        }

        public AuthorizeChannelAdminVxRsp[] newArray(int i) {
            return new AuthorizeChannelAdminVxRsp[i];
        }
    };
}
