/*
 * Notice made of an integer broadcast type and a text content, with no nested structs. It is
 * encoded as JCE tags 0 and 1 and moved across Android parcels as one JCE byte array. writeTo
 * always emits the type and emits the content only when it is non-null, and readFrom reads the
 * same two tags back. With no struct fields, the class keeps no static template.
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

public class GlobalRoomBroadNotice extends JceStruct
        implements Cloneable, Parcelable {
    /**
     * Always encoded, including the default 0.
     */
    public int iBroadType = 0;
    /**
     * Defaults to an empty string, so a new notice writes tag 1 as empty rather than skipping it.
     */
    public String sContent = "";

    public GlobalRoomBroadNotice() {
        setIBroadType(this.iBroadType);
        setSContent(this.sContent);
    }
    public GlobalRoomBroadNotice(int paramInt, String paramString) {
        setIBroadType(paramInt);
        setSContent(paramString);
    }
    public int getIBroadType() {
        return this.iBroadType;
    }
    public void setIBroadType(int paramInt) {
        this.iBroadType = paramInt;
    }
    public String getSContent() {
        return this.sContent;
    }
    public void setSContent(String paramString) {
        this.sContent = paramString;
    }
    /**
     * Both fields must match. The getClass check means a subclass never compares equal.
     */
    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if ((paramObject == null) || (getClass() != paramObject.getClass()))
            return false;
        GlobalRoomBroadNotice localGlobalRoomBroadNotice = (GlobalRoomBroadNotice)paramObject;
        return (JceUtil.equals(this.iBroadType, localGlobalRoomBroadNotice.iBroadType)) && (JceUtil.equals(this.sContent, localGlobalRoomBroadNotice.sContent));
    }
    /**
     * Hashes the same two fields that equals compares, so equal notices hash alike.
     */
    public int hashCode() {
        int[] arrayOfInt = { JceUtil.hashCode(this.iBroadType), JceUtil.hashCode(this.sContent) };
        return Arrays.hashCode(arrayOfInt);
    }
    public Object clone() {
        try {
            return (GlobalRoomBroadNotice)super.clone(); } catch (CloneNotSupportedException localCloneNotSupportedException) {
        }
        return null;
    }
    /**
     * Tag order here must match readFrom: the type is under tag 0 and the content under tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iBroadType, 0);
        if (this.sContent != null)
            _os.write(this.sContent, 1);
    }
    public void readFrom(JceInputStream _is) {
        // Passes the current type as the fallback, so a missing tag 0 leaves it unchanged; on a
        // fresh instance that value is 0.
        setIBroadType(_is.read(this.iBroadType, 0, false));
        setSContent(_is.readString(1, false));
    }
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iBroadType, "iBroadType");
        _ds.display(this.sContent, "sContent");
    }

    public String className() {
        return "DOMI.GlobalRoomBroadNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GlobalRoomBroadNotice";
    }

    public int describeContents() {
        return 0;
    }
    /**
     * Writes the whole encoded notice as one byte array, which createFromParcel reads back with
     * createByteArray.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] _bb = _os.toByteArray();
        dest.writeByteArray(_bb);
    }
    public static final Parcelable.Creator<GlobalRoomBroadNotice> CREATOR = new Parcelable.Creator<GlobalRoomBroadNotice>() {
        // Creates a default notice and fills it from the wrapped bytes through readFrom.
        public GlobalRoomBroadNotice createFromParcel(Parcel p) {
            byte[] _bb = p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_bb);
            GlobalRoomBroadNotice _jce = new GlobalRoomBroadNotice();
            _jce.readFrom(_is);
            return _jce;
        }

        public GlobalRoomBroadNotice[] newArray(int size) {
            return new GlobalRoomBroadNotice[size];
        }
    };
}
