/*
 * Request message for a room recommendation list, carrying a user id, a list of room ids and two
 * paging ints, which serializes itself in the JCE tagged format. writeTo and readFrom bind each
 * field to a fixed tag from 0 to 3, so both methods must keep the same numbering for data to
 * round-trip. The Parcelable side reuses that encoding: writeToParcel stores the JCE bytes in a
 * Parcel, and CREATOR decodes them into a new instance through readFrom. The static cache fields
 * are shared by all instances and only tell readFrom which types to decode.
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

/**
 * 房间推荐信息
 */
public class GetRoomRecommendListReq extends JceStruct implements Cloneable, Parcelable {

   
    /**
     * Sent under tag 0, and left out of the output entirely while null.
     */
    public UserId tId = null;
   
    /**
     * Sent under tag 1 when not null, and read back as a list of Long values.
     */
    public ArrayList<Long> vRoomId = null;
   
    /**
     * Tags 2 and 3 hold this int and iPageSize, which writeTo always emits, so a fresh object
     * sends 0 for both.
     */
    public int iPage = 0;
   
    public int iPageSize = 0;

    /**
     * Each setter receives the field's own initializer value, so a new instance holds null
     * references and zero ints.
     */
    public GetRoomRecommendListReq() {
            setTId(tId);
            setVRoomId(vRoomId);
            setIPage(iPage);
            setIPageSize(iPageSize);
    }

    public GetRoomRecommendListReq(UserId tId, ArrayList<Long> vRoomId, int iPage, int iPageSize) {
            setTId(tId);
            setVRoomId(vRoomId);
            setIPage(iPage);
            setIPageSize(iPageSize);
    }

    public UserId getTId() {
            return tId;
    }

    public void setTId(UserId tId) {
            this.tId = tId;
    }

    public ArrayList<Long> getVRoomId() {
            return vRoomId;
    }

    public void setVRoomId(ArrayList<Long> vRoomId) {
            this.vRoomId = vRoomId;
    }

    public int getIPage() {
            return iPage;
    }

    public void setIPage(int iPage) {
            this.iPage = iPage;
    }

    public int getIPageSize() {
            return iPageSize;
    }

    public void setIPageSize(int iPageSize) {
            this.iPageSize = iPageSize;
    }

    @Override
    public boolean equals(Object o) {
            if (this == o)
                    return true;
            if (o == null)
                    return false;
            // Because the classes must match exactly, a subclass instance is never equal to this
            // class, even with equal fields.
            if (getClass() != o.getClass())
                    return false;
            GetRoomRecommendListReq other = (GetRoomRecommendListReq) o;

            // All four fields must match; for example, two requests with the same tId, equal room
            // lists, page 2 and size 20 are equal.
            return (JceUtil.equals(tId, other.tId))
                            && (JceUtil.equals(vRoomId, other.vRoomId))
                            && (JceUtil.equals(iPage, other.iPage))
                            && (JceUtil.equals(iPageSize, other.iPageSize));
    }

    @Override
    public int hashCode() {
            // Hashes the same four fields that equals compares, in the same order, so equal
            // requests give equal hash codes.
            return Arrays.hashCode(new int[]{
                            JceUtil.hashCode(tId),
                            JceUtil.hashCode(vRoomId),
                            JceUtil.hashCode(iPage),
                            JceUtil.hashCode(iPageSize)});
    }

    @Override
    public Object clone() {
            Object o = null;
            try {
                    // If super.clone throws CloneNotSupportedException, the catch block is empty
                    // and the method returns null.
                    o = super.clone();
            } catch (CloneNotSupportedException e) {
            }
            return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
            // Example: with tId null, vRoomId [5, 7], iPage 1 and iPageSize 10, only tags 1, 2 and
            // 3 are written, and tag 0 is absent from the bytes.
            if (null != tId) {
                    _os.write(tId, 0);
            }
            if (null != vRoomId) {
                    _os.write(vRoomId, 1);
            }
            _os.write(iPage, 2);
            _os.write(iPageSize, 3);
    }

    /**
     * These are built lazily, shared by every instance, and handed to the reader as samples of the
     * type to decode; they do not hold decoded values.
     */
    static UserId cache_tId;
    static ArrayList<Long> cache_vRoomId;
    
    @Override
    public void readFrom(JceInputStream _is) {
            if (null == cache_tId) {
                    cache_tId = new UserId();
            }
            // The false argument marks tag 0 as optional in the stream.
            setTId((UserId) _is.read(cache_tId, 0, false));

            if (null == cache_vRoomId) {
                    cache_vRoomId = new ArrayList<Long>();
                    // The single 0L element tells the reader that the list elements are Long.
                    cache_vRoomId.add(0l);
            }
            setVRoomId((ArrayList<Long>) _is.read(cache_vRoomId, 1, false));

            // The current field value is passed in as the value for an optional tag that the
            // stream does not contain.
            setIPage(_is.read(iPage, 2, false));

            setIPageSize(_is.read(iPageSize, 3, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
            JceDisplayer _ds = new JceDisplayer(_os, _level);
            _ds.display(tId, "tId");
            _ds.display(vRoomId, "vRoomId");
            _ds.display(iPage, "iPage");
            _ds.display(iPageSize, "iPageSize");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
            // Encodes through writeTo, so a Parcel carries the same bytes as the JCE wire form;
            // flags is not used.
            JceOutputStream _os = new JceOutputStream();
            writeTo(_os);
            byte[] buf = _os.toByteArray();
            parcel.writeByteArray(buf);
    }

    public static final Parcelable.Creator<GetRoomRecommendListReq> CREATOR = new Creator<GetRoomRecommendListReq>() {

            @Override
            public GetRoomRecommendListReq createFromParcel(Parcel source) {
                    // Reverses writeToParcel: it reads the byte array, wraps it in a stream, and
                    // fills a default-built instance through readFrom.
                    byte[] buf = source.createByteArray();
                    JceInputStream jis = new JceInputStream();
                    jis.warp(buf);
                    GetRoomRecommendListReq result = new GetRoomRecommendListReq();
                    result.readFrom(jis);
                    return result;
            }

            @Override
            public GetRoomRecommendListReq[] newArray(int size) {
                    return new GetRoomRecommendListReq[size];
            }
    };

    @Override
    public int describeContents() {
            // Returns zero because the parcel holds only a byte array and no file descriptors.
            return 0;
    }

    public String className() {
            return "DOMI.GetRoomRecommendListReq";
    }

    public String fullClassName() {
            return "com.duowan.DOMI.GetRoomRecommendListReq";
    }
}
