// Stand-in for the UDB sign-in SDK's LoginEvent: the events its handlers receive (a login-result wrapper and the kick-off notice).
package com.huyaudbunify.core;

public class LoginEvent {

    /** Base of the result delivered under message id 110004; see ProxyEventHandlerEx. */
    public static class LoginResNGEvent {
    }

    /** Delivered under message id 10019 when the account is signed out by the server. */
    public static class ETLoginKickoff {
        public int uReason;
        public byte[] strReason = new byte[0];
    }
}
