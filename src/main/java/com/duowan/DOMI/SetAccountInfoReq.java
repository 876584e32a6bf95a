/*
 * Builds a request from a user-id struct at tag 0 and an account-info struct at tag 1, and moves
 * it through Android Parcels as one JCE byte array. writeToParcel encodes with writeTo, and
 * CREATOR decodes by calling readFrom on a new instance, so the two methods must keep the same
 * tags. The class-wide static caches are created on first use by readFrom and serve only as
 * decoding templates.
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

public class SetAccountInfoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Template that tells the reader which struct type to build for tag 1.
     */
    static AccountInfo cache_tAccount;
    /**
     * Template that tells the reader which struct type to build for tag 0.
     */
    static UserId cache_tUserId;
    public static final Parcelable.Creator<SetAccountInfoReq> CREATOR = new Parcelable.Creator<SetAccountInfoReq>() {
        public SetAccountInfoReq createFromParcel(Parcel parcel) {
            // Expects exactly the byte array written by writeToParcel.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            SetAccountInfoReq customerResult = new SetAccountInfoReq();
            customerResult.readFrom(jceInputStream);
            return customerResult;
        }

        public SetAccountInfoReq[] newArray(int size) {
            return new SetAccountInfoReq[size];
        }
    };
    public AccountInfo tAccount = null;
    public UserId tUserId = null;

    /**
     * Both fields are already null, so this only sets the defaults again.
     */
    public SetAccountInfoReq() {
        setTUserId(this.tUserId);
        setTAccount(this.tAccount);
    }

    public SetAccountInfoReq(UserId userId, AccountInfo accountInfo) {
        setTUserId(userId);
        setTAccount(accountInfo);
    }

    public String className() {
        return "DOMI.SetAccountInfoReq";
    }

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SetAccountInfoReq";
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId userId) {
        this.tUserId = userId;
    }

    public AccountInfo getTAccount() {
        return this.tAccount;
    }

    public void setTAccount(AccountInfo accountInfo) {
        this.tAccount = accountInfo;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SetAccountInfoReq customerLoginAccountReq = (SetAccountInfoReq) obj;
        // Equal only when both the user id and the account match, and hashCode uses the same pair.
        return JceUtil.equals(this.tUserId, customerLoginAccountReq.tUserId) && JceUtil.equals(this.tAccount, customerLoginAccountReq.tAccount);
    }

    public int hashCode() {
        // For field hashes a and b the result is 31 times (31 plus a) plus b, which is 961 plus
        // 31a plus b.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.tAccount)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Null fields are skipped, so a request with both fields null encodes to an empty byte array.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
        if (this.tAccount != null) {
            jceOutputStream.write(this.tAccount, 1);
        }
    }

    /**
     * Each template is created before its read because the reader needs it to know the type of
     * that tag. Passing false means absent tags are allowed.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
        if (cache_tAccount == null) {
            cache_tAccount = new AccountInfo();
        }
        setTAccount((AccountInfo) jceInputStream.read(cache_tAccount, 1, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.tUserId, "tUserId");
        jceDisplayer.display(this.tAccount, "tAccount");
    }

    /**
     * The flags argument is ignored; the parcel gets a single byte array made by writeTo.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
