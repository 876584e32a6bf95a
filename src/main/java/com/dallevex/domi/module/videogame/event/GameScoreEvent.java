/*
 * An event carrying a room id, the game's start time and the latest score. All three are set once
 * in the constructor and exposed as public fields.
 */
package com.dallevex.domi.module.videogame.event;

/*
 *  游戏的分数更新
 *
 * */

public class GameScoreEvent {
    /*
     *  房间id
     * */
    public long roomId;
    /*
     *  游戏开始时间
     * */
    public long gameStartTime;
    /*
     *  最新的分数
     * */
    public long score;

    public GameScoreEvent(long roomId, long gameStartTime, long score) {
        this.roomId = roomId;
        this.gameStartTime = gameStartTime;
        this.score = score;
    }
}
