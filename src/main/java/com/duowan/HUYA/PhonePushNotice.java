/*
 * Holds a push notice as a long id, an int type and five strings on JCE tags 0 to 6, and converts
 * it to bytes and back. The id and the type are always encoded, while each string is written only
 * when non-null. readFrom reads the seven tags in the same order and needs no prototype objects,
 * because no field is a nested struct or a list. The Parcelable methods carry the JCE bytes inside
 * a Parcel.
 */
package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A push message delivered over the signal channel: its id, type, title, text, action, image and
 * trace id.
 */
public class PhonePushNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * Tag 0; as a primitive it is always written and defaults to 0.
     */
    public long lPushId = 0L;
    public int iNoticeType = 0;
    /**
     * The strings start empty rather than null, so a default notice still writes tags 2 to 6, each
     * holding an empty string.
     */
    public String sTitle = "";
    public String sAlert = "";
    public String sAction = "";
    public String sImageUrl = "";
    public String sTraceId = "";

    /**
     * Passes every initializer through its setter: 0 for the id and the type, and an empty string
     * for each text field.
     */
    public PhonePushNotice() {
        this.setLPushId(this.lPushId);
        this.setINoticeType(this.iNoticeType);
        this.setSTitle(this.sTitle);
        this.setSAlert(this.sAlert);
        this.setSAction(this.sAction);
        this.setSImageUrl(this.sImageUrl);
        this.setSTraceId(this.sTraceId);
    }

    /**
     * The arguments are stored as given, and any string passed as null is later left out by
     * writeTo.
     */
    public PhonePushNotice(long lPushId, int iNoticeType, String sTitle, String sAlert, String sAction, String sImageUrl, String sTraceId) {
        this.setLPushId(lPushId);
        this.setINoticeType(iNoticeType);
        this.setSTitle(sTitle);
        this.setSAlert(sAlert);
        this.setSAction(sAction);
        this.setSImageUrl(sImageUrl);
        this.setSTraceId(sTraceId);
    }

    public long getLPushId() {
        return lPushId;
    }

    public void setLPushId(long lPushId) {
        this.lPushId = lPushId;
    }

    public int getINoticeType() {
        return iNoticeType;
    }

    public void setINoticeType(int iNoticeType) {
        this.iNoticeType = iNoticeType;
    }

    public String getSTitle() {
        return sTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSAlert() {
        return sAlert;
    }

    public void setSAlert(String sAlert) {
        this.sAlert = sAlert;
    }

    public String getSAction() {
        return sAction;
    }

    public void setSAction(String sAction) {
        this.sAction = sAction;
    }

    public String getSImageUrl() {
        return sImageUrl;
    }

    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public String getSTraceId() {
        return sTraceId;
    }

    public void setSTraceId(String sTraceId) {
        this.sTraceId = sTraceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhonePushNotice other = (PhonePushNotice) o;
        // Seven fields are compared in declaration order, and the && chain stops at the first
        // mismatch.
        return JceUtil.equals(lPushId, other.lPushId) && JceUtil.equals(iNoticeType, other.iNoticeType) && JceUtil.equals(sTitle, other.sTitle) && JceUtil.equals(sAlert, other.sAlert) && JceUtil.equals(sAction, other.sAction) && JceUtil.equals(sImageUrl, other.sImageUrl) && JceUtil.equals(sTraceId, other.sTraceId);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the seven field hashes in the same order that equals uses.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lPushId), JceUtil.hashCode(iNoticeType), JceUtil.hashCode(sTitle), JceUtil.hashCode(sAlert), JceUtil.hashCode(sAction), JceUtil.hashCode(sImageUrl), JceUtil.hashCode(sTraceId)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If super.clone() refuses, the exception is dropped and null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The id and the type are written unconditionally; for example lPushId 42, type 1, a null
        // sTitle and the other strings set encode tags 0, 1, 3, 4, 5 and 6.
        _os.write(lPushId, 0);
        _os.write(iNoticeType, 1);
        if (null != sTitle) {
            _os.write(sTitle, 2);
        }
        if (null != sAlert) {
            _os.write(sAlert, 3);
        }
        if (null != sAction) {
            _os.write(sAction, 4);
        }
        if (null != sImageUrl) {
            _os.write(sImageUrl, 5);
        }
        if (null != sTraceId) {
            _os.write(sTraceId, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // For the long and the int, the current field value is the default and is kept when the
        // tag is missing.
        this.setLPushId(_is.read(this.lPushId, 0, false));
        this.setINoticeType(_is.read(this.iNoticeType, 1, false));
        // readString takes no default value, so unlike the numeric reads above it cannot fall back
        // to the current field value.
        this.setSTitle(_is.readString(2, false));
        this.setSAlert(_is.readString(3, false));
        this.setSAction(_is.readString(4, false));
        this.setSImageUrl(_is.readString(5, false));
        this.setSTraceId(_is.readString(6, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lPushId, "lPushId");
        _ds.display(iNoticeType, "iNoticeType");
        _ds.display(sTitle, "sTitle");
        _ds.display(sAlert, "sAlert");
        _ds.display(sAction, "sAction");
        _ds.display(sImageUrl, "sImageUrl");
        _ds.display(sTraceId, "sTraceId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        // The full JCE encoding is stored as a single byte array; flags is not used.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<PhonePushNotice> CREATOR = new Parcelable.Creator<PhonePushNotice>() {

        public PhonePushNotice createFromParcel(Parcel parcel) {
            // Reads the byte array, wraps it in a JceInputStream and fills a new notice through
            // readFrom.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            PhonePushNotice jceStruct = new PhonePushNotice();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public PhonePushNotice[] newArray(int size) {
            return new PhonePushNotice[size];
        }
    };

    /**
     * Short two-part name; fullClassName returns the Java package path.
     */
    public String className() {
        return "HUYA.PhonePushNotice";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.PhonePushNotice";
    }
}
