/*
 * Previews a selected video from SelectionManager by playing the first entry of the selection list
 * in a VideoView built at runtime, with a cover image shown until the first frame renders.
 * mIsStart records whether rendering has ever begun, and both the play/pause toggle and onResume
 * use it to choose between resuming and reloading the source through setPlaySource. The lifecycle
 * methods pause, then stop, then release the player. A top-bar badge removes the video from the
 * selection, and the commit button returns RESULT_OK with an empty Intent.
 */
package com.dallevex.domi.imagepicker.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.imagepicker.adapter.ImagePickerGallaryAdapter;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.imagepicker.manager.SelectionManager;

import java.util.List;

public class VideoPreActivity extends BaseActivity {
    private List<MediaFile> mMediaFileList;
    private RecyclerView mSelectRecyclerView;
    private TextView mTvPreCheck;
    private TextView mTvCommit;
    private View mOriginView;
    private ImageView mIvOrigin;
    private View mGallaryView;
    private ImagePickerGallaryAdapter mAdapter;

    /**
     * Never reassigned in this class, so it stays 0: the badge reads "1", removal takes index 0,
     * and this matches the get(0) that picks the file to play.
     */
    private int mPosition = 0;
    private View mVideoPre;
    private VideoView mVideoView;
    private RelativeLayout videoContainer;
    private ImageView mPlayView;
    private ImageView mCoverView;
    /**
     * Set true by the info listener once the first video frame renders; it stays false if playback
     * never gets that far.
     */
    private boolean mIsStart;

    @Override
    protected void initView() {
        initTopbar();
        mVideoPre = findView(R.id.rl_video);
        mTvCommit = (TextView) findViewById(R.id.tv_commit);
        mSelectRecyclerView = (RecyclerView) findView(R.id.rv_gallary_seclect);
        mOriginView = findViewById(R.id.ll_origin_select);
        mIvOrigin = (ImageView) findViewById(R.id.iv_origin_check);
        mGallaryView = findView(R.id.rl_gallary);

        updateOriginState();
        // Runs after the other views are looked up and needs R.id.video_container and
        // R.id.video_play_btn in the layout.
        initVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cover is shown again so the area is not blank before a reloaded video draws its
        // first frame; the info listener hides it.
        if (mCoverView != null) {
            mCoverView.setVisibility(View.VISIBLE);
        }
        // stopPlayback in onStop leaves the player without a source, so a video that had already
        // rendered is reloaded here; otherwise the play button waits for a tap.
        if (mIsStart) {
            mPlayView.setVisibility(View.GONE);
            setPlaySource();
        } else {
            mPlayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pause keeps the playback position, and the play button is shown so the user can resume.
        mVideoView.pause();
        mPlayView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mVideoView != null) {
            // stopPlayback releases the media player, which is why onResume reloads through
            // setPlaySource instead of calling start.
            mVideoView.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        releaseVideoView();
    }

    /**
     * Suspends the view, releases its surface and clears the reference, so the null checks in
     * onStop, setPlaySource and the completion listener skip it afterwards.
     */
    private void releaseVideoView() {
        if (mVideoView != null) {
            mVideoView.suspend();
            mVideoView.getHolder().getSurface().release();

            mVideoView = null;
        }
    }

    private void initVideo() {
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        mPlayView = (ImageView) findViewById(R.id.video_play_btn);
        mPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickVideoPlayPause();
            }
        });
        mCoverView = (ImageView) findView(R.id.iv_video_cover);

        // The VideoView is created only while the field is null; the container is emptied first so
        // the new view, filling and centred in it, is its only child.
        if (mVideoView == null) {

            mVideoView = new VideoView(VideoPreActivity.this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVideoView.setLayoutParams(lp);
            videoContainer.removeAllViews();
            videoContainer.addView(mVideoView, lp);

            // A confirmed single tap toggles play and pause; the touch listener feeds every event
            // to this detector and returns true, so the VideoView gets no other touch handling.
            final GestureDetector touchDetector = new GestureDetector(VideoPreActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // 单击切换播放和暂停
                    onClickVideoPlayPause();
                    return true;
                }
            });
            mVideoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touchDetector.onTouchEvent(event);
                    return true;
                }
            });

            mVideoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touchDetector.onTouchEvent(event);
                    return true;
                }
            });

            // Called once setVideoPath has finished preparing; the info listener is attached here
            // because it needs the MediaPlayer instance.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // The first rendered frame hides the cover, makes the view background
                            // transparent and sets mIsStart, so later taps resume playback instead
                            // of reloading it.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                if (mCoverView != null) {
                                    mCoverView.setVisibility(View.GONE);
                                }
                                mVideoView.setBackgroundColor(0x00000000);
                                mIsStart = true;
                                return true;
                            }
                            return false;
                        }
                    });

                    // The cover stays up until rendering starts; playback begins right away unless
                    // isPause() reports true.
                    if (mCoverView != null) {
                        mCoverView.setVisibility(View.VISIBLE);
                    }
                    mPlayView.setVisibility(View.GONE);

                    if (!isPause()) {
                        mVideoView.start();
                    }
                }
            });

            // On completion the video is paused and then started again unless isPause() is true,
            // and starting after completion replays it from the beginning, so the clip loops.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (mVideoView != null) {
                        mVideoView.pause();
                    }

                    if (!isPause()) {
                        mVideoView.start();
                    }

                }
            });

            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning false leaves the error to VideoView's own handling.
                    return false;
                }
            });
        }
    }

    private void onClickVideoPlayPause() {
        // Three cases: playing pauses and shows the play button; stopped after rendering has begun
        // resumes and hides the button; never rendered calls setPlaySource, and its prepared
        // callback hides the button and starts playback.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();

            mPlayView.setVisibility(View.VISIBLE);
        } else {
            if (mIsStart) {
                mVideoView.start();
                mPlayView.setVisibility(View.GONE);
            } else {
                setPlaySource();
            }
        }
    }

    /**
     * 设置播放路径
     */
    private void setPlaySource() {
        // Nothing is loaded without a view or with a null or empty list; otherwise only the first
        // file's path is used, and playback continues in the onPrepared listener.
        if (mVideoView == null || mMediaFileList == null || mMediaFileList.isEmpty()) {
            return;
        }

        mVideoView.setVideoPath(mMediaFileList.get(0).getPath());
        mVideoView.requestFocus();
    }

    private void initTopbar() {
        // Adds a 20dp square badge to the top bar's action area; updateCheckBtn fills in its
        // number.
        FrameLayout frameLayout = getTopBar().getActionMore();
        frameLayout.setVisibility(View.VISIBLE);

        mTvPreCheck = new TextView(this);
        mTvPreCheck.setGravity(Gravity.CENTER);
        mTvPreCheck.setTextColor(getResources().getColor(R.color.common_text_black));
        mTvPreCheck.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvPreCheck.setBackgroundResource(R.drawable.bg_imgpicker_select_num);

        int size = DensityUtil.dip2px(this, 20);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER_VERTICAL;
        frameLayout.addView(mTvPreCheck, params);

    }

    @Override
    protected void initListener() {
        mOriginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the original-quality flag kept in the SelectionManager singleton and
                // redraws the icon from it.
                boolean isOrigin = SelectionManager.getInstance().isOrigin();
                SelectionManager.getInstance().setOrigin(!isOrigin);
                updateOriginState();
            }
        });
        mTvPreCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback and hides the video area before the entry at mPosition is dropped
                // from the list and the strip adapter; mAdapter and mMediaFileList come from
                // getData, so that must have run first.
                mVideoView.stopPlayback();
                mVideoPre.setVisibility(View.GONE);
                mMediaFileList.remove(mPosition);
                mAdapter.remove(mPosition);
                updateCommitButton();
                updateGallaryView();
            }
        });

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before finishing; no extras go back, only RESULT_OK.
                mVideoView.pause();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

    }

    @Override
    protected void getData() {
        mMediaFileList = SelectionManager.getInstance().getSelectPaths();

        mAdapter = new ImagePickerGallaryAdapter(mPosition);
        mAdapter.setData(mMediaFileList);
        mAdapter.setOnItemClickListener(new ImagePickerGallaryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mSelectRecyclerView.setLayoutManager(linearLayoutManager);
        mSelectRecyclerView.setAdapter(mAdapter);
        // Loads the first file into the cover; the unguarded get(0) expects at least one selected
        // file when the screen opens.
        ApplicationController.getImageLoader().loadImage(mMediaFileList.get(0).getPath(), mCoverView, R.drawable.aurora_picture_not_found);

        updateCheckBtn();
        updateCommitButton();
    }

    /**
     * Three cases, e.g. with maxCount 9: 0 files disable the button with the hint colour, 3 files
     * enable it with 3 formatted into the label, and 10 files leave it unchanged.
     */
    private void updateCommitButton() {

        int maxCount = SelectionManager.getInstance().getMaxCount();
        int selectCount = mMediaFileList.size();

        if (selectCount == 0) {
            mTvCommit.setEnabled(false);
            mTvCommit.setTextColor(getResources().getColor(R.color.common_text_hint));
            mTvCommit.setText(getString(R.string.confirm_send_msg));
        } else if (selectCount <= maxCount) {
            mTvCommit.setEnabled(true);
            mTvCommit.setTextColor(getResources().getColor(R.color.common_text_black));
            mTvCommit.setText(String.format(getString(R.string.confirm_msg), selectCount));
        }
    }

    private void updateGallaryView() {
        if (mMediaFileList.size() == 0) {
            mGallaryView.setVisibility(View.GONE);
            mTvPreCheck.setVisibility(View.GONE);
        } else {
            mGallaryView.setVisibility(View.VISIBLE);
            mTvPreCheck.setVisibility(View.VISIBLE);
        }
    }

    private void updateOriginState() {
        if (SelectionManager.getInstance().isOrigin()) {
            mIvOrigin.setImageResource(R.drawable.ic_invite_friend_checked);
        } else {
            mIvOrigin.setImageResource(R.drawable.ic_invite_friend_uncheck);
        }
    }

    private void updateCheckBtn() {
        // mPosition stays 0 here, so the badge always reads "1".
        mTvPreCheck.setText("" + (mPosition + 1));
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_imagepicker_video_preview;
    }

}
