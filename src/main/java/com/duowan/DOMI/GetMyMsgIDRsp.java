/*
 * Carries a CommonRetCode and two lists, one of MyPrivateMsgID and one of MyGroupMsgID, under JCE
 * tags 0, 1 and 2, and converts the struct to and from Android parcels. writeToParcel encodes
 * through writeTo into a byte array, and CREATOR rebuilds an object by feeding that array to
 * readFrom, so both methods must agree on each field's tag. readFrom depends on static prototypes,
 * created on its first call and shared by every instance, to know what types to decode. equals,
 * hashCode and display cover the same three fields in the same order.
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

public  class GetMyMsgIDRsp extends JceStruct implements Cloneable, Parcelable{

    /**
     * Field initializers have already set all three fields to null, so these calls reassign null.
     */
    public GetMyMsgIDRsp() {
        setTRetCode(tRetCode);
        setVMyPrivateMsgID(vMyPrivateMsgID);
        setVMyGroupMsgID(vMyGroupMsgID);
    }
	/**
	 * The setters keep the passed list objects themselves, so later changes the caller makes to
	 * those lists show up here.
	 */
	public GetMyMsgIDRsp(CommonRetCode tRetCode, ArrayList<MyPrivateMsgID> vMyPrivateMsgID, ArrayList<MyGroupMsgID> vMyGroupMsgID) {
		setTRetCode(tRetCode);
		setVMyPrivateMsgID(vMyPrivateMsgID);
		setVMyGroupMsgID(vMyGroupMsgID);
	}

    public static final Parcelable.Creator<GetMyMsgIDRsp> CREATOR = new Parcelable.Creator<GetMyMsgIDRsp>() {
        @Override
        public GetMyMsgIDRsp createFromParcel(Parcel p)
        {
            // The byte array must be the one written by writeToParcel, since it holds the JCE
            // encoding of all three tags.
            byte[] bs = p.createByteArray();
            JceInputStream jis = new JceInputStream();
    		jis.warp(bs);
            GetMyMsgIDRsp r = new GetMyMsgIDRsp();
            r.readFrom(jis);
            return r;
        }

        @Override
        public GetMyMsgIDRsp[] newArray(int size)
        {
            return new GetMyMsgIDRsp[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int parcelableFlags)
    {
        JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
        out.writeByteArray(jos.toByteArray());
    }

    public String className()
    {
        return "DOMI.GetMyMsgIDRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetMyMsgIDRsp";
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<MyPrivateMsgID> getVMyPrivateMsgID() {
        return vMyPrivateMsgID;
    }

    public void setVMyPrivateMsgID(ArrayList<MyPrivateMsgID> vMyPrivateMsgID) {
        this.vMyPrivateMsgID = vMyPrivateMsgID;
    }

    public ArrayList<MyGroupMsgID> getVMyGroupMsgID() {
        return vMyGroupMsgID;
    }

    public void setVMyGroupMsgID(ArrayList<MyGroupMsgID> vMyGroupMsgID) {
        this.vMyGroupMsgID = vMyGroupMsgID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetMyMsgIDRsp that = (GetMyMsgIDRsp) o;

        // Fields are compared in tag order and the first mismatch returns false. The same helper
        // is used for the return code and for both lists.
        if (!JceUtil.equals(tRetCode, that.tRetCode)) return false;
        if (!JceUtil.equals(vMyPrivateMsgID, that.vMyPrivateMsgID)) return false;
        return JceUtil.equals(vMyGroupMsgID, that.vMyGroupMsgID);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For field hashes a, b and c the result is ((31 + a) * 31 + b) * 31 + c, so a=1, b=2, c=3
        // gives (32 * 31 + 2) * 31 + 3 = 30817.
        result = 31 * result + JceUtil.hashCode(tRetCode);
        result = 31 * result + JceUtil.hashCode(vMyPrivateMsgID);
        result = 31 * result + JceUtil.hashCode(vMyGroupMsgID);
        return result;
    }

    @Override
    public Object clone() {
        try {
            // If the superclass refuses to clone, the caller receives null rather than an
            // exception.
            return super.clone();
        } catch(CloneNotSupportedException ex) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Each null field is skipped, leaving its tag out of the encoding. readFrom reads every
        // tag with required set to false, so a missing tag is not treated as required.
        if (this.tRetCode != null) {
            os.write(tRetCode, 0);
        }
        if (this.vMyPrivateMsgID != null) {
            os.write(vMyPrivateMsgID, 1);
        }
        if (this.vMyGroupMsgID != null) {
            os.write(vMyGroupMsgID, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if(cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)is.read(cache_tRetCode, 0, false));
        // The list prototype carries one default MyPrivateMsgID, giving the reader an element from
        // which to take the list's element type.
        if(cache_vMyPrivateMsgID == null) {
            cache_vMyPrivateMsgID = new ArrayList<MyPrivateMsgID>();
            MyPrivateMsgID tmpvMyPrivateMsgID = new MyPrivateMsgID();
            cache_vMyPrivateMsgID.add(tmpvMyPrivateMsgID);
        }
        // is.read returns Object, so the result is cast back to the list type held at tag 1.
        setVMyPrivateMsgID((ArrayList<MyPrivateMsgID>)is.read(cache_vMyPrivateMsgID, 1, false));
        if(cache_vMyGroupMsgID == null) {
            cache_vMyGroupMsgID = new ArrayList<MyGroupMsgID>();
            MyGroupMsgID tmpvMyGroupMsgID = new MyGroupMsgID();
            cache_vMyGroupMsgID.add(tmpvMyGroupMsgID);
        }
        // Tag 2 mirrors tag 1, with MyGroupMsgID as the element template.
        setVMyGroupMsgID((ArrayList<MyGroupMsgID>)is.read(cache_vMyGroupMsgID, 2, false));
    }

    @Override
	public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(tRetCode, "tRetCode");
        ds.display(vMyPrivateMsgID, "vMyPrivateMsgID");
        ds.display(vMyGroupMsgID, "vMyGroupMsgID");
    }

    public CommonRetCode tRetCode= null;
    public ArrayList<MyPrivateMsgID> vMyPrivateMsgID= null;
    public ArrayList<MyGroupMsgID> vMyGroupMsgID= null;

    /**
     * These are shared by all instances and are never reset after the first readFrom. They exist
     * only as decoding templates.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<MyPrivateMsgID> cache_vMyPrivateMsgID;
    static ArrayList<MyGroupMsgID> cache_vMyGroupMsgID;
}
