/*
 * Declares the WUP call getMediaAuthInfo on the liveui servant; HYSdkModule obtains it through
 * NS.get to fetch the media auth token.
 */
package com.dallevex.mint.common.huyasdk.verify;

import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;

@NSApi(WupProtocol.class)
public interface IHYSDKWupVerify {
    @WupFunc(servant = "liveui", value = "getMediaAuthInfo")
    NSCall<GetMediaAuthInfoRsp> getMediaAuthInfo(GetMediaAuthInfoReq req);
}
