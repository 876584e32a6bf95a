/*
 * Holds a response made of a return code, a list of records and one nested object. It encodes them
 * with tags 0, 1 and 2 in the same tagged binary format. Each field is written only when non-null,
 * and each is read as optional using shared static templates that the first readFrom creates.
 * Parceling stores the encoded bytes as one array and decodes them again through readFrom.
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
 * The three static fields below are templates shared by every instance. They are only passed to
 * the stream during decoding.
 */
public class GetMyChannelMsgIDVxRsp extends JceStruct implements Cloneable, Parcelable {
    public CommonRetCode tRetCode = null;
    public ArrayList<MyGroupMsgIDVx> vMyGroupMsgIDVx = null;
    public MyGroupPostIDVx tMyGroupPostIDVx = null;
    static CommonRetCode cache_tRetCode;
    static ArrayList<MyGroupMsgIDVx> cache_vMyGroupMsgIDVx;
    static MyGroupPostIDVx cache_tMyGroupPostIDVx;

    /**
     * All three fields start as null.
     */
    public GetMyChannelMsgIDVxRsp() {
        setTRetCode(this.tRetCode);
        setVMyGroupMsgIDVx(this.vMyGroupMsgIDVx);
        setTMyGroupPostIDVx(this.tMyGroupPostIDVx);
    }

    public GetMyChannelMsgIDVxRsp(CommonRetCode tRetCode, ArrayList<MyGroupMsgIDVx> vMyGroupMsgIDVx, MyGroupPostIDVx tMyGroupPostIDVx) {
        setTRetCode(tRetCode);
        setVMyGroupMsgIDVx(vMyGroupMsgIDVx);
        setTMyGroupPostIDVx(tMyGroupPostIDVx);
    }

    public String className() {
        return "DOMI.GetMyChannelMsgIDVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetMyChannelMsgIDVxRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<MyGroupMsgIDVx> getVMyGroupMsgIDVx() {
        return this.vMyGroupMsgIDVx;
    }

    public void setVMyGroupMsgIDVx(ArrayList<MyGroupMsgIDVx> vMyGroupMsgIDVx) {
        this.vMyGroupMsgIDVx = vMyGroupMsgIDVx;
    }

    public MyGroupPostIDVx getTMyGroupPostIDVx() {
        return this.tMyGroupPostIDVx;
    }

    public void setTMyGroupPostIDVx(MyGroupPostIDVx tMyGroupPostIDVx) {
        this.tMyGroupPostIDVx = tMyGroupPostIDVx;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetMyChannelMsgIDVxRsp other = (GetMyChannelMsgIDVxRsp) o;
        // Equal only when the classes match exactly and all three fields match through
        // JceUtil.equals.
        if (!JceUtil.equals(this.tRetCode, other.tRetCode) || !JceUtil.equals(this.vMyGroupMsgIDVx, other.vMyGroupMsgIDVx) || !JceUtil.equals(this.tMyGroupPostIDVx, other.tMyGroupPostIDVx)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.vMyGroupMsgIDVx), JceUtil.hashCode(this.tMyGroupPostIDVx)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null field produces no tag. For example, an instance with only tRetCode set encodes tag 0
     * alone.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.vMyGroupMsgIDVx != null) {
            _os.write(this.vMyGroupMsgIDVx, 1);
        }
        if (this.tMyGroupPostIDVx != null) {
            _os.write(this.tMyGroupPostIDVx, 2);
        }
    }

    /**
     * The tags are read in the same order that writeTo writes them, and none of them is required.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        // One empty element is added so that the list template tells the stream which class to
        // decode for each entry.
        if (cache_vMyGroupMsgIDVx == null) {
            cache_vMyGroupMsgIDVx = new ArrayList<>();
            cache_vMyGroupMsgIDVx.add(new MyGroupMsgIDVx());
        }
        setVMyGroupMsgIDVx((ArrayList) _is.read(cache_vMyGroupMsgIDVx, 1, false));
        // Unlike tag 1, tag 2 holds a single object, so its template is a bare instance rather
        // than a list.
        if (cache_tMyGroupPostIDVx == null) {
            cache_tMyGroupPostIDVx = new MyGroupPostIDVx();
        }
        setTMyGroupPostIDVx((MyGroupPostIDVx) _is.read(cache_tMyGroupPostIDVx, 2, false));
    }

    /**
     * Appends the three fields with their names at indent level _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.vMyGroupMsgIDVx, "vMyGroupMsgIDVx");
        _ds.display(this.tMyGroupPostIDVx, "tMyGroupPostIDVx");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The encoding is the same as writeTo, stored as one byte array.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<GetMyChannelMsgIDVxRsp> CREATOR = new Parcelable.Creator<GetMyChannelMsgIDVxRsp>() {
        // Reads the byte array written by writeToParcel and decodes it into a new instance, whose
        // null defaults stay for any tag that is missing.
        public GetMyChannelMsgIDVxRsp createFromParcel(Parcel in) {
            byte[] data = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(data);
            GetMyChannelMsgIDVxRsp _js = new GetMyChannelMsgIDVxRsp();
            _js.readFrom(_is);
            return _js;
        }

        // Returns an array of the requested size with every slot null.
        public GetMyChannelMsgIDVxRsp[] newArray(int size) {
            return new GetMyChannelMsgIDVxRsp[size];
        }
    };
}
