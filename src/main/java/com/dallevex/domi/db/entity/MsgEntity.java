/*
 * Stores one chat message as a Room row keyed by six columns and converts it to and from MsgInfo.
 * The two convert overloads copy the shared fields one by one in each direction, and belongUid is
 * filled from the current login so that one message kept for different logged-in users stays in
 * separate rows.
 */
package com.dallevex.domi.db.entity;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

import com.duowan.DOMI.MsgInfo;
import com.dallevex.domi.login.manager.UserManager;

/**
 * All six columns form the key, so two rows that differ only in serialNumber are both kept.
 */
@Entity(primaryKeys = {"channelId", "roomId", "targetUid", "belongUid", "msgId", "serialNumber"})
public class MsgEntity {
    public long channelId;
    public long roomId;
    public long targetUid;
    public long belongUid;//用以区分谁的消息
    public long msgId;

    // convert(MsgInfo) copies sSerialNumber as it is, so it must not be null when the entity is
    // saved as part of the key.
    @NonNull
    public String serialNumber;
    public long msgFromUid;
    public long msgToUid;
    public int sendStatus;
    public int msgTime;
    public int msgType;
    public int msgStatus;
    public int contentType;
    public int duration;
    public boolean isOrigin;
    public String msgContent;
    public int updateTime;
    public String senderAvatar;
    public String senderNick;
    public String extraInfo;
    public String msgExtraContent;
    public int width;
    public int height;

    //非后台字段
    public int progress;
    // Neither convert method reads or writes this, so a value here lives only in this entity.
    public String localMediaPath;


    // belongUid is taken from the current login, so the result depends on who is logged in when
    // this runs. targetUid, sendStatus, isOrigin, progress and localMediaPath are not set
    // here and keep their Java defaults.
    public static MsgEntity convert(MsgInfo info) {

        MsgEntity entity = new MsgEntity();
        entity.belongUid = UserManager.getInstance().getLoginDomiId();
        entity.channelId = info.lChannelId;
        entity.roomId = info.lRoomId;
        entity.contentType = info.iContentType;
        entity.msgType = info.iMsgType;
        entity.msgContent = info.sMsgContent;
        entity.msgExtraContent = info.sExtraContent;
        entity.extraInfo = info.sExtraInfo;
        entity.msgId = info.lMsgID;
        entity.msgFromUid = info.lMsgFromUid;
        entity.msgToUid = info.lMsgToUid;

        entity.msgTime = info.iMsgTime;
        entity.msgStatus = info.iMsgStatus;
        entity.serialNumber = info.sSerialNumber;
        entity.duration = info.iDuration;
        entity.updateTime = info.iUpdateTime;
        entity.senderAvatar = info.sSenderAvatar;
        entity.senderNick = info.sSenderNick;
        entity.height = info.iHeight;
        entity.width = info.iWidth;
        return entity;

    }

    // belongUid, targetUid, sendStatus, isOrigin, progress and localMediaPath are not copied into
    // the MsgInfo, so converting it back yields defaults for them, with belongUid refilled from
    // the current login.
    public static MsgInfo convert(MsgEntity entity) {
        MsgInfo info = new MsgInfo();
        info.setLMsgID(entity.msgId);
        info.setSSerialNumber(entity.serialNumber);
        info.setSMsgContent(entity.msgContent);
        info.setSExtraContent(entity.msgExtraContent);
        info.setIMsgTime(entity.msgTime);
        info.setLMsgToUid(entity.msgToUid);
        info.setLChannelId(entity.channelId);
        info.setLRoomId(entity.roomId);
        info.setLMsgFromUid(entity.msgFromUid);
        info.setIContentType(entity.contentType);
        info.setIMsgType(entity.msgType);
        info.setSExtraInfo(entity.extraInfo);
        info.setIMsgStatus(entity.msgStatus);
        info.setIDuration(entity.duration);
        info.setIUpdateTime(entity.updateTime);
        info.setSSenderAvatar(entity.senderAvatar);
        info.setSSenderNick(entity.senderNick);
        info.setIHeight(entity.height);
        info.setIWidth(entity.width);
        return info;
    }
}
