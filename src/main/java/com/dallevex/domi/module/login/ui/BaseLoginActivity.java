/*
 * Login screen base that shows a looping background video, builds a row of third-party login icons
 * and reacts to the login results reported back through LoginContract.ILoginView. onCreate sets
 * the layout, then builds the auth icons and then the video, because both look up views in that
 * layout. onResume and onPause start and pause the video, and onDestroy stops it. A tapped icon
 * starts auth on its BaseAuthItem, and a successful ThirdAuthEvent hands the entity to the
 * presenter's thirdLogin. The "extra_datas" bundle from the launching intent is kept in mExtra and
 * passed on to MainActivity or the phone-binding screens.
 */
package com.dallevex.domi.module.login.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.VideoView;

import com.duowan.ark.util.KLog;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.event.ThirdAuthEvent;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.home.MainActivity;
import com.dallevex.domi.module.login.mvp.LoginContract;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.thirdparty.login.ThirdAuthHelperWrapper;
import com.dallevex.domi.thirdparty.mobileauth.MobileAuthHelper;
import com.dallevex.domi.utils.DialogUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLoginActivity extends BaseUiActivity implements LoginContract.ILoginView {
    private static final String TAG = BaseLoginActivity.class.getSimpleName();
    private VideoView mVideoView;
    /**
     * Bundle read from the "extra_datas" intent extra, or null when the intent had none; it is
     * forwarded unchanged to the next screen.
     */
    protected Bundle mExtra;
    /**
     * Set after the first getVideoSize call, so the video view is resized at most once, even if
     * onPrepared runs again.
     */
    private boolean isSurfaceChanged;


    protected ThirdAuthHelperWrapper mThirdAuthHelper;

    public abstract int getContentLayoutId();

    public abstract int getVideoViewId();

    /**
     * 如果此界面已经登录，侧删除本界面
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Already logged in, so this screen finishes.
        if (UserManager.getInstance().isLogined()) {
            finish();
        }

        if (getIntent().hasExtra("extra_datas")) {
            mExtra = getIntent().getBundleExtra("extra_datas");
        }

        setContentView(getContentLayoutId());
        initThirdpartyAuthData();
        initBgVideo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so the getIntent call below reads the new intent and not the one
        // that created the activity.
        setIntent(intent);

        if (intent.hasExtra("extra_datas")) {
            mExtra = getIntent().getBundleExtra("extra_datas");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPlay();


        // Kick flags are only checked while the app is in the foreground. Each flag is cleared
        // before its dialog is shown, so a later onResume does not show the same dialog again.
        if (DomiApplication.isForeGround()) {
            if (UserManager.getInstance().isIsKickByOther()) {
                UserManager.getInstance().setIsKickByOther(false);
                showKickOutDialog();

                //需要子类实现
                doOnKickOut();
            }

            if (UserManager.getInstance().isKickOffByUdb()) {
                UserManager.getInstance().setIsKickOffByUdb(false);
                showKickOffDialog();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlay();
    }


    /**
     * Adds one icon per auth item to third_login_layout. All icons share one weighted
     * LayoutParams, and a 30dp by 5dp Space goes between icons but not after the last one; for two
     * items the row is icon, space, icon.
     */
    private void initThirdpartyAuthData() {
        mThirdAuthHelper = new ThirdAuthHelperWrapper(getActivity());
        // 6: WeChat, 5: QQ
        mThirdAuthHelper.initAuthItemList(6, 5);
        List<BaseAuthItem> list = mThirdAuthHelper.getAuthItems();
        if (list != null && !list.isEmpty()) {
            LinearLayout linearLayout = (LinearLayout) findView(R.id.third_login_layout);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f);
            int index = 0;
            for (final BaseAuthItem item : list) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setImageResource(item.getIcon(true));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped item is recorded on the helper before auth starts.
                        mThirdAuthHelper.setCurrentSelectItem(item);
                        onClickThirdItem(item);
                    }
                });
                linearLayout.addView(imageView);

                index ++;
                // index counts the icons added so far, so it equals list.size() only after the
                // last icon.
                if (index != list.size()) {
                    Space space = new Space(getActivity());
                    space.setLayoutParams(new LinearLayout.LayoutParams(
                            DensityUtil.dip2px(getActivity(), 30),
                            DensityUtil.dip2px(getActivity(), 5)));
                    linearLayout.addView(space);
                }
            }
        }
    }

    private void onClickThirdItem(BaseAuthItem item) {
        Map<String, String> params = new HashMap<>(1);
        // Only WeChat and QQ set a "type" value; any other partner type reports with an empty map.
        if (item.getPartnerType() == BaseAuthItem.TYPE_WECHAT) {
            params.put("type", "wechat");
        } else if (item.getPartnerType() == BaseAuthItem.TYPE_QQ) {
            params.put("type", "qq");
        }
        DataReporter.reportData("usr/click/otherlogin_click/loginpage", params);

        item.auth();
    }

    /**
     * Only a success status reaches the presenter; every other status is ignored. The event is
     * handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ThirdAuthEvent event) {
        if (event.status == ThirdAuthEvent.STATUS_SUCCESS) {
            getPresenter().thirdLogin(event.entity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Auth results that come back through onActivityResult are passed on to the helper. The
        // null check covers a result that arrives before initThirdpartyAuthData has run.
        if (mThirdAuthHelper != null) {
            mThirdAuthHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlay();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public boolean isInvalid() {
        // The view counts as invalid once the activity is finishing.
        return isFinishing();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShort(msg);
    }


    @Override
    public void onThirdLoginSuccess() {
        Map<String, String> params = new HashMap<>(1);
        // Reports result "1" under the same key that goBindPhone uses for result "0".
        params.put("result", "1");
        DataReporter.reportData("sys/result/otherlogin_click/loginpage", params);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // The saved extras go on to MainActivity, so data from the original launch is not lost.
        if (mExtra != null) {
            intent.putExtra("extra_datas", mExtra);
        }
        startActivity(intent);
    }

    @Override
    public void goBindPhone(ThirdLoginEntity entity) {
        Map<String, String> params = new HashMap<>(0);
        params.put("result", "0");
        DataReporter.reportData("sys/result/otherlogin_click/loginpage", params);
        // With no current phone number it goes to the SMS flow as FROM_BIND_PHONE; otherwise
        // it uses quick bind.
        if (TextUtils.isEmpty(MobileAuthHelper.getInstance().getCurPhone())) {
            JumpManager.gotoSendSmsForBind(getActivity(), entity, mExtra, SmsVerifyFragment.From.FROM_BIND_PHONE);
        } else {
            JumpManager.startQuickBindPhone(this, entity, mExtra);
        }
    }


    @Override
    public void onLoginSuccess() {
        // The base class handling runs first, then this screen closes.
        super.onLoginSuccess();
        finish();
    }

    private void showKickOutDialog() {
        DialogUtil.showOneButtonDialog(this, Gravity.CENTER, null,
                getResources().getString(R.string.login_in_other_device),
                getResources().getString(R.string.common_ok),
                new DialogUtil.DialogListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {

                    }
                });
    }

    private void showKickOffDialog() {
        DialogUtil.showOneButtonDialog(this, Gravity.CENTER, null,
                "你涉嫌严重违规，已被系统封号，如有疑问可发送邮件至support@mail.example进行申诉",
                getResources().getString(R.string.common_ok),
                new DialogUtil.DialogListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {

                    }
                });
    }

    public abstract void doOnKickOut();

    /**
     * Plays the raw bg_video resource through an android.resource URI. Returns early when the
     * subclass layout has no view with getVideoViewId. Playback starts in onPrepared, and the
     * completion listener starts it again, which makes the video loop.
     */
    private void initBgVideo() {
        mVideoView = (VideoView) findView(getVideoViewId());
        if (mVideoView == null) {
            return;
        }
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                KLog.debug(TAG, "onprepared");
                getVideoSize(mp);

                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // On the first rendered frame the view's background is made transparent.
                        // Returning true marks the event as handled.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            KLog.debug(TAG, "render start");
                            mVideoView.setBackgroundColor(Color.TRANSPARENT);
                            return true;
                        }
                        return false;
                    }
                });

                // Rewinds to the start before playing, then startPlay checks the pause state.
                seek(0);
                startPlay();
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                KLog.debug(TAG, "oncomplete");
                startPlay();
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                KLog.debug(TAG, "onError -- what=" + what + "/ extra=" + extra);
                // Returns false, so this listener does not mark the error as handled.
                return false;
            }
        });
        String path = "android.resource://" + getPackageName() + "/" + R.raw.bg_video;
        mVideoView.setVideoURI(Uri.parse(path));
        mVideoView.requestFocus();
    }

    /**
     * Keeps the view height and sets the width from the video's aspect ratio, then centres it in
     * the parent. For example, a 720 by 1280 video in a view 1920 tall gets width 1920 * 720 /
     * 1280 = 1080. The layout params are cast to RelativeLayout.LayoutParams, so the video view
     * must sit in a RelativeLayout.
     */
    private void getVideoSize(MediaPlayer mp) {
        if (null == mp || isSurfaceChanged) {
            return;
        }

        //根据视频尺寸，去计算->视频可以在sufaceView中放大的最大倍数。
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();

        // A zero width or height skips the resize, but the flag below is still set, so the resize
        // is not tried again.
        if (videoWidth != 0 && videoHeight != 0) {
            //center
            int realHeight = mVideoView.getHeight();
            int realWidth = (int) (realHeight * ((videoWidth * 1.0F) / (videoHeight * 1.0F)));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.width = realWidth;
            layoutParams.height = realHeight;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            KLog.debug(TAG, "realwidth: " + realWidth + "realHeight: " + realHeight);
            mVideoView.setLayoutParams(layoutParams);
            mVideoView.requestLayout();
        }

        isSurfaceChanged = true;
    }

    private void seek(long position) {
        if (mVideoView == null) {
            return;
        }
        // The position is cast to int because VideoView.seekTo takes milliseconds as an int.
        mVideoView.seekTo((int) position);
    }

    private void startPlay() {
        if (mVideoView == null) {
            return;
        }


        // isPause comes from the base class. While it is set, start requests from onResume,
        // onPrepared and onCompletion are all ignored.
        if (isPause) {
            return;
        }
        mVideoView.start();
    }

    private void pausePlay() {
        if (mVideoView == null) {
            return;
        }

        mVideoView.pause();
    }

    private void stopPlay() {
        if (mVideoView == null) {
            return;
        }
        // Called from onDestroy, after which the view does not play again.
        mVideoView.stopPlayback();
    }
}
