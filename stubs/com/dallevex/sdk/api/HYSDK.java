// Stand-in for the vendor media SDK (com.dallevex.sdk): the SDK singleton; it keeps what it is told and answers the global listener on the main thread.
package com.dallevex.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.HashMap;
import java.util.Map;

public class HYSDK {
    private static final String TAG = "HYSDK";
    private static volatile HYSDK sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Integer> mGlobalConfig = new HashMap<>();
    private volatile HYLiveGlobalListenerAdapter mGlobalListener;
    private boolean mInited;
    private String mLogDir;
    private HYConstant.SignalClientInfo mSignalClientInfo;
    private HYConstant.MonitorReportInfo mMonitorReportInfo;
    private String mRealtimeCachePath;
    private String mSignalGuid;
    private long mUid;
    private String mToken;
    private int mMicVolume = 100;
    private HYConstant.AudioLoudspeakerStatusStrategy mLoudspeakerStatus = HYConstant.AudioLoudspeakerStatusStrategy.KStatusFollowSystem;

    public static HYSDK getInstance() {
        if (sInstance == null) {
            synchronized (HYSDK.class) {
                if (sInstance == null) {
                    sInstance = new HYSDK();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the settings and reports the result to the global listener, also when the listener is
     * set right after this call. A null context fails.
     */
    public synchronized boolean init(Context context, int appId, String logDir, HYConstant.SignalClientInfo signalClientInfo,
                                     HYConstant.MonitorReportInfo monitorReportInfo) {
        final boolean result = context != null;
        if (result) {
            HYMedia.getInstance().setup(context, appId);
            mLogDir = logDir;
            mSignalClientInfo = signalClientInfo;
            mMonitorReportInfo = monitorReportInfo;
            mInited = true;
        }
        YCLog.info(TAG, "init appId:%d logDir:%s result:%b", appId, logDir, result);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                HYLiveGlobalListenerAdapter listener = mGlobalListener;
                if (listener != null) {
                    listener.onSdkInitResult(result);
                }
            }
        });
        return result;
    }

    public synchronized void unInit() {
        YCLog.info(TAG, "unInit");
        mInited = false;
        mUid = 0;
        mToken = null;
    }

    public void setGlobalListener(HYLiveGlobalListenerAdapter listener) {
        mGlobalListener = listener;
    }

    public synchronized void setGlobalConfig(int key, int value) {
        mGlobalConfig.put(key, value);
    }

    public synchronized void setRealtimeCachePath(String path) {
        mRealtimeCachePath = path;
    }

    public synchronized void setSignalGuid(String guid) {
        mSignalGuid = guid;
    }

    /**
     * There is no verify server, so any user is accepted: the listener gets onLoginVerify(0) and
     * the video link is reported up (message 101, state 1) to the media handlers.
     */
    public void setUserInfo(long uid, String token) {
        synchronized (this) {
            mUid = uid;
            mToken = token;
        }
        YCLog.info(TAG, "setUserInfo uid:%d", uid);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                HYLiveGlobalListenerAdapter listener = mGlobalListener;
                if (listener != null) {
                    listener.onLoginVerify(0);
                }
            }
        });
        HYMedia.getInstance().notifyMsg(101, new YCMessage.VideoLinkInfo(1));
    }

    public synchronized long getUid() {
        return mUid;
    }

    /**
     * The stand-in plays through its own HY players, so the HY path is always the one in use.
     */
    public boolean isUseHysdk() {
        return true;
    }

    public synchronized void adjustMicVolume(int volume) {
        mMicVolume = volume;
    }

    public synchronized void setLoudspeakerStatus(HYConstant.AudioLoudspeakerStatusStrategy status) {
        mLoudspeakerStatus = status;
    }
}
