/*
 * Factory singleton for the two halves of on-demand playback: a RenderHuyaView used as the IRender
 * and a HyVodPlayer used as the BaseInternalPlayer. The render view's holder later binds them by
 * giving the player the view. Each call builds a new object; only the manager itself is shared.
 */
package com.hy.nimomediawrapper.api;

import android.content.Context;

import com.hy.nimomediawrapper.hyproxy.HyVodPlayer;
import com.hy.nimomediawrapper.hyproxy.RenderHuyaView;

import huya.com.nimoplayer.demand.player.BaseInternalPlayer;
import huya.com.nimoplayer.demand.render.IRender;

public class AVVodPlayerManager {
    private static final String TAG = AVVodPlayerManager.class.getName();
    private static volatile AVVodPlayerManager mInstance;

    public static AVVodPlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (AVVodPlayerManager.class) {
                if (mInstance == null) {
                    mInstance = new AVVodPlayerManager();
                }
            }
        }
        return mInstance;
    }

    public IRender createRender(Context context) {
        return new RenderHuyaView(context);
    }

    public BaseInternalPlayer createPlayer() {
        // Each new HyVodPlayer creates its own SDK player in its constructor.
        return new HyVodPlayer();
    }
}
