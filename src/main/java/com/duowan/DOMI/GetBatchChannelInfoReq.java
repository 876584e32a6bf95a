/*
 * Holds a request made of a user identity and a map from long keys to lists of long values, and
 * converts it to and from JCE tagged binary form, with tId under tag 0 and the map under tag 1.
 * The Android Parcel path wraps the same encoding: writeToParcel stores the bytes from writeTo as
 * one byte array, and CREATOR feeds that array back through readFrom. Decoding relies on static
 * template objects that are shared by every instance and built on the first readFrom. equals,
 * hashCode and display cover the same two fields.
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

public class GetBatchChannelInfoReq extends JceStruct implements Cloneable, Parcelable {

    public String className() {
        return "DOMI.GetBatchChannelInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetBatchChannelInfoReq";
    }

    public UserId tId = null;
    public Map<Long, ArrayList<Long>> mChannelRoomId = null;

    /**
     * Leaves both fields null; passing them back to the setters changes nothing.
     */
    public GetBatchChannelInfoReq() {

        setTId(this.tId);
        setMChannelRoomId(this.mChannelRoomId);
    }

    public GetBatchChannelInfoReq(UserId tId, Map<Long, ArrayList<Long>> mChannelRoomId) {

        setTId(tId);
        setMChannelRoomId(mChannelRoomId);

    }

    public UserId getTId() {

        return this.tId;
    }

    public void setTId(UserId tId) {

        this.tId = tId;
    }

    public Map<Long, ArrayList<Long>> getMChannelRoomId() {

        return this.mChannelRoomId;
    }

    public void setMChannelRoomId(Map<Long, ArrayList<Long>> mChannelRoomId) {

        this.mChannelRoomId = mChannelRoomId;
    }

    /**
     * The exact runtime class must match, so a subclass instance is never equal to a base
     * instance; both fields are compared through JceUtil.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        GetBatchChannelInfoReq t = (GetBatchChannelInfoReq) o;

        return (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.mChannelRoomId, t.mChannelRoomId));
    }

    /**
     * Arrays.hashCode over {h0, h1} yields 31*(31+h0)+h1, so field hashes 2 and 5 give 31*33+5 =
     * 1028.
     */
    @Override
    public int hashCode() {

        int[] iRet = new int[2];

        iRet[0] = JceUtil.hashCode(tId);
        iRet[1] = JceUtil.hashCode(mChannelRoomId);

        return Arrays.hashCode(iRet);
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same UserId and map objects as
     * the original; if the exception were thrown, null would be returned.
     */
    @Override
    public Object clone() {

        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * Null fields are skipped, so the encoding holds only the tags whose fields are set.
     */
    @Override
    public void writeTo(JceOutputStream _os) {

        if (null != this.tId) {
            _os.write(this.tId, 0);
        }

        if (null != this.mChannelRoomId) {
            _os.write(this.mChannelRoomId, 1);
        }

    }

    /**
     * Type templates handed to the input stream in readFrom; they are static, so one pair serves
     * every instance.
     */
    static UserId cache_tId;
    static Map<Long, ArrayList<Long>> cache_mChannelRoomId;

    @Override
    public void readFrom(JceInputStream _is) {

        if (null == cache_tId) {
            cache_tId = new UserId();
        }

        setTId((UserId) _is.read(cache_tId, 0, false));

        // Generic types are erased at runtime, so the template map gets one sample entry (key 0
        // mapping to a list holding 0) from which the reader can see the key, list and element
        // types.
        if (null == cache_mChannelRoomId) {
            cache_mChannelRoomId = new HashMap<Long, ArrayList<Long>>();
            Long sampleKey = (long) 0;
            ArrayList<Long> sampleList = new ArrayList<Long>();
            Long sampleRoomId = (long) 0;

            sampleList.add(sampleRoomId);
            cache_mChannelRoomId.put(sampleKey, sampleList);
        }

        // Tag 1 is read with required set to false; the unchecked cast assumes the decoded map has
        // the template's shape.
        setMChannelRoomId((Map<Long, ArrayList<Long>>) _is.read(cache_mChannelRoomId, 1, false));

    }

    @Override
    public void display(StringBuilder sb, int level) {

        JceDisplayer _ds = new JceDisplayer(sb, level);

        _ds.display(this.tId, "tId");

        _ds.display(this.mChannelRoomId, "mChannelRoomId");

    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Rebuilds a request from the single byte array that writeToParcel stored, by decoding it with
     * readFrom on a fresh instance.
     */
    public static final Creator<GetBatchChannelInfoReq> CREATOR = new Creator<GetBatchChannelInfoReq>() {

        @Override
        public GetBatchChannelInfoReq createFromParcel(Parcel _source) {

            byte[] bytes = _source.createByteArray();
            JceInputStream _inStream = new JceInputStream();
            _inStream.warp(bytes);
            GetBatchChannelInfoReq req = new GetBatchChannelInfoReq();
            req.readFrom(_inStream);
            return req;
        }

        @Override
        public GetBatchChannelInfoReq[] newArray(int size) {

            return new GetBatchChannelInfoReq[size];
        }
    };

    /**
     * flags are not consulted; the whole object travels as one JCE-encoded byte array.
     */
    @Override
    public void writeToParcel(Parcel _dest, int flags) {

        JceOutputStream _outStream = new JceOutputStream();

        this.writeTo(_outStream);
        _dest.writeByteArray(_outStream.toByteArray());

    }

}
