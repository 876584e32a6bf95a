/*
 * Wraps a stored video-room message entity so it can be shown by a message list that works with
 * IMessage. The sender is built once in the constructor from the entity's from fields. Time and
 * type are derived from the entity. Most media and text accessors return fixed null, zero or false
 * values, and every message reports the received-succeeded status.
 */
package com.dallevex.domi.module.videocall.entity;

import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.domi.db.entity.VideoMsgEntity;
import com.dallevex.domi.module.chat.entity.IMUser;

import domi.huya.com.imui.messagelist.commons.models.IMessage;
import domi.huya.com.imui.messagelist.commons.models.IUser;

import java.io.Serializable;
import java.util.HashMap;

public class VideoMsgExtend implements IMessage,Serializable {

    public VideoMsgEntity  msgEntity;
    private IMUser mUser;
    /**
     * Type code that getType returns for notice messages (msgType 1) in place of a MessageType
     * ordinal.
     */
    public static  final int MSG_TYPE_NOTICE = 13;

    public VideoMsgExtend(VideoMsgEntity  entity){
        this.msgEntity = entity;
        // Reads the entity at once, so a null entity throws NullPointerException here.
        mUser = new IMUser(msgEntity.fromUid,msgEntity.fromNick,msgEntity.fromAvatar);
    }

    @Override
    public String getMsgId() {

        // Gives the id as a decimal string only when it is positive. For example, id 42 gives
        // "42", while id 0 or a null entity gives the literal string "null".
        return  msgEntity != null ? msgEntity.msgId > 0 ? "" +msgEntity.msgId : "null" : "null";
    }

    @Override
    public IUser getFromUser() {


        return mUser;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public HashMap<String, String> getExtras() {
        return null;
    }

    @Override
    public String getProgress() {
        return null;
    }

    @Override
    public String getMediaFilePath() {
        return null;
    }

    @Override
    public int getMsgUpdateTime() {
        return 0;
    }

    @Override
    public String getTimeString() {
        return DateUtils.getFriendlyTime(msgEntity.msgTimeMS );
    }

    @Override
    public String getVideoCoverPath() {
        return null;
    }

    @Override
    public int getMediaHeight() {
        return 0;
    }

    @Override
    public int getMediaWidth() {
        return 0;
    }

    @Override
    public boolean showFlick() {
        return false;
    }

    @Override
    public void setSholdFlick(boolean show) {

    }

    @Override
    public int getType() {
        // msgType 0 gives the RECEIVE_TEXT ordinal and 1 gives MSG_TYPE_NOTICE (13); any other
        // value falls through to RECEIVE_TEXT.
        switch (msgEntity.msgType){
            case 0:
                return IMessage.MessageType.RECEIVE_TEXT.ordinal();
            case 1:
                return MSG_TYPE_NOTICE;
        }
        return IMessage.MessageType.RECEIVE_TEXT.ordinal();
    }

    @Override
    public MessageStatus getMessageStatus() {
        return MessageStatus.RECEIVE_SUCCEED;
    }
}
