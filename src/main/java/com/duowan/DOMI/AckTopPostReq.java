/*
 * Packs a UserId together with a channel id, a room id and a list of long post ids into a JCE
 * struct that can also travel through Android parcels. Fields map to tags 0 to 3 in declaration
 * order, and writeTo and readFrom must keep the same tag for each field. Parcel transport goes
 * through JCE bytes: writeToParcel serializes with writeTo, and CREATOR decodes with readFrom. Two
 * static templates, one UserId and one single-element Long list, are shared by all instances and
 * created on first read.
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

public class AckTopPostReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Expects the parcel's next item to be the byte array written by writeToParcel. It decodes
     * into a fresh instance, so absent tags leave the constructor defaults.
     */
    public static final Creator<AckTopPostReq> CREATOR = new Creator<AckTopPostReq>() {
        @Override
        public AckTopPostReq createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(data);

            AckTopPostReq jceStruct = new AckTopPostReq();
            jceStruct.readFrom(jis);

            return jceStruct;
        }

        @Override
        public AckTopPostReq[] newArray(int size) {
            return new AckTopPostReq[size];
        }
    };
    /**
     * Prototype UserId given to the reader as the type to decode for tag 0. It is shared across
     * instances and created only once.
     */
    static UserId cache_tId;
    /**
     * Single-element list with 0L that tells the reader the element type for tag 3.
     */
    static ArrayList<Long> cache_vTopPostId;
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public ArrayList<Long> vTopPostId = null;

    public AckTopPostReq() {
        this.setTId(this.tId);
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setVTopPostId(this.vTopPostId);
    }

    public AckTopPostReq(UserId tId, long lChannelId, long lRoomId,
                         ArrayList<Long> vTopPostId) {
        this.setTId(tId);
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setVTopPostId(vTopPostId);
    }

    public String className() {
        return "DOMI.AckTopPostReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AckTopPostReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public ArrayList<Long> getVTopPostId() {
        return this.vTopPostId;
    }

    public void setVTopPostId(ArrayList<Long> vTopPostId) {
        this.vTopPostId = vTopPostId;
    }

    /**
     * Compares all four fields, including the nested UserId, through JceUtil.equals. Objects of
     * different classes are never equal, even if their fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        } else {
            AckTopPostReq t = (AckTopPostReq) o;
            return (JceUtil.equals(this.tId, t.tId))
                    && (JceUtil.equals(this.lChannelId, t.lChannelId))
                    && (JceUtil.equals(this.lRoomId, t.lRoomId))
                    && (JceUtil.equals(this.vTopPostId, t.vTopPostId));
        }
    }

    /**
     * Hashes the same four fields that equals compares, so the two stay consistent when a field is
     * added to one of them.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId),
                JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.vTopPostId)});
    }

    /**
     * Returns null instead of throwing when super.clone() reports CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * Null object fields are skipped, while longs are always written. A request with only a
     * channel and a room set, for example, encodes tags 1 and 2.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        if (this.tId != null) {
            os.write(this.tId, 0);
        }

        os.write(this.lChannelId, 1);
        os.write(this.lRoomId, 2);
        if (this.vTopPostId != null) {
            os.write(this.vTopPostId, 3);
        }

    }

    /**
     * Field order here mirrors writeTo. Optional reads mean any tag the sender left out falls back
     * to the passed default, and for the longs that default is the value already on this instance.
     */
    @Override
    public void readFrom(JceInputStream is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }

        this.setTId((UserId) is.read(cache_tId, 0, false));
        this.setLChannelId(is.read(this.lChannelId, 1, false));
        this.setLRoomId(is.read(this.lRoomId, 2, false));
        if (cache_vTopPostId == null) {
            cache_vTopPostId = new ArrayList();
            Long _tmp = 0L;
            cache_vTopPostId.add(_tmp);
        }

        this.setVTopPostId((ArrayList) is.read(cache_vTopPostId, 3, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.tId, "tId");
        jd.display(this.lChannelId, "lChannelId");
        jd.display(this.lRoomId, "lRoomId");
        jd.display(this.vTopPostId, "vTopPostId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel's flags parameter is ignored. The encoding is the same JCE byte array used on the
     * wire.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();

        this.writeTo(jos);
        byte[] data = jos.toByteArray();

        parcel.writeByteArray(data);
    }
}
