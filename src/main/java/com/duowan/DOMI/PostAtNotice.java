package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Bundles a nested PostInfo struct with three strings (a channel name, a room name and a channel
 * avatar) as a JCE struct. writeTo encodes them under tags 0 to 3 and skips any null field.
 * readFrom decodes the nested struct through a lazily created static PostInfo passed to the
 * stream, then reads the strings. Android parceling carries the JCE bytes as one byte array, and
 * createFromParcel rebuilds the notice by running readFrom on a default instance.
 */
public class PostAtNotice extends JceStruct implements Cloneable , android.os.Parcelable {

    /**
     * Starts out null, unlike the string fields, so a default notice has no nested post until one
     * is set or read.
     */
    public PostInfo tPostInfo = null;
    public String sChannelName = "";
    public String sRoomName = "";
    public String sChannelAvatar = "";

    public PostAtNotice() {
        // Routes each default through its setter. For tPostInfo this stores null.
        setTPostInfo(this.tPostInfo);
        setSChannelName(this.sChannelName);
        setSRoomName(this.sRoomName);
        setSChannelAvatar(this.sChannelAvatar);
    }

    public PostAtNotice(PostInfo tPostInfo, String sChannelName, String sRoomName, String sChannelAvatar) {
        setTPostInfo(tPostInfo);
        setSChannelName(sChannelName);
        setSRoomName(sRoomName);
        setSChannelAvatar(sChannelAvatar);
    }

    public PostInfo getTPostInfo() {
        return this.tPostInfo;
    }

    public void setTPostInfo(PostInfo tPostInfo) {
        this.tPostInfo = tPostInfo;
    }

    public String getSChannelName() {
        return this.sChannelName;
    }

    public void setSChannelName(String sChannelName) {
        this.sChannelName = sChannelName;
    }

    public String getSRoomName() {
        return this.sRoomName;
    }

    public void setSRoomName(String sRoomName) {
        this.sRoomName = sRoomName;
    }

    public String getSChannelAvatar() {
        return this.sChannelAvatar;
    }

    public void setSChannelAvatar(String sChannelAvatar) {
        this.sChannelAvatar = sChannelAvatar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact runtime class match is required, so subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        PostAtNotice that = (PostAtNotice) o;

        // The nested PostInfo is compared through JceUtil.equals, not by reference.
        if (!JceUtil.equals(this.tPostInfo, that.tPostInfo)) {
            return false;
        }
        if (!JceUtil.equals(this.sChannelName, that.sChannelName)) {
            return false;
        }
        if (!JceUtil.equals(this.sRoomName, that.sRoomName)) {
            return false;
        }
        if (!JceUtil.equals(this.sChannelAvatar, that.sChannelAvatar)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds these four hashes in the same order equals checks the fields.
        int[] result = {
                JceUtil.hashCode(tPostInfo), JceUtil.hashCode(sChannelName), JceUtil.hashCode(sRoomName), JceUtil.hashCode(sChannelAvatar)};
        return Arrays.hashCode(result);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If the superclass refuses to clone, the exception is swallowed and null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null nested struct is omitted, leaving tag 0 absent for the reader.
        if (null != tPostInfo) {
            _os.write(tPostInfo, 0);
        }
        if (null != sChannelName) {
            _os.write(sChannelName, 1);
        }
        if (null != sRoomName) {
            _os.write(sRoomName, 2);
        }
        if (null != sChannelAvatar) {
            _os.write(sChannelAvatar, 3);
        }
    }

    /**
     * Static, so one instance is shared by every PostAtNotice and is only passed to the stream as
     * the PostInfo argument for tag 0.
     */
    static PostInfo cache_tPostInfo;

    @Override
    public void readFrom(JceInputStream _is) {

        // Creates the shared PostInfo on the first readFrom call and reuses it on every later
        // call.
        if (null == cache_tPostInfo) {
            cache_tPostInfo = new PostInfo();
        }
        // The stream's result is cast to PostInfo and becomes the field, and isRequire false means
        // a missing tag 0 raises no error.
        setTPostInfo((PostInfo) _is.read(cache_tPostInfo, 0, false));
        // String tags 1 to 3 are read without defaults, in the order writeTo writes them.
        setSChannelName(_is.readString(1, false));
        setSRoomName(_is.readString(2, false));
        setSChannelAvatar(_is.readString(3, false));
    }

    @Override
    public void display(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.display(tPostInfo, "tPostInfo");
        _ds.display(sChannelName, "sChannelName");
        _ds.display(sRoomName, "sRoomName");
        _ds.display(sChannelAvatar, "sChannelAvatar");
    }

    @Override
    public int describeContents() {
        // No file descriptors travel in the parcel, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        // The entire notice, including the nested post, is written as one length-prefixed byte
        // array.
        out.writeByteArray(_out.toByteArray());
    }

    public static final android.os.Parcelable.Creator<PostAtNotice> CREATOR = new android.os.Parcelable.Creator<PostAtNotice>() {
        @Override
        public PostAtNotice createFromParcel(android.os.Parcel in) {
            byte[] buffer = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buffer);
            // Built with the no-argument constructor so readFrom starts from null and empty-string
            // defaults.
            PostAtNotice ret = new PostAtNotice();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public PostAtNotice[] newArray(int size) {
            return new PostAtNotice[size];
        }
    };

    public String className() {
        return "DOMI.PostAtNotice";

    }

    public String fullClassName() {
        return "com.duowan.DOMI.PostAtNotice";
    }
}
