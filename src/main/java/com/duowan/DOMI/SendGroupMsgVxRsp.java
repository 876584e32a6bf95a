/*
 * Carries a return-code struct, a long message id, a serial-number string and a list of strings,
 * and converts them to and from Jce tagged binary under tags 0 to 3. It has the same field layout
 * and tags as SendGroupMsgRsp, so bytes written by one have the layout the other's readFrom
 * decodes. Parceling stores the writeTo output as a byte array and rebuilds the object with
 * readFrom. Static template caches are shared across instances and created on the first readFrom.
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

public class SendGroupMsgVxRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Shared by all instances and created on first decode, it is passed to the stream as the
     * template for tag 0.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Template list for tag 3; it holds one empty string so the stream has a sample of the element
     * type.
     */
    static ArrayList<String> cache_vSensitiveWords;

    /**
     * The field initializers have run before this body, so each setter just reassigns the field's
     * own default.
     */
    public SendGroupMsgVxRsp() {
        setTRetCode(tRetCode);
        setLMsgID(lMsgID);
        setSSerialNumber(sSerialNumber);
        setVSensitiveWords(vSensitiveWords);
    }

    /**
     * Values are stored as passed; null references make writeTo skip their tags.
     */
    public SendGroupMsgVxRsp(CommonRetCode tRetCode, long lMsgID, String sSerialNumber, ArrayList<String> vSensitiveWords) {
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
     * Requires the exact same class and JceUtil equality of all four fields; a subclass instance
     * is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SendGroupMsgVxRsp that = (SendGroupMsgVxRsp) o;

        return
            JceUtil.equals(this.tRetCode, that.tRetCode)
                && JceUtil.equals(this.lMsgID, that.lMsgID)
                && JceUtil.equals(this.sSerialNumber, that.sSerialNumber)
                && JceUtil.equals(this.vSensitiveWords, that.vSensitiveWords);
    }

    /**
     * Combines the four field hashes with Arrays.hashCode, h = 31*h + x from h = 1; hashes 1, 2,
     * 3, 4 give 955331.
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
     * A CloneNotSupportedException is swallowed and null is returned.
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
     * lMsgID is always written at tag 1, even when 0, while tags 0, 2 and 3 appear only for
     * non-null fields; keep these tags equal to those in readFrom.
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
     * Tags are read as optional, so missing data does not throw; lMsgID falls back to its current
     * value when tag 1 is absent.
     */
    @Override
    public void readFrom(JceInputStream is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
        setLMsgID(is.read(lMsgID, 1, false));
        setSSerialNumber(is.readString(2, false));
        // The shared list and its single placeholder are built only once and reused by later
        // decodes.
        if (cache_vSensitiveWords == null) {
            cache_vSensitiveWords = new ArrayList<String>();
            cache_vSensitiveWords.add("");
        }
        setVSensitiveWords((ArrayList<String>) is.read(cache_vSensitiveWords, 3, false));
    }

    /**
     * Appends the four fields with their names at the given indent level.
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
     * Decodes the byte array stored by writeToParcel into a new default instance through readFrom.
     */
    public static final Parcelable.Creator<SendGroupMsgVxRsp> CREATOR = new Parcelable
        .Creator<SendGroupMsgVxRsp>() {
        @Override
        public SendGroupMsgVxRsp createFromParcel(Parcel _os) {
            byte[] bytes = _os.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(bytes);
            SendGroupMsgVxRsp result = new SendGroupMsgVxRsp();
            result.readFrom(_is);
            return result;
        }

        @Override
        public SendGroupMsgVxRsp[] newArray(int size) {
            return new SendGroupMsgVxRsp[size];
        }
    };

    /**
     * 0 means no file descriptors are present in the parceled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wraps the writeTo output in a single byte array; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel _out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _out.writeByteArray(_os.toByteArray());
    }

    public String className() {
        return "DOMI.SendGroupMsgVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SendGroupMsgVxRsp";
    }


}
