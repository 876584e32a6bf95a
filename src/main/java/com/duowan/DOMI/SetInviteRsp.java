/*
 * Represents a reply holding a result code and a list of failure entries, encoded in the JCE
 * tagged binary format and passed as an Android Parcelable. writeTo puts the code under tag 0 and
 * the list under tag 1, omitting null fields. readFrom reads both tags as optional fields.
 * readFrom relies on static templates, a CommonRetCode and a one-element FailedInviteInfo list,
 * that are built on the first read and shared across instances. Parcel transport simply wraps the
 * JCE bytes in a byte array and decodes them into a new instance.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SetInviteRsp extends JceStruct implements Cloneable, Parcelable
{
    public CommonRetCode tRetCode = null;
    public CommonRetCode getTRetCode(){return tRetCode;}

    public void setTRetCode(CommonRetCode tRetCode)
    {
        this.tRetCode = tRetCode;

    }

    /**
     * Null and empty differ on the wire: null skips tag 1, while an empty list is still encoded.
     */
    public ArrayList<FailedInviteInfo> vFailedInviteInfos = null;
    public ArrayList<FailedInviteInfo> getVFailedInviteInfos(){return vFailedInviteInfos;}

    public void setVFailedInviteInfos(ArrayList<FailedInviteInfo> vFailedInviteInfos)
    {
        this.vFailedInviteInfos = vFailedInviteInfos;

    }



    public SetInviteRsp()
    {
        // Reassigns the initial nulls, so both fields remain unset.
        setTRetCode(tRetCode);
        setVFailedInviteInfos(vFailedInviteInfos);

    }

    public SetInviteRsp(CommonRetCode tRetCode, ArrayList<FailedInviteInfo> vFailedInviteInfos)
    {
        setTRetCode(tRetCode);
        setVFailedInviteInfos(vFailedInviteInfos);

    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (null == o || (getClass() != o.getClass()))
        {
            return false;
        }
        SetInviteRsp t = (SetInviteRsp) o;
        // Both the result code and the failure list must match for two replies to be equal.
        return (JceUtil.equals(tRetCode, t.tRetCode)) &&
                (JceUtil.equals(vFailedInviteInfos, t.vFailedInviteInfos));
    }

    public int hashCode()
    {
        // With field hashes a and b the result is 31*(31 + a) + b, so it stays consistent with the
        // fields equals checks.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode), JceUtil.hashCode(vFailedInviteInfos)});
    }

    public Object clone()
    {
        Object
                o =
                null;
        try
        {
            o = super.clone();
        } catch (CloneNotSupportedException e)
        {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {

        // The code is written first under tag 0, ahead of the list, and readFrom reads the same
        // order.
        if (null != tRetCode)
        {
            _os.write(tRetCode, 0);
        }

        if (null != vFailedInviteInfos)
        {
            _os.write(vFailedInviteInfos, 1);
        }

    }

    static CommonRetCode cache_tRetCode = null;
    /**
     * Static, so one pair of templates is shared by every reply decoded in the process.
     */
    static ArrayList<FailedInviteInfo> cache_vFailedInviteInfos = null;

    public void readFrom(JceInputStream _is)
    {

        if (null == cache_tRetCode)
        {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

        if (null == cache_vFailedInviteInfos)
        {
            // One placeholder FailedInviteInfo tells the stream which element type to decode for
            // tag 1.
            cache_vFailedInviteInfos = new ArrayList<FailedInviteInfo>();
            FailedInviteInfo
                    _t0 = new FailedInviteInfo();

            cache_vFailedInviteInfos.add(_t0);


        }
        // The cast assumes tag 1 holds FailedInviteInfo entries, matching the template list's
        // element type.
        setVFailedInviteInfos((ArrayList<FailedInviteInfo>) _is.read(cache_vFailedInviteInfos, 1, false));

    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vFailedInviteInfos, "vFailedInviteInfos");

    }

    public void writeToParcel(Parcel parcel, int i)
    {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // The Parcel payload is exactly the JCE byte stream produced by writeTo.
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Creator<SetInviteRsp> CREATOR = new Creator<SetInviteRsp>()
    {
        public SetInviteRsp createFromParcel(Parcel parcel)
        {
            // Expects the byte array from writeToParcel; the stream has to be wrapped around it
            // before readFrom can decode it.
            byte[] _tmp = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_tmp);
            SetInviteRsp T = new SetInviteRsp();
            T.readFrom(_is);
            return T;
        }

        public SetInviteRsp[] newArray(int i)
        {
            return new SetInviteRsp[i];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public String className() { 
          return "DOMI.SetInviteRsp"; 
     } 
     public String fullClassName() { 
          return "com.duowan.DOMI.SetInviteRsp"; 
     } 
};
