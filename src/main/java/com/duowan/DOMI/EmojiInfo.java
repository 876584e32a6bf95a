/*
 * Emoji record with an identifier, a URL and a text string that can travel both as a JCE struct
 * and as an Android Parcelable. writeTo and readFrom encode the three strings under tags 0, 1 and
 * 2, and the Parcel path reuses them. writeToParcel writes the JCE bytes as one byte array, and
 * CREATOR reads that array back through readFrom. equals and hashCode both cover all three
 * strings, so instances compare by content.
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

public class EmojiInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Rebuilds an instance from the byte array written by writeToParcel: a default instance is
     * made first, then overwritten field by field from the JCE stream.
     */
    public static final Creator<EmojiInfo> CREATOR = new Creator<EmojiInfo>() {
        public EmojiInfo[] newArray(int size) {
            return new EmojiInfo[size];
        }

        public EmojiInfo createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            EmojiInfo info = new EmojiInfo();
            info.readFrom(stream);
            return info;
        }
    };
    public String sID;
    public String sText;
    public String sUrl;

    /**
     * Fields start as empty strings rather than null, so a fresh instance writes all three tags.
     */
    public EmojiInfo() {
        this.sID = "";
        this.sUrl = "";
        this.sText = "";
        this.setSID(this.sID);
        this.setSUrl(this.sUrl);
        this.setSText(this.sText);
    }

    /**
     * Passing null leaves that field null, and writeTo will then skip its tag.
     */
    public EmojiInfo(String sID, String sUrl, String sText) {
        this.sID = "";
        this.sUrl = "";
        this.sText = "";
        this.setSID(sID);
        this.setSUrl(sUrl);
        this.setSText(sText);
    }

    public int describeContents() {
        return 0;
    }

    public String getSID() {
        return this.sID;
    }

    public void setSID(String sID) {
        this.sID = sID;
    }

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getSText() {
        return this.sText;
    }

    public void setSText(String sText) {
        this.sText = sText;
    }

    /**
     * The same instance is equal at once. Otherwise the classes must match exactly, so a subclass
     * instance never equals an EmojiInfo. The three strings are then compared in field order until
     * one differs.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            result = true;
        } else if (other == null || this.getClass() != other.getClass()) {
            return false;
        } else {
            if (!JceUtil.equals(this.sID, ((EmojiInfo) other).sID)) {
                return false;
            }

            if (!JceUtil.equals(this.sUrl, ((EmojiInfo) other).sUrl)) {
                return false;
            }

            if (!JceUtil.equals(this.sText, ((EmojiInfo) other).sText)) {
                return false;
            }
        }

        return result;
    }

    /**
     * Combines the three per-field hashes in the same field order that equals checks, so equal
     * instances hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sID),
                JceUtil.hashCode(this.sUrl), JceUtil.hashCode(this.sText)});
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return copy;
        }
    }

    public String className() {
        return "DOMI.EmojiInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.EmojiInfo";
    }

    /**
     * Each string is read with the required flag false, under the same tag that writeTo uses for
     * it; changing a tag on one side only would make the fields misread.
     */
    public void readFrom(JceInputStream stream) {
        this.setSID(stream.readString(0, false));
        this.setSUrl(stream.readString(1, false));
        this.setSText(stream.readString(2, false));
    }

    /**
     * Null fields are left out of the stream rather than written, so a null field produces no tag
     * at all in the encoded bytes.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.sID != null) {
            stream.write(this.sID, 0);
        }

        if (this.sUrl != null) {
            stream.write(this.sUrl, 1);
        }

        if (this.sText != null) {
            stream.write(this.sText, 2);
        }
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.sID, "sID");
        displayer.display(this.sUrl, "sUrl");
        displayer.display(this.sText, "sText");
    }

    /**
     * The flags argument is unused; the whole struct is flattened to JCE bytes, so the Parcel form
     * matches the stream form.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }
}
