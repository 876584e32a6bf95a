/*
 * Holds a request made of a user identity and a share-link string, and converts it to the JCE
 * tagged binary form and to an Android Parcel. writeTo and readFrom set the wire layout: tag 0 is
 * the identity and tag 1 is the link. The Parcel path reuses that layout by storing the JCE bytes
 * as a single byte array. Every instance shares the static cache_tId template, which is created
 * lazily on the first readFrom.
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

public class GetChannelInfoByShareLinkReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * This is static, so one template object serves every instance and every readFrom call. It
     * stays null until the first decode.
     */
    static UserId cache_tId;
    public UserId tId = null;

    public String sShareLink = "";

    /**
     * The setters receive the fields' own initial values, so tId stays null and sShareLink stays
     * empty. CREATOR builds objects with this constructor before it calls readFrom.
     */
    public GetChannelInfoByShareLinkReq() {
        setTId(this.tId);
        setSShareLink(this.sShareLink);
    }

    public GetChannelInfoByShareLinkReq(UserId tId, String sShareLink) {
        setTId(tId);
        setSShareLink(sShareLink);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId id) {
        this.tId = id;
    }

    public String getSShareLink() {
        return this.sShareLink;
    }

    public void setSShareLink(String shareLink) {
        this.sShareLink = shareLink;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check compares getClass instead of using instanceof, so an instance of a subclass
        // never equals an instance of this class, even when every field matches.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetChannelInfoByShareLinkReq getChannelInfoByShareLinkReq = (GetChannelInfoByShareLinkReq) obj;
        return JceUtil.equals(this.tId, getChannelInfoByShareLinkReq.tId) && JceUtil.equals(this.sShareLink, getChannelInfoByShareLinkReq.sShareLink);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the two field hashes as 31*(31+h0)+h1. For field hashes 2 and 5
        // that gives 31*33+5 = 1028. It uses the same two fields as equals, so equal objects get
        // equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sShareLink)});
    }

    @Override
    public Object clone() {
        // If super.clone refuses, this returns null instead of throwing, so callers must check the
        // result.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field is skipped and its tag does not appear in the output. readFrom reads both
        // tags with the required flag false, so this output can still be decoded.
        if (this.tId != null) {
            jceOutputStream.write((JceStruct) this.tId, 0);
        }
        if (this.sShareLink != null) {
            jceOutputStream.write(this.sShareLink, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The template is built once and passed to read so that read knows which struct type tag 0
        // holds.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read((JceStruct) cache_tId, 0, false));
        // The tag numbers must match writeTo: 0 for the identity and 1 for the link.
        setSShareLink(jceInputStream.readString(1, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.tId, "tId");
        jceDisplayer.display(this.sShareLink, "sShareLink");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The whole struct goes into the Parcel as one JCE-encoded byte
     * array, so createFromParcel must read it back with createByteArray.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelInfoByShareLinkReq> CREATOR = new Parcelable.Creator<GetChannelInfoByShareLinkReq>() {
        public GetChannelInfoByShareLinkReq createFromParcel(Parcel parcel) {
            // This reverses writeToParcel: the bytes are wrapped in a JCE stream and decoded into
            // a freshly constructed instance.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetChannelInfoByShareLinkReq getChannelInfoByShareLinkReq = new GetChannelInfoByShareLinkReq();
            getChannelInfoByShareLinkReq.readFrom(jceInputStream);
            return getChannelInfoByShareLinkReq;
        }

        public GetChannelInfoByShareLinkReq[] newArray(int i) {
            return new GetChannelInfoByShareLinkReq[i];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelInfoByShareLinkReq";
    }

    public String className() {
        return "DOMI.GetChannelInfoByShareLinkReq";
    }
}
