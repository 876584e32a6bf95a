/*
 * Describes a request of five primitive values (a user id, a start time, a game type, a page and a
 * size) and encodes them in the JCE tagged binary format under tags 0 to 4. Because no field is an
 * object, writeTo writes all five every time with no null checks, and readFrom needs no static
 * templates. Android parcel support wraps the encoded bytes in one byte array. CREATOR turns them
 * back into a request by running readFrom on a default instance, so tag numbers must match between
 * writeTo and readFrom.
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

public class GetGameVideoRecordReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Parcel factory built in the static block; it is the only static state in this class.
     */
    public static final Parcelable.Creator<GetGameVideoRecordReq> CREATOR;
    public long lGameStartTime;
    public int iGameType;
    public int iPage;
    public int iSize;
    public long lUid;

    public String className() {
        return "DOMI.GetGameVideoRecordReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetGameVideoRecordReq";
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid( final long v ) {
        this.lUid = v;
    }

    public long getLGameStartTime() {
        return this.lGameStartTime;
    }

    public void setLGameStartTime( final long v ) {
        this.lGameStartTime = v;
    }

    public int getIGameType() {
        return this.iGameType;
    }

    public void setIGameType( final int v ) {
        this.iGameType = v;
    }

    public int getIPage() {
        return this.iPage;
    }

    public void setIPage( final int v ) {
        this.iPage = v;
    }

    public int getISize() {
        return this.iSize;
    }

    public void setISize( final int v ) {
        this.iSize = v;
    }

    /**
     * All five fields start at 0. A request made this way encodes five zero values, not an empty
     * stream.
     */
    public GetGameVideoRecordReq() {
        this.lUid = 0L;
        this.lGameStartTime = 0L;
        this.iGameType = 0;
        this.iPage = 0;
        this.iSize = 0;
        this.setLUid( this.lUid );
        this.setLGameStartTime( this.lGameStartTime );
        this.setIGameType( this.iGameType );
        this.setIPage( this.iPage );
        this.setISize( this.iSize );
    }

    /**
     * Arguments follow tag order: lUid is tag 0, lGameStartTime is tag 1, iGameType is tag 2,
     * iPage is tag 3 and iSize is tag 4.
     */
    public GetGameVideoRecordReq( final long lUid, final long lGameStartTime, final int iGameType, final int iPage, final int iSize ) {
        this.lUid = 0L;
        this.lGameStartTime = 0L;
        this.iGameType = 0;
        this.iPage = 0;
        this.iSize = 0;
        this.setLUid( lUid );
        this.setLGameStartTime( lGameStartTime );
        this.setIGameType( iGameType );
        this.setIPage( iPage );
        this.setISize( iSize );
    }

    public boolean equals( Object o ) {
        boolean r = true;
        if ( this == o ) {
            return r;
        }
        if ( o == null || this.getClass() != o.getClass() ) {
            return false;
        }
        GetGameVideoRecordReq t = (GetGameVideoRecordReq) o;
        // Every one of the five fields must match. Two requests that differ only in iPage, for
        // example page 1 and page 2, are not equal.
        r = ( JceUtil.equals( this.lUid, t.lUid ) && JceUtil.equals( this.lGameStartTime, t.lGameStartTime ) && JceUtil.equals( this.iGameType, t.iGameType ) && JceUtil.equals( this.iPage, t.iPage ) && JceUtil.equals( this.iSize, t.iSize ) );
        return r;
    }

    public int hashCode() {
        // Arrays.hashCode folds the five field hashes in tag order, starting from 1 and applying h
        // = 31 * h + x for each. Reordering the array would change every hash.
        return Arrays.hashCode( new int[] { JceUtil.hashCode( this.lUid ), JceUtil.hashCode( this.lGameStartTime ), JceUtil.hashCode( this.iGameType ), JceUtil.hashCode( this.iPage ), JceUtil.hashCode( this.iSize ) } );
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch ( CloneNotSupportedException ex ) {
        }
        return o;
    }

    /**
     * Each field is written unconditionally. With lUid 7, lGameStartTime 0, iGameType 2, iPage 1
     * and iSize 20, the stream gets five entries, including the zero start time under tag 1.
     */
    public void writeTo( JceOutputStream _os ) {
        _os.write( this.lUid, 0 );
        _os.write( this.lGameStartTime, 1 );
        _os.write( this.iGameType, 2 );
        _os.write( this.iPage, 3 );
        _os.write( this.iSize, 4 );
    }

    public void readFrom( JceInputStream _is ) {
        // Each read passes the field's current value as the default for an optional tag. On the
        // fresh instance that CREATOR builds, that default is 0.
        this.setLUid( _is.read( this.lUid, 0, false ) );
        this.setLGameStartTime( _is.read( this.lGameStartTime, 1, false ) );
        this.setIGameType( _is.read( this.iGameType, 2, false ) );
        this.setIPage( _is.read( this.iPage, 3, false ) );
        this.setISize( _is.read( this.iSize, 4, false ) );
    }

    /**
     * Prints the five fields in tag order at the given indentation level.
     */
    public void display( StringBuilder _os, int _level ) {
        final JceDisplayer _ds = new JceDisplayer( _os, _level );
        _ds.display( this.lUid, "lUid" );
        _ds.display( this.lGameStartTime, "lGameStartTime" );
        _ds.display( this.iGameType, "iGameType" );
        _ds.display( this.iPage, "iPage" );
        _ds.display( this.iSize, "iSize" );
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Flags are unused. The parcel gets the full JCE encoding as one byte array.
     */
    public void writeToParcel( final Parcel out, final int flags ) {
        final JceOutputStream jos = new JceOutputStream();
        this.writeTo( jos );
        out.writeByteArray( jos.toByteArray() );
    }

    static {
        CREATOR = new Parcelable.Creator<GetGameVideoRecordReq>() {
            // Pulls back the byte array written by writeToParcel, hands it to warp, and decodes it
            // into a new default request.
            public GetGameVideoRecordReq createFromParcel( final Parcel in ) {
                final byte[] data = in.createByteArray();
                final JceInputStream jis = new JceInputStream();
                jis.warp( data );
                final GetGameVideoRecordReq pReq = new GetGameVideoRecordReq();
                pReq.readFrom( jis );
                return pReq;
            }

            public GetGameVideoRecordReq[] newArray( final int size ) {
                return new GetGameVideoRecordReq[size];
            }
        };
    }
}
