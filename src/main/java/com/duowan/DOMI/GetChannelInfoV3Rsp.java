/*
 * Holds a nine-field response and converts it to and from a tagged binary stream and an Android
 * Parcel. writeTo emits tags 0 to 8 in field order, skipping null references, and readFrom reads
 * the same tags back in the same order. For each reference field, readFrom uses a lazily built
 * static template whose contents show the stream the element types to decode. writeToParcel and
 * CREATOR wrap writeTo and readFrom, so a parcel carries one encoded byte array. equals and
 * hashCode use all nine fields.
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
import java.util.HashMap;
import java.util.Map;

public class GetChannelInfoV3Rsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * The field order here matches the tag numbers used by writeTo and readFrom: tRetCode is tag 0
     * and mAdminUserType is tag 8.
     */
    public CommonRetCode                               tRetCode       = null;
    public ChannelInfoVx                               tCInfo         = null;
    public MyChannelBasicSetVx                         tCBasicSet     = null;
    public ArrayList<ChannelUserBasicInfoVx>           vCUInfo        = null;
    public ArrayList<ChannelRoomInfoVx>                vCRInfo        = null;
    public Map<Long,MyChannelRoomBasicSetVx>           mCRBasicSet    = null;
    public Map<Long,ArrayList<ChannelRoomUserSetVx>>   mCRUInfo       = null;
    public int                                         iMyUserType    = 0;
    public Map<Long,Integer>                           mAdminUserType = null;

    /**
     * Passes the defaults back through the setters, so a new response has eight null references
     * and iMyUserType 0.
     */
    public GetChannelInfoV3Rsp() {
        setTRetCode( tRetCode );
        setTCInfo( tCInfo );
        setTCBasicSet( tCBasicSet );
        setVCUInfo( vCUInfo );
        setVCRInfo( vCRInfo );
        setMCRBasicSet( mCRBasicSet );
        setMCRUInfo( mCRUInfo );
        setIMyUserType( iMyUserType );
        setMAdminUserType( mAdminUserType );
    }

    public GetChannelInfoV3Rsp( CommonRetCode tRetCode,
                                ChannelInfoVx tCInfo,
                                MyChannelBasicSetVx tCBasicSet,
                                ArrayList<ChannelUserBasicInfoVx> vCUInfo,
                                ArrayList<ChannelRoomInfoVx> vCRInfo,
                                Map<Long,MyChannelRoomBasicSetVx> mCRBasicSet,
                                Map<Long,ArrayList<ChannelRoomUserSetVx>> mCRUInfo,
                                int iMyUserType,
                                Map<Long,Integer> mAdminUserType ) {
        setTRetCode( tRetCode );
        setTCInfo( tCInfo );
        setTCBasicSet( tCBasicSet );
        setVCUInfo( vCUInfo );
        setVCRInfo( vCRInfo );
        setMCRBasicSet( mCRBasicSet );
        setMCRUInfo( mCRUInfo );
        setIMyUserType( iMyUserType );
        setMAdminUserType( mAdminUserType );
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode( CommonRetCode tRetCode ) {
        this.tRetCode = tRetCode;
    }

    public ChannelInfoVx getTCInfo() {
        return tCInfo;
    }

    public void setTCInfo( ChannelInfoVx tCInfo ) {
        this.tCInfo = tCInfo;
    }

    public MyChannelBasicSetVx getTCBasicSet() {
        return tCBasicSet;
    }

    public void setTCBasicSet( MyChannelBasicSetVx tCBasicSet ) {
        this.tCBasicSet = tCBasicSet;
    }

    public ArrayList<ChannelUserBasicInfoVx> getVCUInfo() {
        return vCUInfo;
    }

    public void setVCUInfo( ArrayList<ChannelUserBasicInfoVx> vCUInfo ) {
        this.vCUInfo = vCUInfo;
    }

    public ArrayList<ChannelRoomInfoVx> getVCRInfo() {
        return vCRInfo;
    }

    public void setVCRInfo( ArrayList<ChannelRoomInfoVx> vCRInfo ) {
        this.vCRInfo = vCRInfo;
    }

    public Map<Long,MyChannelRoomBasicSetVx> getMCRBasicSet() {
        return mCRBasicSet;
    }

    public void setMCRBasicSet( Map<Long,MyChannelRoomBasicSetVx> mCRBasicSet ) {
        this.mCRBasicSet = mCRBasicSet;
    }

    public Map<Long,ArrayList<ChannelRoomUserSetVx>> getMCRUInfo() {
        return mCRUInfo;
    }

    public void setMCRUInfo( Map<Long,ArrayList<ChannelRoomUserSetVx>> mCRUInfo ) {
        this.mCRUInfo = mCRUInfo;
    }

    public int getIMyUserType() {
        return iMyUserType;
    }

    public void setIMyUserType( int iMyUserType ) {
        this.iMyUserType = iMyUserType;
    }

    public Map<Long,Integer> getMAdminUserType() {
        return mAdminUserType;
    }

    public void setMAdminUserType( Map<Long,Integer> mAdminUserType ) {
        this.mAdminUserType = mAdminUserType;
    }

    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( o == null ) return false;
        // The classes must match exactly, so a subclass instance is never equal, even with
        // identical fields.
        if ( getClass() != o.getClass() ) return false;
        GetChannelInfoV3Rsp other = (GetChannelInfoV3Rsp)o;

        return (
                   JceUtil.equals( tRetCode, other.tRetCode ) && JceUtil.equals( tCInfo, other.tCInfo ) && JceUtil.equals( tCBasicSet, other.tCBasicSet ) && JceUtil.equals( vCUInfo, other.vCUInfo ) && JceUtil.equals( vCRInfo, other.vCRInfo ) && JceUtil.equals( mCRBasicSet, other.mCRBasicSet ) && JceUtil.equals( mCRUInfo, other.mCRUInfo ) && JceUtil.equals( iMyUserType, other.iMyUserType ) && JceUtil.equals( mAdminUserType, other.mAdminUserType ) );

    }

    public int hashCode() {
        int[] __h = new int[ 9 ];
        __h[ 0 ] = JceUtil.hashCode( tRetCode );
        __h[ 1 ] = JceUtil.hashCode( tCInfo );
        __h[ 2 ] = JceUtil.hashCode( tCBasicSet );
        __h[ 3 ] = JceUtil.hashCode( vCUInfo );
        __h[ 4 ] = JceUtil.hashCode( vCRInfo );
        __h[ 5 ] = JceUtil.hashCode( mCRBasicSet );
        __h[ 6 ] = JceUtil.hashCode( mCRUInfo );
        __h[ 7 ] = JceUtil.hashCode( iMyUserType );
        __h[ 8 ] = JceUtil.hashCode( mAdminUserType );

        // Folds the nine per-field hashes with the 31-multiplier rule of Arrays.hashCode. The
        // result depends on field order, and it stays consistent with equals because both use the
        // same nine fields.
        return Arrays.hashCode( __h );
    }

    public Object clone() {
        Object o = null;

        try {
            // Object.clone makes a shallow copy, so the clone shares the same lists, maps and
            // nested structs as the source.
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    public void writeTo( JceOutputStream _os ) {
        // Each null reference field is skipped, so its tag is simply absent from the output.
        if ( null != tRetCode ) {
            _os.write( tRetCode, 0 );
        }

        if ( null != tCInfo ) {
            _os.write( tCInfo, 1 );
        }

        if ( null != tCBasicSet ) {
            _os.write( tCBasicSet, 2 );
        }

        if ( null != vCUInfo ) {
            _os.write( vCUInfo, 3 );
        }

        if ( null != vCRInfo ) {
            _os.write( vCRInfo, 4 );
        }

        if ( null != mCRBasicSet ) {
            _os.write( mCRBasicSet, 5 );
        }

        if ( null != mCRUInfo ) {
            _os.write( mCRUInfo, 6 );
        }

        // iMyUserType is primitive and has no null check, so tag 7 is written even when its value
        // is 0.
        _os.write( iMyUserType, 7 );

        if ( null != mAdminUserType ) {
            _os.write( mAdminUserType, 8 );
        }
    }

    /**
     * These templates are static, so one set serves every instance. Each one is created the first
     * time readFrom needs it and then reused.
     */
    static CommonRetCode                             cache_tRetCode    = null;
    static ChannelInfoVx                             cache_tCInfo      = null;
    static MyChannelBasicSetVx                       cache_tCBasicSet  = null;
    static ArrayList<ChannelUserBasicInfoVx>         cache_vCUInfo     = null;
    static ArrayList<ChannelRoomInfoVx>              cache_vCRInfo     = null;
    static Map<Long,MyChannelRoomBasicSetVx>         cache_mCRBasicSet = null;
    static Map<Long,ArrayList<ChannelRoomUserSetVx>> cache_mCRUInfo    = null;
    static Map<Long,Integer>                         cache_mAdminUserType = null;

    public void readFrom( JceInputStream _is ) {

        if ( null == cache_tRetCode ) {
            cache_tRetCode = new CommonRetCode();
        }

        setTRetCode( (CommonRetCode)_is.read( cache_tRetCode, 0, false ) );

        if ( null == cache_tCInfo ) {
            cache_tCInfo = new ChannelInfoVx();
        }

        setTCInfo( (ChannelInfoVx)_is.read( cache_tCInfo, 1, false ) );

        if ( null == cache_tCBasicSet ) {
            cache_tCBasicSet = new MyChannelBasicSetVx();
        }

        setTCBasicSet( (MyChannelBasicSetVx)_is.read( cache_tCBasicSet, 2, false ) );

        // The list template holds one sample element, so the stream knows the element type of tag
        // 3. Generic type erasure would otherwise hide it.
        if ( null == cache_vCUInfo ) {
            cache_vCUInfo = new ArrayList<ChannelUserBasicInfoVx>();

            ChannelUserBasicInfoVx t0 = new ChannelUserBasicInfoVx();
            cache_vCUInfo.add( t0 );
        }

        setVCUInfo( (ArrayList<ChannelUserBasicInfoVx>)_is.read( cache_vCUInfo, 3, false ) );

        if ( null == cache_vCRInfo ) {
            cache_vCRInfo = new ArrayList<ChannelRoomInfoVx>();

            ChannelRoomInfoVx t0 = new ChannelRoomInfoVx();
            cache_vCRInfo.add( t0 );
        }

        setVCRInfo( (ArrayList<ChannelRoomInfoVx>)_is.read( cache_vCRInfo, 4, false ) );

        // The map template holds one sample entry, a 0L key with an empty struct value, which
        // shows the key and value types for tag 5.
        if ( null == cache_mCRBasicSet ) {
            cache_mCRBasicSet = new HashMap<Long,MyChannelRoomBasicSetVx>();

            Long k0 = 0l;
            MyChannelRoomBasicSetVx v0 = new MyChannelRoomBasicSetVx();
            cache_mCRBasicSet.put( k0, v0 );
        }

        setMCRBasicSet( (Map<Long,MyChannelRoomBasicSetVx>)_is.read( cache_mCRBasicSet, 5, false ) );

        // The nested template holds one 0L key whose value is a list with one sample element. This
        // describes the two levels of types in tag 6.
        if ( null == cache_mCRUInfo ) {
            cache_mCRUInfo = new HashMap<Long,ArrayList<ChannelRoomUserSetVx>>();

            Long k0 = 0l;
            ArrayList<ChannelRoomUserSetVx> v0 = new ArrayList<ChannelRoomUserSetVx>();

            ChannelRoomUserSetVx t0 = new ChannelRoomUserSetVx();
            v0.add( t0 );

            cache_mCRUInfo.put( k0, v0 );
        }

        setMCRUInfo( (Map<Long,ArrayList<ChannelRoomUserSetVx>>)_is.read( cache_mCRUInfo, 6, false ) );

        // This is an optional primitive read, so when tag 7 is absent the current value, 0 for a
        // fresh object, is kept.
        setIMyUserType( _is.read( iMyUserType, 7, false ) );

        // The sample entry 0L to 0 only marks tag 8 as a map from long keys to int values.
        if ( null == cache_mAdminUserType ) {
            cache_mAdminUserType = new HashMap<Long,Integer>();

            Long k0 = 0l;
            Integer v0 = 0;
            cache_mAdminUserType.put( k0, v0 );
        }

        setMAdminUserType( (Map<Long,Integer>)_is.read( cache_mAdminUserType, 8, false ) );
    }

    public void display( StringBuilder _os, int _level ) {
        JceDisplayer _ds = new JceDisplayer( _os, _level );
        _ds.display( tRetCode, "tRetCode" );
        _ds.display( tCInfo, "tCInfo" );
        _ds.display( tCBasicSet, "tCBasicSet" );
        _ds.display( vCUInfo, "vCUInfo" );
        _ds.display( vCRInfo, "vCRInfo" );
        _ds.display( mCRBasicSet, "mCRBasicSet" );
        _ds.display( mCRUInfo, "mCRUInfo" );
        _ds.display( iMyUserType, "iMyUserType" );
        _ds.display( mAdminUserType, "mAdminUserType" );
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeTo encodes every field into a fresh stream, and the whole result goes into the parcel
     * as one byte array.
     */
    public void writeToParcel( Parcel parcel, int flag ) {
        JceOutputStream os = new JceOutputStream();
        writeTo( os );
        parcel.writeByteArray( os.toByteArray() );
    }

    public static final Parcelable.Creator<GetChannelInfoV3Rsp> CREATOR = new Parcelable.Creator<GetChannelInfoV3Rsp>() {
        public GetChannelInfoV3Rsp createFromParcel( Parcel _pl ) {
            byte[] data = _pl.createByteArray();
            JceInputStream jis = new JceInputStream();
            // The stream is pointed at the bytes from writeToParcel, and readFrom must then
            // consume them in the same tag order.
            jis.warp( data );
            GetChannelInfoV3Rsp: {
                GetChannelInfoV3Rsp result = new GetChannelInfoV3Rsp();
                result.readFrom( jis );
                return result;
            }
        }
        public GetChannelInfoV3Rsp[] newArray( int i ) {
            return new GetChannelInfoV3Rsp[ i ];
        }
    };

    public String className() {
        return "DOMI.GetChannelInfoV3Rsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelInfoV3Rsp";
    }
}
