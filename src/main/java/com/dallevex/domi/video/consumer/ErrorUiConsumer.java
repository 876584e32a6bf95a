package com.dallevex.domi.video.consumer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.domi.video.DemandBusinessConstant;
import com.dallevex.nimoplayer.consumer.BaseUiConsumer;

import huya.com.nimoplayer.utils.NiMoBundlePool;

/**
 * Overlay shown when playback fails: a message and a retry button over the video. It mirrors its
 * visibility into the group value under KEY_ERROR_SHOW, which the controllers read to step
 * aside. A tap retries the source and hides the overlay; a new source or the first rendered frame
 * hides it too.
 */
public class ErrorUiConsumer extends BaseUiConsumer implements View.OnClickListener {

    public ErrorUiConsumer(Context context) {
        super(context);
    }

    @Override
    public void onConsumerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    protected void onUiConsumerAttachedToWindow() {
        super.onUiConsumerAttachedToWindow();
        setUiConsumerVisibility(View.GONE);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setErrorState(true);
        notifyConsumerEvent(DemandBusinessConstant.UiEvent.EVENT_CODE_ERROR_SHOW, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // A new data source, or the first frame on screen: playback works again.
            case -99001:
            case -99015:
                setErrorState(false);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps view visibility and the shared KEY_ERROR_SHOW flag in step.
     */
    private void setErrorState(boolean isShow) {
        setUiConsumerVisibility(isShow ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean(DemandBusinessConstant.Key.KEY_ERROR_SHOW, isShow);
    }

    @Override
    public View onCreateUiConsumerView(Context context, ViewGroup container) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0xCC000000);
        root.setClickable(true);
        root.setOnClickListener(this);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setText("视频加载失败");
        content.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView retry = new TextView(context);
        retry.setTextColor(0xFF40B5EB);
        retry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retry.setText("点击重试");
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        retry.setPadding(padding, padding, padding, padding);
        content.addView(retry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public int getUiConsumerLevel() {
        // Above the controller (1) and the completion overlay (20).
        return levelMedium(30);
    }

    @Override
    public void onClick(View v) {
        setErrorState(false);
        requestRetry(NiMoBundlePool.obtain());
    }
}
