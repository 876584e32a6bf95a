/*
 * Response to a share link request, held as a JCE struct with a common return code and the link
 * string. writeTo and readFrom map them to tags 0 and 1. The Parcelable methods carry that JCE
 * encoding as one Parcel byte array. equals and hashCode use both fields.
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

/**
 * GetShareLinkRsp 回包响应
 */
public class GetShareLinkRsp extends JceStruct implements Cloneable , Parcelable
{
    public CommonRetCode tRetCode = null;
    /**
     * Starts as the empty string rather than null, so by default writeTo still emits tag 1.
     */
    public String sShareLink = "";

    public GetShareLinkRsp()
    {
        setTRetCode(tRetCode);
        setSShareLink(sShareLink);
    }
    public GetShareLinkRsp(CommonRetCode tRetCode, String sShareLink)
    {
        setTRetCode(tRetCode);
        setSShareLink(sShareLink);
    }

    public CommonRetCode getTRetCode()
    {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode)
    {
        this.tRetCode = tRetCode;
    }

    public String getSShareLink()
    {
        return sShareLink;
    }

    public void setSShareLink(String sShareLink)
    {
        this.sShareLink = sShareLink;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GetShareLinkRsp other = (GetShareLinkRsp)o;
        // Equal only when the runtime classes are the same and both the return code and the link
        // match.
        return (
			JceUtil.equals(tRetCode, other.tRetCode)
			&& JceUtil.equals(sShareLink, other.sShareLink)
		);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new int[]{
			JceUtil.hashCode(tRetCode),
			JceUtil.hashCode(sShareLink),
		});
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
		// Both fields are optional on the wire and a null one is left out, so a response with
		// tRetCode null and sShareLink empty carries only tag 1.
		if (null != tRetCode) {
			_os.write(tRetCode , 0);
		}
		if (null != sShareLink) {
			_os.write(sShareLink , 1);
		}
	}

    /**
     * Shared by every instance, created on the first readFrom and passed as the template for
     * decoding tag 0.
     */
    static CommonRetCode cache_tRetCode;

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode( (CommonRetCode) _is.read(cache_tRetCode, 0, false) );
        setSShareLink(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(sShareLink, "sShareLink");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wraps the JCE encoding of both fields in a single byte array, the only thing
        // createFromParcel reads back.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte []_b = _os.toByteArray();
        dest.writeByteArray(_b);
    }

    public static final Creator<GetShareLinkRsp> CREATOR = new Creator<GetShareLinkRsp>() {
        @Override
        public GetShareLinkRsp createFromParcel(Parcel source) {
            byte[] _b = null;
            _b = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_b);
            // The new instance is then filled by readFrom from the decoded bytes.
            GetShareLinkRsp result = new GetShareLinkRsp();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetShareLinkRsp[] newArray(int size) {
            return new GetShareLinkRsp[size];
        }
    };

    public String className() {
        return "DOMI.GetShareLinkRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetShareLinkRsp";
    }

}
