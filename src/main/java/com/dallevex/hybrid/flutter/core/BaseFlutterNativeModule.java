package com.dallevex.hybrid.flutter.core;

import android.app.Activity;
import android.app.Fragment;

import com.dallevex.hybrid.flutter.channel.HYFlutterMethodChannel;

import java.lang.ref.WeakReference;

/**
 * A native module Dart calls by getName(). One instance is made per engine channel, through the
 * public no-argument constructor; its @FlutterMethod methods are the functions Dart may call.
 */
public abstract class BaseFlutterNativeModule {

    private WeakReference<HYFlutterMethodChannel> mChannelRef;

    /**
     * @return the name Dart uses for this module
     */
    protected abstract String getName();

    void attach(HYFlutterMethodChannel channel) {
        mChannelRef = new WeakReference<>(channel);
    }

    /**
     * The activity of the page that is in front on this module's engine; null while none is.
     */
    protected Activity getCurrentActivity() {
        IFlutterViewController controller = getCurrentController();
        if (controller == null) {
            return null;
        }
        Fragment fragment = controller.getCurrentFragment();
        return fragment == null ? null : fragment.getActivity();
    }

    protected IFlutterViewController getCurrentController() {
        HYFlutterMethodChannel channel = mChannelRef == null ? null : mChannelRef.get();
        return channel == null ? null : channel.getCurrentController();
    }
}
