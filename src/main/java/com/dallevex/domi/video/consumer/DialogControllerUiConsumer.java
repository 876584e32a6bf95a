/*
 * Drives a small video controller view with a cover image, a play/pause icon, a seek bar and
 * current/total time labels, and keeps it in step with a player through the BaseUiConsumer
 * callbacks. Shared group values supply the data source (cover and total time), a switch for
 * timer-driven progress, and an error flag that hides the view. Timer updates, private event -201
 * and data-source events all redraw through updateUI. A finished seek-bar drag pauses timer
 * updates and sends a debounced seek request. The icon click picks play, replay, resume or pause
 * from the icon's selected state and the player state.
 */
package com.dallevex.domi.video.consumer;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.video.DemandBusinessConstant;
import com.dallevex.domi.utils.WeakHandler;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.nimoplayer.consumer.BaseUiConsumer;
import com.dallevex.nimoplayer.consumer.IOnGroupValueUpdateListener;
import com.dallevex.nimoplayer.consumer.PlayerStateGetter;
import com.dallevex.nimoplayer.player.OnTimerUpdateListener;
import com.dallevex.nimoplayer.utils.TimeUtil;

import huya.com.nimoplayer.demand.bean.DataSource;
import huya.com.nimoplayer.utils.NiMoBundlePool;

import java.util.HashMap;

public class DialogControllerUiConsumer extends BaseUiConsumer implements OnTimerUpdateListener, View.OnClickListener {
    private static final String TAG = "DialogControllerUiConsumer";
    private ImageView mIvCover;
    private TextView mCurrTime;
    private TextView mTotalTimeTv;
    private ImageView mStateIcon;
    private SeekBar mSeekBar;
    /**
     * Total duration read from the "time" extra; it is used as the seek bar max when a data source
     * is set.
     */
    private long mTotalTime;
    /**
     * -1 means no seek has been recorded, and the seek runnable skips negative values.
     */
    private int mSeekProgress = -1;
    /**
     * Cleared when a drag ends so timer updates can't overwrite the chosen position; events
     * -99015/-99014 or the "timer_update_enable" group value turn it back on.
     */
    private boolean mTimerUpdateProgressEnable = true;
    private WeakHandler mHandler = new WeakHandler(Looper.getMainLooper());
    /**
     * Built once from a duration by TimeUtil.getFormat and shared by both time labels.
     */
    private String mTimeFormat;
    private DataSource mDataSource;
    /**
     * Last bufferPos from onTimerUpdate, treated as a percentage of max for the secondary
     * progress.
     */
    private int mBufferPercentage;

    private IOnGroupValueUpdateListener mOnGroupValueUpdateListener = new IOnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "play_source",
                    "timer_update_enable",
                    "error_show",
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("error_show")) {
                // A false value leaves visibility as it is; only true hides the controller.
                if ((boolean) value) {
                    setUiConsumerVisibility(View.GONE);
                }
            } else if (key.equals("timer_update_enable")) {
                mTimerUpdateProgressEnable = (boolean) value;
                return;
            } else if (key.equals("play_source")) {
                mDataSource = (DataSource) value;
                mIvCover.setVisibility(View.VISIBLE);
                HashMap<String, String> extra = mDataSource.getExtra();
                // Without extras the cover is still shown, but the total time and labels keep
                // their old values.
                if (extra != null) {
                    String coverUrl = extra.get("cover");
                    if (!TextUtils.isEmpty(coverUrl)) {
                        ApplicationController.getImageLoader().loadImage(coverUrl, mIvCover, 0);
                    }
                    // Long.valueOf throws NumberFormatException when "time" is missing or not
                    // numeric.
                    mTotalTime = Long.valueOf(extra.get("time"));
                    // Kept if a timer update already built a format.
                    if (mTimeFormat == null) {
                        mTimeFormat = TimeUtil.getFormat(mTotalTime);
                    }
                    updateUI(0, mTotalTime);
                }
            }
        }
    };

    public DialogControllerUiConsumer(Context context) {
        super(context);
    }

    private void initView(View view) {
        mIvCover = ((ImageView) view.findViewById(R.id.iv_cover));
        mCurrTime = (TextView) view.findViewById(R.id.controller_player_text_view_curr_time);
        mTotalTimeTv = (TextView) view.findViewById(R.id.controller_player_text_view_total_time);
        mSeekBar = (SeekBar) view.findViewById(R.id.controller_player_seek_bar);
        mStateIcon = (ImageView) view.findViewById(R.id.controller_player_image_view_play_state);
        mStateIcon.setOnClickListener(this);
        // Selected means the icon offers "play", so the first click requests playback.
        mStateIcon.setSelected(true);
    }

    @Override
    public void onConsumerBind() {
        super.onConsumerBind();
        // mSeekBar is dereferenced here, so the view from onCreateUiConsumerView must exist before
        // binding.
        mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    protected void onUiConsumerAttachedToWindow() {
        super.onUiConsumerAttachedToWindow();
        setUiConsumerVisibility(View.VISIBLE);
    }

    @Override
    protected void onUiConsumerDetachedToWindow() {
        super.onUiConsumerDetachedToWindow();
    }

    @Override
    public void onConsumerUnBind() {
        super.onConsumerUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags refresh the labels here; setProgress calls from updateUI arrive with
            // fromUser false.
            if (fromUser) {
                updateUI(progress, seekBar.getMax());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            sendSeekEvent(seekBar.getProgress());
        }
    };

    /**
     * Each call cancels any pending runnable and reschedules it 300 ms later, so quick repeated
     * releases send only the last progress.
     */
    private void sendSeekEvent(int progress) {
        mTimerUpdateProgressEnable = false;
        mSeekProgress = progress;
        mHandler.removeCallbacks(mSeekEventRunnable);
        mHandler.postDelayed(mSeekEventRunnable, 300);
    }

    private Runnable mSeekEventRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing is sent while the stored progress is still -1.
            if (mSeekProgress < 0) {
                return;
            }
            Bundle bundle = NiMoBundlePool.obtain();
            bundle.putInt("int_data", mSeekProgress);
            KLog.debug(TAG, "requestSeek:  " + mSeekProgress);
            requestSeek(bundle);
        }
    };

    private void setCurrTime(int time) {
        // Zero or negative values show a fixed "00:00" without using mTimeFormat.
        if (time <= 0) {
            mCurrTime.setText("00:00");
        } else {
            mCurrTime.setText(TimeUtil.getTime(mTimeFormat, time));
        }
    }

    private void setTotalTime(long time) {
        if (time <= 0) {
            mTotalTimeTv.setText("/00:00");
        } else {
            mTotalTimeTv.setText("/" + TimeUtil.getTime(mTimeFormat, time));
        }
    }

    private void setSeekProgress(int progress, long max) {
        mSeekBar.setProgress(progress);
        if (mSeekBar.getMax() != max) {
            mSeekBar.setMax((int) max);
        }
        // Example: mBufferPercentage 40 with max 200000 gives 0.4 × 200000 = 80000; a zero or
        // negative max clears the buffer bar.
        if (max <= 0) {
            setSecondProgress(0);
        } else {
            setSecondProgress((int) (mBufferPercentage * 1f / 100 * max));
        }
    }

    /**
     * Takes an absolute position on the seek bar's scale, as computed by setSeekProgress.
     */
    private void setSecondProgress(int percentage) {
        mSeekBar.setSecondaryProgress(percentage);
    }

    @Override
    public void onTimerUpdate(int progress, int max, int bufferPos) {
        KLog.debug(TAG, "onTimerUpdate: cur: " + progress + " total: " + max);
        // While disabled, even mBufferPercentage keeps its old value.
        if (!mTimerUpdateProgressEnable) {
            return;
        }
        // Compared with the seek bar max before updateUI changes it, so the format is rebuilt only
        // when the duration differs.
        if (mTimeFormat == null || max != mSeekBar.getMax()) {
            mTimeFormat = TimeUtil.getFormat(max);
        }
        mBufferPercentage = bufferPos;
        updateUI(progress, max);
    }

    private void updateUI(int progress, long max) {
        setSeekProgress(progress, max);
        setCurrTime(progress);
        setTotalTime(max);
    }

    @Override
    public void onConsumerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99010:
                KLog.debug(TAG, "on buffer");
                break;
            case -99016:
                // Shows the controller with the icon selected, offering "play".
                setUiConsumerVisibility(View.VISIBLE);
                mStateIcon.setSelected(true);
                break;
            case -99031:
                int state = bundle.getInt("int_data");
                // 4: paused, 3: playing
                if (state == 4) {
                    mStateIcon.setSelected(true);
                } else if (state == 3) {
                    mStateIcon.setSelected(false);
                }
                // Other state values leave the icon as it is but still show the controller.
                setUiConsumerVisibility(View.VISIBLE);
                break;
            case -99015:
            case -99014:
                // Both codes hide the cover, resume timer-driven progress after a seek, and show
                // the controller.
                mIvCover.setVisibility(View.GONE);
                mTimerUpdateProgressEnable = true;
                setUiConsumerVisibility(View.VISIBLE);
                break;
            case -99018:
                int width = bundle.getInt("int_arg1");
                int height = bundle.getInt("int_arg2");
                setUiConsumerVisibility(View.VISIBLE);
                break;
            case -99001:
                KLog.debug(TAG, "On Data source set");
                // Redraws at progress 0 against mTotalTime from the last play_source; before any
                // play_source it is 0, so both labels read 00:00.
                mBufferPercentage = 0;
                if (mTimeFormat == null) {
                    mTimeFormat = TimeUtil.getFormat(mTotalTime);
                }
                updateUI(0, mTotalTime);

                // 将请求播放数据源的信息传递到groupValue中共享
                DataSource source = (DataSource) bundle.getSerializable("serializable_data");
                getGroupValue().putObject("data_source", source);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        if (eventCode == -201 && bundle != null) {
            // Event -201 carries progress in "int_arg1" and max in "int_arg2", read as a long; a
            // null bundle is ignored, and the method always returns null.
            updateUI(bundle.getInt("int_arg1"), bundle.getLong("int_arg2"));
        }
        return null;
    }

    @Override
    public View onCreateUiConsumerView(Context context, ViewGroup container) {
        View view = View.inflate(context, R.layout.layout_game_dialog_video_controller, null);
        initView(view);
        return view;
    }

    @Override
    public int getUiConsumerLevel() {
        return levelMedium(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.controller_player_image_view_play_state) {
            PlayerStateGetter playerStateGetter = getPlayerStateGetter();
            KLog.debug(TAG, "play state: " + playerStateGetter.getState());
            // Selected means the icon currently offers "play", so any start request goes down this
            // branch.
            boolean select = mStateIcon.isSelected();
            if (select) {
                // 0: idle, 6: playback completed
                if (playerStateGetter.getState() == 0) {
                    // Starts again from mDataSource, the last play_source value, which is still
                    // null if none has arrived.
                    Bundle bundle = NiMoBundlePool.obtain();
                    bundle.putSerializable("serializable_data", mDataSource);
                    requestPlayDataSource(bundle);
                } else if (playerStateGetter.getState() == 6) {
                    Bundle bundle = NiMoBundlePool.obtain();
                    bundle.putBoolean("bool_data", true);
                    requestReplay(bundle);
                    // Besides the replay request, other consumers are told a replay was asked for.
                    notifyConsumerEvent(DemandBusinessConstant.UiEvent.EVENT_CODE_REQUEST_REPLAY, null);
                } else {
                    // Any other state resumes.
                    requestResume(null);
                }
            } else {
                // An unselected icon means playback is running, so the click pauses.
                requestPause(null);
            }
            Bundle bundle = NiMoBundlePool.obtain();
            // true reports that play, replay or resume was requested; false reports a pause.
            bundle.putBoolean("play_status", select);
            notifyConsumerEvent(DemandBusinessConstant.UiEvent.EVENT_CODE_REQUEST_PLAY_STATUS, bundle);

            // The icon flips right away instead of waiting for event -99031 to report the new
            // state.
            mStateIcon.setSelected(!select);

        }
    }
}
