/*
 * Pairs the join check result with the voice room entity it refers to; both are stored as passed.
 */
package com.dallevex.domi.module.channel.event;

import com.dallevex.domi.db.entity.RoomEntity;

/**
 *判断用户是否可以加入语音房的结果
 */

public class JudgeJoinVoiceRoomEvent {
    public boolean judgeResult;//可以加入语音房的结果
    public RoomEntity voiceRoomEntity;//语音房的实体类

    public JudgeJoinVoiceRoomEvent(final boolean judgeResult, final RoomEntity voiceRoomEntity){
        this.judgeResult = judgeResult;
        this.voiceRoomEntity = voiceRoomEntity;
    }

}
