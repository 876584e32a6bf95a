/*
 * Builds a JCE request holding one UserId under tag 0. writeTo writes that tag only when tId is
 * set. readFrom reads it as an optional tag into a shared static template. equals, hashCode and
 * display all go by this single field, and className gives the struct's name as
 * "HUYA.GetMediaAuthInfoReq".
 */
package com.dallevex.mint.common.huyasdk.verify;

import com.duowan.HUYA.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Asks the liveui servant for the media token of a user (getMediaAuthInfo).
 */
public class GetMediaAuthInfoReq extends JceStruct implements Cloneable {

    public UserId tId = null;

    public GetMediaAuthInfoReq() {
        // Passes the field's own null default through the setter, so a new request has no user.
        this.setTId(this.tId);
    }

    public GetMediaAuthInfoReq(UserId tId) {
        this.setTId(tId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetMediaAuthInfoReq other = (GetMediaAuthInfoReq) o;
        return JceUtil.equals(tId, other.tId);
    }

    @Override
    public int hashCode() {
        // Wraps the one field hash in an array hash, keeping the same shape as multi-field
        // structs.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        // Returns null if the superclass refuses to clone.
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null tId writes nothing, so the encoded request then has no tag 0.
        if (null != tId) {
            _os.write(tId, 0);
        }
    }

    /**
     * Template instance for readFrom, made lazily on the first read and shared by every instance
     * of this class.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The false marks tag 0 as optional, so a stream without it does not fail the read.
        this.setTId((UserId) _is.read(cache_tId, 0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
    }

    public String className() {
        return "HUYA.GetMediaAuthInfoReq";
    }

    public String fullClassName() {
        return "com.dallevex.mint.common.huyasdk.verify.GetMediaAuthInfoReq";
    }
}
