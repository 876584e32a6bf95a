/*
 * Fields describing the message being replied to: its id, sender uid, nick, content and content
 * type.
 */
package com.dallevex.domi.module.chat.entity;

public class IMReplyMsgEntity {

    public long answeredMsgId;

    public long answeredUid;
    public String answeredNick;
    public String answeredContent;
    public int answeredContentType;
}
