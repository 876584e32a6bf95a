/*
 * Declares the upgrade server's calls for the hyns network layer. The annotations bind the
 * interface to the WUP protocol on servant mobileui, each WupFunc names the remote function, and
 * each method returns an NSCall for the answer.
 */
package com.dallevex.mtp.upgrade.api;

import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.data.ReportAppUpdateResultReq;

/**
 * The upgrade server's functions.
 */
@NSApi(WupProtocol.class)
@WupServant("mobileui")
public interface AppUpdate {

    @WupFunc("getAppUpdateInfo")
    NSCall<GetAppUpdateInfoRsp> getAppUpdateInfo(GetAppUpdateInfoReq req);

    /** The answer carries nothing the client reads. */
    @WupFunc("reportAppUpdateResult")
    NSCall<Void> reportAppUpdateResult(ReportAppUpdateResultReq req);
}
