/*
 * Holds a reply made of a CommonRetCode and a list of GameInfo entries, and converts it to and
 * from the JCE tagged binary format. writeTo encodes each non-null field under a fixed tag
 * (tRetCode as 0, vGameInfo as 1), and readFrom decodes the same tags, so the two methods must
 * stay in step. For Android IPC, writeToParcel wraps the JCE bytes in one byte array; CREATOR
 * unwraps them, builds an empty instance and hands the stream to readFrom. Static cache fields
 * hold blank template values that readFrom creates once and every instance then shares.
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

public class GetGameInfoRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Blank CommonRetCode passed to the stream as the type template when decoding tag 0. It is
     * created by the first readFrom call and then kept for the life of the class.
     */
    static CommonRetCode cache_tRetCode;
    public static final Parcelable.Creator<GetGameInfoRsp> CREATOR;
    /**
     * Template list holding one blank GameInfo, so the stream can tell which element type to build
     * for tag 1. Like cache_tRetCode, it is filled only once, in readFrom.
     */
    static ArrayList<GameInfo> cache_vGameInfo;
    public ArrayList<GameInfo> vGameInfo;
    public CommonRetCode tRetCode;

    public String className() {
        return "DOMI.GetGameInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetGameInfoRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode( CommonRetCode v ) {
        this.tRetCode = v;
    }

    public ArrayList<GameInfo> getVGameInfo() {
        return this.vGameInfo;
    }

    public void setVGameInfo( ArrayList<GameInfo> v ) {
        this.vGameInfo = v;
    }

    public GetGameInfoRsp() {
        this.tRetCode = null;
        this.vGameInfo = null;
        this.setTRetCode( this.tRetCode );
        this.setVGameInfo( this.vGameInfo );
    }

    public GetGameInfoRsp( CommonRetCode tRetCode, ArrayList<GameInfo> vGameInfo ) {
        this.tRetCode = null;
        this.vGameInfo = null;
        this.setTRetCode( tRetCode );
        this.setVGameInfo( vGameInfo );
    }

    public boolean equals( Object o ) {
        boolean r = true;
        if ( this == o ) {
            return r;
        }
        if ( o == null || this.getClass() != o.getClass() ) {
            return false;
        }
        GetGameInfoRsp t = (GetGameInfoRsp) o;
        r = ( JceUtil.equals( this.tRetCode, t.tRetCode ) && JceUtil.equals( this.vGameInfo, t.vGameInfo ) );
        return r;
    }

    public int hashCode() {
        // Combines the two field hashes in a fixed order. With field hashes a and b,
        // Arrays.hashCode gives (31 + a) * 31 + b, so swapping the fields would change the result.
        return Arrays.hashCode( new int[] { JceUtil.hashCode( this.tRetCode ), JceUtil.hashCode( this.vGameInfo ) } );
    }

    public Object clone() {
        // If the superclass refuses to clone, the exception is swallowed and null is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch ( CloneNotSupportedException ex ) {
        }
        return o;
    }

    /**
     * A null field is left out of the stream entirely. A reply with only tRetCode set encodes tag
     * 0 alone, and a reader then finds tag 1 absent.
     */
    public void writeTo( JceOutputStream _os ) {
        if ( null != this.tRetCode ) {
            _os.write( this.tRetCode, 0 );
        }
        if ( null != this.vGameInfo ) {
            _os.write( this.vGameInfo, 1 );
        }
    }

    public void readFrom( JceInputStream _is ) {
        if ( null == GetGameInfoRsp.cache_tRetCode ) {
            GetGameInfoRsp.cache_tRetCode = new CommonRetCode();
        }
        // The false argument marks tag 0 as optional. The value returned by the stream is what
        // gets stored, not the shared template.
        this.setTRetCode( (CommonRetCode) _is.read( (JceStruct) GetGameInfoRsp.cache_tRetCode, 0, false ) );
        if ( null == GetGameInfoRsp.cache_vGameInfo ) {
            GetGameInfoRsp.cache_vGameInfo = new ArrayList<GameInfo>();
            final GameInfo info = new GameInfo();
            GetGameInfoRsp.cache_vGameInfo.add( info );
        }
        this.setVGameInfo( (ArrayList<GameInfo>) _is.read( (Object) GetGameInfoRsp.cache_vGameInfo, 1, false ) );
    }

    public void display( StringBuilder _os, int _level ) {
        final JceDisplayer _ds = new JceDisplayer( _os, _level );
        _ds.display( (JceStruct) this.tRetCode, "tRetCode" );
        _ds.display( this.vGameInfo, "vGameInfo" );
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel( final Parcel out, final int flags ) {
        final JceOutputStream jos = new JceOutputStream();
        this.writeTo( jos );
        // The whole struct travels as one length-prefixed byte array, and flags are not used.
        out.writeByteArray( jos.toByteArray() );
    }

    static {
        GetGameInfoRsp.cache_tRetCode = null;
        GetGameInfoRsp.cache_vGameInfo = null;
        CREATOR = new Parcelable.Creator<GetGameInfoRsp>() {
            public GetGameInfoRsp createFromParcel( final Parcel in ) {
                // Reads back the byte array written by writeToParcel. The bytes are passed to warp
                // before readFrom decodes the tags into a fresh default instance.
                final byte[] data = in.createByteArray();
                final JceInputStream jis = new JceInputStream();
                jis.warp( data );
                final GetGameInfoRsp rsp = new GetGameInfoRsp();
                rsp.readFrom( jis );
                return rsp;
            }

            public GetGameInfoRsp[] newArray( final int size ) {
                return new GetGameInfoRsp[size];
            }
        };
    }
}
