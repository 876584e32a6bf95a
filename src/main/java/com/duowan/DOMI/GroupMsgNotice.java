/*
 * Wraps a single list of MsgInfo entries for the JCE tagged encoding and for passing across
 * Android Parcels. The list is the only field, written under tag 0, so writeTo, readFrom, equals,
 * hashCode and display all reduce to that one list. writeToParcel stores the writeTo bytes as one
 * byte array, and CREATOR decodes them with readFrom into a default instance.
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
 * 群聊通知
 */
public class GroupMsgNotice extends JceStruct implements Cloneable, Parcelable {
    /**
     * 通知列表
     */
    public ArrayList<MsgInfo> vInfo = null;

    /**
     * A default instance keeps a null list, which writeTo then leaves out.
     */
    public GroupMsgNotice() {

        setVInfo(vInfo);
    }

    public GroupMsgNotice(ArrayList<MsgInfo> vInfo) {
        setVInfo(vInfo);
    }

    public ArrayList<MsgInfo> getVInfo() {
        return vInfo;
    }

    public void setVInfo(ArrayList<MsgInfo> vInfo) {
        this.vInfo = vInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GroupMsgNotice t = (GroupMsgNotice) o;
        return (JceUtil.equals(vInfo, t.vInfo));
    }

    @Override
    public int hashCode() {
        int[] __h = new int[1];
        __h[0] = JceUtil.hashCode(vInfo);
        // With one slot, Arrays.hashCode returns 31 + h, where h is the list hash from JceUtil;
        // notices with equal lists therefore hash alike.
        return Arrays.hashCode(__h);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {

        }
        ;
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        byte[] buff = jos.toByteArray();
        parcel.writeByteArray(buff);
    }

    public static final Creator<GroupMsgNotice> CREATOR = new Creator<GroupMsgNotice>() {

        @Override
        public GroupMsgNotice createFromParcel(Parcel parcel) {
            byte[] buff = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(buff);
            GroupMsgNotice result = new GroupMsgNotice();
            result.readFrom(jis);
            return result;
        }

        @Override
        public GroupMsgNotice[] newArray(int i) {
            return new GroupMsgNotice[i];
        }
    };

    public void writeTo(JceOutputStream __os) {
        // A null list writes nothing, so the stream then holds no tag 0 at all.
        if (null != vInfo) {
            __os.write(vInfo, 0);
        }
    }

    /**
     * Created on the first readFrom and reused by all instances afterwards.
     */
    static ArrayList<MsgInfo> cache_vInfo;

    public void readFrom(JceInputStream __is) {
        // prototype list whose single element tells the stream the element type
        if (cache_vInfo == null) {
            cache_vInfo = new ArrayList<MsgInfo>();
            cache_vInfo.add(new MsgInfo());
        }
        // The unchecked cast relies on the stream building an ArrayList shaped like the
        // one-element MsgInfo template.
        this.setVInfo((ArrayList<MsgInfo>) __is.read(cache_vInfo, 0, false));
    }

    public void display(StringBuilder __sb, int __level) {
        JceDisplayer __ds = new JceDisplayer(__sb, __level);
        __ds.display(vInfo, "vInfo");
    }

    public String className() {
        // className drops the package prefix that fullClassName keeps.
        return "DOMI.GroupMsgNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GroupMsgNotice";
    }
}
