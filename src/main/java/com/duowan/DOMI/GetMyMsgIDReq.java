/*
 * Holds one UserId under JCE tag 0 and moves it between JCE bytes and Android parcels.
 * writeToParcel encodes the struct with writeTo into a byte array, and CREATOR reads that array
 * back through readFrom, so both must use the same tag. readFrom relies on a static UserId
 * prototype that is built on first use and shared by all instances. equals, hashCode and display
 * all work off the single field.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public  class GetMyMsgIDReq extends JceStruct implements Cloneable, Parcelable{

    /**
     * Field initializers run before this body, so this passes tId's initial null back to setTId.
     */
    public GetMyMsgIDReq() {
        setTId(tId);
    }
	public GetMyMsgIDReq(UserId tId) {
		setTId(tId);
	}

    public static final Parcelable.Creator<GetMyMsgIDReq> CREATOR = new Parcelable.Creator<GetMyMsgIDReq>() {
        @Override
        public GetMyMsgIDReq createFromParcel(Parcel p)
        {
            // createByteArray pairs with writeByteArray in writeToParcel. The bytes are a JCE
            // encoding, not separate parcel fields.
            byte[] bs = p.createByteArray();
            JceInputStream jis = new JceInputStream();
    		jis.warp(bs);
            GetMyMsgIDReq r = new GetMyMsgIDReq();
            r.readFrom(jis);
            return r;
        }

        @Override
        public GetMyMsgIDReq[] newArray(int size)
        {
            return new GetMyMsgIDReq[size];
        }
    };

    @Override
    public int describeContents()
    {
        // 0 declares that the parcel holds no special contents such as file descriptors.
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
        return "DOMI.GetMyMsgIDReq";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetMyMsgIDReq";
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetMyMsgIDReq that = (GetMyMsgIDReq) o;

        return JceUtil.equals(tId, that.tId);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, a field hash of 5 gives 31 * 1 + 5 = 36.
        result = 31 * result + JceUtil.hashCode(tId);
        return result;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch(CloneNotSupportedException ex) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // A null tId writes nothing, so tag 0 is absent from the output; readFrom passes false for
        // required, so it accepts that.
        if (this.tId != null) {
            os.write(tId, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The prototype tells is.read which struct type to decode at tag 0. It is created once and
        // then reused.
        if(cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId)is.read(cache_tId, 0, false));
    }

    @Override
	public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(tId, "tId");
    }

    public UserId tId= null;
    static UserId cache_tId;
}
