/*
 * Carries a request with a name, a URL, a numeric id and a length, encoded in the JCE tagged
 * format. The two strings go under tags 0 and 1, and the two longs under tags 2 and 3. Because the
 * struct has no nested structs, readFrom needs no shared prototype. writeToParcel stores the
 * encoding as one byte array, CREATOR decodes it into a new default instance, and equals and
 * hashCode use all four fields.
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

public class UploadVideoTransCodeReq extends JceStruct implements Cloneable, Parcelable {
    public String sName = "";
    public String sUrl = "";
    public long lTransVid = 0;
    public long lVideoLen = 0;

    /**
     * Reapplies the initializers through the setters, which gives empty strings and zero values.
     */
    public UploadVideoTransCodeReq() {
        this.setSName(sName);
        this.setSUrl(sUrl);
        this.setLTransVid(lTransVid);
        this.setLVideoLen(lVideoLen);
    }

    public UploadVideoTransCodeReq(String sName, String sUrl, long lTransVid, long lVideoLen) {
        this.setSName(sName);
        this.setSUrl(sUrl);
        this.setLTransVid(lTransVid);
        this.setLVideoLen(lVideoLen);
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public long getLTransVid() {
        return this.lTransVid;
    }

    public void setLTransVid(long lTransVid) {
        this.lTransVid = lTransVid;
    }

    public long getLVideoLen() {
        return this.lVideoLen;
    }

    public void setLVideoLen(long lVideoLen) {
        this.lVideoLen = lVideoLen;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The classes must match exactly, so subclass instances never compare equal to this class.
        if (other != null && this.getClass() == other.getClass()) {
            final UploadVideoTransCodeReq that = (UploadVideoTransCodeReq)other;
            return JceUtil.equals(this.sName, that.sName) && JceUtil.equals(this.sUrl, that.sUrl) && JceUtil.equals(this.lTransVid, that.lTransVid) && JceUtil.equals(this.lVideoLen, that.lVideoLen);
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sUrl), JceUtil.hashCode(this.lTransVid), JceUtil.hashCode(this.lVideoLen)});
    }

    @Override
    public Object clone() {
        // Delegates to super.clone(). A CloneNotSupportedException is swallowed, and null is
        // returned.
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Null strings are left out. With sUrl null, for example, the output holds only tags 0, 2
        // and 3. The two longs are always written.
        if (this.sName != null) {
            os.write(this.sName, 0);
        }
        if (this.sUrl != null) {
            os.write(this.sUrl, 1);
        }
        os.write(this.lTransVid, 2);
        os.write(this.lVideoLen, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The strings are read by tag with the required flag set to false. The longs pass their
        // current values, which matches the optional writes in writeTo.
        this.setSName(is.readString(0, false));
        this.setSUrl(is.readString(1, false));
        this.setLTransVid(is.read(this.lTransVid, 2, false));
        this.setLVideoLen(is.read(this.lVideoLen, 3, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        final JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.sName, "sName");
        _os.display(this.sUrl, "sUrl");
        _os.display(this.lTransVid, "lTransVid");
        _os.display(this.lVideoLen, "lVideoLen");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flag is ignored. The whole encoding is stored as a single byte array.
     */
    public void writeToParcel(Parcel dest, int flag) {
        final JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    public static final Creator<UploadVideoTransCodeReq> CREATOR = new Creator<UploadVideoTransCodeReq>() {
        public UploadVideoTransCodeReq[] newArray(int size) {
            return new UploadVideoTransCodeReq[size];
        }

        public UploadVideoTransCodeReq createFromParcel(Parcel source) {
            // Reads the one byte array that writeToParcel stored.
            final byte[] data = source.createByteArray();
            final JceInputStream _is = new JceInputStream();
            _is.warp(data);
            final UploadVideoTransCodeReq value = new UploadVideoTransCodeReq();
            value.readFrom(_is);
            return value;
        }
    };

    /**
     * Fixed literal names, which are independent of the class's actual package or name.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.UploadVideoTransCodeReq";
    }

    public String className() {
        return "DOMI.UploadVideoTransCodeReq";
    }
}
