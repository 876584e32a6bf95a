/*
 * Plain holder for the answered nick, uid and comment id.
 */
package com.dallevex.domi.module.channel.entity;

public class CommReplyEntity {
    public String answeredNick;
    public long answeredUid;
    public long answeredCommentId;
}
