/*
 * Carries a newly arrived video-room message entity to event subscribers through a public field.
 */
package com.dallevex.domi.module.videocall.event;

import com.dallevex.domi.db.entity.VideoMsgEntity;

/**
 *
 *   语音房消息到达通知   msgType  0 文本   1 提醒
 * */

public class VideoMsgArriveEvent {


    public VideoMsgArriveEvent(VideoMsgEntity entity){
        this.msgEntity = entity;
    }


    public VideoMsgEntity msgEntity;
}
