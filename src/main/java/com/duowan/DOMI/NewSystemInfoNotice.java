/*
 * Holds one record of five values, an id, three strings and a trailing long, and converts it to
 * and from the tagged Jce binary form, with tags 0 to 4 following field order. writeTo and
 * readFrom are the two halves of that encoding. Android parcelling reuses them by wrapping the
 * encoded bytes in a single parcel byte array, so the parcel and Jce paths cannot drift apart.
 * equals and hashCode cover the same five fields, and display renders them as labelled text.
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

public class NewSystemInfoNotice extends JceStruct implements Cloneable, Parcelable {

    public long lMsgId = 0L;
    public String sTitle = "";
    public String sContent = "";
    public String sExtraContent = "";
    public long lNoticeTimeMS = 0L;

    /**
     * Passes each initializer value back through its setter, so a new instance holds zeros and
     * empty strings; createFromParcel builds on such an instance before readFrom overwrites it.
     */
    public NewSystemInfoNotice() {
        setLMsgId(lMsgId);
        setSTitle(sTitle);
        setSContent(sContent);
        setSExtraContent(sExtraContent);
        setLNoticeTimeMS(lNoticeTimeMS);
    }

    /**
     * Stores the arguments as given with no checks; a null string is kept here and later left out
     * by writeTo.
     */
    public NewSystemInfoNotice(long lMsgId, String sTitle, String sContent, String sExtraContent, long lNoticeTimeMS) {
        setLMsgId(lMsgId);
        setSTitle(sTitle);
        setSContent(sContent);
        setSExtraContent(sExtraContent);
        setLNoticeTimeMS(lNoticeTimeMS);
    }

    public long getLMsgId() {
        return lMsgId;
    }

    public void setLMsgId(long lMsgId) {
        this.lMsgId = lMsgId;
    }

    public String getSTitle() {
        return sTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public String getSExtraContent() {
        return sExtraContent;
    }

    public void setSExtraContent(String sExtraContent) {
        this.sExtraContent = sExtraContent;
    }

    public long getLNoticeTimeMS() {
        return lNoticeTimeMS;
    }

    public void setLNoticeTimeMS(long lNoticeTimeMS) {
        this.lNoticeTimeMS = lNoticeTimeMS;
    }

    @Override
    public boolean equals(Object tReceiver) {
        if (this == tReceiver) {
            return true;
        }
        // Matches the exact runtime class, so a subclass instance never equals this one even with
        // identical field values.
        if (tReceiver == null || getClass() != tReceiver.getClass()) {
            return false;
        }

        NewSystemInfoNotice rhs = (NewSystemInfoNotice) tReceiver;

        // Compares the same fields that hashCode uses, keeping the two consistent; the trailing
        // true only closes the && chain.
        return JceUtil.equals(lMsgId, rhs.lMsgId) &&
                JceUtil.equals(sTitle, rhs.sTitle) &&
                JceUtil.equals(sContent, rhs.sContent) &&
                JceUtil.equals(sExtraContent, rhs.sExtraContent) &&
                JceUtil.equals(lNoticeTimeMS, rhs.lNoticeTimeMS) &&
                true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts at 1 and multiplies by 31 before adding each element, so
        // per-field hashes {a,b,c,d,e} give ((((31+a)*31+b)*31+c)*31+d)*31+e, with int overflow
        // wrapping.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(lMsgId),
                JceUtil.hashCode(sTitle),
                JceUtil.hashCode(sContent),
                JceUtil.hashCode(sExtraContent),
                JceUtil.hashCode(lNoticeTimeMS)
        });
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If the superclass throws CloneNotSupportedException it is swallowed, and the caller
            // gets null instead of an exception.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers are the contract shared with readFrom; renumbering breaks decoding of bytes
        // written earlier. The longs are written unconditionally, while a null string is skipped,
        // so its tag is simply absent.
        _os.write(lMsgId, 0);
        if (null != sTitle) {
            _os.write(sTitle, 1);
        }
        if (null != sContent) {
            _os.write(sContent, 2);
        }
        if (null != sExtraContent) {
            _os.write(sExtraContent, 3);
        }
        _os.write(lNoticeTimeMS, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Numeric reads pass the current field value as the fallback for a missing tag; string
        // reads take no fallback, so readString alone decides what an absent string tag yields. No
        // tag is marked required.
        setLMsgId(_is.read(lMsgId, 0, false));
        setSTitle(_is.readString(1, false));
        setSContent(_is.readString(2, false));
        setSExtraContent(_is.readString(3, false));
        setLNoticeTimeMS(_is.read(lNoticeTimeMS, 4, false));
    }

    @Override
    public void display(StringBuilder tReturn, int tLevel) {
        JceDisplayer _os = new JceDisplayer(tReturn, tLevel);
        _os.display(lMsgId, "lMsgId");
        _os.display(sTitle, "sTitle");
        _os.display(sContent, "sContent");
        _os.display(sExtraContent, "sExtraContent");
        _os.display(lNoticeTimeMS, "lNoticeTimeMS");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Encodes through writeTo and stores the result as one byte array; flags is ignored.
        // createFromParcel must read back exactly this single array.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }


    public static final Parcelable.Creator<NewSystemInfoNotice> CREATOR = new Parcelable.Creator<NewSystemInfoNotice>() {

        @Override
        public NewSystemInfoNotice[] newArray(int size) {
            return new NewSystemInfoNotice[size];
        }

        @Override
        public NewSystemInfoNotice createFromParcel(Parcel source) {
            // Reverses writeToParcel: loads the bytes into a Jce input stream with warp, then
            // fills a default-constructed instance with readFrom.
            byte[] rev = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(rev);
            NewSystemInfoNotice res = new NewSystemInfoNotice();
            res.readFrom(_is);
            return res;
        }
    };


    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only a byte array and no file descriptors.
        return 0;
    }


    /**
     * Returns a fixed name string; fullClassName below gives the one with the complete package.
     */
    public String className() {
        return "DOMI.NewSystemInfoNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.NewSystemInfoNotice";
    }

}
