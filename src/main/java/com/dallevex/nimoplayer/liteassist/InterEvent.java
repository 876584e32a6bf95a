package com.dallevex.nimoplayer.liteassist;

/**
 * Consumer event codes that ask the player to do something. OnAssistPlayEventHandler turns them
 * into calls on the player; the timer codes switch the player's progress timer on and off.
 */
public interface InterEvent {

    int CODE_REQUEST_PAUSE = -66001;

    int CODE_REQUEST_RESUME = -66003;

    /** "int_data": the position in milliseconds. */
    int CODE_REQUEST_SEEK = -66005;

    int CODE_REQUEST_RETRY = -66011;

    int CODE_REQUEST_REPLAY = -66013;

    /** "serializable_data": the DataSource to play. */
    int CODE_REQUEST_PLAY_DATA_SOURCE = -66014;

    int CODE_REQUEST_NOTIFY_TIMER = -66015;

    int CODE_REQUEST_STOP_TIMER = -66016;
}
