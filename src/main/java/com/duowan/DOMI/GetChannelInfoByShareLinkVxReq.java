/*
 * Holds a request with a user identity and a share-link string, using the same tag layout as
 * GetChannelInfoByShareLinkReq: tag 0 is the identity and tag 1 is the link. It encodes through
 * JCE for the wire and through a single JCE byte array for Android Parcels. readFrom fills a
 * lazily created static template that all instances share, and it must use the same tags as
 * writeTo for a round trip to work.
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

public class GetChannelInfoByShareLinkVxReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * This is one template per class, shared by all instances. It stays null until readFrom first
     * needs it.
     */
    static UserId cache_tId;
    public UserId tId = null;

    public String sShareLink = "";

    /**
     * Re-applying the initial values leaves tId null and sShareLink as the empty string. This is
     * the starting state that CREATOR decodes into.
     */
    public GetChannelInfoByShareLinkVxReq() {
        setTId(this.tId);
        setSShareLink(this.sShareLink);
    }

    public GetChannelInfoByShareLinkVxReq(UserId tId, String sShareLink) {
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
        // Requiring identical runtime classes keeps equals symmetric: a subclass instance with the
        // same fields still compares unequal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetChannelInfoByShareLinkVxReq getChannelInfoByShareLinkVxReq = (GetChannelInfoByShareLinkVxReq) obj;
        return JceUtil.equals(this.tId, getChannelInfoByShareLinkVxReq.tId) && JceUtil.equals(this.sShareLink, getChannelInfoByShareLinkVxReq.sShareLink);
    }

    @Override
    public int hashCode() {
        // The result is 31*(31+h0)+h1 over the identity and link hashes. For example, 0 and 7 give
        // 961+7 = 968.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sShareLink)});
    }

    @Override
    public Object clone() {
        // A refused clone yields null rather than an exception, so callers must handle that case.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are left out of the stream instead of being written. readFrom treats both
        // tags as optional, which keeps such payloads readable.
        if (this.tId != null) {
            jceOutputStream.write((JceStruct) this.tId, 0);
        }
        if (this.sShareLink != null) {
            jceOutputStream.write(this.sShareLink, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The template is created only once and is then passed to read as the type template for
        // tag 0.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read((JceStruct) cache_tId, 0, false));
        // The link is read from tag 1 without requiring it, matching writeTo, which skips a null
        // link.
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
     * The Parcel flags are ignored. The content is the JCE encoding from writeTo, written as one
     * byte array.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelInfoByShareLinkVxReq> CREATOR = new Parcelable.Creator<GetChannelInfoByShareLinkVxReq>() {
        // This must read with createByteArray because writeToParcel stored a single byte array.
        // The bytes then go through readFrom on a default instance.
        public GetChannelInfoByShareLinkVxReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetChannelInfoByShareLinkVxReq getChannelInfoByShareLinkVxReq = new GetChannelInfoByShareLinkVxReq();
            getChannelInfoByShareLinkVxReq.readFrom(jceInputStream);
            return getChannelInfoByShareLinkVxReq;
        }

        public GetChannelInfoByShareLinkVxReq[] newArray(int i) {
            return new GetChannelInfoByShareLinkVxReq[i];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelInfoByShareLinkVxReq";
    }

    public String className() {
        return "DOMI.GetChannelInfoByShareLinkVxReq";
    }
}
