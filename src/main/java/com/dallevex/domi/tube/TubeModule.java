/*
 * Connects the app module lifecycle, long-link callbacks and login events to TubeManager. On start
 * it subscribes to the event bus and registers itself as a push listener. A logged-in link state
 * or a login success turns the tube on, and a login failure or logout turns it off. Pushed
 * messages are forwarded to TubeManager, and decoded HeartBeatChangeNotice events feed back a new
 * heartbeat interval.
 */
package com.dallevex.domi.tube;

import com.duowan.DOMI.HeartBeatChangeNotice;
import com.duowan.ark.module.ArkModule;
import com.duowan.ark.util.KLog;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class TubeModule extends ArkModule implements NSLongLinkApi.PushListener {

    private static final String TAG = "TubeModule";

    @Override
    public void onStart() {
        super.onStart();
        EventBusManager.register(this);
        // Receiving pushes here is what feeds TubeManager.handleMessage, which still discards them
        // until connectTube has run.
        NS.get(NSLongLinkApi.class).addPushListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusManager.unregister(this);
    }

    @Override
    public void onLinkStateChange(int state) {
        KLog.debug(TAG, "onLinkStateChange: " + state);
        // 4: long link logged in
        if (state == NSLongLinkApi.LINK_STATE_LOGGED_IN) {
            TubeManager.getInstance().connectTube();
        }
    }

    @Override
    public void onPush(NSLongLinkApi.HySignalMessage message) {
        TubeManager.getInstance().handleMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent event) {
        if (event == null) {
            return;
        }

        switch (event.what) {
            // login failed
            case LoginStateEvent.LOGIN_FAIL:

                KLog.debug(TAG, "LOGIN_FAIL disconnect tube");
                TubeManager.getInstance().disConnectTube();

                break;
            // login succeeded
            case LoginStateEvent.LOGIN_SUCCESS:
                // Either this login event or the logged-in link state can connect the tube, so
                // connectTube may be called more than once in a session.
                TubeManager.getInstance().connectTube();

                break;
            // logged out
            case LoginStateEvent.LOGOUT:
                KLog.debug(TAG, "LOGOUT disconnect tube");
                TubeManager.getInstance().disConnectTube();

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(HeartBeatChangeNotice hearBeatChangeNotice) {
        int interval = hearBeatChangeNotice.getIHeartBeat();
        // Zero or negative intervals are ignored, so the current heartbeat interval stays in
        // effect.
        if (interval > 0) {
            TubeManager.getInstance().changeHeartbeatInterval(interval);
        }
    }
}
