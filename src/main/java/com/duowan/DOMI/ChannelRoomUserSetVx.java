/*
 * Holds one user's per-room settings (a user id, a basic-settings struct and an audio-settings
 * struct) and encodes them in JCE form under tags 0, 1 and 2. writeTo and readFrom must keep the
 * same tag numbers, and both Parcel paths go through them. writeToParcel stores the encoded bytes
 * as one byte array, and CREATOR decodes that array into a new instance. The two static cache
 * fields are shared by every instance and serve readFrom only as templates for the nested structs.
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

public class ChannelRoomUserSetVx extends JceStruct implements Cloneable, Parcelable {

    /**
     * 用户Id
     */
    public long lUserId = 0L;

    /**
     * 用户基本设置信息
     */
    public ChannelRoomUserBasicSetVx tBasicSet = null;

    /**
     * 用户语音发言设置
     */
    public ChannelRoomUserAudioSetVx tAudioSet = null;

    /**
     * Passes each field's initial value through its setter, so a new instance starts with id 0 and
     * both nested settings null.
     */
    public ChannelRoomUserSetVx() {
        setLUserId(lUserId);
        setTBasicSet(tBasicSet);
        setTAudioSet(tAudioSet);
    }

    public ChannelRoomUserSetVx(long lUserId, ChannelRoomUserBasicSetVx tBasicSet, ChannelRoomUserAudioSetVx tAudioSet) {
        setLUserId(lUserId);
        setTBasicSet(tBasicSet);
        setTAudioSet(tAudioSet);
    }

    public long getLUserId() {
        return lUserId;
    }

    public void setLUserId(long lUserId) {
        this.lUserId = lUserId;
    }

    public ChannelRoomUserBasicSetVx getTBasicSet() {
        return tBasicSet;
    }

    public void setTBasicSet(ChannelRoomUserBasicSetVx tBasicSet) {
        this.tBasicSet = tBasicSet;
    }

    public ChannelRoomUserAudioSetVx getTAudioSet() {
        return tAudioSet;
    }

    public void setTAudioSet(ChannelRoomUserAudioSetVx tAudioSet) {
        this.tAudioSet = tAudioSet;
    }

    @Override
    public boolean equals(Object _o) {
        if (this == _o) return true;
        if (_o == null || getClass() != _o.getClass()) return false;

        ChannelRoomUserSetVx o = (ChannelRoomUserSetVx) _o;
        return (JceUtil.equals(lUserId, o.lUserId) &&
                JceUtil.equals(tBasicSet, o.tBasicSet) &&
                JceUtil.equals(tAudioSet, o.tAudioSet)
        );
    }

    /**
     * Hashes the same three fields that equals compares, in the same order, so equal objects give
     * equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(lUserId),
                JceUtil.hashCode(tBasicSet),
                JceUtil.hashCode(tAudioSet)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * The id is always written; a null nested struct is left out of the stream, so its tag is
     * simply absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lUserId, 0);
        if (tBasicSet != null) {
            _os.write(tBasicSet, 1);
        }
        if (tAudioSet != null) {
            _os.write(tAudioSet, 2);
        }
    }

    /**
     * Created on the first readFrom call and then reused by all instances as the type template
     * handed to the stream.
     */
    static ChannelRoomUserBasicSetVx cache_tBasicSet;
    static ChannelRoomUserAudioSetVx cache_tAudioSet;

    public void readFrom(JceInputStream _is) {
        // The current id is passed as the fallback value, so if tag 0 is missing from the input
        // the field keeps what it held.
        setLUserId(_is.read(lUserId, 0, false));

        if (cache_tBasicSet == null) {
            cache_tBasicSet = new ChannelRoomUserBasicSetVx();
        }
        setTBasicSet((ChannelRoomUserBasicSetVx) _is.read(cache_tBasicSet, 1, false));

        if (cache_tAudioSet == null) {
            cache_tAudioSet = new ChannelRoomUserAudioSetVx();
        }
        setTAudioSet((ChannelRoomUserAudioSetVx) _is.read(cache_tAudioSet, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUserId, "lUserId");
        _ds.display(tBasicSet, "tBasicSet");
        _ds.display(tAudioSet, "tAudioSet");
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ChannelRoomUserSetVx";
    }

    public String className() {
        return "DOMI.ChannelRoomUserSetVx";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Packs the whole struct into one JCE byte array, which createFromParcel reads back with a
     * single createByteArray call.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<ChannelRoomUserSetVx> CREATOR = new Parcelable.Creator<ChannelRoomUserSetVx>() {
        public ChannelRoomUserSetVx createFromParcel(Parcel parcel) {
            byte[] _ba = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(_ba);
            // Built with the no-arg constructor, so fields absent from the bytes keep their
            // defaults.
            ChannelRoomUserSetVx _t = new ChannelRoomUserSetVx();
            _t.readFrom(is);
            return _t;
        }

        public ChannelRoomUserSetVx[] newArray(int size) {
            return new ChannelRoomUserSetVx[size];
        }
    };
}
