/*
 * Wraps a single CommonRetCode struct under JCE tag 0 and moves it through the tagged binary
 * stream, an Android Parcel holding that binary as one byte array, and a display dump. writeTo
 * omits the tag when tRetCode is null. readFrom decodes the tag with the static cache_tRetCode,
 * created on the first read and shared by all instances.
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

public class TransferChannelCreatorRsp extends JceStruct implements Cloneable, Parcelable
{

    /**
     * Null by default, so a default response encodes to an empty struct body with no tag 0.
     */
    public CommonRetCode tRetCode = null;

    public TransferChannelCreatorRsp(){
        setTRetCode(this.tRetCode);
    }

	public TransferChannelCreatorRsp(
            CommonRetCode tRetCode){
        setTRetCode(tRetCode);
    }

    public CommonRetCode getTRetCode(){
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode){
        this.tRetCode = tRetCode;
    }


    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransferChannelCreatorRsp t = (TransferChannelCreatorRsp) o;

        // Equality rests only on the nested struct, compared through JceUtil.equals.
        return (
            JceUtil.equals(this.tRetCode, t.tRetCode) );

    }

    @Override
    public int hashCode()
    {
        // With one element, Arrays.hashCode gives 31 * 1 + h, so the result is the nested struct's
        // hash plus 31.
        int[] aa = new int[]{
            JceUtil.hashCode(this.tRetCode) };
        return Arrays.hashCode(aa);
    }



    public Object clone()
    {
        Object o = null;
        try
        {
           // A caught CloneNotSupportedException leaves o null, and that null is returned.
           o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {   
        if (null != this.tRetCode) 
        {
            _os.write(this.tRetCode, 0);
        }
    }

    /**
     * Class-wide object shared by every readFrom call, made on first use and passed to the stream
     * with tag 0.
     */
    static CommonRetCode cache_tRetCode; 
    public void readFrom(JceInputStream _is)
    {
    	if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        // The returned object is cast back to CommonRetCode and stored through the setter; the
        // false flag marks the tag as optional.
        setTRetCode( (CommonRetCode) _is.read(cache_tRetCode, 0, false) );
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
            _ds.display(this.tRetCode, "tRetCode");
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // Same pattern as the other structs: JCE bytes first, then one Parcel byte array.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] ab = _os.toByteArray();
        out.writeByteArray(ab);
    }

    public String className() {
        return "DOMI.TransferChannelCreatorRsp"; 
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TransferChannelCreatorRsp> CREATOR = new Parcelable.Creator<TransferChannelCreatorRsp>() {

        @Override
        public TransferChannelCreatorRsp createFromParcel(Parcel source) {
            // Unpacks the byte array into a stream and fills a default response through readFrom.
            byte[] ab = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(ab);
            TransferChannelCreatorRsp o = new TransferChannelCreatorRsp(); 
            o.readFrom(_is);
            return o;
        }

        @Override
        public TransferChannelCreatorRsp[] newArray(int size) {
            return new TransferChannelCreatorRsp[size];
        }
    };
    public String fullClassName() {
        return "com.duowan.DOMI.TransferChannelCreatorRsp";
    }
}
