/*
 * Event object posted with the text that a friend share should send.
 */
package com.dallevex.domi.thirdparty.event;

/**
 * 分享给好友的广播：携带要发给好友的分享文案（含链接）
 */
public class FriendShareEvent {

    public String mShareContent;

    public FriendShareEvent(String shareContent) {
        mShareContent = shareContent;
    }
}
