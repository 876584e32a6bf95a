/*
 * Holds a channel join response made of a return-code struct and a channel info struct, and
 * encodes it as tagged Jce binary with tags 0 and 1. Both fields are optional in each direction.
 * writeTo skips a null field and readFrom does not require either tag. Android parcelling wraps
 * the writeTo bytes in one byte array, and CREATOR decodes them back with readFrom into a new
 * instance.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class JoinChannelRsp extends JceStruct implements Cloneable, android.os.Parcelable {
    public CommonRetCode tRetCode = null;
    public ChannelInfo tInfo = null;

    /**
     * Sets both fields to their null defaults through the setters.
     */
    public JoinChannelRsp() {
        this.setTRetCode(this.tRetCode);
        this.setTInfo(this.tInfo);
    }

    public JoinChannelRsp(CommonRetCode tRetCode, ChannelInfo tInfo) {
        this.setTRetCode(tRetCode);
        this.setTInfo(tInfo);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ChannelInfo getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelInfo tInfo) {
        this.tInfo = tInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JoinChannelRsp other = (JoinChannelRsp) o;

        // Both the return code and the channel info must match. hashCode mixes the same two
        // fields, so equal responses hash alike.
        return (JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.tInfo, other.tInfo));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tInfo)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Each field is emitted only when it is non-null. With both null the struct writes nothing,
     * and a reader gets neither tag 0 nor tag 1.
     */
    public void writeTo(JceOutputStream os) {
        if (null != this.tRetCode) {
            os.write(this.tRetCode, 0);
        }
        if (null != this.tInfo) {
            os.write(this.tInfo, 1);
        }
    }

    /**
     * Static prototypes, one per nested type, created on the first readFrom and reused by every
     * later read of this class.
     */
    static CommonRetCode cache_tRetCode = null;
    static ChannelInfo cache_tInfo = null;

    public void readFrom(JceInputStream is) {
        if (null == cache_tRetCode) {
        	cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
        if (null == cache_tInfo) {
        	cache_tInfo = new ChannelInfo();
        }
        // Tag 1 is read as optional, just as tag 0 is, so input holding only the return code is
        // still accepted.
        this.setTInfo((ChannelInfo) is.read(cache_tInfo, 1, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.tRetCode, "tRetCode");
        _os.display(this.tInfo, "tInfo");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel _out, int _flag) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        _out.writeByteArray(_os.toByteArray());
    }

    public final static android.os.Parcelable.Creator<JoinChannelRsp> CREATOR = new android.os.Parcelable.Creator<JoinChannelRsp>() {
        public JoinChannelRsp createFromParcel(android.os.Parcel _in) {
            byte[] _data = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            JoinChannelRsp _resp = new JoinChannelRsp();
            _resp.readFrom(_is);
            return _resp;
        }

        public JoinChannelRsp[] newArray(int _size) {
            return new JoinChannelRsp[_size];
        }
    };

    /**
     * Returns a name qualified by the DOMI module rather than the Java package, unlike
     * fullClassName.
     */
    public String className() {
        return "DOMI.JoinChannelRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelRsp";
    }

}
