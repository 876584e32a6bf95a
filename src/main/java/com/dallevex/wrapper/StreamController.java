/*
 * Abstract base for stream handling that reads dynamic SDK settings from HYMedia into fields and
 * forwards stream events to subclasses. init() registers a listener on the HYStreamManager
 * singleton that turns stream arrive and leave into onUserJoined and onUserOffline, dropping the
 * room id. uninit() removes that listener. Until readDynamicConfig() runs, the getters return the
 * field defaults: default SDK SW, force flag true, Opus off, rate 0 and RTMP flag off.
 * willUseHySdkNow combines the force flag, the default SDK and the stream type to pick the HY
 * path.
 */
package com.dallevex.wrapper;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.utils.YCLog;

public abstract class StreamController {
    private static final String TAG = "StreamController";
    /**
     * The numeric values match the config strings read below: "0" maps to SDK_HY and "1" to
     * SDK_SW.
     */
    enum  INTERACTIVE_SDK_TYPE{
        SDK_HY(0),
        SDK_SW(1);
        int value;
        INTERACTIVE_SDK_TYPE(int value) {
            this.value = value;
        }
    }

    private HYStreamManager mStreamManager = null;
    private INTERACTIVE_SDK_TYPE mDefaultInteractiveSDK = INTERACTIVE_SDK_TYPE.SDK_SW;
    private boolean mForceInteractiveSDK = true;
    /******强制使用Opus编码*********/
    private boolean mForceOpusCodec = false;
    /******强制降低音频码率*********/
    private int mForceAudioCodeRate = 0;
    /******强制开启rtmp动态地址替换json url的地址*********/
    private boolean mForceAppRtmpUrl = false;
    /**
     * Set only through setStreamType and kept separately from any heartbeat.
     */
    private int        mStreamType  = 0;

    protected void init() {
        mStreamManager = HYStreamManager.getInstance();

        // Setting a listener here replaces whatever listener the shared manager held before.
        mStreamManager.setStreamListener(new HYStreamManager.StreamListener() {
            @Override
            public void onStreamArrive(String roomid, long uid) {
                onUserJoined(uid);
            }

            @Override
            public void onStreamLeave(String roomid, long uid) {
                onUserOffline(uid);
            }
        });
    }

    protected void uninit() {
        if(mStreamManager != null) {
            // Only the listener is cleared; the manager reference is kept.
            mStreamManager.setStreamListener(null);
        }
    }

    protected void readDynamicConfig() {
        String defaultSdkConfig = HYMedia.getInstance().getSdkConfig("defaultInteractiveSDK");
        String forceSdkConfig = HYMedia.getInstance().getSdkConfig("forceInteractiveSDK");
        //强制使用Opus编码
        String forceOpusConfig = HYMedia.getInstance().getSdkConfig("forceOpusCodec");
        //强制降低音频码率
        String forceAudioRateConfig = HYMedia.getInstance().getSdkConfig("forceAudioCodeRate");
        //强制开启rtmp动态地址替换json url的地址
        String forceRtmpUrlConfig = HYMedia.getInstance().getSdkConfig("forceAppRtmpUrl");
        // "1" selects SW, "0" selects HY, and a missing or any other value falls back to SW.
        if(defaultSdkConfig != null && HYMedia.getInstance().getSdkConfig("defaultInteractiveSDK").equals("1")) {
            mDefaultInteractiveSDK = INTERACTIVE_SDK_TYPE.SDK_SW;
        } else if(defaultSdkConfig != null && HYMedia.getInstance().getSdkConfig("defaultInteractiveSDK").equals("0"))  {
            mDefaultInteractiveSDK = INTERACTIVE_SDK_TYPE.SDK_HY;
        } else {
            mDefaultInteractiveSDK = INTERACTIVE_SDK_TYPE.SDK_SW;
        }
        // Only the exact string "1" enables this flag; "true" or a missing key leaves it off, and
        // the same rule holds for the Opus and RTMP flags.
        if(forceSdkConfig !=null && forceSdkConfig.equals("1")) {
            mForceInteractiveSDK = true;
        } else {
            mForceInteractiveSDK = false;
        }
        if(forceOpusConfig !=null && forceOpusConfig.equals("1")) {
            mForceOpusCodec = true;
        } else {
            mForceOpusCodec = false;
        }
        // "32" becomes 32 and "abc" becomes 0; any value that parses is kept unchanged, including
        // negative numbers.
        if(forceAudioRateConfig != null) {
            try {
                mForceAudioCodeRate = Integer.parseInt(forceAudioRateConfig);
            } catch (Exception e) {
                mForceAudioCodeRate = 0;//强制码率配置不正确，使用默认配置
                YCLog.info(TAG, "forceAudioCodeRate trans to int failed!");
            }
        } else {
            mForceAudioCodeRate = 0;
        }
        if(forceRtmpUrlConfig != null && forceRtmpUrlConfig.equals("1")) {
            mForceAppRtmpUrl = true;
        } else {
            mForceAppRtmpUrl = false;
        }
        YCLog.info(TAG, "readDynamicConfig mDefaultSdkType:" + mDefaultInteractiveSDK + " mForceSdkType:" + mForceInteractiveSDK
                            + " mForceOpusCodec:" + mForceOpusCodec +" mForceAudioCodeRate:" + mForceAudioCodeRate
                            + " mForceAppRtmpUrl:" + mForceAppRtmpUrl);
    }

    protected abstract void onUserJoined(long uid);
    protected abstract void onUserOffline(long uid);

    protected boolean willUseHySdkNow(int streamType, boolean usePushConf) {
        YCLog.info(TAG, "willUseHySdkNow usePushConf:" + usePushConf + " streamType:" + streamType
                            + " mForceInteractiveSDK:" + mForceInteractiveSDK
                           + " mDefaultInteractiveSDK:" + mDefaultInteractiveSDK);
        // With usePushConf false and forcing on, the configured default decides, for example
        // SDK_HY gives true. Otherwise only stream type 20 gives false: (20, true) is false and
        // (5, true) is true.
        if (!usePushConf && mForceInteractiveSDK) {
            return mDefaultInteractiveSDK.equals(INTERACTIVE_SDK_TYPE.SDK_HY);
        } else {
            if(streamType != 20) {
                return true;
            } else {
                return false;
            }
        }
    }

    protected HYStreamManager getStreamManager() {return mStreamManager;}

    protected INTERACTIVE_SDK_TYPE getDefaultInteractiveSDK() {return mDefaultInteractiveSDK;}
    protected boolean getForceInteractiveSDK() {return mForceInteractiveSDK;}
    protected void setStreamType(int streamType) {mStreamType = streamType;}
    protected int  getStreamType() {return mStreamType;}
    protected boolean getForceOpusCodec() {return mForceOpusCodec;}
    protected int getForceAudioCodeRate() {return mForceAudioCodeRate;}
    protected boolean getForceAppRtmpUrl() {return mForceAppRtmpUrl;}
}
