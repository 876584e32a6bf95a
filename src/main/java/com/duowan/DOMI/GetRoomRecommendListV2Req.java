/*
 * Request message for a room recommendation list, carrying a user id, a list of room ids and two
 * paging ints, which serializes itself in the JCE tagged format. Each field has a fixed tag from 0
 * to 3, shared by writeTo and readFrom, and any change to one method must be matched in the other
 * or decoding breaks. writeToParcel and CREATOR route Parcel transport through the same bytes, so
 * a Parcel round-trip is exactly a JCE write followed by a read. The static caches are shared by
 * every instance and serve readFrom as type samples.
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
public class GetRoomRecommendListV2Req extends JceStruct implements Cloneable, Parcelable {

   
    /**
     * Sent under tag 0 only while it is not null.
     */
    public UserId tId = null;
   
    /**
     * Sent under tag 1 only while it is not null, and decoded as a list of Long.
     */
    public ArrayList<Long> vRoomId = null;
   
    /**
     * This int and iPageSize use tags 2 and 3 and are written unconditionally, so an unset page
     * and size go out as 0.
     */
    public int iPage = 0;
   
    public int iPageSize = 0;

    /**
     * Passes each field's initializer value back through its setter, so a new instance starts with
     * null references and zero ints.
     */
    public GetRoomRecommendListV2Req() {
            setTId(tId);
            setVRoomId(vRoomId);
            setIPage(iPage);
            setIPageSize(iPageSize);
    }

    public GetRoomRecommendListV2Req(UserId tId, ArrayList<Long> vRoomId, int iPage, int iPageSize) {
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
            // Objects of any other class, including subclasses, are never equal to this one.
            if (getClass() != o.getClass())
                    return false;
            GetRoomRecommendListV2Req other = (GetRoomRecommendListV2Req) o;

            // All four fields must match; for example, requests for the same user and room list
            // with page 3 and size 15 compare equal.
            return (JceUtil.equals(tId, other.tId))
                            && (JceUtil.equals(vRoomId, other.vRoomId))
                            && (JceUtil.equals(iPage, other.iPage))
                            && (JceUtil.equals(iPageSize, other.iPageSize));
    }

    @Override
    public int hashCode() {
            // Hashes exactly the fields that equals compares, so equal requests share a hash code.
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
                    // On CloneNotSupportedException the empty catch leaves o as null, and null is
                    // returned.
                    o = super.clone();
            } catch (CloneNotSupportedException e) {
            }
            return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
            // Example: a request with tId set, vRoomId null, iPage 0 and iPageSize 20 writes tags
            // 0, 2 and 3, and leaves tag 1 out.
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
     * These are lazily created and shared across instances; they are passed to the reader to name
     * the types to decode, not to hold results.
     */
    static UserId cache_tId;
    static ArrayList<Long> cache_vRoomId;
    
    @Override
    public void readFrom(JceInputStream _is) {
            if (null == cache_tId) {
                    cache_tId = new UserId();
            }
            // The false argument makes tag 0 optional in the input.
            setTId((UserId) _is.read(cache_tId, 0, false));

            if (null == cache_vRoomId) {
                    cache_vRoomId = new ArrayList<Long>();
                    // The lone 0L entry gives the reader Long as the element type.
                    cache_vRoomId.add(0l);
            }
            setVRoomId((ArrayList<Long>) _is.read(cache_vRoomId, 1, false));

            // The existing field value is supplied as the result for when tag 2 is absent.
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
            // Reuses writeTo, so the Parcel holds the same bytes as the JCE wire encoding; flags
            // is ignored.
            JceOutputStream _os = new JceOutputStream();
            writeTo(_os);
            byte[] buf = _os.toByteArray();
            parcel.writeByteArray(buf);
    }

    public static final Parcelable.Creator<GetRoomRecommendListV2Req> CREATOR = new Creator<GetRoomRecommendListV2Req>() {

            @Override
            public GetRoomRecommendListV2Req createFromParcel(Parcel source) {
                    // Undoes writeToParcel by reading the byte array, wrapping it in a stream, and
                    // populating a default-constructed instance with readFrom.
                    byte[] buf = source.createByteArray();
                    JceInputStream jis = new JceInputStream();
                    jis.warp(buf);
                    GetRoomRecommendListV2Req result = new GetRoomRecommendListV2Req();
                    result.readFrom(jis);
                    return result;
            }

            @Override
            public GetRoomRecommendListV2Req[] newArray(int size) {
                    return new GetRoomRecommendListV2Req[size];
            }
    };

    @Override
    public int describeContents() {
            // Returns zero because the parcel carries only a byte array and no file descriptors.
            return 0;
    }

    public String className() {
            return "DOMI.GetRoomRecommendListV2Req";
    }

    public String fullClassName() {
            return "com.duowan.DOMI.GetRoomRecommendListV2Req";
    }
}
