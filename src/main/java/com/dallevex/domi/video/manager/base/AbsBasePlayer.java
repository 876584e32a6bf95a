/*
 * Wraps one lite player and forwards calls to it, adding fan-out of player, error and consumer
 * events to any number of registered listeners. Subclasses supply the player and two init hooks
 * that the constructor calls in order, plus three event hooks that run before the registered
 * listeners for each event. Internal listeners are handed to the player only in attachContainer,
 * so no events reach hooks or listeners until a container is attached. Consumer-group calls go
 * through the player's current group and quietly do nothing when none is set.
 */
package com.dallevex.domi.video.manager.base;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.nimoplayer.LiteNiMoPlayerManager;
import com.dallevex.nimoplayer.consumer.GroupValue;
import com.dallevex.nimoplayer.consumer.IConsumer;
import com.dallevex.nimoplayer.consumer.IConsumerGroup;
import com.dallevex.nimoplayer.consumer.IOnGroupValueUpdateListener;
import com.dallevex.nimoplayer.consumer.OnConsumerEventListener;

import huya.com.nimoplayer.demand.bean.DataSource;
import huya.com.nimoplayer.demand.event.OnErrorEventListener;
import huya.com.nimoplayer.demand.event.OnPlayerEventListener;
import huya.com.nimoplayer.mediacodec.decode.NiMoCaptureFrameCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBasePlayer implements IPlayerBase {

    private LiteNiMoPlayerManager mLitePlayer;
    private List<OnPlayerEventListener> mOnPlayerEventListeners;
    private List<OnErrorEventListener> mOnErrorEventListeners;
    private List<OnConsumerEventListener> mOnConsumerEventListeners;

    /**
     * Calls overridable methods during construction: subclass overrides run before the subclass
     * constructor body and before its field initialisers, so they must not depend on subclass
     * instance state.
     */
    protected AbsBasePlayer() {
        onInitBefore();

        // Listener lists are created after the player, so onCreateLitePlayer must not register
        // listeners through this class; onInitAfter can.
        mLitePlayer = onCreateLitePlayer();
        mOnPlayerEventListeners = new ArrayList<>();
        mOnErrorEventListeners = new ArrayList<>();
        mOnConsumerEventListeners = new ArrayList<>();

        onInitAfter();
    }

    protected abstract void onInitBefore();

    protected abstract LiteNiMoPlayerManager onCreateLitePlayer();

    protected abstract void onInitAfter();

    /**********
     * 		Delegate play event & error event
     **********/
    private OnPlayerEventListener mInternalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int code, Bundle bundle) {
            // The subclass hook sees each event first, then every registered listener in insertion
            // order.
            onCallBackPlayerEvent(code, bundle);
            callBackPlayerEventListeners(code, bundle);
        }
    };

    protected abstract void onCallBackPlayerEvent(int code, Bundle bundle);

    private OnErrorEventListener mInternalErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int code, Bundle bundle) {
            onCallBackErrorEvent(code, bundle);
            callBackErrorEventListeners(code, bundle);
        }
    };

    protected abstract void onCallBackErrorEvent(int code, Bundle bundle);

    private OnConsumerEventListener mInternalConsumerEventListener = new OnConsumerEventListener() {
        @Override
        public void onConsumerEvent(int code, Bundle bundle) {
            // Same order as player events; returning early inside the subclass hook does not stop
            // delivery to these listeners.
            onCallBackConsumerEvent(code, bundle);
            callBackConsumerEventListeners(code, bundle);
        }
    };

    protected abstract void onCallBackConsumerEvent(int code, Bundle bundle);

    @Override
    public void addOnPlayerEventListener(OnPlayerEventListener listener) {
        // contains uses equals, so adding an equal listener again does nothing and each listener
        // gets one call per event.
        if (mOnPlayerEventListeners.contains(listener)) {
            return;
        }
        mOnPlayerEventListeners.add(listener);
    }

    @Override
    public boolean removePlayerEventListener(OnPlayerEventListener listener) {
        // Returns false when the listener was never registered.
        return mOnPlayerEventListeners.remove(listener);
    }

    @Override
    public void addOnErrorEventListener(OnErrorEventListener listener) {
        if (mOnErrorEventListeners.contains(listener)) {
            return;
        }
        mOnErrorEventListeners.add(listener);
    }

    @Override
    public boolean removeErrorEventListener(OnErrorEventListener listener) {
        return mOnErrorEventListeners.remove(listener);
    }

    @Override
    public void addOnConsumerEventListener(OnConsumerEventListener listener) {
        if (mOnConsumerEventListeners.contains(listener)) {
            return;
        }
        mOnConsumerEventListeners.add(listener);
    }

    @Override
    public boolean removeConsumerEventListener(OnConsumerEventListener listener) {
        return mOnConsumerEventListeners.remove(listener);
    }

    private void callBackPlayerEventListeners(int code, Bundle bundle) {
        // Listeners must not add or remove listeners of the same kind from inside a callback,
        // since this loop walks the live ArrayList with its fail-fast iterator.
        for (OnPlayerEventListener l : mOnPlayerEventListeners) {
            l.onPlayerEvent(code, bundle);
        }
    }

    private void callBackErrorEventListeners(int code, Bundle bundle) {
        for (OnErrorEventListener l : mOnErrorEventListeners) {
            l.onErrorEvent(code, bundle);
        }
    }

    private void callBackConsumerEventListeners(int code, Bundle bundle) {
        for (OnConsumerEventListener l : mOnConsumerEventListeners) {
            l.onConsumerEvent(code, bundle);
        }
    }

    private void attachListener() {
        // Called on every attachContainer, setting the same three internal listeners each time.
        mLitePlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        mLitePlayer.setOnErrorEventListener(mInternalErrorEventListener);
        mLitePlayer.setOnConsumerEventListener(mInternalConsumerEventListener);
    }

    /**********
     * 		Delegate consumer group & consumer
     **********/
    @Override
    public GroupValue getGroupValue() {
        IConsumerGroup consumerGroup = getConsumerGroup();
        // Null when no group is installed; the methods below treat that as nothing to do.
        return consumerGroup == null ? null : consumerGroup.getGroupValue();
    }

    @Override
    public void updateGroupValue(String key, Object value) {
        // Writes are dropped while no group is set, including any made before setConsumerGroup.
        GroupValue groupValue = getGroupValue();
        if (groupValue != null) {
            groupValue.putObject(key, value);
        }
    }

    @Override
    public void registerOnGroupValueUpdateListener(IOnGroupValueUpdateListener listener) {
        GroupValue groupValue = getGroupValue();
        if (groupValue != null) {
            groupValue.registerOnGroupValueUpdateListener(listener);
        }
    }

    @Override
    public void unregisterOnGroupValueUpdateListener(IOnGroupValueUpdateListener listener) {
        GroupValue groupValue = getGroupValue();
        if (groupValue != null) {
            groupValue.unregisterOnGroupValueUpdateListener(listener);
        }
    }

    @Override
    public void setConsumerGroup(IConsumerGroup consumerGroup) {
        // The group lives on the lite player, so getConsumerGroup reflects whatever was last set
        // there.
        mLitePlayer.setConsumerGroup(consumerGroup);
    }

    @Override
    public IConsumerGroup getConsumerGroup() {
        return mLitePlayer.getConsumerGroup();
    }

    @Override
    public final void removeConsumer(String name) {
        IConsumerGroup consumerGroup = getConsumerGroup();
        if (consumerGroup != null) {
            consumerGroup.removeConsumer(name);
        }
    }

    @Override
    public <T extends IConsumer> T getConsumer(String name) {
        IConsumerGroup consumerGroup = getConsumerGroup();
        if (consumerGroup != null) {
            return consumerGroup.getConsumer(name);
        }
        return null;
    }

    @Override
    public final void addConsumer(String name, IConsumer consumer) {
        // Consumers added before a group is installed are silently discarded.
        IConsumerGroup consumerGroup = getConsumerGroup();
        if (consumerGroup != null) {
            consumerGroup.addConsumer(name, consumer);
        }
    }

    /**********
     * 		Operate LiteNiMoPlayer
     **********/
    @Override
    public void attachContainer(ViewGroup container) {
        this.attachContainer(container, true);
    }

    public void attachContainer(ViewGroup container, boolean addSpecialRender) {
        mLitePlayer.attachContainer(container, addSpecialRender);
        // Event delivery starts here, not at construction or at play.
        attachListener();
    }

    public void captureBitmap(int width, int height, NiMoCaptureFrameCallback callback) {
    	mLitePlayer.captureBitmap(width, height, callback);
    }
    
    protected abstract void onSetDataSource(DataSource dataSource);

    @Override
    public void play(DataSource ds) {
        play(ds, false);
    }

    @Override
    public void play(DataSource ds, boolean isPlayImmediately) {
        // The subclass hook sees the source before the player does; play(ds) passes false for
        // isPlayImmediately.
        onSetDataSource(ds);
        mLitePlayer.setDataSource(ds);
        mLitePlayer.play(isPlayImmediately);
    }

    @Override
    public void captureFrame(int width, int height, NiMoCaptureFrameCallback listener) {
        // Same capture path as captureBitmap.
        mLitePlayer.captureBitmap(width, height, listener);
    }

    @Override
    public boolean isInPlaybackState() {
        int state = getState();
        KLog.debug("absplayer","getState: " + state);

        // Logs the state on each call; these six raw state codes count as not in playback, and any
        // other code, for example 3 or 4, returns true.
        if (state == -2
                || state == -1
                || state == 0
                || state == 1
                || state == 6
                || state == 5) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isPlaying() {
        return mLitePlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return mLitePlayer.getCurrentPosition();
    }

    @Override
    public int getState() {
        return mLitePlayer.getState();
    }

    @Override
    public void pause() {
    	mLitePlayer.pause();
    }

    @Override
    public void resume() {
    	mLitePlayer.resume();
    }

    @Override
    public void stop() {
    	mLitePlayer.stop();
    }

    @Override
    public void reset() {
    	mLitePlayer.reset();
    }

    @Override
    public void rePlay(int delaySeconds, boolean showResume) {
    	mLitePlayer.rePlay(delaySeconds, showResume);
    }

    @Override
    public boolean destroy(ViewGroup container) {
        // Listener lists and consumers are cleared only when the player reports a successful
        // destroy; on false everything stays registered.
        if (mLitePlayer.destroy(container)) {
            mOnPlayerEventListeners.clear();
            mOnErrorEventListeners.clear();
            mOnConsumerEventListeners.clear();
            // Fetched from the player after its destroy; the consumers are cleared, but this code
            // does not unset the group itself.
            IConsumerGroup consumerGroup = getConsumerGroup();
            if (consumerGroup != null) {
                consumerGroup.clearConsumers();
            }
            return true;
        }
        return false;
    }
}
