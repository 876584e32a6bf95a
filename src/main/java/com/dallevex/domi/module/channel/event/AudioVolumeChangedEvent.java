/*
 * Event holding from, domiId, udbId and volume, stored by the constructor exactly as passed.
 */
package com.dallevex.domi.module.channel.event;

public class AudioVolumeChangedEvent {
    public int from;
    public long domiId;
    public long udbId;
    public int volume;

    public AudioVolumeChangedEvent(int from, long domiId, long udbId, int volume) {
        this.from = from;
        this.domiId = domiId;
        this.udbId = udbId;
        this.volume = volume;
    }
}
