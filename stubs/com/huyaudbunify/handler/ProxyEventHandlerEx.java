// Stand-in for the UDB sign-in SDK's ProxyEventHandlerEx: the login-result event that carries one AuthEvent.
package com.huyaudbunify.handler;

import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.core.LoginEvent;

public class ProxyEventHandlerEx {

    public static class ProxyLoginResNGEvent extends LoginEvent.LoginResNGEvent {
        public final AuthEvent.AuthBaseEvent event;

        public ProxyLoginResNGEvent(AuthEvent.AuthBaseEvent event) {
            this.event = event;
        }
    }
}
