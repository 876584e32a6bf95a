/*
 * Carries a request of one nested UserId struct plus three long ids, encoded under JCE tags 0 to
 * 3, with a Parcel wrapper that stores the encoded bytes as one array. Unlike the long fields, tId
 * is an object: writeTo skips it when null, and readFrom decodes it using the class-wide
 * cache_tId. That object is created on the first read and then shared by every instance. equals
 * and hashCode include tId through JceUtil.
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

public class TransferChannelCreatorReq extends JceStruct implements Cloneable, Parcelable
{

    /**
     * Starts null, and the no-arg constructor keeps it null, so a default request writes no tag 0.
     */
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public long lToCreator = 0;

    public TransferChannelCreatorReq(){
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLToCreator(this.lToCreator);
        
    }

	public TransferChannelCreatorReq(
            UserId tId,
            long lChannelId,
            long lRoomId,
            long lToCreator){
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLToCreator(lToCreator);
    }

    public UserId getTId(){
        return this.tId;
    }

    public void setTId(UserId tId){
        this.tId = tId;
    }

    public long getLChannelId(){
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId){
        this.lChannelId = lChannelId;
    }

    public long getLRoomId(){
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId){
        this.lRoomId = lRoomId;
    }

    public long getLToCreator(){
        return this.lToCreator;
    }

    public void setLToCreator(long lToCreator){
        this.lToCreator = lToCreator;
    }


    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        // Rejects null and any object whose runtime class differs, subclasses included, before the
        // field-by-field compare.
        if (o == null || getClass() != o.getClass()) return false;

        TransferChannelCreatorReq t = (TransferChannelCreatorReq) o;

        return (
            JceUtil.equals(this.tId, t.tId) &&
            JceUtil.equals(this.lChannelId, t.lChannelId) &&
            JceUtil.equals(this.lRoomId, t.lRoomId) &&
            JceUtil.equals(this.lToCreator, t.lToCreator) );

    }

    @Override
    public int hashCode()
    {
        // Four field hashes, folded by Arrays.hashCode as 31 * running + element from 1; tId takes
        // part through JceUtil.hashCode, matching the equals check.
        int[] aa = new int[]{
            JceUtil.hashCode(this.tId),
            JceUtil.hashCode(this.lChannelId),
            JceUtil.hashCode(this.lRoomId),
            JceUtil.hashCode(this.lToCreator) };
        return Arrays.hashCode(aa);
    }



    public Object clone()
    {
        Object o = null;
        try
        {
           // A thrown CloneNotSupportedException is caught, and null is returned in that case.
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
        // The nested struct is written only when present; the three longs always go out under tags
        // 1 to 3.
        if (null != this.tId) 
        {
            _os.write(this.tId, 0);
        }
        _os.write(this.lChannelId, 1);
        _os.write(this.lRoomId, 2);
        _os.write(this.lToCreator, 3);
    }

    /**
     * Static, so one object serves every readFrom call on every request instead of one per
     * instance.
     */
    static UserId cache_tId; 
    public void readFrom(JceInputStream _is)
    {
    	// Created lazily on the first read; later reads reuse the same object.
    	if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The cached UserId is passed with tag 0 and false, marking it as optional, and the
        // returned value is cast and stored through the setter.
        setTId( (UserId) _is.read(cache_tId, 0, false) );
        setLChannelId( _is.read(this.lChannelId, 1, false) );
        setLRoomId( _is.read(this.lRoomId, 2, false) );
        setLToCreator( _is.read(this.lToCreator, 3, false) );
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
            _ds.display(this.tId, "tId");
            _ds.display(this.lChannelId, "lChannelId");
            _ds.display(this.lRoomId, "lRoomId");
            _ds.display(this.lToCreator, "lToCreator");
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // The Parcel holds the JCE encoding as one byte array, so Parcel and stream share a single
        // format; flag is unused.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] ab = _os.toByteArray();
        out.writeByteArray(ab);
    }

    public String className() {
        return "DOMI.TransferChannelCreatorReq"; 
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TransferChannelCreatorReq> CREATOR = new Parcelable.Creator<TransferChannelCreatorReq>() {

        @Override
        public TransferChannelCreatorReq createFromParcel(Parcel source) {
            // Rebuilds by wrapping the stored bytes and running readFrom on a default request.
            byte[] ab = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(ab);
            TransferChannelCreatorReq o = new TransferChannelCreatorReq(); 
            o.readFrom(_is);
            return o;
        }

        @Override
        public TransferChannelCreatorReq[] newArray(int size) {
            return new TransferChannelCreatorReq[size];
        }
    };
    public String fullClassName() {
        return "com.duowan.DOMI.TransferChannelCreatorReq";
    }
}
