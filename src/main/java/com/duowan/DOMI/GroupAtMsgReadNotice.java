/*
 * Carries two long ids and a guid string, and converts them to and from the tagged binary encoding
 * of the JCE library. writeTo and readFrom are the one codec. writeToParcel runs writeTo and
 * stores the bytes as a single byte array, and CREATOR reverses this by wrapping that array and
 * calling readFrom on a freshly built default instance. Both methods must keep tags 0, 1 and 2 on
 * the same fields, or decoded values land in the wrong fields. equals, hashCode and display each
 * cover all three fields.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 群聊@人已读通知
 */
public class GroupAtMsgReadNotice extends JceStruct implements Cloneable, Parcelable {
    /**
     * Encoded under tag 0; a new instance starts at 0.
     */
    public long lChannelId = 0;

    /**
     * 子频道id
     */
    public long lRoomId = 0;

    /**
     * msg guid
     */
    public String sGuid = "";

    /**
     * Passes the field initializers back through the setters, so a default instance holds 0, 0 and
     * an empty string until readFrom overwrites them.
     */
    public GroupAtMsgReadNotice() {

        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setSGuid(sGuid);
    }

    public GroupAtMsgReadNotice(long lChannelId, long lRoomId, String sGuid) {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setSGuid(sGuid);
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public String getSGuid() {
        return sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GroupAtMsgReadNotice t = (GroupAtMsgReadNotice) o;
        // Two notices are equal only when both ids and the guid all match, the same three fields
        // that hashCode mixes.
        return (JceUtil.equals(lChannelId, t.lChannelId)
                && JceUtil.equals(lRoomId, t.lRoomId)
                && JceUtil.equals(sGuid, t.sGuid));
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over three slots yields 29791 + 961*h0 + 31*h1 + h2, so the slot order
        // changes the result even for identical field hashes.
        int[] __h = new int[3];
        __h[0] = JceUtil.hashCode(lChannelId);
        __h[1] = JceUtil.hashCode(lRoomId);
        __h[2] = JceUtil.hashCode(sGuid);
        return Arrays.hashCode(__h);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Any CloneNotSupportedException is swallowed, and the method then returns null
            // instead of a copy.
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

    public static final Creator<GroupAtMsgReadNotice> CREATOR = new Creator<GroupAtMsgReadNotice>() {

        @Override
        public GroupAtMsgReadNotice createFromParcel(Parcel parcel) {
            byte[] buff = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(buff);
            GroupAtMsgReadNotice result = new GroupAtMsgReadNotice();
            result.readFrom(jis);
            return result;
        }

        @Override
        public GroupAtMsgReadNotice[] newArray(int i) {
            return new GroupAtMsgReadNotice[i];
        }
    };

    public void writeTo(JceOutputStream __os) {
        __os.write(lChannelId, 0);
        __os.write(lRoomId, 1);
        // A null guid is left out of the stream entirely rather than written as an empty string.
        if (null != sGuid) {
            __os.write(sGuid, 2);
        }
    }

    public void readFrom(JceInputStream __is) {
        // Each numeric read passes the current field value together with the tag, and false marks
        // the field as optional.
        this.setLChannelId(__is.read(lChannelId, 0, false));
        this.setLRoomId(__is.read(lRoomId, 1, false));
        // Unlike the two numeric reads, readString gets no current value, so the result for an
        // absent tag 2 comes from the stream alone.
        this.setSGuid(__is.readString(2, false));
    }

    public void display(StringBuilder __sb, int __level) {
        JceDisplayer __ds = new JceDisplayer(__sb, __level);
        __ds.display(lChannelId, "lChannelId");
        __ds.display(lRoomId, "lRoomId");
        __ds.display(sGuid, "sGuid");
    }

    public String className() {
        // className drops the package prefix that fullClassName keeps.
        return "DOMI.GroupAtMsgReadNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GroupAtMsgReadNotice";
    }
}
