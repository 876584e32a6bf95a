/*
 * Keeps one HYLivePlayer per stream name and drives the shared HYMedia stream request around them.
 * startPlay creates players only for names not yet in the map and sends one start request covering
 * those new stream IDs. stopPlay releases every player and sends a stop request, while
 * stopPlayOneStream sends it only once the last player is gone. All map access happens under
 * mLock. setConfig must be called before startPlay, or nothing starts.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HYLinkMic {
    private static final String TAG = "HYSDK/HYLinkMic";
    /**
     * Identity-hash suffix appended to log lines to tell instances apart.
     */
    private String mDescription;
    private final Object mLock = new Object();
    private HYPlayerInitParam mInitParam;
    private HYLivePlayerConfig mConfig;
    /**
     * The default listener does nothing. startPlay replaces it with any non-null listener it
     * receives, and that listener stays in use for later calls.
     */
    private HYLinkMicListener mLinkMicListener = new HYLinkMicListener() {

        @Override
        public void onLivePlayerCreated(String streamNname, HYLivePlayer player) {

        }
    };

    /**
     * Read and changed only while holding mLock.
     */
    private Map<String, HYLivePlayer> mPlayerMap = new HashMap<String, HYLivePlayer>();

    public static HYLinkMic create(HYPlayerInitParam initParam) {
        return new HYLinkMic(initParam);
    }

    public void release() {
        stopPlay();
        YCLog.info(TAG, "release" + mDescription);
    }

    public void setConfig(HYLivePlayerConfig config) {
        mConfig = config;
    }

    public void startPlay(String[] streamNameList, int remixMode, HYLinkMicListener linkMicListener, String appSysName) {
        if (null == mConfig) {
            YCLog.error(TAG, "startPlay config is null");
            return;
        }
        // A null app name becomes an empty string, both for each new player and for the start
        // request.
        appSysName = null == appSysName ? "" : appSysName;
        YCLog.info(TAG, "startPlay useCase:" + remixMode + ", streamSize:" + (streamNameList == null ? 0 : streamNameList.length) + " appSysName: " + appSysName + mDescription);
        List<HYLivePlayer> renewList = new ArrayList<HYLivePlayer>();
        Map<String, Long> renewStreamIdMap = new HashMap<String, Long>();
        synchronized (mLock) {
            // Names already in the map are skipped. A name repeated within the list, or one still
            // playing from an earlier call, gets no second player.
            for (String streamName : streamNameList) {
                if (!mPlayerMap.containsKey(streamName)) {
                    HYLivePlayer player = HYLivePlayer.create(mInitParam);
                    renewList.add(player);

                    // The stream ID is collected in renewStreamIdMap so the request below carries
                    // only the players created in this call.
                    long streamId = HYMedia.getInstance().generateStreamId(streamName, 0);
                    player.setStreamName(streamName);
                    player.setAppSysName(appSysName);
                    player.setStreamId(streamId);
                    player.setStreamConfig(mConfig);
                    player.setConfig(mConfig);
                    player.startMediaPlayer();
                    mPlayerMap.put(streamName, player);
                    renewStreamIdMap.put(streamName, streamId);
                    if (linkMicListener != null) {
                        mLinkMicListener = linkMicListener;
                    }
                    if (null != mLinkMicListener) {
                        mLinkMicListener.onLivePlayerCreated(streamName, player);
                    }
                }
            }
            // When no player is new, no request is sent. The codec is 0 for H264 and 1 for any
            // other type, and coderate is multiplied by 1000, so 1500 is sent as 1500000.
            if (renewList.size() > 0) {
                int codec = mConfig.getCodecType() == HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264 ? 0 : 1;
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartHuyaStream(0L, renewStreamIdMap, remixMode, mConfig.getCoderate() * 1000, mConfig.getClientType(), appSysName, codec));
                for (HYLivePlayer player : renewList) {
                    // The play flag is set only after the start request has been issued.
                    player.updatePlayFlag(true);
                }
            }
        }
    }

    public void stopPlay() {
        synchronized (mLock) {
            YCLog.info(TAG, "stopPlay, size : " + mPlayerMap.size() + mDescription);
            for (HYLivePlayer player : mPlayerMap.values()) {
                player.release();
            }
            // The stop request is sent even when the map was already empty.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopHuyaStream());
            mPlayerMap.clear();
        }
    }

    public void muteAudio(String streamName, boolean mute) {
        synchronized (mLock) {
            if (mPlayerMap.containsKey(streamName)) {
                HYLivePlayer player = mPlayerMap.get(streamName);
                player.setMute(mute);
                YCLog.info(TAG, "muteAudio streamName : " + streamName + ", size : " + mPlayerMap.size() +
                        mDescription);
            } else {
                YCLog.warn(TAG, "muteAudio error! stream does not exist. streamName: " + streamName + mDescription);
            }
        }
    }

    public void stopPlayOneStream(String streamName) {
        synchronized (mLock) {
            if (mPlayerMap.containsKey(streamName)) {
                HYLivePlayer player = mPlayerMap.get(streamName);
                player.release();
                mPlayerMap.remove(streamName);
                YCLog.info(TAG, "stopPlayOneStream streamName : " + streamName + ", size : " + mPlayerMap.size() +
                        mDescription);
                // The shared stop request goes out only when this removal empties the map, so the
                // remaining players keep running.
                if (mPlayerMap.isEmpty()) {
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopHuyaStream());
                }
            } else {
                YCLog.warn(TAG, "stopPlay error! stream does not exist. streamName: " + streamName + mDescription);
            }
        }
    }

    private HYLinkMic(HYPlayerInitParam initParam) {
        mDescription = " HYLinkMic@" + hashCode();
        mInitParam = initParam;
        YCLog.info(TAG, "constructor: " + mDescription);
    }

    /**
     * Only logs; players are released only through release, stopPlay or stopPlayOneStream.
     */
    @Override
    protected void finalize() {
        YCLog.info(TAG, "deconstructor: " + mDescription);
    }
}
