/*
 * Wraps a TopicInfo with flags; isDraggable reports the draggable field.
 */
package com.dallevex.domi.module.channel.entity;

import com.duowan.DOMI.TopicInfo;
import com.dallevex.commonlib.widget.dragflowlayout.IDraggable;

public class TopicEntity implements IDraggable {
    public TopicInfo topicInfo;
    public boolean draggable = true;
    public boolean delable = true;
    public boolean addable = false;

    /**
     * Sets draggable and delable from the arguments; addable keeps its default false.
     */
    public TopicEntity(TopicInfo topicInfo, boolean delable, boolean draggable) {
        this.topicInfo = topicInfo;
        this.delable = delable;
        this.draggable = draggable;
    }

    /**
     * Leaves topicInfo null and the defaults in place: draggable and delable true, addable false.
     */
    public TopicEntity() {
    }

    @Override
    public boolean isDraggable() {
        return draggable;
    }
}
