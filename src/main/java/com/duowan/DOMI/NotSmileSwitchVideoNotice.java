/*
 * Holds a nine-field record of room and game ids, video size and start, a stream name and two
 * further longs, and converts it to and from the tagged Jce binary form, with tags 0 to 8 in
 * declaration order. writeTo and readFrom define that encoding; writeToParcel and the CREATOR only
 * wrap and unwrap its bytes, so a change to one codec method must be mirrored in the other. equals
 * and hashCode work over the same nine fields, and display prints them in tag order.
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

public class NotSmileSwitchVideoNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * Public fields can be set directly; the setters also store values without checks, so
     * sRecordStreamName may end up null.
     */
    public long lRoomId = 0L;
    public long lGameId = 0L;
    public int iVideoWidth = 0;
    public int iVideoHeight = 0;
    public int iVideoStart = 0;
    public String sRecordStreamName = "";
    public long lRecordUDBId = 0L;
    public long lId = 0L;
    public long lVideoLen = 0L;

    /**
     * Reassigns each initializer through its setter, giving zeros and an empty string;
     * createFromParcel starts from this state.
     */
    public NotSmileSwitchVideoNotice() {
        setLRoomId(lRoomId);
        setLGameId(lGameId);
        setIVideoWidth(iVideoWidth);
        setIVideoHeight(iVideoHeight);
        setIVideoStart(iVideoStart);
        setSRecordStreamName(sRecordStreamName);
        setLRecordUDBId(lRecordUDBId);
        setLId(lId);
        setLVideoLen(lVideoLen);
    }

    /**
     * Arguments follow tag order; the adjacent longs lRecordUDBId, lId and lVideoLen are easy to
     * swap unnoticed.
     */
    public NotSmileSwitchVideoNotice(long lRoomId, long lGameId, int iVideoWidth, int iVideoHeight, int iVideoStart, String sRecordStreamName,
            long lRecordUDBId, long lId, long lVideoLen) {
        setLRoomId(lRoomId);
        setLGameId(lGameId);
        setIVideoWidth(iVideoWidth);
        setIVideoHeight(iVideoHeight);
        setIVideoStart(iVideoStart);
        setSRecordStreamName(sRecordStreamName);
        setLRecordUDBId(lRecordUDBId);
        setLId(lId);
        setLVideoLen(lVideoLen);
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLGameId() {
        return lGameId;
    }

    public void setLGameId(long lGameId) {
        this.lGameId = lGameId;
    }

    public int getIVideoWidth() {
        return iVideoWidth;
    }

    public void setIVideoWidth(int iVideoWidth) {
        this.iVideoWidth = iVideoWidth;
    }

    public int getIVideoHeight() {
        return iVideoHeight;
    }

    public void setIVideoHeight(int iVideoHeight) {
        this.iVideoHeight = iVideoHeight;
    }

    public int getIVideoStart() {
        return iVideoStart;
    }

    public void setIVideoStart(int iVideoStart) {
        this.iVideoStart = iVideoStart;
    }

    public String getSRecordStreamName() {
        return sRecordStreamName;
    }

    public void setSRecordStreamName(String sRecordStreamName) {
        this.sRecordStreamName = sRecordStreamName;
    }

    public long getLRecordUDBId() {
        return lRecordUDBId;
    }

    public void setLRecordUDBId(long lRecordUDBId) {
        this.lRecordUDBId = lRecordUDBId;
    }

    public long getLId() {
        return lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public long getLVideoLen() {
        return lVideoLen;
    }

    public void setLVideoLen(long lVideoLen) {
        this.lVideoLen = lVideoLen;
    }

    @Override
    public boolean equals(Object tReceiver) {
        if (this == tReceiver) {
            return true;
        }
        // Only objects of exactly this runtime class can compare equal; a subclass instance
        // returns false here.
        if (tReceiver == null || getClass() != tReceiver.getClass()) {
            return false;
        }

        NotSmileSwitchVideoNotice rhs = (NotSmileSwitchVideoNotice) tReceiver;

        // Compares all nine fields, the same set hashCode combines; the trailing true only closes
        // the chain.
        return JceUtil.equals(lRoomId, rhs.lRoomId) &&
                JceUtil.equals(lGameId, rhs.lGameId) &&
                JceUtil.equals(iVideoWidth, rhs.iVideoWidth) &&
                JceUtil.equals(iVideoHeight, rhs.iVideoHeight) &&
                JceUtil.equals(iVideoStart, rhs.iVideoStart) &&
                JceUtil.equals(sRecordStreamName, rhs.sRecordStreamName) &&
                JceUtil.equals(lRecordUDBId, rhs.lRecordUDBId) &&
                JceUtil.equals(lId, rhs.lId) &&
                JceUtil.equals(lVideoLen, rhs.lVideoLen) &&
                true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts at 1 and applies 31*result+h per field hash, so nine fields give
        // nine such steps, wrapping on int overflow.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(lRoomId),
                JceUtil.hashCode(lGameId),
                JceUtil.hashCode(iVideoWidth),
                JceUtil.hashCode(iVideoHeight),
                JceUtil.hashCode(iVideoStart),
                JceUtil.hashCode(sRecordStreamName),
                JceUtil.hashCode(lRecordUDBId),
                JceUtil.hashCode(lId),
                JceUtil.hashCode(lVideoLen)
        });
    }

    @Override
    public Object clone() {
        // Returns null instead of throwing if the superclass raises CloneNotSupportedException.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags are the layout readFrom relies on; renumbering breaks decoding of bytes encoded
        // earlier. All numeric fields are written unconditionally.
        _os.write(lRoomId, 0);
        _os.write(lGameId, 1);
        _os.write(iVideoWidth, 2);
        _os.write(iVideoHeight, 3);
        _os.write(iVideoStart, 4);
        // The stream name is the only guarded field: when it is null, tag 5 is left out of the
        // output.
        if (null != sRecordStreamName) {
            _os.write(sRecordStreamName, 5);
        }
        _os.write(lRecordUDBId, 6);
        _os.write(lId, 7);
        _os.write(lVideoLen, 8);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the field's current value as the fallback for a missing tag, so
        // absent tags leave those fields as they were. No tag is marked required.
        setLRoomId(_is.read(lRoomId, 0, false));
        setLGameId(_is.read(lGameId, 1, false));
        setIVideoWidth(_is.read(iVideoWidth, 2, false));
        setIVideoHeight(_is.read(iVideoHeight, 3, false));
        setIVideoStart(_is.read(iVideoStart, 4, false));
        // The string read takes no fallback, so a missing tag 5 stores whatever readString
        // returns, not the previous value.
        setSRecordStreamName(_is.readString(5, false));
        setLRecordUDBId(_is.read(lRecordUDBId, 6, false));
        setLId(_is.read(lId, 7, false));
        setLVideoLen(_is.read(lVideoLen, 8, false));
    }

    @Override
    public void display(StringBuilder tReturn, int tLevel) {
        // Writes each field with its label into tReturn at nesting level tLevel.
        JceDisplayer _os = new JceDisplayer(tReturn, tLevel);
        _os.display(lRoomId, "lRoomId");
        _os.display(lGameId, "lGameId");
        _os.display(iVideoWidth, "iVideoWidth");
        _os.display(iVideoHeight, "iVideoHeight");
        _os.display(iVideoStart, "iVideoStart");
        _os.display(sRecordStreamName, "sRecordStreamName");
        _os.display(lRecordUDBId, "lRecordUDBId");
        _os.display(lId, "lId");
        _os.display(lVideoLen, "lVideoLen");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Encodes through writeTo and stores the bytes as one parcel byte array; flags is ignored.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }


    public static final Parcelable.Creator<NotSmileSwitchVideoNotice> CREATOR = new Parcelable.Creator<NotSmileSwitchVideoNotice>() {

        @Override
        public NotSmileSwitchVideoNotice[] newArray(int size) {
            return new NotSmileSwitchVideoNotice[size];
        }

        @Override
        public NotSmileSwitchVideoNotice createFromParcel(Parcel source) {
            // Mirrors writeToParcel: reads the single byte array, feeds it to the stream with warp
            // and decodes it into a default-constructed instance.
            byte[] rev = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(rev);
            NotSmileSwitchVideoNotice res = new NotSmileSwitchVideoNotice();
            res.readFrom(_is);
            return res;
        }
    };


    @Override
    public int describeContents() {
        // Returns 0 because only a byte array is written, with no file descriptors.
        return 0;
    }


    /**
     * Returns a fixed name string; fullClassName below adds the complete package.
     */
    public String className() {
        return "DOMI.NotSmileSwitchVideoNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.NotSmileSwitchVideoNotice";
    }

}
