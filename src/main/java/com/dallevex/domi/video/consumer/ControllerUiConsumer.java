/*
 * Drives a video player's bottom control bar, which holds a play/pause icon, a seek bar and the
 * current and total time. Player timer ticks, player events and private events all feed updateUI.
 * A seek-bar drag suspends those ticks and posts a debounced seek request when the thumb is
 * released. Shared group values for the complete layout, error layout, orientation and timer flag
 * switch gestures and the bar on or off. Taps fade the bar in or out, and a main-thread message
 * hides it 5 seconds after it is shown unless the timer is re-armed or removed.
 */
package com.dallevex.domi.video.consumer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.video.DemandBusinessConstant;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.nimoplayer.consumer.BaseUiConsumer;
import com.dallevex.nimoplayer.consumer.IOnGroupValueUpdateListener;
import com.dallevex.nimoplayer.player.OnTimerUpdateListener;
import com.dallevex.nimoplayer.touch.OnTouchGestureListener;
import com.dallevex.nimoplayer.utils.TimeUtil;

import huya.com.nimoplayer.demand.bean.DataSource;
import huya.com.nimoplayer.utils.NiMoBundlePool;

public class ControllerUiConsumer extends BaseUiConsumer implements OnTimerUpdateListener, OnTouchGestureListener, View.OnClickListener {
    private static final String TAG = "ControllerUiConsumer";

    /**
     * Single code used by both send and remove, so they always target the same pending auto-hide
     * message.
     */
    private static final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;

    /**
     * Cleared while the complete or error layout shows; single tap, double tap and scroll check it
     * first.
     */
    private boolean mGestureEnable = true;

    private ImageView mStateIcon;
    private SeekBar mSeekBar;
    private TextView mCurrTime;
    private TextView mTotalTime;
    private ObjectAnimator mBottomAnimator;
    private View mBottomContainer;
    /**
     * Pattern picked by TimeUtil.getFormat from the total duration; null forces it to be
     * recomputed on the next timer tick.
     */
    private String mTimeFormat;
    /**
     * Last buffer percent, 0 to 100, scaled into secondary progress; for example, 50 with a total
     * of 200000 gives 100000.
     */
    private int mBufferPercentage;
    /**
     * Pending seek target; -1 means none, and the seek runnable ignores negative values.
     */
    private int mSeekProgress = -1;
    // 拖动进度条期间，不允许更新时间进度条
    private boolean mTimerUpdateProgressEnable = true;
    /**
     * Titles are filled only while this is true; in portrait the title is set to an empty string.
     */
    private boolean mIsLandSpace = false;

    /**
     * Bound to the main looper so the hide message and the seek runnable run on the UI thread,
     * where the views are touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {
                // 超时隐藏
                setControllerState(DemandBusinessConstant.AUTO_HIDE_TYPE, false);
            }
        }
    };

    /**
     * Only the keys returned by filterKeys reach onValueUpdate; it is registered on bind and
     * unregistered on unbind.
     */
    private IOnGroupValueUpdateListener mOnGroupValueUpdateListener = new IOnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[] {
                "complete_show",
                "timer_update_enable",
                "error_show",
                "isLandscape",
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("complete_show")) {
                // Values are unboxed as boolean, so a non-Boolean value throws ClassCastException
                // and a null throws NullPointerException.
                boolean showCompleteLayout = (boolean) value;
                if (showCompleteLayout) {
                    // Hides at once with hide type 1, which also cancels the pending auto-hide.
                    setControllerState(1, false);
                }
                // 完成播放界面时禁用手势控制
                setGestureEnable(!showCompleteLayout);
            } else if (key.equals("error_show")) {
                boolean showErrorLayout = (boolean) value;
                if (showErrorLayout) {
                    setControllerState(1, false);
                }
                setGestureEnable(!showErrorLayout);
            } else if (key.equals("isLandscape")) {
                mIsLandSpace = (boolean) value;
                setSwitchScreenIcon(mIsLandSpace);
            }  else if (key.equals("timer_update_enable")) {
                // Lets other consumers suspend or resume tick-driven progress updates.
                mTimerUpdateProgressEnable = (boolean) value;
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The setProgress call in updateUI also fires this callback with fromUser false, so
            // only drags preview the time; cancelling auto-hide keeps the bar visible during the
            // drag.
            if (fromUser) {
                updateUI(progress, seekBar.getMax());
                removeDelayHiddenMessage();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Keeps onTimerUpdate from moving the thumb under the finger; the seek-complete events
            // or the timer_update_enable group value turn it back on.
            mTimerUpdateProgressEnable = false;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks on release and restarts the 5 second hide timer.
            sendSeekEvent(seekBar.getProgress());
            sendDelayHiddenMessage();
        }
    };

    private float[] mVideoRatio = new float[] { 0.56666666f , 0.5625f};

    private Runnable mSeekEventRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads mSeekProgress when it runs, so only the latest released position is sought.
            if (mSeekProgress < 0) {
                return;
            }
            Bundle bundle = NiMoBundlePool.obtain();
            bundle.putInt("int_data", mSeekProgress);
            KLog.debug(TAG, "requestSeek:  " + mSeekProgress);
            requestSeek(bundle);
        }
    };

    public ControllerUiConsumer(Context context) {
        super(context);
    }

    /**
     * Called from onCreateUiConsumerView; the play/pause icon routes its clicks to onClick.
     */
    private void initView(View view) {
        mCurrTime = view.findViewById(R.id.controller_player_text_view_curr_time);
        mTotalTime = view.findViewById(R.id.controller_player_text_view_total_time);
        mSeekBar = view.findViewById(R.id.controller_player_seek_bar);
        mStateIcon = view.findViewById(R.id.controller_player_image_view_play_state);
        mStateIcon.setOnClickListener(this);

        mBottomContainer = view.findViewById(R.id.controller_player_bottom_container);
    }

    @Override
    public void onConsumerBind() {
        super.onConsumerBind();
        // Uses mSeekBar, so onCreateUiConsumerView must have run before bind or this throws
        // NullPointerException.
        mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    protected void onUiConsumerAttachedToWindow() {
        super.onUiConsumerAttachedToWindow();
        // May be null before a data source is set; setTitle then clears the title.
        DataSource dataSource = (DataSource) getGroupValue().get("data_source");
        setTitle(dataSource);
        // Defaults to true when the key is absent.
        boolean screenSwitchEnable = getGroupValue().getBoolean("screen_switch_enable", true);
        setScreenSwitchEnable(screenSwitchEnable);
    }

    @Override
    protected void onUiConsumerDetachedToWindow() {
        super.onUiConsumerDetachedToWindow();
        // Hides the bar without animation, so isControllerShow reports hidden and the next tap
        // shows it again.
        mBottomContainer.setVisibility(View.GONE);
        mStateIcon.setVisibility(View.GONE);
        removeDelayHiddenMessage();
    }

    @Override
    public void onConsumerUnBind() {
        super.onConsumerUnBind();
        // Stops any running fade and drops its listeners, so they don't touch the views after
        // unbind.
        cancelBottomAnimation();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        removeDelayHiddenMessage();
        // Drops a seek that is still waiting out its delay.
        mHandler.removeCallbacks(mSeekEventRunnable);
    }

    private void sendSeekEvent(int seekProgress) {
        // Also blocks timer ticks until a seek-complete event, so the thumb does not jump back to
        // the old position.
        mTimerUpdateProgressEnable = false;
        mSeekProgress = seekProgress;
        // Remove-then-post debounces: two releases 100 ms apart send one seek, carrying the second
        // value.
        mHandler.removeCallbacks(mSeekEventRunnable);
        mHandler.postDelayed(mSeekEventRunnable, 300);
    }

    private void setTitle(DataSource dataSource) {

        // Fallback order is the title, then the data string; if both are empty the title is left
        // unchanged.
        if (dataSource != null && mIsLandSpace) {
            String title = dataSource.getTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            } else {
                String data = dataSource.getData();
                if (!TextUtils.isEmpty(data)) {
                    setTitle(data);
                }
            }
        } else {
            setTitle("");
        }

    }

    private void setTitle(String title) {

    }

    private void setScreenSwitchEnable(boolean screenSwitchEnable) {

    }

    /**
     * 横竖屏切换时按当前数据源刷新标题
     *
     * @param landSpace 是否为横屏
     */
    private void setSwitchScreenIcon(boolean landSpace) {
        DataSource dataSource = (DataSource) getGroupValue().get("data_source");
        setTitle(dataSource);
    }

    private void setGestureEnable(boolean gestureEnable) {
        mGestureEnable = gestureEnable;
    }

    private void cancelBottomAnimation() {
        // cancel() runs while the listeners are still attached, so a running fade still gets its
        // end callback before the listeners are removed.
        if (mBottomAnimator != null) {
            mBottomAnimator.cancel();
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.removeAllUpdateListeners();
        }
    }

    private void setBottomContainerState(boolean show) {
        mBottomContainer.clearAnimation();
        cancelBottomAnimation();
        // Always starts from a fixed alpha, so reversing mid-fade jumps to 0 or 1 first; the fade
        // lasts 300 ms.
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainer, "alpha", show ? 0f : 1f, show ? 1f : 0f).setDuration(300);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Views become visible at the start so the fade-in shows; on hide they turn GONE
                // only at the end, so the fade-out stays visible.
                if (show) {
                    mBottomContainer.setVisibility(View.VISIBLE);
                    mStateIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    mBottomContainer.setVisibility(View.GONE);
                    mStateIcon.setVisibility(View.GONE);
                }
            }
        });
        mBottomAnimator.start();
    }

    /**
     * Show arms the 5 second auto-hide and hide cancels it; the event tells other consumers the
     * new visibility and its cause.
     */
    private void setControllerState(int hideType, boolean show) {
        if (show) {
            sendDelayHiddenMessage();
        } else {
            removeDelayHiddenMessage();
        }
        Bundle bundle = NiMoBundlePool.obtain();
        bundle.putBoolean("bool_data", show);
        bundle.putInt("controller_hide_type", hideType);
        // 通知控制栏显示状态变化
        notifyConsumerEvent(DemandBusinessConstant.UiEvent.EVENT_CODE_CONTROLLER_VISIBLE, bundle);
        setBottomContainerState(show);
    }

    private boolean isControllerShow() {
        // Checks visibility, not alpha, so during a fade-out the container is still VISIBLE and a
        // tap hides it again rather than showing it.
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    private void toggleController(int hideType) {
        if (isControllerShow()) {
            setControllerState(hideType, false);
        } else {
            setControllerState(hideType, true);
        }
    }

    private void sendDelayHiddenMessage() {
        // Clearing first leaves at most one timeout pending; each call restarts the full 5
        // seconds.
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5000);
    }

    private void removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    private void setCurrTime(int currTime) {
        mCurrTime.setText(TimeUtil.getTime(mTimeFormat, currTime));
    }

    private void setTotalTime(int totalTime) {
        mTotalTime.setText(TimeUtil.getTime(mTimeFormat, totalTime));
    }

    private void setSeekProgress(int currProgress, int totalProgress) {
        // Sets the max only when it changes, which avoids extra layout work on every tick.
        if (mSeekBar.getMax() != totalProgress) {
            mSeekBar.setMax(totalProgress);
        }
        mSeekBar.setProgress(currProgress);
        // For example, 40 percent of a total of 300000 gives a secondary progress of 120000.
        float ratio = mBufferPercentage * 1f / 100;
        setSecondProgress((int) (ratio * totalProgress));
    }

    private void setSecondProgress(int secondProgress) {
        mSeekBar.setSecondaryProgress(secondProgress);
    }

    @Override
    public void onTimerUpdate(int currTime, int totalTime, int bufferPercentage) {
        KLog.debug(TAG, "onTimerUpdate: cur: " + currTime + " total: " + totalTime);
        // Ticks are dropped while a drag or a seek is pending.
        if (!mTimerUpdateProgressEnable) {
            return;
        }
        // The seek-bar max still holds the previous total, so a change in duration picks a new
        // time format.
        if (mTimeFormat == null || totalTime != mSeekBar.getMax()) {
            mTimeFormat = TimeUtil.getFormat(totalTime);
        }
        mBufferPercentage = bufferPercentage;
        updateUI(currTime, totalTime);
    }

    private void updateUI(int currTime, int totalTime) {
        setSeekProgress(currTime, totalTime);
        setCurrTime(currTime);
        setTotalTime(totalTime);
    }

    @Override
    public void onPlayerEvent(int event, Bundle bundle) {
        switch (event) {
            // 播放状态变化：4 暂停，3 播放中
            case -99031:
                // Selected means paused; onClick reads this to choose between resume and pause.
                int playState = bundle.getInt("int_data");
                if (playState == 4) {
                    mStateIcon.setSelected(true);
                } else if (playState == 3) {
                    mStateIcon.setSelected(false);
                }
                break;
            // 缓冲变化
            case -99018:
                int start = bundle.getInt("int_arg1");
                int end = bundle.getInt("int_arg2");
                break;
            // seek 完成后恢复进度更新
            case -99015:
            case -99014:
                // Either seek-complete code re-enables tick-driven progress.
                mTimerUpdateProgressEnable = true;
                break;
            // 数据源已设置
            case -99001:
                KLog.debug(TAG, "On Data source set");
                // reset, set totally again
                mBufferPercentage = 0;
                mTimeFormat = null;
                updateUI(0, 0);
                DataSource dataSource = (DataSource) bundle.getSerializable("serializable_data");
                // Stored under "data_source" for onUiConsumerAttachedToWindow and
                // setSwitchScreenIcon to read later.
                getGroupValue().putObject("data_source", dataSource);
                setTitle(dataSource);
                break;
            default:
                break;

        }
    }

    @Override
    public void onErrorEvent(int errorCode, Bundle bundle) {

    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        // 更新播放时间信息
        if (-201 == eventCode) {
            // Unlike onTimerUpdate, this path ignores mTimerUpdateProgressEnable and leaves the
            // format and buffer unchanged.
            if (bundle == null) {
                return null;
            }
            int currTime = bundle.getInt("int_arg1");
            int totalDuration = bundle.getInt("int_arg2");
            updateUI(currTime, totalDuration);
        }

        return null;
    }

    @Override
    public View onCreateUiConsumerView(Context context, ViewGroup parent) {
        View view = View.inflate(context, R.layout.layout_video_controller, null);
        initView(view);
        return view;
    }

    @Override
    public int getUiConsumerLevel() {
        return levelMedium(1);
    }

    @Override
    public void onDown(MotionEvent e) {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

        // Requests a full-screen toggle only when gestures are enabled and the "only_back_show"
        // flag (default false) is not set.
        boolean onlyBackShow = getGroupValue().getBoolean("only_back_show", false);
        if (mGestureEnable && !onlyBackShow) {
            // 双击切换横屏
            Bundle bundle = NiMoBundlePool.obtain();
            bundle.putInt("landWay", DemandBusinessConstant.VIDEO_FULL_SCREEN_DOUBLE_CLICK);
            notifyConsumerEvent(DemandBusinessConstant.UiEvent.EVENT_CODE_REQUEST_TOGGLE_SCREEN, bundle);
        }
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mGestureEnable) {
            return;
        }
    }

    @Override
    public void onEndGesture() {
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent e) {
        if (!mGestureEnable) {
            return;
        }
        // 点击屏幕切换控制栏
        toggleController(DemandBusinessConstant.CLICK_TYPE);
    }

    @Override
    public void onSingleTapUp(MotionEvent e) {
    }

    @Override
    public void onConsumerEvent(int actionCode, Bundle bundle) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.controller_player_image_view_play_state) {
            // Bundle records the state before the click; the icon flips at once instead of waiting
            // for the player's state event.
            boolean isSelected = mStateIcon.isSelected();
            Bundle bundle = NiMoBundlePool.obtain();
            bundle.putBoolean("play_status", isSelected);
            if (isSelected) {
                requestResume(null);
            } else {
                requestPause(null);
            }
            notifyConsumerEvent(DemandBusinessConstant.UiEvent.EVENT_CODE_REQUEST_PLAY_STATUS, bundle);
            mStateIcon.setSelected(!isSelected);
        }
    }
}
