/*
 * Holds a CommonRetCode at JCE tag 0 and three lists at tags 1 to 3, with elements
 * MyPrivateMsgIDVx, MyChannelMsgIDVx and MyChannelPostIDVx, and moves the whole struct between JCE
 * bytes and Android parcels. writeToParcel serialises through writeTo into one byte array, and
 * CREATOR builds an empty instance and fills it from that array with readFrom. Decoding needs a
 * static prototype for each field, created lazily on the first readFrom and shared by every
 * instance afterwards. writeTo, readFrom, equals, hashCode and display all walk the four fields in
 * the same tag order.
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

public  class GetMyMsgIDVxRsp extends JceStruct implements Cloneable, Parcelable{

    /**
     * These calls pass each field's initial null straight back to its own setter.
     */
    public GetMyMsgIDVxRsp() {
        setTRetCode(tRetCode);
        setVMyPrivateMsgIDVx(vMyPrivateMsgIDVx);
        setVMyChannelMsgIDVx(vMyChannelMsgIDVx);
        setVMyChannelPostIDVx(vMyChannelPostIDVx);
    }
	/**
	 * Each list reference is stored as given, so the caller and this object share the same
	 * ArrayList objects.
	 */
	public GetMyMsgIDVxRsp(CommonRetCode tRetCode, ArrayList<MyPrivateMsgIDVx> vMyPrivateMsgIDVx, ArrayList<MyChannelMsgIDVx> vMyChannelMsgIDVx, ArrayList<MyChannelPostIDVx> vMyChannelPostIDVx) {
		setTRetCode(tRetCode);
		setVMyPrivateMsgIDVx(vMyPrivateMsgIDVx);
		setVMyChannelMsgIDVx(vMyChannelMsgIDVx);
		setVMyChannelPostIDVx(vMyChannelPostIDVx);
	}

    public static final Parcelable.Creator<GetMyMsgIDVxRsp> CREATOR = new Parcelable.Creator<GetMyMsgIDVxRsp>() {
        @Override
        public GetMyMsgIDVxRsp createFromParcel(Parcel p)
        {
            // The array read here is the whole JCE encoding produced by writeToParcel, so it must
            // be read with createByteArray to match writeByteArray.
            byte[] bs = p.createByteArray();
            JceInputStream jis = new JceInputStream();
    		jis.warp(bs);
            GetMyMsgIDVxRsp r = new GetMyMsgIDVxRsp();
            r.readFrom(jis);
            return r;
        }

        @Override
        public GetMyMsgIDVxRsp[] newArray(int size)
        {
            return new GetMyMsgIDVxRsp[size];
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
        // The parcel holds one byte array rather than separate fields, so parcel compatibility
        // depends only on the JCE tags.
        JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
        out.writeByteArray(jos.toByteArray());
    }

    public String className()
    {
        return "DOMI.GetMyMsgIDVxRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetMyMsgIDVxRsp";
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<MyPrivateMsgIDVx> getVMyPrivateMsgIDVx() {
        return vMyPrivateMsgIDVx;
    }

    public void setVMyPrivateMsgIDVx(ArrayList<MyPrivateMsgIDVx> vMyPrivateMsgIDVx) {
        this.vMyPrivateMsgIDVx = vMyPrivateMsgIDVx;
    }

    public ArrayList<MyChannelMsgIDVx> getVMyChannelMsgIDVx() {
        return vMyChannelMsgIDVx;
    }

    public void setVMyChannelMsgIDVx(ArrayList<MyChannelMsgIDVx> vMyChannelMsgIDVx) {
        this.vMyChannelMsgIDVx = vMyChannelMsgIDVx;
    }

    public ArrayList<MyChannelPostIDVx> getVMyChannelPostIDVx() {
        return vMyChannelPostIDVx;
    }

    public void setVMyChannelPostIDVx(ArrayList<MyChannelPostIDVx> vMyChannelPostIDVx) {
        this.vMyChannelPostIDVx = vMyChannelPostIDVx;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetMyMsgIDVxRsp that = (GetMyMsgIDVxRsp) o;

        // Checks stop at the first unequal field, in tag order from 0 to 3.
        if (!JceUtil.equals(tRetCode, that.tRetCode)) return false;
        if (!JceUtil.equals(vMyPrivateMsgIDVx, that.vMyPrivateMsgIDVx)) return false;
        if (!JceUtil.equals(vMyChannelMsgIDVx, that.vMyChannelMsgIDVx)) return false;
        return JceUtil.equals(vMyChannelPostIDVx, that.vMyChannelPostIDVx);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // There are four steps of 31 * result + h. With all four field hashes 0, the result is
        // 31^4 = 923521.
        result = 31 * result + JceUtil.hashCode(tRetCode);
        result = 31 * result + JceUtil.hashCode(vMyPrivateMsgIDVx);
        result = 31 * result + JceUtil.hashCode(vMyChannelMsgIDVx);
        result = 31 * result + JceUtil.hashCode(vMyChannelPostIDVx);
        return result;
    }

    @Override
    public Object clone() {
        // Returns null instead of throwing when the superclass does not allow cloning.
        try {
            return super.clone();
        } catch(CloneNotSupportedException ex) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Null fields are left out, so a response with only a return code encodes tag 0 alone and
        // leaves the three list tags absent.
        if (this.tRetCode != null) {
            os.write(tRetCode, 0);
        }
        if (this.vMyPrivateMsgIDVx != null) {
            os.write(vMyPrivateMsgIDVx, 1);
        }
        if (this.vMyChannelMsgIDVx != null) {
            os.write(vMyChannelMsgIDVx, 2);
        }
        if (this.vMyChannelPostIDVx != null) {
            os.write(vMyChannelPostIDVx, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The cached prototypes are created once per class, not per call, so later readFrom calls
        // reuse them.
        if(cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)is.read(cache_tRetCode, 0, false));
        // The one default element in each list prototype gives is.read an element from which to
        // learn the element type for that tag.
        if(cache_vMyPrivateMsgIDVx == null) {
            cache_vMyPrivateMsgIDVx = new ArrayList<MyPrivateMsgIDVx>();
            MyPrivateMsgIDVx tmpvMyPrivateMsgIDVx = new MyPrivateMsgIDVx();
            cache_vMyPrivateMsgIDVx.add(tmpvMyPrivateMsgIDVx);
        }
        // The cast is unchecked because is.read returns Object, so the list type must match the
        // one the tag 1 template declares.
        setVMyPrivateMsgIDVx((ArrayList<MyPrivateMsgIDVx>)is.read(cache_vMyPrivateMsgIDVx, 1, false));
        if(cache_vMyChannelMsgIDVx == null) {
            cache_vMyChannelMsgIDVx = new ArrayList<MyChannelMsgIDVx>();
            MyChannelMsgIDVx tmpvMyChannelMsgIDVx = new MyChannelMsgIDVx();
            cache_vMyChannelMsgIDVx.add(tmpvMyChannelMsgIDVx);
        }
        setVMyChannelMsgIDVx((ArrayList<MyChannelMsgIDVx>)is.read(cache_vMyChannelMsgIDVx, 2, false));
        if(cache_vMyChannelPostIDVx == null) {
            cache_vMyChannelPostIDVx = new ArrayList<MyChannelPostIDVx>();
            MyChannelPostIDVx tmpvMyChannelPostIDVx = new MyChannelPostIDVx();
            cache_vMyChannelPostIDVx.add(tmpvMyChannelPostIDVx);
        }
        // Tag 3 follows the same template pattern as tags 1 and 2.
        setVMyChannelPostIDVx((ArrayList<MyChannelPostIDVx>)is.read(cache_vMyChannelPostIDVx, 3, false));
    }

    @Override
	public void display(StringBuilder sb, int level) {
        // Prints each field under its own name at the given indent level, in tag order.
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(tRetCode, "tRetCode");
        ds.display(vMyPrivateMsgIDVx, "vMyPrivateMsgIDVx");
        ds.display(vMyChannelMsgIDVx, "vMyChannelMsgIDVx");
        ds.display(vMyChannelPostIDVx, "vMyChannelPostIDVx");
    }

    public CommonRetCode tRetCode= null;
    public ArrayList<MyPrivateMsgIDVx> vMyPrivateMsgIDVx= null;
    public ArrayList<MyChannelMsgIDVx> vMyChannelMsgIDVx= null;
    public ArrayList<MyChannelPostIDVx> vMyChannelPostIDVx= null;

    /**
     * These templates are static and package-visible, so all instances of the class share them.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<MyPrivateMsgIDVx> cache_vMyPrivateMsgIDVx;
    static ArrayList<MyChannelMsgIDVx> cache_vMyChannelMsgIDVx;
    static ArrayList<MyChannelPostIDVx> cache_vMyChannelPostIDVx;
}
