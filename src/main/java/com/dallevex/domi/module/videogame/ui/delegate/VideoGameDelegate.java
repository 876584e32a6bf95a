/*
 * Drives the top bar and countdown of a video game room and relays game scores. attachView binds
 * the views and registers two listeners: one on VideoGameManager for hang-up, game ticks and game
 * end, and one on MultiLinkMgr that reads the game's score attribute on each frame and posts a
 * GameScoreEvent when it changes. The room status from each tick is kept in mCurRoomStatus, which
 * decides whether back shows a confirm-exit dialog or exits at once. onDestroy removes both
 * listeners.
 */
package com.dallevex.domi.module.videogame.ui.delegate;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.ark.ArkValue;
import com.duowan.ark.util.KLog;
import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.module.video.manager.SimpleVideoCallListener;
import com.dallevex.domi.module.video.manager.VideoListener;
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr;
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener;
import com.dallevex.domi.module.videogame.event.GameScoreEvent;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.dialog.GameFinishDialog;
import com.dallevex.domi.module.videogame.ui.service.IVideoCallService;
import com.dallevex.domi.utils.DialogUtil;

/**
 * 游戏界面
 */
public class VideoGameDelegate extends FacadeDelegate {
    private static String TAG = "VideoGameDelegate";
    /**
     * Name of the script's integer attribute that is read on each game frame as the current score.
     */
    private static String SCORE_NAME = "_total_score";
    /**
     * Never assigned, so it holds Java's default 0; it serves both as the fallback for the score
     * read and as the starting mLastScore, so a read of 0 is never posted.
     */
    private static int INVALIDATE_SCORE;
    private VideoGameManager mVideocallManager;
    private IVideoCallService mService;

    private View mBtnBack;
    private TextView mTvTitle;
    private TextView mTvTime;

    /**
     * Last score posted; a frame posts only when the score it reads differs from this value.
     */
    private int mLastScore = INVALIDATE_SCORE;
    /**
     * Room status from the latest tick; it starts at 1, so before any tick back exits without
     * asking.
     */
    private int mCurRoomStatus = 1;
    private VideoListener mVideoCallListener;
    private SimpleMultiLinkListener mSimpleMultiLinkListener;
    private GameFinishDialog mFinishDialog;
    Dialog mDialog;
    //倒计时显示对象
    private RelativeLayout mGameCntDownRl;
    private TextView mCntDownTimeTv;


    public VideoGameDelegate(IFacade facade) {
        super(facade);
    }

    @Override
    public void onCreate() {
        // Both are resolved here, before attachView, which uses mService for the title and inside
        // the listeners.
        mVideocallManager = ArkValue.getModule(VideoGameManager.class);
        mService = mFacade.getService(IVideoCallService.class);
    }

    @Override
    public void attachView(View rootView) {
        super.attachView(rootView);
        initView(rootView);
        listen();
    }

    private void initView(View rootView) {
        mBtnBack = rootView.findViewById(R.id.btn_back);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvTitle.setVisibility(View.VISIBLE);
        DomiRoomInfo roomInfo = mService.getRoomInfo();
        if (roomInfo != null) {
            mTvTitle.setText(roomInfo.sRoomName);
        }

        mTvTime = rootView.findViewById(R.id.tv_time);
        // Hidden until a tick with status 13 swaps it in for the title.
        mTvTime.setVisibility(View.GONE);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mGameCntDownRl = rootView.findViewById(R.id.game_count_down_time_rl);
        mCntDownTimeTv = rootView.findViewById(R.id.count_down_time_tv);
    }

    private void listen() {
        // The listener is kept in the field as it is registered, so onDestroy can unregister the
        // same instance.
        mVideocallManager.registVideoCallListener(mVideoCallListener = new SimpleVideoCallListener() {
            @Override
            public void onHungUp() {
                getActivity().finish();
            }

            @Override
            public void onVideoGameTick(int tick, DomiRoomInfo info) {
                super.onVideoGameTick(tick, info);
                // Saved on every tick so that onBackPressed sees the latest status.
                mCurRoomStatus = info.iStatus;
                if (info.iStatus == 13) {
                    mTvTitle.setVisibility(View.GONE);
                    mTvTime.setVisibility(View.VISIBLE);
                    String timeStr = DateUtils.secFormatMin(tick);
                    mTvTime.setText(timeStr);
                    // With 10 or fewer the time gets a highlight background; above that the
                    // background is cleared, since the same view is reused on every tick.
                    if (tick <= 10) {
                        mTvTime.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.shape_video_game_time_bg));
                    } else {
                        mTvTime.setBackground(null);
                    }
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvTime.setVisibility(View.GONE);
                }

                // Status 12 shows the count-down overlay with the raw tick number, and any other
                // status hides it, apart from the title/time switch above.
                if (info.iStatus == 12) {
                    mGameCntDownRl.setVisibility(View.VISIBLE);
                    mCntDownTimeTv.setText(String.valueOf(tick));
                } else {
                    mGameCntDownRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onVideoGameEnd(DomiRoomInfo info) {
                super.onVideoGameEnd(info);
                showGameEndView(info);
            }
        });

        MultiLinkMgr.INSTANCE.registerListener(mSimpleMultiLinkListener = new SimpleMultiLinkListener() {
            @Override
            public void onGameFrameCall() {
                super.onGameFrameCall();
                // INVALIDATE_SCORE is passed as the default value for this read.
                int oCurScore = MultiLinkMgr.INSTANCE.getGameControl().getScriptCustomIntAttribute(SCORE_NAME, INVALIDATE_SCORE);
                // Skips unchanged scores and the default, so reads of 0, 5, 5, 8 post only 5 and
                // 8.
                if (oCurScore == mLastScore || oCurScore == INVALIDATE_SCORE) return;
                if (mService != null) {
                    DomiRoomInfo roomInfo = mService.getRoomInfo();
                    if (roomInfo != null) {
                        EventBusManager.post(new GameScoreEvent(roomInfo.lRoomId, mService.getGameStartTime(), oCurScore));
                    }
                    // mLastScore advances even when room info is null, so that score is not posted
                    // on a later frame.
                    mLastScore = oCurScore;
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are held by shared managers, so they are removed here to stop callbacks
        // into the destroyed screen.
        if (mVideocallManager != null && mVideoCallListener != null) {
            KLog.debug("VideocallManager.unRegistVideoCallListener");
            mVideocallManager.unRegistVideoCallListener(mVideoCallListener);
        }

        if (mSimpleMultiLinkListener != null) {
            MultiLinkMgr.INSTANCE.removeListener(mSimpleMultiLinkListener);
        }
    }

    @Override
    public boolean onBackPressed() {
        // During status 13 or 12 back asks for confirmation; otherwise it exits the room directly.
        if (mCurRoomStatus == 13
                || mCurRoomStatus == 12) {
            showConfirmExitDialog();
        } else {
            exitRoom();
        }
        return super.onBackPressed();
    }


    private void showConfirmExitDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if (mDialog == null) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_confirm_exit_game, null);
            view.findViewById(R.id.button_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The left button exits and reports a confirmed-exit click with the game id,
                    // while the right button only dismisses and reports a continue click.
                    exitRoom();
                    mDialog.dismiss();
                    DomiRoomInfo roomInfo = mService.getRoomInfo();
                    if (roomInfo != null) {
                        DataReporter.reportDataMap("usr/click/sureout/videogamesroom", "gameid", String.valueOf(roomInfo.lGameId));
                    }
                }
            });
            view.findViewById(R.id.button_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    DomiRoomInfo roomInfo = mService.getRoomInfo();
                    if (roomInfo != null) {
                        DataReporter.reportDataMap("usr/click/continue/videogamesroom", "gameid", String.valueOf(roomInfo.lGameId));
                    }


                }
            });
            mDialog = DialogUtil.showCustomDialog(getActivity(), Gravity.CENTER, view);

        }
        mDialog.show();


    }

    private void exitRoom() {
        mVideocallManager.exitVideoRoom(null);
    }

    private void showGameEndView(DomiRoomInfo info) {
        // One finish dialog is reused for every game end and is refilled with the given room info.
        if (mFinishDialog == null) {
            mFinishDialog = new GameFinishDialog(getActivity());
        }
        mFinishDialog.show(info);
    }
}
