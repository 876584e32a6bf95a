/*
 * Runs the in-game screen of a face-recognition video game. It wires up the back button and the
 * status labels, and reacts to video-call callbacks for hang-up, network changes, face results,
 * game ticks and game end. It also watches multi-link upload quality and the per-frame script
 * score. mCurRoomStatus is written by the tick and end callbacks and read by onBackPressed, which
 * uses it to choose between leaving at once and asking first. mLastScore stops the same score
 * being posted twice, and preNetStatusShowTime spaces out the low-quality hint. attachView relies
 * on onCreate having already set mVideoGameManager and mService, and onDestroy removes both
 * listeners and cancels the pending hide timer.
 */
package com.dallevex.domi.module.videogame.ui.delegate;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.MemberInfo;
import com.duowan.ark.ArkValue;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.NetworkUtil;
import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.video.manager.SimpleVideoCallListener;
import com.dallevex.domi.module.video.manager.VideoListener;
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr;
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener;
import com.dallevex.domi.module.videogame.event.GameScoreEvent;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.service.IVideoCallService;
import com.dallevex.domi.utils.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GameLaughDelegate extends FacadeDelegate {
    private static String TAG = "GameLaughDelegate";
    private VideoListener mVideoCallListener;
    private VideoGameManager mVideoGameManager;
    private SimpleMultiLinkListener mSimpleMultiLinkListener;
    private View mBtnBack;

    /**
     * Starts at 1, which is not 13, 12 or 201, so a back press before the first tick exits the
     * room without the confirm dialog.
     */
    private int mCurRoomStatus = 1;
    TextView mTvRetryStatus, mTvNetStatus;
    private TextView mTvFace;
    /**
     * -1 means the hint has never been shown, so the 10-second gap check passes on the first
     * poor-quality report.
     */
    long preNetStatusShowTime = -1;
    Dialog mDialog;
    /**
     * -1 matches the default passed to getScriptCustomIntAttribute, so a missing attribute never
     * counts as a new score and the first real score always differs.
     */
    int mLastScore = -1;
    /**
     * Holds the pending 3-second timer that hides mTvRetryStatus, so a newer hint or onDestroy can
     * cancel it.
     */
    Disposable mDisposable;
    IVideoCallService mService;

    public GameLaughDelegate(IFacade pluginFacade) {
        super(pluginFacade);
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
        mService.getRoomInfo();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvRetryStatus = view.findViewById(R.id.tvRetryStatus);
        mTvNetStatus = view.findViewById(R.id.tvNetStatus);
        mTvFace = view.findViewById(R.id.tv_ai_face);

        // Checked once here because the callbacks registered by listen only report changes, so a
        // link that was already down when the view attached would otherwise go unshown.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            mTvNetStatus.setText(R.string.net_disconnect);
            mTvNetStatus.setVisibility(View.VISIBLE);
        }
    }


    private void listen() {
        // The instance is kept in a field so onDestroy can unregister the same object.
        mVideoGameManager.registVideoCallListener(mVideoCallListener = new SimpleVideoCallListener() {
            @Override
            public void onHungUp() {
                getActivity().finish();
            }

            @Override
            public void onNetDisConnect() {
                mTvNetStatus.setText(R.string.net_disconnect);
                mTvNetStatus.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetConnect(int connectType) {
                mTvNetStatus.setVisibility(View.GONE);
            }

            /**
             * AI识别结果回调
             *
             * @param faceCount 识别次数（5次未识别）
             * @param isHasFace 是否识别到人脸
             */
            @Override
            public void onFaceResult(int faceCount, boolean isHasFace) {
                // The hint shows only when no face is found, the room status is 13, and the
                // logged-in user's own member entry has status 12. Every other case hides it,
                // including when no room info is held.
                if (isHasFace) {
                    mTvFace.setVisibility(View.GONE);
                } else {
                    if (mVideoGameManager.getDomiRoomInfo() == null) {
                        mTvFace.setVisibility(View.GONE);
                    } else {
                        if (mVideoGameManager.getDomiRoomInfo().iStatus == 13) {
                            // 非ai模式，不显示tips
                            boolean isAIMode = false;
                            // Null entries are skipped, and the loop stops at the first member
                            // whose id matches the login id and whose status is 12.
                            for (MemberInfo info : mVideoGameManager.getDomiRoomInfo().vMembers) {
                                if (info != null && info.lDomiId == UserManager.getInstance().getLoginDomiId()
                                        && info.iStatus == 12) {
                                    isAIMode = true;
                                    break;
                                }
                            }

                            if (isAIMode) {
                                mTvFace.setVisibility(View.VISIBLE);
                                String format = ResourceUtils.getString(R.string.ai_face_not_prompt_text);
                                // The count left is 5 minus faceCount, turned into a string for
                                // the format. For example, faceCount 2 fills in "3".
                                mTvFace.setText(String.format(format, (5 - faceCount) + ""));
                            } else {
                                mTvFace.setVisibility(View.GONE);
                            }
                        } else {
                            mTvFace.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onVideoGameTick(int seconds, DomiRoomInfo roomInfo) {
                super.onVideoGameTick(seconds, roomInfo);
                // Keeps the status that onBackPressed reads in step with each tick.
                mCurRoomStatus = roomInfo.iStatus;
            }

            @Override
            public void onVideoGameEnd(DomiRoomInfo roomInfo) {
                super.onVideoGameEnd(roomInfo);
                // Saves the final room info in the service, so later getRoomInfo calls through it
                // return the ended room.
                mService.setRoomInfo(roomInfo);
                mTvFace.setVisibility(View.GONE);
                mCurRoomStatus = roomInfo.iStatus;
            }
        });

        MultiLinkMgr.INSTANCE.registerListener(mSimpleMultiLinkListener = new SimpleMultiLinkListener() {

            @Override
            public void onUploadQuality(int errCode) {
                // 上行网络质量，0 表示质量很差
                if (errCode == 0 && System.currentTimeMillis() - preNetStatusShowTime > 10 * 1000 && mTvNetStatus.getVisibility() != View.VISIBLE) {
                    //如果摄像头和语音都被关闭，则不提示网络状态
                    if (!MultiLinkMgr.INSTANCE.isOpenCamera() && !MultiLinkMgr.INSTANCE.isOpenMic()) {
                        return;
                    }
                    mTvRetryStatus.setVisibility(View.VISIBLE);
                    mTvRetryStatus.setText(R.string.net_low_quality);
                    // 用户网络质量差
                    DataReporter.reportData("usr/click/unstable/videoplay");
                    // The timestamp moves only when the hint is actually shown, so reports that
                    // return early do not restart the 10-second gap.
                    preNetStatusShowTime = System.currentTimeMillis();
                    // Cancels the earlier hide timer so it cannot hide this newer hint before its
                    // own 3 seconds are up.
                    if(mDisposable != null && !mDisposable.isDisposed()){
                        mDisposable.dispose();
                    }
                    // The timer waits on the io scheduler and hides the label on the main thread,
                    // because view changes must run on the UI thread.
                    mDisposable = Observable.timer(3, TimeUnit.SECONDS, Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ignored -> mTvRetryStatus.setVisibility(View.GONE), (error) -> KLog.error("error"+error));
                }
            }

            @Override
            public void onGameFrameCall() {
                super.onGameFrameCall();
                // Polled on every game frame, with -1 returned when the script has no such
                // attribute.
                int curScore = MultiLinkMgr.INSTANCE.getGameControl().getScriptCustomIntAttribute("_total_score", -1);
                // Posts only when the score is valid and has changed. mLastScore is updated even
                // when room info is null, so that score is not posted on a later frame.
                if (curScore != mLastScore && curScore != -1 && mService != null) {
                    DomiRoomInfo domiRoomInfo = mService.getRoomInfo();
                    if(domiRoomInfo!=null){
                        GameScoreEvent event = new GameScoreEvent(domiRoomInfo.lRoomId, mService.getGameStartTime(), curScore);
                        EventBusManager.post(event);
                    }
                    mLastScore = curScore;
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
        if (mVideoGameManager != null) {
            if (mVideoCallListener != null) {
                KLog.debug("VideocallManager.unRegistVideoCallListener");
                mVideoGameManager.unRegistVideoCallListener(mVideoCallListener);
            }
        }
        if (mSimpleMultiLinkListener != null) {
            MultiLinkMgr.INSTANCE.removeListener(mSimpleMultiLinkListener);
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Status 13, 12 or 201 asks for confirmation first, and any other status exits straight
        // away. The base result is returned either way.
        if (mCurRoomStatus != 13 && mCurRoomStatus != 12 && mCurRoomStatus != 201) {
            exitRoom();
        } else {
            showConfirmExitDialog();
        }

        return super.onBackPressed();
    }

    private void showConfirmExitDialog() {
        // The dialog is built once and reused on later back presses. Its click handlers read
        // mDialog, which is assigned at the end of this block.
        if (mDialog == null) {
            View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_confirm_exit_game, null);
            dialogView.findViewById(R.id.button_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The exit request is sent before dismissing, and the confirm report carries
                    // the game id only when room info is available.
                    exitRoom();
                    mDialog.dismiss();
                    DomiRoomInfo domiRoomInfo = mService.getRoomInfo();
                    if(domiRoomInfo!=null) {
                        DataReporter.reportDataMap("usr/click/sureout/videogamesroom", "gameid", String.valueOf(domiRoomInfo.lGameId));
                    }
                }
            });

            dialogView.findViewById(R.id.button_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog and stays in the room, reporting the continue choice when
                    // room info exists.
                    mDialog.dismiss();
                    DomiRoomInfo domiRoomInfo = mService.getRoomInfo();
                    if(domiRoomInfo!=null) {
                        DataReporter.reportDataMap("usr/click/continue/videogamesroom", "gameid", String.valueOf(domiRoomInfo.lGameId));
                    }
                }
            });
            mDialog = DialogUtil.showCustomDialog(getActivity(), Gravity.CENTER, dialogView);
        }
        mDialog.show();
    }

    private void exitRoom(){
        mVideoGameManager.exitVideoRoom(null);
    }
}
