/*
 * Overlay that appears when playback finishes and offers a replay button. It is hidden on attach
 * and on detach, shown on player event -99016, and hidden again on -99001 or -99015. Every show or
 * hide in response to player events or taps goes through setPlayCompleteState, which also records
 * the state under KEY_COMPLETE_SHOW in the shared group value where other consumers can read it.
 * Tapping the replay button asks the player to replay, hides the overlay and broadcasts
 * EVENT_CODE_REQUEST_REPLAY. onCreateUiConsumerView must run before onConsumerBind, because bind
 * uses the button that view creation looks up.
 */
package com.dallevex.domi.video.consumer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.domi.R;
import com.dallevex.domi.video.DemandBusinessConstant;
import com.dallevex.nimoplayer.consumer.BaseUiConsumer;

import huya.com.nimoplayer.utils.NiMoBundlePool;

public class CompleteUiConsumer extends BaseUiConsumer implements View.OnClickListener {


    /**
     * Assigned in onCreateUiConsumerView and null until then.
     */
    private ImageView mReplay;

    public CompleteUiConsumer(Context context) {
        super(context);
    }

    @Override
    public void onConsumerEvent(int eventCode, Bundle bundle) {

    }


    @Override
    public void onConsumerBind() {
        super.onConsumerBind();
        mReplay.setSelected(true);

    }

    @Override
    protected void onUiConsumerAttachedToWindow() {
        super.onUiConsumerAttachedToWindow();
        // Starts hidden, so only a completion event or a later state change makes it visible.
        setUiConsumerVisibility(View.GONE);
    }

    @Override
    protected void onUiConsumerDetachedToWindow() {
        super.onUiConsumerDetachedToWindow();
        setUiConsumerVisibility(View.GONE);



    }

    @Override
    public void onConsumerUnBind() {
        super.onConsumerUnBind();
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    /**
     * Sets visibility and the group flag together so the two stay in step.
     */
    private void setPlayCompleteState(boolean isShow) {
        setUiConsumerVisibility(isShow ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean(DemandBusinessConstant.Key.KEY_COMPLETE_SHOW, isShow);

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Either code hides the overlay and stores false under KEY_COMPLETE_SHOW.
            case -99001:
            case -99015: {
                setPlayCompleteState(false);
                break;
            }

            // 播放完成
            case -99016: {

                setPlayCompleteState(true);

                // Sent after the flag is set, so a listener that reads KEY_COMPLETE_SHOW on
                // PLAY_END sees true.
                notifyConsumerEvent(DemandBusinessConstant.UiEvent.EVENT_CODE_PLAY_END, null);
                break;
            }
        }

    }

    @Override
    public View onCreateUiConsumerView(Context context, ViewGroup container) {
        View view = View.inflate(context, R.layout.layout_video_complete, null);
        mReplay = view.findViewById(R.id.demand_complete_play_state);
        mReplay.setOnClickListener(this);
        return view;
    }

    @Override
    public int getUiConsumerLevel() {
        return levelMedium(20);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.demand_complete_play_state: {
                //重播
                Bundle bundle = NiMoBundlePool.obtain();
                bundle.putBoolean("bool_data", true);
                requestReplay(bundle);

                // Hides at once instead of waiting for a player event, and resets the flag to
                // false before REQUEST_REPLAY goes out.
                setPlayCompleteState(false);

                notifyConsumerEvent(DemandBusinessConstant.UiEvent.EVENT_CODE_REQUEST_REPLAY, null);
                break;
            }

        }

    }
}
