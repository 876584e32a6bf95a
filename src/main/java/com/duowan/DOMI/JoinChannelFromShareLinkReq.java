/*
 * Carries a user id and a share link for a request to join a channel through a shared link, and
 * converts them between JCE bytes and Android parcels. writeTo emits tId under tag 0 and
 * sShareLink under tag 1, and readFrom reads the same two tags in the same order. writeToParcel
 * encodes through writeTo, and CREATOR decodes through readFrom on a new instance. equals and
 * hashCode both cover the same two fields. The static cache_tId is shared by all instances and
 * serves only as the type sample for decoding tag 0.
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

public class JoinChannelFromShareLinkReq extends JceStruct implements Cloneable, Parcelable {

    public JoinChannelFromShareLinkReq() {
        // These assignments repeat the defaults, so a new request starts with no user id and an
        // empty link, not a null one.
        this.tId = null;
        this.sShareLink = "";
        this.setTId(this.tId);
        this.setSShareLink(this.sShareLink);
    }

    public JoinChannelFromShareLinkReq(UserId id, String shareLink) {
        this.tId = null;
        this.sShareLink = "";
        // The constructor stores both arguments as given, including null.
        this.setTId(id);
        this.setSShareLink(shareLink);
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
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other != null && this.getClass() == other.getClass()) {
            JoinChannelFromShareLinkReq req = (JoinChannelFromShareLinkReq)other;
            // Both fields must match; JceUtil.equals is given null-capable fields, such as a null
            // tId on either side.
            return JceUtil.equals(this.tId, req.tId) && JceUtil.equals(this.sShareLink, req.sShareLink);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int[] values = new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sShareLink)};
        int hash = Arrays.hashCode(values);
        return hash;
    }

    @Override
    public Object clone() {
        Object copy = null;

        try {
            // The copy is shallow, so it shares the same UserId object; if cloning throws, null is
            // returned.
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return copy;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null field is skipped; with the default empty link, tag 1 is still written because
        // only null is skipped.
        if(null != this.tId) {
            stream.write(this.tId, 0);
        }

        if(null != this.sShareLink) {
            stream.write(this.sShareLink, 1);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        if(cache_tId == null) {
            // Built on the first decode by any instance and kept as the type sample for tag 0.
            cache_tId = new UserId();
        }

        this.setTId((UserId)stream.read(cache_tId, 0, false));
        // Tag 1 is read as optional, so bytes without a link decode without an error.
        this.setSShareLink(stream.readString(1, false));
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.sShareLink, "sShareLink");
    }

    public String className() {
        return "DOMI.JoinChannelFromShareLinkReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelFromShareLinkReq";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        // The flags argument is not used; the parcel holds the JCE encoding as one byte array.
        this.writeTo(stream);
        byte[] bytes = stream.toByteArray();
        parcel.writeByteArray(bytes);
    }

    public static final Parcelable.Creator<JoinChannelFromShareLinkReq> CREATOR = new Parcelable.Creator<JoinChannelFromShareLinkReq>() {
        @Override
        public JoinChannelFromShareLinkReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            // The default constructor runs first, so the object starts with an empty link before
            // readFrom overwrites both fields.
            JoinChannelFromShareLinkReq req = new JoinChannelFromShareLinkReq();
            req.readFrom(stream);
            return req;
        }

        @Override
        public JoinChannelFromShareLinkReq[] newArray(int size) {
            return new JoinChannelFromShareLinkReq[size];
        }
    };
    static UserId cache_tId;
    public UserId tId;
    public String sShareLink;

}
