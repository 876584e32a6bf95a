package com.dallevex.domi.module.videocall.event;

/**
 *
 * 离开语音房通知
 *
 * */
public class ExitAudioRoomEvent {
}
