package com.dallevex.domi.module.channel.voiceRoom.impl;

import com.duowan.DOMI.AudioMicAvailableReq;
import com.duowan.DOMI.AudioMicAvailableRsp;
import com.duowan.DOMI.AudioMicSpeakReq;
import com.duowan.DOMI.AudioMicSpeakRsp;
import com.duowan.DOMI.AudioMicSwitchReq;
import com.duowan.DOMI.AudioMicSwitchRsp;
import com.duowan.DOMI.CleanChannelAudioReq;
import com.duowan.DOMI.CleanChannelAudioRsp;
import com.duowan.DOMI.ExitChannelAudioReq;
import com.duowan.DOMI.ExitChannelAudioRsp;
import com.duowan.DOMI.JoinChannelAudioReq;
import com.duowan.DOMI.JoinChannelAudioRsp;
import com.duowan.DOMI.JudgeChannelAudioVxReq;
import com.duowan.DOMI.JudgeChannelAudioVxRsp;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Singleton that builds the voice room requests for the logged-in user and sends them through
 * NS's ChannelInterface proxy. The judge call is returned as is, so the caller picks its threads;
 * the reports run on the io scheduler and are only logged by VoiceRoomManager.
 */
public class VoiceRoomServiceImpl {
    private static final String TAG = "VoiceRoomServiceImpl";
    private static volatile VoiceRoomServiceImpl mInstance = null;

    public static VoiceRoomServiceImpl getInstance() {
        if (mInstance == null) {
            synchronized (VoiceRoomServiceImpl.class) {
                if (mInstance == null) {
                    mInstance = new VoiceRoomServiceImpl();
                }
            }
        }
        return mInstance;
    }

    private ChannelInterface api() {
        return NS.get(ChannelInterface.class);
    }

    /**
     * Asks whether the user may join the voice of this room; the answer carries the audio session
     * to log in with.
     */
    public Observable<JudgeChannelAudioVxRsp> judgeChannelAudioVx(long channelId, long roomId) {
        return api().judgeChannelAudioVx(new JudgeChannelAudioVxReq(UserManager.getInstance().createRequestUserId(),
                channelId, roomId, 0));
    }

    public Observable<JoinChannelAudioRsp> reportJoinChannelAudio(long channelId, long roomId, long audioSessionId) {
        return api().joinChannelAudio(new JoinChannelAudioReq(UserManager.getInstance().createRequestUserId(),
                channelId, roomId, audioSessionId)).subscribeOn(Schedulers.io());
    }

    public Observable<AudioMicAvailableRsp> reportAudioMicAvailable(long channelId, long roomId, int available) {
        return api().audioMicAvailable(new AudioMicAvailableReq(UserManager.getInstance().createRequestUserId(),
                channelId, roomId, available)).subscribeOn(Schedulers.io());
    }

    public Observable<AudioMicSwitchRsp> reportAudioMicSwitch(long channelId, long roomId, int micSwitch) {
        return api().audioMicSwitch(new AudioMicSwitchReq(UserManager.getInstance().createRequestUserId(),
                channelId, roomId, micSwitch)).subscribeOn(Schedulers.io());
    }

    public Observable<AudioMicSpeakRsp> reportAudioMicSpeak(long channelId, long roomId, int volume) {
        return api().audioMicSpeak(new AudioMicSpeakReq(UserManager.getInstance().createRequestUserId(),
                channelId, roomId, volume)).subscribeOn(Schedulers.io());
    }

    public Observable<ExitChannelAudioRsp> reportExitChannelAudio(long channelId, long roomId) {
        return api().exitChannelAudio(new ExitChannelAudioReq(UserManager.getInstance().createRequestUserId(),
                channelId, roomId)).subscribeOn(Schedulers.io());
    }

    /**
     * Clears on the server whatever voice room this user was left in by an earlier session.
     */
    public Observable<CleanChannelAudioRsp> cleanChannelAudio() {
        return api().cleanChannelAudio(new CleanChannelAudioReq(UserManager.getInstance().createRequestUserId()))
                .subscribeOn(Schedulers.io());
    }
}
