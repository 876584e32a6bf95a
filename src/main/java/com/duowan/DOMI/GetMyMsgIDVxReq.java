/*
 * Carries a UserId at JCE tag 0 and an int flag at tag 1, converting the struct to JCE bytes and
 * back and wrapping those bytes in Android parcels. writeToParcel runs writeTo into a byte array,
 * and CREATOR hands the same array to readFrom, so the tags in both methods must stay aligned. The
 * UserId is decoded against a static prototype shared by all instances, while the int is read
 * straight into its field.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public  class GetMyMsgIDVxReq extends JceStruct implements Cloneable, Parcelable{

    /**
     * Field initializers leave tId null and iFilterNotFriend 0 before these calls run.
     */
    public GetMyMsgIDVxReq() {
        setTId(tId);
        setIFilterNotFriend(iFilterNotFriend);
    }
	public GetMyMsgIDVxReq(UserId tId, int iFilterNotFriend) {
		setTId(tId);
		setIFilterNotFriend(iFilterNotFriend);
	}

    public static final Parcelable.Creator<GetMyMsgIDVxReq> CREATOR = new Parcelable.Creator<GetMyMsgIDVxReq>() {
        @Override
        public GetMyMsgIDVxReq createFromParcel(Parcel p)
        {
            byte[] bs = p.createByteArray();
            JceInputStream jis = new JceInputStream();
    		jis.warp(bs);
            GetMyMsgIDVxReq r = new GetMyMsgIDVxReq();
            r.readFrom(jis);
            return r;
        }

        @Override
        public GetMyMsgIDVxReq[] newArray(int size)
        {
            return new GetMyMsgIDVxReq[size];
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
        return "DOMI.GetMyMsgIDVxReq";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetMyMsgIDVxReq";
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public int getIFilterNotFriend() {
        return iFilterNotFriend;
    }

    public void setIFilterNotFriend(int iFilterNotFriend) {
        this.iFilterNotFriend = iFilterNotFriend;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetMyMsgIDVxReq that = (GetMyMsgIDVxReq) o;

        if (!JceUtil.equals(tId, that.tId)) return false;
        // The user and the flag must both agree. For example, the same user with flag 0 versus
        // flag 1 gives false.
        return JceUtil.equals(iFilterNotFriend, that.iFilterNotFriend);
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + JceUtil.hashCode(tId);
        // With a tId hash of 5 and a flag hash of 1, the result is (31 + 5) * 31 + 1 = 1117.
        result = 31 * result + JceUtil.hashCode(iFilterNotFriend);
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
        if (this.tId != null) {
            os.write(tId, 0);
        }
        // Unlike tId, the int has no null case, so tag 1 is written every time, even when its
        // value is 0.
        os.write(iFilterNotFriend, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if(cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId)is.read(cache_tId, 0, false));
		// The current field value is passed as the value argument of is.read. On an object fresh
		// from CREATOR that value is 0.
		setIFilterNotFriend(is.read(iFilterNotFriend, 1, false));
    }

    @Override
	public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(tId, "tId");
        ds.display(iFilterNotFriend, "iFilterNotFriend");
    }

    public UserId tId= null;
    public int iFilterNotFriend= 0;

    static UserId cache_tId;
}
