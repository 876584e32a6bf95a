/*
 * Declares the two remote calls. The servant name comes from WupServant and each function name
 * from its WupFunc string. Each method takes its request struct and returns an NSCall typed by the
 * answer struct.
 */
package com.dallevex.mtp.hyhotfix.basic;

import com.dallevex.mtp.hyhotfix.HUYA.GetDynamicConfigHotFixUpdateInfoReq;
import com.dallevex.mtp.hyhotfix.HUYA.GetDynamicConfigHotFixUpdateInfoRsp;
import com.dallevex.mtp.hyhotfix.jce.ReportMobileUpdateResultReq;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupServant;

/**
 * The hotfix server's functions, carried by the protocol HotFixSdk.initNs registers.
 */
@NSApi(HotFixWupProtocol.class)
@WupServant("mobileui")
public interface HotFixWupApi {

    /**
     * The answer, when it arrives, carries the patch rule described in
     * GetDynamicConfigHotFixUpdateInfoRsp.
     */
    @WupFunc("getDynamicConfigHotFixUpdateInfo")
    NSCall<GetDynamicConfigHotFixUpdateInfoRsp> getDynamicConfigHotFixUpdateInfo(GetDynamicConfigHotFixUpdateInfoReq req);

    /** The answer carries nothing the client reads. */
    @WupFunc("reportMobileUpdateResult")
    NSCall<Object> reportMobileUpdateResult(ReportMobileUpdateResultReq req);
}
