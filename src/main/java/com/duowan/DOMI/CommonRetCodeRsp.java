/*
 * Wraps one nested CommonRetCode as tag 0 of a JCE struct, and also moves it through Android
 * Parcels as a JCE byte array. Encoding writes the nested struct only when it is set. Decoding
 * reads tag 0 against a static template CommonRetCode, which all instances share and which the
 * first readFrom call builds. equals, hashCode and display all work on that single field.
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

public class CommonRetCodeRsp extends JceStruct implements Cloneable, Parcelable {
    // Template instance passed to the stream when decoding the nested struct
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    /**
     * The setter is handed null, so tRetCode stays null until a caller sets it or readFrom fills
     * it.
     */
    public CommonRetCodeRsp() {
        setTRetCode(this.tRetCode);
    }

    public CommonRetCodeRsp(CommonRetCode tRetCode) {
        setTRetCode(tRetCode);
    }

    public String className() {
        return "DOMI.CommonRetCodeRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CommonRetCodeRsp";
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return JceUtil.equals(this.tRetCode, ((CommonRetCodeRsp) o).tRetCode);
    }

    public int hashCode() {
        // Arrays.hashCode over a one-element array gives 31 + h; a nested hash of 10 yields 41.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // With tRetCode null nothing is written, and tag 0 is absent from the bytes.
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The template is built lazily, once, and later decodes of any instance reuse it.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // Tag 0 is read as not required, and the cast narrows the stream's struct result to
        // CommonRetCode.
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.tRetCode, "tRetCode");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _nos = new JceOutputStream();
        // Encodes through writeTo, so the parcel holds exactly the JCE bytes, with the same null
        // handling.
        writeTo(_nos);
        parcel.writeByteArray(_nos.toByteArray());
    }

    public static final Creator<CommonRetCodeRsp> CREATOR = new Creator<CommonRetCodeRsp>() {
        public CommonRetCodeRsp[] newArray(int i) {
            return new CommonRetCodeRsp[i];
        }

        public CommonRetCodeRsp createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            JceInputStream _ojbInput = new JceInputStream();
            // Wraps the parcel's bytes and decodes them into a new default instance with readFrom.
            _ojbInput.warp(buf);
            CommonRetCodeRsp o = new CommonRetCodeRsp();
            o.readFrom(_ojbInput);
            return o;
        }
    };
}
