/*
 * Holds a reply with a CommonRetCode and a list of GameInviteInfo entries, even though the list
 * field is named vGameInfo, and moves it through the JCE tagged format. writeTo emits tRetCode as
 * tag 0 and the list as tag 1, skipping any field that is null. readFrom decodes the same tags
 * using static blank templates, which it builds lazily and shares across instances. writeToParcel
 * and CREATOR carry the encoded bytes across Android parcels, so parcel round-trips depend on
 * writeTo and readFrom staying symmetric.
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

public class GetGameInviteInfoRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Blank CommonRetCode used as the template for tag 0. It stays null until the first readFrom
     * call creates it.
     */
    static CommonRetCode cache_tRetCode;
    public static final Parcelable.Creator<GetGameInviteInfoRsp> CREATOR;
    /**
     * One-element list whose blank GameInviteInfo tells the stream which element type tag 1 holds.
     * This is a different element type from the similarly named list in GetGameInfoRsp.
     */
    static ArrayList<GameInviteInfo> cache_vGameInfo;
    public ArrayList<GameInviteInfo> vGameInfo;
    public CommonRetCode tRetCode;

    public String className() {
        return "DOMI.GetGameInviteInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetGameInviteInfoRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode( CommonRetCode v ) {
        this.tRetCode = v;
    }

    public ArrayList<GameInviteInfo> getVGameInfo() {
        return this.vGameInfo;
    }

    public void setVGameInfo( ArrayList<GameInviteInfo> v ) {
        this.vGameInfo = v;
    }

    public GetGameInviteInfoRsp() {
        this.tRetCode = null;
        this.vGameInfo = null;
        this.setTRetCode( this.tRetCode );
        this.setVGameInfo( this.vGameInfo );
    }

    /**
     * Both fields are first cleared, then assigned through the setters. Passing null for either
     * field leaves that tag out of the next writeTo.
     */
    public GetGameInviteInfoRsp( CommonRetCode tRetCode, ArrayList<GameInviteInfo> vGameInfo ) {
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
        GetGameInviteInfoRsp t = (GetGameInviteInfoRsp) o;
        // Equality compares the return code and the whole invite list under JceUtil.equals.
        r = ( JceUtil.equals( this.tRetCode, t.tRetCode ) && JceUtil.equals( this.vGameInfo, t.vGameInfo ) );
        return r;
    }

    public int hashCode() {
        return Arrays.hashCode( new int[] { JceUtil.hashCode( this.tRetCode ), JceUtil.hashCode( this.vGameInfo ) } );
    }

    /**
     * Clone failures are swallowed, and the method then returns null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch ( CloneNotSupportedException ex ) {
        }
        return o;
    }

    public void writeTo( JceOutputStream _os ) {
        // A missing return code or list produces no bytes at all for its tag, instead of an empty
        // placeholder.
        if ( null != this.tRetCode ) {
            _os.write( this.tRetCode, 0 );
        }
        if ( null != this.vGameInfo ) {
            _os.write( this.vGameInfo, 1 );
        }
    }

    public void readFrom( JceInputStream _is ) {
        if ( null == GetGameInviteInfoRsp.cache_tRetCode ) {
            GetGameInviteInfoRsp.cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode( (CommonRetCode) _is.read( (JceStruct) GetGameInviteInfoRsp.cache_tRetCode, 0, false ) );
        // The template list is built only when still null. Later calls reuse it, so its single
        // blank element is never replaced.
        if ( null == GetGameInviteInfoRsp.cache_vGameInfo ) {
            GetGameInviteInfoRsp.cache_vGameInfo = new ArrayList<GameInviteInfo>();
            final GameInviteInfo info = new GameInviteInfo();
            GetGameInviteInfoRsp.cache_vGameInfo.add( info );
        }
        // The stream returns a newly decoded list for optional tag 1, and that list, not the
        // shared template, becomes vGameInfo.
        this.setVGameInfo( (ArrayList<GameInviteInfo>) _is.read( (Object) GetGameInviteInfoRsp.cache_vGameInfo, 1, false ) );
    }

    public void display( StringBuilder _os, int _level ) {
        final JceDisplayer _ds = new JceDisplayer( _os, _level );
        _ds.display( (JceStruct) this.tRetCode, "tRetCode" );
        _ds.display( this.vGameInfo, "vGameInfo" );
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The parcel carries the encoded struct as one byte array, and flags are not consulted.
     */
    public void writeToParcel( final Parcel out, final int flags ) {
        final JceOutputStream jos = new JceOutputStream();
        this.writeTo( jos );
        out.writeByteArray( jos.toByteArray() );
    }

    static {
        GetGameInviteInfoRsp.cache_tRetCode = null;
        GetGameInviteInfoRsp.cache_vGameInfo = null;
        CREATOR = new Parcelable.Creator<GetGameInviteInfoRsp>() {
            // Decoding order matters here: the bytes go to warp, and only then does readFrom run
            // on a default instance.
            public GetGameInviteInfoRsp createFromParcel( final Parcel in ) {
                final byte[] data = in.createByteArray();
                final JceInputStream jis = new JceInputStream();
                jis.warp( data );
                final GetGameInviteInfoRsp pRsp = new GetGameInviteInfoRsp();
                pRsp.readFrom( jis );
                return pRsp;
            }

            public GetGameInviteInfoRsp[] newArray( final int size ) {
                return new GetGameInviteInfoRsp[size];
            }
        };
    }
}
