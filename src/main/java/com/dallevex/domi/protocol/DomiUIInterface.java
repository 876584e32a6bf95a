/*
 * Declares the calls of the servant named domi_ui: heartbeat, picture upload authorisation,
 * recommendation and message-page data, user and message reports, backend config and game banners.
 * Most methods return an RxJava Observable, but heartbeat and getHeartBeatInterval return NSCall,
 * so callers handle those two through the NSCall type instead.
 */
package com.dallevex.domi.protocol;

import com.duowan.DOMI.BackendConfigReq;
import com.duowan.DOMI.BackendConfigRsp;
import com.duowan.DOMI.CommonReq;
import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.GetHeartBeatReq;
import com.duowan.DOMI.GetHeartBeatRsp;
import com.duowan.DOMI.GetMessagePageV2Req;
import com.duowan.DOMI.GetMessagePageV2Rsp;
import com.duowan.DOMI.GetRecommendBannerRsp;
import com.duowan.DOMI.GetRecommendChannelChatReq;
import com.duowan.DOMI.GetRecommendChannelChatRsp;
import com.duowan.DOMI.GetRecommendReq;
import com.duowan.DOMI.GetRecommendRsp;
import com.duowan.DOMI.MsgReportReq;
import com.duowan.DOMI.PicUploadAuthReq;
import com.duowan.DOMI.PicUploadAuthRsp;
import com.duowan.DOMI.UserHeartBeatReq;
import com.duowan.DOMI.UserReportReq;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(value = WupProtocol.class)
@WupServant("domi_ui")
public interface DomiUIInterface {

    /**
     * NSCall<Void> carries no response body, unlike getHeartBeatInterval below, which yields
     * GetHeartBeatRsp.
     */
    @WupFunc("heartbeat")
    public NSCall<Void> heartbeat(final UserHeartBeatReq req);

    @WupFunc("picUploadAuth")
    public Observable<PicUploadAuthRsp> picUploadAuth(final PicUploadAuthReq req);

    @WupFunc("getRecommendChannelChat")
    public Observable<GetRecommendChannelChatRsp> getRecommendChannelChat(final GetRecommendChannelChatReq req);

    /**
     * The Java name says getMessagePageData, but the function string and both types use
     * getMessagePageV2.
     */
    @WupFunc("getMessagePageV2")
    public Observable<GetMessagePageV2Rsp> getMessagePageData(final GetMessagePageV2Req req);

    /**
     * Bound to getRecommendHome while the Java name is getRecommendData.
     */
    @WupFunc("getRecommendHome")
    public Observable<GetRecommendRsp> getRecommendData(final GetRecommendReq req);

    @WupFunc("getHeartBeatInterval")
    public NSCall<GetHeartBeatRsp> getHeartBeatInterval(final GetHeartBeatReq req);

    /**
     * All three user reports take UserReportReq and both message reports take MsgReportReq; all
     * five return CommonRetCodeRsp and differ only in their function string.
     */
    @WupFunc("userImgReport")
    public Observable<CommonRetCodeRsp> userImgReport(UserReportReq req);

    @WupFunc("userTextReport")
    public Observable<CommonRetCodeRsp> userTextReport(UserReportReq req);

    @WupFunc("userAudioReport")
    public Observable<CommonRetCodeRsp> userAudioReport(UserReportReq req);

    @WupFunc("msgImgReport")
    public Observable<CommonRetCodeRsp> msgImgReport(MsgReportReq req);

    @WupFunc("msgTextReport")
    public Observable<CommonRetCodeRsp> msgTextReport(MsgReportReq req);

    @WupFunc("getBackendConfig")
    public Observable<BackendConfigRsp> getBackendConfig(BackendConfigReq req);

    /**
     * Takes the generic CommonReq and returns GetRecommendBannerRsp under the function string
     * listGameBanner.
     */
    @WupFunc("listGameBanner")
    Observable<GetRecommendBannerRsp> listGameBanner(CommonReq req);


}
