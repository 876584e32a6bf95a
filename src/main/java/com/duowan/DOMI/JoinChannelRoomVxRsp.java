/*
 * Wraps a single return-code struct as a response and moves it through tagged Jce binary and
 * Android parcels. writeTo emits tag 0 only when tRetCode is set, so a response with a null code
 * writes nothing at all. readFrom reads the same tag as optional. writeToParcel and CREATOR carry
 * the encoded bytes as one byte array and rebuild the object through readFrom.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class JoinChannelRoomVxRsp extends JceStruct implements Cloneable, android.os.Parcelable {
    public CommonRetCode tRetCode = null;

    /**
     * Routes the null default through the setter, so a new response has no return code.
     */
    public JoinChannelRoomVxRsp() {
        this.setTRetCode(this.tRetCode);
    }

    public JoinChannelRoomVxRsp(CommonRetCode tRetCode) {
        this.setTRetCode(tRetCode);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JoinChannelRoomVxRsp other = (JoinChannelRoomVxRsp) o;

        // Two responses are equal when their return codes compare equal under JceUtil.equals.
        return (JceUtil.equals(this.tRetCode, other.tRetCode));
    }

    @Override
    public int hashCode() {
        // Wraps the single field hash in an array so the result is built the same way as in the
        // multi-field classes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    /**
     * Returns super.clone's result, or null if CloneNotSupportedException is thrown.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream os) {
        if (null != this.tRetCode) {
            os.write(this.tRetCode, 0);
        }
    }

    /**
     * Prototype for decoding tag 0. It is created on the first readFrom and shared by every
     * instance afterwards.
     */
    static CommonRetCode cache_tRetCode = null;

    public void readFrom(JceInputStream is) {
        if (null == cache_tRetCode) {
        	cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
    }

    /**
     * Appends tRetCode under its field name at the given indentation level.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.tRetCode, "tRetCode");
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

    public final static android.os.Parcelable.Creator<JoinChannelRoomVxRsp> CREATOR = new android.os.Parcelable.Creator<JoinChannelRoomVxRsp>() {
        public JoinChannelRoomVxRsp createFromParcel(android.os.Parcel _in) {
            byte[] _data = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            JoinChannelRoomVxRsp _resp = new JoinChannelRoomVxRsp();
            _resp.readFrom(_is);
            return _resp;
        }

        public JoinChannelRoomVxRsp[] newArray(int _size) {
            return new JoinChannelRoomVxRsp[_size];
        }
    };

    public String className() {
        return "DOMI.JoinChannelRoomVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelRoomVxRsp";
    }

}
