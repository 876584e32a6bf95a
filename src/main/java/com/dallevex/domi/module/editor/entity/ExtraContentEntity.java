/*
 * A data holder with no behaviour: each public field is a list of one kind of attached content,
 * plus topicTag, a map from Long keys to String values.
 */
package com.dallevex.domi.module.editor.entity;

import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.entity.PlaneTicketEntity;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;

import java.util.List;
import java.util.Map;

public class ExtraContentEntity {

    public List<PictureEntity> picture;

    public List<VideoEntity> video;

    public List<AtEntity> at;

    public List<PostEntity> post;

    public List<VideoTicketEntity> videogameroom;

    public List<VideoTicketEntity> videoroom;

    public List<PlaneTicketEntity> planetticket;

    public Map<Long, String> topicTag;
}
