/*
 * Carries the index of a clicked main tab in the public field pos.
 */
package com.dallevex.domi.module.home.event;

public class MainTabClickEvent {

    public int pos;

    public MainTabClickEvent(int pos) {
        this.pos = pos;
    }
}
