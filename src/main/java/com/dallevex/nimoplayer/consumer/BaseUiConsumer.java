package com.dallevex.nimoplayer.consumer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.nimoplayer.liteassist.InterEvent;

/**
 * A consumer with a view that the container lays over the video. The view is built in the
 * constructor, so it exists before the consumer is bound to a group. Views are stacked by
 * getUiConsumerLevel(): a higher level lies on top.
 */
public abstract class BaseUiConsumer implements IConsumer, View.OnAttachStateChangeListener {

    private static final int LEVEL_MEDIUM = 1 << 5;
    private static final int LEVEL_PRIORITY_MAX = LEVEL_MEDIUM - 1;

    private final Context mContext;
    private final View mView;
    private IConsumerGroup mConsumerGroup;
    private StateGetter mStateGetter;
    private OnConsumerEventListener mOnConsumerEventListener;

    public BaseUiConsumer(Context context) {
        mContext = context;
        mView = onCreateUiConsumerView(context, null);
        mView.addOnAttachStateChangeListener(this);
    }

    public abstract View onCreateUiConsumerView(Context context, ViewGroup container);

    public final View getView() {
        return mView;
    }

    public final Context getContext() {
        return mContext;
    }

    /**
     * Where the view lies among the consumer views; see levelMedium.
     */
    public int getUiConsumerLevel() {
        return levelMedium(0);
    }

    /**
     * A level in the medium band; priority 0 to 31, higher lies on top.
     */
    protected final int levelMedium(int priority) {
        return LEVEL_MEDIUM + Math.max(0, Math.min(priority, LEVEL_PRIORITY_MAX));
    }

    public final void setUiConsumerVisibility(int visibility) {
        mView.setVisibility(visibility);
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        onUiConsumerAttachedToWindow();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        onUiConsumerDetachedToWindow();
    }

    protected void onUiConsumerAttachedToWindow() {
    }

    protected void onUiConsumerDetachedToWindow() {
    }

    @Override
    public final void bindGroup(IConsumerGroup consumerGroup) {
        mConsumerGroup = consumerGroup;
    }

    @Override
    public final void bindStateGetter(StateGetter stateGetter) {
        mStateGetter = stateGetter;
    }

    @Override
    public final void bindConsumerEventListener(OnConsumerEventListener listener) {
        mOnConsumerEventListener = listener;
    }

    @Override
    public void onConsumerBind() {
    }

    @Override
    public void onConsumerUnBind() {
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    /**
     * The values shared by the group; null while the consumer is in no group.
     */
    protected final GroupValue getGroupValue() {
        return mConsumerGroup == null ? null : mConsumerGroup.getGroupValue();
    }

    /**
     * The player's state; null while the consumer is shown in no container.
     */
    protected final PlayerStateGetter getPlayerStateGetter() {
        return mStateGetter == null ? null : mStateGetter.getPlayerStateGetter();
    }

    /**
     * Sends an event to the other consumers and to the player's owner. Dropped while the consumer
     * is shown in no container.
     */
    protected final void notifyConsumerEvent(int eventCode, Bundle bundle) {
        if (mOnConsumerEventListener != null) {
            mOnConsumerEventListener.onConsumerEvent(eventCode, bundle);
        }
    }

    protected final void requestPause(Bundle bundle) {
        notifyConsumerEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyConsumerEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    /**
     * "int_data": the position in milliseconds.
     */
    protected final void requestSeek(Bundle bundle) {
        notifyConsumerEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
    }

    protected final void requestRetry(Bundle bundle) {
        notifyConsumerEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyConsumerEvent(InterEvent.CODE_REQUEST_REPLAY, bundle);
    }

    /**
     * "serializable_data": the DataSource to play.
     */
    protected final void requestPlayDataSource(Bundle bundle) {
        notifyConsumerEvent(InterEvent.CODE_REQUEST_PLAY_DATA_SOURCE, bundle);
    }
}
