/*
 * Runs the in-game overlay of a video game room: it switches the header between the room title and
 * the remaining time, shows a countdown overlay, posts a GameScoreEvent whenever the script's
 * total score changes, and decides whether the back action exits at once or asks for confirmation
 * first. onCreate must run before attachView, since initView reads the room name from mService and
 * listen registers with mVideoGameManager. Tick and game-end callbacks update mCurRoomStatus and
 * the room info held by the service, which onBackPressed, the score path and the exit reports read
 * later. onDestroy removes both listeners that listen added.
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
import com.dallevex.domi.module.videogame.ui.service.IVideoCallService;
import com.dallevex.domi.utils.DialogUtil;

public class GameCarDelegate extends FacadeDelegate {

    /**
     * Never assigned, so it holds the int default 0; it is both the starting mLastScore and the
     * fallback passed when reading the score attribute.
     */
    private static int INVALIDATE_SCORE;
    private static String TAG = "GameCarDelegate";
    private TextView mTvTime;
    private TextView mTvTitle;
    private View mBtnBack;
    /**
     * Built on first use by showConfirmExitDialog and reused for later back presses.
     */
    Dialog mDialog;
    private RelativeLayout mGameCntDownRl;//游戏倒计时
    private TextView mCntDownTimeTv;

    private VideoGameManager mVideoGameManager;
    private IVideoCallService mService;
    private VideoListener mVideoCallListener;
    private SimpleMultiLinkListener mSimpleMultiLinkListener;
    /**
     * The last score posted, compared on every game frame so that one event is sent per change.
     */
    private int mLastScore = INVALIDATE_SCORE;
    /**
     * Latest room status from a tick; it starts at 1, which is outside onBackPressed's
     * confirmation set, so before the first tick back exits at once.
     */
    private int mCurRoomStatus = 1;

    public GameCarDelegate(IFacade iFacade) {
        super(iFacade);
    }

    @Override
    public void onCreate() {
        mVideoGameManager = ArkValue.getModule(VideoGameManager.class);
        mService = mFacade.getService(IVideoCallService.class);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        initView(view);
        listen();
    }

    private void initView(View view) {
        mBtnBack = view.findViewById(R.id.btn_back);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle.setVisibility(View.VISIBLE);
        // Room info may be absent here, in which case the title keeps its layout text.
        DomiRoomInfo domiRoomInfo = mService.getRoomInfo();
        if (null != domiRoomInfo) {
            mTvTitle.setText(domiRoomInfo.sRoomName);
        }
        mTvTime = (TextView)view.findViewById(R.id.tv_time);
        mTvTime.setVisibility(View.GONE);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mGameCntDownRl = view.findViewById(R.id.game_count_down_time_rl);
        mCntDownTimeTv = view.findViewById(R.id.count_down_time_tv);
    }

    private void listen() {
        // The listener is stored while registering so that onDestroy can unregister the same
        // instance.
        mVideoGameManager.registVideoCallListener(mVideoCallListener = new SimpleVideoCallListener() {
            @Override
            public void onHungUp() {
                // A hang-up closes the whole activity.
                getActivity().finish();
            }

            @Override
            public void onVideoGameTick(int duration, DomiRoomInfo domiRoomInfo) {
                super.onVideoGameTick(duration, domiRoomInfo);
                // Recorded for onBackPressed, which checks it against this same status set plus
                // 12.
                mCurRoomStatus = domiRoomInfo.iStatus;
                //以下状态隐藏标题，显示剩余时间
                if (domiRoomInfo.iStatus == 13
                        || domiRoomInfo.iStatus == 16
                        || domiRoomInfo.iStatus == 17
                        || domiRoomInfo.iStatus == 18
                        || domiRoomInfo.iStatus == 19
                        || domiRoomInfo.iStatus == 110
                        || domiRoomInfo.iStatus == 111) {
                    mTvTitle.setVisibility(View.GONE);
                    // A non-positive duration hides the time even in these statuses.
                    if(duration <= 0) {
                        mTvTime.setVisibility(View.GONE);
                    }else {
                        mTvTime.setVisibility(View.VISIBLE);
                        String time = DateUtils.secFormatMin(duration);
                        mTvTime.setText(time);
                        if (duration <= 10) {//剩余10秒内显示时间背景
                            mTvTime.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.shape_video_game_time_bg));
                        } else {
                            // The same view is reused on every tick, so the background must be
                            // cleared again; e.g. duration 11 shows plain time and duration 10
                            // adds the background.
                            mTvTime.setBackground(null);
                        }
                    }
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvTime.setVisibility(View.GONE);
                }
                //倒计时显示
                if (domiRoomInfo.iStatus == 12) {
                    mGameCntDownRl.setVisibility(View.VISIBLE);
                    // The overlay shows the raw duration value, not the minute-formatted text used
                    // in the header.
                    mCntDownTimeTv.setText(String.valueOf(duration));
                } else {
                    mGameCntDownRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onVideoGameEnd(DomiRoomInfo result) {
                super.onVideoGameEnd(result);
                // Stores the final room info in the service so that later getRoomInfo calls, such
                // as those in the exit reports, see the ending state.
                mService.setRoomInfo(result);
            }
        });

        MultiLinkMgr.INSTANCE.registerListener(mSimpleMultiLinkListener = new SimpleMultiLinkListener() {
            @Override
            public void onGameFrameCall() {
                super.onGameFrameCall();
                //抛出分数变化通知
                int newScore = MultiLinkMgr.INSTANCE.getGameControl().getScriptCustomIntAttribute("_total_score", INVALIDATE_SCORE);
                // Only a change from the last posted value does any work; mLastScore is updated
                // even when room info is missing, so the same score is not retried. Example:
                // frames reading 0, 5, 5, 8 post events for 5 and 8 only.
                if (newScore != mLastScore && mService != null) {
                    DomiRoomInfo roomInfo = mService.getRoomInfo();
                    if (roomInfo != null) {
                         EventBusManager.post(new GameScoreEvent(roomInfo.lRoomId, mService.getGameStartTime(), newScore));
                    }
                    mLastScore = newScore;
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
        // Each listener is removed only if it was registered, since listen runs only from
        // attachView.
        if (mVideoGameManager != null && mVideoCallListener != null) {
            KLog.debug("VideocallManager.unRegistVideoCallListener");
            mVideoGameManager.unRegistVideoCallListener(mVideoCallListener);
        }
        if (mSimpleMultiLinkListener != null) {
            MultiLinkMgr.INSTANCE.removeListener(mSimpleMultiLinkListener);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Confirmation is asked in the listed statuses, which add 12 to those that show the
        // remaining time; any other status exits directly.
        if (mCurRoomStatus == 13
                || mCurRoomStatus == 12
                || mCurRoomStatus == 16
                || mCurRoomStatus == 17
                || mCurRoomStatus == 18
                || mCurRoomStatus == 19
                || mCurRoomStatus == 110
                || mCurRoomStatus == 111) {
            showConfirmExitDialog();
        } else {
            exitRoom();
        }
        // The superclass result is returned whichever branch ran.
        return super.onBackPressed();
    }

    private void showConfirmExitDialog() {
        // The dialog and its button handlers are created once; later calls only show it again.
        if (mDialog == null) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_confirm_exit_game, null);
            View btnLeft = view.findViewById(R.id.button_left);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button exits the room, dismisses the dialog and reports the exit
                    // with the room's game id when room info is present.
                    exitRoom();
                    mDialog.dismiss();
                    //用户点击退出上报
                    DomiRoomInfo domiRoomInfo = mService.getRoomInfo();
                    if (domiRoomInfo != null) {
                        DataReporter.reportDataMap("usr/click/sureout/videogamesroom", "gameid", String.valueOf(domiRoomInfo.lGameId));
                    }
                }
            });
            View btnRight = view.findViewById(R.id.button_right);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right button only dismisses the dialog and reports that the user chose
                    // to stay, again only when room info is present.
                    mDialog.dismiss();
                    //用户点击继续上报
                    DomiRoomInfo domiRoomInfo = mService.getRoomInfo();
                    if (domiRoomInfo != null) {
                        DataReporter.reportDataMap("usr/click/continue/videogamesroom", "gameid", String.valueOf(domiRoomInfo.lGameId));
                    }
                }
            });
            mDialog = DialogUtil.showCustomDialog(getActivity(), Gravity.CENTER, view);

        }
        mDialog.show();
    }

    private void exitRoom() {
        mVideoGameManager.exitVideoRoom(null);
    }
}
