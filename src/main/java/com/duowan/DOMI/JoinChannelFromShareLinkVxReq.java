/*
 * Carries a user id and a share link for the Vx form of a share-link join request, and converts
 * them between JCE bytes and Android parcels. writeTo puts tId under tag 0 and sShareLink under
 * tag 1, and readFrom reads the same tags in the same order. The parcel format is just those JCE
 * bytes, so writeToParcel depends on writeTo and CREATOR depends on readFrom. The static cache_tId
 * is shared by all instances and acts only as the type sample for decoding tag 0.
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

public class JoinChannelFromShareLinkVxReq extends JceStruct implements Cloneable, Parcelable {

    public JoinChannelFromShareLinkVxReq() {
        // These set the defaults first: no user id and an empty, non-null link.
        this.tId = null;
        this.sShareLink = "";
        this.setTId(this.tId);
        this.setSShareLink(this.sShareLink);
    }

    public JoinChannelFromShareLinkVxReq(UserId id, String shareLink) {
        this.tId = null;
        this.sShareLink = "";
        // Arguments are stored as given; passing null for the link replaces the empty default.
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
            JoinChannelFromShareLinkVxReq req = (JoinChannelFromShareLinkVxReq)other;
            // Equal only when both the user id and the link match; hashCode uses the same two
            // fields.
            return JceUtil.equals(this.tId, req.tId) && JceUtil.equals(this.sShareLink, req.sShareLink);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For example, two requests with the same tId and link give identical arrays and so the
        // same hash.
        int[] values = new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sShareLink)};
        int hash = Arrays.hashCode(values);
        return hash;
    }

    @Override
    public Object clone() {
        Object copy = null;

        try {
            // The copy is shallow and shares the UserId object; null is returned if cloning
            // throws.
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return copy;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Only null fields are skipped; an empty link is still written under tag 1.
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
            // Made on the first decode by any instance and reused as the sample that tells the
            // stream what type tag 0 holds.
            cache_tId = new UserId();
        }

        this.setTId((UserId)stream.read(cache_tId, 0, false));
        // Tag 1 is optional, so bytes without a link decode without an error.
        this.setSShareLink(stream.readString(1, false));
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.sShareLink, "sShareLink");
    }

    public String className() {
        return "DOMI.JoinChannelFromShareLinkVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelFromShareLinkVxReq";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags argument is ignored; the whole struct goes into the parcel as one JCE byte
        // array.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        byte[] bytes = stream.toByteArray();
        parcel.writeByteArray(bytes);
    }

    public static final Parcelable.Creator<JoinChannelFromShareLinkVxReq> CREATOR = new Parcelable.Creator<JoinChannelFromShareLinkVxReq>() {
        @Override
        public JoinChannelFromShareLinkVxReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            // The default constructor runs before readFrom, so the object holds an empty link
            // until tag 1 is read.
            JoinChannelFromShareLinkVxReq req = new JoinChannelFromShareLinkVxReq();
            req.readFrom(stream);
            return req;
        }

        @Override
        public JoinChannelFromShareLinkVxReq[] newArray(int size) {
            return new JoinChannelFromShareLinkVxReq[size];
        }
    };
    static UserId cache_tId;
    public UserId tId;
    public String sShareLink;

}
