package com.dallevex.mint.common.huyasdk.player;

/**
 * Makes the player that pulls and decodes a linked user's stream.
 */
public class HYMediaPlayerFactory {

    public static BaseHYMediaPlayer createPlayer(boolean useHardDecode, boolean lowLatency, boolean enablePullMode) {
        BaseHYMediaPlayer player = new HYMediaDecodePlayer(useHardDecode);
        player.setLowLatency(lowLatency);
        player.setEnablePullMode(enablePullMode);
        return player;
    }
}
