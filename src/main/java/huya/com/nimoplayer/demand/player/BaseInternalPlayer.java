package huya.com.nimoplayer.demand.player;

import android.os.Bundle;
import android.view.View;

import huya.com.nimoplayer.demand.event.OnErrorEventListener;
import huya.com.nimoplayer.demand.event.OnPlayerEventListener;
import huya.com.nimoplayer.utils.NiMoBundlePool;

/**
 * Base of the players that drive a decoder. It keeps the state and the buffer percentage and hands
 * events to the listeners; subclasses report through updateStatus and the submit methods.
 */
public abstract class BaseInternalPlayer implements IPlayer {

    /** Player event: the state changed; "int_data" holds the new state. */
    public static final int EVENT_CODE_STATUS_CHANGE = -99031;
    /** Player event: buffering progress; "int_data" holds the percentage. */
    public static final int EVENT_CODE_BUFFERING_UPDATE = -99012;

    private int mCurrentState = 0;
    private int mBufferPercentage;

    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    /**
     * Shows the video in the given view; a player only takes the kind of view it draws into.
     */
    public abstract void addVideoView(View view);

    @Override
    public final void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mOnPlayerEventListener = onPlayerEventListener;
    }

    @Override
    public final void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        mOnErrorEventListener = onErrorEventListener;
    }

    /**
     * Stores the state and reports it as a -99031 event, so listeners see every change.
     */
    protected final void updateStatus(int status) {
        mCurrentState = status;
        Bundle bundle = NiMoBundlePool.obtain();
        bundle.putInt("int_data", status);
        submitPlayerEvent(EVENT_CODE_STATUS_CHANGE, bundle);
    }

    @Override
    public final int getState() {
        return mCurrentState;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    protected final void submitBufferingUpdate(int bufferPercentage, Bundle extra) {
        mBufferPercentage = bufferPercentage;
        Bundle bundle = extra != null ? extra : NiMoBundlePool.obtain();
        bundle.putInt("int_data", bufferPercentage);
        submitPlayerEvent(EVENT_CODE_BUFFERING_UPDATE, bundle);
    }

    /**
     * The bundle goes back to the pool once the listener has seen it.
     */
    protected final void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
        NiMoBundlePool.recycleBundle(bundle);
    }

    protected final void submitErrorEvent(int eventCode, Bundle bundle) {
        if (mOnErrorEventListener != null) {
            mOnErrorEventListener.onErrorEvent(eventCode, bundle);
        }
        NiMoBundlePool.recycleBundle(bundle);
    }
}
