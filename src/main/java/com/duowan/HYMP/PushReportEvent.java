/*
 * Holds one push report event as a push id plus an event code, and serializes it in the JCE
 * format. `writeTo` emits `lPushId` under tag 0 and `iType` under tag 1, and `readFrom` reads the
 * same tags back as optional fields. For Android, the `Parcelable` methods reuse that encoding:
 * the whole JCE output travels as a single byte array, and `CREATOR` decodes it into a fresh
 * instance.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class PushReportEvent extends JceStruct implements Cloneable, Parcelable {
    public long lPushId = 0L;

    /**
     * Holds the plain int code, such as 1 for clicked, rather than an `EPushReportEventType`
     * instance; `EPushReportEventType.convert` maps it back.
     */
    public int iType = 0;

    /**
     * 透传消息id,不可以改小写
     *
     * @return long
     */
    public long getLPushId() {
        return lPushId;
    }

    /**
     * 透传消息id,不可以改小写
     *
     * @param lPushId
     */
    public void setLPushId(long lPushId) {
        this.lPushId = lPushId;
    }

    /**
     * 具体意义请参考EPushReportEventType,不可以改小写
     *
     * @return int
     */
    public int getIType() {
        return iType;
    }

    /**
     * 具体意义请参考EPushReportEventType,不可以改小写
     *
     * @param iType
     */
    public void setIType(int iType) {
        this.iType = iType;
    }

    /**
     * Passes the field defaults through the setters, leaving both fields 0. `CREATOR` builds an
     * instance with this constructor before filling it through `readFrom`.
     */
    public PushReportEvent() {
        setLPushId(lPushId);
        setIType(iType);
    }

    public PushReportEvent(long lPushId, int iType) {
        setLPushId(lPushId);
        setIType(iType);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        PushReportEvent pResult = (PushReportEvent) o;

        // Compares both fields; `hashCode` combines the same two fields, so equal events also hash
        // alike.
        return (JceUtil.equals(lPushId, pResult.lPushId) && JceUtil.equals(iType, pResult.iType));
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lPushId), JceUtil.hashCode(iType)});

    }

    public Object clone() {
        Object o = null;
        try {
            // `Object.clone` copies both primitive fields, so the copy shares no state with the
            // original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;

    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0 and 1 are the wire layout, and `readFrom` must read with the same tag numbers to
        // decode what this writes.
        _os.write(lPushId, 0);
        _os.write(iType, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Reading with `required` false keeps the passed current value when a tag is absent, so a
        // missing `iType` leaves 0 on a freshly built instance.
        setLPushId(_is.read(lPushId, 0, false));
        setIType(_is.read(iType, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lPushId, "lPushId");
        _ds.display(iType, "iType");
    }

    //--------------------------------
    // 以下是Android平台需要实现的函数
    //--------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        // The encoding is written as one length-prefixed byte array, and `createFromParcel` must
        // read it back with `createByteArray` in the same order.
        dest.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<PushReportEvent> CREATOR = new Parcelable.Creator<PushReportEvent>() {
        @Override
        public PushReportEvent createFromParcel(Parcel source) {
            byte[] byteArray = source.createByteArray();
            JceInputStream is = new JceInputStream();
            // Attaches the received bytes as the input buffer; this must happen before `readFrom`
            // is called.
            is.warp(byteArray);
            PushReportEvent dest = new PushReportEvent();
            dest.readFrom(is);
            return dest;
        }

        @Override
        public PushReportEvent[] newArray(int size) {
            return new PushReportEvent[size];
        }
    };

    public String fullClassName() {
        return "com.duowan.HYMP.PushReportEvent";
    }

    public String className() {
        return "HYMP.PushReportEvent";
    }


}
