/*
 * Keeps a periodic heartbeat going to the server while the user is logged in, and reports when
 * heartbeats stop succeeding for too long. startHeartBeat fetches the server's preferred interval
 * once, then starts a Handler loop that wakes every 250 ms. The loop calls sendHeartBeat whenever
 * the configured number of seconds has passed since the last send. Each heartbeat reports login
 * state, foreground or background state, network type and any voice room in use. Both network
 * callbacks compare the time since the last successful heartbeat against a timeout derived from
 * the interval, and post a HeartFailEvent on the event bus when it is exceeded.
 */
package com.dallevex.domi.tube.heartbeat;

import android.os.Handler;
import android.os.Message;

import com.duowan.DOMI.ENetLinkStatus;
import com.duowan.DOMI.ERunStatus;
import com.duowan.DOMI.GetHeartBeatReq;
import com.duowan.DOMI.GetHeartBeatRsp;
import com.duowan.DOMI.UserHeartBeatReq;
import com.duowan.DOMI.UserId;
import com.duowan.ark.ArkValue;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.NetworkUtil;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.protocol.DomiUIInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;

public class HeartBeatManager {
    private static final String TAG = "HeartBeatManager";
    private static final int MSG_HEARTBEAT = 0x01;
    //心跳时间间隔(单位秒)
    private int mHeartBeatInterval = 10;
    private static final int HEARTBEAT_INTERVAL = 250;//250ms 检测一次;
    private static final int DEFAULT_HEARTBEAT_INTERVAL = 10;//10s请求一次;
    /**
     * Guards the polling loop: handleMessage returns early once this is false, so ticks still
     * queued after a stop do nothing.
     */
    private volatile boolean mIsStart = false;
    /**
     * Set before the interval request is sent and never cleared, so the interval is fetched at
     * most once per instance, even if that request fails.
     */
    private volatile boolean mRequstInterval = false;

    /**
     * Wall-clock time of the last successful heartbeat response. A value of 0 means no success
     * yet, or that a timeout was just reported, and it disables the timeout check until the next
     * success.
     */
    private long mHeartSendSuccessTime = 0;
    /**
     * Wall-clock time of the loop's last send; 0 makes the next tick send at once, which is why
     * stopHeartBeat resets it.
     */
    private long mHeartLastTime = 0;

    /**
     * Takes seconds. It is read by the loop on each tick and by the timeout math, so a change
     * applies from the next check without a restart.
     */
    public void setHeartBeatInterval(int interval) {
        KLog.debug(TAG, "heart beat interval change: " + interval + "s");
        this.mHeartBeatInterval = interval;
    }

    /**
     * A call while logged out acts as a stop. A second start while running is ignored, so only one
     * polling chain ever exists.
     */
    public void startHeartBeat() {
        if (!UserManager.getInstance().isLogined()) {
            stopHeartBeat();
            return;
        }

        if (mIsStart) {
            return;
        }
        KLog.debug(TAG, "heart beat started");
        if (!mRequstInterval) {
            getHeartBeatInterval();
        }
        this.mIsStart = true;
        // Sends the first tick now; handleMessage then reschedules itself.
        mHandler.sendEmptyMessage(MSG_HEARTBEAT);
    }

    public void stopHeartBeat() {
        if (mIsStart) {
            KLog.debug(TAG, "heart beat stopped");
            this.mIsStart = false;
            mHeartLastTime = 0;
            // Drops every pending tick, which ends the self-rescheduling chain.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only enqueues the request; nothing here waits for the result or retries.
     */
    private void sendHeartBeat() {
        KLog.debug(TAG, "heart beating"
                + "  Thread:" + Thread.currentThread().getName());

        UserId tUserId = UserManager.getInstance().createRequestUserId();

        UserHeartBeatReq heartBeatReq = new UserHeartBeatReq();
        heartBeatReq.setIHeartBeat(mHeartBeatInterval);


        // 如果用户在语聊，则提交语聊相关信息
        VoiceRoomManager voiceManager = ArkValue.getModule(VoiceRoomManager.class);
        if (voiceManager != null && voiceManager.isInVoiceRoom()) {
            heartBeatReq.setLChannelId(voiceManager.getCurrentVoiceRoomChannelId());
            heartBeatReq.setLRoomId(voiceManager.getCurrentVoiceRoomId());
            heartBeatReq.setLAudioSessionId(voiceManager.getAudioSessionId());
        }
        // 将网络类型映射为上报的联网状态码
        int netLinkStatus = 0;
        switch (NetworkManager.getAPNType(CommonApplication.getContext())) {
            case NetworkManager.NETWORK_WIFI:
                netLinkStatus = ENetLinkStatus._ENS_WIFI;
                break;
            case NetworkManager.NETWORK_2G:
                netLinkStatus = ENetLinkStatus._ENS_2G;
                break;
            case NetworkManager.NETWORK_3G:
                netLinkStatus = ENetLinkStatus._ENS_3G;
                break;
            case NetworkManager.NETWORK_4G:
                netLinkStatus = ENetLinkStatus._ENS_4G;
        }
        // Network types not matched by the switch leave the value at 0.
        heartBeatReq.setINetLinkStatus(netLinkStatus);
        heartBeatReq.setTId(tUserId);
        heartBeatReq.setIStatus(ApplicationController.isAppBackground() ? ERunStatus._ERS_BACKGROUND : ERunStatus._ERS_FOREGROUND);//前台false后台true
        // Login is re-checked on each send, since it can end after the loop has started.
        heartBeatReq.setIIsLogin(UserManager.getInstance().isLogined() ? 1 : 0);
        NS.get(DomiUIInterface.class)
                .heartbeat(heartBeatReq)
                .enqueue(new NSCallback<Void>() {
                    @Override
                    public void onError(NSException e) {
                        boolean isNetWork = NetworkUtil.isNetworkAvailable(CommonApplication.getContext());
                        long nowTime = System.currentTimeMillis();
                        long interval = nowTime - mHeartSendSuccessTime;

                        KLog.debug(TAG, "heart fail " + " interval:" + interval + "  isNet:" + isNetWork);

                        // The timeout is three intervals plus 5 s, with a 65 s floor. Interval 10
                        // gives 35000 ms, raised to 65000; interval 30 gives 95000 ms.
                        int timeoutDiff = mHeartBeatInterval * 1000 * 3;//3次
                        timeoutDiff = timeoutDiff + (5 * 1000);
                        timeoutDiff = timeoutDiff < 65 * 1000 ? 65 * 1000 : timeoutDiff;

                        // Needs a prior success. Resetting to 0 makes the event fire once per
                        // outage instead of on every failed send.
                        if (0 < mHeartSendSuccessTime && (interval > timeoutDiff)) {
                            KLog.info(TAG, "heart error:" + interval + "  mHeartBeatInterval:" + mHeartBeatInterval);
                            mHeartSendSuccessTime = 0;
                            EventBusManager.post(new HeartFailEvent(3));
                        }
                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onResponse(NSResponse<Void> response) {
                        long nowTime = System.currentTimeMillis();
                        long interval = nowTime - mHeartSendSuccessTime;

                        KLog.debug(TAG, "heart success interval:" + interval);
                        int timeoutDiff = mHeartBeatInterval * 1000 * 3;//3次
                        timeoutDiff = timeoutDiff + (5 * 1000);
                        timeoutDiff = timeoutDiff < 65 * 1000 ? 65 * 1000 : timeoutDiff;

                        // A success that arrives after a long gap still reports that gap before
                        // the new time is recorded below.
                        if (0 < mHeartSendSuccessTime && (interval > timeoutDiff)) {
                            KLog.info(TAG, "heart error:" + interval + "  mHeartBeatInterval:" + mHeartBeatInterval);
                            mHeartSendSuccessTime = 0;
                            EventBusManager.post(new HeartFailEvent(3));
                        }
                        // Recorded after the check, so the check measures the gap that just ended.
                        mHeartSendSuccessTime = System.currentTimeMillis();
                    }
                });

    }

    /**
     * Only a positive value from the server replaces the interval; on failure or a non-positive
     * value the current one stays (10 s by default).
     */
    public void getHeartBeatInterval() {
        mRequstInterval = true;
        GetHeartBeatReq getHeartBeatReq = new GetHeartBeatReq();
        UserId userId = UserManager.getInstance().createRequestUserId();

        getHeartBeatReq.setTId(userId);

        NS.get(DomiUIInterface.class)
                .getHeartBeatInterval(getHeartBeatReq)
                .enqueue(new NSCallback<GetHeartBeatRsp>() {
                    @Override
                    public void onError(NSException e) {

                        KLog.debug(TAG, "getHeartBeatInterval fail");

                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onResponse(NSResponse<GetHeartBeatRsp> response) {
                        KLog.debug(TAG, "getHeartBeatInterval success");

                        GetHeartBeatRsp getHeartBeatRsp = response.getData();
                        int interval = getHeartBeatRsp.getIHeartBeat();
                        if (interval > 0) {
                            setHeartBeatInterval(interval);
                        }

                    }
                });
    }

    /**
     * Built with no Looper, so it runs on the Looper of the thread that constructs the manager;
     * the polling loop and each send run there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!mIsStart) {
                return;
            }

            if (EnvironmentUtils.isTest()) {
                KLog.debug(TAG, "mHeartLastTime: %d currentTime: %d", mHeartLastTime, System.currentTimeMillis());
            }

            switch (msg.what) {
                case MSG_HEARTBEAT: {
                    if (mHeartLastTime == 0) {
                        sendHeartBeat();
                        mHeartLastTime = System.currentTimeMillis();
                    } else {
                        long currentTime = System.currentTimeMillis();
                        // Example: interval 10 and last send at T. Ticks at T+250 ms and later are
                        // skipped until one lands at T+10000 or after, so the real spacing rounds
                        // up to the next 250 ms tick.
                        if (currentTime - mHeartLastTime >= mHeartBeatInterval * 1000) {
                            sendHeartBeat();
                            mHeartLastTime = System.currentTimeMillis();
                        }
                    }
                    if (EnvironmentUtils.isTest()) {
                        KLog.debug(TAG, "sendEmptyMessageDelayed");
                    }
                    // Reschedules on every tick, so the chain ends only through stopHeartBeat or
                    // the mIsStart check.
                    sendEmptyMessageDelayed(MSG_HEARTBEAT, HEARTBEAT_INTERVAL);
                    break;
                }
            }
        }
    };
}
