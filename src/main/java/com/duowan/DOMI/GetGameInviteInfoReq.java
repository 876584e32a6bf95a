/*
 * Carries a request made of a UserId and a numeric game id, encoded in the JCE tagged binary
 * format. writeTo puts tUserId under tag 0 only when it is non-null, and always writes lGameId
 * under tag 1. readFrom reads the same tags back, so the tag numbers in both methods must match.
 * Android parcels carry the encoded bytes as one byte array, and CREATOR rebuilds an instance by
 * running readFrom on them.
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

public class GetGameInviteInfoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared blank UserId used as the decode template for tag 0. It is created on the first
     * readFrom call and reused by every instance after that.
     */
    static UserId cache_tUserId;
    public static final Parcelable.Creator<GetGameInviteInfoReq> CREATOR;
    public long lGameId;
    public UserId tUserId;

    public String className() {
        return "DOMI.GetGameInviteInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetGameInviteInfoReq";
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId( UserId v ) {
        this.tUserId = v;
    }

    public long getLGameId() {
        return this.lGameId;
    }

    public void setLGameId( final long v ) {
        this.lGameId = v;
    }

    /**
     * Starts with no user and game id 0. These are also the values an instance holds when CREATOR
     * builds it, before readFrom overwrites them.
     */
    public GetGameInviteInfoReq() {
        this.tUserId = null;
        this.lGameId = 0L;
        this.setTUserId( this.tUserId );
        this.setLGameId( this.lGameId );
    }

    public GetGameInviteInfoReq( final UserId tUserId, final long lGameId ) {
        this.tUserId = null;
        this.lGameId = 0L;
        this.setTUserId( tUserId );
        this.setLGameId( lGameId );
    }

    public boolean equals( Object o ) {
        boolean r = true;
        if ( this == o ) {
            return r;
        }
        if ( o == null || this.getClass() != o.getClass() ) {
            return false;
        }
        GetGameInviteInfoReq t = (GetGameInviteInfoReq) o;
        // Two requests are equal only when both the user id and the game id match under
        // JceUtil.equals.
        r = ( JceUtil.equals( this.tUserId, t.tUserId ) && JceUtil.equals( this.lGameId, t.lGameId ) );
        return r;
    }

    public int hashCode() {
        // The per-field hashes are folded in tag order. With hashes u and g, the result is (31 +
        // u) * 31 + g.
        return Arrays.hashCode( new int[] { JceUtil.hashCode( this.tUserId ), JceUtil.hashCode( this.lGameId ) } );
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch ( CloneNotSupportedException ex ) {
        }
        return o;
    }

    public void writeTo( JceOutputStream _os ) {
        if ( null != this.tUserId ) {
            _os.write( this.tUserId, 0 );
        }
        // Because lGameId is a primitive, it is written even when it is 0, so tag 1 is always
        // present in the output.
        _os.write( this.lGameId, 1 );
    }

    public void readFrom( JceInputStream _is ) {
        if ( null == GetGameInviteInfoReq.cache_tUserId ) {
            GetGameInviteInfoReq.cache_tUserId = new UserId();
        }
        this.setTUserId( (UserId) _is.read( (JceStruct) GetGameInviteInfoReq.cache_tUserId, 0, false ) );
        // The current lGameId is passed as the default for the optional tag 1. On a fresh
        // instance, that default is 0.
        this.setLGameId( _is.read( this.lGameId, 1, false ) );
    }

    public void display( StringBuilder _os, int _level ) {
        final JceDisplayer _ds = new JceDisplayer( _os, _level );
        _ds.display( (JceStruct) this.tUserId, "tUserId" );
        _ds.display( this.lGameId, "lGameId" );
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored. The parcel holds exactly the bytes that writeTo produced, wrapped as a
     * single array.
     */
    public void writeToParcel( final Parcel out, final int flags ) {
        final JceOutputStream jos = new JceOutputStream();
        this.writeTo( jos );
        out.writeByteArray( jos.toByteArray() );
    }

    static {
        GetGameInviteInfoReq.cache_tUserId = null;
        CREATOR = new Parcelable.Creator<GetGameInviteInfoReq>() {
            // Reverses writeToParcel: it takes the byte array, passes it to warp, then fills a new
            // default request through readFrom.
            public GetGameInviteInfoReq createFromParcel( final Parcel in ) {
                final byte[] data = in.createByteArray();
                final JceInputStream jis = new JceInputStream();
                jis.warp( data );
                final GetGameInviteInfoReq pReq = new GetGameInviteInfoReq();
                pReq.readFrom( jis );
                return pReq;
            }

            public GetGameInviteInfoReq[] newArray( final int size ) {
                return new GetGameInviteInfoReq[size];
            }
        };
    }
}
