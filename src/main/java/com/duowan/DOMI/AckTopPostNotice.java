/*
 * Holds a channel id, a room id and a list of long post ids as a JCE struct, and carries it across
 * Android parcels as JCE bytes. writeTo and readFrom pair each field with a fixed tag (0 channel,
 * 1 room, 2 list), so the two methods must change together. writeToParcel wraps the output of
 * writeTo in one byte array, and CREATOR unwraps that array and hands it to readFrom. The static
 * list template is shared by every instance and is built on the first read.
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

public class AckTopPostNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * Rebuilds an instance from the single byte array stored by writeToParcel. The parcel must
     * hold exactly that array at its current position, or readFrom decodes the wrong bytes.
     */
    public static final Creator<AckTopPostNotice> CREATOR = new Creator<AckTopPostNotice>() {
        @Override
        public AckTopPostNotice createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(data);

            AckTopPostNotice jceStruct = new AckTopPostNotice();
            jceStruct.readFrom(jis);

            return jceStruct;
        }

        @Override
        public AckTopPostNotice[] newArray(int size) {
            return new AckTopPostNotice[size];
        }
    };
    /**
     * Template handed to the reader so it knows the list holds Long values. It holds one 0L
     * element and is never returned to callers.
     */
    static ArrayList<Long> cache_vTopPostId;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public ArrayList<Long> vTopPostId = null;

    public AckTopPostNotice() {
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setVTopPostId(this.vTopPostId);
    }

    public AckTopPostNotice(long lChannelId, long lRoomId,
                            ArrayList<Long> vTopPostId) {
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setVTopPostId(vTopPostId);
    }

    public String className() {
        return "DOMI.AckTopPostNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AckTopPostNotice";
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
     * Equal only for the exact same class with all three fields matching. getClass rather than
     * instanceof keeps subclasses unequal. hashCode folds the same three fields, so equal objects
     * hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        } else {
            AckTopPostNotice t = (AckTopPostNotice) o;
            return (JceUtil.equals(this.lChannelId, t.lChannelId))
                    && (JceUtil.equals(this.lRoomId, t.lRoomId))
                    && (JceUtil.equals(this.vTopPostId, t.vTopPostId));
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId),
                JceUtil.hashCode(this.vTopPostId)});
    }

    /**
     * Delegates to super.clone(). If that throws CloneNotSupportedException, the exception is
     * swallowed and null comes back, so callers must handle null.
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
     * Tags 0 and 1 are always written. Tag 2 is written only for a non-null list, so a null list
     * never reaches the stream. For example, channel 5, room 7 and a null list encode as tags 0
     * and 1 only.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.lChannelId, 0);
        os.write(this.lRoomId, 1);
        if (this.vTopPostId != null) {
            os.write(this.vTopPostId, 2);
        }

    }

    /**
     * Each long read passes the field's current value as the fallback and marks the tag optional.
     * A missing tag therefore keeps whatever the instance already held, which is 0 on a fresh
     * object.
     */
    @Override
    public void readFrom(JceInputStream is) {
        this.setLChannelId(is.read(this.lChannelId, 0, false));
        this.setLRoomId(is.read(this.lRoomId, 1, false));
        // Built lazily on the first read of any instance, then reused by all later reads.
        if (cache_vTopPostId == null) {
            cache_vTopPostId = new ArrayList();
            Long _tmp = 0L;
            cache_vTopPostId.add(_tmp);
        }

        this.setVTopPostId((ArrayList) is.read(cache_vTopPostId, 2, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.lChannelId, "lChannelId");
        jd.display(this.lRoomId, "lRoomId");
        jd.display(this.vTopPostId, "vTopPostId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the parcel always gets the same JCE byte array that writeTo
     * produces.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();

        this.writeTo(jos);
        byte[] data = jos.toByteArray();

        parcel.writeByteArray(data);
    }
}
