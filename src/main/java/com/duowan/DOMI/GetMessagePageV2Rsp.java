/*
 * Holds one response: a return code, five lists of records, four int counts and one nested object.
 * It converts to and from a tagged binary stream. writeTo and readFrom use fixed tags 0 through
 * 10, and the two methods must agree on the tag and the type for each field. readFrom creates
 * shared static template objects on its first use and passes them to the stream so it can decode
 * nested and list fields. Android parceling reuses the same path: writeToParcel stores the writeTo
 * bytes as one byte array, and CREATOR feeds them back through readFrom on a fresh instance.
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
 * Every field is public and can be set directly or through its setter, because the setters only
 * assign.
 */
public class GetMessagePageV2Rsp extends JceStruct implements Cloneable, Parcelable {
    public CommonRetCode tRetCode = null;
    public ArrayList<ChannelInfoVx> vInfo = null;
    public ArrayList<MyChannelBasicSetVx> vUCSInfo = null;
    public ArrayList<MyPrivateMsgIDVx> vMyPrivateMsgIDVx = null;
    public ArrayList<MyChannelMsgIDVx> vMyChannelMsgIDVx = null;
    public ArrayList<MyChannelPostIDVx> vMyChannelPostIDVx = null;
    /**
     * These four counts are always encoded (tags 6 to 9), even when they are zero. The object and
     * list fields above and below them are encoded only when non-null.
     */
    public int iDefaultMsgCount = 0;
    public int iAtInfoCount = 0;
    public int iPraiseInfoCount = 0;
    public int iCommentInfoCount = 0;
    public SystemInfo tSystemInfo = null;
    /**
     * These static templates are shared by every instance. Each is created on the first readFrom
     * that reaches it and then reused. The list templates each hold one empty element, which gives
     * the stream the element type to decode.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<ChannelInfoVx> cache_vInfo;
    static ArrayList<MyChannelBasicSetVx> cache_vUCSInfo;
    static ArrayList<MyPrivateMsgIDVx> cache_vMyPrivateMsgIDVx;
    static ArrayList<MyChannelMsgIDVx> cache_vMyChannelMsgIDVx;
    static ArrayList<MyChannelPostIDVx> cache_vMyChannelPostIDVx;
    static SystemInfo cache_tSystemInfo;

    /**
     * Each setter receives the field's own initializer value, so a new instance has all object and
     * list fields null and all counts zero.
     */
    public GetMessagePageV2Rsp() {
        setTRetCode(this.tRetCode);
        setVInfo(this.vInfo);
        setVUCSInfo(this.vUCSInfo);
        setVMyPrivateMsgIDVx(this.vMyPrivateMsgIDVx);
        setVMyChannelMsgIDVx(this.vMyChannelMsgIDVx);
        setVMyChannelPostIDVx(this.vMyChannelPostIDVx);
        setIDefaultMsgCount(this.iDefaultMsgCount);
        setIAtInfoCount(this.iAtInfoCount);
        setIPraiseInfoCount(this.iPraiseInfoCount);
        setICommentInfoCount(this.iCommentInfoCount);
        setTSystemInfo(this.tSystemInfo);
    }

    /**
     * Stores each argument as given. Lists are kept by reference, so later changes to a caller's
     * list show up in this object.
     */
    public GetMessagePageV2Rsp(CommonRetCode tRetCode, ArrayList<ChannelInfoVx> vInfo, ArrayList<MyChannelBasicSetVx> vUCSInfo, ArrayList<MyPrivateMsgIDVx> vMyPrivateMsgIDVx, ArrayList<MyChannelMsgIDVx> vMyChannelMsgIDVx, ArrayList<MyChannelPostIDVx> vMyChannelPostIDVx, int iDefaultMsgCount, int iAtInfoCount, int iPraiseInfoCount, int iCommentInfoCount, SystemInfo tSystemInfo) {
        setTRetCode(tRetCode);
        setVInfo(vInfo);
        setVUCSInfo(vUCSInfo);
        setVMyPrivateMsgIDVx(vMyPrivateMsgIDVx);
        setVMyChannelMsgIDVx(vMyChannelMsgIDVx);
        setVMyChannelPostIDVx(vMyChannelPostIDVx);
        setIDefaultMsgCount(iDefaultMsgCount);
        setIAtInfoCount(iAtInfoCount);
        setIPraiseInfoCount(iPraiseInfoCount);
        setICommentInfoCount(iCommentInfoCount);
        setTSystemInfo(tSystemInfo);
    }

    /**
     * Short name without the "com.duowan." prefix that fullClassName adds.
     */
    public String className() {
        return "DOMI.GetMessagePageV2Rsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetMessagePageV2Rsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<ChannelInfoVx> getVInfo() {
        return this.vInfo;
    }

    public void setVInfo(ArrayList<ChannelInfoVx> vInfo) {
        this.vInfo = vInfo;
    }

    public ArrayList<MyChannelBasicSetVx> getVUCSInfo() {
        return this.vUCSInfo;
    }

    public void setVUCSInfo(ArrayList<MyChannelBasicSetVx> vUCSInfo) {
        this.vUCSInfo = vUCSInfo;
    }

    public ArrayList<MyPrivateMsgIDVx> getVMyPrivateMsgIDVx() {
        return this.vMyPrivateMsgIDVx;
    }

    public void setVMyPrivateMsgIDVx(ArrayList<MyPrivateMsgIDVx> vMyPrivateMsgIDVx) {
        this.vMyPrivateMsgIDVx = vMyPrivateMsgIDVx;
    }

    public ArrayList<MyChannelMsgIDVx> getVMyChannelMsgIDVx() {
        return this.vMyChannelMsgIDVx;
    }

    public void setVMyChannelMsgIDVx(ArrayList<MyChannelMsgIDVx> vMyChannelMsgIDVx) {
        this.vMyChannelMsgIDVx = vMyChannelMsgIDVx;
    }

    public ArrayList<MyChannelPostIDVx> getVMyChannelPostIDVx() {
        return this.vMyChannelPostIDVx;
    }

    public void setVMyChannelPostIDVx(ArrayList<MyChannelPostIDVx> vMyChannelPostIDVx) {
        this.vMyChannelPostIDVx = vMyChannelPostIDVx;
    }

    public int getIDefaultMsgCount() {
        return this.iDefaultMsgCount;
    }

    public void setIDefaultMsgCount(int iDefaultMsgCount) {
        this.iDefaultMsgCount = iDefaultMsgCount;
    }

    public int getIAtInfoCount() {
        return this.iAtInfoCount;
    }

    public void setIAtInfoCount(int iAtInfoCount) {
        this.iAtInfoCount = iAtInfoCount;
    }

    public int getIPraiseInfoCount() {
        return this.iPraiseInfoCount;
    }

    public void setIPraiseInfoCount(int iPraiseInfoCount) {
        this.iPraiseInfoCount = iPraiseInfoCount;
    }

    public int getICommentInfoCount() {
        return this.iCommentInfoCount;
    }

    public void setICommentInfoCount(int iCommentInfoCount) {
        this.iCommentInfoCount = iCommentInfoCount;
    }

    public SystemInfo getTSystemInfo() {
        return this.tSystemInfo;
    }

    public void setTSystemInfo(SystemInfo tSystemInfo) {
        this.tSystemInfo = tSystemInfo;
    }

    /**
     * Two responses are equal only if their classes match exactly and all eleven fields compare
     * equal through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() is compared rather than instanceof, so an instance of a subclass never equals
        // an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetMessagePageV2Rsp other = (GetMessagePageV2Rsp) o;
        if (!JceUtil.equals(this.tRetCode, other.tRetCode) || !JceUtil.equals(this.vInfo, other.vInfo) || !JceUtil.equals(this.vUCSInfo, other.vUCSInfo) || !JceUtil.equals(this.vMyPrivateMsgIDVx, other.vMyPrivateMsgIDVx) || !JceUtil.equals(this.vMyChannelMsgIDVx, other.vMyChannelMsgIDVx) || !JceUtil.equals(this.vMyChannelPostIDVx, other.vMyChannelPostIDVx) || !JceUtil.equals(this.iDefaultMsgCount, other.iDefaultMsgCount) || !JceUtil.equals(this.iAtInfoCount, other.iAtInfoCount) || !JceUtil.equals(this.iPraiseInfoCount, other.iPraiseInfoCount) || !JceUtil.equals(this.iCommentInfoCount, other.iCommentInfoCount) || !JceUtil.equals(this.tSystemInfo, other.tSystemInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the same eleven fields that equals compares, in declaration order, so instances
        // that are equal under equals hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vInfo), JceUtil.hashCode(this.vUCSInfo), JceUtil.hashCode(this.vMyPrivateMsgIDVx), JceUtil.hashCode(this.vMyChannelMsgIDVx), JceUtil.hashCode(this.vMyChannelPostIDVx), JceUtil.hashCode(this.iDefaultMsgCount), JceUtil.hashCode(this.iAtInfoCount), JceUtil.hashCode(this.iPraiseInfoCount), JceUtil.hashCode(this.iCommentInfoCount), JceUtil.hashCode(this.tSystemInfo)});
    }

    /**
     * Returns whatever super.clone() produces. If cloning is refused, it returns null instead of
     * throwing, so callers must handle a null result.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Fields are written in ascending tag order. For example, an instance with only tRetCode set
     * and all counts at zero writes tags 0, 6, 7, 8 and 9, and nothing for tags 1 to 5 or 10.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vInfo != null) {
            _os.write(this.vInfo, 1);
        }
        if (this.vUCSInfo != null) {
            _os.write(this.vUCSInfo, 2);
        }
        if (this.vMyPrivateMsgIDVx != null) {
            _os.write(this.vMyPrivateMsgIDVx, 3);
        }
        if (this.vMyChannelMsgIDVx != null) {
            _os.write(this.vMyChannelMsgIDVx, 4);
        }
        if (this.vMyChannelPostIDVx != null) {
            _os.write(this.vMyChannelPostIDVx, 5);
        }
        _os.write(this.iDefaultMsgCount, 6);
        _os.write(this.iAtInfoCount, 7);
        _os.write(this.iPraiseInfoCount, 8);
        _os.write(this.iCommentInfoCount, 9);
        if (this.tSystemInfo != null) {
            _os.write(this.tSystemInfo, 10);
        }
    }

    /**
     * Every tag is read with required set to false, so a stream that lacks any tag still decodes
     * the others. Tags are read in the same order that writeTo emits them.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // The list template gets exactly one element so that the stream knows which class to build
        // for each list entry. Each decoded list is stored through its setter.
        if (cache_vInfo == null) {
            cache_vInfo = new ArrayList<>();
            cache_vInfo.add(new ChannelInfoVx());
        }
        setVInfo((ArrayList) _is.read(cache_vInfo, 1, false));
        if (cache_vUCSInfo == null) {
            cache_vUCSInfo = new ArrayList<>();
            cache_vUCSInfo.add(new MyChannelBasicSetVx());
        }
        setVUCSInfo((ArrayList) _is.read(cache_vUCSInfo, 2, false));
        if (cache_vMyPrivateMsgIDVx == null) {
            cache_vMyPrivateMsgIDVx = new ArrayList<>();
            cache_vMyPrivateMsgIDVx.add(new MyPrivateMsgIDVx());
        }
        setVMyPrivateMsgIDVx((ArrayList) _is.read(cache_vMyPrivateMsgIDVx, 3, false));
        if (cache_vMyChannelMsgIDVx == null) {
            cache_vMyChannelMsgIDVx = new ArrayList<>();
            cache_vMyChannelMsgIDVx.add(new MyChannelMsgIDVx());
        }
        setVMyChannelMsgIDVx((ArrayList) _is.read(cache_vMyChannelMsgIDVx, 4, false));
        if (cache_vMyChannelPostIDVx == null) {
            cache_vMyChannelPostIDVx = new ArrayList<>();
            cache_vMyChannelPostIDVx.add(new MyChannelPostIDVx());
        }
        setVMyChannelPostIDVx((ArrayList) _is.read(cache_vMyChannelPostIDVx, 5, false));
        // For each int, the field's current value is passed as the fallback, so an absent tag
        // leaves the count as it was (zero on a new instance).
        setIDefaultMsgCount(_is.read(this.iDefaultMsgCount, 6, false));
        setIAtInfoCount(_is.read(this.iAtInfoCount, 7, false));
        setIPraiseInfoCount(_is.read(this.iPraiseInfoCount, 8, false));
        setICommentInfoCount(_is.read(this.iCommentInfoCount, 9, false));
        if (cache_tSystemInfo == null) {
            cache_tSystemInfo = new SystemInfo();
        }
        setTSystemInfo((SystemInfo) _is.read(cache_tSystemInfo, 10, false));
    }

    /**
     * Appends each field with its name to the builder at indent level _level, in the same order as
     * the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.vInfo, "vInfo");
        _ds.display(this.vUCSInfo, "vUCSInfo");
        _ds.display(this.vMyPrivateMsgIDVx, "vMyPrivateMsgIDVx");
        _ds.display(this.vMyChannelMsgIDVx, "vMyChannelMsgIDVx");
        _ds.display(this.vMyChannelPostIDVx, "vMyChannelPostIDVx");
        _ds.display(this.iDefaultMsgCount, "iDefaultMsgCount");
        _ds.display(this.iAtInfoCount, "iAtInfoCount");
        _ds.display(this.iPraiseInfoCount, "iPraiseInfoCount");
        _ds.display(this.iCommentInfoCount, "iCommentInfoCount");
        _ds.display(this.tSystemInfo, "tSystemInfo");
    }

    /**
     * Returns zero because the parcel holds only a byte array and no special objects such as file
     * descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The whole object is written as one length-prefixed byte array produced by
     * writeTo, so createFromParcel must read it back with createByteArray.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    /**
     * Rebuilds an instance from the byte array that writeToParcel stored.
     */
    public static final Parcelable.Creator<GetMessagePageV2Rsp> CREATOR = new Parcelable.Creator<GetMessagePageV2Rsp>() {
        public GetMessagePageV2Rsp createFromParcel(Parcel in) {
            byte[] data = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            // After warp(data) gives the bytes to the stream, readFrom decodes them into a fresh
            // instance, whose defaults fill any tag that is missing.
            _is.warp(data);
            GetMessagePageV2Rsp _js = new GetMessagePageV2Rsp();
            _js.readFrom(_is);
            return _js;
        }

        public GetMessagePageV2Rsp[] newArray(int size) {
            return new GetMessagePageV2Rsp[size];
        }
    };
}
