/*
 * Holds ten fields (three long IDs, an int flag, a long operator ID and five strings) and moves
 * them through the JCE tagged format. It has no nested structs or lists, so readFrom needs no
 * static prototypes and decodes tags 0 to 9 directly, in the same ascending order writeTo writes
 * them. writeTo always emits the five numeric fields and emits each string only when it is
 * non-null. The Parcelable methods carry that JCE encoding as one byte array, so a parcel round
 * trip is writeTo followed by readFrom on a fresh instance.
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
 * Implements Parcelable on top of JceStruct, so one JCE encoding serves both JCE streams and
 * Android Parcels.
 */
public class ModifyPostTopNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * 子频道ID
     */

    public long lChannelId = 0;

    /**
     * 实际房间ID
     */

    public long lRoomId = 0;

    /**
     * 帖子ID
     */

    public long lPostId = 0;

    /**
     * 帖子置顶
     */

    public int iTop = 0;

    /**
     * 操作者ID
     */

    public long lOperUid = 0;

    /**
     * 操作者nick
     */

    public String sOperName = "";

    /**
     * 操作者所在子频道
     */

    public String sOperChannelName = "";

    /**
     * 所在主频道
     */

    public String sChannelName = "";

    /**
     * 所在房间
     */

    public String sRoomName = "";

    /**
     * 所在主频道头像url
     */

    public String sChannelAvatar = "";

    /**
     * Calls each setter with the field's declared value, so a new instance holds zeros and five
     * empty strings, none of them null.
     */
    public ModifyPostTopNotice() {
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLPostId(this.lPostId);
        this.setITop(this.iTop);
        this.setLOperUid(this.lOperUid);
        this.setSOperName(this.sOperName);
        this.setSOperChannelName(this.sOperChannelName);
        this.setSChannelName(this.sChannelName);
        this.setSRoomName(this.sRoomName);
        this.setSChannelAvatar(this.sChannelAvatar);
    }

    /**
     * Stores the ten arguments as given; a null string stays null and is later omitted by writeTo.
     */
    public ModifyPostTopNotice(long lChannelId, long lRoomId, long lPostId, int iTop, long lOperUid, String sOperName, String sOperChannelName, String sChannelName, String sRoomName, String sChannelAvatar) {
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLPostId(lPostId);
        this.setITop(iTop);
        this.setLOperUid(lOperUid);
        this.setSOperName(sOperName);
        this.setSOperChannelName(sOperChannelName);
        this.setSChannelName(sChannelName);
        this.setSRoomName(sRoomName);
        this.setSChannelAvatar(sChannelAvatar);
    }

    /**
     * 子频道ID
     */

    public long getLChannelId() {
        return lChannelId;
    }

    /**
     * 子频道ID
     */

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    /**
     * 实际房间ID
     */

    public long getLRoomId() {
        return lRoomId;
    }

    /**
     * 实际房间ID
     */

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    /**
     * 帖子ID
     */

    public long getLPostId() {
        return lPostId;
    }

    /**
     * 帖子ID
     */

    public void setLPostId(long lPostId) {
        this.lPostId = lPostId;
    }

    /**
     * 帖子置顶
     */

    public int getITop() {
        return iTop;
    }

    /**
     * 帖子置顶
     */

    public void setITop(int iTop) {
        this.iTop = iTop;
    }

    /**
     * 操作者ID
     */

    public long getLOperUid() {
        return lOperUid;
    }

    /**
     * 操作者ID
     */

    public void setLOperUid(long lOperUid) {
        this.lOperUid = lOperUid;
    }

    /**
     * 操作者nick
     */

    public String getSOperName() {
        return sOperName;
    }

    /**
     * 操作者nick
     */

    public void setSOperName(String sOperName) {
        this.sOperName = sOperName;
    }

    /**
     * 操作者所在子频道
     */

    public String getSOperChannelName() {
        return sOperChannelName;
    }

    /**
     * 操作者所在子频道
     */

    public void setSOperChannelName(String sOperChannelName) {
        this.sOperChannelName = sOperChannelName;
    }

    /**
     * 所在主频道
     */

    public String getSChannelName() {
        return sChannelName;
    }

    /**
     * 所在主频道
     */

    public void setSChannelName(String sChannelName) {
        this.sChannelName = sChannelName;
    }

    /**
     * 所在房间
     */

    public String getSRoomName() {
        return sRoomName;
    }

    /**
     * 所在房间
     */

    public void setSRoomName(String sRoomName) {
        this.sRoomName = sRoomName;
    }

    /**
     * 所在主频道头像url
     */

    public String getSChannelAvatar() {
        return sChannelAvatar;
    }

    /**
     * 所在主频道头像url
     */

    public void setSChannelAvatar(String sChannelAvatar) {
        this.sChannelAvatar = sChannelAvatar;
    }

    @Override

    public boolean equals(Object _o) {

        if (this == _o) return true;
        if (_o == null || getClass() != _o.getClass()) return false;

        ModifyPostTopNotice _t = (ModifyPostTopNotice) _o;

        // Compares all ten fields with JceUtil.equals after an exact-class check, so subclasses
        // never compare equal; hashCode hashes the same ten fields in the same order.
        return (JceUtil.equals(lChannelId, _t.lChannelId)

                && JceUtil.equals(lRoomId, _t.lRoomId)

                && JceUtil.equals(lPostId, _t.lPostId)

                && JceUtil.equals(iTop, _t.iTop)

                && JceUtil.equals(lOperUid, _t.lOperUid)

                && JceUtil.equals(sOperName, _t.sOperName)

                && JceUtil.equals(sOperChannelName, _t.sOperChannelName)

                && JceUtil.equals(sChannelName, _t.sChannelName)

                && JceUtil.equals(sRoomName, _t.sRoomName)

                && JceUtil.equals(sChannelAvatar, _t.sChannelAvatar)

        );
    }

    @Override

    public int hashCode() {

        // Arrays.hashCode mixes the ten per-field hashes by position, so swapping two field
        // values, say lChannelId and lRoomId, normally changes the result.
        return Arrays.hashCode(new int[]{

                JceUtil.hashCode(lChannelId),

                JceUtil.hashCode(lRoomId),

                JceUtil.hashCode(lPostId),

                JceUtil.hashCode(iTop),

                JceUtil.hashCode(lOperUid),

                JceUtil.hashCode(sOperName),

                JceUtil.hashCode(sOperChannelName),

                JceUtil.hashCode(sChannelName),

                JceUtil.hashCode(sRoomName),

                JceUtil.hashCode(sChannelAvatar)

        });
    }

    @Override

    public Object clone() {

        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override

    public void writeTo(JceOutputStream _os) {

        // Numeric fields take tags 0 to 4 and are written unconditionally, so even a zero ID such
        // as lPostId = 0 has its tag in the output.
        _os.write(this.lChannelId, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.lPostId, 2);
        _os.write(this.iTop, 3);
        _os.write(this.lOperUid, 4);

        // Strings are written only when non-null: an empty string is non-null and is still
        // written, while a null one leaves its tag out.
        if (null != this.sOperName)

        {
            _os.write(this.sOperName, 5);

        }

        if (null != this.sOperChannelName)

        {
            _os.write(this.sOperChannelName, 6);

        }

        if (null != this.sChannelName)

        {
            _os.write(this.sChannelName, 7);

        }

        if (null != this.sRoomName)

        {
            _os.write(this.sRoomName, 8);

        }

        if (null != this.sChannelAvatar)

        {
            _os.write(this.sChannelAvatar, 9);

        }
    }

    @Override

    public void readFrom(JceInputStream _is) {

        // Tags are read as optional, in ascending order matching writeTo; each numeric read is
        // passed the field's current value, which is kept when the tag is missing.
        this.setLChannelId(_is.read(this.lChannelId, 0, false));
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
        this.setLPostId(_is.read(this.lPostId, 2, false));
        this.setITop(_is.read(this.iTop, 3, false));
        this.setLOperUid(_is.read(this.lOperUid, 4, false));
        // readString takes no fallback value, so unlike the numeric reads the field simply takes
        // whatever readString returns.
        this.setSOperName(_is.readString(5, false));
        this.setSOperChannelName(_is.readString(6, false));
        this.setSChannelName(_is.readString(7, false));
        this.setSRoomName(_is.readString(8, false));
        this.setSChannelAvatar(_is.readString(9, false));
    }

    @Override

    public void display(StringBuilder _os, int _level) {

        // Writes the ten fields with their names at indentation _level, in declaration order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lPostId, "lPostId");
        _ds.display(iTop, "iTop");
        _ds.display(lOperUid, "lOperUid");
        _ds.display(sOperName, "sOperName");
        _ds.display(sOperChannelName, "sOperChannelName");
        _ds.display(sChannelName, "sChannelName");
        _ds.display(sRoomName, "sRoomName");
        _ds.display(sChannelAvatar, "sChannelAvatar");
    }

    @Override

    public int describeContents() {

        // Returns 0 because the parcel holds only a byte array and no file descriptors.
        return 0;
    }

    @Override

    public void writeToParcel(Parcel parcel, int flag) {

        // Encodes through writeTo and stores the result as a single byte array; the flag is not
        // consulted.
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<ModifyPostTopNotice> CREATOR = new Creator<ModifyPostTopNotice>() {

        @Override

        public ModifyPostTopNotice createFromParcel(Parcel source) {

            // Reads back the byte array written by writeToParcel, wraps it for JCE decoding and
            // fills a new default instance through readFrom, so numeric fields whose tags are
            // missing keep the constructor's zeros.
            byte[] _ds = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_ds);
            ModifyPostTopNotice _t = new ModifyPostTopNotice();
            _t.readFrom(_is);
            return _t;
        }

        @Override

        public ModifyPostTopNotice[] newArray(int size) {

            return new ModifyPostTopNotice[size];
        }
    };

    public String className() {

        // Fixed DOMI-prefixed name; fullClassName gives the Java package path.
        return "DOMI.ModifyPostTopNotice";
    }

    public String fullClassName() {

        return "com.duowan.DOMI.ModifyPostTopNotice";
    }
}
