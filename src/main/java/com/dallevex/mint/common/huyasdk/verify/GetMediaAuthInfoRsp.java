/*
 * Holds the JCE response with one string, the token, under tag 0. It starts as "" rather than
 * null, so a fresh object always writes the tag. equals, hashCode and display go by that field
 * alone, as in the request struct.
 */
package com.dallevex.mint.common.huyasdk.verify;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Response of getMediaAuthInfo: the token that HYSdkModule hands to the media SDK.
 */
public class GetMediaAuthInfoRsp extends JceStruct implements Cloneable {

    public String sToken = "";

    public GetMediaAuthInfoRsp() {
        // Passes the "" default through the setter, so a new response has an empty token, not
        // null.
        this.setSToken(this.sToken);
    }

    public GetMediaAuthInfoRsp(String sToken) {
        this.setSToken(sToken);
    }

    public String getSToken() {
        return sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetMediaAuthInfoRsp other = (GetMediaAuthInfoRsp) o;
        return JceUtil.equals(sToken, other.sToken);
    }

    @Override
    public int hashCode() {
        // Wraps the single field hash in an array hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(sToken)});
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
        // A token set to null is skipped, leaving tag 0 out of the output.
        if (null != sToken) {
            _os.write(sToken, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is optional here, so a response without it does not fail the read.
        this.setSToken(_is.readString(0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sToken, "sToken");
    }

    public String className() {
        return "HUYA.GetMediaAuthInfoRsp";
    }

    public String fullClassName() {
        return "com.dallevex.mint.common.huyasdk.verify.GetMediaAuthInfoRsp";
    }
}
