/*
 * Holds a CommonRetCode and a String-to-String map, serialised in JCE under tags 0 and 1 and
 * carried across Android Parcels as a single encoded byte array. Each field is written only when
 * non-null and read back as optional. The static templates cache_tRetCode and cache_mBackConfig
 * are created on the first readFrom and shared by all instances to tell the stream which types to
 * decode. equals and hashCode use both fields in tag order.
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
import java.util.HashMap;
import java.util.Map;

public class BackendConfigRsp extends JceStruct implements Cloneable, Parcelable {
    static Map<String, String> cache_mBackConfig;
    static CommonRetCode cache_tRetCode;
    public Map<String, String> mBackConfig = null;
    public CommonRetCode tRetCode = null;

    /**
     * Starts with both fields null, and the setter calls only restate those defaults.
     */
    public BackendConfigRsp() {
        setTRetCode(this.tRetCode);
        setMBackConfig(this.mBackConfig);
    }

    public BackendConfigRsp(CommonRetCode commonRetCode, Map<String, String> map) {
        setTRetCode(commonRetCode);
        setMBackConfig(map);
    }

    public String className() {
        return "DOMI.BackendConfigRsp";
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tRetCode, "tRetCode");
        jceDisplayer.display(this.mBackConfig, "mBackConfig");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BackendConfigRsp backendConfigRsp = (BackendConfigRsp) obj;
        return JceUtil.equals(this.tRetCode, backendConfigRsp.tRetCode) && JceUtil.equals(this.mBackConfig, backendConfigRsp.mBackConfig);
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BackendConfigRsp";
    }

    public Map<String, String> getMBackConfig() {
        return this.mBackConfig;
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public int hashCode() {
        // The two field hashes are wrapped in an array so that Arrays.hashCode combines them in
        // tag order, matching the fields that equals checks.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.mBackConfig)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read((JceStruct) cache_tRetCode, 0, false));
        // The single empty-string entry marks the map's key and value types for the stream; it
        // serves only as a type template and is built once for every instance.
        if (cache_mBackConfig == null) {
            cache_mBackConfig = new HashMap<>();
            cache_mBackConfig.put("", "");
        }
        // The stream returns a general Map that is cast to the field type; tag 1 must stay in step
        // with writeTo.
        setMBackConfig((Map) jceInputStream.read(cache_mBackConfig, 1, false));
    }

    public void setMBackConfig(Map<String, String> map) {
        this.mBackConfig = map;
    }

    public void setTRetCode(CommonRetCode commonRetCode) {
        this.tRetCode = commonRetCode;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tRetCode != null) {
            jceOutputStream.write((JceStruct) this.tRetCode, 0);
        }
        if (this.mBackConfig != null) {
            // The cast picks the stream's Map overload and writes the config entries under tag 1;
            // a null map writes nothing.
            jceOutputStream.write((Map) this.mBackConfig, 1);
        }
    }

    public Object clone() {
        try {
            // Shallow copy: the clone shares tRetCode and the same mBackConfig map, so edits to
            // the map show through both.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Serialises to JCE first, then stores the result in the Parcel as one byte array; the
        // flags argument is ignored.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<BackendConfigRsp> CREATOR = new Parcelable.Creator<BackendConfigRsp>() {
        @Override
        public BackendConfigRsp createFromParcel(Parcel parcel) {
            BackendConfigRsp backendConfigRsp = new BackendConfigRsp();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            backendConfigRsp.readFrom(jceInputStream);
            return backendConfigRsp;
        }

        @Override
        public BackendConfigRsp[] newArray(int size) {
            return new BackendConfigRsp[size];
        }
    };
}
