package com.dallevex.domi;

import com.dallevex.backend.BackendServer;

import java.net.BindException;

/**
 * The backend stand-in on loopback for the tests and the start command. Each Robolectric sandbox
 * (class loader) starts its own server, on the port that domi.ns.host names (surefire sets it, see
 * pom.xml) or on a free one when another sandbox holds that port, and every call points
 * domi.ns.host at this sandbox's server, so that the app never reaches a host the code names.
 */
public final class TestBackend {

    private static BackendServer sServer;

    private TestBackend() {
    }

    public static synchronized BackendServer get() throws Exception {
        if (sServer == null) {
            String host = System.getProperty("domi.ns.host", "127.0.0.1:18380");
            try {
                sServer = BackendServer.start(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
            } catch (BindException e) {
                sServer = BackendServer.start(0);
            }
        }
        System.setProperty("domi.ns.host", sServer.getHost());
        return sServer;
    }
}
