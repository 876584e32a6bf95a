/*
 * Holds the fields of a comment to add: a UserId, channel, room and post ids, comment and extra
 * text, and two long targets. All are encoded as a JCE struct with tags 0 through 7 in declaration
 * order. writeTo and readFrom must agree on every tag. Android parcel transport serializes the
 * whole struct to JCE bytes and back through CREATOR and writeToParcel. Only the UserId needs a
 * shared static template; the strings are read with readString and start as empty strings.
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

public class AddCommentInfoReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Decodes the byte array stored by writeToParcel into a new instance. The parcel must be
     * positioned at that array.
     */
    public static final Creator<AddCommentInfoReq> CREATOR = new Creator<AddCommentInfoReq>() {
        @Override
        public AddCommentInfoReq createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(data);

            AddCommentInfoReq jceStruct = new AddCommentInfoReq();
            jceStruct.readFrom(jis);

            return jceStruct;
        }

        @Override
        public AddCommentInfoReq[] newArray(int size) {
            return new AddCommentInfoReq[size];
        }
    };
    /**
     * Prototype for decoding the nested UserId at tag 0. It is created on the first readFrom and
     * shared by all instances afterwards.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public long lPostId = 0;
    /**
     * Starts empty rather than null, so a default-built request writes tag 4.
     */
    public String sCommentContent = "";
    public String sExtraContent = "";
    public long lToUid = 0;
    public long lToCommentId = 0;

    /**
     * Passes each field's initializer value back through its setter, so a new instance holds null
     * for tId, zeros for the longs and empty strings.
     */
    public AddCommentInfoReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLPostId(this.lPostId);
        this.setSCommentContent(this.sCommentContent);
        this.setSExtraContent(this.sExtraContent);
        this.setLToUid(this.lToUid);
        this.setLToCommentId(this.lToCommentId);
    }

    public AddCommentInfoReq(UserId tId, long lChannelId, long lRoomId,
                             long lPostId, String sCommentContent, String sExtraContent,
                             long lToUid, long lToCommentId) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLPostId(lPostId);
        this.setSCommentContent(sCommentContent);
        this.setSExtraContent(sExtraContent);
        this.setLToUid(lToUid);
        this.setLToCommentId(lToCommentId);
    }

    public String className() {
        return "DOMI.AddCommentInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AddCommentInfoReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLPostId() {
        return this.lPostId;
    }

    public void setLPostId(long lPostId) {
        this.lPostId = lPostId;
    }

    public String getSCommentContent() {
        return this.sCommentContent;
    }

    public void setSCommentContent(String sCommentContent) {
        this.sCommentContent = sCommentContent;
    }

    public String getSExtraContent() {
        return this.sExtraContent;
    }

    public void setSExtraContent(String sExtraContent) {
        this.sExtraContent = sExtraContent;
    }

    public long getLToUid() {
        return this.lToUid;
    }

    public void setLToUid(long lToUid) {
        this.lToUid = lToUid;
    }

    public long getLToCommentId() {
        return this.lToCommentId;
    }

    public void setLToCommentId(long lToCommentId) {
        this.lToCommentId = lToCommentId;
    }

    /**
     * Requires the exact same class and a match on all eight fields. Strings are compared through
     * JceUtil.equals, so two requests differing only in text are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        } else {
            AddCommentInfoReq t = (AddCommentInfoReq) o;
            return (JceUtil.equals(this.tId, t.tId))
                    && (JceUtil.equals(this.lChannelId, t.lChannelId))
                    && (JceUtil.equals(this.lRoomId, t.lRoomId))
                    && (JceUtil.equals(this.lPostId, t.lPostId))
                    && (JceUtil.equals(this.sCommentContent, t.sCommentContent))
                    && (JceUtil.equals(this.sExtraContent, t.sExtraContent))
                    && (JceUtil.equals(this.lToUid, t.lToUid))
                    && (JceUtil.equals(this.lToCommentId, t.lToCommentId));
        }
    }

    /**
     * Hashes the same eight fields in the same order that equals checks them.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId),
                JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPostId),
                JceUtil.hashCode(this.sCommentContent), JceUtil.hashCode(this.sExtraContent),
                JceUtil.hashCode(this.lToUid), JceUtil.hashCode(this.lToCommentId)});
    }

    /**
     * Delegates to super.clone() and yields null if CloneNotSupportedException is thrown.
     */
    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * Object fields (tId and both strings) are written only when non-null, and every long is
     * always written. For example, a request with a null sExtraContent encodes tags 0 to 4, 6 and
     * 7, skipping 5.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        if (this.tId != null) {
            os.write(this.tId, 0);
        }

        os.write(this.lChannelId, 1);
        os.write(this.lRoomId, 2);
        os.write(this.lPostId, 3);
        // A null comment is left out of the stream rather than written as text, so a reader sees
        // no tag 4.
        if (this.sCommentContent != null) {
            os.write(this.sCommentContent, 4);
        }

        if (this.sExtraContent != null) {
            os.write(this.sExtraContent, 5);
        }

        os.write(this.lToUid, 6);
        os.write(this.lToCommentId, 7);
    }

    /**
     * The order matches writeTo tag for tag. Long reads fall back to the current field value when
     * a tag is absent, and the strings come from readString with the tag marked optional.
     */
    @Override
    public void readFrom(JceInputStream is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }

        this.setTId((UserId) is.read(cache_tId, 0, false));
        this.setLChannelId(is.read(this.lChannelId, 1, false));
        this.setLRoomId(is.read(this.lRoomId, 2, false));
        this.setLPostId(is.read(this.lPostId, 3, false));
        this.setSCommentContent(is.readString(4, false));
        this.setSExtraContent(is.readString(5, false));
        this.setLToUid(is.read(this.lToUid, 6, false));
        this.setLToCommentId(is.read(this.lToCommentId, 7, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.tId, "tId");
        jd.display(this.lChannelId, "lChannelId");
        jd.display(this.lRoomId, "lRoomId");
        jd.display(this.lPostId, "lPostId");
        jd.display(this.sCommentContent, "sCommentContent");
        jd.display(this.sExtraContent, "sExtraContent");
        jd.display(this.lToUid, "lToUid");
        jd.display(this.lToCommentId, "lToCommentId");
    }

    /**
     * Returns 0 because the parcel carries only a byte array.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and stores the JCE bytes as one array, which CREATOR reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();

        this.writeTo(jos);
        byte[] data = jos.toByteArray();

        parcel.writeByteArray(data);
    }
}
