/*
 * Holds nine fields (a praising user's id and nickname, channel, room, post and comment ids, a
 * type code, a time value and an avatar string) and converts them to and from two encodings.
 * writeTo and readFrom map the fields to JCE tags 0 through 8 in declaration order. writeToParcel
 * and CREATOR wrap that same JCE byte form inside an Android Parcel, so the stream path and the
 * parcel path share one tag layout. equals and hashCode cover all nine fields, and display renders
 * them as debug text.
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

public class PostPraiseInfo extends JceStruct implements Cloneable, Parcelable {
    public long lPraiseUserId = 0L;
    public String sNick = "";
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lPostId = 0L;
    public long lCommentId = 0L;
    public int iPraiseType = 0;
    public long lTimeMS = 0L;
    public String sPraiseAvatar = "";

    /**
     * Each setter receives the field's own declared initializer, so a new instance holds zero in
     * every numeric field and empty strings in sNick and sPraiseAvatar; CREATOR builds on this
     * constructor before readFrom overwrites the fields.
     */
    public PostPraiseInfo() {
        this.setLPraiseUserId(this.lPraiseUserId);
        this.setSNick(this.sNick);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLPostId(this.lPostId);
        this.setLCommentId(this.lCommentId);
        this.setIPraiseType(this.iPraiseType);
        this.setLTimeMS(this.lTimeMS);
        this.setSPraiseAvatar(this.sPraiseAvatar);
    }

    /**
     * Values are stored as given with no checks; a null sNick or sPraiseAvatar is accepted, and
     * writeTo then leaves out tag 1 or tag 8 rather than failing.
     */
    public PostPraiseInfo(long lPraiseUserId, String sNick, long lChannelId, long lRoomId, long lPostId, long lCommentId, int iPraiseType, long lTimeMS, String sPraiseAvatar) {
        this.setLPraiseUserId(lPraiseUserId);
        this.setSNick(sNick);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLPostId(lPostId);
        this.setLCommentId(lCommentId);
        this.setIPraiseType(iPraiseType);
        this.setLTimeMS(lTimeMS);
        this.setSPraiseAvatar(sPraiseAvatar);
    }

    public long getLPraiseUserId() {
        return this.lPraiseUserId;
    }

    public void setLPraiseUserId(long lPraiseUserId) {
        this.lPraiseUserId = lPraiseUserId;
    }

    public String getSNick() {
        return this.sNick;
    }

    public void setSNick(String sNick) {
        this.sNick = sNick;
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

    public long getLCommentId() {
        return this.lCommentId;
    }

    public void setLCommentId(long lCommentId) {
        this.lCommentId = lCommentId;
    }

    public int getIPraiseType() {
        return this.iPraiseType;
    }

    public void setIPraiseType(int iPraiseType) {
        this.iPraiseType = iPraiseType;
    }

    public long getLTimeMS() {
        return this.lTimeMS;
    }

    public void setLTimeMS(long lTimeMS) {
        this.lTimeMS = lTimeMS;
    }

    public String getSPraiseAvatar() {
        return this.sPraiseAvatar;
    }

    public void setSPraiseAvatar(String sPraiseAvatar) {
        this.sPraiseAvatar = sPraiseAvatar;
    }

    /**
     * Two objects are equal only when their runtime classes are identical and all nine fields
     * match pairwise through JceUtil.equals, so an instance of a subclass never equals a plain
     * PostPraiseInfo.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            PostPraiseInfo other = (PostPraiseInfo)o;
            return JceUtil.equals(this.lPraiseUserId, other.lPraiseUserId) && JceUtil.equals(this.sNick, other.sNick) && JceUtil.equals(this.lChannelId, other.lChannelId) && JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.lPostId, other.lPostId) && JceUtil.equals(this.lCommentId, other.lCommentId) && JceUtil.equals(this.iPraiseType, other.iPraiseType) && JceUtil.equals(this.lTimeMS, other.lTimeMS) && JceUtil.equals(this.sPraiseAvatar, other.sPraiseAvatar);
        } else {
            return false;
        }
    }

    /**
     * Arrays.hashCode starts from 1 and folds the nine per-field hashes in field order as 31 *
     * running + next; a lone hash h would give 31 + h, and each further field multiplies by 31
     * again. Using the same fields as equals keeps equal objects on equal hashes.
     */
    public int hashCode() {
        int hash = Arrays.hashCode(new int[]{JceUtil.hashCode(this.lPraiseUserId), JceUtil.hashCode(this.sNick), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPostId), JceUtil.hashCode(this.lCommentId), JceUtil.hashCode(this.iPraiseType), JceUtil.hashCode(this.lTimeMS), JceUtil.hashCode(this.sPraiseAvatar)});
        return hash;
    }

    /**
     * Object.clone copies each field one by one, so the copy refers to the same String objects as
     * the original. The class implements Cloneable, so the empty catch is not reached and a copy
     * rather than null comes back.
     */
    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return copy;
    }

    /**
     * The seven numeric fields are always written. The tag numbers here must match those in
     * readFrom, and renumbering one makes bytes encoded with the old numbers decode into the wrong
     * field.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.lPraiseUserId, 0);
        // A null String is skipped instead of written, so the encoded form simply lacks tag 1.
        if(this.sNick != null) {
            stream.write(this.sNick, 1);
        }

        stream.write(this.lChannelId, 2);
        stream.write(this.lRoomId, 3);
        stream.write(this.lPostId, 4);
        stream.write(this.lCommentId, 5);
        stream.write(this.iPraiseType, 6);
        stream.write(this.lTimeMS, 7);
        if(this.sPraiseAvatar != null) {
            stream.write(this.sPraiseAvatar, 8);
        }

    }

    /**
     * Every tag is read with the required flag false, so a missing tag raises no error; for the
     * numeric reads the field's current value is passed as the default the JCE reader returns when
     * the tag is absent.
     */
    public void readFrom(JceInputStream stream) {
        this.setLPraiseUserId(stream.read(this.lPraiseUserId, 0, false));
        // readString takes only a tag, so unlike the numeric reads no current value is offered as
        // a fallback here.
        this.setSNick(stream.readString(1, false));
        this.setLChannelId(stream.read(this.lChannelId, 2, false));
        this.setLRoomId(stream.read(this.lRoomId, 3, false));
        this.setLPostId(stream.read(this.lPostId, 4, false));
        this.setLCommentId(stream.read(this.lCommentId, 5, false));
        this.setIPraiseType(stream.read(this.iPraiseType, 6, false));
        this.setLTimeMS(stream.read(this.lTimeMS, 7, false));
        this.setSPraiseAvatar(stream.readString(8, false));
    }

    /**
     * Appends each field with its name through JceDisplayer at the given level, in the same order
     * as the tags.
     */
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.lPraiseUserId, "lPraiseUserId");
        displayer.display(this.sNick, "sNick");
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.lPostId, "lPostId");
        displayer.display(this.lCommentId, "lCommentId");
        displayer.display(this.iPraiseType, "iPraiseType");
        displayer.display(this.lTimeMS, "lTimeMS");
        displayer.display(this.sPraiseAvatar, "sPraiseAvatar");
    }

    /**
     * Zero reports that the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel carries the struct as one byte array of its JCE encoding rather than field by
     * field; flags are not consulted.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    /**
     * Returns the name with its Java package prefix; className below drops the leading com.duowan
     * part.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.PostPraiseInfo";
    }

    public String className() {
        return "DOMI.PostPraiseInfo";
    }

    /**
     * Rebuilds an instance by the inverse of writeToParcel: createByteArray reads the array that
     * writeByteArray stored, warp points a JCE reader at those bytes, and readFrom fills a
     * default-constructed object.
     */
    public static final Creator<PostPraiseInfo> CREATOR = new Creator() {
        public PostPraiseInfo createFromParcel(Parcel parcel) {
            PostPraiseInfo info = new PostPraiseInfo();
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            info.readFrom(stream);
            return info;
        }

        public PostPraiseInfo[] newArray(int size) {
            return new PostPraiseInfo[size];
        }
    };
}
