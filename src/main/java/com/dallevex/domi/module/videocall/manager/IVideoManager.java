/*
 * Declares the video-room manager: room info, current members, the local member and their op
 * value, a voice operation that returns an Observable of a common return-code response, and
 * registration of listeners that are not auto-cleared.
 */
package com.dallevex.domi.module.videocall.manager;

import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.MemberInfo;
import com.dallevex.domi.module.video.manager.VideoListener;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface IVideoManager {

    void updateMyselfOpValue(int opValue);


    Observable<CommonRetCodeRsp> roomVoiceOp(int opType);

    void unRegisterVideoCallNoAutoClearListener(VideoListener videoListener);

    void registerVideoCallNoAutoClearListener(VideoListener videoListener);

    DomiRoomInfo getDomiRoomInfo();

    ArrayList<MemberInfo> getCurRoomMemberInfo();

    MemberInfo myself();

    boolean isInVideoRoom();

}
