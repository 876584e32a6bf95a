/*
 * Makes a platform Fragment a LifecycleOwner by forwarding each callback to a LifecycleRegistry.
 * Create, start and resume are sent after super, and pause, stop and destroy before super.
 * Observers therefore see the fragment fully set up on the way up and still intact on the way
 * down. Subclasses that override these callbacks must call super, or the matching event is never
 * sent.
 */
package com.dallevex.hybrid.flutter.core;

import android.app.Fragment;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A platform Fragment that is a LifecycleOwner: its lifecycle follows the fragment's own
 * callbacks, so observers added through getLifecycle() hear them.
 */
public class BaseLifecycleFragment extends Fragment implements LifecycleOwner {

    /**
     * The registry starts in INITIALIZED, so an observer added before onCreate receives ON_CREATE
     * when it comes.
     */
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
