/*
 * Data for a channel or room share link. DomiPlaneTicketFilter looks it up by shareLink and shows
 * channelName, followed by "-" and roomName when a room name is set.
 */
package com.dallevex.domi.widget.metiontext.entity;

public class PlaneTicketEntity {
    public String shareLink;  //唯一标志

    public long channelId;  //频道id

    public long roomId; //房间id

    public String channelName;  //频道nick

    public String roomName; //房间昵称

    public PlaneTicketEntity(){

    }

    public PlaneTicketEntity(String shareLink,long channelId,long roomId,String channelName,String roomName){
        this.shareLink = shareLink;

        this.channelId = channelId;

        this.roomId = roomId;

        this.channelName = channelName;

        this.roomName = roomName;
    }
}
