/*
 * Base delegate bound to an activity that tracks alive, paused and hidden flags and mirrors each
 * lifecycle call into its own LifecycleRegistry, so observers can follow it through getLifecycle.
 * It is registered with EventBusManager from construction until onDestroy. Static obtainMessage
 * helpers fill pooled Message objects.
 */
package com.dallevex.commonlib.base.frame;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.EmptyEvent;

import de.greenrobot.event.Subscribe;

/**
 * Delegate
 */
public class Delegate implements IDelegate, LifecycleOwner {

    protected Activity mActivity;
    protected View mView;

    /**
     * Volatile so that reads from other threads, such as in isHostInvalid, see the latest value.
     */
    protected volatile boolean isAlive = false;
    protected volatile boolean isPause = false;
    /**
     * Starts true, so isDelegateShow returns false until onHiddenChanged(false) is called.
     */
    protected boolean isHidden = true;

    public Delegate(Activity activity) {
        this.mActivity = activity;
        EventBusManager.register(this);
        isAlive = true;
    }

    @Override
    public void attachView(View view) {
        this.mView = view;
        // ON_CREATE is sent only here, so lifecycle observers see the delegate as created only
        // once a view is attached.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void onPause() {
        isPause = true;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onResume() {
        isPause = false;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStop() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onStart() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onDestroy() {
        // Marked dead and taken off the bus before observers get ON_DESTROY.
        isAlive = false;
        EventBusManager.unregister(this);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public static Message obtainMessage(int msgId) {
        // Takes a Message from the global pool. A caller that never sends it should recycle it.
        Message message = Message.obtain();
        message.what = msgId;
        return message;
    }

    public static Message obtainMessage(int msgId, int arg1, int arg2) {
        Message message = Message.obtain();
        message.what = msgId;
        message.arg1 = arg1;
        message.arg2 = arg2;
        return message;
    }

    public static Message obtainMessage(int msgId, int arg1, int arg2, Object obj) {
        Message message = Message.obtain();
        message.what = msgId;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        return message;
    }

    public static Message obtainMessage(int msgId, Object obj) {
        Message message = Message.obtain();
        message.what = msgId;
        message.obj = obj;
        return message;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public boolean isPause() {
        // When the host is a BaseActivity, the host's own paused state is used instead of the
        // field set by onPause and onResume.
        if (mActivity instanceof BaseActivity)
            return ((BaseActivity) getActivity()).isPause();
        return isPause;
    }

    public boolean isHostInvalid() {
        // True when there is no activity, it is finishing, or this delegate has been destroyed.
        return mActivity == null || mActivity.isFinishing() || !isAlive;
    }

    public View getView() {
        return mView;
    }

    @Override
    public boolean isDelegateShow() {
        return !isHidden;
    }

    @Subscribe()
    public void onEvent(EmptyEvent event) {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public int getId() {
        return hashCode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Instance initializers run before the constructor body despite their position, so the
     * registry exists before any lifecycle call.
     */
    LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public boolean onBackPressed() {
        // Default: does not consume the back press.
        return false;
    }
}
