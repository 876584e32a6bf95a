/*
 * Holds a paged reply: a CommonRetCode, a list of GameVideoRecord entries and a total count. It
 * converts the reply to and from the JCE tagged binary format under tags 0, 1 and 2. writeTo skips
 * the return code or list when null but always writes the count, and readFrom decodes the same
 * tags, using static blank templates that it creates lazily and shares across instances.
 * writeToParcel and CREATOR carry the encoded bytes through Android parcels, so any tag change
 * must be made in both writeTo and readFrom.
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

public class GetGameVideoRecordRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Blank CommonRetCode template for decoding tag 0. It is created on the first readFrom call
     * and never replaced.
     */
    static CommonRetCode cache_tRetCode;
    public static final Parcelable.Creator<GetGameVideoRecordRsp> CREATOR;
    /**
     * Template list with one blank GameVideoRecord, telling the stream what element type tag 1
     * holds.
     */
    static ArrayList<GameVideoRecord> cache_vRecord;
    /**
     * Separate from the list size, and carried under its own tag 2. A reply can hold 10 records
     * while reporting a count of 57.
     */
    public int iTotalCount;
    public ArrayList<GameVideoRecord> vRecord;
    public CommonRetCode tRetCode;

    public String className() {
        return "DOMI.GetGameVideoRecordRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetGameVideoRecordRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode( CommonRetCode v ) {
        this.tRetCode = v;
    }

    public ArrayList<GameVideoRecord> getVRecord() {
        return this.vRecord;
    }

    public void setVRecord( ArrayList<GameVideoRecord> v ) {
        this.vRecord = v;
    }

    public int getITotalCount() {
        return this.iTotalCount;
    }

    public void setITotalCount( final int v ) {
        this.iTotalCount = v;
    }

    /**
     * All fields start null or 0, which is the state CREATOR fills in through readFrom.
     */
    public GetGameVideoRecordRsp() {
        this.tRetCode = null;
        this.vRecord = null;
        this.iTotalCount = 0;
        this.setTRetCode( this.tRetCode );
        this.setVRecord( this.vRecord );
        this.setITotalCount( this.iTotalCount );
    }

    public GetGameVideoRecordRsp( CommonRetCode tRetCode, ArrayList<GameVideoRecord> vRecord, final int iTotalCount ) {
        this.tRetCode = null;
        this.vRecord = null;
        this.iTotalCount = 0;
        this.setTRetCode( tRetCode );
        this.setVRecord( vRecord );
        this.setITotalCount( iTotalCount );
    }

    public boolean equals( Object o ) {
        boolean r = true;
        if ( this == o ) {
            return r;
        }
        if ( o == null || this.getClass() != o.getClass() ) {
            return false;
        }
        GetGameVideoRecordRsp t = (GetGameVideoRecordRsp) o;
        // Compares return code, record list and count. Two replies with the same records but
        // different counts are not equal.
        r = ( JceUtil.equals( this.tRetCode, t.tRetCode ) && JceUtil.equals( this.vRecord, t.vRecord ) && JceUtil.equals( this.iTotalCount, t.iTotalCount ) );
        return r;
    }

    public int hashCode() {
        // Folds the three field hashes in tag order. With hashes a, b and c, the result is ((31 +
        // a) * 31 + b) * 31 + c.
        return Arrays.hashCode( new int[] { JceUtil.hashCode( this.tRetCode ), JceUtil.hashCode( this.vRecord ), JceUtil.hashCode( this.iTotalCount ) } );
    }

    /**
     * Clone failures are swallowed, and the method returns null.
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
        if ( null != this.tRetCode ) {
            _os.write( this.tRetCode, 0 );
        }
        // A null record list is omitted from the stream, while iTotalCount below is written even
        // when it is 0. A reply with no list and count 0 therefore still emits tag 2.
        if ( null != this.vRecord ) {
            _os.write( this.vRecord, 1 );
        }
        _os.write( this.iTotalCount, 2 );
    }

    public void readFrom( JceInputStream _is ) {
        if ( null == GetGameVideoRecordRsp.cache_tRetCode ) {
            GetGameVideoRecordRsp.cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode( (CommonRetCode) _is.read( (JceStruct) GetGameVideoRecordRsp.cache_tRetCode, 0, false ) );
        // The template list is filled on the first decode only, and later calls reuse the same
        // single blank element.
        if ( null == GetGameVideoRecordRsp.cache_vRecord ) {
            GetGameVideoRecordRsp.cache_vRecord = new ArrayList<GameVideoRecord>();
            final GameVideoRecord record = new GameVideoRecord();
            GetGameVideoRecordRsp.cache_vRecord.add( record );
        }
        // Tag 1 is optional, and the decoded list returned by the stream replaces vRecord. The
        // shared template itself is never stored in the field.
        this.setVRecord( (ArrayList<GameVideoRecord>) _is.read( (Object) GetGameVideoRecordRsp.cache_vRecord, 1, false ) );
        // The current count is passed as the default for optional tag 2. On a fresh instance, that
        // default is 0.
        this.setITotalCount( _is.read( this.iTotalCount, 2, false ) );
    }

    public void display( StringBuilder _os, int _level ) {
        final JceDisplayer _ds = new JceDisplayer( _os, _level );
        _ds.display( (JceStruct) this.tRetCode, "tRetCode" );
        _ds.display( this.vRecord, "vRecord" );
        _ds.display( this.iTotalCount, "iTotalCount" );
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds one byte array with the full JCE encoding, and flags are ignored.
     */
    public void writeToParcel( final Parcel out, final int flags ) {
        final JceOutputStream jos = new JceOutputStream();
        this.writeTo( jos );
        out.writeByteArray( jos.toByteArray() );
    }

    static {
        GetGameVideoRecordRsp.cache_tRetCode = null;
        GetGameVideoRecordRsp.cache_vRecord = null;
        CREATOR = new Parcelable.Creator<GetGameVideoRecordRsp>() {
            // Rebuilds a reply by passing the parcel's byte array to warp and then running
            // readFrom on a new default instance.
            public GetGameVideoRecordRsp createFromParcel( final Parcel in ) {
                final byte[] data = in.createByteArray();
                final JceInputStream jis = new JceInputStream();
                jis.warp( data );
                final GetGameVideoRecordRsp pRsp = new GetGameVideoRecordRsp();
                pRsp.readFrom( jis );
                return pRsp;
            }

            public GetGameVideoRecordRsp[] newArray( final int size ) {
                return new GetGameVideoRecordRsp[size];
            }
        };
    }
}
