/*
 * Carries a request for the online state of a batch of account ids, along with the id of the
 * requesting user, and converts it to and from the JCE tagged binary format. writeTo puts tUserId
 * under tag 0 and vDomiIdList under tag 1, and readFrom reads the same tags back. The Parcelable
 * methods move objects between Android processes by packing that same binary form into a single
 * byte array. Static template objects are shared by every instance and are built on the first
 * readFrom.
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

// 批量获取账号在线状态请求
// 第一个字段tUserId 输入参数,代表当前请求用户的id
// 第二个字段vDomiIdList，输入参数，代表要获得要获得哪些帐号的在线状态
public class BatchGetAccountOnlineReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Both fields start null, so writeTo emits nothing for them until they are set.
     */
    public BatchGetAccountOnlineReq() {
        setTUserId(null);
        setVDomiIdList(null);
    }

    public BatchGetAccountOnlineReq(UserId tUserId, ArrayList<Long> vDomiIdList) {
        this.tUserId = null;
        this.vDomiIdList = null;
        setTUserId(tUserId);
        setVDomiIdList(vDomiIdList);
    }

    /**
     * 输入参数, 代表当前请求用户的id
     */
    public UserId tUserId;
    public UserId getTUserId() {
        return tUserId;
    }
    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    /**
     * 输入参数，代表要获得要获得哪些帐号的在线状态
     */
    public ArrayList<Long> vDomiIdList;
    public ArrayList<Long> getVDomiIdList() {
        return vDomiIdList;
    }
    /**
     * Stores the caller's list itself without copying, so later changes to that list show up here
     * and in anything written afterwards.
     */
    public void setVDomiIdList(ArrayList<Long> vDomiIdList) {
        this.vDomiIdList = vDomiIdList;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BatchGetAccountOnlineReq other = (BatchGetAccountOnlineReq) o;
        if (JceUtil.equals(this.tUserId, other.tUserId) && JceUtil.equals(this.vDomiIdList, other.vDomiIdList)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal requests get equal hashes.
        int[] hashes = new int[2];
        hashes[0] = JceUtil.hashCode(this.tUserId);
        hashes[1] = JceUtil.hashCode(this.vDomiIdList);
        return Arrays.hashCode(hashes);
    }

    public Object clone() {
        Object obj = null;
        try {
            // Copies through the superclass clone; if that throws CloneNotSupportedException, the
            // method returns null instead of failing.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field is skipped, so its tag is absent from the output rather than written as an
        // empty value.
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
        if (this.vDomiIdList != null) {
            jceOutputStream.write(this.vDomiIdList, 1);
        }
    }

    static UserId cache_tUserId;
    static ArrayList<Long> cache_vDomiIdList;

    public void readFrom(JceInputStream jceInputStream) {
        // The cached instances only tell the stream which type to decode for each tag; they are
        // created once and shared by all instances of this class.
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
        if (cache_vDomiIdList == null) {
            cache_vDomiIdList = new ArrayList<>();
            // The one placeholder element gives the reader the element type of the list, here
            // Long.
            cache_vDomiIdList.add(Long.valueOf(0));
        }
        // The false flag marks tag 1 as optional, so a stream that lacks it is still accepted.
        setVDomiIdList((ArrayList) jceInputStream.read(cache_vDomiIdList, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.tUserId, "tUserId");
        displayer.display(this.vDomiIdList, "vDomiIdList");
    }


    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        JceOutputStream out = new JceOutputStream();
        writeTo(out);
        // Only the JCE bytes go into the parcel, so CREATOR must read them back as one byte array
        // in the same way.
        dest.writeByteArray(out.toByteArray());
    }

    public String className() {
        return "DOMI.BatchGetAccountOnlineReq";
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BatchGetAccountOnlineReq";
    }

    public static final Parcelable.Creator<BatchGetAccountOnlineReq> CREATOR = new Parcelable.Creator<BatchGetAccountOnlineReq>() {
        public BatchGetAccountOnlineReq createFromParcel(android.os.Parcel _in) {
            // Reverses writeToParcel: the byte array is wrapped in a stream and decoded into a
            // fresh instance through the no-arg constructor and readFrom.
            byte[] b = _in.createByteArray();
            JceInputStream ins = new JceInputStream();
            ins.warp(b);
            BatchGetAccountOnlineReq value = new BatchGetAccountOnlineReq();
            value.readFrom(ins);
            return value;
        }

        public BatchGetAccountOnlineReq[] newArray(int size) {
            return new BatchGetAccountOnlineReq[size];
        }
    };
}
