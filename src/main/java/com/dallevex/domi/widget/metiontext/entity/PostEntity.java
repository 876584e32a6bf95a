/*
 * Data for a shared post link. DomiPostFilter keys it by shareLink and shows posterNick, and the
 * whole object is handed to the click listener.
 */
package com.dallevex.domi.widget.metiontext.entity;

/**
 * 动态链接
 */
public class PostEntity {

    public String shareLink;  //唯一标志

    public long channelId;  //频道id

    public long roomId; //房间号

    public long postId;  //动态Id

    public long posterId;  //作者id

    public String posterChannelNick;//作者频道昵称

    public String posterNick;  //作者个人昵称

    /**
     * Takes posterChannelNick before posterNick. Both are strings, so swapping them at a call site
     * still compiles.
     */
    public PostEntity(String shareLink, long channelId, long roomId, long postId, long posterId, String posterChannelNick, String posterNick) {
        this.shareLink = shareLink;
        this.channelId = channelId;
        this.roomId = roomId;
        this.postId = postId;
        this.posterId = posterId;
        this.posterNick = posterNick;
        this.posterChannelNick = posterChannelNick;
    }

    public PostEntity() {

    }
}
