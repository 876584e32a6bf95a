package com.dallevex.domi.module.channel.voiceRoom.impl;

import com.duowan.ark.ArkValue;
import com.duowan.ark.module.ArkModule;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.hysdk.HYSDkWrapper;
import com.dallevex.domi.login.entity.UdbLoginEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Keeps the media SDK initialised and its user logged in, which the voice room needs before it
 * can join. The SDK is set up when the module starts, the user is logged in when the app login
 * succeeds, and the SDK's login verify result decides isLoginSuccess.
 */
public class MediaServerManager extends ArkModule {
    private static final String TAG = "MediaServerManager";

    private volatile boolean mInitSuccess;
    private volatile boolean mLoginSuccess;

    private final HYLiveGlobalListenerAdapter mGlobalListener = new HYLiveGlobalListenerAdapter() {
        @Override
        public void onSdkInitResult(boolean result) {
            KLog.info(TAG, "media sdk init result: %b", result);
            mInitSuccess = result;
        }

        @Override
        public void onLoginVerify(int result) {
            KLog.info(TAG, "media server login verify: %d", result);
            mLoginSuccess = result == 0;
        }
    };

    public MediaServerManager() {
        EventBusManager.register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        HYSDkWrapper.registerListener(mGlobalListener);
        mInitSuccess = HYSDkWrapper.init(ArkValue.gContext);
        // An app login that finished before this module started still logs in the media server.
        if (UserManager.getInstance().isLogined()) {
            loginMediaServer();
        }
    }

    public boolean isLoginSuccess() {
        return mLoginSuccess;
    }

    /**
     * Logs the current user in to the media server; the result arrives through onLoginVerify.
     * The listener is registered again first, since other parts of the app may have set their own
     * global listener on the SDK meanwhile.
     */
    public void loginMediaServer() {
        if (!UserManager.getInstance().isLogined()) {
            KLog.info(TAG, "loginMediaServer: no user logged in");
            return;
        }
        if (!mInitSuccess) {
            mInitSuccess = HYSDkWrapper.init(ArkValue.gContext);
        }
        HYSDkWrapper.registerListener(mGlobalListener);
        UdbLoginEntity loginEntity = UserManager.getInstance().getLocalLoginData();
        String token = loginEntity != null && loginEntity.token != null ? loginEntity.token : "";
        HYSDkWrapper.loginServer(UserManager.getInstance().getLoginDomiId(), token);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent event) {
        if (event.what == LoginStateEvent.LOGIN_SUCCESS) {
            mLoginSuccess = false;
            loginMediaServer();
        } else if (event.what == LoginStateEvent.LOGOUT) {
            mLoginSuccess = false;
        }
    }
}
