/*
 * Holds the newest arrived message with a count and a read flag, set together by the constructor;
 * toString prints all three and writes null when no message is set.
 */
package com.dallevex.domi.module.chat.event;

import com.duowan.DOMI.MsgInfo;

public class MessageArriveEvent {

    public int count;
    public boolean isRead;

    public MsgInfo newestMsg;

    public MessageArriveEvent(MsgInfo msg , int num , boolean isR) {
        this.newestMsg = msg;
        this.count = num;
        this.isRead = isR;
    }

    @Override
    public String toString() {
        return "MessageArriveEvent{" +
                "newestMsg=" + (newestMsg == null ? null : newestMsg.toString()) +
                ", count=" + count +
                ", isRead=" + isRead +
                '}';
    }
}
