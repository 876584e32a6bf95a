package com.dallevex.mtp.hyns;

import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;
import com.dallevex.mtp.hyns.hysignal.HySignalClient;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.logwrapper.KLog;

/**
 * Starts the network service of the app: WUP calls over the short link and the long link.
 */
public final class NSEasy {

    private static final String TAG = "NSEasy";

    private NSEasy() {
    }

    /**
     * @param enableQuic the long link runs over TCP only; true is logged and otherwise ignored
     * @param debug      use the test address of the configuration instead of the release hosts
     */
    public static void initNSSignal(HalConfigWrapper config, boolean enableQuic, boolean debug) {
        if (enableQuic) {
            KLog.info(TAG, "QUIC is not supported, the long link uses TCP");
        }
        WupProtocol wup = NS.getProtocolImpl(WupProtocol.class);
        wup.addCallAdapterFactory(new NSDefaultCallAdapterFactory());
        wup.setUrlGetter(new WupProtocol.UrlGetter() {
            @Override
            public String getUrl(String appId, String method) {
                return HySignalClient.getInstance().shortLinkUrl();
            }
        });
        HySignalClient.getInstance().start(config, debug);
    }
}
