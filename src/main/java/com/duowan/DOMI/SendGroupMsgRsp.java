/*
 * Carries a return-code struct, a long message id, a serial-number string and a list of strings,
 * and converts them to and from Jce tagged binary under tags 0 to 3. writeTo and readFrom must use
 * the same tag for each field. Android parceling reuses that binary as one byte array, so an
 * object sent through a Parcel passes through writeTo and then readFrom. The static cache fields
 * are shared by all instances and are filled on the first readFrom. equals, hashCode and display
 * visit the same four fields in tag order.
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

public class SendGroupMsgRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Shared by every instance and built lazily in readFrom, it is handed to the stream as the
     * template for decoding tag 0.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Template list for tag 3; readFrom gives it one empty-string element so the stream has a
     * sample of the element type.
     */
    static ArrayList<String> cache_vSensitiveWords;

    /**
     * Field initializers run before this body, so each setter gets the field's own default (null,
     * 0, empty string, null) and the object keeps those defaults.
     */
    public SendGroupMsgRsp() {
        setTRetCode(tRetCode);
        setLMsgID(lMsgID);
        setSSerialNumber(sSerialNumber);
        setVSensitiveWords(vSensitiveWords);
    }

    /**
     * Stores the arguments as given; a null object argument is kept and later makes writeTo leave
     * out that tag.
     */
    public SendGroupMsgRsp(CommonRetCode tRetCode, long lMsgID, String sSerialNumber, ArrayList<String> vSensitiveWords) {
        setTRetCode(tRetCode);
        setLMsgID(lMsgID);
        setSSerialNumber(sSerialNumber);
        setVSensitiveWords(vSensitiveWords);
    }

    public CommonRetCode tRetCode = null;

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public long lMsgID = 0;

    public long getLMsgID() {
        return this.lMsgID;
    }

    public void setLMsgID(long lMsgID) {
        this.lMsgID = lMsgID;
    }

    public String sSerialNumber = "";

    public String getSSerialNumber() {
        return this.sSerialNumber;
    }

    public void setSSerialNumber(String sSerialNumber) {
        this.sSerialNumber = sSerialNumber;
    }

    public ArrayList<String> vSensitiveWords = null;

    public ArrayList<String> getVSensitiveWords() {
        return this.vSensitiveWords;
    }

    public void setVSensitiveWords(ArrayList<String> vSensitiveWords) {
        this.vSensitiveWords = vSensitiveWords;
    }

    /**
     * Matches only an object of exactly this class whose four fields all compare equal through
     * JceUtil, so a subclass instance never equals a base one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SendGroupMsgRsp that = (SendGroupMsgRsp) o;

        return
            JceUtil.equals(this.tRetCode, that.tRetCode)
                && JceUtil.equals(this.lMsgID, that.lMsgID)
                && JceUtil.equals(this.sSerialNumber, that.sSerialNumber)
                && JceUtil.equals(this.vSensitiveWords, that.vSensitiveWords);
    }

    /**
     * Per-field hashes are folded by Arrays.hashCode as h = 31*h + x starting from 1; for field
     * hashes 1, 2, 3, 4 that gives 32, 994, 30817 and finally 955331.
     */
    @Override
    public int hashCode() {
        int[] hashes = {
            JceUtil.hashCode(tRetCode),
            JceUtil.hashCode(lMsgID),
            JceUtil.hashCode(sSerialNumber),
            JceUtil.hashCode(vSensitiveWords)
        };
        return Arrays.hashCode(hashes);
    }

    /**
     * If CloneNotSupportedException is thrown, it is swallowed and the method returns null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignore) {
        }
        return o;
    }

    /**
     * Object fields are written only when non-null, so their tags can be absent from the output,
     * while lMsgID is always written, even when 0.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        if (tRetCode != null)
            os.write(tRetCode, 0);
        os.write(lMsgID, 1);
        if (sSerialNumber != null)
            os.write(sSerialNumber, 2);
        if (vSensitiveWords != null)
            os.write(vSensitiveWords, 3);
    }

    /**
     * Every tag is read as optional, so a missing tag does not throw; for lMsgID the current value
     * is passed in and returned when tag 1 is absent.
     */
    @Override
    public void readFrom(JceInputStream is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
        setLMsgID(is.read(lMsgID, 1, false));
        setSSerialNumber(is.readString(2, false));
        // The placeholder is added only once, when the shared list is first created, so later
        // decodes reuse it.
        if (cache_vSensitiveWords == null) {
            cache_vSensitiveWords = new ArrayList<String>();
            cache_vSensitiveWords.add("");
        }
        setVSensitiveWords((ArrayList<String>) is.read(cache_vSensitiveWords, 3, false));
    }

    /**
     * Appends each field with its name at the given indent level, in tag order.
     */
    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _out = new JceDisplayer(sb, level);
        _out.display(tRetCode, "tRetCode");
        _out.display(lMsgID, "lMsgID");
        _out.display(sSerialNumber, "sSerialNumber");
        _out.display(vSensitiveWords, "vSensitiveWords");
    }

    /**
     * Rebuilds an instance by taking the byte array written by writeToParcel and decoding it with
     * readFrom, so it only understands that format.
     */
    public static final Parcelable.Creator<SendGroupMsgRsp> CREATOR = new Parcelable
        .Creator<SendGroupMsgRsp>() {
        @Override
        public SendGroupMsgRsp createFromParcel(Parcel _os) {
            byte[] bytes = _os.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(bytes);
            SendGroupMsgRsp result = new SendGroupMsgRsp();
            result.readFrom(_is);
            return result;
        }

        @Override
        public SendGroupMsgRsp[] newArray(int size) {
            return new SendGroupMsgRsp[size];
        }
    };

    /**
     * 0 declares that the parceled form holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the fields with writeTo and stores the bytes as a single byte array; flags is
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel _out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _out.writeByteArray(_os.toByteArray());
    }

    public String className() {
        return "DOMI.SendGroupMsgRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SendGroupMsgRsp";
    }


}
