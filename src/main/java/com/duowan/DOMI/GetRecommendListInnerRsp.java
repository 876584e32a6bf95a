/*
 * Holds a return code and a list of RoomRecommend entries as a JCE struct, and passes it through
 * Android Parcels as encoded bytes. writeTo emits tRetCode at tag 0 and vRoomList at tag 1, and
 * omits whichever is null. readFrom decodes the same two tags as optional fields, using static
 * prototypes that are created on the first decode and shared by all instances. The CREATOR
 * rebuilds an instance by handing the parcel's byte array to readFrom, so the tag numbers in
 * writeTo and readFrom must stay paired.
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

public class GetRecommendListInnerRsp extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<GetRecommendListInnerRsp> CREATOR = new ParcelCreator();
    static CommonRetCode cache_tRetCode;
    static ArrayList<RoomRecommend> cache_vRoomList;
    public CommonRetCode tRetCode = null;
    public ArrayList<RoomRecommend> vRoomList = null;

    static final class ParcelCreator implements Creator<GetRecommendListInnerRsp> {
        ParcelCreator() {
        }

        /**
         * Undoes writeToParcel: the stream wraps the stored bytes and a new response decodes tags
         * 0 and 1 from them.
         */
        public GetRecommendListInnerRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            GetRecommendListInnerRsp rsp = new GetRecommendListInnerRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public GetRecommendListInnerRsp[] newArray(int size) {
            return new GetRecommendListInnerRsp[size];
        }
    }

    /**
     * Each setter receives the field's own null, so a default response starts with neither a
     * return code nor a list.
     */
    public GetRecommendListInnerRsp() {
        this.setTRetCode(this.tRetCode);
        this.setVRoomList(this.vRoomList);
    }

    public GetRecommendListInnerRsp(CommonRetCode tRetCode, ArrayList<RoomRecommend> vRoomList) {
        this.setTRetCode(tRetCode);
        this.setVRoomList(vRoomList);
    }

    public String className() {
        return "DOMI.GetRecommendListInnerRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetRecommendListInnerRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<RoomRecommend> getVRoomList() {
        return this.vRoomList;
    }

    public void setVRoomList(ArrayList<RoomRecommend> vRoomList) {
        this.vRoomList = vRoomList;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GetRecommendListInnerRsp other = (GetRecommendListInnerRsp)o;
            // The fields are compared in order, and the list comparison runs only when the return
            // codes already match.
            return !JceUtil.equals(this.tRetCode, other.tRetCode) ? false : JceUtil.equals(this.vRoomList, other.vRoomList);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vRoomList)});
    }

    /**
     * Yields null if the superclass refuses to clone; this method itself builds no new list, so
     * any copying of vRoomList depends on super.clone.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return copy;
    }

    public void writeTo(JceOutputStream stream) {
        if (this.tRetCode != null) {
            stream.write(this.tRetCode, 0);
        }

        if (this.vRoomList != null) {
            stream.write(this.vRoomList, 1);
        }

    }

    public void readFrom(JceInputStream stream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }

        this.setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
        // A list holding one blank RoomRecommend acts as the prototype that tells the stream the
        // element type of tag 1; it is built once and then shared.
        if (cache_vRoomList == null) {
            cache_vRoomList = new ArrayList();
            RoomRecommend recommend = new RoomRecommend();
            cache_vRoomList.add(recommend);
        }

        // The raw ArrayList cast is unchecked, so the element type rests entirely on the prototype
        // list above.
        this.setVRoomList((ArrayList)stream.read(cache_vRoomList, 1, false));
    }

    public void display(java.lang.StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.tRetCode, "tRetCode");
        displayer.display(this.vRoomList, "vRoomList");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }
}
