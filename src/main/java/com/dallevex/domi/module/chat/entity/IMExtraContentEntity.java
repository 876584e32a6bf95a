/*
 * Holds a message's optional extras: a reply reference and a list of AtEntity entries.
 */
package com.dallevex.domi.module.chat.entity;

import com.dallevex.domi.widget.metiontext.entity.AtEntity;

import java.util.List;

/**
 * Im Msg ExtraContent 对象
 */
public class IMExtraContentEntity {
    public IMReplyMsgEntity reply;
    public List<AtEntity> at;
}
