/*
 * Carries a send result made of a return-code struct, a long id, a serial string and a list of
 * strings, and converts it to and from JCE tagged fields 0 to 3. writeTo and readFrom must use the
 * same tag numbers. For Android Parcels, writeToParcel runs writeTo and stores the bytes as one
 * array, and CREATOR.createFromParcel passes those bytes to readFrom on a new instance. The static
 * cache fields belong to the class and are shared by every instance; readFrom uses them only as
 * type templates.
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

public class SendPrivateMsgRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Template created on first use by readFrom, so the reader knows which struct type to build
     * for tag 0.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Template list whose single empty-string element tells the reader that tag 3 holds string
     * elements.
     */
    static ArrayList<String> cache_vSensitiveWords;
    public static final Parcelable.Creator<SendPrivateMsgRsp> CREATOR = new Parcelable.Creator<SendPrivateMsgRsp>() {
        public SendPrivateMsgRsp createFromParcel(Parcel parcel) {
            // Reads back the one byte array that writeToParcel wrote, which must be a complete
            // encoding of this struct.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            SendPrivateMsgRsp customerResult = new SendPrivateMsgRsp();
            customerResult.readFrom(jceInputStream);
            return customerResult;
        }

        public SendPrivateMsgRsp[] newArray(int size) {
            return new SendPrivateMsgRsp[size];
        }
    };
    public CommonRetCode tRetCode = null;
    public long lMsgID = 0;
    public String sSerialNumber = "";
    public ArrayList<String> vSensitiveWords = null;

    /**
     * The fields already hold their defaults (null, 0, empty string, null), so these calls only
     * set them again through the setters.
     */
    public SendPrivateMsgRsp() {
        setTRetCode(this.tRetCode);
        setLMsgID(this.lMsgID);
        setSSerialNumber(this.sSerialNumber);
        setVSensitiveWords(this.vSensitiveWords);
    }

    /**
     * Argument order matches the tag order used by writeTo and readFrom.
     */
    public SendPrivateMsgRsp(CommonRetCode commonRetCode, long msgId, String serialNumber, ArrayList<String> arrayList) {
        setTRetCode(commonRetCode);
        setLMsgID(msgId);
        setSSerialNumber(serialNumber);
        setVSensitiveWords(arrayList);
    }

    public String className() {
        return "DOMI.SendPrivateMsgRsp";
    }

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SendPrivateMsgRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    public long getLMsgID() {
        return this.lMsgID;
    }

    public void setLMsgID(long msgId) {
        this.lMsgID = msgId;
    }

    public String getSSerialNumber() {
        return this.sSerialNumber;
    }

    public void setSSerialNumber(String serialNumber) {
        this.sSerialNumber = serialNumber;
    }

    public ArrayList<String> getVSensitiveWords() {
        return this.vSensitiveWords;
    }

    public void setVSensitiveWords(ArrayList<String> arrayList) {
        this.vSensitiveWords = arrayList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SendPrivateMsgRsp customerMsgRsp = (SendPrivateMsgRsp) obj;
        // Two replies are equal only when all four fields match, so hashCode must combine the same
        // four fields.
        return JceUtil.equals(this.tRetCode, customerMsgRsp.tRetCode) && JceUtil.equals(this.lMsgID, customerMsgRsp.lMsgID) && JceUtil.equals(this.sSerialNumber, customerMsgRsp.sSerialNumber) && JceUtil.equals(this.vSensitiveWords, customerMsgRsp.vSensitiveWords);
    }

    public int hashCode() {
        // Arrays.hashCode starts at 1 and computes 31 times the running value plus the next hash,
        // so equal field hashes always give equal results.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.lMsgID), JceUtil.hashCode(this.sSerialNumber), JceUtil.hashCode(this.vSensitiveWords)});
    }

    /**
     * Uses the superclass copy and returns null instead of throwing if that copy is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null object field is left out of the output, so a reader finds its tag absent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tRetCode != null) {
            jceOutputStream.write(this.tRetCode, 0);
        }
        // The long is written every time because it cannot be null, so even a default reply has
        // tag 1.
        jceOutputStream.write(this.lMsgID, 1);
        if (this.sSerialNumber != null) {
            jceOutputStream.write(this.sSerialNumber, 2);
        }
        if (this.vSensitiveWords != null) {
            jceOutputStream.write(this.vSensitiveWords, 3);
        }
    }

    /**
     * Reads tags in writeTo's order: 0 code, 1 id, 2 serial, 3 list. Every read passes false, so a
     * missing tag is not an error.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read(cache_tRetCode, 0, false));
        // Passes the current value as the fallback the reader returns when tag 1 is absent, which
        // is 0 on a new instance.
        setLMsgID(jceInputStream.read(this.lMsgID, 1, false));
        setSSerialNumber(jceInputStream.readString(2, false));
        if (cache_vSensitiveWords == null) {
            cache_vSensitiveWords = new ArrayList<>();
            cache_vSensitiveWords.add("");
        }
        // The raw cast is unchecked, and the element type comes from the template list.
        setVSensitiveWords((ArrayList) jceInputStream.read(cache_vSensitiveWords, 3, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.tRetCode, "tRetCode");
        jceDisplayer.display(this.lMsgID, "lMsgID");
        jceDisplayer.display(this.sSerialNumber, "sSerialNumber");
        jceDisplayer.display(this.vSensitiveWords, "vSensitiveWords");
    }

    /**
     * The flags argument is not used; only the JCE bytes go into the parcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
