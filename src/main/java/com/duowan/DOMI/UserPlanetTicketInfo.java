/*
 * Pairs a ChannelInfo with one int code as a two-field Jce struct under tags 0 and 1. writeTo and
 * readFrom encode and decode those tags in order, and equals and hashCode cover both fields. The
 * Parcelable methods carry the whole encoding as a single byte array.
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

public class UserPlanetTicketInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Null until set; writeTo then omits tag 0, while iEUPTS at tag 1 is always written, zero
     * included.
     */
    public ChannelInfo tInfo = null;
    public int iEUPTS = 0;

    public UserPlanetTicketInfo() {
        setTInfo(this.tInfo);
        setIEUPTS(this.iEUPTS);
    }

    public UserPlanetTicketInfo(ChannelInfo tInfo, int iEUPTS) {
        setTInfo(tInfo);
        setIEUPTS(iEUPTS);
    }

    public ChannelInfo getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelInfo pTInfo) {
        this.tInfo = pTInfo;
    }

    public int getIEUPTS() {
        return this.iEUPTS;
    }

    public void setIEUPTS(int pIEUPTS) {
        this.iEUPTS = pIEUPTS;
    }

    /**
     * Requires the same runtime class, then compares tInfo and iEUPTS through JceUtil.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserPlanetTicketInfo userPlanetTicketInfo = (UserPlanetTicketInfo) obj;
        if (JceUtil.equals(this.tInfo, userPlanetTicketInfo.tInfo) && JceUtil.equals(this.iEUPTS, userPlanetTicketInfo.iEUPTS)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tInfo), JceUtil.hashCode(this.iEUPTS)});
    }

    /**
     * Returns null rather than throwing if super.clone fails with CloneNotSupportedException.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream pOs) {
        if (this.tInfo != null) {
            pOs.write(this.tInfo, 0);
        }
        pOs.write(this.iEUPTS, 1);
    }

    /**
     * Prototype for decoding tag 0, built lazily on the first readFrom and shared by every
     * instance after that.
     */
    static ChannelInfo cache_tInfo;

    /**
     * Both tags are optional; the iEUPTS read passes its current value as the fallback, so a
     * missing tag 1 leaves a fresh instance at zero.
     */
    public void readFrom(JceInputStream pIs) {
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelInfo();
        }
        setTInfo((ChannelInfo) pIs.read(cache_tInfo, 0, false));
        setIEUPTS(pIs.read(this.iEUPTS, 1, false));
    }

    public void display(StringBuilder pSb, int pLevel) {
        JceDisplayer jceDisplayer = new JceDisplayer(pSb, pLevel);
        jceDisplayer.display(this.tInfo, "tInfo");
        jceDisplayer.display(this.iEUPTS, "iEUPTS");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes via writeTo and stores the result as one byte array; CREATOR below reverses this by
     * reading the array back into a default instance through readFrom.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    public static final Creator<UserPlanetTicketInfo> CREATOR = new Creator<UserPlanetTicketInfo>() {
        public UserPlanetTicketInfo createFromParcel(Parcel source) {
            byte[] depArray = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(depArray);
            final UserPlanetTicketInfo _tempStruct = new UserPlanetTicketInfo();
            _tempStruct.readFrom(_is);
            return _tempStruct;
        }

        public UserPlanetTicketInfo[] newArray(int size) {
            return new UserPlanetTicketInfo[size];
        }
    };

    public String className() {
        return "DOMI.UserPlanetTicketInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UserPlanetTicketInfo";
    }
}
