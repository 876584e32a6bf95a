/*
 * Serializable holder for one video invite: an id, nickname, avatar string, a DomiRoomInfo and a
 * room type meant to hold a ROOM_TYPE value. Both constructors pass every value through the
 * setters. The no-arg one feeds each field's own default back into it, so a new object keeps 0,
 * empty strings, null and -1. The fields are public, so code can also write them directly,
 * skipping the setters.
 */
package com.dallevex.domi.module.video.entity;

import com.duowan.DOMI.DomiRoomInfo;

import java.io.Serializable;

public class VideoInviteInfo implements Serializable {

    public long lDomiId = 0L;
    public String sNickName = "";
    public String sAvatar = "";
    public DomiRoomInfo tDomiRoomInfo = null;
    /**
     * -1 matches neither ROOM_TYPE constant, so an unset type stays apart from VIDEO_CALL (0) and
     * VIDEO_GAME (1).
     */
    public int iRoomType = -1;

    public VideoInviteInfo() {
        setLDomiId(lDomiId);
        setSNickName(sNickName);
        setSAvatar(sAvatar);
        setTDomiRoomInfo(tDomiRoomInfo);
        setIRoomType(iRoomType);
    }

    public VideoInviteInfo(long lDomiId, String sNickName, String sAvatar, DomiRoomInfo tDomiRoomInfo, int iRoomType) {
        setLDomiId(lDomiId);
        setSNickName(sNickName);
        setSAvatar(sAvatar);
        setTDomiRoomInfo(tDomiRoomInfo);
        setIRoomType(iRoomType);
    }

    public long getLDomiId() {
        return lDomiId;
    }

    public void setLDomiId(long lDomiId) {
        this.lDomiId = lDomiId;
    }

    public String getSNickName() {
        return sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public String getSAvatar() {
        return sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public DomiRoomInfo getTDomiRoomInfo() {
        return tDomiRoomInfo;
    }

    public int getIRoomType() {
        return iRoomType;
    }

    public void setIRoomType(int iRoomType) {
        this.iRoomType = iRoomType;
    }

    public void setTDomiRoomInfo(DomiRoomInfo tDomiRoomInfo) {
        this.tDomiRoomInfo = tDomiRoomInfo;
    }

    /**
     * Values for iRoomType; nothing in this class checks that the field holds one of them.
     */
    public interface ROOM_TYPE {
        int VIDEO_CALL = 0;
        int VIDEO_GAME = 1;
    }


}
