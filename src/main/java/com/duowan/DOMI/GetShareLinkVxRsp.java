/*
 * Response to a Vx share link request, held as a JCE struct with a common return code and the link
 * string. writeTo and readFrom place them under tags 0 and 1. The Parcelable methods move that JCE
 * encoding through a Parcel as one byte array. equals and hashCode rely on both fields.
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
 * GetShareLinkVxRsp 回包响应
 */
public class GetShareLinkVxRsp extends JceStruct implements Cloneable , Parcelable
{
    public CommonRetCode tRetCode = null;
    /**
     * Defaults to the empty string, not null, so a fresh response still writes tag 1.
     */
    public String sShareLink = "";

    public GetShareLinkVxRsp()
    {
        setTRetCode(tRetCode);
        setSShareLink(sShareLink);
    }
    public GetShareLinkVxRsp(CommonRetCode tRetCode, String sShareLink)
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
        GetShareLinkVxRsp other = (GetShareLinkVxRsp)o;
        // Requires the same runtime class and matching return code and link.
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
		// Each field is written only when non-null; with tRetCode null and sShareLink empty, only
		// tag 1 is emitted.
		if (null != tRetCode) {
			_os.write(tRetCode , 0);
		}
		if (null != sShareLink) {
			_os.write(sShareLink , 1);
		}
	}

    /**
     * Shared across all responses, created on the first readFrom and used as the template for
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
        // The parcel carries nothing but this JCE byte array, so createFromParcel must decode the
        // same single array.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte []_b = _os.toByteArray();
        dest.writeByteArray(_b);
    }

    public static final Creator<GetShareLinkVxRsp> CREATOR = new Creator<GetShareLinkVxRsp>() {
        @Override
        public GetShareLinkVxRsp createFromParcel(Parcel source) {
            byte[] _b = null;
            _b = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_b);
            // readFrom then sets both fields on the new instance from the decoded bytes.
            GetShareLinkVxRsp result = new GetShareLinkVxRsp();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetShareLinkVxRsp[] newArray(int size) {
            return new GetShareLinkVxRsp[size];
        }
    };

    public String className() {
        return "DOMI.GetShareLinkVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetShareLinkVxRsp";
    }

}
