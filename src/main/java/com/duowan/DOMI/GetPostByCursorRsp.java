/*
 * Holds the reply to the cursor request: a result code, a list of PostInfo entries and an int
 * unread count under JCE tags 0, 1 and 2. writeTo skips null object fields, and readFrom decodes
 * them through static template objects shared by all instances, so both methods must keep the same
 * tag per field. Parcel transport wraps the JCE bytes in one byte array, and CREATOR rebuilds a
 * default instance from them.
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

public class GetPostByCursorRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Both object fields start null, so a default response encodes only tag 2.
     */
    public CommonRetCode tRetCode = null;
    public ArrayList<PostInfo> vPostInfo = null;
    public int iUnreadCount = 0;

    public GetPostByCursorRsp() {
        this.setTRetCode(this.tRetCode);
        this.setVPostInfo(this.vPostInfo);
        this.setIUnreadCount(this.iUnreadCount);
    }

    public GetPostByCursorRsp(CommonRetCode tRetCode, ArrayList<PostInfo> vPostInfo, int iUnreadCount) {
        this.setTRetCode(tRetCode);
        this.setVPostInfo(vPostInfo);
        this.setIUnreadCount(iUnreadCount);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<PostInfo> getVPostInfo() {
        return vPostInfo;
    }

    public void setVPostInfo(ArrayList<PostInfo> vPostInfo) {
        this.vPostInfo = vPostInfo;
    }

    public int getIUnreadCount() {
        return iUnreadCount;
    }

    public void setIUnreadCount(int iUnreadCount) {
        this.iUnreadCount = iUnreadCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetPostByCursorRsp other = (GetPostByCursorRsp) o;
        return JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(vPostInfo, other.vPostInfo) && JceUtil.equals(iUnreadCount, other.iUnreadCount);
    }

    @Override
    public int hashCode() {
        // Mixes the hashes of the same three fields that equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode), JceUtil.hashCode(vPostInfo), JceUtil.hashCode(iUnreadCount)});
    }

    /**
     * Returns null if super.clone throws CloneNotSupportedException, because the catch discards
     * it.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != tRetCode) {
            _os.write(tRetCode, 0);
        }
        // An empty but non-null list is still written under tag 1; only null leaves the tag out.
        if (null != vPostInfo) {
            _os.write(vPostInfo, 1);
        }
        _os.write(iUnreadCount, 2);
    }

    static CommonRetCode cache_tRetCode;
    /**
     * Static and lazily built, so one template list serves every instance's readFrom.
     */
    static ArrayList<PostInfo> cache_vPostInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // The list is seeded with one PostInfo so the stream has an element prototype for decoding
        // tag 1; an empty template would carry no element type.
        if (null == cache_vPostInfo) {
            cache_vPostInfo = new ArrayList<PostInfo>();
            PostInfo tempInfo = new PostInfo();
            cache_vPostInfo.add(tempInfo);
        }
        this.setVPostInfo((ArrayList<PostInfo>) _is.read(cache_vPostInfo, 1, false));

        // The current count is the fallback, so a fresh instance reading bytes without tag 2 keeps
        // 0.
        this.setIUnreadCount(_is.read(this.iUnreadCount, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.vPostInfo, "vPostInfo");
        _ds.display(this.iUnreadCount, "iUnreadCount");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole struct is sent as one JCE byte array; flags play no part.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Decodes the byte array written by writeToParcel into a new default instance through
     * readFrom.
     */
    public static final Parcelable.Creator<GetPostByCursorRsp> CREATOR = new Parcelable.Creator<GetPostByCursorRsp>() {

        public GetPostByCursorRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetPostByCursorRsp jceStruct = new GetPostByCursorRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public GetPostByCursorRsp[] newArray(int size) {
            return new GetPostByCursorRsp[size];
        }
    };


    /**
     * Fixed strings that do not follow a rename or package move of the class.
     */
    public String className() {
        return "DOMI.GetPostByCursorRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetPostByCursorRsp";
    }

}
