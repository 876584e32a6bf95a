/*
 * Supplies the render side for HyVodPlayer. The view is itself the SDK's HYMVideoLayout, so the
 * render view given to the host is the layout the player draws into. Setting a render callback
 * reports a surface at once and hands over a holder. The holder's bindPlayer stores the real
 * player in the view and passes the view to that player's addVideoView. Size, aspect and rotation
 * go to a RenderMeasure and request a layout, and frame capture is forwarded to the bound
 * HyVodPlayer.
 */
package com.hy.nimomediawrapper.hyproxy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import huya.com.nimoplayer.demand.player.BaseInternalPlayer;
import huya.com.nimoplayer.demand.player.IPlayer;
import huya.com.nimoplayer.demand.render.AspectRatio;
import huya.com.nimoplayer.demand.render.IRender;
import huya.com.nimoplayer.demand.render.RenderMeasure;
import huya.com.nimoplayer.mediacodec.decode.NiMoCaptureFrameCallback;

import java.lang.ref.WeakReference;

public class RenderHuyaView extends HYMVideoLayout implements IRender {
    private static final String TAG = RenderHuyaView.class.getName();
    private RenderMeasure mRenderMeasure;
    private IRenderCallback mRenderCallback;
    /**
     * Written by InternalRenderHolder.bindPlayer; captureFrame works only once this holds a
     * HyVodPlayer.
     */
    public IPlayer mHYPlayer;
    /**
     * Only a flag; release detaches nothing from the player.
     */
    private boolean isReleased = false;

    public RenderHuyaView(Context context) {
        this(context, null);
    }

    public RenderHuyaView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RenderHuyaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderMeasure = new RenderMeasure();
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void setRenderCallback(IRenderCallback callback) {
        this.mRenderCallback = callback;
        if (this.mRenderCallback != null) {
            InternalRenderHolder internalRenderHolder = new InternalRenderHolder(this);
            // Reported right away with width and height 0, because no surface size is tracked
            // here. Each call creates a new holder.
            this.mRenderCallback.onSurfaceCreated(internalRenderHolder, 0, 0);
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        mRenderMeasure.setVideoRotation(degree);
        // The degree is recorded in the measure and also applied directly as the view's own
        // rotation.
        setRotation(degree);
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        // A zero or negative numerator or denominator is ignored and no layout is requested.
        if (videoSarNum > 0 && videoSarDen > 0) {
            mRenderMeasure.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void updateAspectRatio(AspectRatio videoAspectRatioType) {
        mRenderMeasure.setAspectRatio(videoAspectRatioType);
        requestLayout();
    }

    @Override
    public void updateVideoSize(int videoWidth, int videoHeight) {
        mRenderMeasure.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public void captureFrame(int width, int height, NiMoCaptureFrameCallback callback) {
        // The requested width and height are not passed on; the bitmap comes at whatever size the
        // SDK captures.
        if (mHYPlayer != null && mHYPlayer instanceof HyVodPlayer) {
            ((HyVodPlayer) mHYPlayer).getScreenshot(callback);
        }
    }

    @Override
    public void release() {
        isReleased = true;
    }

    @Override
    public boolean isReleased() {
        return isReleased;
    }

    private static final class InternalRenderHolder implements IRenderHolder {
        /**
         * Weak, so the holder does not keep the view alive; if the view has been collected,
         * bindPlayer does nothing.
         */
        private WeakReference<RenderHuyaView> mHYMVideoLayoutRef;

        public InternalRenderHolder(RenderHuyaView view) {
            mHYMVideoLayoutRef = new WeakReference<>(view);
        }

        @Override
        public void bindPlayer(IPlayer player) {
            RenderHuyaView renderView = mHYMVideoLayoutRef.get();
            if (player != null && renderView != null) {
                // For HyVodPlayer, getRealPlayer returns the player itself, so addVideoView
                // attaches this view to the SDK player.
                BaseInternalPlayer realPlayer = player.getRealPlayer();
                renderView.mHYPlayer = realPlayer;
                realPlayer.addVideoView(renderView);
            }
        }
    }
}
