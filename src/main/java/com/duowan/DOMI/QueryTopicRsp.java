/*
 * Wraps a result code and a list of topics as two optional JCE fields on tags 0 and 1, and
 * converts them to and from bytes. readFrom uses two static prototypes to know which struct and
 * element types to decode. Both prototypes are created on first use and shared by every instance.
 * writeToParcel and CREATOR carry the same encoding inside a Parcel.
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
 * Response of queryTopic: a return code on tag 0 and the room's topics on tag 1.
 */
public class QueryTopicRsp extends JceStruct implements Cloneable, Parcelable {

    public CommonRetCode tRetCode = null;
    /**
     * Tag 1; the list reference is stored and handed out as is, not copied.
     */
    public ArrayList<TopicInfo> vTopicInfo = null;

    /**
     * Routes both null initializers through the setters, so a default response has no result code
     * and no list.
     */
    public QueryTopicRsp() {
        this.setTRetCode(this.tRetCode);
        this.setVTopicInfo(this.vTopicInfo);
    }

    public QueryTopicRsp(CommonRetCode tRetCode, ArrayList<TopicInfo> vTopicInfo) {
        this.setTRetCode(tRetCode);
        this.setVTopicInfo(vTopicInfo);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<TopicInfo> getVTopicInfo() {
        return vTopicInfo;
    }

    public void setVTopicInfo(ArrayList<TopicInfo> vTopicInfo) {
        this.vTopicInfo = vTopicInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryTopicRsp other = (QueryTopicRsp) o;
        // Both fields must match for equality, and tRetCode is checked first.
        return JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(vTopicInfo, other.vTopicInfo);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the two field hashes in the same order that equals checks them.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode), JceUtil.hashCode(vTopicInfo)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Any CloneNotSupportedException is ignored, which leaves null as the return value.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null result code or a null list is skipped, but an empty list is non-null and is still
        // written at tag 1.
        if (null != tRetCode) {
            _os.write(tRetCode, 0);
        }
        if (null != vTopicInfo) {
            _os.write(vTopicInfo, 1);
        }
    }

    /**
     * Struct prototype for tag 0, made lazily in readFrom.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * List prototype for tag 1, made lazily alongside the struct prototype.
     */
    static ArrayList<TopicInfo> cache_vTopicInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (null == cache_vTopicInfo) {
            cache_vTopicInfo = new ArrayList<TopicInfo>();
            // The one placeholder TopicInfo tells the reader what element type the list at tag 1
            // holds.
            cache_vTopicInfo.add(new TopicInfo());
        }
        // The unchecked cast relies on the reader returning a list built after the prototype
        // passed in.
        this.setVTopicInfo((ArrayList<TopicInfo>) _is.read(cache_vTopicInfo, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vTopicInfo, "vTopicInfo");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        // The complete JCE encoding becomes one byte array in the Parcel; flags does not affect
        // it.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<QueryTopicRsp> CREATOR = new Parcelable.Creator<QueryTopicRsp>() {

        public QueryTopicRsp createFromParcel(Parcel parcel) {
            // Unwraps the byte array into a JceInputStream and lets readFrom fill a new response.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            QueryTopicRsp jceStruct = new QueryTopicRsp();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public QueryTopicRsp[] newArray(int size) {
            return new QueryTopicRsp[size];
        }
    };

    /**
     * Short struct name; fullClassName returns the Java package path.
     */
    public String className() {
        return "DOMI.QueryTopicRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryTopicRsp";
    }
}
