/*
 * Carries a request made of a user id and a long channel id, and converts it to and from a tagged
 * binary stream and an Android Parcel. writeTo and readFrom must use the same tags, 0 for tId and
 * 1 for lChannelId. writeToParcel and CREATOR only wrap those two methods, so a parcel holds a
 * single byte array of the encoded fields.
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

public class GetChannelInfoV3Req extends JceStruct implements Cloneable, Parcelable {
    public UserId tId                = null;
    public long   lChannelId         = 0;

    /**
     * Passes the field defaults back through the setters, so a new instance starts with a null tId
     * and a channel id of 0.
     */
    public GetChannelInfoV3Req() {
        setTId( tId );
        setLChannelId( lChannelId );
    }

    public GetChannelInfoV3Req( UserId tId, long lChannelId ) {
        setTId( tId );
        setLChannelId( lChannelId );
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId( UserId tId ) {
        this.tId = tId;
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId( long lChannelId ) {
        this.lChannelId = lChannelId;
    }

    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( o == null ) return false;
        // The classes must match exactly, so a subclass instance never equals this one even when
        // the fields match.
        if ( getClass() != o.getClass() ) return false;
        GetChannelInfoV3Req other = (GetChannelInfoV3Req)o;

        return (
                   JceUtil.equals( tId, other.tId ) && JceUtil.equals( lChannelId, other.lChannelId ) );

    }

    public int hashCode() {
        int[] __h = new int[ 2 ];
        __h[ 0 ] = JceUtil.hashCode( tId );
        __h[ 1 ] = JceUtil.hashCode( lChannelId );

        // Arrays.hashCode combines the two hashes as 31 * (31 + h0) + h1, so objects equal under
        // equals get equal hashes.
        return Arrays.hashCode( __h );
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    public void writeTo( JceOutputStream _os ) {
        // When tId is null, tag 0 is left out of the stream. The primitive lChannelId always goes
        // out under tag 1.
        if ( null != tId ) {
            _os.write( tId, 0 );
        }

        _os.write( lChannelId, 1 );
    }

    /**
     * This static template is shared by all instances and built on the first readFrom. It tells
     * the stream which struct type to decode for tag 0.
     */
    static UserId cache_tId = null;

    public void readFrom( JceInputStream _is ) {

        if ( null == cache_tId ) {
            cache_tId = new UserId();
        }

        setTId( (UserId)_is.read( cache_tId, 0, false ) );

        // This is an optional read, so when tag 1 is missing the value passed in comes back and a
        // fresh object keeps 0.
        setLChannelId( _is.read( lChannelId, 1, false ) );
    }

    public void display( StringBuilder _os, int _level ) {
        JceDisplayer _ds = new JceDisplayer( _os, _level );
        _ds.display( tId, "tId" );
        _ds.display( lChannelId, "lChannelId" );
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel( Parcel parcel, int flag ) {
        JceOutputStream os = new JceOutputStream();
        writeTo( os );
        parcel.writeByteArray( os.toByteArray() );
    }

    public static final Parcelable.Creator<GetChannelInfoV3Req> CREATOR = new Parcelable.Creator<GetChannelInfoV3Req>() {
        public GetChannelInfoV3Req createFromParcel( Parcel _pl ) {
            byte[] data = _pl.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp( data );
            GetChannelInfoV3Req: {
                GetChannelInfoV3Req result = new GetChannelInfoV3Req();
                result.readFrom( jis );
                return result;
            }
        }
        public GetChannelInfoV3Req[] newArray( int i ) {
            return new GetChannelInfoV3Req[ i ];
        }
    };

    public String className() {
        return "DOMI.GetChannelInfoV3Req";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelInfoV3Req";
    }
}
