package com.dallevex.domi.db.entity;

import android.arch.persistence.room.Entity;

import com.duowan.DOMI.DanmakuInfo;
import com.duowan.DOMI.MemberInfo;
import com.duowan.DOMI.UserGameInfo;

/**
 * Room table keyed by videoRoomId + msgId. msgType is 0 for chat and 1 for enter.
 */
@Entity(primaryKeys = {"videoRoomId", "msgId"})
public class VideoMsgEntity {

    public long msgId = 0L;

    public long videoRoomId = 0L;

    public long fromUid = 0L;

    public String fromNick = "";

    public String fromAvatar = "";

    public int fromUserGender = 0;

    public String msgContent = "";

    public String msgExtraContent = "";

    public String serialNumber = "";

    public long msgTimeMS = 0L;

    //type 0: chat   1: enter
    public int msgType;

    public String mGameName = "";

    public String mGameArea = "";

    public String mUserGameId = "";

    private static long sLastMsgId = 0L;

    // Local clock time, bumped past the last id handed out so ids stay distinct within one millisecond.
    private static synchronized long nextMsgId() {
        long now = System.currentTimeMillis();
        sLastMsgId = now > sLastMsgId ? now : sLastMsgId + 1;
        return sLastMsgId;
    }


    // Chat message (type 0). msgId comes from the local clock at conversion time, kept unique, not from info.
    // The game fields stay "".
    public static VideoMsgEntity convert(DanmakuInfo info) {
        VideoMsgEntity videoMsgEntity = new VideoMsgEntity();
        videoMsgEntity.msgTimeMS = info.getLMsgTimeMS();
        videoMsgEntity.msgContent = info.getSMsgContent();
        videoMsgEntity.serialNumber = info.getSSerialNumber();
        videoMsgEntity.msgType = 0;
        videoMsgEntity.fromUid = info.getLFromUid();
        videoMsgEntity.fromUserGender = info.getIUserGender();
        videoMsgEntity.fromNick = info.getSFromNick();
        videoMsgEntity.fromAvatar = info.getSFromAvatar();
        videoMsgEntity.msgExtraContent = info.getSMsgExtraContent();
        videoMsgEntity.videoRoomId = info.getLVideoRoomId();
        videoMsgEntity.msgId = nextMsgId();
        return videoMsgEntity;
    }

    // Enter message (type 1) for a member joining videoRoomId. msgTimeMS and msgId both come from
    // the local clock (msgId kept unique), and the content fields stay "". memberInfo must not be null, while its
    // userGameInfo may be.
    public static VideoMsgEntity convert(long videoRoomId, MemberInfo memberInfo) {
        VideoMsgEntity videoMsgEntity = new VideoMsgEntity();
        videoMsgEntity.msgTimeMS = System.currentTimeMillis();
        videoMsgEntity.mGameArea = getRoleText(memberInfo.userGameInfo);
        videoMsgEntity.mGameName = memberInfo.userGameInfo == null ? "" : memberInfo.userGameInfo.sGameName;
        videoMsgEntity.mUserGameId = memberInfo.userGameInfo == null ? "" : memberInfo.userGameInfo.sGameNickName;
        videoMsgEntity.msgType = 1;
        videoMsgEntity.fromUid = memberInfo.lDomiId;
        videoMsgEntity.fromNick = memberInfo.sNick;
        videoMsgEntity.fromAvatar = memberInfo.sAvatar;
        videoMsgEntity.videoRoomId = videoRoomId;
        videoMsgEntity.msgId = nextMsgId();
        videoMsgEntity.fromUserGender = memberInfo.iUserGender;
        return videoMsgEntity;
    }

    // Returns the name of the first value of the first category. Any null or empty link along that
    // path gives "", and game id 4 also always gives "".
    private static String getRoleText(UserGameInfo userGameInfo) {
        if (userGameInfo == null || userGameInfo.vGameCateKeyVal == null || userGameInfo.vGameCateKeyVal.size() == 0 || userGameInfo.vGameCateKeyVal.get(0) == null
                || userGameInfo.vGameCateKeyVal.get(0).vGameCateValue == null || userGameInfo.vGameCateKeyVal.get(0).vGameCateValue.size() == 0
                || userGameInfo.vGameCateKeyVal.get(0).vGameCateValue.get(0) == null) {
            return "";
        }

        // Checked only after the null guards, so getLGameId is never called on a null
        // userGameInfo.
        if (userGameInfo.getLGameId() == 4) {
            return "";
        }
        return userGameInfo.vGameCateKeyVal.get(0).vGameCateValue.get(0).sCateValueName;
    }
}
