/*
 * Integer event ids 100 to 103, dispatched through the video facade to its delegates.
 */
package com.dallevex.domi.module.videogame.ui;

public interface GameConstant {
    int COMMAND_VIDEO_GAME = 100;
    int COMMAND_GO_TO_INVITE = 101;
    int ROOM_INFO_INITED = 102; //房间信息已经初始化
    int ROOM_INFO_CHANGED = 103; //房间信息发生变化
}
