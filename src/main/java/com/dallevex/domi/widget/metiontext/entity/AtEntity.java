/*
 * Identifies a mentioned user by uid and nickname. DomiAtFilter keys its map by atUid and matches
 * typed mentions by atNick.
 */
package com.dallevex.domi.widget.metiontext.entity;

/**
 * At 信息Entity.
 */
public class AtEntity {
    public long atUid;

    public String atNick;
}
