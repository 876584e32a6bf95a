/*
 * Holds a request payload of nine fields (a UserId, three long IDs, an int type, two strings, a
 * list of Long topic IDs and an int flag) and converts it to and from the tagged JCE binary
 * format. writeTo emits the fields under tags 0 to 8 and leaves out null object fields. readFrom
 * reads the same tags in the same ascending order, using two static prototype objects to tell the
 * stream which types to build. The Parcelable methods wrap that JCE encoding in one byte array, so
 * a parcel round trip runs writeTo and then readFrom on a new instance.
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
 * Extends JceStruct so it plugs into JCE streams, and implements Parcelable so Android can pass it
 * between components as its JCE byte encoding.
 */
public class ModifyPostReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * 用户ID
     */

    public UserId tId = null;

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
     * 类型
     */

    public int iPostType = 0;

    /**
     * 主体文本内容
     */

    public String sPostContent = "";

    /**
     * 额外附带数据
     */

    public String sExtraContent = "";

    /**
     * 关联话题ID
     */

    public ArrayList<Long> vTopicId = null;

    /**
     * 是否置顶
     */

    public int iIsTop = 0;

    /**
     * Runs every field through its setter with its own declared value, so a new instance starts
     * with a null tId and vTopicId, zero numbers and empty strings. createFromParcel builds such
     * an instance before readFrom overwrites the fields.
     */
    public ModifyPostReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLPostId(this.lPostId);
        this.setIPostType(this.iPostType);
        this.setSPostContent(this.sPostContent);
        this.setSExtraContent(this.sExtraContent);
        this.setVTopicId(this.vTopicId);
        this.setIIsTop(this.iIsTop);
    }

    /**
     * Stores the nine arguments as given through the setters, with no checks; null strings or
     * lists are kept here and later left out by writeTo.
     */
    public ModifyPostReq(UserId tId, long lChannelId, long lRoomId, long lPostId, int iPostType, String sPostContent, String sExtraContent, ArrayList<Long> vTopicId, int iIsTop) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLPostId(lPostId);
        this.setIPostType(iPostType);
        this.setSPostContent(sPostContent);
        this.setSExtraContent(sExtraContent);
        this.setVTopicId(vTopicId);
        this.setIIsTop(iIsTop);
    }

    /**
     * 用户ID
     */

    public UserId getTId() {
        return tId;
    }

    /**
     * 用户ID
     */

    public void setTId(UserId tId) {
        this.tId = tId;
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
     * 类型
     */

    public int getIPostType() {
        return iPostType;
    }

    /**
     * 类型
     */

    public void setIPostType(int iPostType) {
        this.iPostType = iPostType;
    }

    /**
     * 主体文本内容
     */

    public String getSPostContent() {
        return sPostContent;
    }

    /**
     * 主体文本内容
     */

    public void setSPostContent(String sPostContent) {
        this.sPostContent = sPostContent;
    }

    /**
     * 额外附带数据
     */

    public String getSExtraContent() {
        return sExtraContent;
    }

    /**
     * 额外附带数据
     */

    public void setSExtraContent(String sExtraContent) {
        this.sExtraContent = sExtraContent;
    }

    /**
     * 关联话题ID
     */

    public ArrayList<Long> getVTopicId() {
        return vTopicId;
    }

    /**
     * 关联话题ID
     */

    public void setVTopicId(ArrayList<Long> vTopicId) {
        this.vTopicId = vTopicId;
    }

    /**
     * 是否置顶
     */

    public int getIIsTop() {
        return iIsTop;
    }

    /**
     * 是否置顶
     */

    public void setIIsTop(int iIsTop) {
        this.iIsTop = iIsTop;
    }

    /**
     * Compares all nine fields through JceUtil.equals after requiring the exact same runtime
     * class, so an instance of a subclass never equals a ModifyPostReq.
     */
    @Override

    public boolean equals(Object _o) {

        if (this == _o) return true;
        if (_o == null || getClass() != _o.getClass()) return false;

        ModifyPostReq _t = (ModifyPostReq) _o;

        return (JceUtil.equals(tId, _t.tId)

                && JceUtil.equals(lChannelId, _t.lChannelId)

                && JceUtil.equals(lRoomId, _t.lRoomId)

                && JceUtil.equals(lPostId, _t.lPostId)

                && JceUtil.equals(iPostType, _t.iPostType)

                && JceUtil.equals(sPostContent, _t.sPostContent)

                && JceUtil.equals(sExtraContent, _t.sExtraContent)

                && JceUtil.equals(vTopicId, _t.vTopicId)

                && JceUtil.equals(iIsTop, _t.iIsTop)

        );
    }

    @Override

    public int hashCode() {

        // Feeds the per-field hashes, in field order, to Arrays.hashCode; it covers the same nine
        // fields as equals, so equal objects hash alike.
        return Arrays.hashCode(new int[]{

                JceUtil.hashCode(tId),

                JceUtil.hashCode(lChannelId),

                JceUtil.hashCode(lRoomId),

                JceUtil.hashCode(lPostId),

                JceUtil.hashCode(iPostType),

                JceUtil.hashCode(sPostContent),

                JceUtil.hashCode(sExtraContent),

                JceUtil.hashCode(vTopicId),

                JceUtil.hashCode(iIsTop)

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

        // Object-typed fields are written only when non-null, so a null tId, sPostContent,
        // sExtraContent or vTopicId leaves its tag absent from the output; primitive fields are
        // always written.
        if (null != this.tId)

        {
            _os.write(this.tId, 0);

        }

        // The tag number is each field's identity in the encoding and must match the tag readFrom
        // uses for it; renumbering one side alone breaks decoding.
        _os.write(this.lChannelId, 1);
        _os.write(this.lRoomId, 2);
        _os.write(this.lPostId, 3);
        _os.write(this.iPostType, 4);

        if (null != this.sPostContent)

        {
            _os.write(this.sPostContent, 5);

        }

        if (null != this.sExtraContent)

        {
            _os.write(this.sExtraContent, 6);

        }

        if (null != this.vTopicId)

        {
            _os.write(this.vTopicId, 7);

        }

        _os.write(this.iIsTop, 8);
    }

    /**
     * Static prototypes shared by every instance and created on the first readFrom; the stream
     * decodes into their types.
     */
    static UserId cache_tId;
    static ArrayList<Long> cache_vTopicId;

    @Override

    public void readFrom(JceInputStream _is) {

        if (null == cache_tId) {

            cache_tId = new UserId();
        }

        this.setTId((UserId) _is.read(cache_tId, 0, false));

        // Every tag is read as optional, so a missing tag does not throw, and for primitives the
        // current field value is passed in and comes back when the tag is absent. Tags are read in
        // the same ascending order writeTo emits them.
        this.setLChannelId(_is.read(this.lChannelId, 1, false));
        this.setLRoomId(_is.read(this.lRoomId, 2, false));
        this.setLPostId(_is.read(this.lPostId, 3, false));
        this.setIPostType(_is.read(this.iPostType, 4, false));
        this.setSPostContent(_is.readString(5, false));
        this.setSExtraContent(_is.readString(6, false));

        if (null == cache_vTopicId) {

            cache_vTopicId = new ArrayList<>();
            // The single 0L entry gives the list decoder a sample element, marking the entries as
            // Long.
            cache_vTopicId.add(0L);
        }

        // The unchecked cast relies on the stream building the list from cache_vTopicId's Long
        // element.
        this.setVTopicId((ArrayList<Long>) _is.read(cache_vTopicId, 7, false));

        this.setIIsTop(_is.read(this.iIsTop, 8, false));
    }

    @Override

    public void display(StringBuilder _os, int _level) {

        // Appends each field with its name to the builder at indentation _level, in declaration
        // order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lPostId, "lPostId");
        _ds.display(iPostType, "iPostType");
        _ds.display(sPostContent, "sPostContent");
        _ds.display(sExtraContent, "sExtraContent");
        _ds.display(vTopicId, "vTopicId");
        _ds.display(iIsTop, "iIsTop");
    }

    @Override

    public int describeContents() {

        return 0;
    }

    @Override

    public void writeToParcel(Parcel parcel, int flag) {

        // Encodes with writeTo and stores the bytes as one byte array, so the Parcel carries the
        // JCE encoding rather than individual fields; flag is not consulted.
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<ModifyPostReq> CREATOR = new Creator<ModifyPostReq>() {

        @Override

        public ModifyPostReq createFromParcel(Parcel source) {

            // Mirrors writeToParcel: it takes the byte array back out, wraps it in a
            // JceInputStream and decodes it into a freshly constructed instance.
            byte[] _ds = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_ds);
            ModifyPostReq _t = new ModifyPostReq();
            _t.readFrom(_is);
            return _t;
        }

        @Override

        public ModifyPostReq[] newArray(int size) {

            return new ModifyPostReq[size];
        }
    };

    /**
     * Returns a fixed name made of the DOMI prefix and the class name, while fullClassName returns
     * the Java package path.
     */
    public String className() {

        return "DOMI.ModifyPostReq";
    }

    public String fullClassName() {

        return "com.duowan.DOMI.ModifyPostReq";
    }
}
