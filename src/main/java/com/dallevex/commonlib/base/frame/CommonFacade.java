/*
 * Facade that registers with EventBusManager for as long as it lives and turns LoginStateEvent
 * values into onLoginSuccess, onLoginFail or onLogout hooks for subclasses. Registration happens
 * in the constructor and is undone in onDestroy.
 */
package com.dallevex.commonlib.base.frame;

import android.app.Activity;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * CommonFacade
 */

public class CommonFacade extends BaseFacade {

    public CommonFacade(Activity activity) {
        super(activity);
        EventBusManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, which has already destroyed the delegates and
        // released the maps.
        EventBusManager.unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public int getId() {
        return hashCode();
    }

    /**
     * Delivered on the main thread. A `what` value other than the three cases is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent event) {
        if (event == null) {
            return;
        }
        switch (event.what) {
            case LoginStateEvent.LOGIN_SUCCESS:
                onLoginSuccess();
                break;
            case LoginStateEvent.LOGIN_FAIL:
                onLoginFail();
                break;
            case LoginStateEvent.LOGOUT:
                onLogout();
                break;
        }
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public boolean isInvalid() {
        // True when there is no activity or it is finishing.
        return mActivity == null || mActivity.isFinishing();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isDelegateShow() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {

    }

    public void onLogout() {

    }

    public void onLoginSuccess() {

    }

    public void onLoginFail() {

    }
}
