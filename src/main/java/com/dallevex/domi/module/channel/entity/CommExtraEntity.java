/*
 * Holds optional extra data as public lists of mentions, pictures, videos, posts, tickets and two
 * room lists, plus one reply target; any field left unset stays null.
 */
package com.dallevex.domi.module.channel.entity;

import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.entity.PlaneTicketEntity;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;

import java.util.List;

public class CommExtraEntity {
    public List<AtEntity> at;
    public List<CommPicEntity> picture;
    public List<CommVideoEntity> video;
    public List<PostEntity> post;
    public List<PlaneTicketEntity> planetticket;
    public List<VideoTicketEntity> videogameroom;
    public List<VideoTicketEntity> videoroom;
    public CommReplyEntity reply;
}
