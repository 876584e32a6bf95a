/*
 * Plays a chat message's local video file in a VideoView with a MediaController, showing a cover
 * image and a spinner until the first frame renders. onCreate takes the MessageExtend from
 * KEY_PARAM_1 and closes at once if it or its file path is missing. initView builds the VideoView
 * and its listeners a single time. Every onResume sets the path again, and the prepared listener
 * then rewinds and starts playback. onPause pauses, onStop stops playback, and onDestroy also
 * releases the surface and drops the view, and the null checks in the helpers make calls after
 * that do nothing.
 */
package com.dallevex.domi.module.chat;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.mtp.logwrapper.KLog;

public class VideoPreviewActivity extends BaseUiActivity {

    private static final String TAG = "VideoPreviewActivity";
    private RelativeLayout videoContainer;
    private VideoView mVideoView;
    private MessageExtend mCurMsg;
    private int mDuration;
    private ProgressBar mLoadingView;
    private ImageView mCoverView;
    private MediaController mediaController;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mCurMsg = (MessageExtend) intent.getSerializableExtra("KEY_PARAM_1");
        }
        // Returning right after finish keeps initView from running with a null message. Android
        // then goes straight to onDestroy, where the null checks on mVideoView make the cleanup do
        // nothing.
        if (mCurMsg == null || TextUtils.isEmpty(mCurMsg.getMediaFilePath())) {
            finish();
            return;
        }
        setContentView(R.layout.activity_video_preview);
        initView();
    }

    public void onPause() {
        super.onPause();
        pausePlay();
    }

    public void onStop() {
        super.onStop();
        stopPlay();
    }

    protected void onResume() {
        super.onResume();
        // The cover and spinner are shown again on each resume, because setPlaySource reloads the
        // file and playback restarts from the prepared callback.
        if (mCoverView != null) {
            mCoverView.setVisibility(View.VISIBLE);
        }
        showLoading(true);
        // After onStop calls stopPlayback, the VideoView needs its path set again before it can
        // play, so the source is reset on every resume.
        setPlaySource();
    }

    public void onBackPressed() {
        super.onBackPressed();
        if (mediaController != null && mediaController.isShowing()) {
            mediaController.hide();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        stopPlay();
        releaseVideoView();
    }

    /**
     * release view
     */
    private void releaseVideoView() {
        if (mVideoView != null) {
            // suspend comes before the surface is released, and the field is then set to null so
            // that pausePlay, stopPlay, seek and setPlaySource become no-ops afterwards.
            mVideoView.suspend();
            mVideoView.getHolder().getSurface().release();
            mVideoView = null;
        }
    }

    /**
     * init all the view
     */
    private void initView() {
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        mLoadingView = (ProgressBar) findView(R.id.video_progress);
        mCoverView = (ImageView) findView(R.id.iv_video_cover);

        // The cover path is loaded into mCoverView, with aurora_picture_not_found passed as the
        // fallback image.
        ApplicationController.getImageLoader().loadImage(mCurMsg.getVideoCoverPath(), mCoverView, R.drawable.aurora_picture_not_found);

        // The view and controller are built only once; later resumes reuse them through
        // setPlaySource.
        if (mVideoView == null) {
            mVideoView = new VideoView(this);
            mediaController = new MediaController(this);
            mVideoView.setMediaController(mediaController);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVideoView.setLayoutParams(params);
            // Any existing children of the container are removed so the new VideoView is its only
            // child.
            videoContainer.removeAllViews();
            videoContainer.addView(mVideoView, params);
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    // The duration is kept for onClickVideoPlayPause, which uses it to tell
                    // whether playback reached the end.
                    mDuration = mp.getDuration();
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            KLog.debug(TAG, "onInfo  what: " + what);
                            switch (what) {
                                // Only the first rendered frame hides the cover, clears the
                                // background and stops the spinner; returning true marks that info
                                // event as handled.
                                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                    if (mCoverView != null) {
                                        mCoverView.setVisibility(View.GONE);
                                    }
                                    mVideoView.setBackgroundColor(Color.TRANSPARENT);
                                    showLoading(false);
                                    return true;
                            }
                            return false;
                        }
                    });
                    // The cover stays visible from here until rendering starts, which hides the
                    // gap between prepare and the first frame.
                    if (mCoverView != null) {
                        mCoverView.setVisibility(View.VISIBLE);
                    }
                    // Each prepare rewinds to the start, and startPlay then does nothing while
                    // isPause() is true.
                    seek(0);
                    pausePlay();
                    startPlay();

                }
            });

            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    KLog.debug(TAG, "onError  onCompletion");
                    if (mVideoView != null) {
                        mVideoView.pause();
                    }
                    // On completion the video is rewound to 0 and left paused, so it does not
                    // loop.
                    seek(0);
                    pausePlay();

                }

            });

            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer player, int arg1, int arg2) {
                    KLog.debug(TAG, "onError  what: " + arg1);
                    showLoading(false);
                    // Returning false lets VideoView apply its own error handling after the
                    // spinner is hidden.
                    return false;
                }
            });
        }
    }

    private void onClickVideoPlayPause() {
        if (mVideoView.isPlaying()) {
            pausePlay();
        } else {
            // A position at or past the stored duration rewinds before starting. For example, with
            // mDuration 10000 and position 10000, seek(0) runs first.
            if (mVideoView.getCurrentPosition() >= mDuration) {
                seek(0);
            }
            startPlay();
        }
    }

    private void showLoading(boolean isStart) {
        if (isStart) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }

    }

    private void setPlaySource() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.setVideoPath(mCurMsg.getMediaFilePath());
        mVideoView.requestFocus();
    }

    private void startPlay() {
        // Starting is skipped while isPause() is true, so a prepare that finishes in that state
        // does not begin playback.
        if (isPause()) return;
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    public void pausePlay() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void stopPlay() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    private void seek(long msec) {
        if (mVideoView != null) {
            // The long is narrowed to int for VideoView.seekTo; the callers here only pass 0.
            mVideoView.seekTo((int) msec);
        }
    }

}
