/*
 * Builds two full-size layers: the render view below and the consumer views above, ordered by
 * level. A consumer group is attached by giving each consumer its own event listener and the
 * current StateGetter, and a change listener then keeps later additions and removals in step. The
 * previous group is fully detached first. Player, error and gesture events fan out to the current
 * group's consumers. Producer values are kept, so a group set later still receives them.
 */
package com.dallevex.nimoplayer.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallevex.nimoplayer.consumer.BaseUiConsumer;
import com.dallevex.nimoplayer.consumer.IConsumer;
import com.dallevex.nimoplayer.consumer.IConsumerGroup;
import com.dallevex.nimoplayer.consumer.OnConsumerEventListener;
import com.dallevex.nimoplayer.consumer.StateGetter;
import com.dallevex.nimoplayer.player.LitePlayer;
import com.dallevex.nimoplayer.player.OnTimerUpdateListener;
import com.dallevex.nimoplayer.producer.BaseEventProducer;
import com.dallevex.nimoplayer.touch.OnTouchGestureListener;

import huya.com.nimoplayer.utils.NiMoBundlePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the render view and, above it, the views of the UI consumers of one consumer group,
 * stacked by their level. It hands the player's events and the gestures made on it to the
 * consumers, and the consumers' events to each other and to its listener.
 */
public class LiteContainer extends FrameLayout {

    private final FrameLayout mRenderContainer;
    private final FrameLayout mConsumerContainer;
    private final GestureDetector mGestureDetector;

    private IConsumerGroup mConsumerGroup;
    private StateGetter mStateGetter;
    private OnConsumerEventListener mOnConsumerEventListener;
    private final List<BaseEventProducer> mEventProducers = new ArrayList<>();
    /** Values written by the producers, handed on to every group this container gets. */
    private final Map<String, Object> mProducerValues = new HashMap<>();
    /** The level of each consumer view shown, for stacking. */
    private final Map<View, Integer> mViewLevels = new HashMap<>();

    /**
     * Stores the value and writes it into the current group. A group set later gets it from
     * mProducerValues in setConsumerGroup.
     */
    private final BaseEventProducer.ProducerSender mProducerSender = new BaseEventProducer.ProducerSender() {
        @Override
        public void updateGroupValue(String key, Object value) {
            mProducerValues.put(key, value);
            if (mConsumerGroup != null) {
                mConsumerGroup.getGroupValue().putObject(key, value);
            }
        }
    };

    /**
     * Keeps bindings and views in step with the group after setConsumerGroup has attached its
     * initial members.
     */
    private final IConsumerGroup.OnConsumerGroupChangeListener mGroupChangeListener = new IConsumerGroup.OnConsumerGroupChangeListener() {
        @Override
        public void onConsumerAdded(String name, IConsumer consumer) {
            attachConsumer(consumer);
        }

        @Override
        public void onConsumerRemoved(String name, IConsumer consumer) {
            detachConsumer(consumer);
        }
    };

    public LiteContainer(Context context) {
        super(context);
        mRenderContainer = new FrameLayout(context);
        addView(mRenderContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mConsumerContainer = new FrameLayout(context);
        // Added after the render layer, so consumer views draw, and take touches, above the render
        // view.
        addView(mConsumerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mGestureDetector = new GestureDetector(context, new InternalGestureListener());
    }

    /**
     * Shows the render's view under the consumers, centred; null removes it.
     */
    public void setRenderView(View renderView) {
        mRenderContainer.removeAllViews();
        if (renderView != null) {
            // A view can have only one parent; adding it without this removal would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) renderView.getParent();
            if (parent != null) {
                parent.removeView(renderView);
            }
            mRenderContainer.addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public void setStateGetter(StateGetter stateGetter) {
        mStateGetter = stateGetter;
        // Rebinds the consumers already attached; consumers attached later get the getter in
        // attachConsumer.
        for (IConsumer consumer : consumers()) {
            consumer.bindStateGetter(stateGetter);
        }
    }

    public void setOnConsumerEventListener(OnConsumerEventListener onConsumerEventListener) {
        mOnConsumerEventListener = onConsumerEventListener;
    }

    /**
     * Shows the consumers of the given group instead of those of the previous one.
     */
    public void setConsumerGroup(IConsumerGroup consumerGroup) {
        // The same group again is ignored, so its consumers are not detached and re-added.
        if (consumerGroup == mConsumerGroup) {
            return;
        }
        releaseConsumerGroup();
        mConsumerGroup = consumerGroup;
        if (consumerGroup == null) {
            return;
        }
        // Producer values are written into the group before any consumer is attached.
        for (Map.Entry<String, Object> entry : mProducerValues.entrySet()) {
            consumerGroup.getGroupValue().putObject(entry.getKey(), entry.getValue());
        }
        for (IConsumer consumer : consumerGroup.getConsumers()) {
            attachConsumer(consumer);
        }
        // Registered after the loop; later members arrive through mGroupChangeListener.
        consumerGroup.addOnConsumerGroupChangeListener(mGroupChangeListener);
    }

    private void releaseConsumerGroup() {
        if (mConsumerGroup == null) {
            return;
        }
        // Unsubscribed first, so later changes to the old group no longer reach this container.
        mConsumerGroup.removeOnConsumerGroupChangeListener(mGroupChangeListener);
        for (IConsumer consumer : mConsumerGroup.getConsumers()) {
            detachConsumer(consumer);
        }
        mConsumerGroup = null;
    }

    /**
     * Each consumer gets a listener of its own, so the container knows who sent an event.
     */
    private void attachConsumer(final IConsumer consumer) {
        // The listener captures its consumer, so dispatchConsumerEvent can skip the sender.
        OnConsumerEventListener listener = new OnConsumerEventListener() {
            @Override
            public void onConsumerEvent(int eventCode, Bundle bundle) {
                dispatchConsumerEvent(consumer, eventCode, bundle);
            }
        };
        consumer.bindConsumerEventListener(listener);
        consumer.bindStateGetter(mStateGetter);
        if (consumer instanceof BaseUiConsumer) {
            addConsumerView((BaseUiConsumer) consumer);
        }
    }

    private void detachConsumer(IConsumer consumer) {
        // Cleared, so a detached consumer can no longer send events through this container or read
        // its state.
        consumer.bindConsumerEventListener(null);
        consumer.bindStateGetter(null);
        if (consumer instanceof BaseUiConsumer) {
            View view = ((BaseUiConsumer) consumer).getView();
            // The level entry goes with the view, so the stacking search does not see stale views.
            mViewLevels.remove(view);
            mConsumerContainer.removeView(view);
        }
    }

    /**
     * Puts the view above every view of a lower or equal level.
     */
    private void addConsumerView(BaseUiConsumer consumer) {
        View view = consumer.getView();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        int level = consumer.getUiConsumerLevel();
        // Inserts before the first child of a higher level, or at the end. For example, with
        // levels [0, 0, 5] a level-3 view goes to index 2. A new level-5 view goes after the
        // existing 5, so equal levels keep their adding order.
        int index = mConsumerContainer.getChildCount();
        for (int i = 0; i < mConsumerContainer.getChildCount(); i++) {
            // Views with no entry have a null level and never stop the search.
            Integer childLevel = mViewLevels.get(mConsumerContainer.getChildAt(i));
            if (childLevel != null && childLevel > level) {
                index = i;
                break;
            }
        }
        mViewLevels.put(view, level);
        mConsumerContainer.addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private List<IConsumer> consumers() {
        // An empty list when there is no group, so every dispatch loop does nothing.
        return mConsumerGroup == null ? new ArrayList<IConsumer>() : mConsumerGroup.getConsumers();
    }

    /**
     * A consumer's event goes to the other consumers, then to this container's listener.
     */
    private void dispatchConsumerEvent(IConsumer sender, int eventCode, Bundle bundle) {
        for (IConsumer consumer : consumers()) {
            if (consumer != sender) {
                consumer.onConsumerEvent(eventCode, bundle);
            }
        }
        if (mOnConsumerEventListener != null) {
            mOnConsumerEventListener.onConsumerEvent(eventCode, bundle);
        }
        // The bundle returns to the pool after every receiver has had it, so none may keep it.
        NiMoBundlePool.recycleBundle(bundle);
    }

    /**
     * Progress events (-99019) also go to consumers that listen to the timer.
     */
    public void dispatchPlayEvent(int eventCode, Bundle bundle) {
        List<IConsumer> consumers = consumers();
        // Values are unpacked once. With a null bundle only the generic onPlayerEvent is called.
        if (eventCode == LitePlayer.EVENT_CODE_TIMER_UPDATE && bundle != null) {
            int curr = bundle.getInt("int_arg1");
            int duration = bundle.getInt("int_arg2");
            int bufferPercentage = bundle.getInt("int_arg3");
            for (IConsumer consumer : consumers) {
                if (consumer instanceof OnTimerUpdateListener) {
                    ((OnTimerUpdateListener) consumer).onTimerUpdate(curr, duration, bufferPercentage);
                }
            }
        }
        // Every consumer still gets onPlayerEvent; timer listeners get it after onTimerUpdate.
        for (IConsumer consumer : consumers) {
            consumer.onPlayerEvent(eventCode, bundle);
        }
    }

    public void dispatchErrorEvent(int eventCode, Bundle bundle) {
        for (IConsumer consumer : consumers()) {
            consumer.onErrorEvent(eventCode, bundle);
        }
    }

    public void addEventProducer(BaseEventProducer producer) {
        // Null and already-added producers are ignored, so onAdded runs once per adding.
        if (producer == null || mEventProducers.contains(producer)) {
            return;
        }
        mEventProducers.add(producer);
        // Attached before onAdded, so a producer that sends at once, as NetworkEventProducer does,
        // reaches this container.
        producer.attachSender(mProducerSender);
        producer.onAdded();
    }

    public boolean removeEventProducer(BaseEventProducer producer) {
        boolean removed = mEventProducers.remove(producer);
        if (removed) {
            // onRemoved runs while the sender is still attached; only then is it cleared.
            producer.onRemoved();
            producer.attachSender(null);
        }
        return removed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // End-of-gesture goes out before the detector sees the event.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (IConsumer consumer : consumers()) {
                if (consumer instanceof OnTouchGestureListener) {
                    ((OnTouchGestureListener) consumer).onEndGesture();
                }
            }
        }
        // Claiming ACTION_DOWN keeps the rest of the gesture coming to this view.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event) || action == MotionEvent.ACTION_DOWN;
    }

    /**
     * Leaves the group and frees the producers and the render view.
     */
    public void destroy() {
        // Each producer is destroyed and unhooked. The kept values are cleared, so none reach a
        // later group.
        for (BaseEventProducer producer : mEventProducers) {
            producer.destroy();
            producer.attachSender(null);
        }
        mEventProducers.clear();
        // Cleared before releaseConsumerGroup; the old group keeps the values already written into
        // it.
        mProducerValues.clear();
        releaseConsumerGroup();
        mRenderContainer.removeAllViews();
    }

    private List<OnTouchGestureListener> gestureListeners() {
        // Rebuilt from the current group for each callback, so membership changes take effect at
        // once.
        List<OnTouchGestureListener> listeners = new ArrayList<>();
        for (IConsumer consumer : consumers()) {
            if (consumer instanceof OnTouchGestureListener) {
                listeners.add((OnTouchGestureListener) consumer);
            }
        }
        return listeners;
    }

    /**
     * Every callback returns true, marking the event as consumed for GestureDetector.
     */
    private class InternalGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            for (OnTouchGestureListener listener : gestureListeners()) {
                listener.onDown(e);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (OnTouchGestureListener listener : gestureListeners()) {
                listener.onSingleTapUp(e);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (OnTouchGestureListener listener : gestureListeners()) {
                listener.onSingleTapConfirmed(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            for (OnTouchGestureListener listener : gestureListeners()) {
                listener.onDoubleTap(e);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            for (OnTouchGestureListener listener : gestureListeners()) {
                listener.onScroll(e1, e2, distanceX, distanceY);
            }
            return true;
        }
    }
}
