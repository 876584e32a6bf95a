/*
 * Holds a seventeen-field video record, with three strings, a double, int codes and several long
 * counters, and encodes it in the tagged Jce binary form, tags 0 to 16 in declaration order.
 * writeTo and readFrom must stay in step: each field sits under the same tag number in both, and
 * the parcel path does nothing but wrap writeTo's bytes and unwrap them through readFrom. equals,
 * hashCode and display walk the fields in that same order, so adding a field means touching the
 * constructors, accessors, both codec methods, equals, hashCode and display together. The setters
 * store values as given, with no range or null checks.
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

public class NotLaughVideo extends JceStruct implements Cloneable, Parcelable {

    /**
     * Fields are public and may be changed directly, bypassing the setters; nothing here
     * constrains the counters to be non-negative or the ints to any range.
     */
    public long lId = 0L;
    public String sName = "";
    public String sUrl = "";
    public int iVideoFrom = 0;
    public int iLicoLevel = 0;
    public int iDomiLevel = 0;
    public long lVideoLen = 0L;
    public long lCollectTime = 0L;
    public long lLightCount = 0L;
    public long lStoreCount = 0L;
    public long lPlayCount = 0L;
    public long lDanmuCount = 0L;
    public long lCommentCount = 0L;
    public String sFeedInfo = "";
    /**
     * The only floating-point field; it is encoded under tag 14 with the double overload of write
     * and read.
     */
    public double dScore = 0.0d;
    public int iWidth = 0;
    public int iHeight = 0;

    /**
     * Routes each initializer through its setter, leaving zeros, 0.0 and empty strings; this is
     * the starting state createFromParcel relies on before readFrom.
     */
    public NotLaughVideo() {
        setLId(lId);
        setSName(sName);
        setSUrl(sUrl);
        setIVideoFrom(iVideoFrom);
        setILicoLevel(iLicoLevel);
        setIDomiLevel(iDomiLevel);
        setLVideoLen(lVideoLen);
        setLCollectTime(lCollectTime);
        setLLightCount(lLightCount);
        setLStoreCount(lStoreCount);
        setLPlayCount(lPlayCount);
        setLDanmuCount(lDanmuCount);
        setLCommentCount(lCommentCount);
        setSFeedInfo(sFeedInfo);
        setDScore(dScore);
        setIWidth(iWidth);
        setIHeight(iHeight);
    }

    /**
     * Parameters follow declaration and tag order, so mixing up two adjacent longs of the eight
     * compiles silently and swaps their values. Null strings are accepted and stored.
     */
    public NotLaughVideo(long lId, String sName, String sUrl, int iVideoFrom, int iLicoLevel, int iDomiLevel, long lVideoLen, long lCollectTime,
            long lLightCount, long lStoreCount, long lPlayCount, long lDanmuCount, long lCommentCount, String sFeedInfo, double dScore,
            int iWidth, int iHeight) {
        setLId(lId);
        setSName(sName);
        setSUrl(sUrl);
        setIVideoFrom(iVideoFrom);
        setILicoLevel(iLicoLevel);
        setIDomiLevel(iDomiLevel);
        setLVideoLen(lVideoLen);
        setLCollectTime(lCollectTime);
        setLLightCount(lLightCount);
        setLStoreCount(lStoreCount);
        setLPlayCount(lPlayCount);
        setLDanmuCount(lDanmuCount);
        setLCommentCount(lCommentCount);
        setSFeedInfo(sFeedInfo);
        setDScore(dScore);
        setIWidth(iWidth);
        setIHeight(iHeight);
    }

    public long getLId() {
        return lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSUrl() {
        return sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public int getIVideoFrom() {
        return iVideoFrom;
    }

    public void setIVideoFrom(int iVideoFrom) {
        this.iVideoFrom = iVideoFrom;
    }

    public int getILicoLevel() {
        return iLicoLevel;
    }

    public void setILicoLevel(int iLicoLevel) {
        this.iLicoLevel = iLicoLevel;
    }

    public int getIDomiLevel() {
        return iDomiLevel;
    }

    public void setIDomiLevel(int iDomiLevel) {
        this.iDomiLevel = iDomiLevel;
    }

    public long getLVideoLen() {
        return lVideoLen;
    }

    public void setLVideoLen(long lVideoLen) {
        this.lVideoLen = lVideoLen;
    }

    public long getLCollectTime() {
        return lCollectTime;
    }

    public void setLCollectTime(long lCollectTime) {
        this.lCollectTime = lCollectTime;
    }

    public long getLLightCount() {
        return lLightCount;
    }

    public void setLLightCount(long lLightCount) {
        this.lLightCount = lLightCount;
    }

    public long getLStoreCount() {
        return lStoreCount;
    }

    public void setLStoreCount(long lStoreCount) {
        this.lStoreCount = lStoreCount;
    }

    public long getLPlayCount() {
        return lPlayCount;
    }

    public void setLPlayCount(long lPlayCount) {
        this.lPlayCount = lPlayCount;
    }

    public long getLDanmuCount() {
        return lDanmuCount;
    }

    public void setLDanmuCount(long lDanmuCount) {
        this.lDanmuCount = lDanmuCount;
    }

    public long getLCommentCount() {
        return lCommentCount;
    }

    public void setLCommentCount(long lCommentCount) {
        this.lCommentCount = lCommentCount;
    }

    public String getSFeedInfo() {
        return sFeedInfo;
    }

    public void setSFeedInfo(String sFeedInfo) {
        this.sFeedInfo = sFeedInfo;
    }

    public double getDScore() {
        return dScore;
    }

    public void setDScore(double dScore) {
        this.dScore = dScore;
    }

    public int getIWidth() {
        return iWidth;
    }

    public void setIWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public int getIHeight() {
        return iHeight;
    }

    public void setIHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    @Override
    public boolean equals(Object tReceiver) {
        if (this == tReceiver) {
            return true;
        }
        // Requires the exact same runtime class, so subclass instances are never equal to this
        // one.
        if (tReceiver == null || getClass() != tReceiver.getClass()) {
            return false;
        }

        NotLaughVideo rhs = (NotLaughVideo) tReceiver;

        // All seventeen fields take part, in tag order, the same set hashCode uses; the final true
        // only ends the && chain.
        return JceUtil.equals(lId, rhs.lId) &&
                JceUtil.equals(sName, rhs.sName) &&
                JceUtil.equals(sUrl, rhs.sUrl) &&
                JceUtil.equals(iVideoFrom, rhs.iVideoFrom) &&
                JceUtil.equals(iLicoLevel, rhs.iLicoLevel) &&
                JceUtil.equals(iDomiLevel, rhs.iDomiLevel) &&
                JceUtil.equals(lVideoLen, rhs.lVideoLen) &&
                JceUtil.equals(lCollectTime, rhs.lCollectTime) &&
                JceUtil.equals(lLightCount, rhs.lLightCount) &&
                JceUtil.equals(lStoreCount, rhs.lStoreCount) &&
                JceUtil.equals(lPlayCount, rhs.lPlayCount) &&
                JceUtil.equals(lDanmuCount, rhs.lDanmuCount) &&
                JceUtil.equals(lCommentCount, rhs.lCommentCount) &&
                JceUtil.equals(sFeedInfo, rhs.sFeedInfo) &&
                JceUtil.equals(dScore, rhs.dScore) &&
                JceUtil.equals(iWidth, rhs.iWidth) &&
                JceUtil.equals(iHeight, rhs.iHeight) &&
                true;
    }

    @Override
    public int hashCode() {
        // Folds the seventeen per-field hashes with Arrays.hashCode, which begins at 1 and
        // computes 31*result+h for each element; for a two-element array {3,5} that gives
        // (31+3)*31+5 = 1059, and longer arrays repeat the step, wrapping on int overflow.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(lId),
                JceUtil.hashCode(sName),
                JceUtil.hashCode(sUrl),
                JceUtil.hashCode(iVideoFrom),
                JceUtil.hashCode(iLicoLevel),
                JceUtil.hashCode(iDomiLevel),
                JceUtil.hashCode(lVideoLen),
                JceUtil.hashCode(lCollectTime),
                JceUtil.hashCode(lLightCount),
                JceUtil.hashCode(lStoreCount),
                JceUtil.hashCode(lPlayCount),
                JceUtil.hashCode(lDanmuCount),
                JceUtil.hashCode(lCommentCount),
                JceUtil.hashCode(sFeedInfo),
                JceUtil.hashCode(dScore),
                JceUtil.hashCode(iWidth),
                JceUtil.hashCode(iHeight)
        });
    }

    @Override
    public Object clone() {
        // A CloneNotSupportedException from the superclass is caught and discarded, in which case
        // null is returned instead of a copy.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers here are the wire layout readFrom expects; changing or reusing one makes
        // bytes written under the old layout decode into the wrong field.
        _os.write(lId, 0);
        // Only the three string fields are guarded: a null string leaves its tag out of the
        // output, while every numeric field is written unconditionally.
        if (null != sName) {
            _os.write(sName, 1);
        }
        if (null != sUrl) {
            _os.write(sUrl, 2);
        }
        _os.write(iVideoFrom, 3);
        _os.write(iLicoLevel, 4);
        _os.write(iDomiLevel, 5);
        _os.write(lVideoLen, 6);
        _os.write(lCollectTime, 7);
        _os.write(lLightCount, 8);
        _os.write(lStoreCount, 9);
        _os.write(lPlayCount, 10);
        _os.write(lDanmuCount, 11);
        _os.write(lCommentCount, 12);
        if (null != sFeedInfo) {
            _os.write(sFeedInfo, 13);
        }
        // Tags 14 to 16 come after the last string so the encoding keeps strict declaration order.
        _os.write(dScore, 14);
        _os.write(iWidth, 15);
        _os.write(iHeight, 16);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every numeric read hands in the current field value as its fallback, so a tag absent
        // from the input leaves that field unchanged; on a fresh instance that means its
        // initializer value. No tag is marked required.
        setLId(_is.read(lId, 0, false));
        // String reads take no fallback from the field, so for a missing tag the value stored is
        // whatever readString returns.
        setSName(_is.readString(1, false));
        setSUrl(_is.readString(2, false));
        setIVideoFrom(_is.read(iVideoFrom, 3, false));
        setILicoLevel(_is.read(iLicoLevel, 4, false));
        setIDomiLevel(_is.read(iDomiLevel, 5, false));
        setLVideoLen(_is.read(lVideoLen, 6, false));
        setLCollectTime(_is.read(lCollectTime, 7, false));
        setLLightCount(_is.read(lLightCount, 8, false));
        setLStoreCount(_is.read(lStoreCount, 9, false));
        setLPlayCount(_is.read(lPlayCount, 10, false));
        setLDanmuCount(_is.read(lDanmuCount, 11, false));
        setLCommentCount(_is.read(lCommentCount, 12, false));
        setSFeedInfo(_is.readString(13, false));
        // Reads tag 14 with the double overload, matching the double write in writeTo; reading it
        // with an int or long overload would not match.
        setDScore(_is.read(dScore, 14, false));
        setIWidth(_is.read(iWidth, 15, false));
        setIHeight(_is.read(iHeight, 16, false));
    }

    @Override
    public void display(StringBuilder tReturn, int tLevel) {
        // Appends each field with its label to tReturn at nesting level tLevel, in tag order.
        JceDisplayer _os = new JceDisplayer(tReturn, tLevel);
        _os.display(lId, "lId");
        _os.display(sName, "sName");
        _os.display(sUrl, "sUrl");
        _os.display(iVideoFrom, "iVideoFrom");
        _os.display(iLicoLevel, "iLicoLevel");
        _os.display(iDomiLevel, "iDomiLevel");
        _os.display(lVideoLen, "lVideoLen");
        _os.display(lCollectTime, "lCollectTime");
        _os.display(lLightCount, "lLightCount");
        _os.display(lStoreCount, "lStoreCount");
        _os.display(lPlayCount, "lPlayCount");
        _os.display(lDanmuCount, "lDanmuCount");
        _os.display(lCommentCount, "lCommentCount");
        _os.display(sFeedInfo, "sFeedInfo");
        _os.display(dScore, "dScore");
        _os.display(iWidth, "iWidth");
        _os.display(iHeight, "iHeight");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Serializes via writeTo and puts the bytes into the parcel as a single byte array; flags
        // is unused.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }


    public static final Parcelable.Creator<NotLaughVideo> CREATOR = new Parcelable.Creator<NotLaughVideo>() {

        @Override
        public NotLaughVideo[] newArray(int size) {
            return new NotLaughVideo[size];
        }

        @Override
        public NotLaughVideo createFromParcel(Parcel source) {
            // Undoes writeToParcel in the same order: reads the one byte array, hands it to the
            // stream through warp, then decodes into a freshly constructed instance.
            byte[] rev = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(rev);
            NotLaughVideo res = new NotLaughVideo();
            res.readFrom(_is);
            return res;
        }
    };


    @Override
    public int describeContents() {
        // Returns 0 since the parcel holds only a byte array and no file descriptors.
        return 0;
    }


    /**
     * Returns a fixed name string; fullClassName below returns the one with the whole package.
     */
    public String className() {
        return "DOMI.NotLaughVideo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.NotLaughVideo";
    }

}
