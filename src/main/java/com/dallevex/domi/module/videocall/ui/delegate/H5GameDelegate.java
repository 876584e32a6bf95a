/*
 * Shows an entrance to an H5 game inside the video call screen. Attaching the view wires the click
 * handler, then requests the recommended game banner. A successful reply stores the entry URL and
 * the cover URL and id of the first banner; updateView then shows or hides the entrance based on
 * the cover URL. A click opens the entry URL through the float-window prompt dialog, and both the
 * show and the click are reported with the stored id. The request's subscription is held in a
 * CompositeDisposable that onDestroy disposes.
 */
package com.dallevex.domi.module.videocall.ui.delegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.DOMI.BannerRecommend;
import com.duowan.DOMI.CommonReq;
import com.duowan.DOMI.GetRecommendBannerRsp;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager;
import com.dallevex.domi.protocol.DomiUIInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class H5GameDelegate extends FacadeDelegate{

    private static String TAG = "H5GameDelegate";

    private ImageView mGameIconIv;
    private RelativeLayout mH5GameEntranceRl;
    /**
     * Stays -1 unless the reply carries a first banner, so a click made with an entry URL but no
     * banner reports "-1".
     */
    private long mRecommendGameId = -1;
    private String mGameIconUrl;
    private String mEntryUrl;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public H5GameDelegate(IFacade iFacade) {
        super(iFacade);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        initView(view);
        // initView must run first because updateView, called from the response, uses the views it
        // looks up.
        initData();
    }

    @Override
    public void handleEvent(int event, Bundle bundle) {
        super.handleEvent(event, bundle);
    }

    private void initView(View view) {
        mGameIconIv = view.findViewById(R.id.h5_game_icon);
        // H5游戏点击入口
        view.findViewById(R.id.h5_game_entrance_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onH5GameEntranceClicked();
            }
        });
        mH5GameEntranceRl = view.findViewById(R.id.h5_game_entrance_rl);
    }

    /**
     * 更新页面
     */
    private void updateView() {
        // A non-empty cover URL is the only condition for showing the entrance; the entry URL is
        // checked separately at click time.
        if (!TextUtils.isEmpty(mGameIconUrl)) {
            ApplicationController.getImageLoader().loadImage(mGameIconUrl, mGameIconIv, R.drawable.aurora_picture_not_found);
            mH5GameEntranceRl.setVisibility(View.VISIBLE);
            DataReporter.reportDataMap("sys/pageshow/activity-banner/in-room", "activityid", String.valueOf(mRecommendGameId));
        } else {
            mH5GameEntranceRl.setVisibility(View.GONE);
        }
    }

    /**
     * 获取H5游戏地址, 网络请求
     */
    private void initData() {
        // The subscription is added to mCompositeDisposable so that onDestroy can dispose it and
        // stop the response callbacks from touching views after the delegate is destroyed.
        mCompositeDisposable.add(NS.get(DomiUIInterface.class)
                .listGameBanner(new CommonReq(UserManager.getInstance().createRequestUserId()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetRecommendBannerRsp>() {
                    @Override
                    public void accept(GetRecommendBannerRsp getRecommendBannerRsp) throws Exception {
                        if (getRecommendBannerRsp.tRetCode.iCode == 0) {
                            KLog.info(TAG, "getRecommendBannerRsp : " + getRecommendBannerRsp.toString());

                            // Set before the banner check, so the click handler can use it even
                            // when the reply has no banners.
                            mEntryUrl = getRecommendBannerRsp.sEntryUrl;

                            ArrayList<BannerRecommend> banners = getRecommendBannerRsp.vRecBanner;
                            if (banners != null && !banners.isEmpty()) {
                                BannerRecommend banner = banners.get(0);// 取第一张图片
                                if (null != banner) {
                                    mGameIconUrl = banner.sCover;
                                    mRecommendGameId = banner.lId;
                                }
                                // Runs only for a non-empty list; with an empty or null list the
                                // entrance visibility is left as it was. A null first banner keeps
                                // the previous cover URL, and updateView decides from that.
                                updateView();
                            }
                        } else {
                            // Any non-zero return code shows the server message as a toast and
                            // leaves the stored fields unchanged.
                            ToastUtil.showShort(getRecommendBannerRsp.tRetCode.sMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "getRecommendBannerRsp exception : " + throwable.getMessage());
                    }
                }));
    }

    /**
     * 点击进入H5游戏
     */
    private void onH5GameEntranceClicked() {
        // Clicks are ignored until a successful reply has set a non-empty entry URL.
        if (TextUtils.isEmpty(mEntryUrl)) {
            return;
        }
        if (!ClickViewDelayHelper.enableClick()) {
            return;
        }

        DataReporter.reportDataMap("usr/click/activity-banner/in-room", "activityid", String.valueOf(mRecommendGameId));
        // The web page is opened by the Runnable handed to the float-window prompt dialog with the
        // "gameH5" tag. The entry URL is read when that Runnable runs, not at click time.
        ArkValue.getModule(VideoCallFloatWindowManager.class).showFloatWindowPromptDialog(getActivity(), new Runnable() {
            @Override
            public void run() {
                JumpManager.gotoWebViewActivity(getActivity(), mEntryUrl,"",1);
            }
        },"gameH5");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
        }
    }

}
