package com.dallevex.nimoplayer.liteassist;

import android.os.Bundle;

import java.io.Serializable;

import huya.com.nimoplayer.demand.bean.DataSource;

/**
 * Carries out the requests that consumers send (InterEvent codes) on the player. Each request has
 * its own method, so a subclass can change one of them.
 */
public class OnAssistPlayEventHandler {

    public void onAssistHandle(LiteAssistPlay assistPlay, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                requestPause(assistPlay, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                requestResume(assistPlay, bundle);
                break;
            case InterEvent.CODE_REQUEST_SEEK:
                requestSeek(assistPlay, bundle);
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                requestRetry(assistPlay, bundle);
                break;
            case InterEvent.CODE_REQUEST_REPLAY:
                requestReplay(assistPlay, bundle);
                break;
            case InterEvent.CODE_REQUEST_PLAY_DATA_SOURCE:
                requestPlayDataSource(assistPlay, bundle);
                break;
            default:
                break;
        }
    }

    public void requestPause(LiteAssistPlay assistPlay, Bundle bundle) {
        assistPlay.pause();
    }

    public void requestResume(LiteAssistPlay assistPlay, Bundle bundle) {
        assistPlay.resume();
    }

    /**
     * "int_data" holds the position; without a bundle nothing happens.
     */
    public void requestSeek(LiteAssistPlay assistPlay, Bundle bundle) {
        if (bundle != null) {
            assistPlay.seekTo(bundle.getInt("int_data"));
        }
    }

    /**
     * Plays the source again as a retry. Without an "int_data" position the player goes on from
     * its play record, i.e. where the failed playback stopped.
     */
    public void requestRetry(LiteAssistPlay assistPlay, Bundle bundle) {
        int position = bundle != null ? bundle.getInt("int_data", 0) : 0;
        assistPlay.rePlay(position, false);
    }

    /**
     * Plays the source again from the start.
     */
    public void requestReplay(LiteAssistPlay assistPlay, Bundle bundle) {
        assistPlay.rePlay(0, true);
    }

    /**
     * "serializable_data" holds the DataSource to play.
     */
    public void requestPlayDataSource(LiteAssistPlay assistPlay, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Serializable data = bundle.getSerializable("serializable_data");
        if (data instanceof DataSource) {
            assistPlay.setDataSource((DataSource) data);
            assistPlay.play();
        }
    }
}
