/*
 * Wraps one user-id struct at JCE tag 0 and moves it through Android Parcels as a single byte
 * array. writeToParcel encodes it with writeTo, and CREATOR reads the bytes back through readFrom
 * on a new instance. The static template cache is shared by all instances and is created on first
 * use by readFrom.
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

public class SetAccountLogoutReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decoding template only; its value is never stored into tUserId.
     */
    static UserId cache_tUserId;
    public static final Parcelable.Creator<SetAccountLogoutReq> CREATOR = new Parcelable.Creator<SetAccountLogoutReq>() {
        // Unpacks the byte array that writeToParcel produced and decodes it into a fresh instance.
        public SetAccountLogoutReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            SetAccountLogoutReq customerResult = new SetAccountLogoutReq();
            customerResult.readFrom(jceInputStream);
            return customerResult;
        }

        public SetAccountLogoutReq[] newArray(int size) {
            return new SetAccountLogoutReq[size];
        }
    };
    public UserId tUserId = null;

    /**
     * tUserId is already null, so this only sets the default again.
     */
    public SetAccountLogoutReq() {
        setTUserId(this.tUserId);
    }

    public SetAccountLogoutReq(UserId userId) {
        setTUserId(userId);
    }

    public String className() {
        return "DOMI.SetAccountLogoutReq";
    }

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SetAccountLogoutReq";
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId userId) {
        this.tUserId = userId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Equality depends only on the single user id field.
        return JceUtil.equals(this.tUserId, ((SetAccountLogoutReq) obj).tUserId);
    }

    public int hashCode() {
        // With one field hash h, Arrays.hashCode gives 31 plus h.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * With a null user id nothing is written, so the encoding is empty.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
    }

    /**
     * The tag and its optional flag must match writeTo, or the reader would not find tag 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        new JceDisplayer(stringBuilder, level).display(this.tUserId, "tUserId");
    }

    /**
     * The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
