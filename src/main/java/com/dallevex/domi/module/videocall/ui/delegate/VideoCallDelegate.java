/*
 * Shows network status hints over the video call screen and closes the screen on hang-up.
 * Attaching the view sets the initial disconnect hint. It then registers a call listener with
 * VideoCallManager that toggles the disconnect hint and finishes the activity, and a MultiLinkMgr
 * listener that flashes a low-quality hint for three seconds. onDestroy cancels the pending hide
 * timer and unregisters both listeners.
 */
package com.dallevex.domi.module.videocall.ui.delegate;

import android.view.View;
import android.widget.TextView;

import com.duowan.ark.ArkValue;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.NetworkUtil;
import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.domi.R;
import com.dallevex.domi.module.video.manager.SimpleVideoCallListener;
import com.dallevex.domi.module.video.manager.VideoListener;
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr;
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VideoCallDelegate extends FacadeDelegate {

    private static String TAG = "VideoCallDelegate";

    TextView tvRetryStatus;
    TextView tvNetStatus;

    private VideoCallManager mVideocallManager;
    private VideoListener mVideoCallListener;

    private SimpleMultiLinkListener mSimpleMultiLinkListener;

    /**
     * Starts at -1 so the first poor-quality report passes the 10-second gap check. For example, a
     * hint shown at 100000 ms blocks a report at 105000 ms, since the gap of 5000 is not over
     * 10000.
     */
    long preNetStatusShowTime = -1;

    Disposable mDisposable;

    public VideoCallDelegate(IFacade iFacade) {
        super(iFacade);
    }

    @Override
    public void onCreate() {
        // listen dereferences this manager, so onCreate must have run before attachView.
        mVideocallManager = ArkValue.getModule(VideoCallManager.class);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        initView(view);
        listen();
    }

    private void initView(View view) {
        tvRetryStatus = view.findViewById(R.id.tvRetryStatus);
        tvNetStatus = view.findViewById(R.id.tvNetStatus);
        // Covers the case where the network is already down before any disconnect callback
        // arrives.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            tvNetStatus.setText(R.string.net_disconnect);
            tvNetStatus.setVisibility(View.VISIBLE);
        }
    }

    private void listen() {
        mVideocallManager.registVideoCallListener(
                mVideoCallListener = new SimpleVideoCallListener() {
                    @Override
                    public void onNetDisConnect() {
                        tvNetStatus.setText(R.string.net_disconnect);
                        tvNetStatus.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNetConnect(int confId) {
                        tvNetStatus.setVisibility(View.GONE);
                    }

                    @Override
                    public void onHungUp() {
                        // A hang-up closes the hosting activity outright.
                        getActivity().finish();
                    }
                }
        );
        MultiLinkMgr.INSTANCE.registerListener(mSimpleMultiLinkListener = new SimpleMultiLinkListener(){
            @Override
            public void onUploadQuality(int quality) {
                // quality 0 is treated as a poor upload; show the hint at most once every 10 seconds
                if(quality == 0 && (System.currentTimeMillis() - preNetStatusShowTime )> 10_000 &&  tvNetStatus.getVisibility() != View.VISIBLE){
                    // When neither the camera nor the microphone is open, no hint is shown and the
                    // 10-second window is not restarted.
                    if(!MultiLinkMgr.INSTANCE.isOpenCamera() && !MultiLinkMgr.INSTANCE.isOpenMic()){
                        return ;
                    }
                    tvRetryStatus.setVisibility(View.VISIBLE);
                    tvRetryStatus.setText(R.string.net_low_quality);
                    DataReporter.reportData("usr/click/unstable/videoplay");
                    // Recorded only when the hint is actually shown, so suppressed reports do not
                    // push back the next one.
                    preNetStatusShowTime = System.currentTimeMillis();
                    // Cancels any pending hide timer so an older one cannot hide the new hint
                    // before its full three seconds have passed.
                    if(mDisposable != null && !mDisposable.isDisposed()){
                        mDisposable.dispose();
                    }
                    // The timer runs on the io scheduler and delivers on the main thread, where
                    // changing the view's visibility is allowed.
                    mDisposable = Observable.timer(3, TimeUnit.SECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        tvRetryStatus.setVisibility(View.GONE);
                    },throwable -> {
                        KLog.error("error"+throwable);
                    });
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
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        // The listener fields stay null if attachView never ran, and these checks then skip the
        // unregister calls.
        if (mVideocallManager != null && mVideoCallListener != null) {
            KLog.debug("VideocallManager.unRegistVideoCallListener");
            mVideocallManager.unRegistVideoCallListener(mVideoCallListener);
        }
        if (mSimpleMultiLinkListener != null) {
            MultiLinkMgr.INSTANCE.removeListener(mSimpleMultiLinkListener);
        }
    }
}
