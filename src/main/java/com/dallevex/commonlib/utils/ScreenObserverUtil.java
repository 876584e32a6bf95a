/*
 * Reports screen-on, screen-off and user-present events to one ScreenStateListener by registering
 * a broadcast receiver on the application context. startObserver stores the listener, registers
 * the receiver and, by default, immediately reports the current on/off state from PowerManager;
 * shutdownObserver unregisters it. mRegistered records whether registration succeeded, so
 * unregistering is skipped when it failed or already ran.
 */
package com.dallevex.commonlib.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.mtp.api.MTPApi;

public class ScreenObserverUtil {

    public static final int SCREEN_PRESENT = 1;
    public static final int SCREEN_LOCK = 2;
    public static final int SCREEN_UNLOCK = 3;

    private static final String TAG = "ScreenObserverUtil";
    /**
     * The single listener that gets both the initial state and every broadcast; a later
     * startObserver call replaces it.
     */
    private ScreenStateListener mScreenStateListener;
    private boolean mRegistered = false;
    private ScreenBroadcastReceiver mScreenReceiver = null;

    public ScreenObserverUtil() {
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    /**
     * 开启一个对屏幕亮灭的观察者
     *
     * @param listener
     */
    public void startObserver(ScreenStateListener listener) {
        // Passes true so the listener hears the current state right after registration.
        startObserver(listener, true);
    }

    /**
     * 开启一个对屏幕亮灭的观察者
     *
     * @param listener
     */
    public void startObserver(ScreenStateListener listener, boolean getState) {
        mScreenStateListener = listener;
        registerListener();
        if (getState) {
            // Runs after registration, so the listener first gets the present state synchronously
            // and then later changes through broadcasts.
            getScreenState();
        }
    }

    /**
     * 关闭对屏幕亮灭的观察者
     */
    public void shutdownObserver() {
        unregisterListener();
    }

    /**
     * 获取当前屏幕亮灭状态
     */
    @SuppressLint("NewApi")
    private void getScreenState() {
        PowerManager manager = (PowerManager) CommonApplication.getContext().getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager is reported as screen off, since only a confirmed isScreenOn()
        // leads to onScreenOn.
        if (manager != null && manager.isScreenOn()) {
            if (mScreenStateListener != null) {
                mScreenStateListener.onScreenOn();
            }
        } else {
            if (mScreenStateListener != null) {
                mScreenStateListener.onScreenOff();
            }
        }
    }

    /**
     * 启动屏幕广播接收者
     */
    private void registerListener() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            CommonApplication.getContext().registerReceiver(mScreenReceiver, filter);
            // Set only after registerReceiver returns, so a throw leaves it false and
            // shutdownObserver will not try to unregister.
            mRegistered = true;
        } catch (Exception e) {
            Log.e(TAG, "registerListener failed");
            mRegistered = false;
        }
    }

    private void unregisterListener() {
        if (mRegistered) {
            try {
                CommonApplication.getContext().unregisterReceiver(mScreenReceiver);
                // If unregisterReceiver throws, the flag stays true and a later shutdown tries
                // again.
                mRegistered = false;
            } catch (Exception e) {
                Log.e(TAG, "unregisterListener failed");
            }

        }
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each of the three actions added to the filter maps to one listener method; any other
            // action is ignored.
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {  // 开屏
                MTPApi.LOGGER.info(TAG, "screenOn");
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {  // 锁屏
                MTPApi.LOGGER.info(TAG, "screenOff");
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {  // 解锁
                mScreenStateListener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener { // 返回给调用者屏幕状态信息
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
