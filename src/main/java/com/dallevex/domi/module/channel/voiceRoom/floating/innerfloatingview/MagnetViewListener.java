/*
 * Callbacks for the removal of, and clicks on, a floating magnet view.
 */
package com.dallevex.domi.module.channel.voiceRoom.floating.innerfloatingview;

public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);

}
