package com.dallevex.domi.module.videocall.event;

/**
 * 收到语音房通知
 *
 * */
public class ReceiveInviteEvent {
}
