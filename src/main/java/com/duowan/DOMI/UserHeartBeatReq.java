/*
 * Holds a user heartbeat message as a Jce struct: a nested UserId plus channel, room, status,
 * login, heartbeat, audio session, game and link-status numbers, each bound to a fixed wire tag
 * from 0 to 8. writeTo and readFrom encode and decode those tags in the same order. The Parcelable
 * path reuses them by packing the whole encoding into one byte array, so parcels carry the same
 * bytes as the Jce stream. equals and hashCode both range over all nine fields, so the two stay
 * consistent when instances are used as map keys.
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

public class UserHeartBeatReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Nested user identity written under tag 0; it stays null until set, and writeTo then leaves
     * tag 0 out.
     */
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public int iStatus = 0;
    public int iIsLogin = 0;
    public int iHeartBeat = 0;
    public long lAudioSessionId = 0;
    public long lGameId = 0;
    public int iNetLinkStatus = 0;

    /**
     * Passes each field's declared initial value back through its setter, so a new instance ends
     * with tId null and every number at zero; CREATOR relies on this blank state before readFrom
     * fills it.
     */
    public UserHeartBeatReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setIStatus(this.iStatus);
        setIIsLogin(this.iIsLogin);
        setIHeartBeat(this.iHeartBeat);
        setLAudioSessionId(this.lAudioSessionId);
        setLGameId(this.lGameId);
        setINetLinkStatus(this.iNetLinkStatus);
    }

    /**
     * Assigns all nine fields in wire-tag order; tId is stored as the reference passed in.
     */
    public UserHeartBeatReq(UserId tId, long lChannelId, long lRoomId, int iStatus, int iIsLogin, int iHeartBeat, long lAudioSessionId, long lGameId, int iNetLinkStatus) {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIStatus(iStatus);
        setIIsLogin(iIsLogin);
        setIHeartBeat(iHeartBeat);
        setLAudioSessionId(lAudioSessionId);
        setLGameId(lGameId);
        setINetLinkStatus(iNetLinkStatus);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId pTId) {
        this.tId = pTId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long pLChannelId) {
        this.lChannelId = pLChannelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long pLRoomId) {
        this.lRoomId = pLRoomId;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int pIStatus) {
        this.iStatus = pIStatus;
    }

    public int getIIsLogin() {
        return this.iIsLogin;
    }

    public void setIIsLogin(int pIIsLogin) {
        this.iIsLogin = pIIsLogin;
    }

    public int getIHeartBeat() {
        return this.iHeartBeat;
    }

    public void setIHeartBeat(int pIHeartBeat) {
        this.iHeartBeat = pIHeartBeat;
    }

    public long getLAudioSessionId() {
        return this.lAudioSessionId;
    }

    public void setLAudioSessionId(long pLAudioSessionId) {
        this.lAudioSessionId = pLAudioSessionId;
    }

    public long getLGameId() {
        return this.lGameId;
    }

    public void setLGameId(long pLGameId) {
        this.lGameId = pLGameId;
    }

    public int getINetLinkStatus() {
        return this.iNetLinkStatus;
    }

    public void setINetLinkStatus(int pINetLinkStatus) {
        this.iNetLinkStatus = pINetLinkStatus;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance,
     * then compares the nine fields pairwise through JceUtil, stopping at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserHeartBeatReq userHeartBeatReq = (UserHeartBeatReq) obj;
        if (JceUtil.equals(this.tId, userHeartBeatReq.tId) && JceUtil.equals(this.lChannelId, userHeartBeatReq.lChannelId) && JceUtil.equals(this.lRoomId, userHeartBeatReq.lRoomId) && JceUtil.equals(this.iStatus, userHeartBeatReq.iStatus) && JceUtil.equals(this.iIsLogin, userHeartBeatReq.iIsLogin) && JceUtil.equals(this.iHeartBeat, userHeartBeatReq.iHeartBeat) && JceUtil.equals(this.lAudioSessionId, userHeartBeatReq.lAudioSessionId) && JceUtil.equals(this.lGameId, userHeartBeatReq.lGameId) && JceUtil.equals(this.iNetLinkStatus, userHeartBeatReq.iNetLinkStatus)) {
            return true;
        }
        return false;
    }

    /**
     * Feeds each field's JceUtil hash, in the same order equals compares them, into
     * Arrays.hashCode.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.iIsLogin), JceUtil.hashCode(this.iHeartBeat), JceUtil.hashCode(this.lAudioSessionId), JceUtil.hashCode(this.lGameId), JceUtil.hashCode(this.iNetLinkStatus)});
    }

    /**
     * Returns null instead of throwing if super.clone raises CloneNotSupportedException, so
     * callers must handle a null result.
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
        // A null tId is left out of the encoding rather than written, so readers find no tag 0.
        if (this.tId != null) {
            pOs.write(this.tId, 0);
        }
        // Numeric fields are always written, even when zero, under tags 1 through 8.
        pOs.write(this.lChannelId, 1);
        pOs.write(this.lRoomId, 2);
        pOs.write(this.iStatus, 3);
        pOs.write(this.iIsLogin, 4);
        pOs.write(this.iHeartBeat, 5);
        pOs.write(this.lAudioSessionId, 6);
        pOs.write(this.lGameId, 7);
        pOs.write(this.iNetLinkStatus, 8);
    }

    /**
     * Shared prototype handed to the stream when decoding tag 0; it is created once on the first
     * readFrom and reused by every instance afterward.
     */
    static UserId cache_tId;

    /**
     * Decodes tags 0 to 8 in the order writeTo wrote them, with every tag optional; each numeric
     * read passes the field's current value as the fallback, so a fresh instance keeps zero for
     * any tag the bytes lack.
     */
    public void readFrom(JceInputStream pIs) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The object the stream returns replaces tId, with cache_tId serving as the type prototype
        // passed in.
        setTId((UserId) pIs.read(cache_tId, 0, false));
        setLChannelId(pIs.read(this.lChannelId, 1, false));
        setLRoomId(pIs.read(this.lRoomId, 2, false));
        setIStatus(pIs.read(this.iStatus, 3, false));
        setIIsLogin(pIs.read(this.iIsLogin, 4, false));
        setIHeartBeat(pIs.read(this.iHeartBeat, 5, false));
        setLAudioSessionId(pIs.read(this.lAudioSessionId, 6, false));
        setLGameId(pIs.read(this.lGameId, 7, false));
        setINetLinkStatus(pIs.read(this.iNetLinkStatus, 8, false));
    }

    /**
     * Appends each field, labelled with its name, to pSb at nesting depth pLevel, in tag order.
     */
    public void display(StringBuilder pSb, int pLevel) {
        JceDisplayer jceDisplayer = new JceDisplayer(pSb, pLevel);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.iStatus, "iStatus");
        jceDisplayer.display(this.iIsLogin, "iIsLogin");
        jceDisplayer.display(this.iHeartBeat, "iHeartBeat");
        jceDisplayer.display(this.lAudioSessionId, "lAudioSessionId");
        jceDisplayer.display(this.lGameId, "lGameId");
        jceDisplayer.display(this.iNetLinkStatus, "iNetLinkStatus");
    }

    /**
     * Zero, because the parcel holds only bytes and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the struct with writeTo into a fresh stream and stores the result as a single byte
     * array; flags is not consulted.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    /**
     * Rebuilds an instance by reading that byte array back, wrapping it in a JceInputStream and
     * running readFrom on a blank default-constructed struct, the inverse of writeToParcel.
     */
    public static final Creator<UserHeartBeatReq> CREATOR = new Creator<UserHeartBeatReq>() {
        public UserHeartBeatReq createFromParcel(Parcel source) {
            byte[] depArray = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(depArray);
            final UserHeartBeatReq _tempStruct = new UserHeartBeatReq();
            _tempStruct.readFrom(_is);
            return _tempStruct;
        }

        public UserHeartBeatReq[] newArray(int size) {
            return new UserHeartBeatReq[size];
        }
    };

    /**
     * Short Jce name without the package prefix; fullClassName returns the Java qualified name.
     */
    public String className() {
        return "DOMI.UserHeartBeatReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UserHeartBeatReq";
    }
}
