/*
 * Request that pairs a user id with a share link string, encoded under JCE tags 0 and 1. writeTo
 * omits either field when it is null, and readFrom decodes tag 0 through the shared static UserId
 * template and tag 1 with readString. The Parcelable side stores the JCE bytes as a single byte
 * array that CREATOR decodes into a fresh default instance.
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

public class GetPostInfoByShareLinkReq extends JceStruct implements Cloneable, Parcelable {

    public UserId tId = null;
    /**
     * Starts as the empty string rather than null, so a default instance still writes tag 1.
     */
    public String sShareLink = "";

    public GetPostInfoByShareLinkReq() {
        this.setTId(this.tId);
        this.setSShareLink(this.sShareLink);
    }

    public GetPostInfoByShareLinkReq(UserId tId, String sShareLink) {
        this.setTId(tId);
        this.setSShareLink(sShareLink);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public String getSShareLink() {
        return sShareLink;
    }

    public void setSShareLink(String sShareLink) {
        this.sShareLink = sShareLink;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetPostInfoByShareLinkReq other = (GetPostInfoByShareLinkReq) o;
        // Two requests are equal only when both the user id and the link match and the classes are
        // identical.
        return JceUtil.equals(tId, other.tId) && JceUtil.equals(sShareLink, other.sShareLink);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(sShareLink)});
    }

    /**
     * A CloneNotSupportedException from super.clone is swallowed, leaving null as the result.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        if (null != sShareLink) {
            _os.write(sShareLink, 1);
        }
    }

    /**
     * Built on the first decode and shared by all instances as the type template for tag 0.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) _is.read(cache_tId, 0, false));

        // No fallback value is passed, so whatever readString yields for tag 1 replaces the empty
        // default.
        this.setSShareLink(_is.readString(1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.sShareLink, "sShareLink");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo and stores the bytes as one array; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetPostInfoByShareLinkReq> CREATOR = new Parcelable.Creator<GetPostInfoByShareLinkReq>() {

        // Must read exactly the one byte array that writeToParcel wrote, then decode it with
        // readFrom.
        public GetPostInfoByShareLinkReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetPostInfoByShareLinkReq jceStruct = new GetPostInfoByShareLinkReq();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetPostInfoByShareLinkReq[] newArray(int size) {
            return new GetPostInfoByShareLinkReq[size];
        }
    };


    /**
     * Hard-coded names that stay the same if the class is renamed.
     */
    public String className() {
        return "DOMI.GetPostInfoByShareLinkReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetPostInfoByShareLinkReq";
    }

}
